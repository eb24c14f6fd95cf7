/*
 * Fetches a logistics record for the id and type passed in the launching Intent, then shows it in
 * a two-page pager whose tabs are restyled to follow the selected page. onCreate binds the views
 * and starts the request. Only an "ok" response builds the pages, hands the same response bean to
 * both fragments, attaches the tab and back listeners and picks the starting page. Until that
 * response arrives, the pager has no adapter and the tab and back_btn views have no click
 * listeners.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.fragment.ReLogisticsFragment;
import com.solbevio.msparis.app.mine.fragment.ReturnLogisticsFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//物流
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.logictisVp)
    CustomViewPager viewPager;
    @BindView(R.id.click_0)
            View click01;
    @BindView(R.id.bag_txt)
    TextView textView01;
    @BindView(R.id.line_bottom_0)
    View line01;
    @BindView(R.id.click_1)
            View click02;
    @BindView(R.id.cart_txt)
    TextView textView02;
    @BindView(R.id.line_bottom_1)
    View line02;

    /**
     * Holds this activity so the anonymous listeners and the request callback can pass it as a
     * Context.
     */
    private LogisticsActivity INSTANCE;
    private MyMainAdapter myMainAdapter;

    /**
     * Read from the "data" extra (default -1) and sent with type as the request parameters; type
     * (default 0) also takes part in choosing the starting page.
     */
    private int id;
    private int type;
    /**
     * Response bean, set only when the response status is "ok", and shared with both fragments.
     */
    private LogisticsBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        INSTANCE = this;
        id = getIntent().getIntExtra("data", -1);
        type = getIntent().getIntExtra("type", 0);
        initMerge();
    }

    private void initView() {
        ArrayList<Fragment> page_items = new ArrayList<>();

        page_items.add(new ReLogisticsFragment());
        page_items.add(new ReturnLogisticsFragment());

        // One Bundle serves both fragments, so both receive the same entity under the "data" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        page_items.get(0).setArguments(bundle);
        page_items.get(1).setArguments(bundle);

        myMainAdapter = new MyMainAdapter(getSupportFragmentManager(), page_items);
        // A limit equal to the page count (2) keeps both fragments alive while the other page is
        // shown.
        viewPager.setOffscreenPageLimit(page_items.size());
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(myMainAdapter);
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both tabs get the same colour, so only the bold typeface and the visible
                // underline mark the selected tab. Positions other than 0 and 1 change nothing.
                if (position == 0) {
                    textView01.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    textView02.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    textView01.setTypeface(Typeface.DEFAULT_BOLD);
                    textView02.setTypeface(Typeface.DEFAULT);
                    line01.setVisibility(View.VISIBLE);
                    line02.setVisibility(View.INVISIBLE);
                } else if (1 == position) {
                    textView01.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    textView02.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
                    textView01.setTypeface(Typeface.DEFAULT);
                    textView02.setTypeface(Typeface.DEFAULT_BOLD);
                    line01.setVisibility(View.INVISIBLE);
                    line02.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        click01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(0);
            }
        });
        click02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(1);
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMerge() {
        // The inherited dialog is shown before the request, and each callback dismisses it first,
        // whatever the outcome.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().logistics(MyApplication.token, id, type).enqueue(new Callback<LogisticsBean>() {
            @Override
            public void onResponse(Call<LogisticsBean> call, Response<LogisticsBean> response) {
                Eutil.dismiss_base(dialog);
                // A non-successful HTTP response only closes the dialog: no pages are built and no
                // message is shown.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        entity = response.body();
                        // initView must run before setSelectedItem because the pager needs its
                        // adapter before a page can be selected. The listeners are attached before
                        // the selection so that the page change reaches onPageSelected and
                        // restyles the tabs.
                        initView();
                        setListeners();
                        // Type 1 always opens the second page. Otherwise the rows' action values
                        // decide. With two or more rows, only rows 0 and 1 are checked, and either
                        // one having action 2 opens page 1. For example, actions [1, 2, 2] give
                        // page 1, while [1, 1, 2] give page 0 because the third row is never
                        // examined. With one row, its action alone decides. With no data or no
                        // rows, no page is set and the pager stays on its first page.
                        if (1 == type) {
                            setSelectedItem(1);
                        } else {
                            if (null != entity && null != entity.getData()) {
                                if (entity.getData().getRows().size() > 1) {
                                    if (2 == entity.getData().getRows().get(1).getAction() || 2 == entity.getData().getRows().get(0).getAction()) {
                                        setSelectedItem(1);
                                    } else {
                                        setSelectedItem(0);
                                    }
                                } else if (entity.getData().getRows().size() > 0) {
                                    if (2 == entity.getData().getRows().get(0).getAction()) {
                                        setSelectedItem(1);
                                    } else {
                                        setSelectedItem(0);
                                    }
                                }
                            }
                        }
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<LogisticsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose text contains "timeout" produce a toast; any other failure
                // just closes the dialog silently.
                if (null != t && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    public void setSelectedItem(int pos) {
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(pos, false);
    }
}
