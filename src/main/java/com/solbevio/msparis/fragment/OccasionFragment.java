/*
 * Shows a pull-to-refresh list of occasion groups fetched by a GET request, and opens a filtered
 * product list when an available occasion is tapped. initData and a pull-down both call
 * getOccasionList. The response, tagged 3, arrives in requestDataOk, which stops the refresh
 * animation and gives the items to the adapter. The adapter is built with this fragment, and
 * onClick reads each tapped view's tag as "group#occasion" to find the matching entry in listBean.
 */
package com.solbevio.msparis.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.adapter.OccasionAdapter;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.OccasionBean;
import com.solbevio.msparis.bean.OccasionListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetOccasionListFactory;
import com.solbevio.msparis.handler.OccasionListHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OccasionFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private ArrayList<OccasionBean> occasionList = new ArrayList<OccasionBean>();
    private PullToRefreshListView lvViewOccasion;
    private OccasionAdapter occasionAdapter;
    private OccasionListBean listBean;
    private DcsBean dcsBean;

    /**
     * Starts Umeng page tracking under the same name that onPause ends, so each visible period is
     * counted once.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("occasionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("occasionFragment");
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_occasion, null);
    }

    @Override
    protected void initView() {
        dcsBean = new DcsBean();
        dcsBean.mid = "occasion";
        dcsBean.uiid = "occasionVC";
        dcsBean.msgid = "occasion_PV";
        dcsBean.msgval = "";
        // The page-view record is sent from initView rather than when data arrives.
        DataStatisticsUtils.returnData(dcsBean, getActivity());

        lvViewOccasion = (PullToRefreshListView) baseMainView
                .findViewById(R.id.gridViewOccasion);
        lvViewOccasion.setOnRefreshListener(this);
        occasionAdapter = new OccasionAdapter(this);
        lvViewOccasion.setAdapter(occasionAdapter);
    }

    @Override
    public void initData() {
        getOccasionList();
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getOccasionList();
    }

    /**
     * Pulling up does nothing; the whole list arrives in a single request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        int position, positionChid;
        // The analytics record is sent on every click, even when the tag has no "#" and no
        // navigation follows.
        dcsBean = new DcsBean();
        dcsBean.mid = "occasion";
        dcsBean.uiid = "occasionVC";
        dcsBean.msgid = "occasion_occasion";
        dcsBean.msgval = "";
        DataStatisticsUtils.returnData(dcsBean, getActivity());

        // The tag must be a String. A tag of "2#1" selects occasion 1 inside group 2.
        String strPosition = (String) v.getTag();
        if (strPosition.contains("#")) {
            boolean is_available = false;
            MobclickAgent.onEvent(mContext, "occasionClick");
            position = Integer.parseInt(strPosition.split("#")[0]);
            positionChid = Integer.parseInt(strPosition.split("#")[1]);
            Intent mIntent = new Intent();
            // A null listBean before the first load, an out-of-range index or a bad number lands
            // in the catch, leaving is_available false so nothing opens.
            try {
                mIntent.putExtra(
                        "title_prodattr_value",
                        listBean.data.items.get(position).occasions
                                .get(positionChid).link_params.title_prodattr_value);
                mIntent.putExtra(
                        "title_prodattr",
                        listBean.data.items.get(position).occasions
                                .get(positionChid).link_params.title_prodattr);
                if (listBean.data.items.get(position).occasions
                        .get(positionChid).is_available) {
                    is_available = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only occasions marked available open the product list; the others are silently
            // ignored.
            if (is_available) {
                mIntent.setClass(mContext, ProductListActivity.class);
                startActivity(mIntent);
            }
        }
    }

    @Override
    public void requestDataError(HttpResponseEvent event, String msg) {
        super.requestDataError(event, msg);
        // Stops the pull-down animation on failure as well, after the base class has handled the
        // error.
        lvViewOccasion.onRefreshComplete();
    }

    @Override
    public void requestDataOk(HttpResponseEvent event, Object parseData) {
        lvViewOccasion.onRefreshComplete();
        // 3 matches the tag given to OccasionListHandler in getOccasionList.
        if (event.requestType == 3) {
            listBean = (OccasionListBean) parseData;
            if (listBean.success == 1) {
                // The field is replaced by the response's list, not merged into the old one.
                occasionList = listBean.data.items;
                occasionAdapter.setDataList(occasionList);
                occasionAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMessage(listBean.meta.error_message);
            }
        }
    }

    private void getOccasionList() {
        GetOccasionListFactory factory = new GetOccasionListFactory();
        String url = factory
                .getUrlWithQueryString(Constants.URL_SORT_OCCASIONS);
        // Unlike the home request, this one is sent with the GET variant of RestManager.
        RestManager.requestRemoteDataByGet(mContext, url, factory.create(),
                new OccasionListHandler(3));
    }
}
