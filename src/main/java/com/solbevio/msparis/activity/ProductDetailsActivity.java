/*
 * Shows one rental product, chosen by the "sku" intent extra, and lets the user pick a size, a
 * rental length and a delivery date, then add the product to a local cart, the monthly wardrobe
 * queue or favourites. initView binds the views and builds the banner, the animations, the
 * adapters and the rental-days popup. initData then requests the product details, and
 * requestDataOk routes each reply by request type: 4 fills the page through refreshDetails and
 * refreshFields, 12 reloads the option fields, and 14, 29 and 8 handle queue and favourite
 * results. Choosing a size or a rental length clears the delivery date and calls getFields, and
 * only that reply fills dateBeanList for the calendar. The fields size, rentalDays, deliveryDate
 * and currentFields are shared state that onClick, getFields, addToShopOrder and
 * storeProductInofToDb all read.
 */
package com.solbevio.msparis.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.GoodsBannerAdapter;
import com.solbevio.msparis.adapter.Pro_SizeItemRecyclerViewAdapter;
import com.solbevio.msparis.adapter.RendayOptionListAdapter;
import com.solbevio.msparis.adapter.SizeOptionListAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.ChangeFieldsBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.FieldsOptionBean;
import com.solbevio.msparis.bean.GoodsDetailsBean;
import com.solbevio.msparis.customer.AutoScrollViewPager;
import com.solbevio.msparis.customer.TXCirclePageIndicator;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CollectFactory;
import com.solbevio.msparis.factory.GetFieldsFactory;
import com.solbevio.msparis.factory.GetPrdDetailsFactory;
import com.solbevio.msparis.handler.AddToShopOrderHandler;
import com.solbevio.msparis.handler.CollectHandler;
import com.solbevio.msparis.handler.PrdDetailsHandler;
import com.solbevio.msparis.handler.ProdFieldsHandler;
import com.solbevio.msparis.manager.DaoManager;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.MessageListener;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXSysInfoUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ProductDetailsActivity extends BaseActivity{

	private TextView txtAddToCar,txtRentPrice,tvTitle,nullSize,txtMarketPrice,txtSku,txtSku1;
	private FrameLayout btnBack;
	private FrameLayout btnShoppingCar;
	private FrameLayout btnLinkServer;
	private ImageView imgCollect;
	private TXCirclePageIndicator indicator;
	private TextView txtCount;
	private TextView tvPrdName;
	private TextView tvDeliveryDay;
	private TextView txtAddToShopOrder;
	private LinearLayout lyChooseDeliveryDay;

	private RecyclerView pro_detailsListView;
	private TextView tvLeadDes, pro_looksize;
	private LinearLayout lyBanner;
	private LinearLayout lyDetails;
	private LinearLayout lyGroupRentalDay;

	private TextView tvChooseRentalDayOption;
	private TextView tvChooseSize;
	private TextView tvChooseSizeOption;
	private PopupWindow sizePop;

	private SizeOptionListAdapter sizeOptionListAdapter;
	
	/**
	 * Read once from the "sku" intent extra in initView, then sent with every request and most
	 * analytics records.
	 */
	private String productSku;
	/**
	 * Latest option set from the server. The size and rental-day listeners index into its lists by
	 * position, so those lists must match what is on screen.
	 */
	private FieldsOptionBean currentFields;
	/**
	 * Null until the first type-4 reply arrives. The collect, cart and brand paths in onClick read
	 * it, and a type-12 reply does not replace it.
	 */
	private GoodsDetailsBean goodsDetailsBean;

	/**
	 * Null at start and set to "" whenever size or rental length changes. TextUtils.isEmpty treats
	 * both as "no date chosen", and the cart needs a non-empty value.
	 */
	private String deliveryDate;
	/**
	 * Stays 0 until details arrive. The delivery-day click needs it above 0, and every rental
	 * option change overwrites it.
	 */
	private int rentalDays = 0;
	/**
	 * Null until a size is tapped in the size list. Every cart, queue and delivery-day path checks
	 * it with TextUtils.isEmpty.
	 */
	private String size;
	private DcsBean dcsBean;

	private ImageView ll_brandlogo;
	private LinearLayout ll_brand,lv_seasons,lv_fabric,lv_occasions;

	/**
	 * Replaced by the list from the details reply in refreshDetails. The occasion-button branch of
	 * onClick matches button labels against it.
	 */
	private List<GoodsDetailsBean.GoodsDetails.Occasions> occasions = new ArrayList<GoodsDetailsBean.GoodsDetails.Occasions>();
	private ImageView imageic;
	private TextView tv_description,tv_seasons,market_price,ll_brandlogoname,tv_fabric;
	private LinearLayout view_occasion;
	private AutoScrollViewPager bannerPager;
	private GoodsBannerAdapter goodsBannerAdapter;
	private Pro_SizeItemRecyclerViewAdapter adapter;

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's resume to MobclickAgent; onPause reports the matching pause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void setContentView() {
		// Logs the page-view event before the layout is inflated, so it is sent once for each time
		// the layout is set.
		MobclickAgent.onEvent(mContext, "prodDetailsPV");
		setContentView(R.layout.activity_prd_details);
		
	}

	private float yPre = 0;
	private float xPre = 0;
	private RadioGroup radioGroupSizeOption;
	private RadioGroup radioGroupRentalDay;
	/**
	 * Cleared and refilled in place by refreshFields, never reassigned, so sizeOptionListAdapter
	 * keeps pointing at the live list.
	 */
	private ArrayList<GoodsDetailsBean.Size.Options> sizeOptions = new ArrayList<GoodsDetailsBean.Size.Options>();
	/**
	 * The rental-days popup adapter receives this list once, in initRendayPop. Refilling it in
	 * place rather than replacing it is what keeps the popup current.
	 */
	private ArrayList<GoodsDetailsBean.RentalDays.Options> rendayOptions = new ArrayList<GoodsDetailsBean.RentalDays.Options>();
	private RendayOptionListAdapter rendayOptionListAdapter;
	private PopupWindow rendayPop;
	/**
	 * Delivery dates parsed from a type-12 reply. The same list object goes to the calendar
	 * dialog, and an empty list blocks the calendar.
	 */
	private ArrayList<DateBean> dateBeanList = new ArrayList<DateBean>();
	private CalendarDialog calendarDialog;
	private int produceLetter = 1;
	private int day_c = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private int year_c = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Index of the selected rental option, shared by the radio group, the popup and refreshFields,
	 * which resets it to 0.
	 */
	private int currentRentalClickId = 0;

	@Override
	public void onClick(View v) {
		// One listener serves every view registered in initView as well as the occasion buttons
		// created in refreshDetails. Views with no matching case fall through to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.btnBack:
			backPage();
			break;
		case R.id.btnShoppingCar:
			// When this screen was opened from the cart, it goes back instead of starting another
			// cart screen on top.
			if (!getIntent().getBooleanExtra("from_shoppingcar", false)) {
				startActivity(new Intent(this, ShoppingCarActivity.class));
			}else {
				backPage();
			}
			break;
		case R.id.tvChooseSizeOption:
			if (sizePop != null) {
				// The drop-down sits 100dp to the right and moves up 36dp for each option, plus
				// 40dp. For example, 3 options give a y offset of -40 - 108 = -148dp, so the list
				// opens above the anchor.
				sizePop.showAsDropDown(v,AndroidUtil.dip2px(mContext, 100), AndroidUtil.dip2px(mContext, -40) + AndroidUtil.dip2px(mContext, -36) * sizeOptions.size());
			}
			break;
		case R.id.imgCollect:
			// An empty stored "access_rtoken" is treated as logged out, and the user is sent to
			// LoginActivity. The same test guards the chat, cart and queue actions.
			if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
                MobclickAgent.onEvent(mContext, "likeClick");
				// Ignores the tap until product details have loaded.
				if (goodsDetailsBean == null || goodsDetailsBean.data == null) {
					break;
				}
				// A user_has_liked of 0 sends a like request (type 29); any other value sends an
				// unlike request (type 8). Either success refetches the details, and that refetch
				// redraws the heart icon.
				if (goodsDetailsBean.data.product.user_has_liked == 0) {
					collect(goodsDetailsBean.data.product.sku, false);
				} else {
					collect(goodsDetailsBean.data.product.sku, true);
				}
			}

			break;
		case R.id.lyChooseDeliveryDay:
		case R.id.tvDeliveryDay:
			// The calendar opens only once a rental length and a size are known. Without dates
			// from a type-12 reply, a toast shows instead.
			if (rentalDays > 0 && !TextUtils.isEmpty(size)) {
				if (dateBeanList.size() > 0) {
					showCalecdar(v);

					// Analytics records on this screen set the same four DcsBean fields; only
					// msgid and msgval change from one action to the next.
					dcsBean = new DcsBean();
					dcsBean.mid = "productDetails";
					dcsBean.uiid = "productDetailsVC";
					dcsBean.msgid = "productDetails_deliveryDate";
					dcsBean.msgval = "";
					DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);
				} else {
					ToastUtil.showMessage("很抱歉，无可选租赁日期");
				}
			} else {
				// When no size is chosen, the size prompt shows only if the product has at least
				// one size option. A sold-out product stays silent.
				if (goodsDetailsBean != null && goodsDetailsBean.data != null && goodsDetailsBean.data.fields_cart.size.options.size() >= 1) {
					ToastUtil.showMessage("请选择 尺码");
				}
			}
			break;
		case R.id.txtRentPrice:
		case R.id.imageic:
			
			// Logged before the login check, so taps from logged-out users are counted too.
			dcsBean = new DcsBean();
			dcsBean.mid = "productDetails";
			dcsBean.uiid = "productDetailsVC";
			dcsBean.msgid = "productDetails_cs";
			dcsBean.msgval = "sku :" + productSku;
			DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);
			
			if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))){
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				MobclickAgent.onEvent(mContext, "CSClick");
				// Fills the chat session with the user's token, nickname, phone and email from
				// shared preferences before starting the chat screen.
				Information info = new Information();

				info.setAppKey("YOUR_SOBOT_APP_KEY");// 必填 私有账号相关参数

				info.setColor("");// 在线客服主题颜色

				info.setUid(TXShareFileUtil.getInstance().getString("access_rtoken", ""));// 用户标识

				info.setUname(TXShareFileUtil.getInstance().getString("nike_name", ""));// 用户昵称

				info.setPhone(TXShareFileUtil.getInstance().getString("mobile", "")); // 用户联系方式

				info.setEmail(TXShareFileUtil.getInstance().getString("email", "")); // 用户邮箱

				info.setBackOrClose(true);// 左上角返回按钮的返回动作

				info.setShowSatisfaction(true);// 是否显示满意度评论

				info.setSkillSetId("");// 客服组ID

				SobotApi.startSobotChat(ProductDetailsActivity.this, info);

				SobotApi.setMessageListener(new MessageListener() {

					@Override
					public void onReceiveMessage(int unReadNum) {

					}
				});
				
			}

			break;
		case R.id.txtAddToCar:

			dcsBean = new DcsBean();
			dcsBean.mid = "productDetails";
			dcsBean.uiid = "productDetailsVC";
			dcsBean.msgid = "productDetails_cartBtn";
			dcsBean.msgval = "";
			DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);
			
			if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))){
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// Adding to the cart needs a login, a size, a positive rental length and a
				// delivery date; then storeProductInofToDb writes the row to the local database.
				if (!TextUtils.isEmpty(size) && rentalDays > 0 && !TextUtils.isEmpty(deliveryDate)) {

					dcsBean = new DcsBean();
					dcsBean.mid = "productDetails";
					dcsBean.uiid = "productDetailsVC";
					dcsBean.msgid = "productDetails_toCart";
					dcsBean.msgval = "size:" + size + ", sku:" + productSku;
					DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);

					storeProductInofToDb();
					ToastUtil.showMessage("成功添加购物袋");
					MobclickAgent.onEvent(mContext, "addShoppingCar");
				} else {
					// A missing size is reported first. A missing date is reported only when
					// rentalDays is positive, so a chosen size with rentalDays at 0 shows no
					// message.
					if (TextUtils.isEmpty(size)) {
						ToastUtil.showMessage("请选择 尺码");
					} else if (rentalDays > 0 && TextUtils.isEmpty(deliveryDate)) {
						ToastUtil.showMessage("请选择 收货日期");
					}
				}
			}
			break;
		case R.id.txtAddToShopOrder:
			if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))){
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// The queue request needs only a size. The current rentalDays and deliveryDate are
				// sent as they stand, and the reply arrives as type 14.
				if(!TextUtils.isEmpty(size)){
					showLoadingAndStay();
					addToShopOrder("1");
				}else{
					ToastUtil.showMessage("请选择商品属性后再添加到本月衣橱！");
				}
			}
			break;
		case R.id.tvChooseRentalDayOption:
			// Uses the same upward offset rule as the size popup, with one 36dp step per rental
			// option. rendayPop is created in initView, so it exists here.
			rendayPop.showAsDropDown(v,AndroidUtil.dip2px(mContext, 100), AndroidUtil.dip2px(mContext, -40) + AndroidUtil.dip2px(mContext, -36) * rendayOptions.size());
			break;
		case R.id.pro_looksize:
			LayoutInflater inflater1 = LayoutInflater.from(this);
		    final View layout = inflater1.inflate(R.layout.activity_pro, null);
		    ImageView image = (ImageView) layout.findViewById(R.id.image);
		 
		    final Dialog dialog = new AlertDialog.Builder(this).create();
		    dialog.show();
		    // setContentView is called after show() so that it replaces the content AlertDialog
		    // builds when it is first shown. Tapping the image closes the dialog.
		    dialog.getWindow().setContentView(layout);
		    image.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View arg0) {
		         
		            dialog.dismiss();
		           
		        }
		    });
			break;
		case R.id.ll_brand:
			
			dcsBean = new DcsBean();
			dcsBean.mid = "productDetails";
			dcsBean.uiid = "productDetailsVC";
			dcsBean.msgid = "productDetails_designer";
			// The designer row opens ProductListActivity filtered by the brand's attribute pair
			// from the loaded details, after logging the designer and sku.
			dcsBean.msgval = "designer:" + goodsDetailsBean.data.product.brand.params.title_prodattr_value + ", sku" + productSku;
			DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);
			
			Intent intent = new Intent();
			intent.putExtra("title_prodattr_value",goodsDetailsBean.data.product.brand.params.title_prodattr_value);
			intent.putExtra("title_prodattr", goodsDetailsBean.data.product.brand.params.title_prodattr);
			intent.setClass(mContext, ProductListActivity.class);
			startActivity(intent);
			break;
		// Occasion buttons are created in code with no id set, so their id is View.NO_ID. The
		// button is matched to an occasion by its label, and only the first matching occasion
		// opens the product list; the inner break leaves just the for loop.
		case View.NO_ID:// 场合按钮（动态创建，无id）
			Button b = (Button) v;
			for(int i=0; i<occasions.size(); i++){
				if(occasions.get(i).label.equals(b.getText())){

					dcsBean = new DcsBean();
					dcsBean.mid = "productDetails";
					dcsBean.uiid = "productDetailsVC";
					dcsBean.msgid = "productDetails_occasion";
					dcsBean.msgval = "occasion" + b.getText() + ", sku" + productSku;
					DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);

					Intent intent1 = new Intent(this, ProductListActivity.class);
					intent1.putExtra("title_prodattr_value", occasions.get(i).params.title_prodattr_value);
					intent1.putExtra("title_prodattr", occasions.get(i).params.title_prodattr);
					startActivity(intent1);
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the calendar dialog on first use and afterwards only hands it the current
	 * dateBeanList. Each call also passes the current rental length before showing the dialog.
	 */
	private void showCalecdar(View v) {
		if (calendarDialog == null) {
			calendarDialog = new CalendarDialog(ProductDetailsActivity.this, R.style.CalendarDialogTheme, dateBeanList,
					new CalendarDialog.PriorityListener() {
						@Override
						public void refreshPriorityUI(String date) {
							// An empty pick sets deliveryDate to today as yyyy-MM-dd but leaves
							// the text view unchanged; a non-empty pick sets both.
							if (TextUtils.isEmpty(date)) {
								deliveryDate = DateUtil.date2Str(new Date(), "yyyy-MM-dd");
							} else {
								tvDeliveryDay.setText(date);
								deliveryDate = date;
							}
						}
					}, false);
		} else {
			calendarDialog.setDateBeanList(dateBeanList);
		}
		// Updated on every open, because a rental length change after the dialog is built would
		// otherwise not reach it.
		calendarDialog.setshowDateListDays(showDateListDays);
		calendarDialog.show();
	}

	@Override
	public boolean handleMessage(Message arg0) {
		return false;
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		// The request types here match the numbers given to the handlers in getPrdDetails (4),
		// getFields (12), addToShopOrder (14) and collect (29 like, 8 unlike). Every non-success
		// reply shows meta.error_message.
		if (httpResponseEvent.requestType == 4) {// 产品详情
			goodsDetailsBean = (GoodsDetailsBean) evt;
			if (goodsDetailsBean.success == 1) {
				// refreshDetails runs before refreshFields. rentalDays first takes the product's
				// value and is then overwritten by the first rental option, if one exists.
				refreshDetails();
				currentFields = goodsDetailsBean.data.fields_cart;
				if (currentFields != null) {
					refreshFields(currentFields, false);
				}
			} else {
				ToastUtil.showMessage(goodsDetailsBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 12) {// 属性变化
			// This local shadows the goodsDetailsBean field, so the field keeps the last type-4
			// reply. Only currentFields changes, and isAdd true lets the delivery dates be parsed.
			ChangeFieldsBean goodsDetailsBean = (ChangeFieldsBean) evt;
			if (goodsDetailsBean.success == 1) {
				currentFields = goodsDetailsBean.data.item.fields;
				if (currentFields != null) {
					refreshFields(currentFields, true);
				}
			} else {
				ToastUtil.showMessage(goodsDetailsBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 14) {// 加入本月衣橱
			BaseBean addToShopOrder = (BaseBean) evt;
			if (addToShopOrder.success == 1) {
				// Sets shared-preference flags and posts EventBus values for other screens, opens
				// MainTabsActivity, then leaves this screen through backPage.
				TXShareFileUtil.getInstance().putBoolean("is_shipping_data_changed", true);//本月订单数据有变
				ToastUtil.showMessage("成功加入本月衣橱");
				Intent intent1 = new Intent(this, MainTabsActivity.class);
				startActivity(intent1);
				TXShareFileUtil.getInstance().putInt("homeTabPosition", 3);
				TXShareFileUtil.getInstance().putInt("favoriteTabPosition", 5);
				EventBus.getDefault().post(30);
				EventBus.getDefault().post(44);
				backPage();
			} else {
				ToastUtil.showMessage(addToShopOrder.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 29) {// 收藏产品
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {

				dcsBean = new DcsBean();
				dcsBean.mid = "productDetails";
				dcsBean.uiid = "productDetailsVC";
				dcsBean.msgid = "productDetails_favorite";
				dcsBean.msgval = "favorite:1, sku:" + productSku;
				DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);

				TXShareFileUtil.getInstance().putBoolean("product_details_update", true);//详情界面收藏信息有变
				ToastUtil.showMessage("成功收藏");
				TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", true);//收藏tab小红点
				EventBus.getDefault().post(38);//收藏信息改变
				// Refetching the details re-runs refreshDetails, which updates the heart icon. It
				// also calls refreshFields with isAdd false, which empties dateBeanList and resets
				// the rental choice to the first option.
				getPrdDetails();// 重新请求产品详情
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 8) {// 取消收藏产品
			BaseBean baseBean = (BaseBean) evt;
			// Same flow as the like reply. In addition, "is_data_changed" is set so that other
			// screens reload.
			if (baseBean.success == 1) {

				dcsBean = new DcsBean();
				dcsBean.mid = "productDetails";
				dcsBean.uiid = "productDetailsVC";
				dcsBean.msgid = "productDetails_favorite";
				dcsBean.msgval = "favorite:0, sku:" + productSku;
				DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);

				TXShareFileUtil.getInstance().putBoolean("product_details_update", true);//详情界面收藏信息有变
				ToastUtil.showMessage("取消收藏成功");
				getPrdDetails();// 重新请求产品详情
				TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", true);//收藏tab小红点
				EventBus.getDefault().post(38);//收藏信息改变
				TXShareFileUtil.getInstance().putBoolean("is_data_changed", true);//数据有变
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}
	}

	private void refreshDetails() {
		// Size chips come from fields_cart of the details reply. With no sizes, the list is hidden
		// and the cart button and delivery-day views stop taking clicks.
		adapter = new Pro_SizeItemRecyclerViewAdapter(this, goodsDetailsBean.data.fields_cart.size.options);
		pro_detailsListView.setAdapter(adapter);
		if (goodsDetailsBean.data.fields_cart.size.options.size()<1) {
			nullSize.setVisibility(View.VISIBLE);
			pro_detailsListView.setVisibility(View.GONE);
			tvDeliveryDay.setHint("收货日期(暂无)");
			txtAddToCar.setClickable(false);
			txtAddToCar.setBackgroundResource(R.color.xxlight_gray);
			lyChooseDeliveryDay.setClickable(false);
			tvDeliveryDay.setClickable(false);
		}
		adapter.setOnItemClickListener(new Pro_SizeItemRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(int position) {
				
				// The position comes from the adapter built over fields_cart's size list but is
				// looked up in currentFields, so both lists must keep the same order.
				if (currentFields.size.options.get(position) != null) {
					size = currentFields.size.options.get(position).size;					
				}

				dcsBean = new DcsBean();
				dcsBean.mid = "productDetails";
				dcsBean.uiid = "productDetailsVC";
				dcsBean.msgid = "productDetails_size";
				dcsBean.msgval = "";
				DataStatisticsUtils.returnData(dcsBean, getApplicationContext());

				// A new size cancels the chosen date, because the server returns new delivery
				// dates for the new size through getFields.
				deliveryDate = "";
				tvDeliveryDay.setText(deliveryDate);

				showLoading();
				getFields();// 重新请求属性即将它相关的其他属性
			}
		});
		// The title shows the brand name. The name view shows the designer and product name on two
		// lines.
		tvTitle.setText(goodsDetailsBean.data.product.brand.name);// 标题显示品牌名

		txtSku.setText(goodsDetailsBean.data.product.sku);
		txtSku1.setText(goodsDetailsBean.data.product.sku);
		tvPrdName.setText(goodsDetailsBean.data.product.primary_designer + "\r\n" + goodsDetailsBean.data.product.name);

		txtMarketPrice.setText(goodsDetailsBean.data.product.name);
		// Default rental length until refreshFields picks the first rental option.
		// showDateListDays follows it for the calendar.
		rentalDays = goodsDetailsBean.data.product.rental_days;
		showDateListDays = Integer.valueOf(rentalDays);

		// A logo string longer than one character is loaded as an image; otherwise the brand name
		// replaces the logo. The description follows the same length test.
		if (goodsDetailsBean.data.product.brand.logo.length()> 1) {// 设计师
			DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.sobot_take_picture_normal).cacheInMemory().cacheOnDisc()
					.build();
			ImageLoader.getInstance().displayImage(goodsDetailsBean.data.product.brand.logo, ll_brandlogo, options);
		} else {
			ll_brandlogo.setVisibility(View.GONE);
			ll_brandlogoname.setVisibility(View.VISIBLE);
			ll_brandlogoname.setText(goodsDetailsBean.data.product.brand.name);
		}
		if(goodsDetailsBean.data.product.brand.description.length()> 1){//设计师描述
			tv_description.setText(goodsDetailsBean.data.product.brand.description);
		}else{
			tv_description.setVisibility(View.GONE);
		}
		
		if(goodsDetailsBean.data.product.occasion.occasions != null){
			// clear() empties the previous list before the field is pointed at the reply's list,
			// so the reply's list itself is kept whole.
			occasions.clear();
			occasions = goodsDetailsBean.data.product.occasion.occasions;
			int layoutsize = occasions.size();
			// At most three occasion buttons are built; for example, five occasions give three
			// buttons.
			if(layoutsize > 3){
				layoutsize = 3;
			}
			view_occasion.removeAllViews();
			for(int i=0; i< layoutsize; i++){
				Button b = new Button(this);
				b.setBackgroundResource(R.drawable.occasion_button);
				b.setTextColor(Color.parseColor("#f5359b"));
				b.setText(occasions.get(i).label);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(10, 5, 10, 5);
				b.setLayoutParams(p);
				// These buttons get no id, so their clicks reach the View.NO_ID case in onClick.
				b.setOnClickListener(this);
				view_occasion.addView(b);
			}

		}else{
			lv_occasions.setVisibility(View.GONE);
		}
		
		// Each season is followed by two spaces; for example, entries A and B give "A  B  ". An
		// empty array hides the seasons row, and fabric below works the same way.
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<goodsDetailsBean.data.product.seasons.length; i++){
			sb.append(goodsDetailsBean.data.product.seasons[i].toString() + "  ");
		}
		if(sb.length()>0){
			tv_seasons.setText(sb);
		}else{
			lv_seasons.setVisibility(View.GONE);
		}
	
		StringBuffer sb1 =new StringBuffer();
		for(int i=0; i<goodsDetailsBean.data.product.fabric.length; i++){
			sb1.append(goodsDetailsBean.data.product.fabric[i].toString() +"  ");
		}
		if(sb1.length()>0){
			tv_fabric.setText(sb1);
		}else{
			lv_fabric.setVisibility(View.GONE);
		}
		
		// Price text is "￥", the price, "/", the days, then "天"; for example, price 299 and 4 days
		// show "￥299/4天".
		txtRentPrice.setText("￥" + goodsDetailsBean.data.product.price + "/" + goodsDetailsBean.data.product.rental_days + "天");
		market_price.setText("市场价 ￥"+ goodsDetailsBean.data.product.market_price);

		if (goodsDetailsBean.data.product.user_has_liked == 0) {
			imgCollect.setImageResource(R.drawable.icon_heart_empty);
		} else {
			imgCollect.setImageResource(R.drawable.icon_heart_pink);
		}
		// The banner pager's adapter gets the product images. notifyDataSetChanged redraws the
		// pages and the indicator dots.
		goodsBannerAdapter.setBannerList(goodsDetailsBean.data.product.images);
		goodsBannerAdapter.notifyDataSetChanged() ;
		if (goodsDetailsBean.data.product.description_lead != null && goodsDetailsBean.data.product.description_lead.length() > 0) {
			tvLeadDes.setText(goodsDetailsBean.data.product.description_lead);
			findViewById(R.id.lyLeadDes).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.lyLeadDes).setVisibility(View.GONE);
		}
		// Rebuilt on every details reply. Each description adds a bold 14sp title and a 12sp body,
		// and 1dp grey lines separate entries.
		lyDetails.removeAllViews();

		LinearLayout.LayoutParams details_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtil.dip2px(mContext, 1));
		for (int i = 0; i < goodsDetailsBean.data.product.descriptions.size(); i++) {
			GoodsDetailsBean.GoodsDetails.Description description = goodsDetailsBean.data.product.descriptions.get(i);
			View line = new View(mContext);
			line.setBackgroundColor(getResources().getColor(R.color.light_gray));
			TextView txtTitle = new TextView(mContext);
			TextView txtContent = new TextView(mContext);
			txtTitle.setTextSize(14.0F);
			TextPaint tp = txtTitle.getPaint();
			tp.setFakeBoldText(true);
			txtTitle.setTextColor(getResources().getColor(R.color.light_black));
			txtTitle.setText(description.name);
			txtTitle.setPadding(0, AndroidUtil.dip2px(mContext, 5), 0, AndroidUtil.dip2px(mContext, 5));
			txtContent.setText(description.content);
			txtContent.setTextSize(12.0F);
			txtContent.setPadding(0, 0, 0, 0);
			txtContent.setTextColor(getResources().getColor(R.color.light_black));
			line.setPadding(AndroidUtil.dip2px(mContext, 5), 0, 0, 0);
			lyDetails.addView(txtTitle, details_params);
			lyDetails.addView(txtContent, details_params);
			// No line follows the last entry; for example, 3 descriptions add 2 lines.
			if (i != goodsDetailsBean.data.product.descriptions.size() - 1) {
				lyDetails.addView(line, line_params);
			}
		}

		// A discontinued product (any non-zero value) disables the cart button and greys it out.
		if (goodsDetailsBean.data.product.is_discontinued == 0) {
			txtAddToCar.setEnabled(true);
		} else {
			txtAddToCar.setEnabled(false);
			txtAddToCar.setBackgroundResource(R.color.xxlight_gray);
		}
	}

	private int showDateListDays;// 日历中可选的租赁天数

	/**
	 * Rebuilds the size and rental-day choices from a field set. isAdd is true only for type-12
	 * replies, and only then are delivery dates parsed into dateBeanList.
	 */
	private void refreshFields(FieldsOptionBean fields, boolean isAdd) {
		radioGroupSizeOption.removeAllViews();
		radioGroupRentalDay.removeAllViews();
		dateBeanList.clear();
		if (fields.delivery_date != null && isAdd) {
			for (int i = 0; i < fields.delivery_date.options.size(); i++) {
				DateBean dateBean = new DateBean();
				// DateUtil splits each delivery_date string into the year, month and day fields
				// the calendar uses.
				dateBean.year = DateUtil.getStrDateYear(fields.delivery_date.options.get(i).delivery_date);
				dateBean.month = DateUtil.getStrDateMonth(fields.delivery_date.options.get(i).delivery_date);
				dateBean.day = DateUtil.getStrDateDay(fields.delivery_date.options.get(i).delivery_date);
				dateBeanList.add(dateBean);
			}
		}
		RadioGroup.LayoutParams size_params = null;
		int size_length = fields.size.options.size();
		size_params = new RadioGroup.LayoutParams(AndroidUtil.dip2px(mContext, 30), AndroidUtil.dip2px(mContext, 30));
		size_params.rightMargin = AndroidUtil.dip2px(mContext, 5);

		// With no sizes, the label shows sold out, the delivery-day text loses its click listener
		// and the size chooser is hidden; otherwise both are restored.
		if (size_length ==0) {
			tvChooseSize.setText("尺码(已售罄 )");
			tvDeliveryDay.setOnClickListener(null);
			tvChooseSizeOption.setVisibility(View.GONE);
		} else {
			tvDeliveryDay.setOnClickListener(this);
			tvChooseSizeOption.setVisibility(View.VISIBLE);
		}
		sizeOptions.clear();
		for (int i = 0; i < size_length; i++) {
			sizeOptions.add(fields.size.options.get(i));
		}
		
		// The same sizeOptions object is handed over again after being refilled.
		sizeOptionListAdapter.setDataList(sizeOptions);
		sizeOptionListAdapter.notifyDataSetChanged();
		
		if (fields.rental_days != null) {
			if (fields.rental_days.options.size() > 0) {

				// The first rental option is always preselected, setting rentalDays, the popup
				// label, the calendar length and the price text.
				currentRentalClickId = 0;
				rentalDays = fields.rental_days.options.get(currentRentalClickId).rental_days;
				tvChooseRentalDayOption.setText(rentalDays + "天");
				showDateListDays = Integer.valueOf(rentalDays);

				txtRentPrice.setText("￥" + fields.rental_days.options.get(currentRentalClickId).rental_price + "/"
						+ fields.rental_days.options.get(currentRentalClickId).rental_days + "天");
			}
			RadioGroup.LayoutParams rental_days_params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			rental_days_params.leftMargin = AndroidUtil.dip2px(mContext, 50);

			rendayOptions.clear();
			for (int i = 0; i < fields.rental_days.options.size(); i++) {
				rendayOptions.add(fields.rental_days.options.get(i));
				rendayOptionListAdapter.notifyDataSetChanged();
				GoodsDetailsBean.RentalDays.Options options = fields.rental_days.options.get(i);
				final RadioButton radioButton = new RadioButton(mContext);
				radioButton.setText(" " + options.rental_days + "天");
				radioButton.setTextSize(14);
				// Each radio button's id is its option index, and the checked listener uses
				// getId() to index into currentFields.rental_days.options.
				radioButton.setId(i);
				// The preselected button is checked before its listener is attached, so building
				// the group does not fire getFields.
				if (currentRentalClickId == i) {
					radioButton.setChecked(true);
				}
				radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							currentRentalClickId = radioButton.getId();
							// Checking a rental length updates rentalDays and the price, then
							// calls getFields. Unlike the popup path, deliveryDate is not cleared
							// here.
							rentalDays = currentFields.rental_days.options.get(currentRentalClickId).rental_days;
							showDateListDays = Integer.valueOf(rentalDays);

							txtRentPrice.setText("￥" + currentFields.rental_days.options.get(currentRentalClickId).rental_price + "/"
									+ currentFields.rental_days.options.get(currentRentalClickId).rental_days + "天");
							showLoading();
							getFields();// 重新请求属性
						}
					}
				});
				radioButton.setButtonDrawable(R.drawable.radio_btn_selector);
				radioButton.setTextColor(getResources().getColor(R.color.light_black));

				radioGroupRentalDay.addView(radioButton, rental_days_params);
			}
		}
	}

	@Override
	public void initData() {
		// Shows the loading state and starts the details request, which returns as type 4.
		showLoading();
		getPrdDetails();// 请求产品详情
	}

	private void getPrdDetails() {// 请求产品详情
		GetPrdDetailsFactory getPrdDetailsFactory = new GetPrdDetailsFactory();
		getPrdDetailsFactory.setPrdSku(productSku);
		// The sku goes into the query string; the reply is handled by PrdDetailsHandler as type 4.
		String address = getPrdDetailsFactory.getUrlWithQueryString(Constants.URL_PRD_DETAILS);
		RestManager.requestRemoteData(this, address, getPrdDetailsFactory.create(), new PrdDetailsHandler(4));
	}

	private void getFields() {// 重新请求属性即将它相关的其他属性
		// Sends the current sku, size, rentalDays and deliveryDate so the server returns the
		// options valid for that combination. The reply comes back as type 12.
		GetFieldsFactory getFieldsFactory = new GetFieldsFactory();
		getFieldsFactory.setPrdSku(productSku);
		getFieldsFactory.setSize(size);
		getFieldsFactory.setRentalDays(rentalDays);
		getFieldsFactory.setDeliveryDate(deliveryDate);
		String address = getFieldsFactory.getUrlWithQueryString(Constants.URL_PROD_CART_ADD);
		RestManager.requestRemoteData(this, address, getFieldsFactory.create(), new ProdFieldsHandler(12));
	}

	private void addToShopOrder(String _add) {// 添加到本月衣橱
		GetFieldsFactory getFieldsFactory = new GetFieldsFactory();
		getFieldsFactory.setPrdSku(productSku);
		getFieldsFactory.setSize(size);
		getFieldsFactory.setRentalDays(rentalDays);
		getFieldsFactory.setDeliveryDate(deliveryDate);
		// Same parameters as getFields plus the _add flag, sent to the queue URL; the reply is
		// type 14.
		getFieldsFactory.set_add(_add);
		String address = getFieldsFactory.getUrlWithQueryString(Constants.URL_PROD_QUEUE_ADD);
		RestManager.requestRemoteData(this, address, getFieldsFactory.create(), new AddToShopOrderHandler(14));
	}

	private void collect(String product_sku, boolean is_collect) {
		CollectFactory collectFactory = new CollectFactory();
		collectFactory.setProductSku(product_sku);
		// true means the product is already liked, so the unlike URL is used (type 8); false uses
		// the like URL (type 29).
		if (is_collect) {
			String address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_UNLIKE);// 取消收藏产品
			RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(8));
		} else {
			String address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_LIKE);// 收藏产品
			RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(29));
		}
	}

	/**
	 * Saves the chosen configuration to the local cart table, then updates and animates the count
	 * badge. Callers must have checked size, rentalDays and deliveryDate first.
	 */
	private void storeProductInofToDb() {
		ProductCar product = new ProductCar();
		product.setSku(productSku);
		product.setName(goodsDetailsBean.data.product.name);
		product.setDesigner(goodsDetailsBean.data.product.primary_designer);
		// The cart image is the 2x source of the first product image.
		product.setImage_src(goodsDetailsBean.data.product.images.get(0).image_src2x);
		product.setPrice(goodsDetailsBean.data.product.price);
		product.setSize(size);
		product.setDeposit(goodsDetailsBean.data.product.deposit);
		product.setMarket_price(goodsDetailsBean.data.product.market_price);
		product.setRental_days(rentalDays);
		product.setDelivery_date(deliveryDate);
		product.setIs_checked(true);

		List<ProductCar> productList = DaoManager.getInstance().getDaoSession().getProductCarDao().loadAll();
		boolean isContain = false;
		// A row with the same sku and size counts as already in the cart. Only its delivery date
		// is updated, so rental days and price stay as first saved.
		for (ProductCar productCar : productList) {
			if (product.getSku().equals(productCar.getSku()) && product.getSize().equals(productCar.getSize())) {
				isContain = true;
				productCar.setDelivery_date(deliveryDate);
				DaoManager.getInstance().getDaoSession().update(productCar);
				break;
			}
		}

		// A new sku and size pair is inserted, so one product can sit in the cart once per size.
		if (!isContain) {
			DaoManager.getInstance().getDaoSession().insertOrReplace(product);
		}
		// The badge pops in, then shows the row count reloaded from the database, or hides when
		// the cart is empty.
		txtCount.startAnimation(showAnimation);
		int shoppingcar_size = DaoManager.getInstance().getDaoSession().getProductCarDao().loadAll().size();
		if (shoppingcar_size > 0) {
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(shoppingcar_size + "");
		} else {
			txtCount.setVisibility(View.GONE);
		}
	}

	@Override
	public void initView() {

		// Read before anything else, because the page-view record and every later request use it.
		productSku = getIntent().getStringExtra("sku");

		dcsBean = new DcsBean();
		dcsBean.mid = "productDetails";
		dcsBean.uiid = "productDetailsVC";
		dcsBean.msgid = "productDetails_PV";
		dcsBean.msgval = "sku:" + productSku;
		DataStatisticsUtils.returnData(dcsBean, ProductDetailsActivity.this);

		nullSize = (TextView) findViewById(R.id.nullSize);
		pro_detailsListView = (RecyclerView) findViewById(R.id.pro_detailsListView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		pro_detailsListView.setLayoutManager(layoutManager);
		
		
		btnBack = ((FrameLayout) findViewById(R.id.btnBack));
		btnShoppingCar = ((FrameLayout) findViewById(R.id.btnShoppingCar));
		btnLinkServer = ((FrameLayout) findViewById(R.id.btnLinkServer));
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		pro_looksize = (TextView) findViewById(R.id.pro_looksize);
		
		imageic = (ImageView) findViewById(R.id.imageic);
		imgCollect = ((ImageView) findViewById(R.id.imgCollect));
		tvPrdName = (TextView) findViewById(R.id.tvPrdName);
		tvDeliveryDay = (TextView) findViewById(R.id.tvDeliveryDay);
		tvChooseSize = (TextView) findViewById(R.id.tvChooseSize);
		tvChooseSizeOption = (TextView) findViewById(R.id.tvChooseSizeOption);
		tvChooseRentalDayOption = (TextView) findViewById(R.id.tvChooseRentalDayOption);
		txtRentPrice = (TextView) findViewById(R.id.txtRentPrice);
		
		market_price = (TextView) findViewById(R.id.market_price);
		txtMarketPrice = (TextView) findViewById(R.id.txtMarketPrice);
		txtAddToCar = (TextView) findViewById(R.id.txtAddToCar);
		
		txtAddToShopOrder = (TextView) findViewById(R.id.txtAddToShopOrder);
		txtCount = (TextView) findViewById(R.id.txtCount);
		txtSku = (TextView) findViewById(R.id.txtSku);
		txtSku1 = (TextView) findViewById(R.id.txtSku1);
		tvLeadDes = (TextView) findViewById(R.id.tvLeadDes);
		lyBanner = (LinearLayout) findViewById(R.id.lyBanner);
		lyDetails = (LinearLayout) findViewById(R.id.lyDetails);
		lyChooseDeliveryDay = (LinearLayout) findViewById(R.id.lyChooseDeliveryDay);
		
		lyGroupRentalDay = (LinearLayout) findViewById(R.id.lyGroupRentalDay);
		lv_occasions = (LinearLayout) findViewById(R.id.lv_occasions);
		bannerPager = (AutoScrollViewPager) findViewById(R.id.pager);    //商品图片轮播
		indicator = (TXCirclePageIndicator) findViewById(R.id.indicator);   //商品图片圆点指示器

		radioGroupSizeOption = (RadioGroup) findViewById(R.id.radioGroupSizeOption);
		radioGroupRentalDay = (RadioGroup) findViewById(R.id.radioGroupRentalDay);

		// The banner is made square, using the screen width in pixels for both sides.
		int screenWidth = TXSysInfoUtils.getDisplayMetrics(this).widthPixels;
		LinearLayout.LayoutParams lyParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
		lyBanner.setLayoutParams(lyParams);
		indicator.setFillColor(getResources().getColor(R.color.color_f964b3));   //圆点指示器颜色
		ll_brand = (LinearLayout) findViewById(R.id.ll_brand);
		ll_brandlogo = (ImageView) findViewById(R.id.ll_brandlogo);
		tv_description = (TextView) findViewById(R.id.tv_description);
		view_occasion = (LinearLayout) findViewById(R.id.view_occasion);
		tv_seasons = (TextView) findViewById(R.id.tv_seasons);
		lv_seasons = (LinearLayout) findViewById(R.id.lv_seasons);
		ll_brandlogoname = (TextView) findViewById(R.id.ll_brandlogoname);
		tv_fabric = (TextView) findViewById(R.id.tv_fabric);
		lv_fabric = (LinearLayout) findViewById(R.id.lv_fabric);

		ll_brand.setOnClickListener(this);
		btnBack.setVisibility(View.VISIBLE);
		btnShoppingCar.setVisibility(View.VISIBLE);

		btnLinkServer.setOnClickListener(this);
		btnShoppingCar.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lyChooseDeliveryDay.setOnClickListener(this);
		tvDeliveryDay.setOnClickListener(this);
		txtAddToCar.setOnClickListener(this);
		txtAddToShopOrder.setOnClickListener(this);
		lyDetails.setOnClickListener(this);

		imgCollect.setOnClickListener(this);
		txtRentPrice.setOnClickListener(this);
		tvChooseSizeOption.setOnClickListener(this);
		tvChooseRentalDayOption.setOnClickListener(this);
		pro_looksize.setOnClickListener(this);
		imageic.setOnClickListener(this);
		goodsBannerAdapter = new GoodsBannerAdapter(this);
		bannerPager.setAdapter(goodsBannerAdapter);
		indicator.setViewPager(bannerPager);
		// The banner scrolls every 2000ms without border animation. bannerTouchListener decides
		// when the page may take over vertical drags.
		bannerPager.startAutoScroll();
		bannerPager.setBorderAnimation(false);
		bannerPager.setInterval(2000);
		bannerPager.setOnTouchListener(bannerTouchListener);
		// Badge entry animation: it grows from 20% to full size around its centre and fades from
		// 0.1 to 1 over 600ms, with an overshoot.
		showAnimation = new AnimationSet(true);
		ScaleAnimation scaleShow = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaShow = new AlphaAnimation(0.1f, 1.0f);
		showAnimation.addAnimation(alphaShow);
		showAnimation.addAnimation(scaleShow);
		showAnimation.setInterpolator(new OvershootInterpolator());
		showAnimation.setDuration(600);

		// Reverse shrink and fade over 300ms, without the overshoot interpolator.
		hiddenAnimation = new AnimationSet(true);
		ScaleAnimation scaleHidden = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaHidden = new AlphaAnimation(1.0f, 0.1f);
		hiddenAnimation.addAnimation(alphaHidden);
		hiddenAnimation.addAnimation(scaleHidden);
		hiddenAnimation.setDuration(300);
		sizeOptionListAdapter = new SizeOptionListAdapter(this);
		// Both adapters must exist before initRendayPop, which binds rendayOptionListAdapter to
		// the popup list.
		rendayOptionListAdapter = new RendayOptionListAdapter(this);
		initRendayPop();
	}

	/**
	 * Builds the 200dp-wide rental-days popup once. Picking an item closes it, applies that
	 * option, clears the delivery date and calls getFields.
	 */
	private void initRendayPop() {
		final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_size_option, null);
		contentView.setBackgroundColor(0xffffffff);
		rendayPop = new PopupWindow(contentView, AndroidUtil.dip2px(this, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
		rendayPop.setOutsideTouchable(true);
		rendayPop.setFocusable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		rendayPop.setBackgroundDrawable(new BitmapDrawable());

		ListView popupWindowLv = (ListView) contentView.findViewById(R.id.popuWindowsLv);
		popupWindowLv.setAdapter(rendayOptionListAdapter);

		popupWindowLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				rendayPop.dismiss();
				
				// The list position is used as the index into currentFields.rental_days.options,
				// the same index the radio buttons use.
				currentRentalClickId = position;
				rentalDays = currentFields.rental_days.options.get(currentRentalClickId).rental_days;
				tvChooseRentalDayOption.setText(rentalDays + "天");
				showDateListDays = Integer.valueOf(rentalDays);

				txtRentPrice.setText("￥" + currentFields.rental_days.options.get(currentRentalClickId).rental_price + "/"
						+ currentFields.rental_days.options.get(currentRentalClickId).rental_days + "天");

				// 选择租期后清空收货日期
				deliveryDate = "";
				tvDeliveryDay.setText(deliveryDate);
				showLoading();
				getFields();// 重新请求属性
			}
		});
		// The adapter is bound to the rendayOptions object, which refreshFields refills in place.
		rendayOptionListAdapter.setDataList(rendayOptions);
		rendayOptionListAdapter.notifyDataSetChanged();
	}

	/**
	 * Lets the page scroll vertically without losing horizontal swipes on the banner.
	 */
	private View.OnTouchListener bannerTouchListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yPre = event.getY();
				xPre = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float yMoveNow = event.getY();
				float xMoveNow = event.getX();
				// A drag of more than 60px vertically and at most 30px horizontally lets parents
				// intercept; for example, dy 80 and dx 10 does. Anything else keeps the touch on
				// the banner.
				if ((Math.abs(yMoveNow - yPre) > 60 && Math.abs(xMoveNow - xPre) <= 30)) {
					lyBanner.requestDisallowInterceptTouchEvent(false);
				} else {
					lyBanner.requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				float yNow = event.getY();
				float xNow = event.getX();
				if ((Math.abs(yNow - yPre) > 60 && Math.abs(xNow - xPre) <= 30)) {
					lyBanner.requestDisallowInterceptTouchEvent(false);
				} else {
					lyBanner.requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				break;
			}
			// Returns false so the pager still gets every event and keeps its own swiping.
			return false;
		}
	};
	private AnimationSet showAnimation,hiddenAnimation;

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

	@Override
	public void updateView() {
		// Refreshes the cart badge from the local database, the same count that
		// storeProductInofToDb shows after adding.
		int shoppingcar_size = DaoManager.getInstance().getDaoSession().getProductCarDao().loadAll().size();
		if (shoppingcar_size > 0) {
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(shoppingcar_size + "");
		} else {
			txtCount.setVisibility(View.GONE);
		}
	}

}
