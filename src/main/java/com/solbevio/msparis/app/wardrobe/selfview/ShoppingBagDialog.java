/*
 * Shows a full-width popup at the bottom of the screen that lists the entries of a PackageListBean
 * in a vertical RecyclerView through BagAdapter, with a close button, an add row and a button that
 * opens ShoppingCartActivity. The constructor inflates the layout, then calls setPopup, setViews
 * and setListeners in that order, because setListeners needs the close view found in setPopup and
 * the add row and cart views found in setViews. show dims the host window to half alpha, and the
 * dismiss listener restores full alpha. The context, list and layout fields are static, so they
 * point at the most recently built dialog, and the context must be an Activity because of the
 * casts.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.PackageListBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.BagAdapter;

public class ShoppingBagDialog extends PopupWindow {
	/**
	 * Static and overwritten by every constructor call; setAddHeight and the listeners read it.
	 */
	public static Context context;
	private View myMenuView;
	private LayoutInflater inflater = null;
	public static LinearLayout linearLayout;
	private PackageListBean plansBean;
	private BagAdapter adapter;
	public static RecyclerView lv;
	public static View AddRl;
	private View CarIv;
	private View cancel, line;

	private OnClickListener listener;
	private String product_id;
	private String key;
	private String type;

	private String spuName;
	private boolean isPlane;

	/**
	 * plansBean.getData() must be non-null, since setViews calls size() on it.
	 */
	public ShoppingBagDialog(Context mcontext, OnClickListener listener, boolean isPlane, PackageListBean dataEntity, String product_id, String key, String spuName, String type) {
		super();
		this.context = mcontext;
		this.plansBean = dataEntity;
		this.listener = listener;
		this.product_id = product_id;
		this.key = key;
		this.type = type;
		this.spuName = spuName;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.dialog_bag, null);
		this.isPlane = isPlane;
		setPopup();
		setViews();
		setListeners();
	}

	/**
	 * Sets the bag layout height to about 150 dp per entry, converting the two parts separately;
	 * num = 2 gives dip2px(80) + dip2px(220). It works only after a dialog has been built, and it
	 * needs the layout's params to be LinearLayout.LayoutParams.
	 */
	public static void setAddHeight(int num){
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout
				.getLayoutParams();
		linearParams.height = DisplayUtil.dip2px(context, num*40)+DisplayUtil.dip2px(context, num*110);
		linearLayout.setLayoutParams(linearParams);
	}

	private void setViews() {
		lv = (RecyclerView) myMenuView.findViewById(R.id.dialogBag_Lv);
		CarIv = myMenuView.findViewById(R.id.dialogBag_BagIv);
		AddRl = myMenuView.findViewById(R.id.dialogBag_AddRl);
		linearLayout = (LinearLayout) myMenuView.findViewById(R.id.shopping_bag_ll);
		AddRl.setVisibility(isPlane ? View.GONE : View.VISIBLE);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lv.setLayoutManager(linearLayoutManager);
		adapter = new BagAdapter(context, plansBean.getData(),product_id,key,spuName);
		lv.setAdapter(adapter);
		// The add row is hidden when isPlane is set or when the list has exactly 3 entries.
		AddRl.setVisibility(!isPlane && plansBean.getData().size() != 3 ? View.VISIBLE:View.GONE);
	}

	private void setPopup() {
		this.setContentView(myMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// Gives the focusable popup a background so back-key and touch handling apply to it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(false);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.update();
		cancel = myMenuView.findViewById(R.id.dialogBag_closeIv);
		line = myMenuView.findViewById(R.id.shopping_bag_ll);
		float f = context.getResources().getDisplayMetrics().density;
		// 161 dp in pixels, rounded; at density 2.0 this is (int)(322.5) = 322, so the layout
		// slides up 322 px over 150 ms.
		int mHight = (int) (161 * f + 0.5f);
		Animation showAnimation = new TranslateAnimation(0, 0, mHight, 0);
		showAnimation.setDuration(150);
		showAnimation.setInterpolator(new LinearInterpolator());
		line.startAnimation(showAnimation);

		final Animation hideAnimation = new TranslateAnimation(0, 0, 0, mHight);
		hideAnimation.setDuration(150);
		hideAnimation.setInterpolator(new LinearInterpolator());
		// Runs on every dismissal, from the close button or otherwise, and undoes the dimming
		// applied by show.
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Eutil.onEvent(context, "BTN_CHOSE_POCKET_CLOSE");
				backgroundAlpha((Activity) context, 1);
			}
		});
	}

	/**
	 * Changes the alpha of the whole Activity window, not just the popup; 0.5 dims it and 1
	 * restores it.
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// 弹出框背景透明 半透明
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		// 0.0-1.0
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

	private void setListeners() {
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The add row only reports the tap; the caller's listener decides what happens, and it
		// must not be null.
		AddRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Eutil.onEvent(context, "BTN_CHOSE_POCKET_POCKET_CHOSE");
				listener.OnClick();
			}
		});
		CarIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Eutil.onEvent(context, "BTN_CHOSE_POCKET_GO_SHOPPING_CART");
				// The popup stays open; the Activity gets the result under request code 31, with
				// type passed under the key "ShoppingCartActivity".
				Intent intent = new Intent(context, ShoppingCartActivity.class);
				intent.putExtra("ShoppingCartActivity",type);
				((Activity) context).startActivityForResult(intent, 31);
			}
		});
	}

	/**
	 * Dims the window before showing, so the popup itself appears over the dimmed background,
	 * anchored to the view's window.
	 */
	public void show(View view) {
		backgroundAlpha((Activity) context, 0.5f);
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Single callback fired when the add row is tapped.
	 */
	public interface OnClickListener {
		void OnClick();
	}
}
