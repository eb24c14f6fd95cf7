/*
 * Lists the user's expired coupons page by page in a pull-to-refresh list. Pull-down reloads page
 * 1, pull-up asks for the next page until totalPage is passed, and each response of request type
 * 52 either replaces or extends the coupons list. page and totalPage are shared by the request,
 * response and error paths, so a failed or rejected load-more steps page back by one. Tapping a
 * row copies that coupon's code to the system clipboard.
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

public class CouponTimeoutFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * page is the page last asked for, starting at 1; totalPage is the page_count of the latest
     * successful response and stays 0 until one arrives.
     */
    private int page=1,totalPage;
    private Button btnRestart;
    private CouponListAdapter couponListAdapter;
    private LinearLayout rlNotDateLayout;
    private PullToRefreshListView couponTimeoutListview;
    private TextView txtNotDateHint;
    /**
     * Backing list for the adapter; the click listener reads it directly to copy a code.
     */
    public ArrayList<CouponListBean.Coupon> coupons=new ArrayList<CouponListBean.Coupon>();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestDataOk(HttpResponseEvent event, Object object) {
        hideLoading();
        couponTimeoutListview.onRefreshComplete();
        if (52 == event.requestType) {
            CouponListBean couponListBean = (CouponListBean) object;
            // A success value other than 1 is a failure reported inside a 200 response.
            if (couponListBean.success == 1) {
                totalPage=couponListBean.data.pagination.page_count;
                // Page 1 means a first load or a pull-down, so earlier pages are dropped before
                // adding.
                if (page == 1) {
                    coupons.clear();
                }
                // Example: with page_count 2, page 2 appends its coupons; with page_count 0 on
                // page 1, the list is cleared, nothing is added and the no-data layout appears.
                if (page <= totalPage){
                    coupons.addAll(couponListBean.data.coupons);
                }
                couponListAdapter.setDataList(coupons);
                couponListAdapter.notifyDataSetChanged();
            } else {
                // A rejected load-more steps back so the next pull-up retries the same page.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showMessage(couponListBean.meta.error_message);
            }
            // Runs after both success and rejection, so a rejected first load with nothing listed
            // shows the no-data layout.
            if (couponListAdapter.getCount()==0){
                couponTimeoutListview.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
            }else {
                couponTimeoutListview.setVisibility(View.VISIBLE);
                rlNotDateLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // A failed pull or load-more ends its refresh, and a failed load-more gives its page back.
        page = listRequestFailed(couponTimeoutListview, httpResponseEvent.requestType == 52, page);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_coupon_timeout, null);
    }

    @Override
    protected void initView() {
        rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);

        couponTimeoutListview= (PullToRefreshListView) baseMainView.findViewById(R.id.couponTimeoutListview);
        txtNotDateHint.setText("\u6682\u65e0\u4fe1\u606f");
        btnRestart.setVisibility(View.GONE);
        // BOTH enables pull-down and pull-up; the three labels below are set only on the end-side
        // loading layout used by pull-up.
        couponTimeoutListview.setMode(PullToRefreshBase.Mode.BOTH);
        couponTimeoutListview.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.list_footer_pull_loading));
        couponTimeoutListview.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(R.string.list_footer_loading));
        couponTimeoutListview.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getString(R.string.list_footer_release_loading));
        couponTimeoutListview.setOnRefreshListener(this);
        couponListAdapter = new CouponListAdapter(mCurrentActivity);
        couponTimeoutListview.getRefreshableView().setAdapter(couponListAdapter);
        couponTimeoutListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ClipboardManager cm = (ClipboardManager)mCurrentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The list index is position minus one, so the first coupon sits at position
                    // 1; any exception here, such as an index outside the list, is caught and only
                    // printed.
                    ClipData clip = ClipData.newPlainText("text",coupons.get(position-1).code);
                    cm.setPrimaryClip(clip);
                    ToastUtil.showMessage("\u5df2\u5c06\u4f18\u60e0\u5238\u4ee3\u7801\u590d\u5236\u5230\u7cfb\u7edf\u7c98\u8d34\u677f");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestCouponList() {
        GetCouponFactory factory = new GetCouponFactory();
        factory.setPage(page);
        // The type expired selects this list's coupons; page comes from the shared field, so
        // callers set it before calling.
        factory.setType("expired");
        String url = factory.getUrlWithQueryString(Constants.URL_ACCOUNT_COUPON);
        RestManager.requestRemoteDataByGet(mCurrentActivity, url, factory.create(),
                new CouponHandler(52));
    }

    @Override
    public void initData() {
        showLoadingAndStay();
        requestCouponList();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Re-enables pull-up, which onPullUpToRefresh turns off once the last page has been
        // passed.
        couponTimeoutListview.setMode(PullToRefreshBase.Mode.BOTH);
        page = 1;
        requestCouponList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the check. With totalPage 3, a pull-up from page 3 makes it 4,
        // turns pull-up off and leaves page at 4 until a pull-down sets it back to 1.
        page++;
        if (page>totalPage){
            couponTimeoutListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // No request is made, so the refresh is ended from a Handler 200 ms later, together
            // with the no-more-data toast.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
                    couponTimeoutListview.onRefreshComplete();
                }
            }.sendEmptyMessageDelayed(0, 200);
        }else {
            requestCouponList();
        }
    }
}
