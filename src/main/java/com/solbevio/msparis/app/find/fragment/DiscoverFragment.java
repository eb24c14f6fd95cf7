/*
 * Shows a paged feed of shared photos under a header that holds a top banner image and two tabs:
 * the general feed (Type "1") and a followed feed (Type "2") that needs a login. Pull-down, tab
 * clicks, onResume after a login, lazyLoad and the "file_discover" broadcast all set PAGE to 1 and
 * call initData in mode 1, which replaces the list; pull-up increments PAGE and calls mode 2,
 * which appends. Each request reads the shared fields Type and PAGE when it is sent, and its
 * callback writes datas, imageUrl and the refresh indicators. onActivityCreated must run initView
 * and setViews before setListeners, because the listeners are attached to views those two methods
 * look up.
 */
package com.solbevio.msparis.app.find.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.FindListBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.find.activity.SlideShowActivity;
import com.solbevio.msparis.app.find.adapter.FindAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 发现界面
 */
public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.discover_Recycler)
    ListView discoverRecycler;//列表
    @BindView(R.id.discoverTv)
    TextView input;//编辑框
    @BindView(R.id.discover_line)
    View line;//分割线
    @BindView(R.id.discover_Rl)
    RelativeLayout discoverRl;

    /**
     * Looked up in the activity's layout in initView rather than bound from this fragment's view,
     * so it stays null until initView has run.
     */
    PullToRefreshView refresh;//刷新控件

    private RelativeLayout findRl;//发现
    private TextView findTv;
    private RelativeLayout attionRl;//关注
    private TextView attionTv;
    private ImageView topIv;//顶部广告
    private View view;
    private DisCoverBroadcastReceiver receiver;
    private FindAdapter adapter;//列表适配器
    private List<FindListBean.DataEntity.RowsEntity> datas;//列表数据源
    private View header_bottom;//底部改变布局
    TextView nothingTv;//提示字眼
    private View bottom01;//底部分割线
    private View bottom02;
    private boolean isPrepared;
    /**
     * Rows requested per page; every call site passes this value as initData's SIZE argument.
     */
    private int SIZE = 10;
    /**
     * One-based number of the page most recently requested; reset to 1 on every reload,
     * incremented on pull-up and decremented again when that pull-up fails.
     */
    private int PAGE = 1;
    /**
     * Sent as the list type on every request, so a broadcast or onResume reload stays on whichever
     * tab was last selected.
     */
    private String Type = "1";//发现和关注的标识
    /**
     * Refilled from the top entry of each mode-1 response; a banner tap before the first response
     * opens WebViewActivity with the empty string.
     */
    private String imageUrl = "";//顶部图片跳转链接

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the four @BindView fields from this view, so they are usable from
        // onActivityCreated onward.
        view = View.inflate(getActivity(), R.layout.fragment_discover, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setViews();
        setListeners();
    }

    /**
     * 绑定刷新控件并注册广播
     */
    private void initView() {
        // Requires the hosting activity's layout to contain R.id.Discover_refresh; the receiver is
        // registered on the activity with a filter for the single action "file_discover".
        refresh = (PullToRefreshView) getActivity().findViewById(R.id.Discover_refresh);
        receiver = new DisCoverBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("file_discover");
        // The receiver is registered on the activity and unregistered from it in onDestroyView;
        // the two calls must use the same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * 设置View
     */
    private void setViews() {
        // Both layouts are inflated with attachToRoot false so that they can be added to the
        // ListView as a header and as a footer.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.discover_top, (ViewGroup) view.findViewById(android.R.id.content), false);
        header_bottom = LayoutInflater.from(getActivity()).inflate(R.layout.head_bottom, (ViewGroup) view.findViewById(android.R.id.content), false);
        nothingTv = (TextView) header_bottom.findViewById(R.id.discover_nothingTv);
        topIv = (ImageView) header.findViewById(R.id.discover_topIv);//顶部view
        findRl = (RelativeLayout) header.findViewById(R.id.fragment_find_rl);
        attionRl = (RelativeLayout) header.findViewById(R.id.fragment_attion_rl);
        findTv = (TextView) header.findViewById(R.id.fragment_find_tv);
        attionTv = (TextView) header.findViewById(R.id.fragment_attion_tv);
        bottom01 = header.findViewById(R.id.line_bottom_0);
        bottom02 = header.findViewById(R.id.line_bottom_1);
        // One-shot listener: after the first layout pass it turns fast scroll off and removes
        // itself, using the removal method that the running API level provides.
        discoverRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                discoverRecycler.setFastScrollEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    discoverRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    discoverRecycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        datas = new ArrayList<>();//初始化集合
        // The adapter starts with this list, but initData later replaces datas, so mergeData
        // passes the current list to the adapter through initMerge.
        adapter = new FindAdapter(getActivity(), datas, line);//初始化adapter
        // On older Android versions addHeaderView must come before setAdapter; the header takes
        // list position 0, which is why the empty-state path selects position 1.
        discoverRecycler.addHeaderView(header);
        discoverRecycler.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        //下拉刷新
        refresh.setFooter(true);
        // Pull-down re-enables the footer, because a mode-2 response with no rows disables it,
        // then reloads page 1 in replace mode.
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.setFooter(true);
                PAGE = 1;
                initData(1, PAGE, SIZE);
            }
        });
        //加载更多
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // PAGE is increased before the request is sent; onFailure lowers it again so that
                // the same page is asked for on the next pull.
                PAGE++;
                initData(2, PAGE, SIZE);
            }
        });
        // 在顶部发现点击监听
        findRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tabs changes Type, restarts at page 1, swaps the underline and text
                // colours, and reloads in replace mode.
                Type = "1";
                PAGE = 1;
                refresh.setFooter(true);
                bottom01.setVisibility(View.VISIBLE);
                bottom02.setVisibility(View.GONE);
                findTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                attionTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                initData(1, PAGE, SIZE);
            }
        });
        // 在顶部关注点击监听
        attionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab switches only when AccountUtil.showLoginView returns false; otherwise
                // Type and the tab styling stay as they were.
                if (!AccountUtil.showLoginView(getActivity())) {//是否已经登录
                    Type = "2";
                    PAGE = 1;
                    refresh.setFooter(true);
                    bottom01.setVisibility(View.GONE);
                    bottom02.setVisibility(View.VISIBLE);
                    findTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font19));
                    attionTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet));
                    initData(1, PAGE, SIZE);
                }
            }
        });
        // 编辑框点击监听
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountUtil.showLoginView(getActivity())) {//是否已经登录
                    Eutil.onEvent(getActivity(),"BTN_SHARE_SHARING");
                    // Uses request code 2 for the storage permission; the first Runnable opens
                    // SlideShowActivity with request code 6, and the second Runnable is empty.
                    requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), SlideShowActivity.class);
                            intent.putExtra("ALBUM", "ALBUM");
                            startActivityForResult(intent, 6);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });
        //广告点击监听
        topIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("data", imageUrl);
                startActivity(intent);
            }
        });
        //列表滑动监听
        discoverRecycler.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares the first visible row with the previous one: 3→5 shows the input view
                // and 5→4 hides it; an unchanged position returns early, leaving
                // lastVisibleItemPosition as it was.
                if (firstVisibleItem > lastVisibleItemPosition) {
                    input.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem < lastVisibleItemPosition) {
                    input.setVisibility(View.GONE);
                } else {
                    return;
                }
                lastVisibleItemPosition = firstVisibleItem;
            }
        });
    }

    /**
     * 接口操作--发现数据请求
     */
    private void initData(final int type, final int page, int SIZE) {
        // The request is built from the fields Type and PAGE plus the SIZE argument; the page
        // argument is not sent and is only compared with PAGE in onFailure. A type of 1 replaces
        // the rows and ends the header refresh, and a type of 2 appends them and ends the footer
        // refresh.
        HttpServiceClient.getInstance().findList(MyApplication.token, Type, PAGE, SIZE).enqueue(new Callback<FindListBean>() {
            @Override
            public void onResponse(Call<FindListBean> call, Response<FindListBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        FindListBean.DataEntity entity = response.body().getData();
                        if (1 == type) {
                            // With zero results the empty-state footer is added once, because the
                            // footer-count check stops duplicates; the adapter is set again, and
                            // position 1 is selected to scroll just past the header. Any nonzero
                            // total removes that footer.
                            if (entity.getTotal() == 0) {//判断Total是否为0
                                if (discoverRecycler.getFooterViewsCount() == 0) {
                                    discoverRecycler.addFooterView(header_bottom);
                                    discoverRecycler.setAdapter(adapter);
                                    nothingTv.setText("暂无关注的晒图");//设置提示暂无
                                    DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext());
                                    discoverRecycler.setSelection(1);
                                }
                            } else {
                                if (discoverRecycler.getFooterViewsCount() > 0) {
                                    discoverRecycler.removeFooterView(header_bottom);
                                }
                            }
                            if (entity != null) {
                                // A fresh list discards the previous rows, so mode 1 shows only
                                // this response's rows.
                                datas = new ArrayList<>();
                                imageUrl = entity.getTop().getUrl();
                                int with = DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext());
                                LinearLayout.LayoutParams Layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                Layout.width = with;
                                // The banner keeps the server image's aspect ratio at full screen
                                // width: a width of 1080 with a 750×500 top image gives 1080 ×
                                // (500/750) = 720 px. The 1f forces float division, since integer
                                // 500/750 would be 0.
                                Layout.height = (int) (with * (entity.getTop().getHeight() * 1f / entity.getTop().getWidth()));
                                Layout.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 10f));
                                topIv.setLayoutParams(Layout);
                                ExclusiveUtils.loadImageUrl(getActivity(), entity.getTop().getImage_url(), topIv);
                                mergeData(entity.getRows());
                                try {
                                    if (refresh != null) {
                                        refresh.onHeaderRefreshComplete();
                                    }
                                } catch (NullPointerException e) {

                                }
                            }
                        } else {
                            // In mode 2, a missing or empty page turns the footer off so that no
                            // further pull-up is offered; otherwise the rows are appended and the
                            // footer stays on.
                            refresh.onFooterRefreshComplete();
                            if (entity.getRows() == null || entity.getRows().size() == 0) {
                                if (refresh != null) {
                                    refresh.setFooter(false);
                                }
                            } else {
                                ContentUtil.makeLog("lzz", "-------");
                                mergeData(entity.getRows());
                                if (refresh != null) {
                                    refresh.setFooter(true);
                                }
                            }
                        }
                    } else {
                        // For a non-"ok" status the server's error message is shown, and both
                        // indicators are stopped because the callback does not track which one
                        // started.
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                } else {
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<FindListBean> call, Throwable t) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                // Only a failed load-more rolls back, and only if PAGE has not moved since: PAGE 3
                // failing returns it to 2, so the next pull asks for 3 again.
                if (2 == type && PAGE == page) {
                    PAGE--;
                }
                // A timeout is recognised only by the text "timeout" in the throwable's string
                // form.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * 合并数据
     *
     * @param data
     */
    private void mergeData(List<FindListBean.DataEntity.RowsEntity> data) {
        // Appends to the current datas and hands the whole list to the adapter; with null rows the
        // adapter is still given the unchanged list.
        if (data != null) {
            datas.addAll(data);
            adapter.initMerge(datas);
        } else {
            adapter.initMerge(datas);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unregistering so that onDestroy does not unregister the same receiver a
        // second time.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MemoryReleaseUtil.memoryRelease(datas);
        // The receiver is still non-null here only when the branch in onDestroyView did not run.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login flag is consumed: resetting it to false means a single login triggers only one
        // reload.
        if (MyApplication.isIsLogin) {
            MyApplication.isIsLogin = false;
            PAGE = 1;
            initData(1, PAGE, SIZE);
        }
    }

    @Override
    protected void lazyLoad() {
        // Records an analytics event, then loads page 1 in replace mode.
        Eutil.onEvent(MyApplication.getApp(),"HOME_SHARE");
        PAGE = 1;
        initData(1, PAGE, SIZE);
    }

    /**
     * Last first-visible row seen by the scroll listener; starts at 0, the header.
     */
    private int lastVisibleItemPosition = 0;//上一次滚动的位置

    /**
     * 广播
     * 用于分享大图的评论数和喜好数显示
     *
     */
    public class DisCoverBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra falls back to -1 when it is absent.
            int type = intent.getIntExtra("type", -1);
            int id = intent.getIntExtra("id", -1);
            int status = intent.getIntExtra("status", -1);
            int number = intent.getIntExtra("number", -1);
            // A missing type or a type of 0 reloads page 1 with the current Type; type 1 sets the
            // like flag (status 0 → 0, otherwise 1) and the like count, and type 2 sets the
            // comment count. Only the first row with a matching id is changed before returning;
            // other types and ids that are not found change nothing.
            if (type != -1) {
                if (type == 0) {
                    PAGE = 1;
                    initData(1, PAGE, SIZE);
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getId() == id) {
                            if (1 == type) {
                                if (status == 0) {
                                    datas.get(i).setIs_like(0);
                                    datas.get(i).setLike_num(number);
                                } else {
                                    datas.get(i).setIs_like(1);
                                    datas.get(i).setLike_num(number);
                                }
                                adapter.initMerge(datas);
                            } else if (2 == type) {
                                datas.get(i).setComment_num(number);
                                adapter.initMerge(datas);
                            }
                            return;
                        }
                    }
                }

            } else {
                PAGE = 1;
                initData(1, PAGE, SIZE);
            }
        }
    }
}
