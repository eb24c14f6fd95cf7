/*
 * Shows the sales-mall screen: a banner carousel with a dot indicator, a category grid, a brand
 * list, a popular-product grid and an optional top image, all filled from one mall response.
 * onCreateView inflates and binds the layout, and initView and setTitleBar then wire the adapters
 * and listeners. initData is called from lazyLoad and from pull-to-refresh, fetches the data
 * asynchronously and stores it in bean. setData pushes bean into the adapters and shows or hides
 * each section. A response with status "ok" is also cached as JSON through TXShareFileUtil and
 * replayed when the request fails. The banner page listener, the dot adapter, the click handlers
 * and RefreshUi all read the shared bean.
 */
package com.solbevio.msparis.app.salesmall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselSalesmallView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.activity.BrandListActivity;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapterAllListview;
import com.solbevio.msparis.app.salesmall.adapter.SalesMallAdapter;
import com.solbevio.msparis.app.salesmall.adapter.SalesMallBrandAdapter;
import com.solbevio.msparis.app.salesmall.bean.BuysalesMallBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesMallFragment extends BaseFragment {
    private MSParisCarouselSalesmallView carouselView;
    @BindView(R.id.hui_top)
    LinearLayout huiTop;
    @BindView(R.id.dot_list)
    RecyclerView dot_list;
    /**
     * Index of the banner page currently shown; the dot adapter highlights the dot at this index.
     */
    int banner_postion;
    GalleryAdapter dotAdapter;
    @BindView(R.id.salesmall_single_layout)
    LinearLayout salesmallSingleLayout;
    @BindView(R.id.salesmall_brand_all)
    ImageView salesmallBrandAll;
    @BindView(R.id.salesmall_brand)
    AllListView salesmallBrand;
    @BindView(R.id.salesmall_band_layout)
    LinearLayout salesmallBandLayout;
    @BindView(R.id.salesmall_top)
    ImageView salesmallTop;
    @BindView(R.id.salesmall_lookall)
    LinearLayout salesmallLookall;
    @BindView(R.id.salesmall_type_layout)
    LinearLayout salesmallTypeLayout;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.salesmall_gridview)
    AllGridView salesmallGridview;
    @BindView(R.id.salesmall_single)
    AllGridView salesmallSingle;
    @BindView(R.id.salesmall_single_all)
    ImageView salesmallSingleAll;
    public View view;
    ETitleBar titleBar;

    private String token = "";
    /**
     * Last mall response, either from the network or from the cache; stays null until a load
     * succeeds.
     */
    private BuysalesMallBean bean = null;

    protected boolean mIsVisible;
    protected boolean mIsImmersion;
    private boolean isPrepared;


    @Override
    protected void lazyLoad() {
        // The data request starts first; the status bar is styled only when the fragment is
        // visible and onCreateView has already set mIsImmersion.
        initData();
        mIsVisible = getUserVisibleHint();
        if (mIsVisible && mIsImmersion) {
            initImmersionBar();
        }
    }


    protected ImmersionBar mImmersionBar;

    /**
     * Gives the status bar a white colour and dark text (0.2f passed as the second argument) and
     * enables full-screen mode; onDestroy releases this instance.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();
    }

    SalesMallAdapter salesMallAdapter;
    SalesMallBrandAdapter salesMallBrandAdapter;
    BuyProductAdapterAllListview buyProductAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout with no parent. ButterKnife.bind must run before initView and
        // setTitleBar, because both use the bound fields.
        view = View.inflate(getActivity(), R.layout.fragment_salesmallfragment, null);
        ButterKnife.bind(this, view);
        mIsImmersion = true;
        isPrepared = true;
        initView();
        setTitleBar();
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImmersionBar exists only if initImmersionBar ran, so it is released only in that case.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public void initView() {
        carouselView = (MSParisCarouselSalesmallView) view.findViewById(R.id.carouselView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Makes the carousel full screen width with half that height, for example a width of 1080
        // px gives a height of 540 px.
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        layoutParams.height = (int) (layoutParams.width * 0.5);
        carouselView.setLayoutParams(layoutParams);

        // The embedded views are made non-focusable, which keeps them from taking focus away
        // inside the scroll view.
        carouselView.setFocusable(false);
        salesmallSingle.setFocusable(false);
        salesmallBrand.setFocusable(false);
        salesmallGridview.setFocusable(false);
        salesMallBrandAdapter = new SalesMallBrandAdapter(getActivity());
        salesmallBrand.setDividerHeight(0);
        salesmallBrand.setAdapter(salesMallBrandAdapter);

        salesMallAdapter = new SalesMallAdapter(getActivity());
        salesmallGridview.setAdapter(salesMallAdapter);

        buyProductAdapter = new BuyProductAdapterAllListview(getActivity());
        salesmallSingle.setAdapter(buyProductAdapter);
        // Only pull-down refresh is enabled, and it reloads the whole page through initData.
        refresh.setFooter(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                initData();
            }
        });
        salesmallLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BuyClothesListActivity.class);
                startActivity(intent);
            }
        });

        salesmallGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BuyClothesListActivity.class);
                // A category with id 0 opens the clothes list without a filter. Any other id
                // attaches a single-select category filter, for example id 12 gives the value
                // "category:12|" and the id "12".
                if (bean.getData().getCategory().get(i).getId() != 0) {
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.Type = 3;
                    eventBusBean.type = 2;
                    eventBusBean.number = 1;
                    String str = "category:" + bean.getData().getCategory().get(i).getId() + "|";
                    eventBusBean.value = str;
                    eventBusBean.name = "类型";
                    eventBusBean.key = "category";
                    eventBusBean.select = "single";
                    eventBusBean.id = "" + bean.getData().getCategory().get(i).getId();
                    intent.putExtra("data", eventBusBean);
                }
                startActivity(intent);
            }
        });
        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(getActivity(), "BTN_HOME_GO_BANNER_DETAIL");
                // The banner's title, load type (turned into text), value1 and value2 at the
                // clicked position are passed to Eutil.selectType.
                Eutil.selectType(bean.getData().getBanner().get(position).getTitle(), bean.getData().getBanner().get(position).getLoad_type() + "", bean.getData().getBanner().get(position).getValue1(), bean.getData().getBanner().get(position).getValue2());
            }
        });
    }

    /**
     * The two "view all" images open the brand list and the clothes list respectively.
     */
    @OnClick({R.id.salesmall_brand_all, R.id.salesmall_single_all})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.salesmall_brand_all://品牌
                intent.setClass(getActivity(), BrandListActivity.class);
                startActivity(intent);
                break;
            case R.id.salesmall_single_all://单品
                intent.setClass(getActivity(), BuyClothesListActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void initData() {
        // The token is null if none has been stored, and it is sent as-is together with the
        // platform "android".
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().mall("android", token).enqueue(new Callback<BuysalesMallBean>() {
            @Override
            public void onResponse(Call<BuysalesMallBean> call, Response<BuysalesMallBean> response) {
                // The dialog is cancelled and the refresh header is finished in every outcome,
                // before the body is checked.
                dialog.cancel();
                refresh.onHeaderRefreshComplete();
                if (response.isSuccessful()) {
                    BuysalesMallBean body = response.body();
                    // Only an "ok" status replaces bean; any other status shows the server's error
                    // message and keeps the old data.
                    if ("ok".equals(body.getStatus())) {
                        bean = body;
                        // The popular products get their item heights first so that the product
                        // adapter receives measured data in setData.
                        for (int i = 0; i < bean.getData().getPopular_product().size(); i++) {
                            bean.getData().getPopular_product().get(i).height = RefreshUtil.getItemHeight(bean.getData().getPopular_product().get(i));
                        }
                        setData();
                        // The successful response is cached under the key "SalesMallFragment";
                        // onFailure reads this key back.
                        TXShareFileUtil.getInstance().putString("SalesMallFragment", new Gson().toJson(bean));
                    } else {
                        ToastUtil.showAnimToast(body.getError().getMessage());
                    }
                } else {
                    ToastUtil.showAnimToast("网络异常");
                    bean = new Gson().fromJson(TXShareFileUtil.getInstance().getString("SalesMallFragment", ""), BuysalesMallBean.class);
                }
            }

            @Override
            public void onFailure(Call<BuysalesMallBean> call, Throwable t) {
                dialog.cancel();
                refresh.onHeaderRefreshComplete();
                // The "busy" toast appears only when the throwable's text contains "timeout";
                // other failures fall straight through to the cache.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                // fall back to the last cached response
                try {
                    // Any exception while parsing or rendering the cached data is caught and
                    // logged, so a failed request cannot crash the screen.
                    bean = new Gson().fromJson(TXShareFileUtil.getInstance().getString("SalesMallFragment", ""), BuysalesMallBean.class);
                    setData();
                } catch (Exception e) {
                    Log.i("", e.toString());
                }
            }
        });
    }

    public void setData() {
        // With no data at all, the sections keep their previous state.
        if (bean != null) {
            List<String> imageData = new ArrayList<>();
            if (bean.getData().getBanner() != null && bean.getData().getBanner().size() > 0) {
                for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                    imageData.add(bean.getData().getBanner().get(i).getImage_src());
                }
                // The dot strip appears and the carousel loops only when there are at least two
                // banners; a single banner shows no dots and does not loop.
                if (bean.getData().getBanner().size() > 1) {
                    huiTop.setVisibility(View.VISIBLE);
                } else {
                    huiTop.setVisibility(View.GONE);
                }
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setLong(true);
                carouselView.setData(imageData);
                // Automatic turning starts with 3000 passed as the interval.
                carouselView.startTurning(3000);
                if (bean.getData().getBanner().size() > 1) {
                    carouselView.setCanLoop(true);
                } else {
                    carouselView.setCanLoop(false);
                }
                setBanner();
            } else {
                carouselView.setVisibility(View.GONE);
                huiTop.setVisibility(View.GONE);

            }

            if (bean.getData().getCategory() != null && bean.getData().getCategory().size() > 0) {
                salesMallAdapter.setData(bean.getData().getCategory());
                salesmallTypeLayout.setVisibility(View.VISIBLE);
            } else {
                salesmallTypeLayout.setVisibility(View.GONE);
            }

            // An empty or missing brand list hides the whole brand section.
            if (bean.getData().getBrand() != null && bean.getData().getBrand().size() > 0) {
                // drop brands without any products
                for (int i = 0; i < bean.getData().getBrand().size(); i++) {
                    // After a removal the later items shift down by one. The i-- makes the loop
                    // check the same index again: with brands [A (no rows), B], A is removed, i
                    // returns to 0, and B is checked next.
                    if (bean.getData().getBrand().get(i).getRows() == null || bean.getData().getBrand().get(i).getRows().size() == 0) {
                        bean.getData().getBrand().remove(i);
                        i--;
                    }
                }
                salesMallBrandAdapter.setData(bean.getData().getBrand());
                salesmallBandLayout.setVisibility(View.VISIBLE);
            } else {
                salesmallBandLayout.setVisibility(View.GONE);
            }
            if (bean.getData().getInfo_image() != null) {
                // The suffix "!w750" is appended to the image URL before it is loaded into the top
                // image.
                ExclusiveUtils.loadMemberImageView(getActivity(), salesmallTop, bean.getData().getInfo_image().getUrl() + "!w750", 0);
            }
            buyProductAdapter.setData(bean.getData().getPopular_product());

        }
    }

    private void setBanner() {
        // Each rebuild starts the indicator on the first dot.
        banner_postion = 0;
        if (bean.getData().getBanner() == null || bean.getData().getBanner().size() == 0) {
            carouselView.setVisibility(View.GONE);
            dot_list.setVisibility(View.GONE);
        } else {
            carouselView.setVisibility(View.VISIBLE);
            dot_list.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            dot_list.setLayoutManager(linearLayoutManager);
            dot_list.setHasFixedSize(true);
            dot_list.setNestedScrollingEnabled(false);
            // A new dot adapter is created on every setData call, and its item count follows the
            // current banner list.
            dotAdapter = new GalleryAdapter();
            dot_list.setAdapter(dotAdapter);
            carouselView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the new page and redraws all dots so that only this page's dot is
                    // highlighted.
                    banner_postion = position;
                    dotAdapter.updata();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    private void setTitleBar() {
        // The flag is false only on the first view creation, which shows the top image with the
        // "open" icon. Because the flag is then saved as true, later creations start with the
        // image hidden and the "close" icon.
        boolean SalesMallFragment_Show = TXShareFileUtil.getInstance().getBoolean("SalesMallFragment_Show", false);
        if (!SalesMallFragment_Show) {
            TXShareFileUtil.getInstance().putBoolean("SalesMallFragment_Show", true);
        }

        titleBar = (ETitleBar) view.findViewById(R.id.title_bar);
        titleBar.setTitle("买新衣");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(SalesMallFragment_Show ? R.mipmap.salesmall_top_close : R.mipmap.salesmall_top_open);
        titleBar.setRightImageResource(R.mipmap.full_gwc1);
        salesmallTop.setVisibility(SalesMallFragment_Show ? View.GONE : View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the top image and picks the icon from the new visibility: visible gives
                // "open", hidden gives "close".
                salesmallTop.setVisibility(salesmallTop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                titleBar.setLeftImageResource(salesmallTop.getVisibility() == View.VISIBLE ? R.mipmap.salesmall_top_open : R.mipmap.salesmall_top_close);
                // The scroll to the top is posted so that it runs after the visibility change has
                // been laid out.
                scrollview.post(new Runnable() {
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shopping bag opens only when AccountUtil.showLoginView returns false. It is
                // started for a result with request code 31 and the extra "3".
                if (!AccountUtil.showLoginView(MyApplication.getApp())) {
                    Intent intent = new Intent(MyApplication.getApp(), ShoppingBagActivityS.class);
                    intent.putExtra("ShoppingBagActivity", "3");
                    startActivityForResult(intent, 31);

                }
            }
        });
    }


    boolean isShowTop = false;

    /**
     * Finds the popular product whose id equals event.zanId, sets its is_favorite to 1 or 0 from
     * event.isZan, resets the adapter data and stops at the first match. It does nothing when no
     * data has loaded or no id matches.
     */
    public void RefreshUi(EventBusBean event) {
        if (bean != null) {
            List<RowsBean> refreshData = bean.getData().getPopular_product();
            for (int i = 0; i < refreshData.size(); i++) {
                if (event.zanId == refreshData.get(i).getId()) {
                    if (event.isZan) {
                        refreshData.get(i).setIs_favorite(1);
                    } else {
                        refreshData.get(i).setIs_favorite(0);
                    }
                    buyProductAdapter.setData(refreshData);
                    return;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. titleBar is already set by then, because setTitleBar runs in
        // onCreateView.
        Rutil.isHaveMallClothes(titleBar);
    }


    /**
     * One dot per banner in a horizontal list. It reads the fragment's bean and banner_postion
     * directly, so it is only created from setBanner after bean has been set.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;

        public GalleryAdapter() {
            mInflater = LayoutInflater.from(getActivity());
        }

        public void updata() {
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // A null banner list counts as zero dots.
            return bean.getData().getBanner() == null ? 0 : bean.getData().getBanner().size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_banner_dot, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.dot_view = (ImageView) view.findViewById(R.id.dot_view);
            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {

            // Only the dot at banner_postion gets the selected image; every other dot is reset to
            // the unselected one, because recycled holders may still show the old state.
            if (banner_postion == position) {
                viewHolder.dot_view.setImageResource(R.drawable.homepage_select_1);
            } else {
                viewHolder.dot_view.setImageResource(R.mipmap.hompage_select_0);
            }

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView dot_view;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

}
