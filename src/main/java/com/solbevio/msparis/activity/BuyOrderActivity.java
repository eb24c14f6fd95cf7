/*
 * Shows one product from the "product" intent extra beside an editable shipping form, and posts
 * the same checkout request twice: first as a preview (_checkout 0, request type 51) from initData
 * to fetch prices and a saved address, then as the real order (_checkout 1, type 52) once the form
 * passes testData. Both calls go through settlement, which serialises a PostData with Gson and
 * hands it to RestManager with a BuyOrderHandler tagged by the type. Replies arrive in
 * requestDataOk: type 51 fills the price rows and the form, and type 52 opens
 * OrderDetailsActivity. The region code is shared between region, myAddress and, once loaded,
 * settlenmentBean.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.bean.ByOrderBean;
import com.solbevio.msparis.bean.PostProdBean;
import com.solbevio.msparis.bean.ProductBean;
import com.solbevio.msparis.bean.ProvinceListBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.customer.SelectCityDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetOrderDetailsFactory;
import com.solbevio.msparis.factory.SettlementFactory;
import com.solbevio.msparis.handler.BuyOrderHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.RegionPopwindow;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

/**
 * @Description: 确认订单-个人资料
 */
public class BuyOrderActivity extends BaseActivity implements SelectCityDialog.DialogInterface, RegionPopwindow.returnDate {


