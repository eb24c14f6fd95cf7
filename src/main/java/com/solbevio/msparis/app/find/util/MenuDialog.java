/*
 * A bottom-docked dialog built from a layout the caller supplies. The constructor looks up the
 * title, the two option ids and the cancel id, and wires whichever of them exist. Each option
 * dismisses the dialog and reports its position in BUTTON_IDS, so the listener's argument maps
 * straight to those ids.
 */
package com.solbevio.msparis.app.find.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solbevio.msparis.R;

/**
 * 底部弹出的选项菜单：内容布局由调用方给出，其中 menu_dialog_0 / menu_dialog_1 是选项
 * （点了回调 onButtonClick(0/1) 并关闭），menu_dialog_cancel 关闭，menu_dialog_title 显示标题。
 */
public class MenuDialog extends Dialog {
    /**
     * The array position is the value passed to onButtonClick: menu_dialog_0 gives 0 and
     * menu_dialog_1 gives 1. Adding an id here adds a third option reporting 2.
     */
    private static final int[] BUTTON_IDS = {R.id.menu_dialog_0, R.id.menu_dialog_1};

    public MenuDialog(Context context, int theme, int layoutResId, String title, final ButtonClickListener listener) {
        super(context, theme);
        // Android requires requestWindowFeature before setContentView adds the content, so these
        // two calls cannot swap.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, docked at the bottom; the window is checked for null
            // before use.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View titleView = findViewById(R.id.menu_dialog_title);
        // instanceof is also false for null, so a layout without a title view is accepted.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
            // A null or empty title hides the title view instead of leaving a blank row.
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            View button = findViewById(BUTTON_IDS[i]);
            // A layout may omit either option; a missing id is skipped.
            if (button == null) continue;
            // Copied into a final local so each anonymous listener keeps its own index instead of
            // the loop variable.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the listener runs with this dialog already
                    // closing.
                    dismiss();
                    if (listener != null) listener.onButtonClick(index);
                }
            });
        }
        View cancel = findViewById(R.id.menu_dialog_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(int i);
    }
}
