/*
 * Shows a paged grid of rentable items from the wear_right_away endpoint, filtered by a string
 * that starts as "c:" plus the region code and is replaced whenever the filter panel reports a
 * selection. onCreate builds the title bar, then init wires the views, adds the filter header,
 * requests delivery days and loads the first page. Paging state lives in page, old_page and bean:
 * the refresh listeners and the filter callback reset or advance it, and data() merges each
 * response into bean before handing its rows to DayNewAdapter. Delivery start dates are worked out
 * from the server's express days and order deadline, then stored in MyApplication and ColorAdapter
 * and broadcast with action "file_data". The address screen's result (request 66) recomputes these
 * dates, and the adapter toggles favorites at once, flipping them back if the server call fails.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.bean.NowToGoBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.fulldress.adapter.ColorAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.homepage.view.filter_panel.FilterHelp;
import com.solbevio.msparis.app.mine.activity.LabelSeleteAddressActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.wardrobe.selfview.SelectBagDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Anonymous Retrofit callbacks and view listeners read and write these fields directly, so paging
 * and filter state is shared across all of them.
 */
public class NowToGoActivity extends BaseActivity {
    /**
     * Grid that receives the inflated filter header from top() as a header view and is backed by
     * DayNewAdapter.
     */
    HeaderGridView daynew_list;
    private PullToRefreshView refresh;
    /**
     * Holds this activity for callbacks that need a Context or must call startActivityForResult.
     */
    NowToGoActivity context;
    DayNewAdapter adapter;
    ETitleBar titleBar;
    ImageView list_null;
    /**
     * Accumulated response across pages; null means the next successful response replaces it
     * instead of appending. Its row list is the same object given to the adapter through updata.
     */
    NowToGoBean bean;
    /**
     * One-based page index sent to the server; footer pulls raise it and failed requests lower it
     * again.
     */
    int page = 1;
    /**
     * Rows requested per call.
     */
    int page_size = 10;
    /**
     * Initial filter is built once, when the field is set, from the region code at that moment;
     * tag_select later replaces the whole string.
     */
    String filter = "c:" + MyApplication.region_code;
    /**
     * Page most recently requested; data() does nothing while it equals page, so repeated footer
     * triggers for one page send only one request. Setting it to -1 forces the next call through,
     * e.g. after a reset page is 1 and old_page is -1, so page 1 is fetched again.
     */
    int old_page = -1;
    /**
     * Start date made from today plus express days, without the deadline adjustment;
     * onActivityResult adds one day to it when past the deadline.
     */
    String star_date_base;
    int click_num = 0;
    /**
     * Both layouts are passed to FilterHelp: top_layout_small comes from the activity layout,
     * top_one from the inflated header.
     */
    LinearLayout top_layout_small;
    LinearLayout top_one;