    private TextView city;
    /**
     * Selected region code; set by the preview reply, the popup (setDate) or the dialog
     * (OnOkClickListener), and copied into myAddress.region on submit.
     */
    public String region;
    private EditText editEmail;
    private EditText address;
    private EditText remarks;
    private Button goodsSubmit;
    private FrameLayout back;
    private TextView oneprice, twoprice, threeprice;
    private EditText editPhone;
    private ProductBean productBean;
    private AlertDialog builder;
    private SettlenmentBean settlenmentBean;
    private ByOrderBean byOrderBean;
    private ImageView ivGoods_Image;
    private TextView tvWardrobe, tvName, tvSku, tvSize, tvDelivery_price;
    private EditText editLinkmen;
    private SettlementFactory settlementFactory;
    private PostData postData;
    /**
     * Sent as shipping_address in every request; it is empty for the first preview, then replaced
     * by the reply's own address object, so testData later writes into that object.
     */
    private AddressBean myAddress = new AddressBean();
    /**
     * Either 51 or 52, chosen in settlement and given to BuyOrderHandler so the reply comes back
     * with the same requestType.
     */
    private int requst_type;
    /**
     * Region data from Constants that the region popup is built from.
     */
    private ArrayList<ProvinceListBean> provinceList = Constants.PROVINCELIST;


    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.city:
                AndroidUtil.hideSoftInput(this);
                // The popup opens on the region held in settlenmentBean, so it opens only once the
                // type 51 reply has arrived.
                if (settlenmentBean == null) {
                    break;
                }
                RegionPopwindow myPopupWindow2 = new RegionPopwindow(this, provinceList, settlenmentBean.data.shipping_address.region);
                myPopupWindow2.showAtLocation((View) findViewById(R.id.city), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                AndroidUtil.backgroundAlpha(0.6f, BuyOrderActivity.this);
                myPopupWindow2.setReturndate(this);
                myPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AndroidUtil.backgroundAlpha(1f, BuyOrderActivity.this);
                    }
                });
                break;
            case R.id.goodsSubmit:
                showLoading();
                testData();
                break;
            case R.id.back:
                super.onBackPressed();
                break;
        }

    }

    @Override
    public void setDate(String cName, String cCode) {
        city.setText(cName);
        TXShareFileUtil.getInstance().putString("shipping_region_code", cCode);
        region = cCode;
        settlenmentBean.data.shipping_address.region = cCode;
    }

    @Override
    public void updateView() {

    }

    @Override
    public void OnOkClickListener(String cCode, String cName) {
        city.setText(cName);
        TXShareFileUtil.getInstance().putString("shipping_region_code", cCode);
        myAddress.region = cCode;
        region = cCode;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_buy_order);

    }

    @Override
    public void initData() {
        // The loader shown here is hidden in requestDataOk when the type 51 reply arrives.
        showLoading();
        productBean = (ProductBean) getIntent().getSerializableExtra("product");
        // The product fields below are read directly, so the "product" extra, its size and its
        // market price must be present.
        settlement(false);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.sobot_take_picture_normal).cacheInMemory().cacheOnDisc().build();
        ImageLoader.getInstance().displayImage(productBean.image_src, ivGoods_Image, options);

        tvWardrobe.setText(productBean.primary_designer);
        tvName.setText(productBean.name);
        tvSku.setText("SKU#  " + productBean.sku);
        tvSize.setText("尺码  " + productBean.size.value);
        tvDelivery_price.setText("市场价:  ￥" + productBean.market_price);

    }

    @Override
    public void initView() {

        back = (FrameLayout) findViewById(R.id.back);

        ivGoods_Image = (ImageView) findViewById(R.id.ivGoods_Image);
        tvWardrobe = (TextView) findViewById(R.id.tvWardrobe);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSku = (TextView) findViewById(R.id.tvSku);
        tvSize = (TextView) findViewById(R.id.tvSize);
        tvDelivery_price = (TextView) findViewById(R.id.tvDelivery_price);

        oneprice = (TextView) findViewById(R.id.oneprice);
        twoprice = (TextView) findViewById(R.id.twoprice);
        threeprice = (TextView) findViewById(R.id.threeprice);

        editLinkmen = (EditText) findViewById(R.id.editLinkmen);
        city = (TextView) findViewById(R.id.city);
        address = (EditText) findViewById(R.id.address);

        editPhone = (EditText) findViewById(R.id.editPhone);
        editEmail = (EditText) findViewById(R.id.editEmail);
        remarks = (EditText) findViewById(R.id.remarks);

        goodsSubmit = (Button) findViewById(R.id.goodsSubmit);
        city.setOnClickListener(this);
        goodsSubmit.setOnClickListener(this);
        back.setOnClickListener(this);

    }


    public void testData() {
        // Submits only when all four fields pass; the else-if chain then re-checks lengths in
        // another order (name, region, address, phone) to pick the first message.
        if (!TXRegexValidateUtil.isEmpty(address, "详细地址") &&
                !TXRegexValidateUtil.isEmpty(editLinkmen, "联系人") &&
                !TXRegexValidateUtil.isEmpty(editPhone, "联系电话") &&
                !TXRegexValidateUtil.isEmpty(city, "省区市")
                ) {
            myAddress.name = editLinkmen.getText().toString();
            myAddress.mobile = editPhone.getText().toString();
            myAddress.address = address.getText().toString();
            myAddress.region_label = city.getText().toString();
            myAddress.region = region;
            myAddress.email = editEmail.getText().toString();
            // Same request as the preview, but flagged as a real checkout with the filled address.
            settlement(true);

        } else if (editLinkmen.getText().length() < 1) {
            ToastUtil.showMessage("请输入收件人姓名");
        } else if (city.getText().length() < 1) {
            ToastUtil.showMessage("请选择省市区");
        } else if (address.getText().length() < 1) {
            ToastUtil.showMessage("请输入收件地址");
        } else if (editPhone.getText().length() < 1) {
            ToastUtil.showMessage("请输入联系方式");
        }
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        // Type 51 is the preview reply from initData; type 52 is the order reply after submit.
        if (httpResponseEvent.requestType == 51) {
            settlenmentBean = (SettlenmentBean) evt;
            region = settlenmentBean.data.shipping_address.region;
            oneprice.setText(" ￥" + productBean.market_price);   //市场价格
            // Discount is market price minus the amount to pay, e.g. market "1200" and
            // need_to_pay_amount 900 show " ￥-300.0"; a non-numeric market_price throws
            // NumberFormatException here.
            twoprice.setText(" ￥-" + (Double.parseDouble(productBean.market_price) - (settlenmentBean.data.total.need_to_pay_amount)));  //优惠
            threeprice.setText(" ￥" + settlenmentBean.data.total.need_to_pay_amount);    //总价
            editLinkmen.setText(settlenmentBean.data.shipping_address.name);
            editPhone.setText(settlenmentBean.data.shipping_address.mobile);
            city.setText(settlenmentBean.data.shipping_address.region_label);
            address.setText(settlenmentBean.data.shipping_address.address);
            editEmail.setText(settlenmentBean.data.shipping_address.email);
            // From here myAddress and the preview bean share one address object, so later edits
            // change both.
            myAddress = settlenmentBean.data.shipping_address;
        } else if (httpResponseEvent.requestType == 52) {
            byOrderBean = (ByOrderBean) evt;
            Intent intent = new Intent();
            // The new order's id is handed to the details screen under "canonical_id".
            intent.putExtra("canonical_id", byOrderBean.data.order_canonical_id);
            intent.setClass(this, OrderDetailsActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Builds a fresh PostData per call; checkout true sends _checkout 1 with type 52, false sends
     * _checkout 0 with type 51, and _buy is always 1.
     */
    private void settlement(boolean checkout) {
        settlementFactory = new SettlementFactory();
        postData = new PostData();
        if (checkout == true) {
            postData._checkout = 1;
            requst_type = 52;
        } else {
            postData._checkout = 0;
            requst_type = 51;
        }
        //购买
        postData._buy = 1;
        //订单备注
        postData.remark =  remarks.getText().toString() + "";
        postData.items = postPrdListFactory();
        // On the first preview this is the empty AddressBean from the field initialiser.
        postData.shipping_address = myAddress;
        Gson gson = new Gson();
        String json = gson.toJson(postData);
        GetOrderDetailsFactory getOrderDetailsFactory = new GetOrderDetailsFactory();
        // The query string is added to the checkout URL by SettlementFactory; the JSON body goes
        // in the request itself.
        String url = settlementFactory.getUrlWithQueryString(Constants.URL_CAR_CHECKOUT);
        RestManager.requestRemoteData(mContext, url, json, new BuyOrderHandler(requst_type));

    }


    /**
     * Wraps the single product into the one-item list the items field expects, carrying its SKU,
     * delivery date, size and rental days.
     */
    private ArrayList<PostProdBean> postPrdListFactory() {
        ArrayList<PostProdBean> postProdBeen = new ArrayList<>();
        PostProdBean postProdBean = new PostProdBean();
        postProdBean.product_sku = productBean.sku;
        postProdBean.fields.delivery_date = productBean.delivery_date.value;
        postProdBean.fields.size = productBean.size.value;
        //租用天数
        postProdBean.fields.rental_days = Integer.parseInt(productBean.rental_days);
        postProdBeen.add(postProdBean);
        return postProdBeen;
    }

    /**
     * Request body; Gson uses these field names as JSON keys, and coupon_code is never set here,
     * so Gson's default null handling leaves it out.
     */
    class PostData {
        public int _checkout;
        public int _buy;
        public AddressBean shipping_address = new AddressBean();
        public String remark;
        public String coupon_code;
        public ArrayList<PostProdBean> items;
    }

}
