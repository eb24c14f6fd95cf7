/*
 * Home tab that shows two image grids, dress and cloth, filled from one home_occasion request. Two
 * flags decide when to fetch: the static isRefresh, checked by onResume for logged-in users, and
 * isRefresh22, set on view creation and checked by lazyLoad; every reply and failure clears both.
 * A successful "ok" reply is kept in bean, handed to new adapters for both grids, and the
 * listeners are rewired. Dress clicks open FullDressActivity, while cloth clicks pass the item to
 * Eutil.setRefresh and switch the main tab.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OccasionBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 场合
 */
public class OccasionFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; onCreateView clears it, and a later onResume
     * fetches only if it has been set to true.
     */
    public static boolean isRefresh = false;
    private View view;
    OccasionBean bean;
    /**
     * True from view creation until the first reply or failure, so lazyLoad fetches at most once
     * per created view.
     */
    public boolean isRefresh22 = false;
    private PullToRefreshView refresh;
    GridView dress, cloth;
    ImageView list_null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No request is made here; loading waits for lazyLoad or for onResume with isRefresh set.
        view = View.inflate(getActivity(), R.layout.fragment_occasion, null);
        isRefresh = false;
        isRefresh22 = true;
        setID();
        Eutil.onEvent(getActivity(),"BTN_HOME_TAB_OCCASION");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both login and the static flag are needed; otherwise resuming keeps the current grids.
        if (MyApplication.isLogin) {
            if (isRefresh) {
                init();
            }
        }
    }

    /**
     * 初始化方法刷新页面
     */
    private void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().home_occasion().enqueue(new Callback<OccasionBean>() {
            @Override
            public void onResponse(Call<OccasionBean> call, Response<OccasionBean> response) {
                isRefresh = false;
                isRefresh22 = false;
                // Called before the status check, so the pull indicator stops for every HTTP
                // reply, ok or not.
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    bean = response.body();
                    // Each load builds new adapters rather than calling updata, and each grid's
                    // height is then recomputed from its new children.
                    dress.setAdapter(new DressAdapter(response.body().getData().getDress()));
                    ListUtils.setGridViewHeightBasedOnChildren(dress, 3);
                    cloth.setAdapter(new ClothAdapter(response.body().getData().getCloth()));
                    ListUtils.setGridViewHeightBasedOnChildren(cloth, 3);
                    // Runs after every successful load and replaces the previous listeners. Clicks
                    // read bean, which holds the latest "ok" reply.
                    setListener();
                } else {
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<OccasionBean> call, Throwable t) {
                isRefresh = false;
                isRefresh22 = false;
                Eutil.dismiss_base(dialog);
                ContentUtil.makeLog("OccasionFragment", t.toString());
                refresh.onHeaderRefreshComplete();
                // The busy toast is shown only when the failure text contains "timeout".
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * fragment懒加载
     */
    @Override
    protected void lazyLoad() {
        // Fetches only while isRefresh22 is still true. Because the header listener is set only
        // after the first "ok" reply, pull-to-refresh does nothing until one load has succeeded.
        Eutil.onEvent(getActivity(),"BTN_HOME_TAB_SPECIAL");
        if (isRefresh22) {
            init();
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // The footer is turned off; only the header pull reloads, by calling init() again.
        refresh.setFooter(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                init();
            }
        });
        dress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics event carries the clicked dress's occasion id and name.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("occasionId",bean.getData().getDress().get(position).getId());
                map.put("name",bean.getData().getDress().get(position).getName());
                MobclickAgent.onEvent(MyApplication.getApp(),"BTN_HOME_GO_OCCASION_INFORMAL_DRESS",map);

                // The "data" extra is a two-element array of category id and id, and "name"
                // carries the display name.
                getActivity().startActivity(new Intent(getActivity(), FullDressActivity.class)
                        .putExtra("data", new String[]{bean.getData().getDress().get(position).getCategory_id() + "", bean.getData().getDress().get(position).getId() + ""})
                        .putExtra("name", bean.getData().getDress().get(position).getName() + ""));
            }
        });
        cloth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("occasionId","" + bean.getData().getCloth().get(position).getId());
                map.put("name","" + bean.getData().getCloth().get(position).getName());
                MobclickAgent.onEvent(MyApplication.getApp(),"BTN_HOME_OCCASION_GO_FORMAL_DRESS",map);

                // No activity is started here; category id, id and name go to Eutil.setRefresh,
                // then main tab 3 is selected to show them.
                Eutil.setRefresh(new String[]{bean.getData().getCloth().get(position).getCategory_id() + "", bean.getData().getCloth().get(position).getId() + "", bean.getData().getCloth().get(position).getName() + ""});
                Eutil.setMainTab(3);
            }
        });
        // Header scroll changes are received but ignored.
        refresh.setOnHeaderScrollListener(new PullToRefreshView.OnHeaderScrollListener() {
            @Override
            public void onHeaderSroll(boolean is_show) {
            }
        });
    }


    /**
     * 设置id
     */
    private void setID() {
        dress = (GridView) view.findViewById(R.id.dress);
        cloth = (GridView) view.findViewById(R.id.cloth);
        refresh = (PullToRefreshView) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);
        // The empty image starts visible; init() never hides it.
        list_null.setVisibility(View.VISIBLE);
    }

    /**
     * 适配器
     */
    public class DressAdapter extends BaseAdapter {
        private List<OccasionBean.DataBean.DressBean> data_dress;

        public DressAdapter(List<OccasionBean.DataBean.DressBean> dress) {
            this.data_dress = dress;
        }

        public void updata(List<OccasionBean.DataBean.DressBean> dress) {
            data_dress = dress;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data_dress != null ? data_dress.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data_dress.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) throws InflateException, NullPointerException {
            ViewHolder viewholder = null;
            // The item layout is inflated only when no view is recycled; the holder is stored in
            // the view's tag, so reused views just get a new image.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_changhe, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            ExclusiveUtils.setImageUrl(viewholder.image_src,data_dress.get(position).getImage(), -100);
            return convertView;
        }

        private class ViewHolder {
            SimpleDraweeView image_src;

            public ViewHolder(View v) {
                image_src = (SimpleDraweeView) v.findViewById(R.id.image_src);
            }
        }
    }

    /**
     * Same structure as DressAdapter, but over the cloth items, using the same item layout.
     */
    public class ClothAdapter extends BaseAdapter {
        private List<OccasionBean.DataBean.ClothBean> data_cloth;

        public ClothAdapter(List<OccasionBean.DataBean.ClothBean> dress) {
            this.data_cloth = dress;
        }

        public void updata(List<OccasionBean.DataBean.ClothBean> dress) {
            data_cloth = dress;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data_cloth != null ? data_cloth.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data_cloth.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) throws InflateException, NullPointerException {
            ViewHolder viewholder = null;
            // As in DressAdapter, recycled views reuse the holder in their tag, and only the image
            // URL is rebound.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_changhe, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            ExclusiveUtils.setImageUrl(viewholder.image_src,data_cloth.get(position).getImage(), -100);
            return convertView;
        }

        private class ViewHolder {
            SimpleDraweeView image_src;

            public ViewHolder(View v) {
                image_src = (SimpleDraweeView) v.findViewById(R.id.image_src);
            }
        }
    }
}
