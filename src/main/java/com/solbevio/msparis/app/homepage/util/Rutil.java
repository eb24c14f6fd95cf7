/*
 * App-wide helper reached through getInstance. It opens product detail, order and waybill pages,
 * checks cart and order state, handles coupon exchange and display, courier choice, receipt
 * confirmation and a few UI effects. Most network helpers build a JSON body from a map that
 * includes MyApplication.token, enqueue a Retrofit call and pass the parsed bean to a caller's
 * callback on success. The single instance keeps two pieces of state across pages: the wait dialog
 * given by setDialog, and price_select, which exchange reads when a code is redeemed.
 */
package com.solbevio.msparis.app.homepage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.OrderListBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.DiscountDetailDialog;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.bean.CommonBannerBean;
import com.solbevio.msparis.app.mine.bean.AafterSaleConfirmBean;
import com.solbevio.msparis.app.mine.bean.CourierCompanyBean;
import com.solbevio.msparis.app.mine.bean.ExchangeCouponBean;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.bean.DiscountBean;
import com.solbevio.msparis.app.mine.activity.EditWaybillNumberActivity;
import com.solbevio.msparis.app.mine.activity.MakeRemainInStockOrderActivity;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesDetailsActivity;
import com.solbevio.msparis.app.second.SecondHandDetailsActivity;
import com.solbevio.msparis.app.wardrobe.activity.NoLimitedProductDetailsActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesDetailsActivity;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 各页面共用的操作：去各种商品详情、衣袋/购物车状态、优惠券、快递公司、收货确认等。
 */
public class Rutil {

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static Rutil instance;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /*
     * 要打开的页面（在各自的模块里）
     */
    private static final String PRODUCT_DETAILS = ProductDetailsActivity.class.getName();
    /**
     * Activity class names are combined with the app's own package name in intent(), so every
     * target is addressed by name through setClassName.
     */
    private static final String NO_LIMITED_PRODUCT_DETAILS = NoLimitedProductDetailsActivity.class.getName();
    private static final String WEAR_NEW_CLOTHES_DETAILS = WearNewClothesDetailsActivity.class.getName();
    private static final String BUY_CLOTHES_DETAILS = BuyClothesDetailsActivity.class.getName();
    private static final String SECOND_HAND_DETAILS = SecondHandDetailsActivity.class.getName();
    private static final String EDIT_WAYBILL_NUMBER = EditWaybillNumberActivity.class.getName();
    private static final String MAKE_REMAIN_IN_STOCK_ORDER = MakeRemainInStockOrderActivity.class.getName();

    /**
     * 兑换优惠券时的订单金额（分），页面在价格变化后写入
     */
    public int price_select;

    /**
     * 请求网络时的等待框（页面传入）
     */
    private SweetAlertDialog dialog;

    /**
     * Synchronized so that two threads calling at once cannot create two instances. Because the
     * instance is shared, a dialog set by one page stays in use until another page replaces it.
     */
    public static synchronized Rutil getInstance() {
        if (instance == null) {
            instance = new Rutil();
        }
        return instance;
    }

    /**
     * 向后台登记本设备（设备号、平台、登录用户的 token），结果只记日志。
     */
    public void device_register() {
        // The token is put in as it stands; before login it may be null or empty, and the device
        // is then registered without a user.
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId());
        map.put("platform", "android");
        map.put("access_token", MyApplication.token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().device_register(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Only a parsed non-ok reply that carries an error is logged; a success and an
                // unparsed reply stay silent.
                if (response.isSuccessful() && response.body() != null && !"ok".equals(response.body().getStatus())
                        && response.body().getError() != null) {
                    ContentUtil.makeLog("device_register", response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ContentUtil.makeLog("device_register", String.valueOf(t));
            }
        });
    }

