/*
 * Shows a bottom popup with two choices and a cancel button, reporting 0 for the first choice and
 * 1 for the second before closing. The constructor inflates the layout, finds the three views,
 * configures the popup, then attaches click handlers, so setViews must run before setListeners.
 * show dims the host Activity to half opacity, and the dismiss listener restores it.
 */
package com.solbevio.msparis.app.mine.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class UpdateApiDialog extends PopupWindow {

    private View myMenuView;
    private LayoutInflater inflater = null;

    private Context context;
    private View testView;
    private View onlineView;
    private TextView cancelTv;

    private OnClickListener listener;

    /**
     * The context must be an Activity, because show and the dismiss listener cast it to reach its
     * window.
     */
    public UpdateApiDialog(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.view_checkbox, null);
        setViews();
        setPopup();
        setListeners();
    }

    private void setViews() {
        testView = myMenuView.findViewById(R.id.testRl);
        onlineView = myMenuView.findViewById(R.id.onlineRl);
        cancelTv = (TextView) myMenuView.findViewById(R.id.canelTv);
    }

    private void setListeners() {
        // The listener gets the choice before dismiss, and dismiss then runs the alpha restore.
        testView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(0);
                UpdateApiDialog.this.dismiss();
            }
        });
        onlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(1);
                UpdateApiDialog.this.dismiss();
            }
        });
        // Cancel only closes the popup and never calls the listener.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateApiDialog.this.dismiss();
            }
        });
    }

    private void setPopup() {
        this.setContentView(myMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This popup is not focusable, so it does not take key focus while shown.
        this.setFocusable(false);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.showPopupAnimation);
        this.update();

        // 阴影
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * Sets the Activity window's alpha and re-applies its attributes; show passes 0.5 and the
     * dismiss listener passes 1.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha((Activity) context, 0.5f);
    }


    public interface OnClickListener {
        void OnClick(int type);
    }
}
