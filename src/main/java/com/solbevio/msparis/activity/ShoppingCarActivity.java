/*
 * Shows the shopping cart stored on the device, keeps a checked subset of it, totals that subset's
 * rent and deposit, and posts it for checkout. updateView reloads every ProductCar row through
 * DaoManager and marks each one checked. It then shows a login prompt, the empty-cart panel or the
 * list, and always ends by calling refreshPrice. refreshPrice rebuilds productCheckList and the
 * totals that the settle button and settlement() read. The delete and collect row buttons pass
 * their list index in the view tag. Server replies come back to requestDataOk, told apart by
 * request type: 48 for checkout and 1003 for collect.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.ShoppingCarForActivityAdapter;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.PostProdBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CollectFactory;
import com.solbevio.msparis.factory.SettlementFactory;
import com.solbevio.msparis.handler.CollectHandler;
import com.solbevio.msparis.handler.SettlementHandler;
import com.solbevio.msparis.manager.DaoManager;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, CompoundButton.OnCheckedChangeListener {

    private TextView tvTitle, txtProductRent, txtProductFreight, txtProductPledge, txtNotDateHint;
    private FrameLayout btnClose;
    private Button btnSettlement, btnRestart;

    private ShoppingCarForActivityAdapter shoppingCarAdapter;

    private PullToRefreshListView pullToRefreshListView;
    private LinearLayout rlNotDateLayout;
    private ImageView imgEmpty;

    private View footerView;

    /**
     * Assigned only in updateView. onClick, the item click listener and refreshPrice all index or
     * iterate it.
     */
    private List<ProductCar> productList;

    /**
     * The checked subset of productList, rebuilt from scratch by every refreshPrice call.
     * settlement posts it, and the checkout screen receives it as the "prd_list" extra.
     */
    private ArrayList<ProductCar> productCheckList = new ArrayList<>();

    /**
     * Holds the row index read from a view tag. The delete dialog's OK callback reads this field
     * when it fires, not when the dialog opened.
     */
    private int currentCheckPosition; //当前Item位置

    /**
     * Product whose collect request is pending. The collect reply removes this product.
     */
    private ProductCar collectProduct;

    /**
     * These totals are recomputed only by refreshPrice. productCount decides whether the settle
     * button sends a request.
     */
    private int productRentSum; //商品租金总额
    private int productCount; //商品数量
    private int productDeposit; //商品定金总额

    /**
     * Subtracts one from the clicked position to index productList, so position 1 opens the first
     * cart row's sku.
     */
    private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("sku", productList.get(position - 1).getSku());
            intent.putExtra("from_shoppingcar", true);
            intent.setClass(mContext, ProductDetailsActivity.class);
            ShoppingCarActivity.this.startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btnOver and btnOperate do the same thing except for the stored "isShowCar" value, 1
            // here and 0 below. Each checks every row and hands the list back to the adapter.
            case R.id.btnOver:
                TXShareFileUtil.getInstance().putInt("isShowCar", 1);
                for (ProductCar productCar : productList) {
                    productCar.setIs_checked(true);
                }
                shoppingCarAdapter.setDataList(productList);
                break;
            case R.id.btnOperate:
                TXShareFileUtil.getInstance().putInt("isShowCar", 0);
                for (ProductCar productCar : productList) {
                    productCar.setIs_checked(true);
                }
                shoppingCarAdapter.setDataList(productList);
                break;
            // Opens the main tabs, stores 1 under "homeTabPosition" and posts the integer 30 on
            // the default EventBus.
            case R.id.btnRestart:
                startActivity(new Intent(this, MainTabsActivity.class));
                TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
                EventBus.getDefault().post(30);
                break;
            case R.id.btnSettlement:
                // productCount comes from the last refreshPrice. With nothing checked, only a
                // toast appears. Otherwise the loading view stays up until requestDataOk hides it.
                if (productCount > 0) {
                    showLoadingAndStay();
                    settlement();

                } else {
                    ToastUtil.showMessage("请选择结算商品！");
                }
                break;
            case R.id.btnClose:
                backPage();
                break;
            case R.id.txtDelete: //删除
                // The tag holds the row index. The row is looked up again from productList only
                // after the user confirms in the dialog.
                currentCheckPosition = (int) v.getTag();
                final AlertDialog deleteProduct = new AlertDialog(this, R.style.alert_dialog);
                deleteProduct.setMode(0);
                deleteProduct.show();
                deleteProduct.setMessage("确定删除该商品？");
                deleteProduct.setTitle("温馨提示");
                deleteProduct.setAlertDialogListener("取消", "确定", new AlertDialog.DialogInterface() {
                    @Override
                    public void OnOkClickListener() {
                        deleteProduct.dismiss();
                        deleteProduct(productList.get(currentCheckPosition));
                    }

                    @Override
                    public void OnCancelClickListener() {
                        deleteProduct.dismiss();
                    }
                });
                break;
            case R.id.txtCollect: //收藏
                currentCheckPosition = (int) v.getTag();
                // Keeps the product so the 1003 reply can delete that same product from the cart
                // once the collect succeeds.
                collectProduct = productList.get(currentCheckPosition);
                collect(collectProduct.getSku());
                break;
        }
    }

    private void collect(String product_sku) {
        // Puts the sku into the factory's query string on the product-like URL and sends
        // factory.create() as the body. Code 1003 is the value requestDataOk matches for this
        // reply.
        CollectFactory factory = new CollectFactory();
        factory.setProductSku(product_sku);
        String url = factory.getUrlWithQueryString(Constants.URL_PROD_LIKE);
        RestManager.requestRemoteData(this, url, factory.create(), new CollectHandler(1003));
    }

    /**
     * 发给接口的商品参数
     */
    private ArrayList<PostProdBean> postPrdListFactory() {
        // Builds one PostProdBean per checked product, carrying its sku plus delivery date, size
        // and rental days under fields. An empty checked list yields an empty array.
        ArrayList<PostProdBean> list = new ArrayList<>();
        for (ProductCar productCar : productCheckList) {
            PostProdBean bean = new PostProdBean();
            bean.product_sku = productCar.getSku();
            bean.fields.delivery_date = productCar.getDelivery_date();
            bean.fields.size = productCar.getSize();
            bean.fields.rental_days = productCar.getRental_days();
            list.add(bean);
        }
        return list;
    }

    /**
     * 结算
     */
    private void settlement() {
        // The body is PostData as JSON with _checkout 0, an empty coupon code and the checked
        // items. shipping_address stays null, and Gson leaves null fields out by default. Code 48
        // tags the reply.
        SettlementFactory factory = new SettlementFactory();
        String url = factory.getUrlWithQueryString(Constants.URL_CAR_CHECKOUT);
        PostData postData = new PostData();
        postData._checkout = 0;
        postData.coupon_code = "";
        postData.items = postPrdListFactory();

        Gson gson = new Gson();
        String jsonBean = gson.toJson(postData);
        RestManager.requestRemoteData(mContext, url, jsonBean, new SettlementHandler(48));
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object obj) {
        // Runs for every reply, so the loading view shown by either request is cleared here.
        hideLoading();
        if (httpResponseEvent.requestType == 48) {
            SettlenmentBean settlenmentBean = (SettlenmentBean) obj;
            // On success, the checked list goes to SettlementActivity together with the coupon
            // code and shipping address returned in the reply. On failure, the server's error
            // message is shown.
            if (settlenmentBean.success == 1) {
                Intent intent = new Intent();
                intent.putExtra("prd_list", productCheckList);
                intent.putExtra("coupon_code", settlenmentBean.data.coupon_code);
                intent.putExtra("shipping_address", settlenmentBean.data.shipping_address);
                intent.setClass(this, SettlementActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showMessage(settlenmentBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 1003) {
            BaseBean baseBean = (BaseBean) obj;
            if (baseBean.success == 1) {
                // A collected product leaves the cart, using the product stored when collect was
                // tapped.
                deleteProduct(collectProduct);
                ToastUtil.showMessage("收藏成功");
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        }
    }

    /**
     * Gson uses these field names as the JSON keys of the checkout body, including the leading
     * underscore in _checkout.
     */
    class PostData {
        public ArrayList<PostProdBean> items;
        public AddressBean shipping_address;
        public String coupon_code;
        public int _checkout;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_shopping_car);
    }

    @Override
    public void initData() {
    }

    private void deleteProduct(ProductCar productCar) {
        // Removes the row from storage and from the checked list, then updateView reloads every
        // row and marks all of them checked. Any rows the user had unchecked come back checked.
        DaoManager.getInstance().getDaoSession().getProductCarDao().delete(productCar);
        productCheckList.remove(productCar);
        updateView();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnClose = (FrameLayout) findViewById(R.id.btnClose);

        //设置基础属性
        footerView = LayoutInflater.from(mContext).inflate(R.layout.view_settle_foot, null);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListview);
        // Pulling is disabled, so the pull-up labels and the listener set below only matter if the
        // mode is changed. Both refresh callbacks are empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_footer_pull_loading));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_footer_loading));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_footer_release_loading));
        pullToRefreshListView.setOnRefreshListener(this);

        shoppingCarAdapter = new ShoppingCarForActivityAdapter(this);

        // The footer is added before setAdapter and marked not selectable, so tapping it does not
        // act as a row click.
        pullToRefreshListView.getRefreshableView().addFooterView(footerView, null, false);
        pullToRefreshListView.setAdapter(shoppingCarAdapter);
        txtProductRent = (TextView) footerView.findViewById(R.id.txtProductRent);
        txtProductFreight = (TextView) footerView.findViewById(R.id.txtProductFreight);
        txtProductPledge = (TextView) footerView.findViewById(R.id.txtProductPledge);
        btnSettlement = (Button) findViewById(R.id.btnSettlement);
        rlNotDateLayout = (LinearLayout) findViewById(R.id.rlNotDateLayout);
        txtNotDateHint = (TextView) findViewById(R.id.txtNotDateHint);
        btnRestart = (Button) findViewById(R.id.btnRestart);
        imgEmpty = (ImageView) findViewById(R.id.imgEmpty);

        tvTitle.setText("购物袋");
        txtNotDateHint.setText("您还未添加商品，快去逛逛！");
        txtProductRent.setText("￥0");
        txtProductFreight.setText("￥0");
        txtProductPledge.setText("￥0");

        btnRestart.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);

        btnRestart.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSettlement.setOnClickListener(this);

        pullToRefreshListView.setOnItemClickListener(productItemClickListener);
        pullToRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void updateView() {
        // Every reload resets each row's checked flag to true, discarding earlier unchecks.
        productList = DaoManager.getInstance().getDaoSession().getProductCarDao().loadAll();
        for (ProductCar productCar : productList) {
            productCar.setIs_checked(true);
        }

        shoppingCarAdapter.setDataList(productList);

        // An empty "access_rtoken" value counts as logged out. This branch also replaces
        // btnRestart's listener with one that opens LoginActivity.
        if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
            pullToRefreshListView.setVisibility(View.GONE);
            rlNotDateLayout.setVisibility(View.VISIBLE);
            btnRestart.setVisibility(View.VISIBLE);
            txtNotDateHint.setText("您还没有登录，请先登录！");
            btnRestart.setText("立刻登录");
            btnSettlement.setVisibility(View.GONE);
            btnRestart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ShoppingCarActivity.this, LoginActivity.class));
                }
            });
        } else {
            // Uses the adapter's count after setDataList. An empty cart shows the empty panel and
            // points btnRestart back to this activity's onClick, which opens the main tabs.
            if (shoppingCarAdapter.getCount() == 0) {
                pullToRefreshListView.setVisibility(View.GONE);
                rlNotDateLayout.setVisibility(View.VISIBLE);
                btnRestart.setVisibility(View.VISIBLE);
                btnRestart.setText("开始浏览和挑选");
                txtNotDateHint.setText("购物袋空空嗒~\n快去看看有喜欢的木有~");
                imgEmpty.setImageResource(R.drawable.img_shoppingcar_empty);
                btnSettlement.setVisibility(View.GONE);
                btnRestart.setOnClickListener(this);
            } else {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                rlNotDateLayout.setVisibility(View.GONE);
            }
        }
        // Runs on every branch, logged out included, so the footer totals always match
        // productList.
        refreshPrice();
    }

    @Override
    public boolean handleAsynMsg(Message message) {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox tag carries the row index. The item's flag is updated and the totals are
        // recomputed straight away.
        currentCheckPosition = (int) buttonView.getTag();
        ProductCar productCar = (ProductCar) shoppingCarAdapter.getItem(currentCheckPosition);
        productCar.setIs_checked(isChecked);
        refreshPrice();
    }

    private void refreshPrice() {
        // The checked list is cleared and refilled in productList order, then the three totals
        // restart from zero. For example, checked rows priced "120" and "80" with deposits "300"
        // and null give ¥200 rent, ¥300 deposit and a count of 2.
        productCheckList.clear();
        for (ProductCar productCar : productList) {
            if (productCar.isIs_checked()) {
                productCheckList.add(productCar);
            }
        }
        //商品租金、定金计算
        productRentSum = 0;
        productCount = 0;
        productDeposit = 0;

        for (int i = 0; i < productCheckList.size(); i++) {
            ProductCar productCarItem = productCheckList.get(i);
            if (productCarItem.getPrice() != null) {
                // A null price or deposit is skipped. Any other string must be a plain integer,
                // because Integer.parseInt throws on text such as "12.5".
                productRentSum += Integer.parseInt(productCarItem.getPrice());
            }

            if (productCarItem.getDeposit() != null) {
                productDeposit += Integer.parseInt(productCarItem.getDeposit());
            }
        }
        productCount = productCheckList.size();
        // Only rent and deposit are updated here; the freight label keeps the "￥0" set in
        // initView.
        txtProductRent.setText("￥" + productRentSum);
        txtProductPledge.setText("￥" + productDeposit);
    }
}
