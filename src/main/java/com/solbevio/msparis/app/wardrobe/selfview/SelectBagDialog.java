/*
 * Bottom popup listing the user's plans in a vertical RecyclerView through SelectBagAdapter, with
 * a row for adding a bag. The constructor stores its arguments, inflates the layout, then runs
 * setPopup, setViews and setListeners in that order. setListeners depends on views found in both
 * earlier steps. The context, list, add row and container are static, so each new instance
 * replaces them for every other instance.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.wardrobe.adapter.SelectBagAdapter;

public class SelectBagDialog extends PopupWindow{
	public static Context context;
	public static  View AddRl;
	private LayoutInflater inflater = null;
	private View myMenuView;
	private SelectBagAdapter adapter;
	public static RecyclerView lv;
	public static LinearLayout linearLayout;
	private PlansFilterBean plansBean;
	private OnClickListener listener;
	private View cancel;
	private int Mode;
	private int TYPE;
	private View line;
	/**
	 * plansBean must carry data with a plans list; Mode and TYPE are only forwarded to the
	 * adapter.
	 */
	public SelectBagDialog(Context context, OnClickListener listener, PlansFilterBean plansBean, int Mode, int TYPE) {
		this.context = context;
		this.listener = listener;
		this.plansBean = plansBean;
		this.Mode = Mode;
		this.TYPE = TYPE;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.dialog_select_bag, null);
		setPopup();
		setViews();
		setListeners();
	}

	
	private void setViews() {
		lv = (RecyclerView) myMenuView.findViewById(R.id.dialogBag_Lv);
		AddRl = (View) myMenuView.findViewById(R.id.dialogBag_AddRl);
		linearLayout = (LinearLayout) myMenuView.findViewById(R.id.shopping_bag_ll);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lv.setLayoutManager(linearLayoutManager);
		adapter = new SelectBagAdapter(context, plansBean.getData().getPlans(),Mode,TYPE);
		lv.setAdapter(adapter);
		// Exactly three plans hide the add row; 2 or 4 plans leave it visible.
		AddRl.setVisibility(plansBean.getData().getPlans().size() == 3 ? View.GONE : View.VISIBLE);
	}
	
	private void setPopup(){
		// 设置弹出窗体的View
		this.setContentView(myMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置弹出窗体背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// 设置弹出窗体外部可触摸
		this.setOutsideTouchable(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 刷新状态
		this.update();
		
		cancel = myMenuView.findViewById(R.id.dialogBag_closeIv);
		line = myMenuView.findViewById(R.id.shopping_bag_ll);
		// Converts 161 dp to pixels with rounding; at density 2.0, 161 * 2 + 0.5 = 322.5, which is
		// truncated to 322.
		float scale = context.getResources().getDisplayMetrics().density;
		Animation AniIn = new TranslateAnimation(0, 0, (int)(161*scale+0.5f), 0);
        AniIn.setDuration(150);
        AniIn.setInterpolator(new LinearInterpolator());
        // The slide-in from 161 dp below over 150 ms starts when the popup is constructed, not
        // when it is shown.
        line.startAnimation(AniIn);
        Animation AniOut = new TranslateAnimation(0, 0, 0,  (int)(161*scale+0.5f)); // 退出的位置
        AniOut.setDuration(150);
        AniOut.setInterpolator(new LinearInterpolator());
        // Empty listener, so dismissal runs no extra code.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
	}
	
	private void setListeners() {
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		AddRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs before dismissal, so the popup is still showing while the
				// listener executes.
				listener.OnClick();
				dismiss();
			}
		});
	}
	
	
	public interface OnClickListener {
		void OnClick();
	}
	
	
	public void show(View view){
		// The view passed in only supplies the window to attach to; the popup is placed at the
		// bottom centre of the screen, with no offset.
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
