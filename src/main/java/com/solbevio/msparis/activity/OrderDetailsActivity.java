/*
 * Shows one order's details and lets the user cancel it, pay for it or open related screens.
 * initData reads the order id from the intent and requests the details; every server reply comes
 * back through requestDataOk, which uses the request type to decide whether to redraw the page,
 * reload after a cancel, or start a WeChat or Alipay payment. The canonical_id field is the shared
 * state: each request reads it, and tapping a suborder replaces it. So later cancel, pay and
 * reload actions all act on the order shown last. The payment dialog's listener picks the channel.
 * Alipay runs on a worker thread and sends its result to handleMessage, while a "pay_success"
 * event triggers a reload. The back button and the back key both return the order's status label
 * to the caller.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.OrderDetailsProductAdapter;
import com.solbevio.msparis.adapter.TrackInfoAdapter;
import com.solbevio.msparis.alipay.AliPayResult;
import com.solbevio.msparis.bean.AlipayInfoBean;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.OrderDetails;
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
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.PayWayUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mireno.frame.util.TXDebug;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXStringUtils;
import com.mireno.frame.view.TXListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    private TextView tvTitle, txtLinkmen, txtLinkPhone, txtProductRent, txtCoupon, txtCancleOrder, txtOrderPrice,
            txtAddressInfo, txtCity, txtStatus, txtPriceStatus, txtPriceDesc;
    private Button btnSubmitOrder;
    private FrameLayout btnBack;
    private TextView txtProductPledge, txtProductFreight, txtProductTotalPrice, txtTotalPrice, txtDiscountPrice,
            txtBalance, txtRefunded, txtFeedBack;
    private TextView txtPassPtUsed;
    private LinearLayout llDiscountPrice, llDiscountPledge, llCoupon, llOrderPrice, llBalance, llRefunded,
            llDiscountFreight, llTrackInfo;
    private LinearLayout lyPassPtUsed;
    /**
     * Holds the last successful details response (type 22). It stays null until the first one
     * arrives, so the back handling checks it before reading the status label.
     */
    private OrderDetailsBean orderDetailsBean;
    private TXListViewForScrollView productListView;
    /**
     * A single list instance that refreshView clears and refills, so the product adapter is always
     * handed the same list.
     */
    private ArrayList<OrderDetailsBean.Products> orderDetailsList = new ArrayList<>();
    private OrderDetailsProductAdapter productAdapter;
    private LinearLayout lyBottom;
    /**
     * The id every request uses. initData sets it from the intent, and tapping a suborder replaces
     * it. Cancel, both payment requests and the reloads after a payment all target whatever order
     * it names at that moment.
     */
    private String canonical_id;
    private TrackInfoAdapter trackInfoAdapter;
    private TXListViewForScrollView lvForScrollview;
    /**
     * Reused for every statistics report. Each report overwrites all four fields before it is
     * sent.
     */
    private DcsBean dcsBean;
    /**
     * 微信支付接口
     */
    private IWXAPI wxPayApi;
    /**
     * 支付宝
     */
    private String payInfo;

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. For txtSuborderanonicalId and btnXuzu, the view's
        // tag carries the index of an entry in orderDetailsBean.data.items.
        switch (v.getId()) {
            case R.id.txtFeedBack:
                Intent intentFeedBack = new Intent(OrderDetailsActivity.this, FeedBackActivity.class);
                // Uses the id from the loaded response rather than the canonical_id field. The two
                // match once a load has succeeded.
                intentFeedBack.putExtra("id", orderDetailsBean.data.canonical_id);
                intentFeedBack.putExtra("feedback_categories", orderDetailsBean.data.feedback_categories);
                startActivity(intentFeedBack);
                break;
            case R.id.txtCancleOrder:
                // The cancel tap is reported to statistics before the confirmation dialog opens.
                dcsBean = new DcsBean();
                dcsBean.mid = "orderDetails";
                dcsBean.uiid = "orderDetailsVC";
                dcsBean.msgid = "orderDetails_cancel";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, OrderDetailsActivity.this);
                final AlertDialog deleteProduct = new AlertDialog(OrderDetailsActivity.this, R.style.alert_dialog);
                deleteProduct.setMode(0);
                deleteProduct.show();
                deleteProduct.setMessage("确定取消订单？");
                deleteProduct.setTitle("温馨提示");
                deleteProduct.setAlertDialogListener("取消", "确定", new AlertDialog.DialogInterface() {
                    @Override
                    public void OnOkClickListener() {
                        deleteProduct.dismiss();
                        // The loading indicator stays up until requestDataOk hides it when the
                        // reply arrives.
                        showLoadingAndStay();
                        // The reply comes back as request type 36. On success, requestDataOk
                        // reloads the details so the new status and the hidden cancel link show
                        // up.
                        cancelOrder(canonical_id);
                    }

                    @Override
                    public void OnCancelClickListener() {
                        deleteProduct.dismiss();
                    }
                });
                break;
            case R.id.btnSubmitOrder:

                dcsBean = new DcsBean();
                dcsBean.mid = "orderDetails";
                dcsBean.uiid = "orderDetailsVC";
                dcsBean.msgid = "orderDetails_payment";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, OrderDetailsActivity.this);
                // The dialog does not pay by itself. It calls the listener's refreshPriorityUI
                // with the chosen channel.
                paymentDialog.show();
                break;
            case R.id.txtWxPay://微信支付
                // Both payment ids only close the dialog here. The actual request is started by
                // the PaymentDialog listener.
                paymentDialog.dismiss();
                break;
            case R.id.txtAliPay://支付宝支付
                paymentDialog.dismiss();
                break;
            case R.id.txtSuborderanonicalId:
                // For example, a tag of 2 makes items.get(2).suborder_canonical_id the current
                // order, and the whole page is then reloaded for it.
                int xuzuPosition = (int) v.getTag();
                // Because the shared id changes here, any later cancel or payment applies to the
                // suborder, not to the order the screen was opened with.
                canonical_id = orderDetailsBean.data.items.get(xuzuPosition).suborder_canonical_id;
                showLoadingAndStay();
                requestOrderDetails(canonical_id);
                break;
            case R.id.btnXuzu:
                // The tag is the item's index. The whole item object is passed to RenewActivity
                // under "product".
                int position = (int) v.getTag();
                Intent intent = new Intent(OrderDetailsActivity.this, RenewActivity.class);
                intent.putExtra("product", orderDetailsBean.data.items.get(position));
                startActivity(intent);
                break;
            case R.id.btnBack:
                // Hands the current status label back to the caller as the result. No result is
                // set if the details never loaded.
                if (orderDetailsBean != null) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("status", orderDetailsBean.data.status_label);
                    setResult(RESULT_OK, intent1);
                }
                // When the screen was not opened from the order list, it posts "goto_orderlist" on
                // the default EventBus before leaving.
                if (!getIntent().getBooleanExtra("is_from_orderlist", false)) {
                    EventBus.getDefault().post("goto_orderlist");
                }

                backPage();
                break;
            default:
                break;
        }
    }

    //付款提示框
    private PaymentDialog paymentDialog;

    /**
     * intPay 0 requests WeChat payment parameters (reply type 37), and 1 requests Alipay
     * parameters (reply type 46). Any other value does nothing and shows no loading indicator.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderDetailsBean != null) {
                Intent intent = new Intent();
                intent.putExtra("status", orderDetailsBean.data.status_label);
                setResult(RESULT_OK, intent);
            }
            if (!getIntent().getBooleanExtra("is_from_orderlist", false)) {
                EventBus.getDefault().post("goto_orderlist");
            }

            backPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // AliPayResult parses the raw string. The return value of getResult is not used;
                // only the status extracted from it matters here.
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // "9000" shows the success toast, logs the Umeng payOver event and reloads the
                // details so the status reflects the payment. "8000" shows the 支付结果确认中 toast and
                // nothing else. Any other value, including a null status, which TextUtils.equals
                // accepts, shows 支付失败; for example "6001" ends in the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showMessage("支付成功");
                    MobclickAgent.onEvent(mContext, "payOver");
                    requestOrderDetails(canonical_id);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showMessage("支付结果确认中");
                    } else {
                        ToastUtil.showMessage("支付失败");
                    }
                }
                break;
            }
            case 2: {
                ToastUtil.showMessage("检查结果为：" + msg.obj);
                break;
            }
        }
        return false;
    }


    @Override
    public void onEventMainThread(Object evt) {
        super.onEventMainThread(evt);
        // Both events are plain strings compared by equality. Any other event goes only to the
        // superclass handler.
        if (evt instanceof String && ((String) evt).equals("pay_success")) {
            requestOrderDetails(canonical_id);
        } else if (evt instanceof String && ((String) evt).equals("finish_order_detial")) {
            backPage();
        }
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        // Hidden first, so every reply, success or error, clears the indicator that the request
        // methods left showing.
        hideLoading();
        // These request types are the codes passed to the handlers in the request methods: 22 for
        // details, 36 for cancel, 37 for WeChat parameters and 46 for Alipay parameters. Each cast
        // assumes the matching handler produced that bean type.
        if (httpResponseEvent.requestType == 22) {
            OrderDetailsBean detailsBean = (OrderDetailsBean) evt;
            if (detailsBean.success == 1) {
                // Only a successful reply replaces orderDetailsBean. On failure the previous
                // details stay on screen and the server's error message is shown.
                orderDetailsBean = detailsBean;
                refreshView(orderDetailsBean);
            } else {
                ToastUtil.showMessage(detailsBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 36) {
            BaseBean baseBean = (BaseBean) evt;
            if (baseBean.success == 1) {
                // Persists the "order_details_update" flag through TXShareFileUtil before
                // reloading the cancelled order.
                TXShareFileUtil.getInstance().putBoolean("order_details_update", true);
                requestOrderDetails(canonical_id);
            } else {
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 37) {
            WxPayParamBean wxPayParamBean = (WxPayParamBean) evt;
            if (wxPayParamBean.success == 1) {
                // The flag is set as soon as the WeChat parameters arrive, before any payment has
                // actually happened.
                TXShareFileUtil.getInstance().putBoolean("order_details_update", true);
                wxPay(wxPayParamBean);
            } else {
                ToastUtil.showMessage(wxPayParamBean.meta.error_message);
            }
        } else if (httpResponseEvent.requestType == 46) {
            final AlipayInfoBean alipayInfoBean = (AlipayInfoBean) evt;
            if (alipayInfoBean.success == 1) {
                // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new
                // thread. Its result goes back to the main thread as message what 1 through
                // mMainHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The amount and notify URL come from the server's Alipay parameters. The
                        // order id comes from the loaded details, not from the canonical_id field.
                        payInfo = PayWayUtil.setAliPayOrderInfo(orderDetailsBean.data.canonical_id, "MSPARIS女神派",
                                "MSPARIS女神派", String.valueOf(alipayInfoBean.data.parameters.total_fee), alipayInfoBean.data.parameters.notify_url);
                        PayTask alipay = new PayTask(OrderDetailsActivity.this);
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

    private void refreshView(OrderDetailsBean orderDetailsBean) {
        // Writes the server-given endpoint for each channel into the static Constants fields that
        // getWxParamInfo and getAliParamInfo read later. Payment requests therefore use whatever
        // the last loaded order listed. Methods other than "alipay" and "wxpay" are ignored.
        List<OrderDetails.Payment_Methods> payment_methods = orderDetailsBean.data.payment_methods;
        if (payment_methods != null && payment_methods.size() > 0) {
            for (OrderDetails.Payment_Methods paymentMethod : payment_methods) {
                if ("alipay".equals(paymentMethod.method)) {
                    Constants.URL_ALIPAY_INFO = paymentMethod.api;
                } else if ("wxpay".equals(paymentMethod.method)) {
                    Constants.URL_WXPAY_INFO = paymentMethod.api;
                }
            }
        }
        // Clearing before addAll keeps items from an earlier load, such as the parent order before
        // a suborder tap, out of the list.
        orderDetailsList.clear();
        orderDetailsList.addAll(orderDetailsBean.data.items);
        productAdapter.setDataList(orderDetailsList);
        // Only "sale" orders change the price caption; for other types the caption is left as it
        // is.
        if (orderDetailsBean.data.type.equals("sale")) {
            txtPriceDesc.setText("商品总价");
        }
        // The tracking panel is shown only when track_info has a non-null items list, and its
        // adapter is refreshed right away.
        if (orderDetailsBean.data.track_info.items != null) {
            llTrackInfo.setVisibility(View.VISIBLE);
            trackInfoAdapter.setDataList(orderDetailsBean.data.track_info.items);
            trackInfoAdapter.notifyDataSetChanged();
        } else {
            llTrackInfo.setVisibility(View.GONE);
        }
        // A non-empty is_suborder_of tells the product adapter that it is showing a suborder. This
        // is set before the adapter is notified below.
        if (orderDetailsBean.data.is_suborder_of.length() > 0) {
            productAdapter.setIsSuborderOf(true);
        }
        productAdapter.notifyDataSetChanged();
        tvTitle.setText("订单#" + orderDetailsBean.data.canonical_id);
        txtLinkmen.setText("" + orderDetailsBean.data.shipping_name);
        txtLinkPhone.setText("" + orderDetailsBean.data.shipping_mobile);
        txtAddressInfo.setText(orderDetailsBean.data.shipping_address);
        txtProductRent.setText("￥" + orderDetailsBean.data.amount_price);
        // The deposit is shown net of its discount. For example, amount_deposit 300 and
        // discount_deposit 100 display "￥200". The same difference decides llDiscountPledge's
        // visibility further down.
        txtProductPledge.setText("￥" + (orderDetailsBean.data.amount_deposit - orderDetailsBean.data.discount_deposit));
        txtCity.setText(orderDetailsBean.data.shipping_region_label);
        // need_to_pay_amount is formatted to two decimals here. The status branch below prints it
        // unformatted into txtProductTotalPrice.
        txtTotalPrice.setText("￥" + TXStringUtils.numberFormat(orderDetailsBean.data.need_to_pay_amount, 2));

        if (orderDetailsBean.data.feedback_categories != null && orderDetailsBean.data.feedback_categories.size() > 0) {
            txtFeedBack.setVisibility(View.VISIBLE);
        } else {
            txtFeedBack.setVisibility(View.GONE);
        }

        // The freight row appears when either the shipping amount or the shipping discount is
        // positive, but it shows only amount_shipping. For example, amount 0 with discount 10
        // shows the row with "￥0".
        if (orderDetailsBean.data.amount_shipping > 0 || orderDetailsBean.data.discount_shipping > 0) {
            llDiscountFreight.setVisibility(View.VISIBLE);
            txtProductFreight.setText("￥" + orderDetailsBean.data.amount_shipping);
        } else {
            llDiscountFreight.setVisibility(View.GONE);
        }
        if (orderDetailsBean.data.total_balance > 0) {
            llBalance.setVisibility(View.VISIBLE);
            txtBalance.setText("￥" + orderDetailsBean.data.total_balance);
        } else {
            llBalance.setVisibility(View.GONE);
        }
        if (orderDetailsBean.data.total_refunded > 0) {
            llRefunded.setVisibility(View.VISIBLE);
            txtRefunded.setText("￥" + orderDetailsBean.data.total_refunded);
        } else {
            llRefunded.setVisibility(View.GONE);
        }
        // The coupon row shows "code(label)" and is hidden when the code is null or empty.
        if (orderDetailsBean.data.coupon_code != null && orderDetailsBean.data.coupon_code.length() > 0) {
            llCoupon.setVisibility(View.VISIBLE);
            txtCoupon.setText(orderDetailsBean.data.coupon_code + "(" + orderDetailsBean.data.coupon_label + ")");
        } else {
            llCoupon.setVisibility(View.GONE);
        }
        if (orderDetailsBean.data.discount_price > 0) {
            llDiscountPrice.setVisibility(View.VISIBLE);
            txtDiscountPrice.setText("-￥" + orderDetailsBean.data.discount_price);
        } else {
            llDiscountPrice.setVisibility(View.GONE);
        }
        // Points spent are shown with the 点 suffix, and the row is hidden at zero.
        if (orderDetailsBean.data.pass_pt_used > 0) {
            lyPassPtUsed.setVisibility(View.VISIBLE);
            txtPassPtUsed.setText(orderDetailsBean.data.pass_pt_used + "点");
        } else {
            lyPassPtUsed.setVisibility(View.GONE);
        }
        if (orderDetailsBean.data.amount_deposit - orderDetailsBean.data.discount_deposit > 0) {
            llDiscountPledge.setVisibility(View.VISIBLE);
        } else {
            llDiscountPledge.setVisibility(View.GONE);
        }
        // A non-empty status_notice is appended under the label after a blank line.
        if (orderDetailsBean.data.status_notice.length() == 0) {
            txtStatus.setText(orderDetailsBean.data.status_label);
        } else {
            txtStatus.setText(orderDetailsBean.data.status_label + "\n\n" + orderDetailsBean.data.status_notice);
        }
        // The cancel link appears only when can_cancel is exactly 1.
        if (orderDetailsBean.data.can_cancel == 1) {
            txtCancleOrder.setVisibility(View.VISIBLE);
        } else {
            txtCancleOrder.setVisibility(View.GONE);
        }
        txtOrderPrice.setText("￥" + orderDetailsBean.data.total_sale);
        // Only "new" shows the bottom bar with the pay button and the 待支付金额 caption with
        // need_to_pay_amount. The other statuses listed show total_paid. llOrderPrice is visible
        // for complete, shipped, paid, processing and returned. pending_payment does not set
        // txtPriceStatus, so it keeps its previous text. A status missing from this chain leaves
        // these views as they were.
        if (orderDetailsBean.data.status.equals("new")) {
            llOrderPrice.setVisibility(View.GONE);
            lyBottom.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("待支付金额");
            // With the "paydialog" extra, the payment dialog opens on every load that finds the
            // order still "new", including reloads after a failed or pending payment.
            if (getIntent().hasExtra("paydialog")) {
                paymentDialog.show();
            }
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.need_to_pay_amount);
        } else if (orderDetailsBean.data.status.equals("complete")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("cancelled")) {
            llOrderPrice.setVisibility(View.GONE);
            lyBottom.setVisibility(View.GONE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("shipped")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("pending_payment")) {
            llOrderPrice.setVisibility(View.GONE);
            lyBottom.setVisibility(View.GONE);
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("paid")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("processing")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        } else if (orderDetailsBean.data.status.equals("returned")) {
            lyBottom.setVisibility(View.GONE);
            llOrderPrice.setVisibility(View.VISIBLE);
            txtPriceStatus.setText("已支付金额");
            txtProductTotalPrice.setText("￥" + orderDetailsBean.data.total_paid);
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order_details);
    }

    private void wxPay(WxPayParamBean wxPayParamBean) {
        // Builds the WeChat request from the fields the server signed. packageValue is the fixed
        // "Sign=WXPay".
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxPayParamBean.data.partnerid;
        request.prepayId = wxPayParamBean.data.prepayid;
        request.nonceStr = wxPayParamBean.data.noncestr;
        request.timeStamp = wxPayParamBean.data.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayParamBean.data.sign;
        // Logs each request field through TXDebug before sending.
        TXDebug.o("request.appId------->", request.appId + "");
        TXDebug.o("request.partnerId------->", request.partnerId);
        TXDebug.o("request.prepayId------->", request.prepayId);
        TXDebug.o("request.nonceStr------->", request.nonceStr);
        TXDebug.o("request.timeStamp------->", request.timeStamp);
        TXDebug.o("request.packageValue------->", request.packageValue);
        TXDebug.o("request.sign------->", request.sign);
        //请求微信客户端（发起支付请求，返回的是发送请求成功,或失败，并非成功支付）
        wxPayApi.sendReq(request);
    }


    @Override
    public void initData() {
        // Created before the first request, because refreshView may show this dialog as soon as
        // the details arrive.
        paymentDialog = new PaymentDialog(this, R.style.alert_dialog, listener);
        // The id is read as a CharSequence extra and cast to String.
        canonical_id = (String) getIntent().getCharSequenceExtra("canonical_id");
        showLoadingAndStay();
        requestOrderDetails(canonical_id);
    }


    /**
     * Each request method follows the same pattern: build a factory, add its query to the URL, and
     * tag the handler with the code that requestDataOk checks.
     */
    private void requestOrderDetails(String canonical_id) {
        GetOrderDetailsFactory orderDetailsFactory = new GetOrderDetailsFactory();
        orderDetailsFactory.setOrderCanonicalId(canonical_id);
        String address = orderDetailsFactory.getUrlWithQueryString(Constants.URL_ORDER_DETAILS);
        RestManager.requestRemoteData(OrderDetailsActivity.this, address, orderDetailsFactory.create(),
                new OrderDetailsHandler(22));
    }

    private void cancelOrder(String canonical_id) {
        CancleOrderFactory cancleOrderFactory = new CancleOrderFactory();
        cancleOrderFactory.setOrderCanonicalId(canonical_id);
        String address = cancleOrderFactory.getUrlWithQueryString(Constants.URL_CANCLE_ORDER);
        RestManager.requestRemoteData(OrderDetailsActivity.this, address, cancleOrderFactory.create(),
                new CancleOrderHandler(36));
    }

    private void getWxParamInfo(String canonical_id) {
        GetWxParamInfoFactory orderPayFactory = new GetWxParamInfoFactory();
        orderPayFactory.setOrderCanonicalId(canonical_id);
        // URL_WXPAY_INFO is the endpoint refreshView copied from the order's payment_methods.
        String address = orderPayFactory.getUrlWithQueryString(Constants.URL_WXPAY_INFO);
        RestManager.requestRemoteData(OrderDetailsActivity.this, address, orderPayFactory.create(),
                new OrderPayHandler(37));
    }

    /**
     * 获取阿里支付
     *
     * @param canonical_id
     */
    private void getAliParamInfo(String canonical_id) {
        // Uses the same factory class as the WeChat request. Only the endpoint and the reply code
        // 46 differ.
        GetWxParamInfoFactory orderPayFactory = new GetWxParamInfoFactory();
        orderPayFactory.setOrderCanonicalId(canonical_id);
        String address = orderPayFactory.getUrlWithQueryString(Constants.URL_ALIPAY_INFO);
        RestManager.requestRemoteData(OrderDetailsActivity.this, address, orderPayFactory.create(),
                new OrderPayHandler(46));
    }

    @Override
    public void initView() {

        // Reports the page view once, while the views are being set up.
        dcsBean = new DcsBean();
        dcsBean.mid = "orderDetails";
        dcsBean.uiid = "orderDetailsVC";
        dcsBean.msgid = "orderDetails_PV";
        dcsBean.msgval = "";
        DataStatisticsUtils.returnData(dcsBean, OrderDetailsActivity.this);
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        productListView = (TXListViewForScrollView) findViewById(R.id.listViewProduct);

        txtLinkmen = (TextView) findViewById(R.id.txtLinkName);
        txtLinkPhone = (TextView) findViewById(R.id.txtPhone);
        txtCity = (TextView) findViewById(R.id.txtCity);
        txtAddressInfo = (TextView) findViewById(R.id.txtAddress);

        txtProductRent = (TextView) findViewById(R.id.txtProductRent);
        txtProductPledge = (TextView) findViewById(R.id.txtProductPledge);
        txtProductFreight = (TextView) findViewById(R.id.txtProductFreight);
        txtProductTotalPrice = (TextView) findViewById(R.id.txtProductTotalPrice);
        txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);


        txtCancleOrder = (TextView) findViewById(R.id.txtCancleOrder);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtPriceStatus = (TextView) findViewById(R.id.txtPriceStatus);

        btnSubmitOrder = (Button) findViewById(R.id.btnSubmitOrder);
        txtDiscountPrice = (TextView) findViewById(R.id.txtDiscountPrice);
        txtPassPtUsed = (TextView) findViewById(R.id.txtPassPtUsed);
        txtCoupon = (TextView) findViewById(R.id.txtCoupon);
        txtOrderPrice = (TextView) findViewById(R.id.txtOrderPrice);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        txtRefunded = (TextView) findViewById(R.id.txtRefunded);

        txtFeedBack = (TextView) findViewById(R.id.txtFeedBack);
        txtPriceDesc = (TextView) findViewById(R.id.txtPriceDesc);

        llDiscountPrice = (LinearLayout) findViewById(R.id.llDiscountPrice);
        lyPassPtUsed = (LinearLayout) findViewById(R.id.llPassPtUsed);
        llDiscountPledge = (LinearLayout) findViewById(R.id.llDiscountPledge);
        llCoupon = (LinearLayout) findViewById(R.id.llCoupon);
        llOrderPrice = (LinearLayout) findViewById(R.id.llOrderPrice);
        llBalance = (LinearLayout) findViewById(R.id.llBalance);
        llRefunded = (LinearLayout) findViewById(R.id.llRefunded);
        llDiscountFreight = (LinearLayout) findViewById(R.id.llDiscountFreight);
        llTrackInfo = (LinearLayout) findViewById(R.id.llTrackInfo);

        lyBottom = (LinearLayout) findViewById(R.id.lyBottom);

        lvForScrollview = (TXListViewForScrollView) findViewById(R.id.lvForScrollview);
        trackInfoAdapter = new TrackInfoAdapter(OrderDetailsActivity.this);
        lvForScrollview.setAdapter(trackInfoAdapter);
        // Tapping a tracking row opens WebviewActivity at that entry's kuai100_url, taken from the
        // latest loaded details.
        lvForScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailsActivity.this, WebviewActivity.class);
                intent.putExtra("webUrl", orderDetailsBean.data.track_info.items.get(position).kuai100_url);
                startActivity(intent);
            }
        });

        // The product adapter starts empty and is filled by refreshView.
        productAdapter = new OrderDetailsProductAdapter(OrderDetailsActivity.this);
        productListView.setAdapter(productAdapter);

        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnSubmitOrder.setOnClickListener(this);
        txtCancleOrder.setOnClickListener(this);
        txtFeedBack.setOnClickListener(this);
        tvTitle.setText("订单详情");
        btnSubmitOrder.setText("立刻支付");
        // The WeChat API is created and the app registered here, so wxPay can send requests once
        // the parameters arrive.
        wxPayApi = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, "YOUR_WX_APP_ID", true);
        wxPayApi.registerApp("YOUR_WX_APP_ID");
    }
}
