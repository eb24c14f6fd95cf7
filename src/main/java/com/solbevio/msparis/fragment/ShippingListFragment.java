/*
 * Shows a paged list of products fetched from a remote queue endpoint, opens a product's details
 * on tap and deletes a product after a confirmation dialog. List requests are tagged 15 and delete
 * requests 16, and both results come back through requestDataOk or requestDataError, which branch
 * on that tag. The fields page, totalPage and productList are shared by the pull-to-refresh
 * callbacks, the response handlers and updateView. A successful list load clears the stored
 * "is_shipping_data_changed" flag, and updateView reloads from page 1 whenever that flag is set.
 * Each reload resets page to 1 and the list mode to BOTH before requesting.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.adapter.MyShippingListAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.ShippingListProductBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.DeleteMyShippingListFactory;
import com.solbevio.msparis.factory.MyShippingListFactory;
import com.solbevio.msparis.handler.DeleteMyShippingHandler;
import com.solbevio.msparis.handler.MyShippingListHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

public class ShippingListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
    private PullToRefreshListView listProduct;
    private LinearLayout rlNotDateLayout;
    private TextView txtNotDateHint;
    private Button btnRestart;
    private MyShippingListAdapter myShopOrderAdapter;
    private ArrayList<ShippingListProductBean.ShippingRoot> productList = new ArrayList<>();
    /**
     * One-based page to request next. A pull-up raises it, a failed list request lowers it, and
     * every reload resets it to 1.
     */
    private int page = 1;
    /**
     * Page count from the last successful list response. It is 0 before any load, so a pull-up at
     * that point makes page 2, which is past it, and only shows the no-more-data toast.
     */
    private int totalPage;
    /**
     * Row index taken from the delete button's tag and read again when the dialog's OK is tapped.
     */
    private int currentCheckPosition;

    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Intent intent = new Intent();
            // List positions are one ahead of productList indexes, so position 1 opens the sku of
            // productList item 0.
            intent.putExtra("sku", productList.get(arg2 - 1).product.sku);
            intent.setClass(mContext, ProductDetailsActivity.class);
            startActivity(intent);
        }
    };
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteProduct:
                // The tag is cast to Integer, so the button must carry its row index as an
                // Integer.
                currentCheckPosition = (Integer) v.getTag();
                final AlertDialog deleteProduct = new AlertDialog(mContext, R.style.alert_dialog);
                deleteProduct.setMode(0);
                deleteProduct.show();
                deleteProduct.setMessage("确定删除该商品？");
                deleteProduct.setTitle("温馨提示");
                deleteProduct.setAlertDialogListener("取消", "确定", new AlertDialog.DialogInterface() {
                    @Override
                    public void OnOkClickListener() {
                        deleteProduct.dismiss();
                        // The sku comes from the position recorded when the dialog opened, so the
                        // request carries that row's product.
                        DeleteShippingProduct(productList.get(currentCheckPosition).product.sku);
                    }

                    @Override
                    public void OnCancelClickListener() {
                        deleteProduct.dismiss();
                    }
                });
                break;
            case R.id.btnRestart:
                // Requests whatever page currently holds, not necessarily page 1.
                showLoadingAndStay();
                requestMyShippingList();
                break;
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // Undoes the pull-up increment so the next pull-up asks for the same page again. For
        // example, a failed page 3 sets page to 2, and the next pull-up requests 3. Page 1 is
        // never lowered.
        if (httpResponseEvent.requestType == 15 && page > 1) {
            page--;
        }
        // Ends the refresh indicator on failure as well, or the list would keep showing the
        // loading state.
        listProduct.onRefreshComplete();
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        listProduct.onRefreshComplete();
        if (httpResponseEvent.requestType == 15) {
            ShippingListProductBean productListBean = (ShippingListProductBean) evt;
            if (productListBean.success == 1) {
                // Clears the flag so the next updateView does not reload a list that is already
                // current.
                TXShareFileUtil.getInstance().putBoolean("is_shipping_data_changed", false);
                totalPage = productListBean.pagination.page_count;
                // Page 1 replaces the list and later pages append to it. If page exceeds the new
                // page count, the response is not added.
                if (page == 1) {
                    productList.clear();
                }
                if (page <= totalPage) {
                    productList.addAll(productListBean.data);
                }

                myShopOrderAdapter.setDataList(productList);
                myShopOrderAdapter.notifyDataSetChanged();
                // The empty state is chosen from the whole accumulated list, not from this page's
                // data alone.
                if (productList.size() == 0) {
                    rlNotDateLayout.setVisibility(View.VISIBLE);
                    txtNotDateHint.setText("还没有添加商品呢~\n快去逛逛！");
                } else {
                    rlNotDateLayout.setVisibility(View.GONE);
                }
            } else {
                // Same rollback as in requestDataError, so a rejected page can be requested again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showMessage(productListBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 16) {  //删除商品
            BaseBean baseBean = (BaseBean) evt;
            if (baseBean.success == 1) {
                // productList is not changed here. The reload below rebuilds it from page 1, which
                // is what removes the deleted item.
                myShopOrderAdapter.notifyDataSetChanged();
                ToastUtil.showMessage("删除成功");
                // Reloads from page 1.
                page = 1;
                // Restores pulling from both ends, which onPullUpToRefresh may have narrowed to
                // PULL_FROM_START after the last page.
                listProduct.setMode(PullToRefreshBase.Mode.BOTH);
                requestMyShippingList();
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        }
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_select, null);
    }

    @Override
    protected void initView() {
        listProduct = (PullToRefreshListView) baseMainView.findViewById(R.id.listProduct);
        rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
        //添加刷新
        listProduct.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_footer_pull_loading));
        listProduct.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_footer_loading));
        listProduct.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_footer_release_loading));
        listProduct.setOnRefreshListener(this);
        // Both pull directions start enabled: pulling down reloads page 1 and pulling up fetches
        // the next page.
        listProduct.setMode(PullToRefreshBase.Mode.BOTH);

        myShopOrderAdapter = new MyShippingListAdapter(this);
        listProduct.setAdapter(myShopOrderAdapter);
        listProduct.setOnItemClickListener(productItemClickListener);
    }

    @Override
    public void initData() {
        // Loads only when a non-empty access token is stored. Without one, updateView shows the
        // login prompt instead.
        if (!TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
            requestMyShippingList();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onEventMainThread(Object evt) {
        super.onEventMainThread(evt);
        // Integer events carry codes: 11 only redraws the rows, and 24 reloads from page 1 with
        // pulling from both ends enabled.
        if (evt instanceof Integer) {
            int request_code = (Integer) evt;
            if (request_code == 11) {
                // The adapter is null until initView runs, so it is checked before redrawing.
                if (myShopOrderAdapter != null) {
                    myShopOrderAdapter.notifyDataSetChanged();
                }
            } else if (request_code == 24) {
                page = 1;
                listProduct.setMode(PullToRefreshBase.Mode.BOTH);
                requestMyShippingList();
            }
        }
    }

    /**
     * 请求待发货的商品列表
     */
    private void requestMyShippingList() {
        MyShippingListFactory myShippingListFactory = new MyShippingListFactory();
        // Sends the current value of page, so callers set it before calling.
        myShippingListFactory.setPage(page);
        String address = myShippingListFactory.getUrlWithQueryString(Constants.URL_PROD_QUEQE_LIST);
        // Tag 15 is the value that requestDataOk and requestDataError test to recognise list
        // responses.
        RestManager.requestRemoteData(mCurrentActivity, address, myShippingListFactory.create(), new MyShippingListHandler(15));
    }

    /**
     * 删除待发货的商品
     */
    private void DeleteShippingProduct(String product_sku) {
        DeleteMyShippingListFactory deleteShippingFactory = new DeleteMyShippingListFactory();
        deleteShippingFactory.setProductSku(product_sku);
        String address = deleteShippingFactory.getUrlWithQueryString(Constants.URL_PROD_QUEUE_DEL);
        // Tag 16 routes the result to the delete branch of requestDataOk.
        RestManager.requestRemoteData(mCurrentActivity, address, deleteShippingFactory.create(), new DeleteMyShippingHandler(16));
    }

    /**
     * 更新界面
     */
    @Override
    public void updateView() {
        // Redraws with the current productList before deciding which empty-state message applies.
        myShopOrderAdapter.notifyDataSetChanged();
        // With no stored token, the restart button becomes a login launcher, and its listener is
        // replaced each time this branch runs.
        if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
            rlNotDateLayout.setVisibility(View.VISIBLE);
            btnRestart.setVisibility(View.VISIBLE);
            txtNotDateHint.setText("您还没有登录，请先登录！");
            btnRestart.setText("立刻登录");
            btnRestart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mCurrentActivity, LoginActivity.class));
                }
            });
        } else {
            btnRestart.setVisibility(View.GONE);
            if (productList.size() == 0) {
                rlNotDateLayout.setVisibility(View.VISIBLE);
                txtNotDateHint.setText("还没有添加商品呢~\n快去逛逛！");
            } else {
                rlNotDateLayout.setVisibility(View.GONE);
            }
            // Another screen can set this flag. It triggers a full reload from page 1, and the
            // flag is cleared once that load succeeds.
            boolean is_data_changed = TXShareFileUtil.getInstance().getBoolean("is_shipping_data_changed", false);
            if(is_data_changed){
                page = 1;
                listProduct.setMode(PullToRefreshBase.Mode.BOTH);
                requestMyShippingList();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        listProduct.setMode(PullToRefreshBase.Mode.BOTH);
        requestMyShippingList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter moves past the last page before the check. For example, with totalPage 3 and
        // page 3, it becomes 4 and no request is sent. Only a reload from page 1 resets it.
        page++;
        if (page > totalPage) {
            // Turns off pull-up so no further pages are requested until a reload restores BOTH.
            listProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Posts the toast and the end of the refresh 200 ms later instead of running them
            // inside this callback.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
                    listProduct.onRefreshComplete();
                }
            }.sendEmptyMessageDelayed(0, 200);
        } else {
            // Requests the incremented page, and a failure rolls page back by one.
            requestMyShippingList();
        }
    }
}
