package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.activity.AfterSaleResultActivity;
import com.solbevio.msparis.app.mine.activity.ApplicationRecordActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.CustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.EvaluateOrderActivity;
import com.solbevio.msparis.app.mine.activity.FeedBackActivity;
import com.solbevio.msparis.app.mine.activity.EvaluateSlideShowActivity;
import com.solbevio.msparis.app.mine.activity.EvaluateSucessActivity;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.mine.activity.MyBrowseRecordActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderDetailsActivity;
import com.solbevio.msparis.app.mine.activity.NewProblemActivity;
import com.solbevio.msparis.app.mine.activity.RecordDetailsActivity;
import com.solbevio.msparis.app.mine.activity.RecordDetailsNewActivity;
import com.solbevio.msparis.app.mine.activity.ToApplyAfterSaleActivity;
import com.solbevio.msparis.app.mine.activity.UpdateAddressActivity;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Store;
import me.iwf.photopicker.PhotoPicker;

/**
 * The mine part's jobs through the app's screens: signed in as the demo user, from
 * the mine tab of the main screen, on the backend stand-in. Each test changes only its own rows
 * of the demo user's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineScreensTest {
    private static final String DEMO = "13800000000";
    /** How long a test waits for what the app shows next (real time; a slow machine takes longer). */
    private static final long WAIT = 30_000;
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        // the wardrobe mode of a fresh start (another test class may have left the no-limit mode,
        // in which a wished product opens NoLimitedProductDetailsActivity)
        MyApplication.MODE = 1;
        // no rental date or size picked before (other tests may have left one)
        MyApplication.STAR_TIME_DATE = "";
        MyApplication.sizeMap.clear();
        MyApplication.sizeName.clear();
        MyApplication.sizeValue.clear();
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    /** Signs in and opens the mine tab with the user's data. */
    private void openMine() {
        d.signIn(DEMO);
        d.launch(MainActivity.class);
        d.click("bottom_4");
        assertTrue(d.until(() -> "小巴黎".equals(text("user_name")), WAIT));
    }

    private String text(String spec) {
        TextView v = (TextView) d.find(spec);
        return v == null ? null : v.getText().toString();
    }

    private boolean shows(String text) {
        return d.find("text=" + text) != null;
    }

    private JsonObject row(String list, int id) {
        for (JsonElement e : backend.store().list(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no row " + id + " in " + list);
    }

    /** All orders, confirm a shipped order's receipt in the list, cancel an unpaid one in its details. */
    @Test
    public void ordersConfirmReceiptAndCancel() {
        // the test's own orders: one unpaid, one shipped
        row("mine_orders", 101).addProperty("status", 1);
        row("mine_orders", 102).addProperty("status", 4);
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity && shows("确认收货"), WAIT));
        d.click("text=确认收货");
        d.click("text=确认");
        assertTrue(d.until(() -> shows("已收货"), WAIT));
        assertEquals(13, row("mine_orders", 102).get("status").getAsInt());

        d.click("text=订单编号 R20261201001");
        assertTrue(d.until(() -> d.top() instanceof MyOrderDetailsActivity && "待支付".equals(text("order_details_status_Tv")), WAIT));
        assertTrue(shows("蕾丝连衣裙"));
        d.click("order_details_cancel_Tv");
        d.click("text=确认");
        assertTrue(d.until(() -> "已取消".equals(text("order_details_status_Tv")), WAIT));
        assertEquals(9, row("mine_orders", 101).get("status").getAsInt());
        d.back();
        assertTrue(d.until(() -> shows("已取消"), WAIT));
    }

    /** An unpaid order's details offer its payment as the list's 去支付 does; the payment stays unpaid. */
    @Test
    public void unpaidOrderDetailsReachThePayScreen() {
        row("mine_orders", 101).addProperty("status", 1);
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> shows("订单编号 R20261201001"), WAIT));
        d.click("text=订单编号 R20261201001");
        assertTrue(d.until(() -> d.top() instanceof MyOrderDetailsActivity && "去支付 >".equals(text("order_detail_PayChooseTv")), WAIT));
        d.click("order_details_pay_Tv");
        assertTrue(d.until(() -> d.top() instanceof PayActivity && "¥199".equals(text("pay_amount")), WAIT));
        d.click("topay");
        assertTrue(d.until(() -> d.toasts.contains("支付失败"), WAIT));
        assertEquals(1, row("mine_orders", 101).get("status").getAsInt());
    }

    /** An order's logistics from its row: the shipping trace; the return tab is empty until it is sent back. */
    @Test
    public void logisticsOfAShippedOrder() {
        row("mine_orders", 102).addProperty("status", 4);
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> shows("查看物流"), WAIT));
        d.click("text=查看物流");
        assertTrue(d.until(() -> d.top() instanceof LogisticsActivity && shows("运单号：SF1000000001"), WAIT));
        assertTrue(shows("快件已到达 上海黄浦营业点"));
        d.click("click_1");
        assertTrue(d.until(() -> ((ViewPager) d.find("logictisVp")).getCurrentItem() == 1 && shows("暂无物流信息"), WAIT));
    }

    /** Apply for after-sale on a finished order's item, see it under review, add a description. */
    @Test
    public void afterSaleApplyThenDescribe() {
        openMine();
        d.click("function_7");
        assertTrue(d.until(() -> d.top() instanceof CustomerServiceActivity && shows("小黑裙") && shows("申请售后"), WAIT));
        d.click("text=申请售后");
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof ToApplyAfterSaleActivity && shows("维修"), WAIT));
        d.click("text=维修");
        d.click("reason_layout");
        d.click("text=确定");
        d.type("et_content", "拉链坏了");
        d.click("to_push");
        assertTrue(d.until(() -> d.top() instanceof AfterSaleResultActivity, WAIT));
        d.click("look_progress");
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsActivity && "服务类型：维修".equals(text("schedule_type")), WAIT));
        assertTrue(shows("拉链坏了") && shows("待审核"));

        d.click("logistics_adddes");
        assertTrue(d.until(() -> d.top() instanceof NewProblemActivity, WAIT));
        d.type("et_content", "吊牌还在");
        d.click("to_push");
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsActivity && d.find("details_list_button") != null, WAIT));
        d.click("details_list_button");
        assertTrue(d.until(() -> shows("吊牌还在"), WAIT));
    }

    /** A description's photo stays sendable when the picker is opened again and left without a choice. */
    @Test
    public void afterSaleDescriptionKeepsItsPhotoWhenThePickerIsLeft() throws Exception {
        // the test's own record: under review
        JsonObject record = row("mine_after_sales", 1).deepCopy();
        record.addProperty("id", 901);
        record.addProperty("number", "AS17999000901");
        record.addProperty("status", 1);
        record.remove("express_no");
        record.remove("express_detail");
        backend.store().list("mine_after_sales").add(record);
        openMine();
        d.click("function_7");
        d.click("text=申请记录");
        assertTrue(d.until(() -> d.top() instanceof ApplicationRecordActivity && shows("申请编号：AS17999000901"), WAIT));
        d.click(lookDetails("AS17999000901"));
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsActivity && "申请编号：AS17999000901".equals(text("schedule_num")), WAIT));
        d.click("logistics_adddes");
        assertTrue(d.until(() -> d.top() instanceof NewProblemActivity, WAIT));

        // the photo picker's answer: one picture from the device
        File photo = File.createTempFile("describe", ".png");
        Files.write(photo.toPath(), Store.resource("static/advert.png"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        Method result = NewProblemActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(d.top(), PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        // the picker again (the cell after the photo; camera and storage allowed before), left with back: no answer
        org.robolectric.Shadows.shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.click("image#2");
        result.invoke(d.top(), PhotoPicker.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        d.settle();
        assertTrue(d.find("to_push").isEnabled());
        d.click("to_push");
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsActivity, WAIT));
        JsonArray described = row("mine_after_sales", 901).getAsJsonArray("description_detail");
        assertEquals(1, described.get(described.size() - 1).getAsJsonObject().getAsJsonArray("image").size());
    }

    /**
     * The records: a rent-new after-sale opens its own details; an approved one asks for the
     * return waybill, empty fields get their message, the number is kept.
     */
    @Test
    public void afterSaleRecordsAndReturnWaybill() {
        // the test's own record: approved, no waybill yet
        row("mine_after_sales", 1).remove("express_no");
        row("mine_after_sales", 1).remove("express_detail");
        openMine();
        d.click("function_7");
        d.click("text=申请记录");
        assertTrue(d.until(() -> d.top() instanceof ApplicationRecordActivity && shows("申请编号：AS17966000002"), WAIT));
        d.click(lookDetails("AS17966000002"));
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsNewActivity && "服务类型：换货".equals(text("schedule_type")), WAIT));
        assertTrue(shows("丝绒连衣裙") && shows("想换大一号"));
        d.back();
        // the oldest record is the list's last
        assertTrue(d.until(() -> d.top() instanceof ApplicationRecordActivity, WAIT));
        ListView records = (ListView) d.find("record_list");
        records.setSelection(records.getCount() - 1);
        assertTrue(d.until(() -> shows("申请编号：AS17925000001"), WAIT));
        d.click(lookDetails("AS17925000001"));
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsActivity && d.find("logistics_not_details_button") != null, WAIT));
        ScrollView details = (ScrollView) d.find("details_scroll_view");
        details.fullScroll(View.FOCUS_DOWN);
        // the page's end comes into view
        assertTrue(d.until(() -> !details.canScrollVertically(1), WAIT));
        d.click("logistics_not_details_button");
        assertTrue(d.until(() -> d.toasts.contains("请输入快递信息"), WAIT));
        d.click("logistics_not_details_name_layout");
        d.click("address_dialog_submit");
        d.type("logistics_not_details_num", "SF3000000001");
        d.click("logistics_not_details_button");
        d.click("text=我知道了");
        assertTrue(d.until(() -> "SF3000000001".equals(text("logistics_num")), WAIT));
        assertEquals("SF3000000001", row("mine_after_sales", 1).get("express_no").getAsString());
    }

    /** A finished order is evaluated from its row (its list keeps its rows when pulled up past its end): too short a text gets its message, then fit and text are kept. */
    @Test
    public void evaluateAFinishedOrder() {
        openMine();
        d.click("function_3");
        assertTrue(d.until(() -> shows("订单编号 R20261201001"), WAIT));
        ListView orders = (ListView) d.find("lease_list");
        orders.setSelection(orders.getCount() - 1);
        assertTrue(d.until(() -> shows("评价晒图"), WAIT));
        d.click("text=评价晒图");
        assertTrue(d.until(() -> d.top() instanceof EvaluateOrderActivity && d.find("evaluate_item_button") != null, WAIT));
        // pulled up past its end, the list keeps its rows
        d.scroll("evaluate_list");
        d.settle();
        d.click("evaluate_item_button");
        assertTrue(d.until(() -> d.top() instanceof EvaluateSlideShowActivity, WAIT));
        d.click("to_push");
        assertTrue(d.until(() -> d.toasts.contains("最少输入 6个字才能提交！"), WAIT));
        d.click("fit_2");
        d.type("et_content", "面料柔软很合身");
        d.click("to_push");
        assertTrue(d.until(() -> d.top() instanceof EvaluateSucessActivity, WAIT));
        boolean kept = false;
        for (java.util.Map.Entry<String, JsonElement> e : backend.store().section("mine_comments").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            kept |= "面料柔软很合身".equals(c.get("product_remark").getAsString()) && c.get("fit_vote").getAsInt() == 1;
        }
        assertTrue(kept);
    }

    /** Settings → addresses: an empty name gets its message; add one, edit it, delete it with a long press. */
    @Test
    public void addEditAndDeleteAnAddress() {
        openMine();
        d.click("function_list4");
        d.click("setup_list1");
        assertTrue(d.until(() -> d.top() instanceof AddressActivity && shows("上海市 黄浦区南京东路 1 号"), WAIT));
        int before = ((RecyclerView) d.find("address_list")).getAdapter().getItemCount();
        d.click("text=新增地址");
        assertTrue(d.until(() -> d.top() instanceof UpdateAddressActivity, WAIT));
        d.click("update_address_save");
        assertTrue(d.until(() -> d.toasts.contains("请填写收货人"), WAIT));
        d.type("update_address_name", "小巴黎");
        d.type("update_address_mobile", "13900000000");
        d.click("update_address_region");
        d.click("address_dialog_submit");
        d.type("update_address_detail", "外滩2号");
        d.click("update_address_save");
        assertTrue(d.until(() -> d.top() instanceof AddressActivity && shows("上海市黄浦区外滩2号"), WAIT));
        // the default address, saved as it opens, stays the default
        d.click("text=上海市 黄浦区南京东路 1 号");
        assertTrue(d.until(() -> d.top() instanceof UpdateAddressActivity && "编辑地址".equals(text("update_address_title")), WAIT));
        d.click("update_address_save");
        assertTrue(d.until(() -> d.top() instanceof AddressActivity && d.windows().size() == 1, WAIT));
        assertEquals(1, row("mine_addresses", 1).get("is_default").getAsInt());

        d.click("text=上海市黄浦区外滩2号");
        assertTrue(d.until(() -> d.top() instanceof UpdateAddressActivity && "编辑地址".equals(text("update_address_title")), WAIT));
        d.type("update_address_detail", "外滩3号");
        d.click("update_address_save");
        assertTrue(d.until(() -> d.top() instanceof AddressActivity && shows("上海市黄浦区外滩3号"), WAIT));
        assertEquals(before + 1, ((RecyclerView) d.find("address_list")).getAdapter().getItemCount());

        d.longClick("text=上海市黄浦区外滩3号");
        d.click("text=确认");
        assertTrue(d.until(() -> !shows("上海市黄浦区外滩3号"), WAIT));
        assertEquals(before, ((RecyclerView) d.find("address_list")).getAdapter().getItemCount());
    }

    /** Addresses of two pages, one opened and left: on the way back each address shows once. */
    @Test
    public void addressesOfTwoPagesShowEachOnce() {
        // the test's own addresses: eleven more than the seeded one, two pages of ten
        JsonArray addresses = backend.store().list("mine_addresses");
        JsonArray added = new JsonArray();
        for (int i = 1; i <= 11; i++) {
            JsonObject a = row("mine_addresses", 1).deepCopy();
            a.addProperty("id", 900 + i);
            a.addProperty("address_detail", "外滩 " + i + " 号");
            a.addProperty("is_default", 0);
            added.add(a);
        }
        addresses.addAll(added);
        try {
            openMine();
            d.click("function_list4");
            d.click("setup_list1");
            assertTrue(d.until(() -> d.top() instanceof AddressActivity && shows("上海市 黄浦区南京东路 1 号"), WAIT));
            // the list's end loads the second page
            for (int i = 0; i < 6 && !shows("上海市 黄浦区外滩 11 号"); i++) {
                d.scroll("address_list");
            }
            d.click("text=上海市 黄浦区外滩 11 号");
            assertTrue(d.until(() -> d.top() instanceof UpdateAddressActivity, WAIT));
            d.back();
            assertTrue(d.until(() -> d.top() instanceof AddressActivity, WAIT));
            d.settle();
            RecyclerView back = (RecyclerView) d.find("address_list");
            assertTrue("rows shown: " + back.getAdapter().getItemCount(), back.getAdapter().getItemCount() <= 12);
        } finally {
            for (JsonElement a : added) {
                addresses.remove(a);
            }
        }
    }

    /** The wish list shows the user's wishes; a heart taken off is removed when the list is left. */
    @Test
    public void wishListRemoveAWish() {
        wished(101);
        openMine();
        d.click("function_8");
        assertTrue(d.until(() -> d.top() instanceof WishListActivity && shows("蕾丝连衣裙"), WAIT));
        assertTrue(d.find("point_sku_iv").getWidth() > 300);
        d.click("point_sku_zan");
        d.click("back_btn");
        assertTrue(d.until(() -> d.top() instanceof MainActivity && wish(101) == null, WAIT));
        d.click("function_8");
        assertTrue(d.until(() -> d.top() instanceof WishListActivity && d.find("list_null") != null, WAIT));
        assertTrue(!shows("蕾丝连衣裙"));
    }

    /** Recently viewed, day by day in two columns with the day over its first two cards. */
    @Test
    public void browsingHistoryByDay() {
        openMine();
        d.click("function_9");
        assertTrue(d.until(() -> d.top() instanceof MyBrowseRecordActivity && shows("蕾丝连衣裙") && shows("小黑裙"), WAIT));
        assertEquals("12月", text("date_left"));
        assertEquals("04日", text("date_right"));
        assertTrue(d.find("point_sku_iv").getWidth() > 300);
    }

    /** Settings → feedback: no scene or no content gets its message; a scene, text and a photo are sent. */
    @Test
    public void feedbackWithAScenePhotoAndText() throws Exception {
        openMine();
        d.click("function_list4");
        d.click("setup_list3");
        assertTrue(d.until(() -> d.top() instanceof FeedBackActivity, WAIT));
        d.click("release");
        assertTrue(d.until(() -> d.toasts.contains("请选择问题场景"), WAIT));
        d.click("feedback_titleRl");
        d.click("text=衣服归还");
        d.click("release");
        assertTrue(d.until(() -> d.toasts.contains("至少填写一项"), WAIT));

        // the photo picker's answer: one picture from the device
        File photo = File.createTempFile("feedback", ".png");
        Files.write(photo.toPath(), Store.resource("static/advert.png"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        Method result = FeedBackActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(d.top(), PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        d.type("feedback_valueEt", "还衣时快递员没有上门");
        d.click("release");
        assertTrue(d.until(() -> d.toasts.contains("发布成功"), WAIT));
        JsonArray sent = backend.store().list("mine_feedback");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("还衣时快递员没有上门", last.get("content").getAsString());
        assertEquals(10, last.get("feed_type").getAsInt());
        assertTrue(last.get("feed_images").getAsString().contains("advert.png"));
    }

    /** Customer service and help: the help page, the chat stand-in's answer, the service number, feedback. */
    @Test
    public void customerServiceAndHelp() {
        openMine();
        d.click("function_list2");
        assertTrue(d.until(() -> d.top() instanceof NewCustomerServiceActivity && shows("帮助中心"), WAIT));
        d.click("service_layout");
        assertTrue(d.until(() -> d.toasts.contains("客服暂不可用，请稍后再试"), WAIT));
        d.click("service_layout2");
        assertTrue(d.until(() -> shows("400-000-0000"), WAIT));
        d.click("text=取消");
        d.click("title_right");
        assertTrue(d.until(() -> d.top() instanceof FeedBackActivity, WAIT));
    }

    /** 押金/钱包 and 礼品卡 open the H5 wallet and gift pages, the user's deposits read from the stand-in. */
    @Test
    public void walletAndGiftPages() {
        openMine();
        d.click("function_5");
        assertTrue(d.until(() -> d.top() instanceof WebViewActivity && shows("押金 2 笔") && shows("租衣押金 ¥300.00 已冻结"), WAIT));
        assertEquals("我的钱包", text("webview_title"));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof MainActivity, WAIT));
        d.click("function_list1");
        assertTrue(d.until(() -> d.top() instanceof WebViewActivity && shows("分享给微信好友"), WAIT));
        assertEquals("礼品卡", text("webview_title"));
    }

    /** The mine tab shows the user and counters from the stand-in; the daily sign-in adds points once. */
    @Test
    public void mineOverviewAndSignIn() {
        // not yet signed in today (the test's own state)
        backend.store().section("mine_users").getAsJsonObject(DEMO).remove("sign_date");
        openMine();
        int pending = 0;
        for (JsonElement e : backend.store().list("mine_orders")) {
            JsonObject o = e.getAsJsonObject();
            pending += DEMO.equals(o.get("mobile").getAsString()) && o.get("status").getAsInt() == 1 ? 1 : 0;
        }
        // the counters come in one reply (the user's coupons always count); none pending shows none
        final String expected = pending > 0 ? String.valueOf(pending) : null;
        assertTrue(d.until(() -> text("order_num4") != null && java.util.Objects.equals(expected, text("order_num1")), WAIT));
        int points = backend.store().list("mine_points").size();
        d.click("car_lv");
        assertTrue(d.until(() -> d.toasts.contains("签到成功，积分 +5"), WAIT));
        assertEquals(points + 1, backend.store().list("mine_points").size());
    }

    /** My coupons list the usable ones; redeeming a code adds one, a used code gets its message. */
    @Test
    public void couponsRedeemACode() {
        openMine();
        d.click("function_4");
        assertTrue(d.until(() -> d.top() instanceof CouponActivity && ((RecyclerView) d.find("coupon_list")).getAdapter().getItemCount() > 0, WAIT));
        final int before = ((RecyclerView) d.find("coupon_list")).getAdapter().getItemCount();
        d.type("coupon_edit", "PARIS2026");
        d.click("coupon_button");
        assertTrue(d.until(() -> ((RecyclerView) d.find("coupon_list")).getAdapter().getItemCount() == before + 1, WAIT));
        d.type("coupon_edit", "PARIS2026");
        d.click("coupon_button");
        assertTrue(d.until(() -> d.toasts.contains("兑换码已使用"), WAIT));
    }

    /** A product opened from the wish list is shared to WeChat friends; the ShareSDK stand-in answers with an error. */
    @Test
    public void shareAProduct() {
        wished(101);
        openMine();
        d.click("function_8");
        assertTrue(d.until(() -> d.top() instanceof WishListActivity && shows("蕾丝连衣裙"), WAIT));
        d.click("text=蕾丝连衣裙");
        // the share button answers once the product is read
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && "蕾丝连衣裙".equals(text("pullDress_price")), WAIT));
        d.click("pro_iv_share");
        assertTrue(d.until(() -> shows("微信好友") && shows("朋友圈"), WAIT));
        d.click("text=微信好友");
        assertTrue(d.until(() -> d.toasts.contains("分享失败"), WAIT));
        assertTrue(!shows("微信好友"));
    }

    /** The 查看详情 of the shown after-sale record with that number. */
    private String lookDetails(String number) {
        View v = d.find("text=申请编号：" + number);
        while (((View) v.getParent()).findViewById(R.id.record_lookdetails) == null) {
            v = (View) v.getParent();
        }
        View button = ((View) v.getParent()).findViewById(R.id.record_lookdetails);
        for (int n = 1; d.find("record_lookdetails#" + n) != null; n++) {
            if (d.find("record_lookdetails#" + n) == button) {
                return "record_lookdetails#" + n;
            }
        }
        throw new AssertionError("no 查看详情 for " + number);
    }

    /** The demo user's wish for this product in the store, or null. */
    private JsonObject wish(int id) {
        for (JsonElement e : backend.store().list("mine_wishes")) {
            JsonObject w = e.getAsJsonObject();
            if (DEMO.equals(w.get("mobile").getAsString()) && w.get("id").getAsInt() == id) {
                return w;
            }
        }
        return null;
    }

    /** The demo user's seeded wish for this product, put back if another test took it off. */
    private void wished(int id) {
        if (wish(id) != null) {
            return;
        }
        JsonObject seed = new JsonParser().parse(new String(Store.resource("mine.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("mine_wishes")) {
            if (DEMO.equals(e.getAsJsonObject().get("mobile").getAsString()) && e.getAsJsonObject().get("id").getAsInt() == id) {
                backend.store().list("mine_wishes").add(e);
            }
        }
    }
}
