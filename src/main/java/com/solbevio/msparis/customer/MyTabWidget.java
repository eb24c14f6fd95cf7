/*
 * Builds a horizontal bottom bar with one equal-width tab per label, each inflated from item_tab
 * and given an icon from a fixed five-entry drawable array. The XML constructors read labels from
 * the first entry of the TabWidget styleable, while the code-only constructor uses an empty label
 * array and so creates no tabs. A tab click first updates which tab looks selected, then reports
 * its index to the single registered listener. onMeasure always forces the bar's height to 52dp.
 */
package com.solbevio.msparis.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTabWidget extends LinearLayout {
    private static final String TAG = MyTabWidget.class.getSimpleName();

    private Context context;

    // 底部菜单的图片资源ID
    private int[] mDrawableIds = new int[]{R.drawable.tab_home_selector,
            R.drawable.tab_occasion_selector, R.drawable.tab_shoppingcar_selector,
            R.drawable.tab_fav_selector, R.drawable.tab_personal_selector};

    // 底部菜单的文字
    private CharSequence[] mLabels;

    // CheckedTextView实例列表
    private List<CheckedTextView> mCheckedList = new ArrayList<CheckedTextView>();

    // View实例列表
    private List<View> mViewList = new ArrayList<View>();

    // ImageView实例列表
    private List<ImageView> mIcons = new ArrayList<ImageView>();

    // MyTabWidget菜单项被点击的处理事件对象
    private OnTabSelectedListener mTabListener;

    /**
     * MyTabWidget菜单项被点击的处理事件
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * With no labels, init adds no tabs; it only sets orientation and weight sum.
     */
    public MyTabWidget(Context context) {
        super(context);
        this.context = context;
        mLabels = new CharSequence[0];
        init(context);
    }

    @SuppressLint("NewApi")
    public MyTabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 获取XML中配置的属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TabWidget, defStyle, 0);

        // 获取tabs的attribute属性数组
        mLabels = a.getTextArray(0);

        // 检查文字数组是否为空
        if ((mLabels == null) || (mLabels.length <= 0)) {
            // The exception is thrown and caught right here, so it only prints a trace and logs;
            // construction goes on, and init is skipped, so the bar gets no tabs.
            try {
                throw new Exception("底部菜单的文字数组未添加...");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Log.i(TAG, MyTabWidget.class.getSimpleName() + " 出错");
            }
            a.recycle();
        } else {
            a.recycle();
            init(context);
        }

    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private void init(final Context context) {// 设置横向排列
        this.setOrientation(LinearLayout.HORIZONTAL);// 获取将XML转为View的对象
        final LayoutInflater inflater = LayoutInflater.from(context);
        // 设置控件权重，让每个控件平均分布
        this.setWeightSum(5);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        int size = mLabels.length;
        for (int i = 0; i < size; i++) {
            final int index = i;
            View view = inflater.inflate(R.layout.item_tab, null);
            // 获取view内的控件
            CheckedTextView itemName = (CheckedTextView) view
                    .findViewById(R.id.tv_des);
            ImageView itemIcon = (ImageView) view.findViewById(R.id.img_icon);

            // 将图片添加到控件中
            itemIcon.setImageResource(mDrawableIds[i]);

            // 将文字添加到控件中
            itemName.setText(mLabels[i]);

            this.addView(view, params);

            // 将自定义标签的顺序设置为自定义文字控件的标签
            itemName.setTag(index);

            // 将自定义文字控件添加的链表中
            mCheckedList.add(itemName);

            // 将自定义图片控件添加的链表中
            mIcons.add(itemIcon);

            // 将自定义View控件添加到链表中
            mViewList.add(view);

            // 将自定义View设置点击事件监听
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the display before notifying the listener, so the listener already
                    // sees the new selection state.
                    setTabsDisplay(context, index);
                    // 判断是否存在监听器
                    if (mTabListener != null)
                        mTabListener.onTabSelected(index);
                }
            });
        }

    }

    /**
     * Marks as checked and selected only the tab whose tag equals index and resets all the others;
     * an index matching no tab leaves every tab unselected.
     */
    public void setTabsDisplay(Context context, int index) {
        int size = mCheckedList.size();
        // 遍历所有的菜单项，设置选中变量
        for (int i = 0; i < size; i++) {
            CheckedTextView tv = mCheckedList.get(i);
            ImageView icon = mIcons.get(i);
            int tag = (Integer) tv.getTag();
            if (tag == index) {
                Log.i(TAG, mLabels[index] + " is selected...");
                tv.setChecked(true);
                icon.setSelected(true);
                tv.setTextColor(getResources().getColor(R.color.color_f5359b));
            } else {
                tv.setChecked(false);
                icon.setSelected(false);
                tv.setTextColor(getResources().getColor(R.color.light_black));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode((widthMeasureSpec));

        // 获取宽的尺寸
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        MeasureSpec.getMode(heightMeasureSpec);

        int size = 0;
        // An exact width from the parent takes effect only when it exceeds the width the
        // superclass measured.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            size = widthSpecSize;
        }
        int width = Math.max(getMeasuredWidth(), size);
        // Height is fixed at 52dp whatever the height spec says, e.g. 156px at density 3.
        setMeasuredDimension(width, AndroidUtil.dip2px(context, 52));
    }

    /**
     * 添加当前MyTabWidget菜单项被点击的监听事件
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mTabListener = listener;
    }
}
