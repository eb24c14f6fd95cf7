/*
 * Drives the app's home screen: a banner pager, a list of promotional entries, a row of size
 * checkboxes and a delivery-date picker that together feed a product search. initData creates the
 * filter bean, shows a loading view and requests home data with handler type 27; requestDataOk
 * then stores the calendar length, builds the list of selectable dates and fills the list and the
 * size filter. The size checkboxes write into postFiltBean, and the calendar callback writes into
 * deliveryDate. The OK button and a type-28 response both open ProductListActivity with those
 * values. initData must run before any checkbox or the OK button is used, because those handlers
 * dereference postFiltBean.
 */
package com.solbevio.msparis.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.MonthCardListActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.activity.WebviewActivity;
import com.solbevio.msparis.adapter.HomeBannerAdapter;
import com.solbevio.msparis.adapter.HomeDataListAdapter;
import com.solbevio.msparis.bean.BannerBean;
import com.solbevio.msparis.bean.HomeDataBean;
import com.solbevio.msparis.bean.PostFiltBean;
import com.solbevio.msparis.bean.ProductListBean;
import com.solbevio.msparis.customer.AutoScrollViewPager;
import com.solbevio.msparis.customer.TXCirclePageIndicator;
import com.solbevio.msparis.customer.TXListViewForScrollView;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetHomeDataFactory;
import com.solbevio.msparis.handler.HomeDataHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.MyPopupWindow;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.mireno.frame.util.TXFileUtils;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXSysInfoUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends BaseFragment implements MyPopupWindow.ReturnLookup {
    private FrameLayout btnLogin;
    private FrameLayout btnSearch;
    private TextView tvTitle;
    private LinearLayout lyTopLayout;
    private TextView tvHi;
    /*banner*/
    private AutoScrollViewPager bannerPager;
    private TXCirclePageIndicator indicator;
    private TXListViewForScrollView lvProduct;
    private LinearLayout lyFilt;
    private TextView tvDate;
    private Button btnOK;
    private HomeBannerAdapter homeBannerAdapter;
    private HomeDataListAdapter homeDataListAdapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private CalendarDialog calendarDialog;
    /**
     * Last home response, set either from the network reply or from the cached JSON file.
     */
    private HomeDataBean homeDataBean;

    /**
     * Holds the checked sizes in selections.size; created in initData, read by the OK button and
     * by the type-28 response.
     */
    private PostFiltBean postFiltBean;
    /**
     * Date text chosen in the calendar dialog; stays null until a non-empty date is picked.
     */
    private String deliveryDate;

    /**
     * Selectable delivery dates, appended to by setDateBeanList and handed to the calendar dialog
     * when it is first built.
     */
    private ArrayList<DateBean> dateBeanList = new ArrayList<>();

    private int screenWidth;

    /**
     * Shared by the list adapter and the item click listener, so a clicked position indexes the
     * same entry that was drawn.
     */
    public ArrayList<BannerBean> homeDataList = new ArrayList<>();

    /**
     * Today's date is captured once, when the fragment is constructed; month_c is 1-based, unlike
     * Calendar.MONTH.
     */
    private int day_c = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int year_c = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Running pixel width of the size row being built in fillFiltView, used to decide when to wrap
     * to a new row.
     */
    private int oneLineTotalLength = 0;

    /**
     * Routes the clicks registered in initView: date text opens the calendar, OK starts a filtered
     * product list, login opens LoginActivity, search shows the lookup popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvData:
                showCalecdar(v);
                break;
            case R.id.btnOK:
                /*跳转到PruductListActivity页面*/
                Intent intent = new Intent();
                // Sends the checked sizes as a string list; a size is in this list only while its
                // checkbox is checked.
                intent.putStringArrayListExtra("filtBeanSize", postFiltBean.selections.size);
                intent.putExtra("delivery_date", deliveryDate);
                intent.setClass(mContext, ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLogin:
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.btnSearch:
                // The popup is built with the last search string, so the previous query is shown
                // again; its result comes back through setLookup.
                MobclickAgent.onEvent(mContext, "searchClick");
                /* 点击搜索btn，sort下拉*/
                MyPopupWindow popup = new MyPopupWindow(mContext, lookupstr);
                popup.showAsDropDown(lyTopLayout, 0, 0);
                popup.setReturnSort(this);

                // Dims the whole window to 60% while the popup is open; the dismiss listener
                // restores full opacity.
                backgroundAlpha(0.6f);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });

                popup.setReturnSort(this);
                break;
            default:
                break;

        }
    }

    /**
     * Last string returned by the search popup, reused when the popup is next opened.
     */
    private String lookupstr;

    /**
     * Callback from MyPopupWindow: keeps the search text and opens ProductListActivity with it as
     * the lookupstr extra.
     */
    @Override
    public void setLookup(String str) {

        lookupstr = str;
        Intent intent = new Intent();
        intent.putExtra("lookupstr", lookupstr);
        intent.setClass(mContext, ProductListActivity.class);
        startActivity(intent);

    }

    /**
     * Hides the loading view first so it is cleared whatever the response type or success flag.
     */
    @Override
    public void requestDataOk(HttpResponseEvent event, Object instance) {
        hideLoading();
        // Type 27 matches the HomeDataHandler created in getHomeData.
        if (event.requestType == 27) {
            homeDataBean = (HomeDataBean) instance;
            if (homeDataBean.success == 1) {
                // Stores the period plus one, because setDateBeanList starts at today and never
                // keeps it; a period of 7 loops 8 times and yields 7 future dates.
                TXShareFileUtil.getInstance().putInt("calendar_number", homeDataBean.data.delivery_date_period + 1);
                setDateBeanList(homeDataBean.data.delivery_date_period + 1);
                fillLayout(homeDataBean);
            } else {
                ToastUtil.showMessage(homeDataBean.meta.error_message);
            }
        } else if (event.requestType == 28) {
            ProductListBean productListBean = (ProductListBean) instance;
            if (productListBean.success == 1) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("filtBeanSize", postFiltBean.selections.size);
                intent.setClass(mContext, ProductListActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showMessage(productListBean.meta.error_message);
            }
        }
    }

    /**
     * Walks forward day by day from today and appends only days strictly after today. The loop
     * runs delivery_date_period times, and the first iteration is today, so at most
     * delivery_date_period - 1 dates are added.
     */
    private void setDateBeanList(int delivery_date_period) {
        Calendar calendarToday = Calendar.getInstance();
        // Rebuilds the start day from the stored fields rather than the current clock, so it uses
        // the date captured at construction.
        calendarToday.set(year_c, month_c - 1, day_c);
        for (int i = 0; i < delivery_date_period; i++) {
            DateBean dateBean = new DateBean();
            dateBean.day = calendarToday.get(Calendar.DAY_OF_MONTH) + "";
            dateBean.month = (calendarToday.get(Calendar.MONTH) + 1) + "";
            dateBean.year = calendarToday.get(Calendar.YEAR) + "";
            // Advances after reading, so the bean holds the date before the increment; Calendar
            // rolls month and year over automatically.
            calendarToday.add(Calendar.DAY_OF_MONTH, 1);
            // Three tests keep a date: a later year, a later day in the same month, or a later
            // month in the same year. On the last day of a month, the next entry has a higher
            // month and passes the third test.
            if (Integer.valueOf(dateBean.year) > year_c) {
                dateBeanList.add(dateBean);
            } else if (Integer.valueOf(dateBean.year) == year_c && Integer.valueOf(dateBean.month) == month_c && Integer.valueOf(dateBean.day) > day_c) {
                dateBeanList.add(dateBean);
            } else if (Integer.valueOf(dateBean.year) == year_c && Integer.valueOf(dateBean.month) > month_c) {
                dateBeanList.add(dateBean);
            }
        }
    }

    /**
     * Builds the calendar dialog on first use only and reuses it afterwards.
     */
    private void showCalecdar(View v) {
        if (calendarDialog == null) {
            calendarDialog = new CalendarDialog(mCurrentActivity, R.style.CalendarDialogTheme, dateBeanList, new CalendarDialog.PriorityListener() {

                @Override
                public void refreshPriorityUI(String priority) {
                    // An empty selection leaves both the displayed date and deliveryDate
                    // unchanged.
                    if (!TextUtils.isEmpty(priority)) {
                        tvDate.setText(priority);
                        deliveryDate = priority;
                    }


                }
            }, false);
        }
        calendarDialog.show();
    }

    @Override
    protected View loadContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_home, null);
    }

    /**
     * Binds views, registers this fragment as click listener, attaches the adapters and sets up
     * the banner pager and the list item routing.
     */
    @Override
    protected void initView() {
        btnLogin = ((FrameLayout) baseMainView.findViewById(R.id.btnLogin));
        btnSearch = ((FrameLayout) baseMainView.findViewById(R.id.btnSearch));
        tvTitle = ((TextView) baseMainView.findViewById(R.id.tvTitle));
        lyTopLayout = ((LinearLayout) baseMainView.findViewById(R.id.lyTopLayout));
        tvHi = ((TextView) baseMainView.findViewById(R.id.tvHi));
        bannerPager = ((AutoScrollViewPager) baseMainView.findViewById(R.id.pager));
        indicator = ((TXCirclePageIndicator) baseMainView.findViewById(R.id.indicator));
        lvProduct = ((TXListViewForScrollView) baseMainView.findViewById(R.id.lvProduct));
        lyFilt = ((LinearLayout) baseMainView.findViewById(R.id.lyFilt));
        tvDate = ((TextView) baseMainView.findViewById(R.id.tvData));
        btnOK = ((Button) baseMainView.findViewById(R.id.btnOK));
        btnSearch.setVisibility(View.VISIBLE);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_msparis, 0, 0, 0);
        /*点击btnLogin进入登录页面*/
        btnLogin.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        /*banner填充imagepager*/
        homeBannerAdapter = new HomeBannerAdapter(mCurrentActivity);
        /*lvProduct填充listview*/
        homeDataListAdapter = new HomeDataListAdapter(mCurrentActivity);
        homeDataListAdapter.setDataList(homeDataList);
        lvProduct.setAdapter(homeDataListAdapter);
        screenWidth = TXSysInfoUtils.getDisplayMetrics(mCurrentActivity).widthPixels;
        // Keeps the banner at a 15:8 aspect ratio; a 1080 px wide screen gives a height of 1080 *
        // 8 / 15 = 576 px.
        RelativeLayout.LayoutParams layoutParamsBanner = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 8 / 15);
        /*保证比例*/
        bannerPager.setLayoutParams(layoutParamsBanner);
        bannerPager.setAdapter(homeBannerAdapter);
        indicator.setViewPager(bannerPager);
        bannerPager.startAutoScroll();
        bannerPager.setBorderAnimation(false);
        // The banner advances every 2000 ms.
        bannerPager.setInterval(2000);
        /*lvProduct对item设置监听器*/
        lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the destination from link_type; link_params is a URL, a SKU, a catalog
                // value or JSON, depending on the type. Unmatched types do nothing.
                BannerBean bannerBean = homeDataList.get(position);
                if (bannerBean.link_type.equals("url")){
                    Intent intent = new Intent(mCurrentActivity, WebviewActivity.class);
                    intent.putExtra("webUrl", bannerBean.link_params);
                    mCurrentActivity.startActivity(intent);
                }else if (bannerBean.link_type.equals("product")){
                    Intent intent = new Intent(mCurrentActivity, ProductDetailsActivity.class);
                    intent.putExtra("sku", bannerBean.link_params);
                    mCurrentActivity.startActivity(intent);
                }else if (bannerBean.link_type.equals("catalog")){
                    Intent intent = new Intent(mCurrentActivity, ProductListActivity.class);
                    intent.putExtra("link_params", bannerBean.link_params);
                    mCurrentActivity.startActivity(intent);
                }else if (bannerBean.link_type.equals("new_arrivals")){
                    Intent intent = new Intent(mCurrentActivity, ProductListActivity.class);
                    intent.putExtra("title_prodattr_value", "本周上新");
                    intent.putExtra("title_prodattr", "new");
                    mCurrentActivity.startActivity(intent);
                }else if (bannerBean.link_type.equals("brand_list")){
                    // For brand_list no activity is started: tab index 1 is saved and the integer
                    // 30 is posted on the default EventBus for a subscriber to act on.
                    TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
                    EventBus.getDefault().post(30);
                }else if (bannerBean.link_type.equals("buy_pass")){
                    // buy_pass needs a stored access token; with none, the login dialog is shown
                    // instead of the card list.
                    if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                        showLoginDialog(mCurrentActivity);
                    } else {
                        Intent intentBuy = new Intent(mCurrentActivity, MonthCardListActivity.class);
                        // link_params is parsed as JSON into PassLinkParam; coupon and sku are
                        // added as extras only when present and non-empty.
                        PassLinkParam param = new Gson().fromJson(bannerBean.link_params, PassLinkParam.class);
                        if (param != null){
                            if (param.coupon != null && param.coupon.length() > 0){
                                intentBuy.putExtra("coupon", param.coupon);
                            }
                            if (param.sku != null && param.sku.length() > 0){
                                intentBuy.putExtra("sku", param.sku);
                            }
                        }
                        mCurrentActivity.startActivity(intentBuy);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the five size checkboxes from scratch and wraps them into horizontal rows that are
     * added to lyFilt.
     */
    private void fillFiltView() {
        oneLineTotalLength = 0;
        lyFilt.removeAllViews();
        int padingW = AndroidUtil.dip2px(mContext, 10f);
        int padingH = AndroidUtil.dip2px(mContext, 6f);
        LinearLayout.LayoutParams other_params = new LinearLayout.LayoutParams(AndroidUtil
                .dip2px(mCurrentActivity, 45f), AndroidUtil
                .dip2px(mCurrentActivity, 45f));
        other_params.rightMargin = AndroidUtil.dip2px(mContext, 10f);
        other_params.topMargin = AndroidUtil.dip2px(mContext, 6f);
        other_params.bottomMargin = AndroidUtil.dip2px(mContext, 6f);
        oneLineTotalLength = 0;
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Fixed five sizes; the index picks the label through the switch.
        for (int i = 0; i < 5; i++) {
            final CheckBox tvFiltValues = new CheckBox(mContext);
            switch (i) {
                case 0:
                    tvFiltValues.setText("XS");
                    break;
                case 1:
                    tvFiltValues.setText("S");
                    break;
                case 2:
                    tvFiltValues.setText("M");
                    break;
                case 3:
                    tvFiltValues.setText("L");
                    break;
                case 4:
                    tvFiltValues.setText("XL+");
                    break;
            }
            tvFiltValues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The XL+ label is stored as XL in the selection list, and unchecking
                        // removes the same key it added.
                        if ("XL+".equals(tvFiltValues.getText().toString())) {
                            postFiltBean.selections.size.add("XL");
                        } else {
                            postFiltBean.selections.size.add(tvFiltValues.getText().toString());
                        }
                    } else {
                        if ("XL+".equals(tvFiltValues.getText().toString())) {
                            postFiltBean.selections.size.remove("XL");
                        } else {
                            postFiltBean.selections.size.remove(tvFiltValues.getText().toString());
                        }
                    }
                    MobclickAgent.onEvent(mContext, "sizeClick");
                }
            });
            tvFiltValues.setPadding(padingW, padingH, padingW, padingH);
            tvFiltValues.setGravity(Gravity.CENTER);
            tvFiltValues.setTextSize(12);
            ColorStateList csl = mContext.getResources().getColorStateList(R.color.tv_light_black_check);
            tvFiltValues.setTextColor(csl);
            tvFiltValues.setSingleLine();
            tvFiltValues.setButtonDrawable(R.color.transparent);
            tvFiltValues.setBackgroundResource(R.drawable.bg_filt_size);
            // Measuring with UNSPECIFIED gives the text's natural width, which is used only to
            // estimate row width; the view itself is laid out at the fixed 45 dp square from
            // other_params.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tvFiltValues.measure(w, h);
            int tempWidth = tvFiltValues.getMeasuredWidth();
            // Each box counts its width plus 12 dp of spacing. At 3x density, a 100 px box adds
            // 136 px, so five boxes total 680 px.
            oneLineTotalLength += AndroidUtil.dip2px(mContext, 12f) + tempWidth;
            // The limit is the screen width less 16 dp on each side, so 984 px on a 1080 px screen
            // at 3x density; the five boxes in the example above fit on one row.
            if (oneLineTotalLength < screenWidth - AndroidUtil.dip2px(mContext, 16f) * 2) {
                linearLayout.addView(tvFiltValues, other_params);
            } else {
                // When the box would overflow, the current row is added to lyFilt, and a new row
                // starts with this box; its width is reset to the box plus 12 dp.
                oneLineTotalLength = 0;
                lyFilt.addView(linearLayout);
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                oneLineTotalLength = AndroidUtil.dip2px(mContext, 6f) * 2 + tempWidth;
                linearLayout.addView(tvFiltValues, other_params);
            }
            // The last row is added only after the final box, because rows are otherwise added to
            // lyFilt only when they overflow.
            if (i == 4){
                lyFilt.addView(linearLayout);
            }
        }
    }

    /*填充布局*/
    private void fillLayout(HomeDataBean homeDataBean) {
        /*banner填充imagepager*/
        homeBannerAdapter.notifyDataSetChanged();
        /*首页填充*/
        homeDataList.clear();
        // Replaces the list contents with the response's banners, then notifies the adapter that
        // reads this same list.
        homeDataList.addAll(homeDataBean.data.banners);
        homeDataListAdapter.notifyDataSetChanged();
        /*筛选条件填充*/
        fillFiltView();
    }

    /**
     * Loads home data from a JSON file in the cache directory and fills the screen from it when it
     * parses with success == 1; read or parse errors are printed and otherwise ignored.
     */
    private void getHomeDataCache() {
        File download = new File(Constants.CACHE_DIR + "-10010002");

        if (download.exists()) {
            try {
                String homeStr = TXFileUtils.readFile(Constants.CACHE_DIR + "-10010002");
                Gson gson = new Gson();
                homeDataBean = gson.fromJson(homeStr, HomeDataBean.class);
                if (homeDataBean != null && homeDataBean.success == 1) {
                    // Here the period is passed without adding one, so one fewer future date is
                    // produced than from the network path.
                    setDateBeanList(homeDataBean.data.delivery_date_period);
                    fillLayout(homeDataBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates the filter bean before the request, because the checkbox and button handlers need
     * it.
     */
    @Override
    public void initData() {
        postFiltBean = new PostFiltBean();
        showLoadingAndStay();
        getHomeData();
    }

    /**
     * Builds the home URL with the factory's query string and sends the request; the reply reaches
     * requestDataOk with type 27.
     */
    private void getHomeData() {
        GetHomeDataFactory factory = new GetHomeDataFactory();
        String url = factory.getUrlWithQueryString(Constants.URL_HOME_INDEX);
        RestManager.requestRemoteData(mCurrentActivity, url, factory.create(), new HomeDataHandler(27));
    }

    /**
     * Shows the login button when no access token is stored, or the greeting otherwise.
     */
    @Override
    public void updateView() {
        String access_rtoken = TXShareFileUtil.getInstance().getString("access_rtoken", "");
        if (access_rtoken.equalsIgnoreCase("")){
            btnLogin.setVisibility(View.VISIBLE);
            tvHi.setVisibility(View.GONE);
        }else{
            btnLogin.setVisibility(View.GONE);
            tvHi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha ranges from 0.0 (fully transparent) to 1.0 (opaque); the new value takes
        // effect only once the attributes are set back on the window.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * JSON shape of link_params for buy_pass entries; either field may be missing or empty.
     */
    public class PassLinkParam{
        public String coupon;
        public String sku;
    }

}
