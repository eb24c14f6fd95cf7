/*
 * Shows a paged grid of clothing items for the buyer's current receiving region, with a filter
 * panel as the grid header, pull-down reload, pull-up paging and favorite toggling per item.
 * onCreate reads the mode from the intent, registers ZanReceiver, builds the title bar and then
 * runs init, which wires the filter panel, requests delivery days through setDays and attaches the
 * adapter and refresh listeners. With no region code it shows a placeholder and sends the user to
 * LabelSeleteAddressActivity under request code 66, whose result stores the region and calls
 * setDays again. data() is the only list loader; it runs from the filter selection callback and
 * the two pull listeners, all sharing the fields filter, page, page_size and bean. bean collects
 * rows across pages, and the same row list is handed to DayNewAdapter, so adapter taps and
 * ZanReceiver broadcasts change the objects the grid draws.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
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
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.adapter.ColorAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.homepage.view.filter_panel.FilterHelp;
import com.solbevio.msparis.app.mine.activity.LabelSeleteAddressActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HourGoActivity extends BaseActivity {

    /**
     * Holds this activity so anonymous callbacks can start activities, send broadcasts and show
     * dialogs through it, and so it can be passed to FilterHelp and the adapter.
     */
    HourGoActivity context;
    /**
     * The grid receives the filter header from top() and the adapter from init; FilterHelp is also
     * given it as the view to watch.
     */
    HeaderGridView daynew_list;
    /**
     * 顶部筛选栏布局
     */
    LinearLayout top_one, top_layout_small;
    /**
     * Created and registered in onCreate before init runs, and unregistered in onDestroy, so it is
     * set for the whole life of the activity.
     */
    ZanReceiver zanReceiver;

    //缺省页面
    ImageView list_null;
    /**
     * Pull-down runs the header listener, pull-up the footer listener; setFooter(true/false)
     * decides whether pulling up loads more, and the onXxxRefreshComplete calls end the spinner
     * for each direction.
     */
    private PullToRefreshView refresh;

    ETitleBar titleBar;
    FilterHelp filterHelp;
    DayNewAdapter adapter;
    /**
     * Accumulated list response; null means the next successful load replaces it, non-null means
     * the next load is appended to its row list. The row list inside it is the exact list the
     * adapter shows.
     */
    NowToGoBean bean;
    /**
     * Sent to the server as the first argument of wear_right_away and used by setTitleBar to pick
     * the title; the intent default is 1 when no "type" extra is given.
     */
    public int type;//0：马上穿 其他：在架美衣
    /**
     * One-based page number; the footer listener raises it before requesting, and a failed or
     * non-ok response lowers it again so the same page is retried next time.
     */
    int page = 1;
    /**
     * A response with fewer rows than this turns the footer off, which is how the end of the list
     * is detected.
     */
    int page_size = 10;
    /**
     * Starts as the bare prefix; top() appends the current region code, and a filter panel
     * selection replaces the whole string with the panel's tags.
     */
    String filter = "c:";
    int click_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode must be read before setTitleBar, since the title depends on it, and the
        // receiver is registered before init so it exists when onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_go);
        type= getIntent().getIntExtra("type",1);
        context = this;
        registerReceiver();
        setTitleBar();

        // Inflate, null and argument exceptions from init are swallowed, so a failure leaves the
        // screen as far as init got rather than closing it.
        try {
            init();
        } catch (InflateException | NullPointerException | IllegalArgumentException e) {
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the receiver registration, the held response, and the
        // FilterHelp receivers.
        super.onDestroy();
        //注销广播
        unregisterReceiver(zanReceiver);
        //内存优化
        MemoryReleaseUtil.memoryRelease(bean);
        // filterHelp is only created inside top(), so it stays null when init fails before
        // reaching it; the check keeps onDestroy from throwing in that case.
        if (filterHelp != null) {
            filterHelp.unRegisterReceiver();
        }

    }



    /**
     * 注册通知
     */
    private void registerReceiver() {
        // The action string is the only link to senders elsewhere in the app; any broadcast with
        // exactly this action reaches ZanReceiver.
        zanReceiver = new ZanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(zanReceiver, filter);
    }

    /**
     * 初始化顶部筛选
     */
    private void top() {
        // Builds the default filter from the region code before the panel exists, so a load
        // triggered before any selection still uses the current region.
        filter = "c:" + MyApplication.region_code_now_to_go;

        top_layout_small = (LinearLayout) findViewById(R.id.top_layout_small);
        // The header is inflated without a parent; its top_one row hosts the filter panel and the
        // whole header is added to the grid only after the panel is attached.
        View head = View.inflate(context, R.layout.top_one_linearlayout, null);
        top_one = (LinearLayout) head.findViewById(R.id.top_one);

        filterHelp = new FilterHelp();
        // The class name passed last matches the "className" extra that setDays puts on its
        // "file_data" broadcast; the remaining numeric arguments are handed to FilterHelp as they
        // stand.
        filterHelp.addFilterPanel(4, context, context.findViewById(R.id.activity_all_day_new),
                //要监听的 不能为空
                daynew_list,
                null,
                //放置过滤器的大布局
                top_one,
                //放置过滤器logo布局
                top_layout_small,
                1,
                "HourGoActivity", new FilterHelp.SelectListener() {
                    @Override
                    public void tag_select(String tags) {
                        // A new selection starts over: footer re-enabled, page back to 1 and bean
                        // cleared, so data() replaces the grid instead of appending to the old
                        // filter's rows.
                        filter = tags;
                        refresh.setFooter(true);
                        page = 1;
                        bean = null;
                        data();

                    }
                });
        // Adding the header here, after addFilterPanel, means the grid already holds the panel
        // views when it first lays out.
        daynew_list.addHeaderView(head);

    }

    /**
     * 初始化页面
     */
    private void init() {
        //缺省页面
        list_null = (ImageView) findViewById(R.id.list_null);

        // refresh and daynew_list have to be looked up before top(), since top passes the grid to
        // FilterHelp and the selection callback uses refresh.
        refresh = (PullToRefreshView) findViewById(R.id.refresh);
        daynew_list = (HeaderGridView) findViewById(R.id.daynew_list);
        top();
        /**
         * 得到上新日期
         */
        setDays(MyApplication.cityName_now_to_go, MyApplication.region_code_now_to_go);

        // The adapter starts with a null list; getCount then returns 0 until data() supplies rows
        // through updata.
        adapter = new DayNewAdapter(context, null);
        daynew_list.setAdapter(adapter);
        //设置监听
        setListener();

        //当前收货地址 为空 检查系统是否有地址，跳转到筛选地址
        if ("".equals(MyApplication.region_code_now_to_go)) {

            //显示缺省页面
            list_null.setVisibility(View.VISIBLE);
            // The dialog is shown only when the region code is empty; only a false result from its
            // callback leads to the address picker, any other result just closes it.
            new Eutil().showCenterDialog(context, "", "请先选择收货地址，更多在架美衣随心换穿", "取消", "确定", new Eutil.ButtonClickListener() {
                @Override
                public void onButtonClick(boolean is) {
                    if (!is) {
                        //已登录直接请求 系统地址列表
                        if (MyApplication.isLogin) {
                            // A logged-in user first triggers the filter request; the picker opens
                            // only when that reply has status "ok", otherwise the server's error
                            // message is shown as a toast.
                            Eutil.show_base(dialog);
                            HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                                @Override
                                public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            Eutil.dismiss_base(dialog);
                                            response.body().getData();
                                            Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                            // Request code 66 is the one onActivityResult checks
                                            // to read the chosen address.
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
                                    // other failures just dismiss the dialog.
                                    if (t != null && t.toString().contains("timeout"))
                                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                }
                            });

                        } else {
                            //未登录直接打开页面
                            Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                            // Without login the picker opens at once, with no request first.
                            context.startActivityForResult(intent, 66);
                        }
                    }

                }
            });

        }
    }


    /**
     * 得到上新日期
     */
    private void setDays(String cityName, String region_code) {
        // Asks the server for delivery days of a region and turns them into the start date of the
        // list. If the value Eutil.getStrTime15 derives from now is at or past order_deadline, one
        // extra day is added: with express_days "2", a request before the deadline gives a start
        // two days after today, after it three days. The cityName argument is not read; the text
        // uses MyApplication.cityName_now_to_go.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().logisticsDay(region_code).enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        DaysBean.DataEntity dataEntity = response.body().getData();

                        try {
                            // Integer.valueOf throws NumberFormatException for a non-numeric
                            // deadline or day count; the catch below then leaves the start date
                            // unchanged and sends no broadcast.
                            if ((Eutil.getStrTime15(System.currentTimeMillis() + "") >= Integer.valueOf(dataEntity.getOrder_deadline()))) {
                                //过了下单截止时间，多加一天
                                MyApplication.STAR_TIME_DATE_NowToGo = Eutil.getDateStr(Eutil.getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()) + 1);
                            } else {
                                MyApplication.STAR_TIME_DATE_NowToGo = Eutil.getDateStr(Eutil.getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()));
                            }
                            // The start date, a fixed span label and the city are joined into a
                            // static field on ColorAdapter, so code outside this activity can read
                            // the same text.
                            ColorAdapter.now_to_go_Time = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_NowToGo) + "   5天   " + MyApplication.cityName_now_to_go;
                            Intent intent = new Intent();
                            // The broadcast carries the start and end dates as a two-element
                            // array; its "className" extra equals the name given to FilterHelp in
                            // top(), which lets receivers tell which screen sent it.
                            intent.setAction("file_data");
                            intent.putExtra("value", "date");
                            intent.putExtra("mode_id", 1);
                            intent.putExtra("className", "HourGoActivity");
                            intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE_NowToGo, MyApplication.END_TIME_DATE});
                            context.sendBroadcast(intent);

                        } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                // The dialog is dismissed on failure as on success, so it never stays up after a
                // finished request.
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout"))
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects the picker to return a string array under "data" holding the city name first and
        // the region code second.
        super.onActivityResult(requestCode, resultCode, data);
        //筛选地址 页面
        if (requestCode == 66 && null != data) {

            // A null array raises NullPointerException and an array shorter than two raises
            // ArrayIndexOutOfBoundsException at the first arr[1]; both are caught before anything
            // is stored, so the old region stays in place.
            String[] arr = data.getStringArrayExtra("data");
            try {
                // The region code is saved both in memory and through TXShareFileUtil before
                // setDays runs, so the new dates are fetched for the new region; the city name is
                // saved after that call.
                MyApplication.region_code_now_to_go = arr[1];//收货地区码
                TXShareFileUtil.getInstance().putString("region_code_now_to_go", arr[1]);
                MyApplication.cityName_now_to_go = arr[0];//收货地区名
                setDays(arr[0], arr[1]);
                TXShareFileUtil.getInstance().putString("cityName_now_to_go", arr[0]);
            } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {

            }
        }
    }


    /**
     * 加载商品列表
     */
    private void data() {
        // With an empty region code no request is sent and the grid is left as it is.
        if (!"".equals(MyApplication.region_code_now_to_go)) {
            Eutil.show_base(dialog);
            // Sends the mode, token, current filter and paging values; the response decides both
            // the rows and whether more pages exist.
            HttpServiceClient.getInstance().wear_right_away(type, MyApplication.token, filter, page, page_size).enqueue(new Callback<NowToGoBean>() {
                @Override
                public void onResponse(Call<NowToGoBean> call, Response<NowToGoBean> response) {
                    Eutil.dismiss_base(dialog);
                    // The header spinner is ended before the status is checked, so a pull-down
                    // always stops spinning once a reply arrives.
                    refresh.onHeaderRefreshComplete();
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {


                        // A null row list is replaced by an empty one so the size and addAll calls
                        // below work on every successful reply.
                        if (response.body().getData().getRows() == null) {
                            List<NowToGoBean.DataBean.RowsBean> rowsBeanList = new ArrayList<NowToGoBean.DataBean.RowsBean>();
                            response.body().getData().setRows(rowsBeanList);
                        }
                        // A non-null bean means this reply is a further page: its rows are
                        // appended to the list the adapter already holds. Otherwise the reply
                        // becomes the new bean.
                        if (bean != null) {
                            bean.getData().getRows().addAll(response.body().getData().getRows());
                            refresh.onFooterRefreshComplete();
                        } else {
                            bean = response.body();
                            refresh.onHeaderRefreshComplete();
                        }
                        list_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);

                        // This branch is taken whenever the accumulated list has at most ten rows
                        // or the new page has at least ten; an empty list shows the placeholder,
                        // any other list turns the footer on.
                        if ((response.body().getData().getRows().size() >= 10) || (bean.getData().getRows().size() == 0) || bean.getData().getRows().size() <= 10) {
                            if (bean.getData().getRows().size() == 0) {
                                list_null.setVisibility(View.VISIBLE);
                            } else {
                                refresh.setFooter(true);
                            }
                        }

                        // Footer on while the server's total differs from the rows held; for
                        // example total 30 with 20 rows held keeps paging open.
                        if (response.body().getData().getTotal() != bean.getData().getRows().size()) {
                            refresh.setFooter(true);
                        }
                        // Checked last, so it overrides the two checks above: a page of 4 rows
                        // with page_size 10 turns the footer off even if the total still differs.
                        if (response.body().getData().getRows().size() < page_size) {
                            refresh.setFooter(false);
                        }

                        // An empty result gets one new, empty RowsBean so the adapter still has a
                        // row; getView hides any row whose name is null or empty, leaving the
                        // placeholder image as the visible content.
                        if (bean.getData().getRows().size() == 0) {
                            bean.getData().getRows().add(new NowToGoBean.DataBean.RowsBean());
                        } else {
                            //过滤掉名称为空的数据
                            for (int k = 0; k < bean.getData().getRows().size(); k++) {
                                if (bean.getData().getRows().get(k).getName() == null || "".equals(bean.getData().getRows().get(k).getName())) {
                                    bean.getData().getRows().remove(k);
                                    k--;
                                }
                            }
                        }

                        Eutil.makeLog("size:" + bean.getData().getRows().size());
                        refresh.setVisibility(View.VISIBLE);
                        // The adapter receives the bean's own list, so later appends and
                        // ZanReceiver changes reach the grid after a notify.
                        adapter.updata(bean.getData().getRows());
                    } else {
                        // A non-ok reply undoes the page step taken by the footer listener; the
                        // page>1 guard keeps page at 1 or more, so the next pull-up asks for the
                        // same page again.
                        if (page > 1) {
                            page--;
                        }
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<NowToGoBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    // Same rollback as a non-ok reply, plus ending both spinners since it is
                    // unknown which pull started the request.
                    if (page > 1) {
                        page--;
                    }
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                    if (t != null && t.toString().contains("timeout"))
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hands the title bar to Rutil.isHaveMallClothes each time the activity comes back to the
        // foreground.
        Rutil.isHaveMallClothes(titleBar);
    }


    /**
     * 购物袋数量
     */
    private void initPackageSize() {
        // Picks the right title bar icon from the bag counts: full_gwc1 when cart, package and
        // sale amounts are all zero, full_gwc otherwise. Nothing changes on a non-ok reply or when
        // titleBar is null.
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (titleBar != null) {
                        if (response.body().getData().getCart_item_amount() == 0
                                && response.body().getData().getPackage_amount() == 0
                                && response.body().getData().getSale_item_amount() == 0) {
                            titleBar.setRightImageResource(R.mipmap.full_gwc1);
                        } else {
                            titleBar.setRightImageResource(R.mipmap.full_gwc);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                if (t != null && t.toString().contains("timeout"))
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {

        // Loading more is enabled from the start. In this class the footer is only turned off
        // when a page comes back with fewer rows than page_size.
        refresh.setFooter(true);
        // Pull-down reloads from scratch with the same reset as a filter selection: footer on,
        // first page, bean cleared.
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.setFooter(true);
                page = 1;
                bean = null;
                data();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // page is raised before the request; data() lowers it again if the load fails.
                page++;
                data();
            }
        });


        // Tapping the placeholder runs the same address flow as the dialog in init, ending in the
        // picker under request code 66.
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin) {
                    Eutil.show_base(dialog);
                    // The picker opens only on status "ok"; an error status shows the server
                    // message and leaves the user on this screen.
                    HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                        @Override
                        public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    Eutil.dismiss_base(dialog);
                                    response.body().getData();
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
                            if (t != null && t.toString().contains("timeout"))
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    });

                } else {
                    //未登录直接打开页面
                    Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                    context.startActivityForResult(intent, 66);
                }
            }
        });


    }


    /**
     * 初始化标题栏
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // Mode 0 gets one title and every other mode the other, matching the meaning noted on the
        // type field.
        if (type == 0) {
            titleBar.setTitle("马上穿");
        } else {
            titleBar.setTitle("在架美衣");
        }

        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        // The bag icon starts as full_gwc1, the same icon initPackageSize uses when all counts are
        // zero.
        titleBar.setRightImageResource(R.mipmap.full_gwc1);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                finish();

            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bag page opens only when AccountUtil.showLoginView returns false; request
                // code 31 is not handled in onActivityResult here.
                if (!AccountUtil.showLoginView(context)) {
                    Intent intent = new Intent(context, ShoppingBagActivityS.class);
                    intent.putExtra("ShoppingBagActivity", "1");
                    startActivityForResult(intent, 31);
                }
            }
        });

    }

    /**
     * Grid adapter over the row list from data(); it keeps the list reference it is given, so
     * changes made elsewhere to that list show up on the next notifyDataSetChanged.
     */
    class DayNewAdapter extends BaseAdapter {

        Context context;
        private List<NowToGoBean.DataBean.RowsBean> mDatas;


        public DayNewAdapter(Context context, List<NowToGoBean.DataBean.RowsBean> datats) {
            this.context = context;
            mDatas = datats;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which covers the time between creation and the first
            // updata.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            // No null check here; it is only reached for positions below getCount.
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Index of the last favorite tap, or -1 for none; while it matches a position, each bind
         * of that position plays the icon animation, until another tap moves it.
         */
        private int zan_position = -1;


        /**
         * 刷新
         *
         * @param datats
         */
        public void updata(List<NowToGoBean.DataBean.RowsBean> datats) {
            // Replaces the reference rather than copying, then redraws every visible cell.
            mDatas = datats;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                try {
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
            // Rows with no name, such as the empty row data() adds for an empty result, hide the
            // whole cell.
            if (mDatas.get(i) != null) {
                try {
                    if (mDatas.get(i).getName() == null || "".equals(mDatas.get(i).getName())) {
                        viewHolder.root_layout.setVisibility(View.GONE);
                    } else {
                        viewHolder.root_layout.setVisibility(View.VISIBLE);
                        /**
                         * 显示边框
                         */
                        if ((mDatas.size() == (i + 1)) && mDatas.size() % 2 == 1) {
                            viewHolder.getTopRightView.setVisibility(View.GONE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);
                        } else if ((mDatas.size() % 2 == 0) && mDatas.size() == (i + 1)) {
                            viewHolder.getTopRightView.setVisibility(View.GONE);
                            viewHolder.TopView.setVisibility(View.GONE);
                            viewHolder.getBottomRightView.setVisibility(View.GONE);
                            viewHolder.getGetBottomLeftView.setVisibility(View.GONE);
                        } else if ((mDatas.size() % 2 == 0) && i == mDatas.size() - 2) {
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
                        if (mDatas.get(i).getLimit_tag() == null || "".equals(mDatas.get(i).getLimit_tag())) {
                            viewHolder.limit_tag_layout.setVisibility(View.GONE);
                        } else {
                            viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                            String tagValue = "";

                            // Tags of 2, 4 or 6 characters are split into lines of two, e.g.
                            // "ABCD" becomes "AB\nCD". Any other length is shown as it is.
                            int length = mDatas.get(i).getLimit_tag().length();
                            String value = mDatas.get(i).getLimit_tag();
                            ContentUtil.makeLog("lzz", "length:" + length);
                            if (length == 2) {
                                tagValue = value;
                            } else if (length == 4) {
                                tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4);
                            } else if (length == 6) {
                                tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                            } else {
                                tagValue = value;
                            }
                            viewHolder.limit_tag.setText(tagValue);
                        }

                        if (mDatas.get(i) != null) {
                            /**
                             * 名称 品牌 ...
                             */
                            viewHolder.name.setText(mDatas.get(i).getBrand());
                            viewHolder.brand.setText(mDatas.get(i).getName());
                            viewHolder.show_specifications.setText(mDatas.get(i).getShow_specifications());
                            Eutil.glideImage(context, mDatas.get(i).getCover_image(), viewHolder.cover_image, 1);

                            /**
                             * 切换点赞和取消点赞
                             */
                            if (mDatas.get(i).getIs_favorite() == 0) {
                                viewHolder.zan.setImageResource(R.mipmap.icon_no);
                            } else {
                                viewHolder.zan.setImageResource(R.mipmap.icon_yes);
                            }
                            /**
                             * 切换日常/礼服
                             */
                            if (1 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_richang.setVisibility(View.VISIBLE);
                                viewHolder.type_lifu.setVisibility(View.GONE);
                                Eutil.showDiamonds(viewHolder.zuanshi, mDatas.get(i).getDots());
                                viewHolder.dots.setText("x" + mDatas.get(i).getDots());
                                viewHolder.market_price.setText((mDatas.get(i).getType_id() == 1) ? "" : "参考价:" + Eutil.fenToyuan(mDatas.get(i).getMarket_price() + ""));
                            } else if (2 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_richang.setVisibility(View.GONE);
                                viewHolder.type_lifu.setVisibility(View.VISIBLE);
                                viewHolder.rental_price.setText(Eutil.fenToyuan(mDatas.get(i).getRental_price() + "") + "/" + mDatas.get(i).getRental_limit_days() + "天");
                                viewHolder.market_price.setText("参考价:" + Eutil.fenToyuan(mDatas.get(i).getMarket_price() + ""));

                            }
                            /**
                             * 是否显示类型标签
                             */

                            if (2 == mDatas.get(i).getType_id() && 1 == mDatas.get(i).getMode_id()) {
                                viewHolder.type_id.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.type_id.setVisibility(View.GONE);

                            }
                            if (zan_position == i) {
                                Eutil.toBigThenSmallAnimation(viewHolder.zan);
                            }
                            // Ignored when AccountUtil.showLoginView returns true. dianzan runs
                            // before the flag is flipped, because it picks the add or remove
                            // request from the flag's current value; the icon then switches at
                            // once and dianzan reverts it if the server refuses.
                            viewHolder.zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!AccountUtil.showLoginView(context)) {
                                        zan_position = i;
                                        //执行点赞动作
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
                            // Opens the detail page with the row's mode and id; the last argument
                            // is always 0 from this screen.
                            viewHolder.cover_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Eutil.toProductDetailsActivity(mDatas.get(i).getMode_id(), mDatas.get(i).getId() + "", 0);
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
         * 点赞
         *
         * @param position
         * @param id
         */
        private void dianzan(final int position, String id) {
            // Hashtable throws NullPointerException for a null value, so a null token or id fails
            // here before any request is built.
            Map<String, String> map = new Hashtable<>();
            map.put("access_token", MyApplication.token);
            map.put("id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            // The row object is captured so a revert flips the same item even if the list changes
            // while the request runs.
            final NowToGoBean.DataBean.RowsBean item = mDatas.get(position);
            // This still reads the flag from before the tap: 0 sends to_wish, anything else sends
            // to_no_wish.
            if (item.getIs_favorite() == 0) {//请求点赞
                HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {


                        } else {
                            // A refused request flips the flag back to its state before the tap;
                            // for example a tap that set 0 to 1 returns it to 0, and the icon
                            // redraws.
                            if (1 == item.getIs_favorite()) {
                                item.setIs_favorite(0);
                            } else {
                                item.setIs_favorite(1);
                            }

                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A network failure reverts the same way as a refused request, then shows
                        // a toast only for timeouts.
                        if (1 == item.getIs_favorite()) {
                            item.setIs_favorite(0);
                        } else {
                            item.setIs_favorite(1);
                        }
                        notifyDataSetChanged();
                        if (t != null && t.toString().contains("timeout"))
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");

                    }
                });
            } else {
                HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {


                        } else {
                            // Same revert as the add path: the tap's local flip is undone when the
                            // server does not answer "ok".
                            if (1 == item.getIs_favorite()) {
                                item.setIs_favorite(0);
                            } else {
                                item.setIs_favorite(1);
                            }

                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Failure of the remove request also restores the flag from before the
                        // tap.
                        if (1 == item.getIs_favorite()) {
                            item.setIs_favorite(0);
                        } else {
                            item.setIs_favorite(1);
                        }
                        notifyDataSetChanged();
                        if (t != null && t.toString().contains("timeout"))
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                });

            }

        }


        /**
         * ListView 宫格布局 ViewHolder 创建
         */
        private class ViewHolder {
            /**
             * Views of one grid cell, looked up once per inflated view and reused while the view
             * is recycled.
             */
            TextView name, rental_price, brand, show_specifications, dots, market_price;
            ImageView zan, zuanshi, cover_image, type_id;
            View type_richang, type_lifu, getTopRightView, getBottomRightView, TopView, getGetBottomLeftView;
            RelativeLayout root_layout, limit_tag_layout;
            TextView limit_tag;


            /**
             * The four border views are the ones getView switches on and off to draw the grid
             * lines between cells.
             */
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
        }

    }


    /**
     * 更新是否已经点赞
     */

    public class ZanReceiver extends BroadcastReceiver {

        /**
         * Syncs favorite flags changed elsewhere into the loaded rows. A "zan_id" extra sets
         * matching rows to 1 and is checked first; only when it is absent is "no_zan_id" read,
         * setting matching rows to 0. -1 stands for a missing extra, and nothing happens before
         * the first page has loaded.
         */
        @Override
        public void onReceive(Context c, Intent intent) {
            if (intent != null && intent.getStringArrayListExtra("tags") != null) {
            }


            if (bean != null && bean.getData() != null && bean.getData().getRows() != null) {
                if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                    for (int n = 0; n < bean.getData().getRows().size(); n++) {
                        // Every row with the matching id is updated, and the adapter is refreshed
                        // once per match.
                        if (bean.getData().getRows().get(n).getId() == intent.getIntExtra("zan_id", -1)) {

                            bean.getData().getRows().get(n).setIs_favorite(1);
                            adapter.updata(bean.getData().getRows());
                        }
                    }
                } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int n = 0; n < bean.getData().getRows().size(); n++) {
                        // Removal mirrors the add case: each matching row is set to 0 and the grid
                        // redrawn.
                        if (bean.getData().getRows().get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {

                            bean.getData().getRows().get(n).setIs_favorite(0);

                            adapter.updata(bean.getData().getRows());
                        }
                    }
                }
            }
        }
    }

}
