/*
 * Shows a paged list of the account's unused coupons and copies a coupon's code to the clipboard
 * when a row is tapped. initData sends the first request, pull-down restarts at page 1 and pull-up
 * asks for the next page, all through requestCouponList, which tags each request with type 51.
 * requestDataOk merges each matching reply into the shared coupons list. The fields page and
 * totalPage tie each request to its reply. Once page passes totalPage, pull-up is switched off
 * until the next pull-down.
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

public class CouponUnuseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /*********************组件区*************************/
    private LinearLayout rlNotDateLayout;
    private TextView txtNotDateHint;
    private Button btnRestart;
    private PullToRefreshListView unuseCouponListview;
    private CouponListAdapter couponListAdapter;

    /*********************变量*************************/
    private int page = 1; //页数
    /**
     * Page count from the latest successful reply. It is 0 until the first reply arrives, so a
     * pull-up before then goes straight to the no-more-data branch.
     */
    private int totalPage; //总页数
    /**
     * Backing list handed to the adapter and read by the row-click handler by position, so its
     * order must match the rows shown.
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
        // Runs for every reply, before the type check, so the loading overlay and any pull spinner
        // end whatever request this was.
        hideLoading();
        unuseCouponListview.onRefreshComplete();
        if (httpResponseEvent.requestType == 51) {
            CouponListBean couponListBean = (CouponListBean) bean;
            if (couponListBean.success == 1) {
                totalPage = couponListBean.data.pagination.page_count;
                // A page-1 reply replaces the list, and later pages append to it.
                if (page == 1) {
                    coupons.clear();
                }
                // Skips a reply for a page past the reported count. For example, page_count 0 on
                // page 1 leaves the list cleared and empty, which then brings up the empty-state
                // layout.
                if (page <= totalPage) {
                    coupons.addAll(couponListBean.data.coupons);
                }
                couponListAdapter.setDataList(coupons);
                couponListAdapter.notifyDataSetChanged();
            } else {
                // Steps back so the next pull-up asks for the same page again. For example, a
                // refused page 3 sets page to 2, and the next pull-up requests 3 again. Page is
                // never lowered below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showMessage(couponListBean.meta.error_message);
            }
            // Swaps the list for the empty-state layout whenever the adapter holds no rows, after
            // a success or a refusal alike.
            if (couponListAdapter.getCount() == 0) {
                unuseCouponListview.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
            } else {
                unuseCouponListview.setVisibility(View.VISIBLE);
                rlNotDateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // A failed pull or load-more ends its refresh, and a failed load-more gives its page back.
        page = listRequestFailed(unuseCouponListview, httpResponseEvent.requestType == 51, page);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_coupon_unuse, null);
    }

    @Override
    protected void initView() {
        rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
        unuseCouponListview = (PullToRefreshListView) baseMainView.findViewById(R.id.unuseCouponListview);
        txtNotDateHint.setText("暂无信息");
        // The empty state here shows only a hint, with no retry button.
        btnRestart.setVisibility(View.GONE);
        // BOTH enables pull-down refresh and pull-up paging. onPullUpToRefresh narrows this to
        // PULL_FROM_START after the last page, and onPullDownToRefresh restores it.
        unuseCouponListview.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments (false, true) pick only the bottom loading layout, so these labels apply
        // to the load-more footer alone.
        unuseCouponListview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_footer_pull_loading));
        unuseCouponListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_footer_loading));
        unuseCouponListview.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_footer_release_loading));
        unuseCouponListview.setOnRefreshListener(this);
        couponListAdapter = new CouponListAdapter(mCurrentActivity);
        unuseCouponListview.getRefreshableView().setAdapter(couponListAdapter);
        unuseCouponListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception here, such as a position with no matching coupon, is printed, and
                // the tap does nothing else.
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
        // The query string carries the current page and the "unused" filter. The handler id 51 is
        // the value requestDataOk and requestDataError match on.
        factory.setPage(page);
        factory.setType("unused");
        String getUrlParams = factory.getUrlWithQueryString(Constants.URL_ACCOUNT_COUPON);
        RestManager.requestRemoteDataByGet(
                mCurrentActivity, getUrlParams, factory.create(),
                new CouponHandler(51));
    }


    @Override
    public void initData() {
        // The overlay stays up until requestDataOk hides it.
        showLoadingAndStay();
        requestCouponList();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        unuseCouponListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Restarting at page 1 makes requestDataOk clear the list before refilling it.
        page = 1;
        requestCouponList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page is raised before the request is sent, and a refused reply lowers it again in
        // requestDataOk.
        page++;
        // For example, with totalPage 3 and page at 3, a pull-up makes page 4, so no request is
        // sent and the tip is shown instead. Page stays past totalPage until a pull-down resets
        // it.
        if (page > totalPage) {
            unuseCouponListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            //在200ms后刷新完成
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
                    unuseCouponListview.onRefreshComplete();
                }
            };
            handler.sendEmptyMessageDelayed(0, 200);
        } else {
            requestCouponList();
        }
    }
}
