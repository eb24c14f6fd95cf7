/*
 * Shows a paged, pull-to-refresh product grid for a catalogue and lets the user narrow it by sort
 * order, size, colour and dress length, delivery date and a lookup text. Each filter widget writes
 * into one shared PostFiltBean and then calls getPrdList, which serializes that bean with Gson and
 * posts it as a list request tagged 2. requestDataOk applies results by request type: page 1
 * replaces the list and later pages append to it. It also refreshes the condition labels and the
 * calendar's selectable days, and applies like/unlike results (types 7 and 8 from collect) to the
 * tapped row.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.ProductListAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.FiltBean;
import com.solbevio.msparis.bean.PostFiltBean;
import com.solbevio.msparis.bean.ProductBean;
import com.solbevio.msparis.bean.ProductListBean;
import com.solbevio.msparis.customer.FiltDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CollectFactory;
import com.solbevio.msparis.factory.GetPrdListFactory;
import com.solbevio.msparis.handler.CollectHandler;
import com.solbevio.msparis.handler.PrdListHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.utils.MyPopupWindow;
import com.solbevio.msparis.utils.MyPopupWindow1;
import com.solbevio.msparis.utils.MyPopupWindow2;
import com.solbevio.msparis.utils.MyPopupWindow4;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 产品列表页Activity
 */
