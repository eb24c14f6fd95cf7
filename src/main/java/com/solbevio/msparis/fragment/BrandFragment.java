/*
 * Shows the brand grid, requesting the designer brand list on start, on the retry button and on
 * every pull-down. Each successful response replaces the grid's contents. Responses come back
 * through BaseFragment.onEventMainThread, which calls requestDataOk for request type 6 or
 * requestDataError on failure, and both end the grid's refresh animation. An empty list swaps the
 * grid for the no-data layout. Tapping an available brand records an analytics event and opens
 * ProductListActivity with that brand's link parameters.
 */
package com.solbevio.msparis.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.adapter.BrandAdapter;
import com.solbevio.msparis.bean.BrandBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.BrandFactory;
import com.solbevio.msparis.handler.BrandHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrandFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridView>{
    /**
     * Reused for each analytics record: initView fills it for the page view, and the item click
     * listener replaces it on every tap.
     */
    private DcsBean dcsbean;
    private EditText editSearch;
    private ImageView imgClearEdit;//清空文本按钮
    private PullToRefreshGridView gvBrand;
    private BrandAdapter brandAdapter;
    /**
     * Created in initData before the first request; it holds only the items of the last successful
     * response.
     */
    private ArrayList<BrandBean.Brand> brandData;
    private LinearLayout lyBrandList;
    private LinearLayout rlNotDateLayout;
    private Button btnRestart;
    private TextView txtNotDateHint;

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; onPageStart here and onPageEnd in onPause must stay paired under
        // the same name.
        MobclickAgent.onPageStart("brandFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("brandFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClearEdit:
                editSearch.setText("");
                break;
            case R.id.btnRestart:
                // The retry button shows the loading view and repeats the list request.
                showLoadingAndStay();
                requestBrandList();
                break;
        }
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
        hideLoading();
        gvBrand.onRefreshComplete();
        // Type 6 is the tag given to BrandHandler in requestBrandList, so any other response only
        // stops the loading view and the refresh.
        if (6==httpResponseEvent.requestType) {
            BrandBean brandBeans=(BrandBean)object;
            // The list is replaced, not appended, because this grid has no paging.
            brandData.clear();
            brandData.addAll(brandBeans.data.items);
            brandAdapter.setDataList(brandData);
            // Visibility is chosen from the adapter count after setDataList, so an empty response
            // shows rlNotDateLayout instead of the grid.
            if (brandAdapter.getCount()==0){
                lyBrandList.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
            }else {
                lyBrandList.setVisibility(View.VISIBLE);
                rlNotDateLayout.setVisibility(View.GONE);
            }
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        super.requestDataError(httpResponseEvent, errmsg);
        // A failed pull-down ends its refresh too, so the spinner does not keep spinning.
        gvBrand.onRefreshComplete();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_brand, null);
    }

    @Override
    protected void initView() {
        dcsbean=new DcsBean();
        dcsbean.mid="designer";
        dcsbean.uiid="designerVC";
        dcsbean.msgid="designer_PV";
        dcsbean.msgval="";
        // Sends a page-view record each time the view is built.
        DataStatisticsUtils.returnData(dcsbean, getActivity());

        gvBrand = (PullToRefreshGridView) baseMainView.findViewById(R.id.gvBrand);
        editSearch = (EditText) baseMainView.findViewById(R.id.editSearch);
        imgClearEdit = (ImageView) baseMainView.findViewById(R.id.imgClearEdit);
        lyBrandList = (LinearLayout) baseMainView.findViewById(R.id.lyBrandList);
        rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);

        // Only pull-down is enabled, so onPullDownToRefresh is the refresh callback in use.
        gvBrand.setMode(PullToRefreshBase.Mode.PULL_FROM_START );
        gvBrand.setOnRefreshListener(this);
        brandAdapter = new BrandAdapter(this);
        gvBrand.setAdapter(brandAdapter);

        gvBrand.setOnItemClickListener(listviewBrandItemClickListener);
        btnRestart.setVisibility(View.VISIBLE);

        imgClearEdit.setOnClickListener(this);
        baseMainView.findViewById(R.id.btnRestart).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list must exist before requestBrandList runs, since requestDataOk clears and refills
        // it.
        brandData= new ArrayList<BrandBean.Brand>();
        showLoadingAndStay();
        requestBrandList();
    }

    private void requestBrandList(){
        BrandFactory factory = new BrandFactory();
        // BrandFactory builds both the query-string URL and the parameters passed to the GET; the
        // handler tag 6 is what requestDataOk matches.
        String url = factory.getUrlWithQueryString(Constants.URL_SORT_DESIGNERS);
        RestManager.requestRemoteDataByGet(mContext, url, factory.create(),
                new BrandHandler(6));
    }

    @Override
    public void updateView() {

    }

    private void showSeachBrandDialog() {
        // Mode-1 dialog whose confirm button dismisses it; its cancel callback is empty.
        final AlertDialog dialog = new AlertDialog(mCurrentActivity, R.style.alert_dialog);
        dialog.setMode(1);
        dialog.show();
        dialog.setMessage("\u8bf7\u641c\u7d22\u54c1\u724c\u540d\uff01");
        dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        dialog.setAlertDialogListener("\u53d6\u6d88", "\u786e\u5b9a",new AlertDialog.DialogInterface() {

            @Override
            public void OnOkClickListener() {
                dialog.dismiss();
            }

            @Override
            public void OnCancelClickListener() {

            }
        });
    }

    /**品牌*/
    private AdapterView.OnItemClickListener listviewBrandItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            MobclickAgent.onEvent(mContext, "designerClick");
            BrandBean.Brand brand = (BrandBean.Brand) brandAdapter.getItem(position);
            // A brand with is_available false ignores the tap, with no analytics record and no
            // navigation.
            if (brand.is_available) {
                dcsbean=new DcsBean();
                dcsbean.mid="designer";
                dcsbean.uiid="designerVC";
                dcsbean.msgid="designer_designer";
                // Example: a brand whose title_prodattr_value is X, tapped at position 4, gives
                // msgval designer:X, index4.
                dcsbean.msgval="designer:"+brand.link_params.title_prodattr_value+", index"+position;
                DataStatisticsUtils.returnData(dcsbean, getActivity());

                Intent intent = new Intent();
                intent.putExtra("title_prodattr_value", brand.link_params.title_prodattr_value);
                intent.putExtra("title_prodattr", brand.link_params.title_prodattr);
                intent.setClass(mContext, ProductListActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down repeats the same request, and requestDataOk or requestDataError completes the
        // refresh.
        requestBrandList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

    }
}