    /**
     * Created in top() and unregistered in onDestroy.
     */
    FilterHelp filterHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_to_go);
        // Runs before init so it takes effect ahead of any request or view setup below.
        Eutil.setNULL();
        this.context = this;
        setTitleBar();
        // Exceptions of these three types from init are swallowed, so a failure leaves the screen
        // partly built instead of closing it.
        try {
            init();
        } catch (InflateException | NullPointerException | IllegalArgumentException e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where init failed before top() created the helper.
        if (filterHelp != null) {
            filterHelp.unRegisterReceiver();
        }
    }

    /**
     * Inflates the header row, hands it and the small top layout to FilterHelp, and attaches the
     * header to the grid.
     */
    private void top() {
        top_layout_small = (LinearLayout) findViewById(R.id.top_layout_small);
        View head = View.inflate(context, R.layout.top_one_linearlayout, null);
        top_one = (LinearLayout) head.findViewById(R.id.top_one);
        filterHelp = new FilterHelp();
        // The SelectListener replaces the filter and clears all paging state, so the next load
        // starts from page 1 with a fresh bean.
        filterHelp.addFilterPanel(4, context, findViewById(R.id.activity_all_day_new), daynew_list, null, top_one,
                top_layout_small, 1, "NowToGoActivity", new FilterHelp.SelectListener() {
                    @Override
                    public void tag_select(String filter) {
                        NowToGoActivity.this.filter = filter;
                        // Clearing bean makes the response replace the list; old_page -1 stops
                        // data() from skipping the call when page was already 1.
                        bean = null;
                        old_page = -1;
                        page = 1;
                        data();
                    }
                });
        // Added after addFilterPanel so top_one, found inside head, is already wired when the
        // header goes into the grid.
        daynew_list.addHeaderView(head);
    }


    /**
     * Order matters: views are looked up before top() uses daynew_list, the adapter starts with a
     * null list so getCount is 0, and listeners are set before the first data() call.
     */
    private void init() {
        list_null = (ImageView) findViewById(R.id.list_null);
        refresh = (PullToRefreshView) findViewById(R.id.refresh);
        daynew_list = (HeaderGridView) findViewById(R.id.daynew_list);
        top();
        // Starts the delivery-day request for the current region; its callback fills
        // star_date_base and the shared start date.
        setDays(MyApplication.cityName, MyApplication.region_code);
        adapter = new DayNewAdapter(context, null);
        daynew_list.setAdapter(adapter);
        setListener();
        data();
        // With no region code chosen, a dialog prompts for a delivery address; a false value in
        // the button callback leads to the address screen with request 66.
        if (MyApplication.region_code == null || "".equals(MyApplication.region_code)) {
            new Eutil().showCenterDialog(context, "", "为了能更好匹配出马上穿美衣，需要您选择收货地址", "取消", "选择收货地址", new Eutil.ButtonClickListener() {
                @Override
                public void onButtonClick(boolean is) {
                    if (!is) {
                        // Logged-in users first request the plans filter and only open the address
                        // screen when the status is "ok"; any other status shows the server's
                        // error message. Logged-out users go straight to the address screen.
                        if (MyApplication.isLogin) {
                            Eutil.show_base(dialog);
                            HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                                @Override
                                public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            Eutil.dismiss_base(dialog);
                                            PlansFilterBean.DataEntity infolists = response.body().getData();
                                            Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                            context.startActivityForResult(intent, 66);
                                        } else {
                                            Eutil.dismiss_base(dialog);
                                            ContentUtil.makeToast(context, response.body().getError().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                                    Eutil.dismiss_base(dialog);
                                    // Only failures whose text contains "timeout" produce a toast;
                                    // other failures just close the loading dialog.
                                    if (t != null && t.toString().contains("timeout")) {
                                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                            context.startActivityForResult(intent, 66);
                        }

                    }
                }
            });
        }
    }

    /**
     * Requests logistics days for region_code and, on an "ok" status, sets the start dates and
     * broadcasts them; the dialog is dismissed on both success and failure.
     */
    private void setDays(final String cityName, String region_code) {
        HttpServiceClient.getInstance().logisticsDay(region_code).enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        final DaysBean.DataEntity list = response.body().getData();
                        try {
                            //计算开始时间，并广播开始时间、结束时间
                            int show = (int) Eutil.getStrTime15(System.currentTimeMillis() + "");
                            // Base date is today, taken from the time in seconds, moved forward by
                            // express_days.
                            star_date_base = Eutil.getDateStr(Eutil.getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(list.getExpress_days()));
                            // At or past the deadline the start date gets one more day. With
                            // express_days 2 it is today plus 3, otherwise today plus 2.
                            if (show >= Integer.valueOf(list.getOrder_deadline())) {
                                MyApplication.STAR_TIME_DATE_NowToGo = Eutil.getDateStr(MyApplication.STAR_TIME_DATE_NowToGo, 1L);
                                MyApplication.STAR_TIME_DATE_NowToGo = Eutil.getDateStr(Eutil.getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(list.getExpress_days()) + 1);
                            } else {
                                MyApplication.STAR_TIME_DATE_NowToGo = Eutil.getDateStr(Eutil.getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(list.getExpress_days()));
                            }
                            // Display text combines the start date, a fixed five-day span and the
                            // city chosen for this screen.
                            ColorAdapter.now_to_go_Time = MyApplication.STAR_TIME_DATE_NowToGo + "   5天   " + MyApplication.cityName_now_to_go;
                            // Listeners for "file_data" receive value "date" and a two-element
                            // array holding the start date and MyApplication.END_TIME_DATE, which
                            // is read here but not computed.
                            Intent intent = new Intent();
                            intent.setAction("file_data");
                            intent.putExtra("value", "date");
                            intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE_NowToGo, MyApplication.END_TIME_DATE});
                            context.sendBroadcast(intent);
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                dialog.dismiss();
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Handles only request 66 from the address screen, whose "data" array is read as city name at
     * index 0, region code at 1 and order deadline at 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            // No result intent means nothing was chosen, so the dates stay as they are.
            if (data == null) {
                return;
            }
            String[] arr;
            arr = data.getStringArrayExtra("data");
            try {
                // A null or too-short array throws here, and the catch below skips every following
                // step.
                MyApplication.region_code_now_to_go = arr[1];
                MyApplication.cityName_now_to_go = arr[0];
                //计算开始时间，并广播开始时间、结束时间
                String date;
                // Same time-based value as in setDays, compared this time with the deadline
                // returned by the address screen.
                int i = (int) Eutil.getStrTime15(System.currentTimeMillis() + "");
                // Past the deadline, the start date is one day on from the unadjusted base date;
                // otherwise it is the base date.
                if (star_date_base == null) {
                    star_date_base = MyApplication.STAR_TIME_DATE_NowToGo;
                }
                // Example: base date D and a deadline already reached gives D plus one day;
                // otherwise D stays.
                if (i >= Integer.valueOf(arr[3])) {
                    date = Eutil.getDateStr(star_date_base, 1L);
                } else {
                    date = star_date_base;
                }
                MyApplication.STAR_TIME_DATE_NowToGo = date;
                // Keeps the display text in step with the new date and city.
                ColorAdapter.now_to_go_Time = date + "   5天   " + MyApplication.cityName_now_to_go;

                Intent intent = new Intent();
                intent.setAction("file_data");
                intent.putExtra("value", "date");
                intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE_NowToGo, MyApplication.END_TIME_DATE});
                // Broadcasts the same "file_data" message as setDays so filter listeners pick up
                // the new start date.
                context.sendBroadcast(intent);
            } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
            }
        }
    }

    /**
     * Loads the current page unless old_page already matches it, showing the loading dialog until
     * the callback runs.
     */
    private void data() {
        if (old_page != page) {
            old_page = page;
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().wear_right_away(0, MyApplication.token, filter, page, page_size).enqueue(new Callback<NowToGoBean>() {
                @Override
                public void onResponse(Call<NowToGoBean> call, Response<NowToGoBean> response) {
                    Eutil.dismiss_base(dialog);
                    // Called for every response so the pull-to-refresh header never stays stuck.
                    refresh.onHeaderRefreshComplete();
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // A null rows list becomes an empty one so the addAll and size calls below
                        // do not fail.
                        if (response.body().getData().getRows() == null) {
                            List<NowToGoBean.DataBean.RowsBean> rowsBeanList = new ArrayList<NowToGoBean.DataBean.RowsBean>();
                            response.body().getData().setRows(rowsBeanList);
                        }
                        // A non-null bean means a later page: its rows are appended to the
                        // existing list. Otherwise this response becomes bean.
                        if (bean != null) {
                            bean.getData().getRows().addAll(response.body().getData().getRows());
                            refresh.onFooterRefreshComplete();
                        } else {
                            bean = response.body();
                            refresh.onHeaderRefreshComplete();
                        }
                        list_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        if (response.body().getData().getRows().size() >= 10
                                || bean.getData().getRows().size() == 0
                                || bean.getData().getRows().size() <= 10) {
                            // An empty accumulated list swaps the grid for the list_null image,
                            // which can be tapped to choose an address.
                            if (bean.getData().getRows().size() == 0) {
                                //没有数据时显示空页面
                                list_null.setVisibility(View.VISIBLE);
                                refresh.setVisibility(View.GONE);
                            } else {
                                refresh.setFooter(true);
                            }
                        }
                        // Compares the server total with the rows accumulated so far, before
                        // nameless rows are pruned below. The footer loader stays enabled while
                        // the two differ and is disabled once they match. With a total of 23 and
                        // page_size 10, pages 1 and 2 give 10 and 20 rows, so loading continues;
                        // page 3 brings it to 23.
                        refresh.setFooter(response.body().getData().getTotal() != bean.getData().getRows().size());//自己算的数据和服务器给出的数据对比，判定是否还要刷新
                        // An empty list gets one placeholder row; getView hides rows that have no
                        // name.
                        if (bean.getData().getRows().size() == 0) {
                            bean.getData().getRows().add(new NowToGoBean.DataBean.RowsBean());
                        } else {
                            // Rows with a null or empty name are removed; k-- after each removal
                            // rechecks the index that the next row shifts into. Example: [A, "",
                            // "", B] removes at index 1 twice and leaves [A, B].
                            for (int k = 0; k < bean.getData().getRows().size(); k++) {
                                if (bean.getData().getRows().get(k).getName() == null || "".equals(bean.getData().getRows().get(k).getName())) {
                                    bean.getData().getRows().remove(k);
                                    k--;
                                }
                            }
                        }
                        Eutil.makeLog("size:" + bean.getData().getRows().size());
                        refresh.setVisibility(View.VISIBLE);

                        // Passes the very list bean holds, so the adapter and later appends share
                        // one list.
                        adapter.updata(bean.getData().getRows());
                    } else {
                        // On a failed or non-ok response the page goes back one, never below 1,
                        // and old_page is reset so the next footer pull retries the same page.
                        if (page > 1) {
                            page--;
                        }
                        old_page = -1;
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                }

                // Network failures get the same rollback as a non-ok response, plus a toast when
                // the failure text mentions a timeout.
                @Override
                public void onFailure(Call<NowToGoBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    if (page > 1) {
                        page--;
                    }
                    old_page = -1;
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });
        }
    }

    /**
     * Refreshes the bag icon each time the screen resumes, including on return from the bag
     * screen, but only for logged-in users.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isLogin) {
            initPackageSize();
        }
    }

    /**
     * The title bar shows full_gwc1 when cart, package and sale amounts are all zero, and full_gwc
     * otherwise.
     */
    private void initPackageSize() {
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (titleBar != null) {
                        if (response.body().getData().getCart_item_amount() == 0 && response.body().getData().getPackage_amount() == 0 && response.body().getData().getSale_item_amount() == 0) {
                            titleBar.setRightImageResource(R.mipmap.full_gwc1);
                        } else {
                            titleBar.setRightImageResource(R.mipmap.full_gwc);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    private void setListener() {
        // The footer loader starts enabled; data() later sets it from the server total.
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.setFooter(true);
                page = 1;
                bean = null;
                old_page = -1;
                data();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Page goes up before the request; if the request fails, data()'s callbacks lower
                // it again.
                page++;
                data();
            }
        });

        daynew_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the click position directly as an index into bean's rows and opens product
                // details with that row's mode id, its id as a string, and 0.
                Eutil.toProductDetailsActivity(bean.getData().getRows().get(i).getMode_id(), bean.getData().getRows().get(i).getId() + "", 0);
            }

        });
        // Tapping the empty-list image leads to the address screen; logged-in users first fetch
        // the plans filter, and when plans exist a SelectBagDialog appears whose click opens that
        // screen.
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin) {
                    Eutil.show_base(dialog);
                    HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                        @Override
                        public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    Eutil.dismiss_base(dialog);
                                    PlansFilterBean.DataEntity infolists = response.body().getData();
                                    // Without plans the address screen opens directly; either way
                                    // its result returns through request 66.
                                    if (infolists.getPlans() != null) {
                                        SelectBagDialog select_bag_dialog = new SelectBagDialog(context, new SelectBagDialog.OnClickListener() {
                                            @Override
                                            public void OnClick() {
                                                Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                                context.startActivityForResult(intent, 66);
                                            }

                                        }, response.body(), 1, 2);
                                        select_bag_dialog.show(findViewById(R.id.activity_all_day_new));
                                    } else {
                                        Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                        context.startActivityForResult(intent, 66);
                                    }
                                } else {
                                    Eutil.dismiss_base(dialog);
                                    ContentUtil.makeToast(context, response.body().getError().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                            if (t != null && t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                    context.startActivityForResult(intent, 66);
                }
            }
        });
    }

    /**
     * Sets up the title bar: the left icon finishes the screen, and the right icon opens the bag
     * screen with request 31.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("马上穿");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setRightImageResource(R.mipmap.full_gwc1);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bag screen opens only when AccountUtil.showLoginView returns false, and it
                // gets the extra "ShoppingBagActivity" set to "1".
                if (!AccountUtil.showLoginView(context)) {
                    Intent intent = new Intent(context, ShoppingBagActivityS.class);
                    intent.putExtra("ShoppingBagActivity", "1");
                    startActivityForResult(intent, 31);
                }
            }
        });
    }


    /**
     * Binds rows held by reference, so updata and in-place edits show after notifyDataSetChanged.
     * zan_position marks the row whose favorite icon animates when bound.
     */
    class DayNewAdapter extends BaseAdapter {

        /**
         * Index of the last row whose favorite icon was tapped; -1 means none.
         */
        private int zan_position = -1;
        Context context;
        private List<NowToGoBean.DataBean.RowsBean> mDatas;

        public DayNewAdapter(Context context, List<NowToGoBean.DataBean.RowsBean> datats) {
            this.context = context;
            this.mDatas = datats;
        }

        @Override
        public int getCount() {
            // A null list, as passed in init, counts as zero rows.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Called only for positions below getCount, so the list is non-null when it runs.
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches view lookups from item_daynew_all and is stored as the view's tag, so recycled
         * views skip findViewById.
         */
        private class ViewHolder {
            public ViewHolder(View view) {
                dots = (TextView) view.findViewById(R.id.dots);
                name = (TextView) view.findViewById(R.id.name);
                show_specifications = (TextView) view.findViewById(R.id.show_specifications);
                cover_image = (ImageView) view.findViewById(R.id.cover_image);
                type_id = (ImageView) view.findViewById(R.id.type_id);
                zan = (ImageView) view.findViewById(R.id.zan);
                limit_tag = (TextView) view.findViewById(R.id.limit_tag);
                limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
                type_richang = view.findViewById(R.id.type_richang);
                type_lifu = view.findViewById(R.id.type_lifu);
                rental_price = (TextView) view.findViewById(R.id.rental_price);
                market_price = (TextView) view.findViewById(R.id.market_price);
                getGetBottomLeftView = view.findViewById(R.id.item_sku_BottomLeftView);
                getBottomRightView = view.findViewById(R.id.item_sku_BottomRightView);
                getTopRightView = view.findViewById(R.id.item_sku_RightView);
                TopView = view.findViewById(R.id.item_sku_RightTopView);
                zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
                brand = (TextView) view.findViewById(R.id.brand);
                root_layout = (RelativeLayout) view.findViewById(R.id.root_layout);
            }

            TextView dots;
            TextView name;
            TextView show_specifications;
            ImageView cover_image;
            ImageView type_id;
            ImageView zan;
            TextView limit_tag;
            RelativeLayout limit_tag_layout;
            View type_richang;
            View type_lifu;
            TextView rental_price;
            TextView market_price;
            View getGetBottomLeftView;
            View getBottomRightView;
            View getTopRightView;
            View TopView;
            ImageView zuanshi;
            TextView brand;
            RelativeLayout root_layout;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                try {
                    // Inflation errors are logged and then rethrown unchanged.
                    convertView = View.inflate(context, R.layout.item_daynew_all, null);

                } catch (InflateException e) {
                    Eutil.makeLog("" + e.getMessage());
                    throw e;
                }
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Binding runs inside a NullPointerException catch; a row missing a field stops
            // binding there and leaves the recycled view's earlier content for the rest.
            if (mDatas.get(i) != null) {
                try {
                    // Rows with no name, including data()'s placeholder, are hidden by collapsing
                    // root_layout.
                    if (mDatas.get(i).getName() == null || "".equals(mDatas.get(i).getName())) {
                        viewHolder.root_layout.setVisibility(View.GONE);
                    } else {
                        viewHolder.root_layout.setVisibility(View.VISIBLE);
                        // Four edge views are toggled by position parity and by whether the row is
                        // last or second-to-last. For 5 rows: row 0 shows TopView and bottom-left,
                        // row 1 bottom-right, row 2 top-right and bottom-left, row 4 none. For 4
                        // rows: row 2 shows only top-right and row 3 none.
                        if (mDatas.size() == i + 1 && mDatas.size() % 2 == 1) {
                            viewHolder.getTopRightView.setVisibility(View.GONE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);
                        } else if (mDatas.size() % 2 == 0 && mDatas.size() == i + 1) {
                            viewHolder.getTopRightView.setVisibility(View.GONE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);
                        } else if (mDatas.size() % 2 == 0 && i == mDatas.size() - 2) {
                            viewHolder.getTopRightView.setVisibility(View.VISIBLE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);

                        } else if (i % 2 == 0) {
                            if (i == 0) {
                                viewHolder.getTopRightView.setVisibility(View.GONE);
                                viewHolder.TopView.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.getTopRightView.setVisibility(View.VISIBLE);
                                viewHolder.TopView.setVisibility(View.GONE);
                            }
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getTopRightView.setVisibility(View.GONE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.VISIBLE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);
                        }

                        // A null or empty limit tag hides its layout.
                        if (mDatas.get(i).getLimit_tag() == null || "".equals(mDatas.get(i).getLimit_tag())) {
                            viewHolder.limit_tag_layout.setVisibility(View.GONE);
                        } else {
                            viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                            String limit_tag = "";
                            int length = mDatas.get(i).getLimit_tag().length();
                            String value = mDatas.get(i).getLimit_tag();
                            ContentUtil.makeLog("lzz", "length:" + length);
                            // Lengths 2, 4 and 6 are split into two-character lines, so a
                            // 6-character tag becomes three lines. Any other length is shown as it is.
                            if (length == 2) {
                                limit_tag = value;
                            } else if (length == 4) {
                                limit_tag = value.substring(0, 2) + "\n" + value.substring(2, 4);
                            } else if (length == 6) {
                                limit_tag = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n"
                                        + value.substring(4, 6)
                                ;
                            } else {
                                limit_tag = value;
                            }
                            viewHolder.limit_tag.setText(limit_tag);
                        }
                        if (mDatas.get(i) != null) {
                            viewHolder.name.setText(mDatas.get(i).getBrand());
                            viewHolder.brand.setText(mDatas.get(i).getName());
                            viewHolder.show_specifications.setText(mDatas.get(i).getShow_specifications());
                            // The cover image is loaded through Eutil.glideImage; the text fields
                            // are filled from the row's brand, name and specifications.
                            Eutil.glideImage(context, mDatas.get(i).getCover_image(), viewHolder.cover_image, 1);
                            // Favorite state 0 shows icon_no; any other value shows icon_yes.
                            if (mDatas.get(i).getIs_favorite() == 0) {
                                viewHolder.zan.setImageResource(R.mipmap.icon_no);
                            } else {
                                viewHolder.zan.setImageResource(R.mipmap.icon_yes);
                            }
                            // mode id        1 代表 日租   2 代表 礼服出租
                            if (1 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_richang.setVisibility(View.VISIBLE);
                                viewHolder.type_lifu.setVisibility(View.GONE);
                                Eutil.showDiamonds(viewHolder.zuanshi, mDatas.get(i).getDots());
                                viewHolder.dots.setText("x" + mDatas.get(i).getDots());
                                // For mode 1 the reference price is blank when type_id is 1;
                                // otherwise it is the market price converted with fenToyuan and
                                // given a prefix.
                                viewHolder.market_price.setText(mDatas.get(i).getType_id() == 1 ? "" : "参考价:" + Eutil.fenToyuan(mDatas.get(i).getMarket_price() + ""));
                            } else if (2 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_richang.setVisibility(View.GONE);
                                viewHolder.type_lifu.setVisibility(View.VISIBLE);
                                // Mode 2 shows rental price per limit days, such as the converted
                                // price, a slash, then 4 and the day unit; other mode ids leave
                                // both type views as the recycled view had them.
                                viewHolder.rental_price.setText(Eutil.fenToyuan(mDatas.get(i).getRental_price() + "") + "/" + mDatas.get(i).getRental_limit_days() + "天");
                                viewHolder.market_price.setText("参考价:" + Eutil.fenToyuan(mDatas.get(i).getMarket_price() + ""));
                            }

                            // The type_id icon shows only for rows that have type 2 and mode 1.
                            if (2 == mDatas.get(i).getType_id() && 1 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_id.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.type_id.setVisibility(View.GONE);
                            }
                            // zan_position stays set after a tap, so this row animates each time
                            // it is rebound until another row's icon is tapped.
                            if (zan_position == i) {
                                Eutil.toBigThenSmallAnimation(viewHolder.zan);
                            }
                            viewHolder.zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Order matters: dianzan reads the current favorite state to
                                    // choose its endpoint, so it must run before the local flip
                                    // below, or it would call the opposite one.
                                    if (!AccountUtil.showLoginView(context)) {
                                        zan_position = i;
                                        dianzan(i, mDatas.get(i).getId() + "");
                                        if (1 == mDatas.get(i).getIs_favorite()) {
                                            mDatas.get(i).setIs_favorite(0);
                                        } else {
                                            mDatas.get(i).setIs_favorite(1);
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                } catch (NullPointerException e) {
                }

            }
            return convertView;
        }

        /**
         * Swaps in a new list reference and redraws; the caller keeps the same list and may keep
         * changing it.
         */
        public void updata(List<NowToGoBean.DataBean.RowsBean> datats) {
            this.mDatas = datats;
            notifyDataSetChanged();
        }

        /**
         * 点赞
         *
         * @param id
         */
        private void dianzan(final int position, String id) {
            Map<String, String> map = new Hashtable<String, String>();
            map.put("access_token", MyApplication.token);
            map.put("id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            // The row object is kept so the callbacks revert that exact item even if the list
            // changes meanwhile.
            final NowToGoBean.DataBean.RowsBean item = mDatas.get(position);
            // State 0 calls to_wish and any other value calls to_no_wish; the state is read before
            // onClick flips it.
            if (item.is_favorite == 0) {
                HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // An unsuccessful or non-ok reply flips the state back, undoing onClick's
                        // flip. Example: 0 becomes 1 on tap, the server rejects it, and it returns
                        // to 0.
                        if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                            if (1 == item.is_favorite) {
                                item.is_favorite = 0;
                            } else {
                                item.is_favorite = 1;
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Network failure applies the same revert, plus a toast when the failure
                        // text mentions a timeout.
                        if (1 == item.is_favorite) {
                            item.is_favorite = 0;
                        } else {
                            item.is_favorite = 1;
                        }
                        notifyDataSetChanged();
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
            } else {
                // Removing a favorite follows the same revert rules as adding one.
                HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                            if (1 == item.is_favorite) {
                                item.is_favorite = 0;
                            } else {
                                item.is_favorite = 1;
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        if (1 == item.is_favorite) {
                            item.is_favorite = 0;
                        } else {
                            item.is_favorite = 1;
                        }
                        notifyDataSetChanged();
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
            }
        }
    }
}
