/*
 * Hosts three wish-list pages in a ViewPager, with one text tab per page whose colours follow the
 * current page. Product ids waiting for removal sit in the static un_zanlist. unZan sends one
 * to_no_wish request per id and calls back once every reply has arrived. finish always runs unZan
 * without a callback, so pending removals go out when the screen closes. onCreate replaces the
 * list, so a new instance drops any ids left over from an earlier one.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.fragment.WishListAllFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心愿单（“我的”页打开，"num" 是打开哪一页）：日常 / 礼服 / 商城三页（WishListAllFragment 类型 "1" "2" "3"）。
 * 列表里取消收藏的商品先记在 un_zanlist，刷新列表或离开页面时才一起提交 to_no_wish（可以反悔）。
 */
public class WishListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 取消了收藏、还没提交的商品 id
     */
    public static List<Integer> un_zanlist = new ArrayList<>();

    public ViewPager my_wardrobe_vp;
    private TextView[] tabs;
    public WishListActivity INSTANCE;

    /**
     * unZan calls this once every request has answered, or straight away when there was nothing to
     * send.
     */
    public interface CallBack {
        void callBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // A fresh list per screen keeps ids from an earlier visit from being sent by this one.
        un_zanlist = new ArrayList<>();
        my_wardrobe_vp = (ViewPager) findViewById(R.id.my_wardrobe_vp);
        tabs = new TextView[]{(TextView) findViewById(R.id.wish_tab_0), (TextView) findViewById(R.id.wish_tab_1), (TextView) findViewById(R.id.wish_tab_2)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        // getItem returns these same instances, so each page keeps one fragment for the life of
        // the adapter.
        final Fragment[] fragments = {new WishListAllFragment("1"), new WishListAllFragment("2"), new WishListAllFragment("3")};
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild a page and
        // lose its state.
        my_wardrobe_vp.setOffscreenPageLimit(fragments.length - 1);
        my_wardrobe_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        my_wardrobe_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        int num = getIntent().getIntExtra("num", 0);
        // An out-of-range extra, such as 5 or -1, falls back to the first page.
        if (num < 0 || num >= fragments.length) {
            num = 0;
        }
        my_wardrobe_vp.setCurrentItem(num, false);
        // When num is 0 the pager is already on that page and onPageSelected does not fire, so the
        // tab colours are set directly.
        setTab(num);
    }

    private void setTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab is drawn dark grey and every other tab light grey.
            tabs[i].setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.wish_tab_0:
                my_wardrobe_vp.setCurrentItem(0);
                break;
            case R.id.wish_tab_1:
                my_wardrobe_vp.setCurrentItem(1);
                break;
            case R.id.wish_tab_2:
                my_wardrobe_vp.setCurrentItem(2);
                break;
        }
    }

    /**
     * 把 un_zanlist 里的商品都提交取消收藏，全部回来后清空并回调（callBack 可为 null）
     */
    public void unZan(final CallBack callBack) {
        // The shared list is copied and then cleared. Ids added while requests are in flight wait
        // for the next call instead of being sent twice.
        final List<Integer> ids = new ArrayList<>(un_zanlist);
        un_zanlist.clear();
        if (ids.isEmpty()) {
            if (callBack != null) {
                callBack.callBack();
            }
            return;
        }
        // A one-element array lets the anonymous callbacks count down a shared value. For example,
        // 3 ids start it at 3, and the callback fires when the third reply of any kind arrives.
        final int[] left = {ids.size()};
        for (final Integer id : ids) {
            Map<String, String> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("id", String.valueOf(id));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Only an ok reply updates the local liked state through Eutil.to_no_zan. A
                    // non-ok reply drops the id without putting it back in the list.
                    if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                        Eutil.to_no_zan(id);
                    }
                    done();
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure puts the id back in the list so the next unZan call sends
                    // it again.
                    un_zanlist.add(id);
                    done();
                }

                private void done() {
                    left[0]--;
                    if (left[0] == 0 && callBack != null) {
                        callBack.callBack();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // The removals are sent without waiting for replies. The enqueued calls carry on after the
        // screen has gone.
        unZan(null);
        // RESULT_OK is set on every close, including the back button, so the caller always
        // receives an ok result.
        setResult(RESULT_OK);
        super.finish();
    }
}
