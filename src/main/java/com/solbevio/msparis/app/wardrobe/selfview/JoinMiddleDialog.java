/*
 * Builds and immediately shows a modal dialog after a garment is added to a bag, picking one of
 * five layouts from isChoose, isFull and is_pay_grid. The branches are tested in order, so the two
 * full-bag cases win over any is_pay_grid value, and if none match (for example isChoose false,
 * not full, is_pay_grid 2) the inflated layout is shown as it is, with only the price row hidden.
 * Checkout buttons open ShoppingCartActivity for plan_id. The continue-style buttons dismiss and
 * then call the supplied listener unless buttonName equals the "继续凑单" label.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

public class JoinMiddleDialog extends Dialog {
    /**
     * Callback run after dismissal by the continue-style buttons; the same object is reached
     * through the constructor parameter inside the click handlers.
     */
    private OnClickListener listener;

    /**
     * size and value fill the success text, isChoose, isFull and is_pay_grid pick the layout,
     * buttonName changes a label and suppresses the callback, and a non-empty tipsContent replaces
     * the default pay message.
     */
    public JoinMiddleDialog(final Context context,String size,String value, final boolean isChoose, final String buttonName, int is_pay_grid, boolean isFull , final int plan_id, String tipsContent, OnClickListener listener) {
        super(context, R.style.registDialog);
        View view = View.inflate(context, R.layout.dialog_join, null);
        setContentView(view);// 这行一定要写在前面
        setCancelable(true);
        this.listener = listener;
        TextView valueTv = (TextView) view.findViewById(R.id.dialog_join_valueTv);
        TextView valueTv01 = (TextView) view.findViewById(R.id.dialog_join_valueTv01);
        TextView valueTv02 = (TextView) view.findViewById(R.id.dialog_join_valueTv02);
        TextView valueTv03 = (TextView) view.findViewById(R.id.dialog_join_tv3);
        TextView joinTv = (TextView) view.findViewById(R.id.dialog_join_tv);
        TextView joinTv2 = (TextView) view.findViewById(R.id.dialog_join_tv2);
        RelativeLayout sizeRl = (RelativeLayout) view.findViewById(R.id.dialog_join_tishiRl);
        TextView sizeTv = (TextView) view.findViewById(R.id.dialog_join_sizeTv);
        LinearLayout dialogJoinSuccess = (LinearLayout) view.findViewById(R.id.dialog_join_success);
        RelativeLayout rl1 = (RelativeLayout) view.findViewById(R.id.dialog_join_priceRl);
        // Hidden by default; only the is_pay_grid 1 branch with empty tips and the is_pay_grid 0
        // branch make the price row visible again.
        rl1.setVisibility(View.GONE);
        View title = view.findViewById(R.id.dialog_join_titleTv);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.dialog_join_Ll2);
        // Full bag while not choosing: the two-button row is hidden and a single centre button
        // leads to checkout.
        if (!isChoose && isFull){
            title.setVisibility(View.GONE);
            sizeTv.setText("成功加入"+size+"号");
            valueTv.setText("\""+value+"\"");
            valueTv01.setText("的衣袋已满");
            valueTv02.setText("是否现在就去结算？");
            linearLayout.setVisibility(View.GONE);
            valueTv03.setVisibility(View.VISIBLE);
            valueTv03.setText("去结算");
            valueTv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    // The cart gets the plan id and the string "1" under the
                    // "ShoppingCartActivity" key; the dialog closes after the activity is started.
                    intent.putExtra("plan_id", plan_id);
                    intent.putExtra("ShoppingCartActivity", "1");
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }else if (isChoose && isFull){
            title.setVisibility(View.GONE);
            sizeTv.setText("成功加入"+size+"号");
            valueTv.setText("\""+value+"\"");
            valueTv01.setText("的衣袋还可以继续付费增加美衣");
            joinTv.setText("去结算");
            linearLayout.setVisibility(View.VISIBLE);
            valueTv03.setVisibility(View.GONE);
            joinTv2.setText("付费添加美衣");
            joinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    intent.putExtra("plan_id", plan_id);
                    intent.putExtra("ShoppingCartActivity", "1");
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }else if (1 == is_pay_grid) {
            title.setVisibility(View.VISIBLE);
            dialogJoinSuccess.setVisibility(View.GONE);
            // A null or empty tipsContent falls back to the default message and shows the price
            // row; any other text is shown as given, with the price row kept hidden.
            if (null == tipsContent || "".equals(tipsContent)){
                valueTv.setText("当前衣袋免费美衣件数已用尽，现在付费");
                rl1.setVisibility(View.VISIBLE);
            }else {
                valueTv.setText(tipsContent);
                rl1.setVisibility(View.GONE);
            }

            valueTv01.setText("即可增加美衣件数");
            joinTv.setText("再想想");
            linearLayout.setVisibility(View.VISIBLE);
            valueTv03.setVisibility(View.GONE);
            joinTv2.setText("继续");
            joinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else if (isChoose && 2 == is_pay_grid){
            title.setVisibility(View.GONE);
            sizeTv.setText("成功加入"+size+"号");
            valueTv.setText("\""+value+"\"");
            valueTv01.setText("的衣袋未满，可以继续添加美衣");
            valueTv02.setText("是否现在去凑单？");
            linearLayout.setVisibility(View.GONE);
            valueTv03.setVisibility(View.VISIBLE);
            // Only an exact match of buttonName keeps the "continue" wording; any other value,
            // null included, gets the default label.
            if ("继续凑单".equals(buttonName)){
                valueTv03.setText("继续凑单");
            }else {
                valueTv03.setText("去凑单");
            }
            valueTv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With the "continue" button name the click only closes the dialog, without
                    // calling back.
                    if (!"继续凑单".equals(buttonName)){
                        listener.onClick();
                    }
                }
            });
        }else if (0 == is_pay_grid) {
            title.setVisibility(View.VISIBLE);
            dialogJoinSuccess.setVisibility(View.GONE);
            valueTv.setText("当前衣袋额度已用尽，现在付费即可增加");
            valueTv01.setText("衣袋美衣件数");
            rl1.setVisibility(View.VISIBLE);
            joinTv.setText("再想想");
            linearLayout.setVisibility(View.VISIBLE);
            valueTv03.setVisibility(View.GONE);
            joinTv2.setText("继续");
            joinTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // The close control dismisses in every layout.
        view.findViewById(R.id.dialog_join_closeRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registered for every branch, including those where its row is hidden, so it always
        // dismisses first and then calls back unless buttonName is the "continue" label.
        joinTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!"继续凑单".equals(buttonName)){
                    listener.onClick();
                }
            }
        });
        // Tapping the size hint opens a centred explanation dialog whose single button has no
        // action beyond closing.
        sizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentUtil.makeLog("debug","------");
                Eutil.showCenterDialog5(context, "衣袋件数说明", " 1.会员每次免费可租4件会员衣橱美衣，可付费多租1件，封顶5件。\n2.VIP会员每次免费可租4件会员衣橱+1件VIP衣橱美衣，亦可自由组合，2件会员美衣换 1件VIP美衣。\n可换组合a：4件会员衣橱+1件VIP衣橱美衣\n可换组合b：2件会员衣橱+2件VIP衣橱美衣\n可换组合c：3件VIP衣橱美衣\n3.VIP会员可付费多租1件美衣，每次最多可租5件美衣\n", "", "我知道了", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean index) {
                    }
                });
            }
        });
        // The constructor shows the dialog itself, so callers only construct it.
        show();
    }


    /**
     * 设置按钮回调
     */
    public interface OnClickListener {
        /**
         * Called after the dialog has already been dismissed.
         */
        void onClick();
    }
}
