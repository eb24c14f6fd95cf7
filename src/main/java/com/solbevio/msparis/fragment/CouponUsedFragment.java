/*
 * Shows a paged list of the account's used coupons and copies a coupon's code to the clipboard
 * when a row is tapped. initData makes the first request, pull-down restarts at page 1 and pull-up
 * asks for the next page, each through requestCouponList, which tags the request with type 53.
 * requestDataOk folds each matching reply into the shared coupons list. The fields page and
 * totalPage link every request to its reply. After page passes totalPage, pull-up stays disabled
 * until a pull-down.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.solbevio.msparis.adapter.CouponListAdapter;
import com.solbevio.msparis.bean.CouponListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetCouponFactory;
import com.solbevio.msparis.handler.CouponHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;

import java.util.ArrayList;

public class CouponUsedFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /*********************组件区*************************/
    private LinearLayout rlNotDateLayout;
    private TextView txtNotDateHint;
    private Button btnRestart;
    private PullToRefreshListView pullToRefreshListview;
    private CouponListAdapter couponListAdapter;

    /*********************变量*************************/
    private int page = 1; //页数
    /**
     * Page count from the latest successful reply. It stays 0 until a reply arrives, so an early
     * pull-up lands in the no-more-data branch.
     */
    private int totalPage; //总页数
    /**
     * Backing list given to the adapter and read by position in the row-click handler, so its
     * order has to match the visible rows.
     */
    public ArrayList<CouponListBean.Coupon> coupons = new ArrayList<>();

    @Override
    public void onClick(View v) {

    }

    /**
     * 处理消息事件
     *
     * @param httpResponseEvent
     * @param bean
     */
    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object bean) {
        // Runs for every reply, ahead of the type check, so the loading overlay and pull spinner
        // end no matter which request answered.
        hideLoading();
        pullToRefreshListview.onRefreshComplete();
        if (httpResponseEvent.requestType == 53) {
            CouponListBean couponListBean = (CouponListBean) bean;
            if (couponListBean.success == 1) {
                totalPage = couponListBean.data.pagination.page_count;
                // A reply for page 1 replaces the list, while later pages are appended.
                if (page == 1) {
                    coupons.clear();
                }
                // Ignores a reply for a page beyond the reported count. For example, page_count 0
                // with page 1 leaves the list cleared and empty, and the empty-state layout
                // appears.
                if (page <= totalPage) {
                    coupons.addAll(couponListBean.data.coupons);
                }
                couponListAdapter.setDataList(coupons);
                couponListAdapter.notifyDataSetChanged();
            } else {
                // Moves page back so the next pull-up retries it. For example, a refused page 2
                // sets page to 1, and the next pull-up asks for 2 again. Page never drops below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showMessage(couponListBean.meta.error_message);
            }
            // Shows the empty-state layout instead of the list whenever the adapter has no rows,
            // whether the reply succeeded or was refused.
            if (couponListAdapter.getCount() == 0) {
                pullToRefreshListview.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
            } else {
                pullToRefreshListview.setVisibility(View.VISIBLE);
                rlNotDateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // A failed pull or load-more ends its refresh, and a failed load-more gives its page back.
        page = listRequestFailed(pullToRefreshListview, httpResponseEvent.requestType == 53, page);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_coupon_used, null);
    }

    @Override
    protected void initView() {
        rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
        pullToRefreshListview = (PullToRefreshListView) baseMainView.findViewById(R.id.pullToRefreshListview);
        txtNotDateHint.setText("暂无信息");
        // Only the hint is shown in the empty state, with no retry button.
        btnRestart.setVisibility(View.GONE);
        // BOTH allows pull-down refresh and pull-up paging. It is narrowed to PULL_FROM_START once
        // the last page is passed, and restored on pull-down.
        pullToRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Passing (false, true) selects only the bottom loading layout, so these labels belong to
        // the load-more footer.
        pullToRefreshListview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_footer_pull_loading));
        pullToRefreshListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_footer_loading));
        pullToRefreshListview.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_footer_release_loading));
        pullToRefreshListview.setOnRefreshListener(this);
        couponListAdapter = new CouponListAdapter(mCurrentActivity);
        pullToRefreshListview.getRefreshableView().setAdapter(couponListAdapter);
        pullToRefreshListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An exception here, for instance a position with no coupon behind it, is printed,
                // and the tap has no other effect.
                try {
                    ClipboardManager cm = (ClipboardManager) mCurrentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 列表带有下拉头部，位置需减一
                    ClipData mClipData = ClipData.newPlainText("text", coupons.get(position - 1).code);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showMessage("已将优惠券代码复制到系统粘贴板");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponList() {
        GetCouponFactory factory = new GetCouponFactory();
        // The query string holds the current page and the "used" filter. Handler id 53 is what
        // requestDataOk and requestDataError check for.
        factory.setPage(page);
        factory.setType("used");
        String getUrlParams = factory.getUrlWithQueryString(Constants.URL_ACCOUNT_COUPON);
        RestManager.requestRemoteDataByGet(
                mCurrentActivity, getUrlParams, factory.create(),
                new CouponHandler(53));
    }


    @Override
    public void initData() {
        // The overlay remains until requestDataOk calls hideLoading.
        showLoadingAndStay();
        requestCouponList();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullToRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Going back to page 1 makes requestDataOk clear the list before adding the fresh rows.
        page = 1;
        requestCouponList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page is incremented before the request, and a refused reply undoes it in requestDataOk.
        page++;
        // For example, with totalPage 2 and page at 2, a pull-up makes page 3, so no request goes
        // out and the tip is shown. Page remains above totalPage until a pull-down resets it.
        if (page > totalPage) {
            pullToRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            //在200ms后刷新完成
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
                    pullToRefreshListview.onRefreshComplete();
                }
            };
            handler.sendEmptyMessageDelayed(0, 200);
        } else {
            requestCouponList();
        }
    }
}