    /**
     * 设备号：系统的 ANDROID_ID；取不到时用第一次生成并保存下来的随机号
     */
    private static String deviceId() {
        // Prefers the system ANDROID_ID. When it is null or empty, a random UUID is saved once
        // under "device_id" and reused, so the value stays the same across calls and launches.
        String id = Settings.Secure.getString(MyApplication.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = TXShareFileUtil.getInstance().getString("device_id", "");
            // The stored default is an empty string, so the first call with no system id creates
            // and saves the UUID.
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                TXShareFileUtil.getInstance().putString("device_id", id);
            }
        }
        return id;
    }

    /*---------------------------------- 回调 ----------------------------------*/

    public interface TabCallBack {
        void callBack(int number);
    }

    public interface BannerCallBack {
        void callBack(CommonBannerBean bean);
    }

    public interface CompanyClick {
        void click(CourierCompanyBean companyBean);
    }

    public interface ConfirmationOfReceiptListener {
        void callBack(BaseBean bean);
    }

    public interface ExchangeCouponCallBack {
        /**
         * @param can_use       兑换到的券能用于本单
         * @param coupon_number 券的 id
         */
        void callBack(boolean can_use, int coupon_number);
    }

    public interface SaleConfirmationCallBack {
        void callBack(boolean isSuccess, AafterSaleConfirmBean bean);
    }

    public void setDialog(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Both wait helpers do nothing without a dialog and check isShowing first, so nested requests
     * cannot show the dialog twice or dismiss one that is already closed.
     */
    private void showWait() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissWait() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(JSON, JsonUtil.toJson(map));
    }

    /**
     * 某个页面的 Intent
     */
    private static Intent intent(Context context, String className) {
        // Targets the activity by class name inside this app's own package.
        return new Intent().setClassName(context.getPackageName(), className);
    }

    private static void startActivity(Intent intent) {
        // NEW_TASK is required because the start goes through the application context, which is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApp().startActivity(intent);
    }

    /*---------------------------------- 去商品详情 ----------------------------------*/

    /**
     * 租衣详情
     *
     * @param id      商品 id
     * @param mode    1 日租（ProductDetailsActivity），2 不限时长租（NoLimitedProductDetailsActivity）
     * @param source  从哪里进入（统计用，-1 未知）
     * @param type    列表类型（统计用，-1 未知）
     * @param mode_id 商品的模式
     */
    public void toDetails(String id, int mode, int source, int type, int mode_id) {
        // A mode of 2 opens the open-ended rental page; any other value, including 1 or the global
        // MyApplication.MODE, opens the daily rental page. All four extras are always sent.
        startActivity(intent(MyApplication.getApp(), 2 == mode ? NO_LIMITED_PRODUCT_DETAILS : PRODUCT_DETAILS)
                .putExtra("data", id).putExtra("source", source).putExtra("type", type).putExtra("mode_id", mode_id));
    }

    /**
     * 消息、广告等通知里的商品：租衣详情
     */
    public void toNoticeDetails(String id, int mode_id, int source, int type) {
        // Always opens the daily rental page. Unlike toDetails, mode_id comes before source and
        // type in the parameter list, so callers must keep that order.
        startActivity(intent(MyApplication.getApp(), PRODUCT_DETAILS)
                .putExtra("data", id).putExtra("source", source).putExtra("type", type).putExtra("mode_id", mode_id));
    }

    /**
     * 可穿新衣详情
     */
    public void toWearNewClothesDetails(String id, int source, int type) {
        startActivity(intent(MyApplication.getApp(), WEAR_NEW_CLOTHES_DETAILS)
                .putExtra("data", id).putExtra("source", source).putExtra("type", type));
    }

    /**
     * 商城成衣详情
     */
    public void toSalesMallDetails(String id, int source) {
        startActivity(intent(MyApplication.getApp(), BUY_CLOTHES_DETAILS)
                .putExtra("data", id).putExtra("source", source));
    }

    /**
     * 商城饰品（非成衣）详情
     */
    public void toShipingDetails(String id, int source) {
        // Opens the same page with the same extras as toSalesMallDetails.
        startActivity(intent(MyApplication.getApp(), BUY_CLOTHES_DETAILS)
                .putExtra("data", id).putExtra("source", source));
    }

    /**
     * 二手闲置详情
     */
    public void toSecondDetails(String id, int source) {
        startActivity(intent(MyApplication.getApp(), SECOND_HAND_DETAILS)
                .putExtra("data", id).putExtra("source", source));
    }

    /**
     * 列表里的一件商品：按它的浏览模式（prod_view_mode）去对应的详情；没有浏览模式时看 mode_id
     */
    public void toGeneralMerchandiseDetails(RowsBean data, int source, int type) {
        // A null item opens nothing.
        if (data == null) {
            return;
        }
        String id = String.valueOf(data.getId());
        // A non-empty prod_view_mode decides first; mode_id is only looked at when the mode string
        // is empty or null.
        if (!TextUtils.isEmpty(data.getProd_view_mode())) {
            switch (data.getProd_view_mode()) {
                case "rent_new":       // 可穿新衣
                    toWearNewClothesDetails(id, source, type);
                    break;
                case "rent_single":    // 单衣租赁
                    // Single-item rental always passes mode 1, so it lands on the daily rental
                    // page whatever the global mode is.
                    toDetails(id, 1, source, type, data.getMode_id());
                    break;
                case "buy_new":        // 选购新品
                    // An is_clothes of 1 opens the mall clothes page; any other value opens the
                    // accessory page.
                    if (1 == data.getIs_clothes()) {
                        toSalesMallDetails(id, source);
                    } else {
                        toShipingDetails(id, source);
                    }
                    break;
                case "buy_second_hand":    // 二手闲置
                    toSecondDetails(id, source);
                    break;
                case "rent":           // 时装租赁
                default:
                    // "rent" and any unknown string both use the global MyApplication.MODE, so
                    // they open the open-ended rental page when that mode is 2.
                    toDetails(id, MyApplication.MODE, source, type, data.getMode_id());
                    break;
            }
        } else if (1 == data.getMode_id()) {
            if (data.getIs_second_hand() == 0) {
                toDetails(id, MyApplication.MODE, source, type, data.getMode_id());
            } else {
                toSecondDetails(id, source);
            }
        } else if (2 == data.getMode_id()) {
            toDetails(id, 1, source, type, data.getMode_id());
        } else if (3 == data.getMode_id()) {
            if (data.getRent_new() == 0) {
                if (data.getIs_clothes() == 0) {
                    toShipingDetails(id, source);
                } else {
                    toSalesMallDetails(id, source);
                }
            } else {
                toWearNewClothesDetails(id, source, type);
            }
        }
    }

    /**
     * 留购：先取留购订单的确认信息，再去留购下单页
     */
    public void toMakeRemainInStockOrderActivity(String order_no, final Activity activity) {
        // Shows the wait dialog, fetches the order confirmation and, on an ok reply, starts the
        // order page from the given activity. That is a normal start in the caller's task, so no
        // NEW_TASK flag is added.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_no", order_no);
        showWait();
        HttpServiceClient.getInstance().confirm_clothes_sale(json(map)).enqueue(new Callback<BuyOrderBean>() {
            @Override
            public void onResponse(Call<BuyOrderBean> call, Response<BuyOrderBean> response) {
                dismissWait();
                BuyOrderBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus())) {
                    Intent intent = intent(activity, MAKE_REMAIN_IN_STOCK_ORDER);
                    // The whole response is passed on as a JSON string, and the coupon id is
                    // copied into its own extra.
                    intent.putExtra("buyOrderBean", new Gson().toJson(bean));
                    intent.putExtra("coupon_id", bean.getData().getCoupon_id());
                    activity.startActivity(intent);
                } else if (bean != null && bean.getError() != null) {
                    ContentUtil.makeToast(activity, bean.getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BuyOrderBean> call, Throwable t) {
                dismissWait();
                // A network failure only shows a toast; the order page is not opened.
                ContentUtil.makeToast(activity, "网络不给力，请稍后再试");
            }
        });
    }

    /**
     * 填写寄回的快递单号（结果码 12 带回单号）
     */
    public void toEditWaybillNumberActivity(Activity activity, int type) {
        // The page returns through the caller's onActivityResult with request code 12; type is
        // passed through unchanged.
        activity.startActivityForResult(intent(activity, EDIT_WAYBILL_NUMBER).putExtra("type", type), 12);
    }

    public void toEditWaybillNumberActivity(Activity activity, int id, int express_id) {
        // This overload always sends type 2, together with the record id and the courier id.
        activity.startActivityForResult(intent(activity, EDIT_WAYBILL_NUMBER)
                .putExtra("type", 2).putExtra("id", id).putExtra("express_id", express_id), 12);
    }

    /*---------------------------------- 衣袋 / 购物车 ----------------------------------*/

    /**
     * 浏览模式对应的购物车页签（ShoppingCartActivity 的 mode）：1 时装租赁（衣袋），2 单衣租赁（礼服），
     * 3 选购新品 / 4 二手闲置（购买），5 可穿新衣（New），其他 0
     */
    public int getMode(String prod_view_mode) {
        // null and any unlisted string both map to 0. For example, "buy_second_hand" gives 4.
        if (prod_view_mode == null) {
            return 0;
        }
        switch (prod_view_mode) {
            case "rent":
                return 1;
            case "rent_single":
                return 2;
            case "buy_new":
                return 3;
            case "buy_second_hand":
                return 4;
            case "rent_new":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * 我的页面各入口要打开的页签：2~4（待付款、待发货、待收货，订单状态 1~3）是用户有这种状态订单的
     * 第一页（租赁、购买、会员卡、穿新衣，订单类型 1~4），一张也没有时第一页；5、6 是第 4、5 个页签；
     * 1 心愿单、7 全部订单从第一个页签开始
     */
    public void getTabPostion(int index, TabCallBack callBack) {
        // A null callback makes the call a no-op, so no request is sent.
        if (callBack == null) {
            return;
        }
        // Indexes 2, 3 and 4 become order states 1, 2 and 3, and the search starts at order type
        // 1.
        if (index >= 2 && index <= 4) {
            orderTab(index - 1, 1, callBack);
            return;
        }
        // 5 gives 4 and 6 gives 5; every other index, including 1 and 7, gives 0 at once.
        callBack.callBack(index >= 5 && index <= 6 ? index - 1 : 0);
    }

    /**
     * 从订单类型 type 起，第一个有状态 filler 订单的页签（类型减一）
     */
    private void orderTab(final int filler, final int type, final TabCallBack callBack) {
        // Checks order types 1 to 4 one request at a time. When none of them has orders in this
        // state, the answer is 0.
        if (type > 4) {
            callBack.callBack(0);
            return;
        }
        HttpServiceClient.getInstance().user_orders(MyApplication.token, type, filler, 1, 1).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                OrderListBean bean = response.body();
                if (response.isSuccessful() && bean != null && bean.getData() != null && bean.getData().getRows() != null && !bean.getData().getRows().isEmpty()) {
                    // The first type with at least one row wins, and the tab is type minus one.
                    // For example, no rental orders but some purchase orders gives type 2, so tab
                    // 1.
                    callBack.callBack(type - 1);
                } else {
                    // An empty or failed-status reply moves on to the next type; a network failure
                    // stops the search with 0.
                    orderTab(filler, type + 1, callBack);
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                callBack.callBack(0);
            }
        });
    }

    /**
     * 衣袋改为购物车模式（本地保存）
     */
    public void setModeCart() {
        // Sets the global mode and saves it under "mode_cart", so a later launch can read the same
        // value.
        MyApplication.mode_cart = 2;
        TXShareFileUtil.getInstance().putInt("mode_cart", MyApplication.mode_cart);
    }

    /**
     * 检测购物车里有没有商城的衣服（写入 MyApplication.sale_item_amount）
     */
    public static void isHaveMallClothes() {
        isHaveMallClothes(null);
    }

    /**
     * 同上，并把购物车图标标成有 / 没有（selected）
     */
    public static void isHaveMallClothes(final android.view.View imageView) {
        // Without a token there is nothing to ask the server: the count is zeroed and the icon
        // cleared at once.
        if (MyApplication.token == null || MyApplication.token.length() == 0) {
            MyApplication.sale_item_amount = 0;
            if (imageView != null) {
                imageView.setSelected(false);
            }
            return;
        }
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                PackageSizeBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null) {
                    // Only an ok reply updates the count. A failure or non-ok reply keeps the
                    // previous global value and leaves the icon as it was.
                    MyApplication.sale_item_amount = bean.getData().getSale_item_amount();
                    if (imageView != null) {
                        imageView.setSelected(bean.getData().getSale_item_amount() > 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                ContentUtil.makeLog("packages_size", String.valueOf(t));
            }
        });
    }

    /**
     * 列表页的购物车图标：衣袋或购物车里有东西时标成有（selected）
     */
    public static void isListCart(final ImageView imageView) {
        // No icon means there is nothing to mark, so no request is sent.
        if (imageView == null) {
            return;
        }
        if (MyApplication.token == null || MyApplication.token.length() == 0) {
            imageView.setSelected(false);
            return;
        }
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                PackageSizeBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null) {
                    PackageSizeBean.DataEntity data = bean.getData();
                    // The icon is marked when the three counts add up to more than 0; for example
                    // 0 + 2 + 0 marks it.
                    imageView.setSelected(data.getPackage_amount() + data.getCart_item_amount() + data.getSale_item_amount() > 0);
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                ContentUtil.makeLog("packages_size", String.valueOf(t));
            }
        });
    }

    /**
     * 批量加入心愿单（如删除衣袋时把袋里的衣服移入心愿单），结果只记日志
     */
    public void batchCollection(List<Integer> ids) {
        // Null or empty input sends nothing.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_ids", ids);
        HttpServiceClient.getInstance().to_wish(json(map)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() != null && !"ok".equals(response.body().getStatus()) && response.body().getError() != null) {
                    ContentUtil.makeLog("to_wish", response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ContentUtil.makeLog("to_wish", String.valueOf(t));
            }
        });
    }

    /**
     * 商城下单的商品，给选优惠券接口用（json 数组：product_id、specification_key、count）
     */
    public String getOrder_item(List<ConfirmMallBean.DataBean.ItemsBean> items) {
        // A null list is replaced with an empty one, so the serializer is given an empty list
        // instead of null.
        return JsonUtil.toJson(items != null ? items : new ArrayList<ConfirmMallBean.DataBean.ItemsBean>());
    }

    /*---------------------------------- 优惠券 ----------------------------------*/

    /**
     * 下单页的兑换优惠券：点 container 弹出输入框，兑换成功后把券显示在 textView 上，并告诉页面能不能用于本单
     *
     * @param coupon_type 券的用途（如 11 衣袋订单）
     * @param price       订单金额（分），页面之后改 price_select
     */
    public void exchangeCoupon(final int coupon_type, LinearLayout root, int price, final Activity activity,
                               LinearLayout container, final TextView textView, final ExchangeCouponCallBack callBack) {
        // price_select is stored before the null check, so the price is kept even when there is no
        // container to bind.
        price_select = price;
        if (container == null) {
            return;
        }
        // Each call replaces the container's click listener, so only the latest coupon type, text
        // view and callback are used.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(activity);
                editText.setHint("请输入兑换码");
                editText.setSingleLine(true);
                final android.app.AlertDialog inputDialog = new android.app.AlertDialog.Builder(activity)
                        .setTitle("兑换优惠券")
                        .setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("兑换", null)
                        .create();
                // The positive button's listener is replaced after the dialog is shown, when the
                // button exists. A click then runs the code below instead of the default action
                // that always closes the dialog, which lets an empty code keep the dialog open.
                inputDialog.setOnShowListener(new android.content.DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(android.content.DialogInterface d) {
                        inputDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Surrounding spaces are removed; a code that is empty after
                                // trimming keeps the dialog open with a toast.
                                String code = editText.getText().toString().trim();
                                if (code.length() == 0) {
                                    ContentUtil.makeToast(activity, "请输入兑换码");
                                    return;
                                }
                                inputDialog.dismiss();
                                exchange(code, coupon_type, activity, textView, callBack);
                            }
                        });
                    }
                });
                inputDialog.show();
            }
        });
    }

    private void exchange(String code, int coupon_type, final Activity activity, final TextView textView,
                          final ExchangeCouponCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("code", code);
        map.put("coupon_type", coupon_type);
        // The price is read at request time, so a change made to price_select after exchangeCoupon
        // was called is still used.
        map.put("price", price_select);
        HttpServiceClient.getInstance().exchange_coupon(json(map)).enqueue(new Callback<ExchangeCouponBean>() {
            @Override
            public void onResponse(Call<ExchangeCouponBean> call, Response<ExchangeCouponBean> response) {
                ExchangeCouponBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus())) {
                    // The coupon counts as usable only when the reply includes a discount; the
                    // coupon id is then its coupon_id, and 0 otherwise.
                    boolean canUse = bean.getData() != null && bean.getData().getDiscount() != null;
                    int couponId = canUse ? bean.getData().getDiscount().getCoupon_id() : 0;
                    ContentUtil.makeToast(activity, canUse ? "兑换成功" : "兑换成功，本单不可用");
                    if (canUse && textView != null) {
                        textView.setText("已选择");
                    }
                    if (callBack != null) {
                        callBack.callBack(canUse, couponId);
                    }
                } else if (bean != null && bean.getError() != null) {
                    ContentUtil.makeToast(activity, bean.getError().getMessage());
                    if (callBack != null) {
                        callBack.callBack(false, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<ExchangeCouponBean> call, Throwable t) {
                ContentUtil.makeToast(activity, "网络不给力，请稍后再试");
            }
        });
    }

    /**
     * 下单被拒（可领券）时的提示
     */
    public void getCoupon(Activity activity, String message, String content, boolean isMain) {
        // Shows the server's message as the title and content as the body, with a single button
        // that closes the dialog.
        new AlertDialog(activity).builder().setTitle(message).setMsg(content)
                .setPositiveButton("我知道了", null).show();
    }

    /**
     * 商品详情的可领优惠券：有券时显示 discountRl，列出券名，点开看全部
     */
    public void initDetailCoupon(final Activity activity, ProductsBean.DataEntity dataEntity, String prod_view_mode,
                                 final View discountRl, final RecyclerView recyclerView) {
        if (dataEntity == null || discountRl == null) {
            return;
        }
        // Hidden before the request so a stale coupon row is not shown; it appears only when the
        // reply lists at least one coupon.
        discountRl.setVisibility(View.GONE);
        HttpServiceClient.getInstance().product_coupons(MyApplication.token, dataEntity.getId(), prod_view_mode)
                .enqueue(new Callback<DiscountBean>() {
                    @Override
                    public void onResponse(Call<DiscountBean> call, Response<DiscountBean> response) {
                        DiscountBean bean = response.body();
                        if (!response.isSuccessful() || bean == null || !"ok".equals(bean.getStatus()) || bean.getData() == null
                                || bean.getData().getCoupons() == null || bean.getData().getCoupons().isEmpty()) {
                            return;
                        }
                        final List<DiscountBean.DataEntity.CouponsEntity> coupons = bean.getData().getCoupons();
                        discountRl.setVisibility(View.VISIBLE);
                        if (recyclerView != null) {
                            // Coupon titles are laid out in one horizontal row, in the order the
                            // server sent them.
                            List<String> titles = new ArrayList<>();
                            for (DiscountBean.DataEntity.CouponsEntity coupon : coupons) {
                                titles.add(coupon.getTitle());
                            }
                            recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity,
                                    android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
                            recyclerView.setAdapter(new TitleAdapter(titles));
                        }
                        discountRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog receives the full coupon list, not only the titles.
                                new DiscountDetailDialog(activity, coupons).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<DiscountBean> call, Throwable t) {
                        ContentUtil.makeLog("product_coupons", String.valueOf(t));
                    }
                });
    }

    /**
     * 一排券名
     */
    private static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Shows one plain text view per coupon title. The holder is an empty anonymous subclass
         * because RecyclerView.ViewHolder is abstract.
         */
        private final List<String> titles;

        TitleAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(Color.parseColor("#FF3333"));
            textView.setTextSize(12);
            // The 20 px right padding is the only gap between neighbouring titles.
            textView.setPadding(0, 0, 20, 0);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    /*---------------------------------- 订单 ----------------------------------*/

    /**
     * 确认收货
     */
    public void confirmationOfReceipt(int order_id, int split_order_id, final ConfirmationOfReceiptListener listener) {
        // The listener gets any parsed body, including a non-ok status, so it has to check the
        // status itself.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", order_id);
        map.put("split_order_id", split_order_id);
        showWait();
        HttpServiceClient.getInstance().orderSign(json(map)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                dismissWait();
                if (response.isSuccessful() && response.body() != null && listener != null) {
                    listener.callBack(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dismissWait();
                // A failure shows a toast through the application context, and the listener is not
                // called.
                ContentUtil.makeToast(MyApplication.getApp(), "网络不给力，请稍后再试");
            }
        });
    }

    /**
     * 申请售后前取确认信息
     */
    public void afterSaleConfirmation(String order_id, String order_split_item_id, final SaleConfirmationCallBack callBack) {
        showWait();
        HttpServiceClient.getInstance().after_sale_confirm(MyApplication.token, order_id, order_split_item_id)
                .enqueue(new Callback<AafterSaleConfirmBean>() {
                    @Override
                    public void onResponse(Call<AafterSaleConfirmBean> call, Response<AafterSaleConfirmBean> response) {
                        dismissWait();
                        AafterSaleConfirmBean bean = response.body();
                        // The callback always runs after a reply. When ok is false the bean may be
                        // null or carry an error, and the error's message has already been shown
                        // as a toast.
                        boolean ok = response.isSuccessful() && bean != null && "ok".equals(bean.getStatus());
                        if (!ok && bean != null && bean.getError() != null) {
                            ContentUtil.makeToast(MyApplication.getApp(), bean.getError().getMessage());
                        }
                        if (callBack != null) {
                            callBack.callBack(ok, bean);
                        }
                    }

                    @Override
                    public void onFailure(Call<AafterSaleConfirmBean> call, Throwable t) {
                        dismissWait();
                        if (callBack != null) {
                            // A network failure reports false with a null bean, so callers must
                            // handle null.
                            callBack.callBack(false, null);
                        }
                    }
                });
    }

    /**
     * 寄回的快递公司：在 container 里列出，当前选中的标红，点选后告诉页面
     *
     * @param canChoose false 时只显示不能改（由选中的那家寄回，没有选中的就是第一家）
     */
    public void setCompanyLogic(String current, final Activity activity, final LinearLayout container,
                                final List<CourierCompanyBean> companies, boolean canChoose, final CompanyClick click) {
        if (container == null) {
            return;
        }
        // Old entries are removed first, so calling again redraws the list instead of adding to
        // it; a null list leaves the container empty.
        container.removeAllViews();
        if (companies == null) {
            return;
        }
        final List<TextView> views = new ArrayList<>();
        for (final CourierCompanyBean company : companies) {
            // Selection is written onto the caller's beans, matched by exact string equality with
            // current.
            company.isSelect = current != null && current.equals(company.getValue());
            final TextView textView = new TextView(activity);
            textView.setText(company.getValue());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(24, 12, 24, 12);
            textView.setTextColor(company.isSelect ? Color.parseColor("#FF3333") : Color.parseColor("#333333"));
            views.add(textView);
            if (canChoose) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // views and companies share indexes because both are filled in the same
                        // loop. Only the clicked object, compared by identity, stays selected.
                        for (int i = 0; i < companies.size(); i++) {
                            companies.get(i).isSelect = companies.get(i) == company;
                            views.get(i).setTextColor(companies.get(i).isSelect ? Color.parseColor("#FF3333") : Color.parseColor("#333333"));
                        }
                        if (click != null) {
                            click.click(company);
                        }
                    }
                });
            }
            container.addView(textView);
        }
        // 不能改时由第一家寄回（没有选中的时候），也告诉页面
        if (!canChoose && !companies.isEmpty() && (current == null || current.length() == 0)) {
            companies.get(0).isSelect = true;
            views.get(0).setTextColor(Color.parseColor("#FF3333"));
            if (click != null) {
                click.click(companies.get(0));
            }
        }
    }

    /**
     * 预约时间是上午还是下午（秒）
     */
    public String getMorningAfternoon(long time) {
        // The time is in seconds and is converted to milliseconds, then read in the device's time
        // zone. 11:59 gives morning and 12:00 gives afternoon.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
    }

    /*---------------------------------- 支付宝 / 芝麻信用 ----------------------------------*/

    /**
     * 是否装了支付宝
     */
    public boolean checkAliPayInstalled(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that is the
        // only case that returns false.
        try {
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 芝麻信用免押租衣：订单交给支付宝（芝麻信用）确认
     */
    public void createZhimaRent(String order_no) {
        // Hands the order to PayHelp with the kind "rent"; setZhimaDeposit does the same with
        // "deposit" and the order id as text.
        PayHelp.getInstance().zhima("rent", order_no);
    }

    /**
     * 芝麻信用免押金：押金单交给支付宝（芝麻信用）确认
     */
    public void setZhimaDeposit(int order_id) {
        PayHelp.getInstance().zhima("deposit", String.valueOf(order_id));
    }

    /*---------------------------------- 广告 ----------------------------------*/

    /**
     * 某个位置的广告图
     *
     * @param position 位置编号，如 "33" 会员页、"34" 洗衣页
     */
    public void getBanner(String position, final BannerCallBack callBack) {
        // The callback runs only for an ok reply; non-ok replies and failures never call it, so a
        // caller must not wait on it.
        HttpServiceClient.getInstance().common_banner(MyApplication.token, position).enqueue(new Callback<CommonBannerBean>() {
            @Override
            public void onResponse(Call<CommonBannerBean> call, Response<CommonBannerBean> response) {
                CommonBannerBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && callBack != null) {
                    callBack.callBack(bean);
                }
            }

            @Override
            public void onFailure(Call<CommonBannerBean> call, Throwable t) {
                ContentUtil.makeLog("common_banner", String.valueOf(t));
            }
        });
    }

    /**
     * 新用户弹框（会员页）：后台没有新人活动时不弹
     */
    public void setNewUserPop(BaseActivity activity) {
    }

    /**
     * 打开微信小程序：问微信 SDK 装没装微信，没装时提示（旧版微信 SDK 没有打开小程序的请求，装了也不再做什么）
     */
    public void openWxMinProgram(String userName, String path) {
        // The WeChat API object is created without an app id here and is used only to check
        // whether WeChat is installed.
        if (!WXAPIFactory.createWXAPI(MyApplication.getApp(), null).isWXAppInstalled()) {
            ContentUtil.makeToast(MyApplication.getApp(), "未安装微信");
        }
    }

    /**
     * 登录后把本设备和用户绑定
     */
    public void binduser() {
        // Runs the same device registration again, now carrying the logged-in token.
        device_register();
    }

    /*---------------------------------- 界面 ----------------------------------*/

    /**
     * 列表已经到底
     */
    public void showEndTip(Context context, View view) {
        // Shows the end-of-list toast through ToastUtil.
        ToastUtil.showMessage("已经到底啦");
    }

    /**
     * 按钮能不能点（不能点时变灰）
     */
    public void canClick(boolean can, TextView textView) {
        if (textView == null) {
            return;
        }
        // A disabled button is shown at 40% opacity, and an enabled one returns to full opacity.
        textView.setEnabled(can);
        textView.setAlpha(can ? 1f : 0.4f);
    }

    /**
     * 输入框获得焦点时弹出键盘，失去时收起
     */
    public void onFocusChange(EditText editText, boolean hasFocus) {
        if (editText == null) {
            return;
        }
        // Focus is requested before showing the keyboard, because the input method shows it for
        // the view that has focus. Hiding uses the view's window token.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 点在输入框外面时收起键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Screen coordinates from getRawX and getRawY are compared with the global visible
        // rectangle, so both are on the same scale. A view that is not an EditText always gives
        // false.
        if (v instanceof EditText) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            return !rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    /**
     * 收藏后说明商品的归还状态（wait_back 为等待归还数，没有在归还途中的就不提示）
     */
    public void showDialog(Context context, int wait_back) {
        if (wait_back > 0) {
            // A wait_back of zero or less shows nothing.
            String msg = "该美衣有" + wait_back + "件正在归还途中，返架后即可租借";
            new AlertDialog(context).builder().setTitle("温馨提示").setMsg(msg).setPositiveButton("我知道了", null).show();
        }
    }

    /**
     * 文字里的数字用 color 标出
     */
    public CharSequence getHighlightString(String text, String color) {
        // Null text gives an empty string. An invalid color string makes parseColor throw
        // IllegalArgumentException.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        int c = Color.parseColor(color);
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                int end = i;
                // A run starts at a digit and continues over digits and dots. In "满300.5元减20",
                // "300.5" and "20" are colored, and a leading dot is not included.
                while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
                    end++;
                }
                span.setSpan(new ForegroundColorSpan(c), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Jumping to end skips the character there, which is neither a digit nor a dot or
                // lies past the text, so no number is missed.
                i = end;
            }
        }
        return span;
    }

    /**
     * 我的页：往上滚时头像淡出、顶部背景淡入
     */
    public void setAnimationTop(final View userImage, NestedScrollView scrollView, final View topBg, final int height) {
        // Same scroll fade without a name view.
        setAnimationTop(userImage, scrollView, null, topBg, height);
    }

    /**
     * 同上，标题栏里的名字随顶部背景淡入
     */
    public void setAnimationTop(final View userImage, NestedScrollView scrollView, final TextView name,
                                final View topBg, final int height) {
        if (scrollView == null) {
            return;
        }
        // Replaces any scroll listener the view already had.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade ratio is scrollY / height, clamped to 0..1. With a height of 300,
                // scrolling 150 gives 0.5, so the avatar and the background are both at half
                // opacity. A height of 0 or less makes everything fully faded at once.
                float ratio = height <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) height));
                if (userImage != null) {
                    userImage.setAlpha(1f - ratio);
                }
                if (topBg != null) {
                    topBg.setAlpha(ratio);
                }
                if (name != null) {
                    name.setAlpha(ratio);
                }
            }
        });
    }
}
