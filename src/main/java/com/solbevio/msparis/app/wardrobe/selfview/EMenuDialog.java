/*
 * Shows a generic option dialog built from any layout resource the caller passes in. It is placed
 * at the bottom or centered, at full width. Up to six views with ids ye_1 to ye_6 act as options.
 * Tapping one reports its zero-based index to the ButtonClickListener and then dismisses the
 * dialog.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solbevio.msparis.R;

public class EMenuDialog extends Dialog {
    public ButtonClickListener listener_b;
    /**
     * resource is inflated as-is, so it decides which options exist. theme is passed to Dialog,
     * and is_botttom picks the bottom or center position.
     */
    public EMenuDialog(Context context, boolean is_botttom,int theme,int resource, ButtonClickListener listener) {
        super(context, theme);
        
        View view = View.inflate(context, resource, null);
        this.listener_b=listener;
        
        setContentView(view);
        setCancelable(true);
        
        Window dialogWindow = getWindow();
        if(is_botttom){
            dialogWindow.setGravity(Gravity.BOTTOM);
        }else{
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // Removing the decor padding lets the match-parent width reach the screen edges, and
        // height wraps the inflated content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Every option follows the same rule: the id's number minus one is the index reported. For
        // example, tapping ye_3 calls onButtonClick(2). Ids missing from the layout are skipped,
        // so a layout with three options wires only indexes 0 to 2.
        if (view.findViewById(R.id.ye_1) != null) {
            view.findViewById(R.id.ye_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(0);
                    dismiss();
                }
            });
        }

        if (view.findViewById(R.id.ye_2) != null) {
            // This lookup goes through the dialog rather than view, which finds the same widget
            // because view was set as the content view above.
            findViewById(R.id.ye_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(1);
                    dismiss();
                }
            });
        }

        if (view.findViewById(R.id.ye_3) != null) {
            findViewById(R.id.ye_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(2);
                    dismiss();
                }
            });
        }

        if (view.findViewById(R.id.ye_4) != null) {
            findViewById(R.id.ye_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(3);
                    dismiss();
                }
            });
        }

        if (view.findViewById(R.id.ye_5) != null) {
            findViewById(R.id.ye_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(4);
                    dismiss();
                }
            });
        }

        if (view.findViewById(R.id.ye_6) != null) {
            findViewById(R.id.ye_6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener_b.onButtonClick(5);
                    dismiss();
                }
            });
        }
    }
    
    /**
     * index is 0 for ye_1 up to 5 for ye_6. The dialog dismisses itself right after each call.
     */
    public interface ButtonClickListener{
        public void onButtonClick(int index);
    }
}
