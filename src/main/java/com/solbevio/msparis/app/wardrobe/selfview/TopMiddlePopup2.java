/*
 * Shows a full-width dropdown menu built from a view the caller supplies, and forwards taps on its
 * three rows to an onClickListener. The constructor hands the view to the parent with MATCH_PARENT
 * width and WRAP_CONTENT height, then sets focus, outside-touch dismissal and a dismiss hook, and
 * wires the row clicks last. On dismissal it swaps the caller's title ImageView back to the
 * wardrobe_up image, so the caller shows the popup and changes the arrow, and the popup only
 * restores it.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;

public class TopMiddlePopup2 extends BackgroundDarkPopupWindow {
    private LayoutInflater inflater = null;
    private onClickListener listener;
    private Context context;
    /**
     * The caller owns this title arrow; the popup touches it only when it is dismissed.
     */
    private ImageView Titleiv;

    private View myMenuView;

    public TopMiddlePopup2(final Context context, ImageView iv,View view
            , onClickListener listener ) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        this.Titleiv=iv;
        this.myMenuView=view;
        setPopup();
        setListeners();
    }

    private void setListeners() {
        // The passed view must contain wardrobe_R_rl, wardrobe_VIP_rl and wardrobe_all. The
        // listener must be non-null, since each tap calls it directly without a check.
        myMenuView.findViewById(R.id.wardrobe_R_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonR();
            }
        });
        myMenuView.findViewById(R.id.wardrobe_VIP_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonVIP();
            }
        });
        myMenuView.findViewById(R.id.wardrobe_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonAll();
            }
        });

    }

    private void setPopup() {
        setContentView(myMenuView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        // A background drawable is set together with setOutsideTouchable so that a touch outside
        // the content can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Titleiv.setImageResource(R.mipmap.wardrobe_up);
            }
        });
    }


    public interface onClickListener {
        public void onButtonR();

        public void onButtonVIP();
        public void onButtonAll();
    }

    @Override
    protected void OnDiss() {

    }

}
