/*
 * Shows a centered, full-width confirmation dialog that displays two caller-supplied texts.
 * Tapping cancel only closes it. Tapping ok reports true to the ButtonClickListener and then
 * closes it.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class CenterDialog extends Dialog {
    public ButtonClickListener listener_b;
    public CenterDialog(Context context,int theme,String text_1,String text_2, ButtonClickListener listener) {
        super(context, theme);
        
        View view = View.inflate(context, R.layout.dialog_center, null);
        this.listener_b=listener;
        
        setContentView(view);
        setCancelable(true);
        
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zero decor padding, together with match-parent width, lets the dialog span the full
        // screen width. Height wraps the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ((TextView)findViewById(R.id.text_1)).setText(text_1);
        ((TextView)findViewById(R.id.text_2)).setText(text_2);
       
        
        
        // Each button is wired only if the layout contains it. A missing id is skipped instead of
        // throwing.
        if(view.findViewById(R.id.cancel)!=null){
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CenterDialog.this.dismiss();
                }
            });
        }
        
        
        if(view.findViewById(R.id.ok)!=null){
            view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener always receives true. It must be non-null, or this tap throws
                    // before the dialog is dismissed.
                    listener_b.onButtonClick(true);
                    CenterDialog.this.dismiss();
                }
            });
        }
        
    }

    public interface ButtonClickListener{
        public void onButtonClick(boolean is_name);
    }
}
