package com.solbevio.msparis.app.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.GuideActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.activity.NewHandGuideActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.mine.activity.ApplyCarefreeActivity;
import com.solbevio.msparis.app.mine.activity.CarefreeListActivity;
import com.solbevio.msparis.app.mine.activity.CarefreeRecordActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.RecordDetailsNewActivity;
import com.solbevio.msparis.app.mine.activity.ReplacementActivity;
import com.solbevio.msparis.app.mine.activity.ResultCarefreeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyActivity;
import com.solbevio.msparis.app.mine.activity.NewEasyReturnClothesActivity;
import com.solbevio.msparis.app.mine.activity.ReturnProgressActivity;
import com.solbevio.msparis.app.mine.activity.ReturnResultActivity;
import com.solbevio.msparis.app.mine.activity.ReletMakeOrderActivity;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.shoppingbag.activity.PayDepositActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.CommentsListActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeOrderNotLimitedActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeRentNewOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.NoLimitedProductDetailsActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesDetailsActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesListActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import backend.Backend;

/**
 * The rent jobs through the app's screens against the backend stand-in, each from the
 * main screen (or the mine tab) of a signed-in user as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RentJobsTest {
    private static final String DEMO = "13800000000";
    private AppDriver d;
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        // as a fresh start of the app: daily mode, the cart on its first page, the bag guide not yet shown
        MyApplication.MODE = 1;
        MyApplication.PROD_VIEW_MODE = "";
        Yutil.bag_tab = 0;
        Eutil.on = false;
        // no rental date picked before (the 预约租期 entry opens the date screen only then)
        MyApplication.STAR_TIME_DATE = "";
        // no bags of earlier tests: a piece a size is taken by anyone's bag for its days
        JsonArray plans = backend.store().list("rent_plans");
        while (plans.size() > 0) {
            plans.remove(0);
        }
        // the demo user's rental 102 at hand again, not on its way back, without carefree cover
        for (int i = 0; i < backend.store().list("mine_wardrobe").size(); i++) {
            JsonObject row = backend.store().list("mine_wardrobe").get(i).getAsJsonObject();
            if (row.get("id").getAsInt() == 102) {
                row.addProperty("return_clothes", 1);
                row.addProperty("status", 13);
            }
        }
        JsonArray cover = backend.store().list("rent_carefree");
        for (int i = cover.size() - 1; i >= 0; i--) {
            if (cover.get(i).getAsJsonObject().get("order_id").getAsInt() == 102) {
                cover.remove(i);
            }
        }
        JsonArray returns = backend.store().list("rent_returns");
        for (int i = returns.size() - 1; i >= 0; i--) {
            if (returns.get(i).getAsJsonObject().get("order_id").getAsInt() == 102) {
                returns.remove(i);
            }
        }
        // the 穿新衣 order 108 not yet exchanged (an open exchange turns the New cart into an exchange)
        JsonArray sales = backend.store().list("mine_after_sales");
        for (int i = sales.size() - 1; i >= 0; i--) {
            if (sales.get(i).getAsJsonObject().get("order_id").getAsInt() == 108) {
                sales.remove(i);
            }
        }
    }

    /**
     * The screens of a test close, so that none of them answers the events of the next test; its bags
     * and cart modes go, so that the tests of other classes see the seed's users without them.
     */
    @After
    public void tearDown() {
        d.quit();
        JsonArray plans = backend.store().list("rent_plans");
        while (plans.size() > 0) {
            plans.remove(0);
        }
        JsonObject modes = backend.store().section("rent_cart_modes");
        for (String mobile : new ArrayList<>(modes.keySet())) {
            modes.remove(mobile);
        }
    }

    /** The user's cart is back in daily mode (the mode the user last rented in). */
    private void dailyMode(String mobile) {
        backend.store().section("rent_cart_modes").addProperty(mobile, 1);
    }

    private int bags(String mobile) {
        int n = 0;
        for (int i = 0; i < backend.store().list("rent_plans").size(); i++) {
            n += mobile.equals(backend.store().list("rent_plans").get(i).getAsJsonObject().get("mobile").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The text of the view that spec names, "" while none shows. */
    private String text(String spec) {
        return d.find(spec) == null ? "" : ((TextView) d.find(spec)).getText().toString();
    }

    /** The start path (it locates the delivery region) to the main screen; the update prompt put off. */
    private void start() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof GuideActivity || d.top() instanceof MainActivity, 30_000));
        if (d.top() instanceof GuideActivity) {
            d.swipe("guide_vp");
            d.swipe("guide_vp");
            d.click("guide_start");
        }
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 30_000));
        if (d.until(() -> d.find("version_left") != null, 10_000)) {
            d.click("version_left");
        }
    }

    /** The bag tab (ShoppingCartActivity) till it shows; a bag's first showing brings the bag guide, which the user skips. */
    private void bagTab(BooleanSupplier shown) {
        d.click("bottom_3");
        assertTrue(d.until(() -> d.top() instanceof NewHandGuideActivity || shown.getAsBoolean(), 20_000));
        if (d.top() instanceof NewHandGuideActivity) {
            d.click("jump");
        }
        assertTrue(d.screen(), d.until(() -> shown.getAsBoolean() && loaded(), 10_000));
    }

    /** No loading spinner over the screen: what shows is what the stand-in answered. */
    private boolean loaded() {
        return !d.screen().contains("ProgressBar");
    }

    /** Taps the choose tab's first product; again if the list was refilled under the tap (it reloads as the tab's mode is set). */
    private void firstProduct() {
        d.click("sku_iv#1");
        for (int i = 0; i < 2 && !d.until(() -> !(d.top() instanceof MainActivity), 5_000); i++) {
            d.click("sku_iv#1");
        }
    }

    /** The choose tab's first product (101 蕾丝连衣裙), its details, size M chosen. */
    private void openProductWithSize() {
        start();
        d.click("bottom_2");
        RecyclerView list = (RecyclerView) d.find("wardrobe_list");
        assertTrue(d.until(() -> list.getAdapter().getItemCount() > 2 && d.screen().contains("#sku_nameTv"), 20_000));
        firstProduct();
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && "蕾丝连衣裙".equals(text("pullDress_price")), 20_000));
        d.click("item_details_choose_ll#2");
        assertTrue(d.until(() -> "尺码M号(中码M)".equals(text("bottom_size")), 10_000));
    }

    /** A product's details, its comments, a size, then the rent calendar of the card's days. */
    @Test
    public void productDetailsSizeAndCalendar() {
        d.signIn(DEMO);
        dailyMode(DEMO);
        openProductWithSize();
        assertEquals("Self-Portrait", text("pro_tv_brand"));
        assertEquals("创建新衣袋", text("bottom_add"));
        // the product's comments down the page, then all of them
        View comments = d.top().findViewById(R.id.product_comments_lv);
        int y = 0;
        for (View v = comments; v != d.find("pro_hs_sv"); v = (View) v.getParent()) {
            y += v.getTop();
        }
        d.find("pro_hs_sv").scrollTo(0, y);
        assertTrue(d.until(() -> "面料很舒服，上身效果比图片还好看。".equals(text("item_comments_content")), 10_000));
        d.click("product_more_tv");
        assertTrue(d.until(() -> d.top() instanceof CommentsListActivity && "评价(11)".equals(text("comments_list_title")), 10_000));
        // 查看更多 tapped twice before the next page is in: that page comes once
        ListView all = (ListView) d.find("comments_list_lv");
        d.find("comments_list_more").performClick();
        d.find("comments_list_more").performClick();
        assertTrue(d.until(() -> all.getAdapter().getCount() >= 11, 10_000));
        d.pass(500);
        assertEquals(11, all.getAdapter().getCount());
        d.back();
        d.click("bottom_Bg");
        assertTrue(d.screen(), d.until(() -> d.find("btn_confirm") != null && d.screen().contains("今日"), 10_000));
    }

    /** The details' 查看档期 opened again after 4天 was picked loads 7 days and marks 7天 alone. */
    @Test
    public void lookScheduleOpenedAgainMarksOneRentDay() {
        d.signIn(DEMO);
        dailyMode(DEMO);
        openProductWithSize();
        d.click("bottom_rl02");
        assertTrue(d.screen(), d.until(() -> d.find("calendar_lv") != null && loaded(), 10_000));
        d.click("text=4天");
        d.click("calendar_close");
        assertTrue(d.until(() -> d.find("calendar_lv") == null, 10_000));
        d.click("bottom_rl02");
        assertTrue(d.screen(), d.until(() -> d.find("calendar_lv") != null && loaded(), 10_000));
        String marked = "";
        for (ConfigsBean.DataEntity.RentDaysEntity.RentDayEntity day : MyApplication.getRentDaysEntity().getRent_days()) {
            marked += day.flag ? day.getKey() : "";
        }
        assertEquals("7", marked);
    }

    /** The calendar that entry opens: this day, confirmed. */
    private void calendarDay(String entry, LocalDate day) {
        d.click(entry);
        assertTrue(d.until(() -> d.find("btn_confirm") != null, 10_000));
        // the calendar is drawn again when the user's dots come in, which drops a day tapped before
        d.pass(300);
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            d.swipe("vp");
        }
        d.click("text=" + day.getDayOfMonth());
        d.click("btn_confirm");
    }

    /** The product details' path into a new bag: product 101 size M, delivered in three days. */
    private void productIntoNewBag() {
        openProductWithSize();
        calendarDay("bottom_Bg", LocalDate.now().plusDays(3));
        assertTrue(d.until(() -> "已加入衣袋".equals(text("bottom_add")) && d.find("dialog_join_sizeTv") != null, 10_000));
    }

    /** Into a new bag from the calendar, then 去凑单 fills it with a second product and size. */
    @Test
    public void intoABagThenFillIt() {
        d.signIn(DEMO);
        dailyMode(DEMO);
        productIntoNewBag();
        assertTrue(d.screen(), text("dialog_join_sizeTv").startsWith("成功加入"));
        d.click("dialog_join_tv3");
        assertTrue(d.until(() -> d.top() instanceof JoinActivity && d.screen().contains("#sku_joinrl"), 10_000));
        assertEquals(" x 4", text("join_text02"));
        d.click("sku_joinrl#1");
        assertTrue(d.until(() -> d.find("item_joinBag_Rl#2") != null, 10_000));
        d.click("item_joinBag_Rl#2");
        assertTrue(d.screen(), d.until(() -> d.find("dialog_join_sizeTv") != null && text("dialog_join_sizeTv").startsWith("成功加入")
                && " x 1".equals(text("join_text02")), 10_000));
        JsonObject plan = backend.store().list("rent_plans").get(backend.store().list("rent_plans").size() - 1).getAsJsonObject();
        assertEquals(2, plan.getAsJsonArray("items").size());
        assertEquals(" x 1", text("join_text02"));
    }

    /**
     * The bag tab's 去凑单 of a bag at 5 of the card's 6 dots; a 2-dot piece first asks to pay
     * the extra dot at the checkout's price, then goes in, and the quota stays at 0.
     */
    @Test
    public void aPieceOverTheCardsDotsAsksToPayTheExtra() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(101, 102);
        start();
        bagTab(() -> d.find("item_to_join_text#1") != null);
        d.click("item_to_join_text#1");
        assertTrue(d.until(() -> d.top() instanceof JoinActivity && " x 1".equals(text("join_text02"))
                && "小黑裙".equals(text("sku_name_Tv#2")) && d.find("sku_joinrl#2") != null, 10_000));
        d.click("sku_joinrl#2");
        assertTrue(d.until(() -> d.find("item_joinBag_Rl#2") != null, 10_000));
        d.click("item_joinBag_Rl#2");
        assertTrue(d.screen(), d.until(() -> "¥20".equals(text("dialog_dots_valueTv04")), 10_000));
        assertEquals("衣袋美衣共7点，超出会员卡的6点，超出的点数需付费", text("dialog_dots_valueTv01"));
        assertEquals(2, backend.store().list("rent_plans").get(0).getAsJsonObject().getAsJsonArray("items").size());
        d.click("dots_goTv");
        assertTrue(d.screen(), d.until(() -> text("dialog_join_sizeTv").startsWith("成功加入") && " x 0".equals(text("join_text02")), 10_000));
        assertEquals(3, backend.store().list("rent_plans").get(0).getAsJsonObject().getAsJsonArray("items").size());
    }

    /** A daily bag of the signed-in user with these products (size M), delivered in three days. */
    private int bagWith(int... productIds) throws Exception {
        long day = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int planId = 0;
        for (int id : productIds) {
            Map<String, Object> add = new HashMap<>();
            add.put("access_token", MyApplication.token);
            add.put("product_id", id);
            add.put("specification_key", "2");
            add.put("plan_id", planId == 0 ? "" : planId);
            add.put("delivery_region", "310101");
            add.put("start_date", day);
            add.put("end_date", day + 3 * 86400);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(add));
            planId = HttpServiceClient.getInstance().packageAdd(body).execute().body().getData().getPlan_id();
        }
        return planId;
    }

    /**
     * Signed in with a daily bag: 挑选's 预约租期 opens the date and size screen; 选择起租日 offers
     * the user's daily bags.
     */
    private void datePicker() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(101);
        start();
        d.click("bottom_2");
        assertTrue(d.until(() -> d.find("merge_Rl01") != null, 20_000));
        d.click("merge_Rl01");
        d.click("yuyueRl");
        assertTrue(d.until(() -> d.find("mode_date_Rl") != null, 10_000));
        d.click("mode_date_Rl");
        assertTrue(d.screen(), d.until(() -> d.find("dialogBag_AddRl") != null, 10_000));
    }

    /** 确定 on the date and size screen: back to the list with this rental start date. */
    private void dateConfirmed(LocalDate day) {
        d.click("mode_ok_Iv");
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 10_000));
        assertEquals(day.toString(), MyApplication.STAR_TIME_DATE);
    }

    /** The picker's bag row takes that bag's days and region, which become the rental date. */
    @Test
    public void pickerChoosesAnExistingBag() throws Exception {
        datePicker();
        LocalDate day = LocalDate.now().plusDays(3);
        String date = String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth());
        assertEquals(date, text("item_dialogBag_TimeTv"));
        assertEquals("4天", text("item_dialogBag_Time02Tv"));
        assertEquals("上海市黄浦区", text("item_dialogBag_PointTv"));
        d.click("dialogBag01Rl#1");
        assertTrue(d.until(() -> (date + " 4天 上海市黄浦区").equals(text("mode_date_Tv")), 10_000));
        dateConfirmed(day);
    }

    /** The picker's 新建衣袋 opens the calendar; a day comes back with 7 days; the size XL picked with it filters the list. */
    @Test
    public void pickerCreatesABag() throws Exception {
        datePicker();
        LocalDate day = LocalDate.now().plusDays(5);
        calendarDay("dialogBag_AddRl", day);
        assertTrue(d.screen(), d.until(() -> text("mode_date_Tv").contains("7天"), 10_000));
        d.click("item_first_sizeTv#4");
        dateConfirmed(day);
        // the choose tab's filter keeps XL: its chip, and the list (below its header) down to 羊毛大衣 and 针织开衫
        RecyclerView list = (RecyclerView) d.find("wardrobe_list");
        assertTrue(d.screen(), d.until(() -> "XL ×".equals(text("item_tags_tv")) && list.getAdapter().getItemCount() == 3, 10_000));
    }

    /** The details' 衣袋 lists the user's bag; 放入此衣袋 picks it and 加入衣袋 puts the product in. */
    @Test
    public void intoAnExistingBagFromTheBagDialog() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(102);
        openProductWithSize();
        d.click("bottom_rl03");
        assertTrue(d.until(() -> "1/3".equals(text("dialogBag_numberTv")), 10_000));
        d.click("item_dialog_view#1");
        assertTrue(d.until(() -> d.find("dialogBag_numberTv") == null && "加入衣袋".equals(text("bottom_add")), 10_000));
        d.click("bottom_Bg");
        assertTrue(d.until(() -> text("dialog_join_sizeTv").startsWith("成功加入"), 10_000));
        assertEquals(1, bags(DEMO));
        assertEquals(2, backend.store().list("rent_plans").get(0).getAsJsonObject().getAsJsonArray("items").size());
    }

    /** The bag the dialog lists was deleted meanwhile (on another device): its row taken leaves the details without a bag. */
    @Test
    public void aBagDeletedMeanwhileTakenFromTheBagDialog() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        int plan = bagWith(102);
        openProductWithSize();
        d.click("bottom_rl03");
        assertTrue(d.until(() -> "1/3".equals(text("dialogBag_numberTv")), 10_000));
        Map<String, Object> reset = new HashMap<>();
        reset.put("access_token", MyApplication.token);
        reset.put("plan_id", plan);
        HttpServiceClient.getInstance().reset_plans(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(reset))).execute();
        d.click("item_dialog_view#1");
        assertTrue(d.screen(), d.until(() -> d.find("dialogBag_numberTv") == null && "创建新衣袋".equals(text("bottom_add")), 10_000));
    }

    /** The bag tab shows the daily bag (after the bag guide); one product and then the bag are deleted. */
    @Test
    public void bagTabDeleteAProductThenTheBag() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(101, 102);
        start();
        // the first daily bag brings the bag guide
        d.click("bottom_3");
        assertTrue(d.until(() -> d.top() instanceof NewHandGuideActivity, 20_000));
        d.click("jump");
        assertTrue(d.until(() -> d.screen().contains("\"真丝衬衫\"") && d.screen().contains("#delect") && loaded(), 10_000));
        d.click("delect#2");
        d.click("btn_pos");
        assertTrue(d.until(() -> !d.screen().contains("\"真丝衬衫\""), 10_000));
        assertTrue(d.screen().contains("\"蕾丝连衣裙\""));
        d.click("set_time");
        d.click("btn_pos");
        assertTrue(d.until(() -> bags(DEMO) == 0 && !d.screen().contains("\"蕾丝连衣裙\""), 10_000));
    }

    /** A long press on a bag's product opens its menu, not the product; 移入心愿单 cancelled leaves the wish list as it was. */
    @Test
    public void moveToTheWishListCancelled() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(101, 102);
        start();
        bagTab(() -> d.screen().contains("\"真丝衬衫\""));
        int wishes = backend.store().list("mine_wishes").size();
        d.longClick("text=真丝衬衫");
        assertTrue(d.until(() -> d.find("ye_1") != null, 10_000));
        assertTrue(String.valueOf(d.top()), d.top() instanceof ShoppingCartActivity);
        d.click("ye_1");
        assertTrue(d.until(() -> d.find("btn_neg") != null, 10_000));
        d.click("btn_neg");
        d.pass(1000);
        assertEquals(wishes, backend.store().list("mine_wishes").size());
        assertEquals(2, backend.store().list("rent_plans").get(0).getAsJsonObject().getAsJsonArray("items").size());
    }

    /** The bag opened from 去凑单's 衣袋 is deleted there; the back key then tells that its 凑单 page is gone, and stays till 我知道了. */
    @Test
    public void backAfterDeletingTheBagOfTheJoinPage() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(101);
        start();
        bagTab(() -> d.find("item_to_join_text#1") != null);
        d.click("item_to_join_text#1");
        assertTrue(d.until(() -> d.top() instanceof JoinActivity, 10_000));
        d.click("join_text01");
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && d.find("set_time") != null && loaded(), 10_000));
        ShoppingCartActivity cart = (ShoppingCartActivity) d.top();
        d.click("set_time");
        d.click("btn_pos");
        assertTrue(d.screen(), d.until(() -> bags(DEMO) == 0 && d.find("set_time") == null && loaded(), 10_000));
        d.back();
        assertTrue(d.screen(), d.until(() -> text("txt_msg").endsWith("的衣袋已删除，无法返回到对应的凑单界面"), 10_000));
        assertFalse(cart.isFinishing());
        d.click("btn_pos");
        assertTrue(d.until(cart::isFinishing, 10_000));
    }

    /** A bag over the card's dots is checked out, priced from the bag, and its payment stays unpaid. */
    @Test
    public void checkOutADailyBagStaysUnpaid() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(102, 105, 108);
        start();
        bagTab(() -> d.find("to_make_order") != null && d.screen().contains("\"晚礼服长裙\""));
        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeOrderActivity && "60.00".equals(text("total_2")), 10_000));
        assertEquals("南京东路 1 号", text("address_detail"));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        assertEquals("¥60", text("pay_amount"));
        assertEquals("日租美衣（3件）", text("type_name"));
        d.click("topay");
        assertTrue(String.valueOf(d.toasts), d.until(() -> d.toasts.contains("支付失败"), 10_000));
        assertTrue(d.top() instanceof PayActivity);
        JsonArray orders = backend.store().list("wardrobe_orders");
        assertEquals(0, orders.get(orders.size() - 1).getAsJsonObject().get("is_pay").getAsInt());
        // 我的 → 待付款: the order first on 我的订单's 租赁 page, 待支付
        String number = "订单编号 " + orders.get(orders.size() - 1).getAsJsonObject().get("order_no").getAsString();
        d.back();
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 10_000));
        d.click("bottom_4");
        d.click("function_1");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity && number.equals(text("buy_order_code_Tv#1")), 10_000));
        assertEquals("待支付", text("buy_order_status_Tv#1"));
        assertEquals(0, ((ViewPager) d.find("myOrder_pager")).getCurrentItem());
    }

    /** A piece in the second of two bags, which is full: the details' 去结算 opens the bag tab on that bag. */
    @Test
    public void checkOutFromTheDetailsOpensThatBag() throws Exception {
        d.signIn(DEMO);
        dailyMode(DEMO);
        bagWith(104);
        bagWith(101, 102, 103);
        openProductWithSize();
        assertTrue(d.until(() -> "去结算".equals(text("bottom_add")), 10_000));
        d.click("bottom_Bg");
        assertTrue(d.until(() -> d.top() instanceof NewHandGuideActivity || d.find("bag_vp") != null, 10_000));
        if (d.top() instanceof NewHandGuideActivity) {
            d.click("jump");
        }
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && d.find("bag_vp") != null
                && ((ViewPager) d.find("bag_vp")).getAdapter() != null && loaded(), 10_000));
        assertEquals(1, ((ViewPager) d.find("bag_vp")).getCurrentItem());
    }

    /** A user without a deposit checks out 蕾丝连衣裙 from the daily bag, till the deposit ways show. */
    private void depositCheckout() throws Exception {
        d.signIn("13800000002");
        dailyMode("13800000002");
        bagWith(101);
        start();
        bagTab(() -> d.find("to_make_order") != null && d.screen().contains("\"蕾丝连衣裙\""));
        d.click("to_make_order");
        assertTrue(d.until(() -> d.find("button_topay") != null, 10_000));
    }

    /** A card without a deposit: checking out offers the deposit ways; the cash deposit stays unpaid. */
    @Test
    public void depositDueOffersTheWaysAndStaysUnpaid() throws Exception {
        depositCheckout();
        assertEquals("现金押金", text("title_cash"));
        d.click("select_layout_3");
        d.click("button_topay");
        assertTrue(d.until(() -> d.top() instanceof PayDepositActivity, 10_000));
        assertEquals("¥300.00", text("pay_amount"));
        d.click("topay");
        assertTrue(String.valueOf(d.toasts), d.until(() -> d.toasts.contains("支付失败"), 10_000));
        assertTrue(d.top() instanceof PayDepositActivity);
    }

    /** Zhima deposit: back in the bag (as from Alipay) it checks the deposit; leaving the bag while the stand-in is slow ends the check quietly. */
    @Test
    public void leavingTheBagWhileItChecksTheZhimaDeposit() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // a phone with Alipay: the bag offers 芝麻信用免押 (its default way)
        shadowOf(AppDriver.app().getPackageManager()).installPackage(alipay);
        depositCheckout();
        d.click("button_topay");
        assertTrue(d.until(() -> d.find("button_topay") == null && d.windows().size() == 1, 10_000));
        // away from the bag and back, as from Alipay, while the stand-in answers late (held meanwhile)
        d.click("text=蕾丝连衣裙");
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && d.windows().size() == 1, 10_000));
        synchronized (backend.store()) {
            d.back();
            assertTrue(d.top() instanceof ShoppingCartActivity && d.windows().size() == 2);
            // the loading dialog, then the bag, closed
            d.back();
            d.back();
        }
        d.pass(15_000);
        assertTrue(d.top() instanceof MainActivity);
    }

    /** The long-rent mode, a product into the long-rent bag, checked out from the bag tab (after a server error on the first try): nothing to pay, so 待发货 in 我的订单. */
    @Test
    public void longRentBagAndOrder() {
        d.signIn(DEMO);
        dailyMode(DEMO);
        start();
        d.click("bottom_2");
        assertTrue(d.until(() -> d.screen().contains("#sku_nameTv"), 20_000));
        d.click("merge_Rl01");
        d.click("buxianshiRl");
        firstProduct();
        assertTrue(d.until(() -> d.top() instanceof NoLimitedProductDetailsActivity && "蕾丝连衣裙".equals(text("pro_tv_productName")), 20_000));
        d.click("item_details_choose_ll#2");
        // the size's stock answer comes first: a late one would set the button back to 加入衣袋
        assertTrue(d.until(this::loaded, 10_000));
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> d.toasts.contains("添加成功") && "已加入长租衣袋".equals(text("add_to_package")), 20_000));
        d.back();
        bagTab(() -> d.find("to_make_order") != null && d.screen().contains("\"蕾丝连衣裙\""));
        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeOrderNotLimitedActivity && d.windows().size() == 1, 10_000));
        // a server error on the order: the loading dialog closes, no order, and the next tap places it
        int before = backend.store().list("wardrobe_orders").size();
        backend.fail("order_daily_longrent");
        try {
            d.click("to_pay");
            assertTrue(d.until(() -> d.windows().size() == 1, 10_000));
        } finally {
            backend.heal("order_daily_longrent");
        }
        assertTrue(d.top() instanceof MakeOrderNotLimitedActivity);
        assertEquals(before, backend.store().list("wardrobe_orders").size());
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PaymentResultsActivity, 10_000));
        assertEquals("不限时长租（1件）", text("payment_results_name"));
        // ¥0: 返回首页 to the home tab, then 我的 → 全部订单: the order first on 租赁, 待发货, no 去支付
        JsonArray orders = backend.store().list("wardrobe_orders");
        String number = "订单编号 " + orders.get(orders.size() - 1).getAsJsonObject().get("order_no").getAsString();
        d.click("payment_results_home");
        assertTrue(d.until(() -> d.top() instanceof MainActivity && ((ViewPager) d.find("main_vp")).getCurrentItem() == 0, 10_000));
        d.click("bottom_4");
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity && number.equals(text("buy_order_code_Tv#1")), 10_000));
        assertEquals("待发货", text("buy_order_status_Tv#1"));
        ArrayList<View> pay = new ArrayList<>();
        ((View) d.find("lease_order_ll#1").getParent()).findViewsWithText(pay, "去支付", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(pay.isEmpty());
    }

    /** Wear new clothes: the choose tab's 穿新衣 page, a product into the cart's New page (its 去挑选 list), ordered. */
    @Test
    public void wearNewClothesCartAndOrder() {
        d.signIn(DEMO);
        backend.store().section("mall_carts").remove(DEMO);
        start();
        firstNewIntoCart();
        assertTrue(d.until(() -> d.screen().contains("\"羊绒针织连衣裙\"") && d.find("select") != null && loaded(), 10_000));
        // 去挑选: the list of what can be worn new
        d.click("to_select");
        assertTrue(d.until(() -> d.top() instanceof WearNewClothesListActivity && d.screen().contains("\"真丝衬衫裙\""), 10_000));
        assertEquals("包月穿新衣", text("wardrobe_titleTv"));
        d.back();
        d.click("select");
        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeRentNewOrderActivity && "0.00".equals(text("total_2")), 10_000));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PaymentResultsActivity, 10_000));
        assertEquals("穿新衣（1件）", text("payment_results_name"));
        assertEquals(0, mallCart(DEMO));
    }

    /** The 包月穿新衣 home, opened from the wish list's empty 商城 page, shows the 穿新衣 products (the first is Maje's). */
    @Test
    public void wearNewClothesHomeFromTheWishList() {
        d.signIn(DEMO);
        start();
        d.click("bottom_4");
        d.click("function_8");
        assertTrue(d.until(() -> d.top() instanceof WishListActivity, 10_000));
        d.click("wish_tab_2");
        assertTrue(d.until(() -> ((ViewPager) d.find("my_wardrobe_vp")).getCurrentItem() == 2 && d.find("list_null") != null, 10_000));
        d.settle();
        d.click("list_null");
        assertTrue(d.screen(), d.until(() -> d.top() instanceof WearNewClothesActivity && d.screen().contains("#point_sku_brandTv \"Maje\""), 10_000));
    }

    /** From the main screen: the choose tab's 穿新衣 page, its first product (羊绒针织连衣裙) in size M into the cart, to the cart. */
    private void firstNewIntoCart() {
        d.click("bottom_2");
        assertTrue(d.until(() -> d.find("merge_Rl02") != null, 20_000));
        d.click("merge_Rl02");
        assertTrue(d.until(() -> d.screen().contains("\"羊绒针织连衣裙\""), 20_000));
        firstProduct();
        assertTrue(d.until(() -> d.top() instanceof WearNewClothesDetailsActivity && "羊绒针织连衣裙".equals(text("pro_tv_productName")), 20_000));
        d.click("item_details_choose_ll#2");
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> d.toasts.contains("添加成功"), 10_000));
        d.click("product_collect_iv");
    }

    /** Exchange (换货) of the delivered 穿新衣 order 108 from 我的订单, then its new piece from the New cart; the difference stays unpaid. */
    @Test
    public void exchangeADeliveredOrder() {
        d.signIn(DEMO);
        backend.store().section("mall_carts").remove(DEMO);
        start();
        d.click("bottom_4");
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity, 10_000));
        d.click("myOrder_wearNewClothes_Rl");
        assertTrue(d.until(() -> d.find("text=换货") != null, 10_000));
        // the pager's turn to the tab comes to rest
        ViewPager pages = (ViewPager) d.find("myOrder_pager");
        assertTrue(d.until(() -> pages.getScrollX() == pages.getCurrentItem() * pages.getWidth(), 10_000));
        d.click("text=换货");
        assertTrue(d.until(() -> d.top() instanceof ReplacementActivity && "真丝衬衫裙".equals(text("order_info_name_Tv")), 10_000));
        d.click("replacement_returnTv");
        assertTrue(d.toasts.contains("请选择需要换货的商品"));
        d.click("item_order_checkedRl");
        d.click("pickup_time");
        d.click("text=确定");
        d.click("replacement_returnTv");
        d.click("text=确认");
        assertTrue(d.until(() -> d.top() instanceof RecordDetailsNewActivity && "服务类型：换货".equals(text("schedule_type")), 10_000));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity && loaded(), 10_000));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 10_000));
        firstNewIntoCart();
        assertTrue(d.until(() -> "换货：挑选 1 件新衣，提交换货单后发出".equals(text("exchange_goods_tip")) && loaded(), 10_000));
        d.click("select");
        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeRentNewOrderActivity && "提交换货单".equals(text("to_pay")), 10_000));
        d.click("to_pay");
        // 羊绒针织连衣裙 ¥1299 for 真丝衬衫裙 ¥999
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        assertEquals("¥300", text("pay_amount"));
    }

    private int mallCart(String mobile) {
        return backend.store().section("mall_carts").has(mobile) ? backend.store().section("mall_carts").getAsJsonArray(mobile).size() : 0;
    }

    /** Without a card: a new user (long-rent mode) picks a size; 加入衣袋 asks for a card first. */
    @Test
    public void withoutACardTheDetailsAskForOne() {
        d.signIn("13912340001");
        start();
        d.click("bottom_2");
        assertTrue(d.until(() -> d.screen().contains("#sku_nameTv"), 20_000));
        firstProduct();
        assertTrue(d.until(() -> d.top() instanceof NoLimitedProductDetailsActivity && d.find("item_details_choose_ll") != null, 20_000));
        d.click("item_details_choose_ll#2");
        d.click("buyClothesDeatils_intoRl");
        assertTrue(d.until(() -> d.find("summary") != null, 10_000));
        assertEquals("开通会员后即可不限时长租美衣", text("summary"));
    }

    /** The mine tab's 我的衣橱 with the demo user's rental 102 (丝绒连衣裙 at hand). */
    private void wardrobe() {
        start();
        d.click("bottom_4");
        d.click("function_6");
        assertTrue(d.until(() -> d.top() instanceof MyWardrobeActivity && d.find("buy_old") != null, 10_000));
    }

    /** My wardrobe: buy the piece at hand (留购); the order stays unpaid. */
    @Test
    public void buyWhatIsAtHand() {
        d.signIn(DEMO);
        wardrobe();
        d.click("buy_old");
        assertTrue(d.until(() -> d.top() instanceof NewBuyActivity && d.find("item_order_checkedRl") != null, 10_000));
        assertEquals("丝绒连衣裙", text("order_info_name_Tv"));
        d.click("item_order_checkedRl#1");
        assertTrue(d.until(() -> "¥999.00".equals(text("total")), 10_000));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        assertEquals("¥999", text("pay_amount"));
    }

    /** My wardrobe offers the piece new in its first size in stock (M, S sold out), and that size goes to the cart. */
    @Test
    public void buyNewInASizeInStock() {
        JsonObject piece = null;
        for (JsonElement row : backend.store().list("mine_wardrobe")) {
            if (row.getAsJsonObject().get("id").getAsInt() == 102) {
                piece = row.getAsJsonObject().getAsJsonArray("product").get(0).getAsJsonObject();
            }
        }
        piece.addProperty("is_mall", 1);
        piece.addProperty("product_mall_id", 9001);
        piece.add("product_mall_info", JsonUtil.fromJson("[{\"id\": 1, \"name\": \"S\", \"has_stock\": 0}, {\"id\": 2, \"name\": \"M\", \"has_stock\": 1}]", JsonArray.class));
        backend.store().section("mall_carts").remove(DEMO);
        try {
            d.signIn(DEMO);
            wardrobe();
            assertEquals("M", text("size_new"));
            d.click("buy_new");
            assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity, 10_000));
            assertEquals(1, mallCart(DEMO));
            JsonObject item = backend.store().section("mall_carts").getAsJsonArray(DEMO).get(0).getAsJsonObject();
            assertEquals(9001, item.get("product_id").getAsInt());
            assertEquals("2", item.get("specification_key").getAsString());
        } finally {
            // the seed's piece, not on sale new; the cart gone as in the seed
            piece.addProperty("is_mall", 0);
            piece.remove("product_mall_id");
            piece.add("product_mall_info", new JsonArray());
            backend.store().section("mall_carts").remove(DEMO);
        }
    }

    /** My wardrobe: renew the piece four days from tomorrow (¥10 a day); the order stays unpaid. */
    @Test
    public void renewAPiece() {
        d.signIn(DEMO);
        wardrobe();
        calendarDay("relet", LocalDate.now().plusDays(1));
        assertTrue(d.until(() -> d.top() instanceof ReletMakeOrderActivity, 10_000));
        assertEquals("40.00", text("total"));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        assertEquals("¥40", text("pay_amount"));
    }

    /** The piece at hand goes back: a courier pickup booked, its progress, then a waybill number of the user's own. */
    @Test
    public void returnByCourierThenAWaybill() {
        d.signIn(DEMO);
        wardrobe();
        d.click("easy_return");
        assertTrue(d.until(() -> d.top() instanceof NewEasyReturnClothesActivity && "丝绒连衣裙".equals(text("order_info_name_Tv")), 10_000));
        d.click("pickup_time");
        d.click("text=确定");
        d.click("to_return");
        d.click("text=确认");
        assertTrue(d.until(() -> d.top() instanceof ReturnResultActivity, 10_000));
        assertEquals("预约还衣成功", text("return_result_title"));
        d.click("return_result_progress");
        assertTrue(d.until(() -> d.top() instanceof ReturnProgressActivity && text("wait_tip").contains("顺丰速运"), 10_000));
        d.click("text=更改运单号");
        d.click("to_write");
        d.click("ok");
        assertTrue(d.toasts.contains("请输入运单编号"));
        d.type("no_yundan", "SF1234567890");
        d.click("ok");
        d.click("btn_pos");
        assertTrue(d.until(() -> d.find("text=我知道了") != null, 10_000));
        d.click("text=我知道了");
        assertTrue(d.until(() -> d.top() instanceof ReturnProgressActivity && "SF1234567890".equals(text("new_express_no")), 10_000));
    }

    /** Carefree cover for the rental at hand: none chosen gets its message; the cover chosen shows in the record. */
    @Test
    public void carefreeCoverForARental() {
        d.signIn(DEMO);
        start();
        d.click("bottom_4");
        d.click("function_list3");
        assertTrue(d.until(() -> d.top() instanceof CarefreeListActivity && d.find("lease_order_buy_Tv") != null, 10_000));
        assertEquals("丝绒连衣裙", text("carefree_info_name_Tv"));
        d.click("lease_order_buy_Tv");
        assertTrue(d.until(() -> d.top() instanceof ApplyCarefreeActivity && d.find("apply_carefree_item_name") != null, 10_000));
        d.click("apply_carefreeTv");
        assertTrue(d.toasts.contains("请选择无忧险类型"));
        d.click("text=无忧洗护：污渍免赔");
        d.click("apply_carefreeTv");
        d.click("ok");
        assertTrue(d.until(() -> d.top() instanceof ResultCarefreeActivity, 10_000));
        assertEquals("\"无忧洗护：污渍免赔\"", text("reslut_carefree_nameTv"));
        d.click("back_btn");
        assertTrue(d.until(() -> d.top() instanceof CarefreeRecordActivity && d.find("carefree_record_mumberPrice_Tv") != null, 10_000));
        assertEquals("无忧险类型：无忧洗护：污渍免赔", text("carefree_record_mumberPrice_Tv"));
    }
}
