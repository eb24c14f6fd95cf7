/*
 * Runs the checkout screen for the rental cart passed in through the intent: it fetches a price
 * quote, lets the user edit the shipping details, apply a coupon and pick a region, and then
 * places the order. Every request goes through settlement(), which serializes PostData with Gson
 * and posts it with request type 19 for a quote or 20 for checkout. Replies come back in
 * requestDataOk, which fills in the form and totals from a quote or opens the order page after
 * checkout. The flags isVaild and isClickUseCoupon, both set from clicks and replies, decide
 * whether a submit places the order or first sends another quote.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.SettleProductAdapter;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.bean.PostProdBean;
import com.solbevio.msparis.bean.ProvinceListBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.customer.SelectCityDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.SettlementFactory;
import com.solbevio.msparis.handler.SettlementHandler;
import com.solbevio.msparis.manager.DaoManager;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.RegionPopwindow;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXStringUtils;
import com.mireno.frame.view.TXListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SettlementActivity extends BaseActivity implements SelectCityDialog.DialogInterface, RegionPopwindow.returnDate {
    /**
     * Cart items being settled. initView replaces this list with the intent's prd_list; it feeds
     * the adapter and the items of each request, and its rows are deleted from the local cart
     * after a successful checkout.
     */
    private ArrayList<ProductCar> productCheckList = new ArrayList<ProductCar>();
    /**
     * Most recent quote reply (type 19). The region popup and setDate read and change its shipping
     * address, so it stays null until the first quote arrives.
     */
    private SettlenmentBean settlenmentBean;

    /**
     * Request code that links the address-list launch in onClick to its result in
     * onActivityResult.
     */
    public static final int GAIN_ADDRESS = 1001;
    private TXListViewForScrollView productListView;
    private SettleProductAdapter productAdapter;
    private FrameLayout btnBack;
    private LinearLayout llDiscountPledge;
    private LinearLayout llDiscountPrice;
    private LinearLayout lyPassPtUsed;
    private TextView txtProductRent;//总租金
    private TextView txtProductPledge;//押金
    private TextView txtProductFreight;//邮费
    private TextView txtProductTotalPrice;//总价
    private Button btnApplyConpun;//申请优惠券
    private Button btnSubmitOrder;//提交订单
    private TextView tvTitle;
    private EditText editConpun;//优惠券

    private EditText editLinkmen;//联系人
    private EditText editAddress;//详细地址
    private EditText editPhone;//手机号

    private EditText editRemark;//备注
    private TextView txtCity;//省市
    private EditText editEmail;//邮箱

    /**
     * Shipping address sent with every request. settlement() copies the four text fields into it
     * each time, and its region can be set by the quote reply, the address list, the city dialog
     * or addresscode.
     */
    private AddressBean myAddress = new AddressBean();

    /**
     * True once a quote reply carries totals; settlement(true) places the order only while this is
     * true. Applying a coupon resets it until that quote comes back.
     */
    private boolean isVaild = false;//优惠券是否正确
    /**
     * Set when a coupon has been sent for quoting, either from the apply button or from the first
     * submit press. It is cleared only by a failed quote reply.
     */
    private boolean isClickUseCoupon = false;//是否点击用券
    private TextView txtDiscountPrice;//优惠金额
    private TextView txtPassPtUsed;//通票抵扣
    /**
     * Shared province list from Constants, handed unchanged to each RegionPopwindow.
     */
    private ArrayList<ProvinceListBean> provinceList = Constants.PROVINCELIST;
    /**
     * Region code from the popup, null until one is picked; once set, settlement() always sends it
     * in place of myAddress.region.
     */
    private String addresscode;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        // The 19 and 20 checked here are the same request types settlement() gives to
        // SettlementHandler.
        if (httpResponseEvent.requestType == 19) {//结算
            settlenmentBean = (SettlenmentBean) evt;
            if (settlenmentBean.success == 1) {
                // Prefills the form with the address stored on the server. The region code goes
                // into myAddress, but it is overwritten on the next request if addresscode is set.
                if (settlenmentBean.data.shipping_address != null) {
                    editLinkmen.setText(settlenmentBean.data.shipping_address.name);
                    editPhone.setText(settlenmentBean.data.shipping_address.mobile);
                    txtCity.setText(settlenmentBean.data.shipping_address.region_label);
                    editAddress.setText(settlenmentBean.data.shipping_address.address);
                    editEmail.setText(settlenmentBean.data.shipping_address.email);
                    myAddress.region = settlenmentBean.data.shipping_address.region;
                }
                if (settlenmentBean.data.total != null) {
                    // The coupon toast depends only on whether the coupon field has text, not on
                    // any field of the reply.
                    if (isClickUseCoupon) {
                        if (!"".equals(editConpun.getText().toString())) {
                            ToastUtil.showMessage("用券成功");
                        } else {
                            ToastUtil.showMessage("用券失败");
                        }

                        // Kept set after a successful coupon reply, so the next submit places the
                        // order.
                    }


                    // Any quote with totals enables checkout, whether or not a coupon was part of
                    // it.
                    isVaild = true;
                    txtProductRent.setText("￥" + settlenmentBean.data.total.amount_price);
                    // Shows the deposit after its discount, e.g. amount_deposit 300 and
                    // discount_deposit 100 give "￥200"; the same difference hides the deposit row
                    // at 132 when it is 0 or less.
                    txtProductPledge.setText("￥" + (settlenmentBean.data.total.amount_deposit - settlenmentBean.data.total.discount_deposit));
                    txtProductFreight.setText("￥" + settlenmentBean.data.total.amount_shipping);
                    // The discount and pass-point rows are shown only for positive amounts, so a
                    // quote without them hides rows a previous quote had shown.
                    if (settlenmentBean.data.total.discount_price > 0) {
                        llDiscountPrice.setVisibility(View.VISIBLE);
                        txtDiscountPrice.setText("-￥" + settlenmentBean.data.total.discount_price);
                    } else {
                        llDiscountPrice.setVisibility(View.GONE);
                    }
                    if (settlenmentBean.data.total.pass_pt_used > 0) {
                        lyPassPtUsed.setVisibility(View.VISIBLE);
                        txtPassPtUsed.setText(settlenmentBean.data.total.pass_pt_used+"点");
                    } else {
                        lyPassPtUsed.setVisibility(View.GONE);
                    }
                    if (settlenmentBean.data.total.amount_deposit - settlenmentBean.data.total.discount_deposit > 0) {
                        llDiscountPledge.setVisibility(View.VISIBLE);
                    } else {
                        llDiscountPledge.setVisibility(View.GONE);
                    }
                    txtProductTotalPrice.setText("￥" + TXStringUtils.numberFormat(settlenmentBean.data.total.need_to_pay_amount, 2));
                } else {
                    isVaild = false;
                }

            } else {
                // A rejected quote blocks checkout. If it followed a coupon attempt, the coupon
                // text is cleared so the next submit does not send the same code as a quote again.
                isVaild = false;
                ToastUtil.showMessage(settlenmentBean.meta.error_message);
                if (isClickUseCoupon) {
                    editConpun.setText("");
                }
                if (isClickUseCoupon)
                    isClickUseCoupon = false;
            }


        } else if (httpResponseEvent.requestType == 20) {
            SettlenmentBean settlenmentBean1 = (SettlenmentBean) evt;
            if (settlenmentBean1.success == 1) {
                // When the intent has a monthCord extra the items are not removed from the local
                // cart; otherwise each settled row is deleted through the DAO.
                if (!getIntent().hasExtra("monthCord")) {
                    for (ProductCar e : productCheckList) {
                        DaoManager.getInstance().getDaoSession().getProductCarDao().delete(e);
                    }
                }

                // Opens the new order with paydialog "1" and closes this screen, so Back does not
                // return to a checkout that was already placed.
                Intent intent = new Intent();
                intent.setClass(this.mContext, OrderDetailsActivity.class);
                intent.putExtra("canonical_id", settlenmentBean1.data.order_canonical_id);
                intent.putExtra("paydialog", "1");
                this.startActivity(intent);
                backPage();
            } else {
                ToastUtil.showMessage(settlenmentBean1.meta.error_message);
            }

        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_settlement);
    }

    @Override
    public void initData() {
        showLoading();
        settlement(false);
    }

    @Override
    public void updateView() {
    }

    /**
     * Builds one PostProdBean per cart item in list order, copying the sku and the delivery date,
     * size and rental days; an empty cart gives an empty items list.
     */
    private ArrayList<PostProdBean> postPrdListFactory() {
        ArrayList<PostProdBean> postProductlist = new ArrayList<PostProdBean>();
        for (ProductCar productCar : productCheckList) {
            PostProdBean prd = new PostProdBean();
            prd.product_sku = productCar.getSku();
            prd.fields.delivery_date = productCar.getDelivery_date();
            prd.fields.size = productCar.getSize();
            prd.fields.rental_days = productCar.getRental_days();
            postProductlist.add(prd);
        }
        return postProductlist;
    }

    /*
    结算
     */
    private void settlement(boolean checkout) {
        SettlementFactory settlementFactory = new SettlementFactory();
        PostData postData = new PostData();
        // A quote (19) is the default request.
        int requst_type; //默认结算
        // Checkout happens only when the caller asks for it and the last quote was valid. A submit
        // made before a valid quote therefore sends a quote instead.
        if (isVaild && checkout) {//判断单据是否有效
            postData._checkout = 1;
            requst_type = 20;
        } else {
            requst_type = 19;
            postData._checkout = 0;
        }
        // Copies the current form text into the address on every request, so the quote and the
        // order use what is on screen.
        myAddress.address = editAddress.getText().toString();
        myAddress.email = editEmail.getText().toString();
        myAddress.name = editLinkmen.getText().toString();
        myAddress.mobile = editPhone.getText().toString();
        if (addresscode != null) {
            myAddress.region = addresscode;
        }

        postData.coupon_code = editConpun.getText().toString();
        postData.remark = editRemark.getText().toString();
        postData.shipping_address = myAddress;
        postData.items = postPrdListFactory();

        // Gson takes the JSON keys from the PostData field names, so renaming those fields changes
        // the request body.
        Gson gson = new Gson();
        String paramJson = gson.toJson(postData);
        String address = settlementFactory.getUrlWithQueryString(Constants.URL_CAR_CHECKOUT);

        RestManager.requestRemoteData(mContext, address, paramJson, new SettlementHandler(requst_type));
    }

    /**
     * Request body for quotes and checkout; _checkout is 1 only for a checkout.
     */
    class PostData {
        public String coupon_code;
        public String remark;
        public AddressBean shipping_address;
        public int _checkout;
        public ArrayList<PostProdBean> items;
    }

    @Override
    public void initView() {
        productCheckList.clear();
        // The clear only empties the list built at field setup, which is then replaced.
        // getSerializableExtra returns null when prd_list is absent, and the adapter and every
        // request loop use this list.
        productCheckList = (ArrayList<ProductCar>) getIntent().getSerializableExtra("prd_list");
        AddressBean address = (AddressBean) getIntent().getSerializableExtra("shipping_address");
        String coupon = getIntent().getStringExtra("coupon_code");
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        btnApplyConpun = (Button) findViewById(R.id.btnApplyConpun);
        btnSubmitOrder = (Button) findViewById(R.id.btnSubmitOrder);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        editLinkmen = (EditText) findViewById(R.id.editLinkName);
        editAddress = (EditText) findViewById(R.id.editAddress);
        editEmail = (EditText) findViewById(R.id.editEmail);
        txtCity = (TextView) findViewById(R.id.txtCity);
        editPhone = (EditText) findViewById(R.id.editPhone);
        txtProductRent = (TextView) findViewById(R.id.txtProductRent);
        txtProductPledge = (TextView) findViewById(R.id.txtProductPledge);
        txtProductFreight = (TextView) findViewById(R.id.txtProductFreight);
        txtProductTotalPrice = (TextView) findViewById(R.id.txtProductTotalPrice);
        editConpun = (EditText) findViewById(R.id.editConpun);
        editRemark = (EditText) findViewById(R.id.editRemark);
        txtDiscountPrice = (TextView) findViewById(R.id.txtDiscountPrice);
        txtPassPtUsed= (TextView) findViewById(R.id.txtPassPtUsed);
        llDiscountPrice = (LinearLayout) findViewById(R.id.llDiscountPrice);
        lyPassPtUsed= (LinearLayout) findViewById(R.id.llPassPtUsed);
        llDiscountPledge = (LinearLayout) findViewById(R.id.llDiscountPledge);
        productListView = (TXListViewForScrollView) findViewById(R.id.listViewProduct);
        productAdapter = new SettleProductAdapter(this);
        productAdapter.setDataList(productCheckList);
        productListView.setAdapter(productAdapter);
        tvTitle.setText("结算");
        txtProductRent.setText("￥0");
        txtProductPledge.setText("￥0");
        txtProductFreight.setText("￥0");
        txtProductTotalPrice.setText("￥0");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnApplyConpun.setOnClickListener(this);
        btnSubmitOrder.setOnClickListener(this);
        txtCity.setOnClickListener(this);

        // A coupon passed in through the intent is only placed in the field; it takes effect on
        // the next request, starting with the quote from initData.
        if (coupon != null && coupon.length() > 0) {
            editConpun.setText(coupon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                backPage();
                break;
            case R.id.rlAddress:
            case R.id.txtAddAddress:
                // The chosen address comes back in onActivityResult under GAIN_ADDRESS.
                Intent intent = new Intent(this, ConsAddressListActivity.class);
                intent.putExtra("getAddress", 0);
                startActivityForResult(intent, GAIN_ADDRESS);
                break;
            case R.id.btnApplyConpun:
                // The coupon is sent as a quote, not a checkout, and isVaild is cleared so a
                // submit made before the reply cannot place the order.
                if (!TXRegexValidateUtil.isEmpty(editConpun, "优惠券号码")) {
                    isClickUseCoupon = true;
                    isVaild = false;
                    showLoading();
                    settlement(false);
                }
                break;
            case R.id.btnSubmitOrder:
                // Copies the form into myAddress before validating, as settlement() also does.
                myAddress.address = editAddress.getText().toString();
                myAddress.email = editEmail.getText().toString();
                myAddress.name = editLinkmen.getText().toString();
                myAddress.mobile = editPhone.getText().toString();
                // Address, contact, phone and region must all pass TXRegexValidateUtil.isEmpty;
                // the first one that fails stops the submit with a general toast.
                if (TXRegexValidateUtil.isEmpty(editAddress, "详细地址") || TXRegexValidateUtil.isEmpty(editLinkmen, "联系人") || TXRegexValidateUtil.isEmpty(editPhone, "联系电话") || TXRegexValidateUtil.isEmpty(txtCity, "省区市")) {
                    ToastUtil.showMessage("请检查订单各项信息是否有效");
                    return;
                }
                MobclickAgent.onEvent(mContext,"userCheckOut");
                showLoading();
                // A typed coupon that was never applied turns this press into a quote and sets
                // isClickUseCoupon after the call. For example, the user types a code and presses
                // submit: the first press quotes the coupon, and the second press reaches
                // settlement(true) and checks out if that quote was valid.
                if (editConpun.getText().length() > 0 && !isClickUseCoupon) {
                    settlement(false);
                    isClickUseCoupon = true;
                } else {
                    settlement(true);
                }
                break;
            case R.id.txtCity:
                AndroidUtil.hideSoftInput(this);
                // Opens on the quoted shipping region when one exists, else on the region chosen here.
                String currentRegion = (settlenmentBean != null && settlenmentBean.data != null && settlenmentBean.data.shipping_address != null)
                        ? settlenmentBean.data.shipping_address.region
                        : (addresscode != null ? addresscode : myAddress.region);
                RegionPopwindow regionWindow = new RegionPopwindow(this, provinceList, currentRegion);
                // Anchored at the bottom of the screen by way of editAddress. The window is dimmed
                // to 0.6 while it is open, and the dismiss listener restores it to 1.
                regionWindow.showAtLocation((View) findViewById(R.id.editAddress), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                AndroidUtil.backgroundAlpha(0.6f, this);
                // The picked region comes back through setDate.
                regionWindow.setReturndate(this);
                regionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AndroidUtil.backgroundAlpha(1f, SettlementActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GAIN_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The address list returns an AddressRegionBean. Its code is saved under
                    // shipping_region_code and sent at once in a new quote.
                    AddressRegionBean region = (AddressRegionBean) data.getSerializableExtra("region");
                    txtCity.setText(region.name);
                    TXShareFileUtil.getInstance().putString("shipping_region_code", region.code);
                    myAddress.region = region.code;
                    settlement(false);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void OnOkClickListener(String regionCord, String address) {
        txtCity.setText(address);
        TXShareFileUtil.getInstance().putString("shipping_region_code", regionCord);
        myAddress.region = regionCord;
        settlement(false);
    }

    @Override
    public void setDate(String name, String code) {
        txtCity.setText(name);
        addresscode = code;
        TXShareFileUtil.getInstance().putString("shipping_region_code", addresscode);
        if (settlenmentBean != null && settlenmentBean.data != null && settlenmentBean.data.shipping_address != null) {
            settlenmentBean.data.shipping_address.region = addresscode;
        }
    }
}
