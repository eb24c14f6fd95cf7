/*
 * A screen that loads one order by its canonical_id, shows its product, amounts and status, and
 * lets the user cancel it or pay for it by WeChat or Alipay. initData reads the id and requests
 * the details. Each request method tags its handler with a request type, and requestDataOk uses
 * that type to route the reply: it redraws the views, reloads after a cancel, or starts a payment.
 * A WeChat payment is sent straight to the WeChat API. An Alipay payment runs on a worker thread
 * and posts its result back to the main handler, and handleMessage reloads the details when the
 * payment succeeds. canonical_id and orderDetailsBean are the shared state; orderDetailsBean stays
 * null until the first successful details reply.
 */
package com.solbevio.msparis.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.alipay.AliPayResult;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.bean.AlipayInfoBean;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.OrderDetailsBean;
import com.solbevio.msparis.bean.WxPayParamBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.customer.PaymentDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CancleOrderFactory;
import com.solbevio.msparis.factory.GetOrderDetailsFactory;
import com.solbevio.msparis.factory.GetWxParamInfoFactory;
import com.solbevio.msparis.handler.CancleOrderHandler;
import com.solbevio.msparis.handler.OrderDetailsHandler;
import com.solbevio.msparis.handler.OrderPayHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.PayWayUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CardOrderDetailsActivity extends BaseActivity {
    private FrameLayout btnBack;
    private TextView tvTitle;
    private TextView txtProductRent, txtDeliveryDate, txtProductSku;// 产品具体信息
    private TextView txtCancleOrder;// 取消订单
    private TextView txtFeedBack; // 售后服务
    private TextView txtBalance, txtRefunded;// 结余，已退款
    private TextView txtProductTotalPrice, txtTotalPrice;// 支付金额 ，应付金额
    private TextView txtDiscountPrice; // 优惠券金额
    private TextView txtPassPtUsed; // 折抵会员点数：
    private TextView txtOrderPrice; // 订单商品款合计：
    private TextView txtCoupon; // 优惠券:     
    private Button btnSubmitOrder, btnGoShopping;
    private ImageView imageoProduct;
    private TextView txtProductName, txtProductRent_, txtStatus, txtPriceStatus; // 产品置顶信息
	/**
	 * Holds the last successful details reply and is replaced on every reload; the back paths
	 * check it for null because it is unset until the first reply arrives.
	 */
	private OrderDetailsBean orderDetailsBean;
	/**
	 * Read once in initData and reused for every request this screen makes: details, cancel and
	 * both payment parameter calls.
	 */
	private String canonical_id;
    private PaymentDialog paymentDialog;
    private LinearLayout llDiscountPrice;
    
    private LinearLayout lyPassPtUsed;
    private LinearLayout llCoupon;
    private LinearLayout llOrderPrice, llBalance, llRefunded, lyBottom;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_card_order_details);
    }

    /**
     * The dialog reports the chosen channel as a number: 0 requests WeChat parameters and 1
     * requests Alipay parameters; any other value does nothing. The loading view shown here is
     * hidden again in requestDataOk when the reply comes back.
     */
    private PaymentDialog.PriorityListener listener = new PaymentDialog.PriorityListener() {
        @Override
        public void refreshPriorityUI(int intPay) {
			if (intPay == 0) {
				showLoadingAndStay();
				getWxParamInfo(canonical_id);
			} else if (intPay == 1) {
				showLoadingAndStay();
				getAliParamInfo(canonical_id);
			}
        }
    };

    @Override
    public void initData() {
        // The dialog may be shown before canonical_id is read, but the listener fires only on a
        // user tap, after initData has returned, so the id is set by the time a payment request is
        // built.
        paymentDialog = new PaymentDialog(CardOrderDetailsActivity.this, R.style.alert_dialog, listener);
        if (getIntent().hasExtra("paydialog")) {
            paymentDialog.show();
        }
		// The extra is cast to String, so an absent extra yields null and a CharSequence that is
		// not a String would throw ClassCastException.
		canonical_id = (String) getIntent().getCharSequenceExtra("canonical_id");
        showLoadingAndStay();
		requestOrderDetails(canonical_id);
    }

    /**
     * Created in initView and used by wxPay, so initView must run before any WeChat payment is
     * attempted.
     */
    private IWXAPI wxPayApi;

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        txtProductRent = (TextView) findViewById(R.id.txtProductRent);
        txtProductSku = (TextView) findViewById(R.id.txtProductSku);
        txtDeliveryDate = (TextView) findViewById(R.id.txtDeliveryDate);
        txtProductTotalPrice = (TextView) findViewById(R.id.txtProductTotalPrice);
        txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
        txtCancleOrder = (TextView) findViewById(R.id.txtCancleOrder);
        btnSubmitOrder = (Button) findViewById(R.id.btnSubmitOrder);
        btnGoShopping = (Button) findViewById(R.id.btnGoShopping);
        imageoProduct = (ImageView) findViewById(R.id.imageoProduct);
		txtProductName = (TextView) findViewById(R.id.txtProductName);
        txtProductRent_ = (TextView) findViewById(R.id.txtProductRent_);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
		txtPriceStatus = (TextView) findViewById(R.id.txtPriceStatus);
        txtDiscountPrice = (TextView) findViewById(R.id.txtDiscountPrice);
        txtPassPtUsed = (TextView) findViewById(R.id.txtPassPtUsed);
        txtCoupon = (TextView) findViewById(R.id.txtCoupon);
        txtOrderPrice = (TextView) findViewById(R.id.txtOrderPrice);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        txtRefunded = (TextView) findViewById(R.id.txtRefunded);
		txtFeedBack = (TextView) findViewById(R.id.txtFeedBack);
        llDiscountPrice = (LinearLayout) findViewById(R.id.llDiscountPrice);
        lyPassPtUsed = (LinearLayout) findViewById(R.id.llPassPtUsed);
        llCoupon = (LinearLayout) findViewById(R.id.llCoupon);
        llOrderPrice = (LinearLayout) findViewById(R.id.llOrderPrice);
        llBalance = (LinearLayout) findViewById(R.id.llBalance);
        llRefunded = (LinearLayout) findViewById(R.id.llRefunded);
        lyBottom = (LinearLayout) findViewById(R.id.lyBottom);
        btnBack.setVisibility(View.VISIBLE);
		txtFeedBack.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnSubmitOrder.setOnClickListener(this);
        txtCancleOrder.setOnClickListener(this);
        btnGoShopping.setOnClickListener(this);
        tvTitle.setText("订单详情");
        btnSubmitOrder.setText("立刻支付");
        // The app id is registered with the WeChat API right after creating it and before any
        // PayReq is sent; wxPay uses the same id in its request.
        wxPayApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxPayApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			case R.id.txtFeedBack:
				Intent intentFeedBack = new Intent(CardOrderDetailsActivity.this, FeedBackActivity.class);
				// refreshView makes this entry visible only when the loaded order has feedback
				// categories; the order id and those categories are passed to the feedback screen.
				intentFeedBack.putExtra("id", orderDetailsBean.data.canonical_id);
				intentFeedBack.putExtra("feedback_categories", orderDetailsBean.data.feedback_categories);
				startActivity(intentFeedBack);
                break;
            case R.id.txtCancleOrder:
                // Cancelling needs a confirmation. Only the OK callback sends the cancel request;
                // the other button just closes the dialog.
                final AlertDialog deleteProduct = new AlertDialog(this, R.style.alert_dialog);
                deleteProduct.setMode(0);
                deleteProduct.show();
                deleteProduct.setMessage("确定取消订单？");
                deleteProduct.setTitle("温馨提示");
                deleteProduct.setAlertDialogListener("取消", "确定", new AlertDialog.DialogInterface() {
                    @Override
                    public void OnOkClickListener() {
                        deleteProduct.dismiss();
                        showLoadingAndStay();
                        // The reply comes back to requestDataOk as type 36, and a successful
                        // cancel triggers a reload of the details.
                        cancelOrder(canonical_id);
                    }

                    @Override
                    public void OnCancelClickListener() {
                        deleteProduct.dismiss();
                    }
                });
                break;
            case R.id.btnGoShopping:
                backPage();
                // After leaving, the string "finish_order_list" is posted on the default EventBus
                // for any subscriber that listens for it.
                EventBus.getDefault().post("finish_order_list");
                break;
            case R.id.btnSubmitOrder:
                // This only opens the channel picker; the payment request itself starts from the
                // dialog listener.
                paymentDialog.show();
                break;

            // Clicks with these ids only close the dialog here; the chosen channel reaches this
            // screen through the listener instead.
            case R.id.txtWxPay:
                paymentDialog.dismiss();
                break;
            case R.id.txtAliPay:
                paymentDialog.dismiss();
                break;
            case R.id.btnBack:
				// The order's status label is returned as the result only after details have
				// loaded; before that the screen closes without setting a result.
				if (orderDetailsBean != null) {
					Intent intent = new Intent();
					intent.putExtra("status", orderDetailsBean.data.status_label);
                    setResult(Activity.RESULT_OK, intent);
                }
                backPage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This repeats the btnBack logic for the hardware back key. Returning true consumes the
        // key, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (orderDetailsBean != null) {
				Intent intent = new Intent();
				intent.putExtra("status", orderDetailsBean.data.status_label);
                setResult(Activity.RESULT_OK, intent);
            }
            backPage();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Written on the Alipay worker thread just before PayTask.pay is called.
     */
    private String payInfo;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showMessage("支付成功");
                    MobclickAgent.onEvent(mContext, "payOver");
					// On success the details are reloaded so the status and paid amounts come from
					// the server rather than from local state.
					requestOrderDetails(canonical_id);
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showMessage("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.showMessage("支付失败");
                    }
                }
                break;
            case 2:
                // what 2 shows whatever object it carries as text after the prefix.
                ToastUtil.showMessage("检查结果为：" + msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object eventParams) {
        hideLoading();
        if (httpResponseEvent.requestType == 22) {
            OrderDetailsBean detailsBean = (OrderDetailsBean) eventParams;
            if (detailsBean.success == 1) {
                orderDetailsBean = detailsBean;
                refreshView(orderDetailsBean);
			} else {
				ToastUtil.showMessage(detailsBean.meta.error_message);
			}
        } else if (httpResponseEvent.requestType == 36) {
            BaseBean baseBean = (BaseBean) eventParams;
            if (baseBean.success == 1) {
				// A true flag is stored under order_details_update in TXShareFileUtil before the
				// details are reloaded.
				TXShareFileUtil.getInstance().putBoolean("order_details_update", true);
                requestOrderDetails(canonical_id);
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
        } else if (httpResponseEvent.requestType == 37) {
            final WxPayParamBean wxPayParamBean = (WxPayParamBean) eventParams;
            if (wxPayParamBean.success == 1) {
				TXShareFileUtil.getInstance().putBoolean("order_details_update", true);
                // No reload happens here. The details are refreshed later only if a "pay_success"
                // string arrives through onEventMainThread.
                wxPay(wxPayParamBean);
			} else {
				ToastUtil.showMessage(wxPayParamBean.meta.error_message);
			}
        } else if (httpResponseEvent.requestType == 46) {
            final AlipayInfoBean alipayInfoBean = (AlipayInfoBean) eventParams;
            if (alipayInfoBean.success == 1) {
                // PayTask.pay blocks until Alipay finishes, so it runs on a new thread. Its result
                // is handed to mMainHandler as message what 1 so that parsing and toasts happen in
                // handleMessage on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
						// The order id is the canonical_id this screen was opened with, so the
						// details need not be loaded. The fee and notify URL are taken as sent by the server,
						// with total_fee turned into text by String.valueOf.
						payInfo = PayWayUtil.setAliPayOrderInfo(canonical_id, "MSPARIS女神派",
								"MSPARIS女神派", String.valueOf((alipayInfoBean.data.parameters.total_fee)),
								alipayInfoBean.data.parameters.notify_url);
                        PayTask alipay = new PayTask(CardOrderDetailsActivity.this);
                        // 支付宝 SDK 15.8 的 pay 多一个参数：是否显示支付中的加载框
                        String result = alipay.pay(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mMainHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
				ToastUtil.showMessage(alipayInfoBean.meta.error_message);
            }
        }
    }

    private void wxPay(WxPayParamBean wxPayParamBean) {
        // Every field except appId and packageValue is copied unchanged from the server's reply.
        // The server produced the sign over these values, so changing any of them would make the
        // request fail the signature check.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxPayParamBean.data.partnerid;
        req.prepayId = wxPayParamBean.data.prepayid;
        req.nonceStr = wxPayParamBean.data.noncestr;
        req.timeStamp = wxPayParamBean.data.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayParamBean.data.sign;
        wxPayApi.sendReq(req);
    }

    private void refreshView(OrderDetailsBean detailsBean) {
		// Only the first entry of items is shown, and several lines read it, so the reply must
		// hold at least one item.
		txtProductName.setText(detailsBean.data.items.get(0).product.name);
		ImageLoader.getInstance().displayImage(detailsBean.data.items.get(0).product.image_src2x, imageoProduct);
		tvTitle.setText("订单#" + detailsBean.data.canonical_id);
		txtProductRent_.setText("￥" + detailsBean.data.amount_price);
		txtDeliveryDate.setText("开始日期:  " + detailsBean.data.items.get(0).fields.delivery_date.value);
		txtProductSku.setText("SKU:  " + detailsBean.data.items.get(0).product.sku);
		// The feedback entry is shown only for a non-null, non-empty category list and is hidden
		// otherwise.
		if (detailsBean.data.feedback_categories != null && detailsBean.data.feedback_categories.size() > 0)
            txtFeedBack.setVisibility(View.VISIBLE);
        else txtFeedBack.setVisibility(View.GONE);
		// The balance and refunded rows are shown only for values above zero, so zero or negative
		// amounts hide them. For example, total_balance 12.5 is shown as "￥12.5".
		if (detailsBean.data.total_balance > 0) {
            llBalance.setVisibility(View.VISIBLE);
			txtBalance.setText("￥" + detailsBean.data.total_balance);
        } else {
            llBalance.setVisibility(View.GONE);
        }
		if (detailsBean.data.total_refunded > 0) {
            llRefunded.setVisibility(View.VISIBLE);
			txtRefunded.setText("￥" + detailsBean.data.total_refunded);
        } else {
            llRefunded.setVisibility(View.GONE);
        }

		// A coupon row appears only for a non-empty code and shows the code with its label in
		// parentheses, such as a code "A1" with label "L" shown as "A1(L)".
		if (detailsBean.data.coupon_code != null && detailsBean.data.coupon_code.length() > 0) {
            llCoupon.setVisibility(View.VISIBLE);
			txtCoupon.setText(detailsBean.data.coupon_code + "(" + detailsBean.data.coupon_label + ")");
        } else {
            llCoupon.setVisibility(View.GONE);
        }
		txtTotalPrice.setText("￥" + detailsBean.data.need_to_pay_amount);
		txtProductRent.setText("价格:  ￥" + detailsBean.data.items.get(0).subtotal.unit_price);
		if (detailsBean.data.discount_price > 0) {
            llDiscountPrice.setVisibility(View.VISIBLE);
			txtDiscountPrice.setText("-￥" + detailsBean.data.discount_price);
        } else {
            llDiscountPrice.setVisibility(View.GONE);
        }
		if (detailsBean.data.pass_pt_used > 0) {
            lyPassPtUsed.setVisibility(View.VISIBLE);
			txtPassPtUsed.setText(detailsBean.data.pass_pt_used + "点");
        } else {
            lyPassPtUsed.setVisibility(View.GONE);
        }
		// An empty notice shows the status label alone; otherwise the notice goes after the label,
		// separated by a blank line.
		if (detailsBean.data.status_notice.length() == 0)
			txtStatus.setText(detailsBean.data.status_label);
        else
			txtStatus.setText(detailsBean.data.status_label + "\n\n" + detailsBean.data.status_notice);
		// The cancel entry is shown only when can_cancel is exactly 1.
		if (detailsBean.data.can_cancel == 1) {
            txtCancleOrder.setVisibility(View.VISIBLE);
        } else {
            txtCancleOrder.setVisibility(View.GONE);
        }
		// Appending "" turns the number into text, and no currency sign is added here.
		txtOrderPrice.setText(detailsBean.data.total_sale + "");
        // new,complete,cancelled,shipped,pending_payment,paid,processing,returned
		if (detailsBean.data.status.equals("new")) {
            lyBottom.setVisibility(View.VISIBLE);
            llOrderPrice.setVisibility(View.GONE);
            txtPriceStatus.setText("待支付金额");
			txtProductTotalPrice.setText("￥" + detailsBean.data.need_to_pay_amount);
		} else if (detailsBean.data.status.equals("complete")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            btnGoShopping.setVisibility(View.VISIBLE);
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("cancelled")) {
            lyBottom.setVisibility(View.GONE);
            txtPriceStatus.setText("已支付金额");
            llOrderPrice.setVisibility(View.GONE);
            txtProductTotalPrice.setText("￥0");
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("shipped")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("pending_payment")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.GONE);
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("paid")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("processing")) {
            lyBottom.setVisibility(View.GONE);
            txtPriceStatus.setText("已支付金额");
            llOrderPrice.setVisibility(View.VISIBLE);
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
		} else if (detailsBean.data.status.equals("returned")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
			txtProductTotalPrice.setText("￥" + detailsBean.data.total_paid);
        }
    }

    @Override
    public void updateView() {

    }

    /**
     * Pairs the two string arrays by index, so address_code must have at least as many entries as
     * address_region. It returns the name of the last entry whose code equals region, because the
     * loop does not stop at the first match, and it returns "" when no code matches.
     */
    private String showRegionName(String region) {
        String regionName = "";

        String[] addressRegion = this.getResources().getStringArray(R.array.address_region);
        String[] addressCode = this.getResources().getStringArray(R.array.address_code);
        ArrayList<AddressRegionBean> regionList = new ArrayList<AddressRegionBean>();
        for (int i = 0; i < addressRegion.length; i++) {
            AddressRegionBean bean = new AddressRegionBean();
            bean.name = addressRegion[i];
            bean.code = addressCode[i];
            regionList.add(bean);
        }

        for (int j = 0; j < regionList.size(); j++) {
            if (region.equals(regionList.get(j).code)) {
                regionName = regionList.get(j).name;
            }

        }
        return regionName;
    }

    /**
     * 订单详情的请求
     *
     * @param canonical_id
     */
	private void requestOrderDetails(String canonical_id) {
		// The factory puts the id into the query string, and the handler tag 22 lets requestDataOk
		// recognise the reply as order details.
		GetOrderDetailsFactory orderDetailsFactory = new GetOrderDetailsFactory();
		orderDetailsFactory.setOrderCanonicalId(canonical_id);
		String address = orderDetailsFactory.getUrlWithQueryString(Constants.URL_ORDER_DETAILS);
		RestManager.requestRemoteData(this, address, orderDetailsFactory.create(), new OrderDetailsHandler(
				22));
    }

    /**
     * 取消订单
     *
     * @param canonical_id
     */
    private void cancelOrder(String canonical_id) {
        // This request is tagged 36, and a successful reply sets the order_details_update flag and
        // reloads the details.
        CancleOrderFactory cancleOrderFactory = new CancleOrderFactory();
        cancleOrderFactory.setOrderCanonicalId(canonical_id);
        String address = cancleOrderFactory.getUrlWithQueryString(Constants.URL_CANCLE_ORDER);
        RestManager.requestRemoteData(this, address, cancleOrderFactory.create(), new CancleOrderHandler(
                36));
    }

    /**
     * 获取微信支付信息
     *
     * @param canonical_id
     */
    private void getWxParamInfo(String canonical_id) {
        // Tagged 37; a successful reply is turned into a WeChat PayReq by wxPay.
        GetWxParamInfoFactory orderPayFactory = new GetWxParamInfoFactory();
        orderPayFactory.setOrderCanonicalId(canonical_id);
        String address = orderPayFactory.getUrlWithQueryString(Constants.URL_WXPAY_INFO);
        RestManager.requestRemoteData(this, address, orderPayFactory.create(), new OrderPayHandler(
                37));
    }

    /**
     * 获取支付宝支付信息
     *
     * @param canonical_id
     */
    private void getAliParamInfo(String canonical_id) {
        // Builds the query in the same way as getWxParamInfo, but against URL_ALIPAY_INFO and
        // tagged 46. requestDataOk answers that tag by starting the Alipay pay thread.
        GetWxParamInfoFactory orderPayFactory = new GetWxParamInfoFactory();
        orderPayFactory.setOrderCanonicalId(canonical_id);
        String address = orderPayFactory.getUrlWithQueryString(Constants.URL_ALIPAY_INFO);
        RestManager.requestRemoteData(this, address, orderPayFactory.create(), new OrderPayHandler(
                46));
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof String) {
			if (((String) o).equals("pay_success")) {
				requestOrderDetails(canonical_id);
            }
        }
    }
}