public class ProductListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<GridView>, AbsListView.OnScrollListener, MyPopupWindow2.ReturnSize,
		MyPopupWindow4.ReturnData, MyPopupWindow1.ReturnSort, MyPopupWindow.ReturnLookup {

	private FrameLayout btnBack, btnFilt;
	private LinearLayout lyTopLayout,lyRecommend, lyHot, llSize,rlNotDateLayout;
	private PullToRefreshGridView gridProduct;
	private ImageView imgTagHot;
	private View popupwindow2;
	private TextView tvTitle,txtNotDateHint;
	private TextView condition1,condition2,condition3,condition4,tvFilt;
	private LinearLayout conditionlayout,conditionlayout1,conditionlayout2,conditionlayout3,conditionlayout4;
	private Button btnRestart;
	private ProductListAdapter productListAdapter;
	private CalendarDialog calendarDialog;
	private MyPopupWindow2 myPopupWindow2;
	private MyPopupWindow4 myPopupWindow4;
	private MyPopupWindow1 myPopupWindow1;
	private MyPopupWindow myPopupWindow;
	private String title_prodattr;
	private ProductListBean productListBean;
	/**
	 * The rows on screen; the adapter is given this same list, and click and favourite positions
	 * index into it.
	 */
	private ArrayList<ProductBean> productList = new ArrayList<>();
	/**
	 * Request body for every list call; all filter callbacks write here and getPrdList serializes
	 * the whole bean.
	 */
	private PostFiltBean postFiltBean = new PostFiltBean();

	private String keyword;
	/**
	 * One-based page to request next; pull-down and every filter change reset it to 1, and pull-up
	 * advances it.
	 */
	private int page = 1;
	/**
	 * Page count from the last successful list response, used to stop pull-up paging.
	 */
	private int totalPage;
	private String sort = "featured";
	private int currentCheckPosition;
	private String currentCheckSku;
	/**
	 * Together with hot_down, tracks the sort: hot_down 1 means "featured" with the tag image
	 * hidden, 0 means "popular" with it shown.
	 */
	private int recommend_down = 0;
	private int hot_down = 1;
	private LayoutInflater inflater;
	private String title_prodattr_value;
	private DcsBean dcsBean;
	/**
	 * Static, so the server's filter groups from the last response are shared by every instance of
	 * this screen and outlive it.
	 */
	private static ArrayList<FiltBean> filtBeans=new ArrayList<>();
	private ArrayList<DateBean> dateBeanList=new ArrayList<DateBean>();
	/**
	 * Today's day, month and year are captured once when the activity is created, and
	 * setCalendarDateBeanList measures from them.
	 */
	private int day_c = Calendar.getInstance().get(Calendar.DATE);//日
	private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;//月
	private int year_c = Calendar.getInstance().get(Calendar.YEAR); //年
	/**
	 * Starts from the stored preference and is replaced by the server's delivery_date_period on
	 * each successful list load.
	 */
	private int showCalendarNumbe = TXShareFileUtil.getInstance().getInt("calendar_number", 0);
	private String deliveryDate;
	private FiltDialog filtDialog;
	private String  lookupstr ="";
	private String  lable="";
	/**
	 * Set when the lookup text changes; the next list request restarts at page 1 and its response
	 * rebuilds the adapter.
	 */
	private boolean islookup=false;
	private String link_params;


	@Override
	public void onClick(View view) {
		// One listener for every view registered in initView; the favourite toggle on grid rows
		// also lands here, with its row position stored as an Integer view tag.
		switch (view.getId()) {
			case R.id.lyHot:
				// Each tap flips between the two sorts and reloads from page 1.
				if (hot_down == 0) {
					imgTagHot.setVisibility(View.INVISIBLE);
					hot_down = 1;
					sort = "featured";
					postFiltBean.sort = sort;
					page = 1;
					showLoading();
					getPrdList();
				} else if (hot_down == 1) {
					imgTagHot.setVisibility(View.VISIBLE);
					hot_down = 0;
					sort = "popular";
					postFiltBean.sort = sort;
					page = 1;
					showLoading();
					getPrdList();
				}
				break;
			case R.id.tvFilt:
				showFiltDialog();
				break;
			case R.id.conditionlayout1://类型条件筛选
				// Sort options come from the last list response, so the popup cannot be built
				// before one has arrived.
				if (productListBean == null || productListBean.data == null) {
					break;
				}
				dcsBean=new DcsBean();
				dcsBean.mid="catalog";
				dcsBean.uiid="catalogVC";
				dcsBean.msgid="catalog_sort";
				dcsBean.msgval="";
				DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
				myPopupWindow1 = new MyPopupWindow1(ProductListActivity.this,conditionlayout.getMeasuredWidth(),productListBean.data.order_by_options);
				 myPopupWindow1.showAsDropDown(conditionlayout,0,0);
				myPopupWindow1.setReturnSort(ProductListActivity.this);
				// Dims the whole window while the popup is open; the dismiss listener restores
				// full opacity.
				backgroundAlpha(0.6f);
				myPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
		            
		            //在dismiss中恢复透明度  
		            @Override
		            public void onDismiss(){  
		                backgroundAlpha(1f);  
		            }  
		        });  
				break;
			case R.id.conditionlayout2://尺码条件筛选
				dcsBean=new DcsBean();
				dcsBean.mid="catalog";
				dcsBean.uiid="catalogVC";
				dcsBean.msgid="catalog_size";
				dcsBean.msgval="";
				DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
				// The size popup is seeded with the current size selection and reports back
				// through setsize.
				popupwindow2 = inflater.inflate(R.layout.activity_productitem2, null);
				myPopupWindow2=new MyPopupWindow2(ProductListActivity.this,popupwindow2,postFiltBean.selections.size);
				myPopupWindow2.showAtLocation((View) findViewById(R.id.gridViewOccasion),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
				myPopupWindow2.setReturnSize(ProductListActivity.this);
				backgroundAlpha(0.6f);
				myPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
		            
		            //在dismiss中恢复透明度  
		            @Override
		            public void onDismiss(){  
		                backgroundAlpha(1f);  
		            }  
		        });  
				break;
			case R.id.conditionlayout3://日历条件筛选
				dcsBean=new DcsBean();
				dcsBean.mid="catalog";
				dcsBean.uiid="catalogVC";
				dcsBean.msgid="catalog_deliveryDate";
				dcsBean.msgval="";
				DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
				calendarDialog = new CalendarDialog(ProductListActivity.this,R.style.CalendarDialogTheme,dateBeanList,
						new CalendarDialog.PriorityListener() {
					@Override
					public void refreshPriorityUI(String dateTime) {
						// An empty result shows today's date, from the current time in seconds;
						// otherwise the first two characters of the chosen string are dropped for
						// display.
						if (TextUtils.isEmpty(dateTime)) {
							condition3.setText(DateUtil.getDate(System.currentTimeMillis() / 1000));
						} else {
							condition3.setText(dateTime.substring(2, dateTime.length()));
						}
						deliveryDate = dateTime;
						// The raw string is sent as the delivery filter and the list reloads from
						// page 1.
						postFiltBean.delivery_date = dateTime;
						page = 1;
						getPrdList();
					}
				}, false);
				calendarDialog.setDateBeanList(dateBeanList);
				calendarDialog.show();
				break;
			case R.id.conditionlayout4://更多条件筛选
				dcsBean=new DcsBean();
				dcsBean.mid="catalog";
				dcsBean.uiid="catalogVC";
				dcsBean.msgid="catalog_more";
				dcsBean.msgval="";
				DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
				popupwindow2 = inflater.inflate(R.layout.activity_productitem4, null);
				myPopupWindow4=new MyPopupWindow4(ProductListActivity.this,popupwindow2,postFiltBean.selections);
				myPopupWindow4.showAtLocation((View) findViewById(R.id.gridViewOccasion),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
				myPopupWindow4.setReturnData(ProductListActivity.this);
				backgroundAlpha(0.6f);
				myPopupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
		            
		            //在dismiss中恢复透明度  
		            @Override
		            public void onDismiss(){  
		                backgroundAlpha(1f);  
		            }  
		        });  
				break;
			case R.id.checjBoxFav://收藏/取消收藏
				// With no stored access token the user is sent to log in and no like request is
				// made.
				if(TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken",""))){
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivity(intent);
				}else{
					currentCheckPosition = (Integer) view.getTag();
					currentCheckSku = productList.get(currentCheckPosition).sku;
					MobclickAgent.onEvent(mContext, "likeClick");
					// user_has_liked "0" sends a like (request 7); any other value sends an unlike
					// (request 8).
					if (productList.get(currentCheckPosition).user_has_liked.equals("0")) {
						collect(productList.get(currentCheckPosition).sku, false);
					} else {
						collect(productList.get(currentCheckPosition).sku, true);
					}
				}
				break;
			case R.id.btnRestart://重新加载
				// Retries the list with the current page and filters.
				showLoadingAndStay();
				getPrdList();
				break;
			case R.id.btnBack: //返回
				dcsBean=new DcsBean();
				dcsBean.mid="catalog";
				dcsBean.uiid="catalogVC";
				dcsBean.msgid="catalog_back";
				dcsBean.msgval="";
				DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
				backPage();
				break;
			case R.id.btnFilt://弹出筛选栏
				// The lookup popup opens with the current text and reports back through setLookup.
				myPopupWindow = new MyPopupWindow(ProductListActivity.this,lookupstr);
				myPopupWindow.showAsDropDown(lyTopLayout,0,0);
				myPopupWindow.setReturnSort(ProductListActivity.this);
				backgroundAlpha(0.6f);
				myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
		            
		            //在dismiss中恢复透明度  
		            @Override
		            public void onDismiss(){  
		                backgroundAlpha(1f);  
		            }  
		        });
		        break;  
		default:
			break;
		}
	}
    
    @Override  
    public void setLookup(String lookup) {
    	// Only a changed text sets islookup, so repeating the same text reloads without rebuilding
    	// the adapter.
    	if(!lookup.equals(lookupstr)){
    		islookup=true;
    	}
    	lookupstr=lookup;
    	postFiltBean.q=lookup;
    	getPrdList();
    }

	@Override
	public void setsort(String order,String label) {
		// The label is kept only for display; setdata copies it to condition1 once the response
		// arrives.
		postFiltBean.order_by=order;
		lable=label;
		page = 1;
		getPrdList();
	}


	@Override
	public void setsize(ArrayList<String> size) {
		// Replaces the size list wholesale and reloads from the first page.
		postFiltBean.selections.size=size;
		page = 1;
    	getPrdList();	
	}


	@Override
	public void Returnaelection(PostFiltBean.PostFilt selection) {
		// Only colour and dress length are copied; the size selection is left as it was.
		postFiltBean.selections.color=selection.color;
		postFiltBean.selections.dress_length=selection.dress_length;
		page = 1;
		getPrdList();
	}
	/**
	 * Opens the detail screen for the tapped row's sku, using the grid position as an index into
	 * productList.
	 */
	private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.putExtra("sku", productList.get(position).sku);
			intent.setClass(mContext, ProductDetailsActivity.class);
			startActivity(intent);
		}
	};

	public void setdata(PostFiltBean bean) {
    	// Joins the chosen sizes with "/" and shows "XL" as "XL+"; for example ["S","XL"] becomes
    	// "S/XL+" and ["XL","M"] becomes "XL+/M".
    	if(bean.selections.size.size()>0){
    		ArrayList<String> size=bean.selections.size;
    		StringBuffer stringBuffer = new StringBuffer();
        	for(int i=0;i<size.size();i++){
        		if(i==0){
        			if("XL".equals(size.get(i))){
        				stringBuffer.append("XL+");
        			}else{
            			stringBuffer.append(size.get(i));
        			}
        		}else{
        			if("XL".equals(size.get(i))){
        				stringBuffer.append("/XL+");
        			}else{
            			stringBuffer.append("/"+size.get(i));
        			}
        		}
        		
        	}
        	condition2.setText(stringBuffer);
    	}else{
    		condition2.setText("选择");
    	}
    	// Shows the number of colour and length picks; 2 colours and 1 length give "(3)".
    	if(bean.selections.color.size()>0||bean.selections.dress_length.size()>0){
    	PostFiltBean.PostFilt selections=bean.selections;
    	int num = selections.color.size()+selections.dress_length.size();
    	condition4.setText("("+num+")");
    	}else{
    	condition4.setText("选择");	
    	}
      // condition1 changes only once an order has been chosen.
      if(bean.order_by!=null){
    	condition1.setText(lable);
      }
	}
    
	private void showFiltDialog() {
		// Built once and reused, so the callback always writes into this activity's postFiltBean.
		if (filtDialog == null) {
			filtDialog = new FiltDialog(ProductListActivity.this, R.style.FiltDialogTheme, new FiltDialog.PriorityListener() {
				@Override
				public void refreshPriorityUI(PostFiltBean postFiltBean2, String delivery_date) {
					// The dialog's selections object is taken over by reference, not copied, and
					// the list reloads from page 1.
					postFiltBean.selections = postFiltBean2.selections;
					postFiltBean.delivery_date = delivery_date;
					page = 1;
					showLoading();
					getPrdList();
				}
			});
		}
		filtDialog.show();
		// Pushes the latest server filter groups and current selections into the dialog each time
		// it is shown.
		filtDialog.setFiltsData(filtBeans,postFiltBean);
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void requestDataError(HttpResponseEvent evt, String message) {
		super.requestDataError(evt, message);
		// A failed list request undoes the pull-up increment, so the next pull asks for the same
		// page again.
		if (evt.requestType == 2 && page > 1) {
			page--;
		}

		hideLoading();
		gridProduct.onRefreshComplete();
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		hideLoading();
		gridProduct.onRefreshComplete();
		// Type 2 is the tag given to PrdListHandler in getPrdList.
		if (httpResponseEvent.requestType == 2) {
			productListBean = (ProductListBean) evt;
			if (productListBean.success == 1) {
				
				// Labels and calendar days are refreshed only after the server accepts the
				// filters.
				setdata(postFiltBean);
				
				setCalendarDateBeanList();
				// Clearing this flag stops updateView from reloading again until it is set to true
				// elsewhere.
				TXShareFileUtil.getInstance().putBoolean("product_details_update", false);
				totalPage = productListBean.data.pagination.page_count;
				// A new lookup replaces the adapter itself, not just its data.
				if(islookup){
					productList.clear();
					islookup=false;
					page = 1;
					productListAdapter=new ProductListAdapter(ProductListActivity.this);
	             	gridProduct.setAdapter(productListAdapter);
				}
				// Page 1 replaces the rows and restores both pull directions, undoing the
				// start-only mode set when paging ran out.
				if (page == 1) {
					productList.clear();
					gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
				}
				// Rows are appended only while the page is in range; the filter groups are
				// replaced by this response's.
				if (page <= totalPage) {
					productList.addAll(productListBean.data.products);
					filtBeans = productListBean.data.filter;
					productListAdapter.setDataList(productList);
					productListAdapter.notifyDataSetChanged();
				}
				// An empty adapter switches to the no-match hint and a results title; otherwise
				// the server's title is shown.
				if(productListAdapter.getCount()==0){
					gridProduct.setVisibility(View.GONE);
					rlNotDateLayout.setVisibility(View.VISIBLE);
					txtNotDateHint.setText("暂无匹配的美衣哦:(");
					tvTitle.setText("筛选结果");
				}else{
					gridProduct.setVisibility(View.VISIBLE);
					rlNotDateLayout.setVisibility(View.GONE);
					tvTitle.setText(productListBean.data.title.name);
				}
			} else {
				gridProduct.setVisibility(View.GONE);
				rlNotDateLayout.setVisibility(View.VISIBLE);
				txtNotDateHint.setText("网络开小差拉，好险还可以回到过去，\n 让我们重新开始吧");
				ToastUtil.showMessage(productListBean.meta.error_message);
			}
		}else if (httpResponseEvent.requestType == 8) {
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				// currentCheckPosition was set when the heart was tapped. The response is applied
				// only if that row still holds the tapped product.
				setCheckedLiked("0");
				// Passes true to the adapter before redrawing, while scrolling passes false.
				productListAdapter.updateFavStatus(true);
				productListAdapter.notifyDataSetChanged();
				ToastUtil.showMessage("取消收藏成功");
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 7) {
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				setCheckedLiked("1");
				productListAdapter.updateFavStatus(true);
				productListAdapter.notifyDataSetChanged();
				ToastUtil.showMessage("收藏成功");
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}
		// Runs after every response type, so the grid and empty layout always follow the current
		// list.
		showNoDataLayout();
	}

	@Override
	public void setContentView() {
		MobclickAgent.onEvent(mContext, "catalogPV");
		setContentView(R.layout.activity_product_list);
	}

	@Override
	public void initData() {
		showLoading();
		// The lookup text comes from the launching intent and may be absent; getPrdList copies it
		// into the request's q field.
		lookupstr=  getIntent().getStringExtra("lookupstr");
		
		getPrdList();
	}
    
	/**
	 * Gson target for link_params; the JSON keys must match these two field names.
	 */
	class Title{
		public String title_prodattr;
		public String title_prodattr_value;
	}

	/**
	 * 获取产品列表
	 */
	private void getPrdList() {
		showLoading();
		GetPrdListFactory getPrdListFactory = new GetPrdListFactory();
		// A changed lookup always restarts from page 1, whatever page was pending.
		if(islookup){
		page = 1;
		}
		postFiltBean.page = page;
		
		// The "new" attribute forces newest-first sorting; this check runs before link_params is
		// parsed, so on the first call it sees the intent's title_prodattr.
		if (title_prodattr != null && title_prodattr.equals("new")) {
			sort = "-created_at";
			postFiltBean.sort = sort;
		}
		
		Gson gson=new Gson();
		// When link_params is present it is parsed on every call and overrides the title values
		// read from the intent.
		if(link_params!= null){
			 Title title = gson.fromJson(link_params, Title.class);
			 title_prodattr = title.title_prodattr;
			 title_prodattr_value = title.title_prodattr_value ;
		 }
		
		postFiltBean.title_prodattr = title_prodattr;
		postFiltBean.title_prodattr_value = title_prodattr_value;
		// The lookup text overwrites q on every request, including ones started by other filters.
		postFiltBean.q=lookupstr;
		String json = gson.toJson(postFiltBean);
		String address = getPrdListFactory.getUrlWithQueryString(Constants.URL_PRD_LIST);
		// The handler's tag 2 is how requestDataOk and requestDataError recognise list responses.
		RestManager.requestRemoteData(this, address, json, new PrdListHandler(2));
	}

	/**
	 * 收藏
	 */
	private void collect(String product_sku, boolean is_collect) {
		CollectFactory collectFactory = new CollectFactory();
		collectFactory.setProductSku(product_sku);
		String address;
		// true means the product is already liked, so the unlike URL is used with tag 8; false
		// likes it with tag 7.
		if (is_collect) {
			address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_UNLIKE);
			RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(8));
		} else {
			address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_LIKE);
			RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(7));
		}
	}

	private void setCheckedLiked(String liked) {
		// The row is updated only if the index is still in range and holds the same sku.
		if (currentCheckPosition < productList.size()
				&& TextUtils.equals(productList.get(currentCheckPosition).sku, currentCheckSku)) {
			productList.get(currentCheckPosition).user_has_liked = liked;
		}
	}

	@Override
	public void initView() {
		dcsBean=new DcsBean();
		dcsBean.mid="catalog";
		dcsBean.uiid="catalogVC";
		dcsBean.msgid="catalog_PV";
		dcsBean.msgval="";
		DataStatisticsUtils.returnData(dcsBean, ProductListActivity.this);
		title_prodattr = getIntent().getStringExtra("title_prodattr");
		keyword = getIntent().getStringExtra("keyword");
		title_prodattr_value = getIntent().getStringExtra("title_prodattr_value");
		link_params = getIntent().getStringExtra("link_params");
		// A size selection passed by the caller is applied before the first request.
		if (getIntent().hasExtra("filtBeanSize")) {
			postFiltBean.selections.size = getIntent().getStringArrayListExtra("filtBeanSize");
		}
		lyTopLayout=(LinearLayout) findViewById(R.id.lyTopLayout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvFilt = (TextView) findViewById(R.id.tvFilt);
		txtNotDateHint = (TextView) findViewById(R.id.txtNotDateHint);
		imgTagHot = (ImageView) findViewById(R.id.imgTagHot);
		btnRestart = (Button) findViewById(R.id.btnRestart);
		lyRecommend = (LinearLayout) findViewById(R.id.lyRecommend);
		lyHot = (LinearLayout) findViewById(R.id.lyHot);
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		btnFilt = (FrameLayout) findViewById(R.id.btnFilt);

		gridProduct = (PullToRefreshGridView) findViewById(R.id.gridProduct);
		rlNotDateLayout = (LinearLayout) findViewById(R.id.rlNotDateLayout);
		llSize = (LinearLayout) findViewById(R.id.llSize);

		// A missing title value falls back to the default list title, both on screen and in the
		// request.
		if (TextUtils.isEmpty(title_prodattr_value)) {
			title_prodattr_value = "商品列表";
			tvTitle.setText("商品列表");
		} else {
			tvTitle.setText(title_prodattr_value);
		}
		btnBack.setVisibility(View.VISIBLE);
		btnFilt.setVisibility(View.VISIBLE);

		btnBack.setOnClickListener(this);
		btnRestart.setOnClickListener(this);
		tvFilt.setOnClickListener(this);
		btnFilt.setOnClickListener(this);
		lyRecommend.setOnClickListener(this);
		lyHot.setOnClickListener(this);

		gridProduct.setOnRefreshListener(this);
		// Both pull directions start enabled; onPullUpToRefresh narrows this when pages run out.
		gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
		gridProduct.setOnScrollListener(this);
		productListAdapter = new ProductListAdapter(this);
		gridProduct.setAdapter(productListAdapter);
		gridProduct.setOnItemClickListener(productItemClickListener);
		// A delivery date passed by the caller seeds the first request.
		if (getIntent().hasExtra("delivery_date")) {
			postFiltBean.delivery_date = getIntent().getStringExtra("delivery_date");
		}
		conditionlayout=(LinearLayout) findViewById(R.id.conditionlayout);
		conditionlayout1=(LinearLayout) findViewById(R.id.conditionlayout1);
		conditionlayout2=(LinearLayout) findViewById(R.id.conditionlayout2);
		conditionlayout3=(LinearLayout) findViewById(R.id.conditionlayout3);
		conditionlayout4=(LinearLayout) findViewById(R.id.conditionlayout4);
		condition1=(TextView) findViewById(R.id.condition1);
		condition2=(TextView) findViewById(R.id.condition2);
		condition3=(TextView) findViewById(R.id.condition3);
		condition4=(TextView) findViewById(R.id.condition4);
		conditionlayout1.setOnClickListener(this);
		conditionlayout2.setOnClickListener(this);
		conditionlayout3.setOnClickListener(this);
		conditionlayout4.setOnClickListener(this);
		// Needed by the size and "more" popups, which inflate their layouts on each open.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void updateView() {
		// Reloads only when the stored flag is true; a successful list load sets it back to false.
		if (TXShareFileUtil.getInstance().getBoolean("product_details_update", false)) {
			getPrdList();
		}
	}

	/**
	 * 更新列表下方布局
	 */
	private void showNoDataLayout() {
		// The grid is hidden when either the list or the adapter is empty.
		if (productList.size() == 0 || productListAdapter.getCount() == 0) {
			gridProduct.setVisibility(View.GONE);
			rlNotDateLayout.setVisibility(View.VISIBLE);
		} else {
			gridProduct.setVisibility(View.VISIBLE);
			rlNotDateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pull-down always reloads the first page, which replaces all rows.
		page = 1;
		getPrdList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Advances first, then checks; with totalPage 3 and page 3, the page becomes 4, exceeds
		// the count and no request is sent.
		page++;
		if (page > totalPage) {
			// Limits the grid to pull-down so no further pull-up can start.
			gridProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			// Created on the UI thread where this callback runs; after 200 ms it shows the
			// no-more-data toast and ends the refresh animation.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
					gridProduct.onRefreshComplete();
				}
			};
			handler.sendEmptyMessageDelayed(0, 200);
		} else {
			getPrdList();

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Each scroll callback passes false to the adapter, while a successful like or unlike
		// passes true.
		productListAdapter.updateFavStatus(false);
	}
	public void setCalendarDateBeanList(){
		Calendar calendar = Calendar.getInstance();
		// Starts from the day captured at creation, not the current clock.
		calendar.set(year_c, month_c - 1, day_c);
		showCalendarNumbe = productListBean.data.delivery_date_period;
		// 每次请求都重新生成可选日期，避免重复
		dateBeanList.clear();
		for (int i = 0; i < showCalendarNumbe; i++) {
			DateBean dateBean = new DateBean();
			dateBean.day = calendar.get(Calendar.DATE) + "";
			dateBean.month = (calendar.get(Calendar.MONTH) + 1) + "";
			dateBean.year = calendar.get(Calendar.YEAR) + "";
			// Each loop step reads a day, then moves forward one day, so the period counts today
			// as its first day.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			// Only days after the captured day are kept, so today is always skipped; with day_c
			// the 30th of month 12 and a period of 3, the 30th is dropped, the 31st passes the day
			// check and the 1st of the next year passes the year check, giving two entries.
			if (Integer.valueOf(dateBean.year) > year_c) {
				dateBeanList.add(dateBean);
			} else if (Integer.valueOf(dateBean.year) == year_c) {
				if (Integer.valueOf(dateBean.month) == month_c) {
					if (Integer.valueOf(dateBean.day) > day_c) {
						dateBeanList.add(dateBean);
					}
				} else if (Integer.valueOf(dateBean.month) > month_c) {
					dateBeanList.add(dateBean);
				}
			}
		}
	}
    public void backgroundAlpha(float bgAlpha){  
        WindowManager.LayoutParams lp = getWindow().getAttributes();  
        // Window alpha applies to the whole activity window; 0.6 dims it behind a popup and 1
        // restores it.
        lp.alpha = bgAlpha;  
        getWindow().setAttributes(lp);  
    } 
}
