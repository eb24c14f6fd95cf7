/*
 * Shows a paged product mall screen built from one HTTP index call. onCreate binds views, then
 * initView builds the header, footer, adapters and default marquee text, then setListeners
 * attaches handlers to those views, so initView must run first. initData requests the current
 * page: type 1 redraws the banner carousel, category strip and marquee from the response and
 * replaces the grid, while any other type appends rows for load-more. The fields page, bean, datas
 * and sb are shared by the network callbacks, the listeners and the Handler that re-applies the
 * marquee text after a delay.
 */
package com.solbevio.msparis.app.salesmall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.app.mine.activity.IntegralRuleActivity;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter_New;
import com.solbevio.msparis.app.salesmall.adapter.TypeAdapter;
import com.solbevio.msparis.app.salesmall.bean.NewIntegralBean;
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * =========================积分兑换商城===========================
 */
public class NewSalesMallActivity extends BaseActivity {
    /*--------------------------------------控件及变量---------------------------------------*/
    protected ImmersionBar mImmersionBar;
    /**
     * Filled by ButterKnife.bind in onCreate, so these are null until then; refresh drives both
     * pull-to-refresh and load-more for the grid below.
     */
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.salesmall_single)
    RecyclerView salesmall_single;
    @BindView(R.id.mallIv)
    ImageView mallIv;

    /**
     * Rows currently shown in the product grid, kept beside the adapter's own list: setList clears
     * it on page 1 and appends every page, and its size is compared with the server total to stop
     * load-more. Item clicks look rows up here by position.
     */
    List<RowsBean> datas = new ArrayList<>();
    private NewSalesMallActivity context;

    BuyProductAdapter_New productPointAdapter;

    TypeAdapter typeAdapter;
    /**
     * Inflated once in initView but added to the adapter only after every row is loaded, and
     * removed again while more pages remain.
     */
    private View footerView;

    /**
     * These header and footer views are not bound by ButterKnife; initView looks them up in the
     * inflated header and footer layouts.
     */
    MSParisCarouselView carouselView;
    MarqueenTextView paomadeng;
    /**
     * Marquee text: initView sets a default, setData replaces it with the block title, and the
     * Handler sets it on the view again.
     */
    public SpannableString sb;
    LinearLayout salesmall_lookall;
    RecyclerView type_list;

    //这是一个handler消息的方法,不断使用就不断的更新
    Handler handler = new Handler(new Handler.Callback() {

        // Runs on the main thread for each delayed message; the message's what value is never
        // read. Returning false also lets the Handler's own handleMessage run, which does nothing
        // here.
        @Override
        public boolean handleMessage(Message msg) {
            paomadeng.setSuspend(true);
            paomadeng.setText(sb);
            return false;
        }
    });
    /*---------------------------------------生命周期---------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the bound views must exist before
        // initView and setListeners use them.
        setContentView(R.layout.new_fragment_salesmallfragment);
        this.context = this;
        ButterKnife.bind(this);
        initView();
        setListeners();
        // Loads page 1 as a full refresh, which fills the header sections and the first rows.
        initData(1);
        AppManager.getAppManager().addActivity(context);
        Eutil.onEvent(context, "SHOPPING");

    }

    @Override
    public void onResume() {
        super.onResume();
        Rutil.isHaveMallClothes(mallIv);
        // The marquee is restarted on resume only after sb has been set.
        if (null != sb) {
            paomadeng.setSuspend(false);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*-----------------------------------------初始化----------------------------------------*/
    public void initView() {
        // Two-column grid; nested scrolling is off so the grid scrolls with the refresh layout
        // instead of on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        salesmall_single.setLayoutManager(gridLayoutManager);
        salesmall_single.setNestedScrollingEnabled(false);
        RefreshUtil.setRefresh2(refresh);
        // The content view is passed only for layout params with attach false; the header goes
        // into the adapter, and the footer is kept for setList.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_salesmall_header, (ViewGroup) findViewById(android.R.id.content), false);
        footerView = LayoutInflater.from(context).inflate(R.layout.activity_salesmall_footer, (ViewGroup) findViewById(android.R.id.content), false);
        productPointAdapter = new BuyProductAdapter_New(R.layout.item_point_sku, datas, context);
        productPointAdapter.setHeaderView(view);
        salesmall_single.setAdapter(productPointAdapter);
        carouselView = (MSParisCarouselView) view.findViewById(R.id.carouselView);
        paomadeng = (MarqueenTextView) view.findViewById(R.id.paomadeng);
        type_list = (RecyclerView) view.findViewById(R.id.salesmall_type);
        salesmall_lookall = (LinearLayout) footerView.findViewById(R.id.salesmall_lookall);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Carousel height is 60% of screen width, for example a 1080 px wide screen gives 1080 *
        // 0.6 = 648 px.
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        layoutParams.height = (int) (layoutParams.width * 0.6);
        carouselView.setLayoutParams(layoutParams);
        carouselView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        type_list.setLayoutManager(manager);
        typeAdapter = new TypeAdapter(context);
        type_list.setAdapter(typeAdapter);
        sb = new SpannableString("新衣无忧购最高可抵扣50%现金价，赶快挑选下！         查看详情 >>");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe7d44"));
        // The last 7 characters are the link text "查看详情 >>" (4 characters, a space, then 2), so
        // the orange colour and the underline cover just that link.
        sb.setSpan(span, sb.length() - 7, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan spanUnderline = new UnderlineSpan();
        sb.setSpan(spanUnderline, sb.length() - 7, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        paomadeng.setText(sb);
        if (null != sb) {
            if (null != sb) {
                paomadeng.setSuspend(false);
                // Starts the marquee at once and sets the text again through the Handler after
                // 1000 ms.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private void setListeners() {

        // Pull-to-refresh resets to page 1 and turns load-more back on, since a previous last page
        // may have turned it off.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新数据
                page = 1;

                refresh.setEnableLoadmore(true);
                initData(1);
                if (null != sb) {
                    if (null != sb) {
                        paomadeng.setSuspend(false);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request; finishLoading lowers it again if the
                // request fails, so the same page is asked for next time.
                page++;
                initData(2);
            }
        });
        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(context, "BTN_HOME_GO_BANNER_DETAIL");
                // Reads the clicked banner from the last response in bean; the position matches
                // because setData builds the image list in the same banner order.
                Eutil.selectType(bean.getData().getBanner().get(position).getTitle(), bean.getData().getBanner().get(position).getLoad_type() + "", bean.getData().getBanner().get(position).getValue1(), bean.getData().getBanner().get(position).getValue2());
            }
        });

        paomadeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntegralRuleActivity.class);
                startActivity(intent);
            }
        });
        salesmall_lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer shown at the end of the list scrolls the grid back to the top.
                salesmall_single.smoothScrollToPosition(0);
            }
        });

        productPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail of the clicked row from datas, passing -1 for both extra
                // arguments.
                Rutil.getInstance().toGeneralMerchandiseDetails(datas.get(position), -1, -1);
            }
        });

    }


    @OnClick({R.id.back_btn, R.id.mallRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.mallRl:
                // The cart opens only when AccountUtil.showLoginView returns false; the intent
                // carries the string extra "3" and request code 0x1f (31).
                if (!AccountUtil.showLoginView(MyApplication.getApp())) {
                    Intent it = new Intent(MyApplication.getApp(), ShoppingCartActivity.class);
                    it.putExtra("ShoppingCartActivity", "3");
                    startActivityForResult(it, 0x1f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One-based page number used by initData; page_size 10 rows are requested per call, and bean
     * holds the last successful response.
     */
    private int page = 1;
    private int page_size = 10;
    private NewIntegralBean bean = null;

    /**
     * TYPE 1 means a first load or refresh that redraws everything and replaces the rows; any
     * other value appends the next page for load-more.
     */
    public void initData(final int TYPE) {
        HttpServiceClient.getInstance().mall_index_v2("android", MyApplication.token, page, page_size).enqueue(new Callback<NewIntegralBean>() {

            @Override
            public void onResponse(Call<NewIntegralBean> call, Response<NewIntegralBean> response) {
                // dismiss_base is called with dialog on both the response and failure paths before
                // anything else runs.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // A null body also enters this branch, only to end loading and show the busy
                    // toast below.
                    if (response.body() == null || "ok".equals(response.body().getStatus())) {
                        if (response.body() != null) {
                            bean = response.body();
                            if (1 == TYPE) {
                                setData();
                                // Listeners are first attached in onCreate. After a successful
                                // page-1 response each refresh attaches them again, replacing the
                                // earlier ones.
                                setListeners();
                                // Page 1 replaces rows only when it has some; with no rows the
                                // grid keeps what it had, and the refresh spinner is stopped
                                // either way.
                                if (bean.getData().getPopular_product().getRows() != null && bean.getData().getPopular_product().getRows().size() > 0) {
                                    setList(bean.getData().getPopular_product().getRows(), TYPE);
                                }
                                if (refresh != null) {
                                    refresh.setEnableLoadmore(true);
                                    refresh.finishRefreshing();
                                }

                            } else {
                                // An empty load-more page turns load-more off. The page number is
                                // kept here, unlike the failure paths, which call finishLoading.
                                if (bean.getData().getPopular_product().getRows() != null && bean.getData().getPopular_product().getRows().size() > 0) {
                                    setList(bean.getData().getPopular_product().getRows(), TYPE);
                                } else {
                                    if (refresh != null) {
                                        refresh.setEnableLoadmore(false);
                                    }
                                }
                                if (refresh != null) {
                                    refresh.finishLoadmore();
                                }
                            }
                        } else {
                            finishLoading(TYPE);
                            ContentUtil.makeToast("系统太忙啦，等等再试哦");
                        }
                    } else {
                        finishLoading(TYPE);
                        // A non-"ok" status shows the server's own error message and ends the
                        // refresh or load-more spinner.
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                } else {
                    finishLoading(TYPE);
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<NewIntegralBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                finishLoading(TYPE);
                // Only failures whose text contains "timeout" show a toast; setData then redraws
                // the header from the last saved bean, and any exception it throws is logged and
                // ignored.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                try {
                    setData();
                } catch (Exception e) {
                    Log.i("", e.toString());
                }

            }
        });
    }

    /**
     * Stops the spinner matching TYPE; for load-more it also undoes the page++ from onLoadMore,
     * for example a failed page 3 drops page back to 2, so the next load-more asks for 3 again.
     */
    private void finishLoading(int TYPE) {
        if (1 != TYPE) {
            page--;
        }
        if (refresh != null) {
            if (1 == TYPE) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * Empty or null lists change nothing. Example with a server total of 25 and 10 per page: datas
     * reaches 10, then 20, then 25, which is at least 25, so load-more is turned off and the
     * footer appears.
     */
    public void setList(List<RowsBean> item, int TYPE) {
        if (item != null && item.size() > 0) {
            if (1 == TYPE) {
                datas.clear();
                // Page 1 hands the adapter this page's list and resets datas; later pages are
                // appended to both.
                productPointAdapter.setNewData(item);
            } else {
                productPointAdapter.addData(item);
            }
            datas.addAll(item);
            if (datas.size() >= bean.getData().getPopular_product().getTotal()) {
                refresh.setEnableLoadmore(false);
                if (footerView != null)
                    productPointAdapter.setFooterView(footerView);
            } else {
                if (footerView != null)
                    productPointAdapter.removeFooterView(footerView);
            }
        }

    }

    /**
     * Redraws the header from bean; nothing happens while bean is null.
     */
    public void setData() {
        if (bean != null) {
            //轮播图
            List<String> indexPic = new ArrayList<String>();
            if (bean.getData().getBanner() != null && bean.getData().getBanner().size() > 0) {
                for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                    indexPic.add(bean.getData().getBanner().get(i).getImage_src());
                }
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setData(indexPic);
                // Pages turn every 3000 ms, and looping is on only when there is more than one
                // banner.
                carouselView.startTurning(3000);
                if (bean.getData().getBanner().size() > 1) {
                    carouselView.setCanLoop(true);
                } else {
                    carouselView.setCanLoop(false);
                }
            } else {
                carouselView.setVisibility(View.GONE);
            }
            // The category strip is hidden when the response has no categories.
            if (bean.getData() != null && bean.getData().getCategory() != null && bean.getData().getCategory().size() > 0) {
                typeAdapter.setData(bean.getData().getCategory());
                type_list.setVisibility(View.VISIBLE);
            } else {
                type_list.setVisibility(View.GONE);
            }
            // When the block has a title, the marquee text becomes the title, five spaces and the
            // same 7-character link, styled as in initView; otherwise the earlier text stays.
            if (bean.getData().getBlock() != null && bean.getData().getBlock().getTitle().length() > 0) {

                sb = new SpannableString(bean.getData().getBlock().getTitle() + "     查看详情 >>");
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fe7d44"));
                sb.setSpan(span, sb.length() - 7, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                UnderlineSpan spanUnderline = new UnderlineSpan();
                sb.setSpan(spanUnderline, sb.length() - 7, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                paomadeng.setSuspend(false);
                paomadeng.setText(sb);
            }
        }
    }
}
