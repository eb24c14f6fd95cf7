/*
 * Shows a two-pane laundry item picker: a category list on the left, the selected category's items
 * on the right, a basket summary with a collapsible detail popup, and a banner carousel. onCreate
 * runs setId before init, so the collections, views and adapters exist before any network callback
 * uses them. init loads the categories, makes the first one selectId and calls productList, which
 * fetches that category's rows and caches them in listMap by category id. The public add, remove
 * and clear keep listSelect and the cached rows in step, then setTotal refreshes the price, the
 * unit count and the next button. On next, the basket is expanded into one entry per unit and
 * passed to LaundryInputActivity.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.bean.CommonBannerBean;
import com.solbevio.msparis.app.homepage.bean.CustomBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.app.laundry.adapter.LaundryDetailAdapter;
import com.solbevio.msparis.app.laundry.adapter.LaundryLeftAdapter;
import com.solbevio.msparis.app.laundry.adapter.LaundryRightAdapter;
import com.solbevio.msparis.app.laundry.bean.LaundryCategoryBean;
import com.solbevio.msparis.app.laundry.bean.LaundryParentBean;
import com.solbevio.msparis.app.laundry.bean.LaundryProductListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 货品
 */
public class LaundryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity; the adapters, the alert dialog and the outgoing intent are built from
     * it.
     */
    private LaundryActivity context;
    private RecyclerView left_list, right_list; // 左右分类
    /**
     * pop_cart is the basket detail popup and back is shown with it; existence_layout and
     * null_layout swap places, depending on whether anything is chosen.
     */
    private View pop_cart, back, existence_layout, null_layout; // 已选分类详情
    private ListView detailed_list; // 已选分类详情列表
    /**
     * Read by productList and by the asynchronous callbacks, which compare it with the id they
     * requested so a late response for another category is not shown.
     */
    public int selectId; // 当前选中的分类
    private AlertDialog alertDialog;

    private LaundryLeftAdapter leftAdapter;
    private LaundryRightAdapter rightAdapter;
    private LaundryDetailAdapter detailAdapter;

    /**
     * Holds at most one entry per item id; an entry's num is how many units of it are chosen, and
     * remove drops an entry when its count reaches zero.
     */
    private List<LaundryCategoryBean> listSelect; // 已选列表
    /**
     * Filled once per category by productList and never evicted; add, remove and clear change
     * these rows in place, so counts survive switching categories.
     */
    private Map<Integer, LaundryProductListBean.DataBean.ProductListBean> listMap; // 商品列表数据map，<分类id，商品列表数据>
    private TextView total, tip, next;
    private MSParisCarouselView banner;

    /**
     * Taken from the launching intent and forwarded unchanged to LaundryInputActivity; it is null
     * if the extra is absent.
     */
    private String parameter_json_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laundry);
        context = this;
        AppManager.getAppManager().addActivity(this);
        parameter_json_map = getIntent().getStringExtra("parameter_json_map");
        // Order matters: setId creates listSelect, listMap, the views and the adapters that init,
        // canNext and the later callbacks all use.
        setTitleBar();
        setId();
        init();
        setListener();
    }

    private void init() {
        // The loading dialog is dismissed in both onResponse and onFailure, so it closes whether
        // the request succeeds or fails.
        Eutil.show_base(dialog);
        // 获取分类列表
        HttpServiceClient.getInstance2().listProductTypes(1, MyApplication.token).enqueue(new Callback<LaundryParentBean>() {
            @Override
            public void onResponse(Call<LaundryParentBean> call, Response<LaundryParentBean> response) {
                Eutil.dismiss_base(dialog);
                // isSuccessful is checked first; the body is only read after that, and the status
                // must be exactly "ok".
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    try {
                        // If the rows list is empty, get(0) below throws and is caught, so the
                        // left list is refreshed but no category is selected and no products are
                        // requested.
                        leftAdapter.updata(response.body().getData().getRows());
                        // The first category becomes the default selection; its items are then
                        // loaded into the right list.
                        selectId = response.body().getData().getRows().get(0).getId();
                        productList();
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    } catch (IndexOutOfBoundsException i) {

                    }
                }
            }

            @Override
            public void onFailure(Call<LaundryParentBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });

        // 清除提示弹框
        alertDialog = new AlertDialog(context).builder().setMsg(
                "您确定清空洗衣篮？").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 取消
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // listSelect is still empty at this point, so this shows null_layout and the empty-state
        // colors for next.
        canNext();

        // The banner stays hidden unless the first data group holds at least one banner; each null
        // or empty level in that chain hides it.
        Rutil.getInstance().getBanner("34", new Rutil.BannerCallBack() {
            @Override
            public void callBack(final CommonBannerBean bannerBean) {
                if (bannerBean == null || bannerBean.getData() == null || bannerBean.getData().size() == 0 || bannerBean.getData().get(0) == null || bannerBean.getData().get(0).getBanners() == null || bannerBean.getData().get(0).getBanners().size() == 0) {
                    banner.setVisibility(View.GONE);
                    return;
                }
                banner.setVisibility(View.VISIBLE);
                // Image sources are collected in banner order, so the click position below indexes
                // the same banner.
                List<String> data = new ArrayList<>();
                for (int i = 0; i < bannerBean.getData().get(0).getBanners().size(); i++) {
                    data.add(bannerBean.getData().get(0).getBanners().get(i).getImage_src());
                }
                banner.setData(data);
                // Pages turn every 3000 ms; looping is enabled only when there is more than one
                // banner.
                banner.startTurning(3000);
                if (bannerBean.getData().get(0).getBanners().size() > 1) {
                    banner.setCanLoop(true);
                } else {
                    banner.setCanLoop(false);
                }
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Passes the clicked banner's load type, as a string, plus its two values
                        // to Eutil.selectType, with an empty first argument.
                        Eutil.selectType("", "" + bannerBean.getData().get(0).getBanners().get(position).getLoad_type(), bannerBean.getData().get(0).getBanners().get(position).getValue1(), bannerBean.getData().get(0).getBanners().get(position).getValue2());
                    }
                });
            }
        });
    }

    /**
     * 获取对应的商品列表
     */
    public void productList() {
        // On a cache hit, each row's num is rebuilt from the basket, because counts may have
        // changed while another category was shown. Example: the basket holds id 7 with num 2, so
        // row 7 shows 2 and every other row shows 0.
        if (listMap.get(selectId) != null) {
            LaundryProductListBean.DataBean.ProductListBean listBean = listMap.get(selectId);
            try {
                if (listBean.getRows() != null) {
                    for (int i = 0; i < listBean.getRows().size(); i++) {
                        boolean isSelect = false; // 默认选择数量为0(未选择)
                        for (int n = 0; n < listSelect.size(); n++) {
                            if (listSelect.get(n).getId() == listBean.getRows().get(i).getId()) { // 已选
                                isSelect = true;
                                listBean.getRows().get(i).setNum(listSelect.get(n).getNum());
                            }
                        }
                        if (!isSelect) {
                            listBean.getRows().get(i).setNum(0);
                        }
                    }
                }
            } catch (NullPointerException e) {
            }
            rightAdapter.updata(listBean.getRows());
        } else {
            // The id is captured because selectId can change before the response arrives; the
            // result is still cached under the id that was requested.
            final int requestId = selectId;
            HttpServiceClient.getInstance2().queryProducts("" + requestId, MyApplication.token, true).enqueue(new Callback<LaundryProductListBean>() {
                @Override
                public void onResponse(Call<LaundryProductListBean> call, Response<LaundryProductListBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        try {
                            // The rows are stored under the category id they were requested for,
                            // and shown in the right list only if that category is still selected.
                            listMap.put(requestId, response.body().getData().get(0).getProductList());
                            if (requestId == selectId) {
                                rightAdapter.updata(response.body().getData().get(0).getProductList().getRows());
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<LaundryProductListBean> call, Throwable t) {
                    // On failure nothing is cached, so selecting this category again triggers a
                    // new request; the list is blanked and a toast shown only if it is still
                    // selected.
                    if (requestId == selectId) {
                        rightAdapter.updata(new ArrayList<LaundryCategoryBean>());
                        ContentUtil.makeToast("加载失败");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.back:
                    isShowPop(false);
                    break;
                case R.id.empty:
                    alertDialog.show();
                    break;
                case R.id.detailed:
                    // The popup opens or closes only when the basket has something in it;
                    // otherwise a toast is shown.
                    if (listSelect == null || listSelect.size() == 0) {
                        ContentUtil.makeToast("请选择");
                        break;
                    }
                    if (pop_cart.getVisibility() == View.GONE) {
                        isShowPop(true);
                    } else {
                        isShowPop(false);
                    }
                    break;
                case R.id.next:
                    if (listSelect == null || listSelect.size() == 0) {
                        ContentUtil.makeToast("请选择");
                        break;
                    }
                    // Expands counts into single units. Example: basket A with num 2 and B with
                    // num 1 gives A (nickname A1), A (A2), B (B1), in basket order.
                    List<LaundryCategoryBean> list = new ArrayList<>();
                    for (int i = 0; i < listSelect.size(); i++) {
                        for (int n = 0; n < listSelect.get(i).getNum(); n++) {
                            LaundryCategoryBean categoryBean = new LaundryCategoryBean();
                            categoryBean.setId(listSelect.get(i).getId());
                            categoryBean.setName(listSelect.get(i).getName());
                            // The nickname is the item name plus its 1-based index within that
                            // item's units.
                            categoryBean.setNickname(listSelect.get(i).getName() + (n + 1));
                            categoryBean.setDescription(listSelect.get(i).getDescription());
                            categoryBean.setImage(listSelect.get(i).getImage());
                            categoryBean.setErpProductId(listSelect.get(i).getErpProductId());
                            categoryBean.setSkuId(listSelect.get(i).getSkuId());
                            categoryBean.setStatus(listSelect.get(i).getStatus());
                            categoryBean.setSalePriceFen(listSelect.get(i).getSalePriceFen());
                            // Only the very first expanded entry is marked open.
                            if (i == 0 && n == 0) {
                                categoryBean.setOpen(true);
                            }
                            list.add(categoryBean);
                        }
                    }
                    // An ArrayList is Serializable, so the expanded list can travel as an intent
                    // extra together with the forwarded parameter_json_map.
                    startActivity(new Intent(context, LaundryInputActivity.class).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("laundry_list", (Serializable) list).putExtra("parameter_json_map", parameter_json_map));
                    break;
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Adds one unit to addBean. It refuses with a toast once the total of all units reaches
     * wash_item_limit; example: with a limit of 10 and 10 units chosen, nothing is added.
     */
    public void add(LaundryCategoryBean addBean) {
        try {
            int num = getSelectNum();
            if (MyApplication.getConfigsBean().getData().getWash_item_limit() > num) {
                // The count is raised on the passed bean itself, and that same object is then
                // stored in the basket and in the cached rows.
                addBean.setNum(addBean.getNum() + 1);
                int price = 0;
                for (int i = 0; i < listSelect.size(); i++) { // 已选总价格
                    price += listSelect.get(i).getSalePriceFen();
                }
                price += addBean.getSalePriceFen();
                // This text is written again by setTotal on both paths below, which computes each
                // entry's count times its price.
                total.setText(Eutil.fenToyuan2("" + price));
                for (int i = 0; i < listSelect.size(); i++) {
                    // An item already in the basket is replaced by the passed object, so the
                    // basket never holds two entries with the same id.
                    if (addBean.getId() == listSelect.get(i).getId()) {
                        listSelect.set(i, addBean);
                        detailAdapter.updata(listSelect);
                        detailAdapter.setListHeight(detailed_list);
                        setTotal();
                        // Every cached row of the current category that is in the basket is
                        // swapped for the basket object, so the right list shows the same counts.
                        // If the category has no cache entry, the exception is caught after the
                        // basket has already been updated.
                        for (int s = 0; s < listMap.get(selectId).getRows().size(); s++) { // 更新列表点击的对应衣物（商品）数量
                            for (int n = 0; n < listSelect.size(); n++) { // 循环遍历已选列表
                                if (listSelect.get(n).getId() == listMap.get(selectId).getRows().get(s).getId()) { // 列表点击的当前衣物（商品）已选
                                    listMap.get(selectId).getRows().set(s, listSelect.get(n));
                                }
                            }
                        }
                        rightAdapter.updata(listMap.get(selectId).getRows());
                        return;
                    }
                }
                // An item not yet in the basket is appended, and its row in the current category
                // is replaced with it.
                listSelect.add(addBean);
                detailAdapter.updata(listSelect);
                detailAdapter.setListHeight(detailed_list);
                setTotal();
                for (int i = 0; i < listMap.get(selectId).getRows().size(); i++) {
                    if (addBean.getId() == listMap.get(selectId).getRows().get(i).getId()) {
                        listMap.get(selectId).getRows().set(i, addBean);
                    }
                }
                rightAdapter.updata(listMap.get(selectId).getRows());
            } else {
                ContentUtil.makeToast("最多可添加" + MyApplication.getConfigsBean().getData().getWash_item_limit() + "件");
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Removes one unit; an entry whose count drops to zero leaves the basket, otherwise it is
     * replaced by the passed object with its lower count.
     */
    public void remove(LaundryCategoryBean removeBean) {
        try {
            removeBean.setNum(removeBean.getNum() - 1);
            for (int i = 0; i < listSelect.size(); i++) {
                if (removeBean.getId() == listSelect.get(i).getId()) {
                    if (removeBean.getNum() > 0) {
                        listSelect.set(i, removeBean);
                    } else {
                        listSelect.remove(i);
                    }
                }
            }
            detailAdapter.updata(listSelect);
            detailAdapter.setListHeight(detailed_list);
            setTotal();
            // The popup closes as soon as the basket becomes empty.
            if (listSelect == null || listSelect.size() == 0) {
                isShowPop(false);
            }
            // The matching row in the current category shows the new count, which may be 0, so its
            // row reflects the removal.
            for (int i = 0; i < listMap.get(selectId).getRows().size(); i++) {
                if (removeBean.getId() == listMap.get(selectId).getRows().get(i).getId()) {
                    listMap.get(selectId).getRows().set(i, removeBean);
                }
            }
            rightAdapter.updata(listMap.get(selectId).getRows());
        } catch (NullPointerException e) {
        }
    }

    /**
     * Only the current category's cached rows are reset to 0 here; rows of other categories get
     * their counts recomputed from the empty basket when productList serves them from the cache.
     */
    public void clear() {
        try {
            listSelect.clear();
            detailAdapter.updata(listSelect);
            detailAdapter.setListHeight(detailed_list);
            setTotal();
            isShowPop(false);
            for (int i = 0; i < listMap.get(selectId).getRows().size(); i++) {
                listMap.get(selectId).getRows().get(i).setNum(0);
            }
            rightAdapter.updata(listMap.get(selectId).getRows());
        } catch (NullPointerException e) {
        }
    }

    private void setId() {
        // Both collections are created before init starts any request, so the callbacks never meet
        // a null list or map.
        listSelect = new ArrayList<>();
        listMap = new HashMap<>();
        existence_layout = findViewById(R.id.existence_layout);
        null_layout = findViewById(R.id.null_layout);
        left_list = (RecyclerView) findViewById(R.id.left_list);
        right_list = (RecyclerView) findViewById(R.id.right_list);
        detailed_list = (ListView) findViewById(R.id.detailed_list);
        total = (TextView) findViewById(R.id.total);
        tip = (TextView) findViewById(R.id.tip);
        next = (TextView) findViewById(R.id.next);
        back = findViewById(R.id.back);
        pop_cart = findViewById(R.id.pop_cart);
        banner = (MSParisCarouselView) findViewById(R.id.banner);

        RefreshUtil.setLinearLayoutManagers(left_list);
        RefreshUtil.setLinearLayoutManagers(right_list);
        // Adapters start with null data and are filled later through updata.
        leftAdapter = new LaundryLeftAdapter(context, null);
        rightAdapter = new LaundryRightAdapter(context, null);
        left_list.setAdapter(leftAdapter);
        right_list.setAdapter(rightAdapter);

        detailAdapter = new LaundryDetailAdapter(context, null);
        detailed_list.setAdapter(detailAdapter);
        // Sizes the detail list for its empty data, and isShowPop(false) starts with the popup
        // hidden.
        detailAdapter.setListHeight(detailed_list);
        isShowPop(false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // The banner is as wide as the screen and one third as tall; example: 1080 px wide gives
        // 360 px high.
        layoutParams.height = (int) (layoutParams.width * (1.0 / 3.0));
        banner.setLayoutParams(layoutParams);
    }

    /**
     * Example: A at 1500 fen with num 2 and B at 800 fen with num 1 gives 3800 fen, which
     * Eutil.fenToyuan2 formats; tip counts 3 units.
     */
    private void setTotal() {
        int total_price = 0;
        int tip_num = 0;
        for (int i = 0; i < listSelect.size(); i++) { // 已选总价格
            int salePriceFen = listSelect.get(i).getSalePriceFen();
            total_price += listSelect.get(i).getNum() * salePriceFen;
            tip_num += listSelect.get(i).getNum();
        }
        total.setText(Eutil.fenToyuan2("" + total_price));
        tip.setText("共" + tip_num + "件，不含运费");
        canNext();
    }

    /**
     * The basket state decides the next button colors and which of null_layout or existence_layout
     * is visible; called after every change to the totals.
     */
    private void canNext() {
        if (listSelect == null || listSelect.size() == 0) {
            next.setBackgroundColor(Color.parseColor("#DDDDDD"));
            next.setTextColor(Color.parseColor("#FFFFFF"));
            null_layout.setVisibility(View.VISIBLE);
            existence_layout.setVisibility(View.GONE);
        } else {
            next.setBackgroundColor(Color.parseColor("#FF3333"));
            next.setTextColor(Color.parseColor("#FFFFFF"));
            null_layout.setVisibility(View.GONE);
            existence_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 已选列表显示、隐藏
     */
    private void isShowPop(boolean isShow) {
        if (isShow) {
            back.setVisibility(View.VISIBLE);
            pop_cart.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.INVISIBLE);
            pop_cart.setVisibility(View.GONE);
            rightAdapter.updata();
        }
    }

    private void setListener() {
        // The same click handler serves all four views; onClick tells them apart by view id.
        findViewById(R.id.detailed).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.empty).setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * Sums units across all entries, not distinct items, and gives 0 when listSelect is null; add
     * compares this with the configured limit.
     */
    private int getSelectNum() {
        int num = 0;
        if (listSelect == null) {
            num = 0;
        } else {
            for (int i = 0; i < listSelect.size(); i++) {
                num += listSelect.get(i).getNum();
            }
        }
        return num;
    }

    private void setTitleBar() {
        ETitleBar mTitleBar = (ETitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle("派派洗衣");
        mTitleBar.setTitleColor(Color.parseColor("#333333"));
        mTitleBar.setLeftImageResource(R.mipmap.back);
        mTitleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // The left button in the title bar simply finishes this activity.
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
