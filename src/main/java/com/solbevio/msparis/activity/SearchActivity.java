/*
 * Shows a paged, pull-to-refresh grid of products matched by keyword, attribute filter, preset
 * link parameters, sizes or dialog filters, and lets a logged-in user like or unlike an item.
 * Every list load goes through getPrdList, which fills the shared postFiltBean from page, sort,
 * the intent and the search fields and posts it as JSON. Replies come back through requestDataOk
 * or requestDataError, told apart by request type: 2 for the list, 7 for like and 8 for unlike.
 * The page counter is shared state: refreshes, filter changes and new keywords reset it to 1,
 * pull-up advances it, and a failed list request steps it back. A like or unlike remembers the
 * position and sku so its reply updates the right item.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.SearchProductListAdapter;
import com.solbevio.msparis.bean.BaseBean;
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
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView> {

    /**
     * Products in grid order; the adapter is given this same list, and click and tag positions
     * index into it.
     */
    private ArrayList<ProductBean> productList = new ArrayList<>();
    private PullToRefreshGridView gridProduct;
    private Button btnRestart;
    private FrameLayout btnBack, btnFilt;

    private SearchProductListAdapter productListAdapter;

    /**
     * Static, so it is shared by every instance of this activity; it holds the filter options from
     * the last successful list reply and is handed to the filter dialog.
     */
    private static ArrayList<FiltBean> filtBeans = new ArrayList<>();
    /**
     * One request body reused for every list request; getPrdList rewrites page, sort and the
     * search fields each time, while selections persist between requests.
     */
    private PostFiltBean postFiltBean = new PostFiltBean();

    /**
     * 1-based page to request next.
     */
    private int page = 1;
    /**
     * Sent with every list request; nothing in this class changes it.
     */
    private String sort = "featured";
    private String title_prodattr;//筛选字段类型
    private String title_prodattr_value;//筛选字段类型值
    private String link_params;//如果有则直接用此值去请求数据，忽略下面那些数据
    private String keyword;//搜索关键字
    /**
     * page_count from the last successful list reply; it is 0 until one arrives, and pull-up stops
     * once page would exceed it.
     */
    private int totalPage;

    private int recommend_down = 0;
    private int hot_down = 1;

    private LinearLayout rlNotDateLayout;

    /**
     * Position and sku of the item whose like state was last toggled; setCheckedLiked needs both
     * to match before it applies the reply.
     */
    private int currentCheckPosition;
    private String currentCheckSku;

    /**
     * Created on first open and reused afterwards.
     */
    private FiltDialog filtDialog;
    private TextView txtNotDateHint;
    private LinearLayout llSize;

    /**
     * 进入商品详情页
     */
    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            it.putExtra("sku", productList.get(position).sku);
            it.setClass(mContext, ProductDetailsActivity.class);
            startActivity(it);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFilt:
                showFiltDialog();
                break;
            //收藏/取消收藏
            case R.id.checjBoxFav:
                // An empty stored access token means no login, so the login screen opens instead
                // of sending a request.
                if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MobclickAgent.onEvent(mContext, "likeClick");
                    // The like checkbox carries its item position as its view tag.
                    currentCheckPosition = (int) v.getTag();
                    currentCheckSku = productList.get(currentCheckPosition).sku;
                    // "0" means not yet liked, so collect(..., false) sends a like; any other
                    // value sends an unlike.
                    if (productList.get(currentCheckPosition).user_has_liked.equals("0")) {
                        collect(productList.get(currentCheckPosition).sku, false);
                    } else {
                        collect(productList.get(currentCheckPosition).sku, true);
                    }
                }
                break;
            case R.id.btnRestart:
                showLoadingAndStay();
                getPrdList();
                break;
            case R.id.btnBack:
                backPage();
                break;
            case R.id.btnFilt:
                showFiltDialog();
                break;
        }
    }

    /**
     * 显示筛选条件
     */
    private void showFiltDialog() {
        if (filtDialog == null) {
            // The dialog callback copies the chosen selections and delivery date, resets to page
            // 1, rebuilds the size row so its boxes match the new selections, then reloads.
            filtDialog = new FiltDialog(this, R.style.FiltDialogTheme, new FiltDialog.PriorityListener() {
                @Override
                public void refreshPriorityUI(PostFiltBean postFilt, String deliveryDate) {
                    postFiltBean.selections = postFilt.selections;
                    postFiltBean.delivery_date = deliveryDate;
                    page = 1;
                    fillFiltView();
                    showLoading();
                    getPrdList();
                }
            });
        }
        filtDialog.show();
        // Data is set on every opening so the dialog reflects the latest filter options and the
        // current selections.
        filtDialog.setFiltsData(filtBeans, postFiltBean);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    /**
     * 填充筛选UI
     */
    private void fillFiltView() {
        // Rebuilt from scratch each call, so the row never holds more than the five size boxes.
        llSize.removeAllViews();
        int padingW = AndroidUtil.dip2px(mContext, 10);
        int padingH = AndroidUtil.dip2px(mContext, 6);
        LinearLayout.LayoutParams other_params = new LinearLayout.LayoutParams(AndroidUtil.dip2px(this, 40), AndroidUtil.dip2px(this, 40));
        other_params.rightMargin = AndroidUtil.dip2px(mContext, 12);
        other_params.topMargin = AndroidUtil.dip2px(mContext, 6);
        other_params.bottomMargin = AndroidUtil.dip2px(mContext, 6);

        for (int j = 0; j < 5; j++) {
            final CheckBox tvFiltValues = new CheckBox(mContext);
            switch (j) {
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
                    tvFiltValues.setText("XL");
                    break;
            }
            // The checked state is set before the listener is attached, so this initial setChecked
            // sends no request.
            if (postFiltBean.selections.size.contains(tvFiltValues.getText().toString())) {
                tvFiltValues.setChecked(true);
            } else {
                tvFiltValues.setChecked(false);
            }
            tvFiltValues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the size label to the selections and unchecking removes it;
                    // either way page 1 is reloaded, and setMode(BOTH) re-enables pull-up in case
                    // paging had reached the end.
                    if (isChecked) {
                        postFiltBean.selections.size.add(tvFiltValues.getText().toString());
                    } else {
                        postFiltBean.selections.size.remove(tvFiltValues.getText().toString());
                    }
                    gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 1;
                    showLoading();
                    getPrdList();
                    MobclickAgent.onEvent(mContext, "sizeClick");
                }
            });
            tvFiltValues.setPadding(padingW, padingH, padingW, padingH);
            tvFiltValues.setGravity(Gravity.CENTER);
            tvFiltValues.setTextSize(12);
            ColorStateList csl = mContext.getResources().getColorStateList(R.color.tv_light_black_check);
            tvFiltValues.setTextColor(csl);
            tvFiltValues.setSingleLine();
            // Hides the checkbox mark, so only the background and text colour show the state.
            tvFiltValues.setButtonDrawable(R.color.transparent);
            tvFiltValues.setBackgroundResource(R.drawable.bg_filt_size);
            // The same layout params object is shared by all five boxes.
            llSize.addView(tvFiltValues, other_params);
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the same page
        // again; for example, a failed page 3 sets page to 2, and the next pull-up requests 3.
        if (httpResponseEvent.requestType == 2 && page > 1) {
            page--;
        }
        hideLoading();
        gridProduct.onRefreshComplete();
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        gridProduct.onRefreshComplete();
        if (httpResponseEvent.requestType == 2) {
            ProductListBean productListBean = (ProductListBean) evt;
            if (productListBean.success == 1) {
                // Clears the flag updateView checks, so resuming does not reload again until it is
                // set true elsewhere.
                TXShareFileUtil.getInstance().putBoolean("product_details_update", false);
                totalPage = productListBean.data.pagination.page_count;
                // A reply that arrives while page is 1 replaces the list instead of appending, and
                // re-enables pull-up.
                if (page == 1) {
                    productList.clear();
                    gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Products from a page beyond page_count are dropped; with page_count 0 and page 1
                // nothing is added, the list stays empty and the no-match hint shows.
                if (page <= totalPage) {
                    productList.addAll(productListBean.data.products);
                }
                // The filter options are replaced on every successful list reply.
                filtBeans = productListBean.data.filter;

                productListAdapter.setDataList(productList);
                productListAdapter.notifyDataSetChanged();

                if (productListAdapter.getCount() == 0) {
                    gridProduct.setVisibility(View.GONE);
                    rlNotDateLayout.setVisibility(View.VISIBLE);
                    txtNotDateHint.setText("暂无匹配的美衣哦:(");
                } else {
                    gridProduct.setVisibility(View.VISIBLE);
                    rlNotDateLayout.setVisibility(View.GONE);
                }
            } else {
                // The server reported failure: the grid is hidden and the retry hint and server
                // message are shown.
                gridProduct.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
                txtNotDateHint.setText("网络开小差拉，好险还可以回到过去，\n 让我们重新开始吧");
                ToastUtil.showMessage(productListBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 8) {
            BaseBean baseBean = (BaseBean) evt;
            if (baseBean.success == 1) {
                setCheckedLiked("0");
                productListAdapter.setDataList(productList);
                productListAdapter.notifyDataSetChanged();
                ToastUtil.showMessage("取消收藏成功");
                TXShareFileUtil.getInstance().putBoolean("is_data_changed", true);
                TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", true);
                EventBus.getDefault().post(38);
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 7) {
            BaseBean baseBean = (BaseBean) evt;
            if (baseBean.success == 1) {
                // Like succeeded: the item is marked "1" and flags are set as for unlike, but with
                // is_fav_data_changed instead of is_data_changed.
                setCheckedLiked("1");
                productListAdapter.setDataList(productList);
                productListAdapter.notifyDataSetChanged();
                ToastUtil.showMessage("收藏成功");
                TXShareFileUtil.getInstance().putBoolean("is_fav_data_changed", true);
                TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", true);
                EventBus.getDefault().post(38);
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        }
        // Runs after every reply type; it only toggles visibility, so the hint text stays whatever
        // was set last.
        showNoDataLayout();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initData() {

    }

    /**
     * The reply is applied only if the remembered position is still in range and still holds the
     * same sku; for example, after a refresh shrinks the list to 3 items, a reply for position 5
     * changes nothing.
     */
    private void setCheckedLiked(String liked) {
        if (currentCheckPosition < productList.size()
                && TextUtils.equals(productList.get(currentCheckPosition).sku, currentCheckSku)) {
            productList.get(currentCheckPosition).user_has_liked = liked;
        }
    }

    /**
     * 获取产品列表
     */
    private void getPrdList() {
        GetPrdListFactory getPrdListFactory = new GetPrdListFactory();
        postFiltBean.page = page;
        postFiltBean.sort = sort;
        // An intent delivery_date is written on every request, so it overrides any date chosen in
        // the filter dialog.
        if (getIntent().hasExtra("delivery_date")) {
            postFiltBean.delivery_date = getIntent().getStringExtra("delivery_date");
        }
        Gson gson = new Gson();
        String paramJson;
        // When link_params is present it is sent verbatim as the body, so page, sort, keyword and
        // filter changes do not alter the request body.
        if (link_params != null) { //请求链接带参数
            paramJson = link_params;
        } else {
            postFiltBean.title_prodattr = title_prodattr;
            postFiltBean.title_prodattr_value = title_prodattr_value;
            postFiltBean.q = keyword;
            paramJson = gson.toJson(postFiltBean);
        }
        // The factory only builds the URL; the body is paramJson, and the 2 given to
        // PrdListHandler matches the request type checked in requestDataOk.
        String address = getPrdListFactory.getUrlWithQueryString(Constants.URL_PRD_LIST);
        RestManager.requestRemoteData(this, address, paramJson, new PrdListHandler(2));
    }

    /**
     * 收藏或取消收藏商品
     */
    private void collect(String product_sku, boolean is_collect) {
        CollectFactory collectFactory = new CollectFactory();
        collectFactory.setProductSku(product_sku);
        String address;
        // is_collect true means the item is already liked, so the unlike endpoint is called with
        // type 8; false calls like with type 7.
        if (is_collect) {
            address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_UNLIKE);
            RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(8));
        } else {
            address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_LIKE);
            RestManager.requestRemoteData(this, address, collectFactory.create(), new CollectHandler(7));
        }
    }

    @Override
    public void initView() {
        Intent it = getIntent();
        title_prodattr = it.getStringExtra("title_prodattr");
        keyword = it.getStringExtra("keyword");
        title_prodattr_value = it.getStringExtra("title_prodattr_value");
        link_params = it.getStringExtra("link_params");
        // Sizes chosen by the caller replace the selection list; fillFiltView at the end of
        // initView then checks the matching boxes.
        if (it.hasExtra("filtBeanSize")) {
            postFiltBean.selections.size = it.getStringArrayListExtra("filtBeanSize");
        }
        txtNotDateHint = (TextView) findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) findViewById(R.id.btnRestart);
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        btnFilt = (FrameLayout) findViewById(R.id.btnFilt);
        gridProduct = (PullToRefreshGridView) findViewById(R.id.gridProduct);
        rlNotDateLayout = (LinearLayout) findViewById(R.id.rlNotDateLayout);
        llSize = (LinearLayout) findViewById(R.id.llSize);

        btnBack.setVisibility(View.VISIBLE);
        btnFilt.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        btnFilt.setOnClickListener(this);

        gridProduct.setOnRefreshListener(this);
        // BOTH enables pull-down refresh and pull-up paging.
        gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
        productListAdapter = new SearchProductListAdapter(this);
        gridProduct.setAdapter(productListAdapter);
        gridProduct.setOnItemClickListener(productItemClickListener);
        final EditText editSearch = (EditText) findViewById(R.id.editSearch);
        editSearch.setHint("品牌、类型、特色、材质、SKU");
        editSearch.setVisibility(View.VISIBLE);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter with blank text only shows a toast; otherwise the trimmed text becomes the
                // keyword and page 1 is requested. Returning false leaves the key to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (editSearch.getText().toString().trim().length() == 0) {
                        ToastUtil.showMessage("请输入关键字");
                    } else {
                        keyword = editSearch.getText().toString().trim();
                        page = 1;
                        showLoading();
                        getPrdList();
                    }
                }
                return false;
            }
        });
        // Built after the views are bound and after the intent sizes have been applied.
        fillFiltView();
    }

    @Override
    public void updateView() {
        // Reloads with the current page value, not page 1, when the product_details_update flag is
        // true.
        if (TXShareFileUtil.getInstance().getBoolean("product_details_update", false)) {
            getPrdList();
        }
    }

    /**
     * 更新没有数据时的UI
     */
    private void showNoDataLayout() {
        // Either an empty list or an empty adapter shows the no-data layout.
        if (productList.size() == 0 || productListAdapter.getCount() == 0) {
            gridProduct.setVisibility(View.GONE);
            rlNotDateLayout.setVisibility(View.VISIBLE);
        } else {
            gridProduct.setVisibility(View.VISIBLE);
            rlNotDateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        // A reply arriving with page 1 clears the list before adding results.
        page = 1;
        getPrdList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // For example, with totalPage 3 and page 3, page becomes 4; since 4 > 3 no request is
        // sent, and page stays at 4 until a refresh resets it.
        page = page + 1;
        if (page > totalPage) {
            // Disables pull-up. A page-1 reply sets the mode back to BOTH.
            gridProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The toast and onRefreshComplete run 200 ms later on this handler rather than inside
            // the refresh callback.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
                    gridProduct.onRefreshComplete();
                }
            }.sendEmptyMessageDelayed(0, 200);
            return;
        }
        getPrdList();
    }
}
