/*
 * Builds a confirmation dialog shown after an item is added and sends its two buttons to separate
 * callbacks. The text is set in layers. First isChoose picks the default lines and button label,
 * then a non-empty buttonName replaces the label. Last, isShowButton overwrites value and both
 * lines with a fixed quota-shortage message. Each button dismisses the dialog before calling its
 * listener.
 */
package com.solbevio.msparis.app.wardrobe.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class JoinDialog extends Dialog {
    private OnClickListener listener;
    private OnClickListener2 listener2;


    /**
     * buttonName must be non-null because its length is read. listener is called on every tap of
     * the main button. listener2 is called only from the second button, which is hidden unless
     * isShowButton is true.
     */
    public JoinDialog(Context context, String size, String value, boolean isChoose, boolean isShow, String buttonName, boolean isShowButton, boolean isShowTitle, OnClickListener listener, OnClickListener2 listener2) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.join_dialog, null);
        setContentView(view);
        setCancelable(true);

        this.listener = listener;
        this.listener2 = listener2;
        TextView valueTv = (TextView) view.findViewById(R.id.dialog_join_valueTv);
        TextView valueTv01 = (TextView) view.findViewById(R.id.dialog_join_valueTv01);
        TextView valueTv02 = (TextView) view.findViewById(R.id.dialog_join_valueTv02);
        TextView joinTv = (TextView) view.findViewById(R.id.dialog_join_tv);
        TextView joinTv2 = (TextView) view.findViewById(R.id.dialog_join_tv2);
        TextView sizeTv = (TextView) view.findViewById(R.id.dialog_join_sizeTv);
        TextView join_title = (TextView) view.findViewById(R.id.join_title);
        View join_line = (View) view.findViewById(R.id.join_line);

        LinearLayout dialogJoinSuccess = (LinearLayout) view.findViewById(R.id.dialog_join_success);


        // size is placed between fixed text; for example, size "M" shows 成功加入M号.
        sizeTv.setText("成功加入" + size + "号");
        valueTv.setText(value);
        valueTv01.setText(isChoose?  "的衣袋未满，可以继续挑选美衣，":"的衣袋已满");
        valueTv02.setText(isChoose? "是否现在去凑单？":"是否现在就去结算？");
        joinTv.setText(isChoose?"去凑单":"去结算");

        // An empty buttonName keeps the label chosen by isChoose; for example, isChoose true with
        // "" leaves 去凑单.
        if (buttonName.length()>0){
            joinTv.setText(buttonName);
        }



        // isShow only toggles the success block; the texts above are set in both cases.
        dialogJoinSuccess.setVisibility(isShow? View.VISIBLE:View.GONE);
        // The close row only dismisses the dialog and calls no listener.
        view.findViewById(R.id.dialog_join_closeRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick();
            }
        });

        // The title and the divider always share visibility. The text set in this branch repeats
        // the value isChoose already chose above.
        if (isShowTitle){
            join_line.setVisibility(View.VISIBLE);
            join_title.setVisibility(View.VISIBLE);
            valueTv01.setText(isChoose?"的衣袋未满，可以继续挑选美衣，":"的衣袋已满");
        }else {
            join_title.setVisibility( View.GONE);
            join_line.setVisibility(View.GONE);
        }

       //设置是否有自己的button
        if (isShowButton){
            // This block runs last, so whenever the second button is shown it replaces the value
            // argument and both isChoose lines.
            joinTv2.setVisibility(View.VISIBLE);
            valueTv.setText("衣袋额度不足，无法租赁该美衣");
            valueTv01.setText("您可以去结算或者是");
            valueTv02.setText("查看其它美衣凑单");
        }else {
            joinTv2.setVisibility(View.GONE);
        }

        joinTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener2.onClick();
            }
        });
    }

    public interface OnClickListener {
        public void onClick();
    }

    public interface OnClickListener2 {
        public void onClick();
    }

}
