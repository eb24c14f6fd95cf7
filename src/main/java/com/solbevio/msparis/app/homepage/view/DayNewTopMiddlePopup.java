/*
 * Shows a full-width drop-down menu with three choices, coded 0, 1 and 2, and highlights the row
 * of the choice last made. The constructor inflates the layout, binds the six text views,
 * configures the window and then attaches the row click handlers. Each click reports its code to
 * the caller's listener first and then recolours the rows through setType_all. Every dismissal
 * resets the given title image to wardrobe_up and hides the given mengban view.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class DayNewTopMiddlePopup extends PopupWindow{

    private Context context;
    private LayoutInflater inflater = null;
    private View myMenuView,mengban;
    /**
     * The value is only stored here and never read back, so the row colours set by setType_all are
     * the only visible record of the choice.
     */
    private int type_all;                                   /* 0--全部   1--VIP   2--R */

    private ImageView Titleiv;

    /**
     * These are three rows of two labels each; a selected row gets violet on both labels, and an
     * unselected row gets font19 on its first label and font20 on its second.
     */
    TextView daynew_1_1 ,daynew_1_2 ,daynew_2_1, daynew_2_2, daynew_3_1, daynew_3_2;


    // 自定义回调接口
    public interface onClickListener {
        /**
         * Receives 0, 1 or 2 from the row that was tapped, before that row's highlight changes.
         */
        public void onClick(int type);
    }
    private onClickListener listener;

    /**
     * The listener, iv and mengban are used later without null checks, by the click handlers and
     * the dismiss handler, so all three must be non-null.
     */
    public DayNewTopMiddlePopup(Context context, ImageView iv,View mengban,onClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.Titleiv = iv;
        this.mengban = mengban;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局文件的视图
        myMenuView = inflater.inflate(R.layout.daynew_top_pop_layout, null);
        // The text views must be bound before any call to setType_all, whether from a row click or
        // from outside, or the recolouring will dereference null fields.
        setID();
        // 设置PopupWindow的视图内容
        setPopup();
        setListeners();

    }

    /*
  * 设置控件ID
  * */
    private void setID() {
        daynew_1_1 = (TextView) myMenuView.findViewById(R.id.daynew_1_1);
        daynew_1_2 = (TextView) myMenuView.findViewById(R.id.daynew_1_2);
        daynew_2_1 = (TextView) myMenuView.findViewById(R.id.daynew_2_1);
        daynew_2_2 = (TextView) myMenuView.findViewById(R.id.daynew_2_2);
        daynew_3_1 = (TextView) myMenuView.findViewById(R.id.daynew_3_1);
        daynew_3_2 = (TextView) myMenuView.findViewById(R.id.daynew_3_2);
    }

    private void setListeners() {

        myMenuView.findViewById(R.id.wardrobe_R_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the recolour, so if it throws, the highlight stays on
                // the old row.
                listener.onClick(2);
                setType_all(2);
            }
        });

        myMenuView.findViewById(R.id.wardrobe_VIP_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(1);
                setType_all(1);
            }
        });

        myMenuView.findViewById(R.id.wardrobe_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(0);
                setType_all(0);
            }
        });
    }

    /*
     * 设置颜色(0 > all， 1 > VIP， 2 > R )
     * @param type
     */
    public void setType_all(int type){
        // The code does not map to rows in order: 0 lights row 1, 2 (the R row's code) lights row
        // 2, and 1 (the VIP row's code) lights row 3. Any other value is stored but changes no
        // colours.
        this.type_all = type;
        if(type_all==0){
            daynew_1_1.setTextColor(context.getResources().getColor(R.color.violet));
            daynew_1_2.setTextColor(context.getResources().getColor(R.color.violet));
            daynew_2_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_2_2.setTextColor(context.getResources().getColor(R.color.font20));
            daynew_3_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_3_2.setTextColor(context.getResources().getColor(R.color.font20));
        }else if(type_all==2){
            daynew_1_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_1_2.setTextColor(context.getResources().getColor(R.color.font20));
            daynew_2_1.setTextColor(context.getResources().getColor(R.color.violet));
            daynew_2_2.setTextColor(context.getResources().getColor(R.color.violet));
            daynew_3_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_3_2.setTextColor(context.getResources().getColor(R.color.font20));
        }else if(type_all==1){
            daynew_1_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_1_2.setTextColor(context.getResources().getColor(R.color.font20));
            daynew_2_1.setTextColor(context.getResources().getColor(R.color.font19));
            daynew_2_2.setTextColor(context.getResources().getColor(R.color.font20));
            daynew_3_1.setTextColor(context.getResources().getColor(R.color.violet));
            daynew_3_2.setTextColor(context.getResources().getColor(R.color.violet));
        }
    }

    private void setPopup() {
        // 设置PopupWindow的View
        this.setContentView(myMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外部消失
        this.setOutsideTouchable(true);
        // The background drawable is set together with outside-touchable, which lets a tap outside
        // the popup close it; with focusable set, the back key closes it as well.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This handler runs for every kind of dismissal, whether outside tap, back key or an
        // explicit dismiss, so the title image and mengban are always reset together.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                Titleiv.setImageResource(R.mipmap.wardrobe_up);
                mengban.setVisibility(View.GONE);
            }
        });


    }
    public void show(View view){
        // Anchors the popup directly below the given view with no offset. Because the width is
        // MATCH_PARENT, the popup spans the full width rather than the anchor's width.
        this.showAsDropDown(view, 0, 0);
    }
}
