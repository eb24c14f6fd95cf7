package com.solbevio.msparis.app.fulldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordDetailsActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentTimeActivity;
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;
import com.solbevio.msparis.app.fulldress.activity.MakeOrderFulldressActivity;
import com.solbevio.msparis.app.fulldress.activity.MakeOrderFulldressAgreementActivity;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * Full dress on the backend stand-in, signed in: the 礼服 list of the choose tab, a dress's
 * details, the 热租榜 top list; a try-on booking from the dress list's calendar icon; dresses
 * put in the bag from their details and ordered from the bag's 礼服 page, the order staying unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FulldressScreensTest {
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.isFirst = true;
        d.signIn("13800000000");
        // the start path locates the delivery region, which a dress put in the bag is sent to
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("image_src#1") != null, 30_000));
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
        MyApplication.label_location_code = "";
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        for (int i = 1; d.find(id + "#" + i) != null; i++) {
            out.add(text(id + "#" + i));
        }
        return out;
    }

    @Test
    public void dressListDetailsAndTheHotList() {
        d.click("bottom_2");
        d.click("merge_Rl03");
        // the full dresses only (category 2), not the daily clothes
        assertTrue(d.until(() -> texts("sku_name_Tv").size() >= 2 && texts("sku_name_Tv").get(0).equals("香槟色缎面晚礼服"), 20_000));
        assertEquals("黑色丝绒长礼服", texts("sku_name_Tv").get(1));
        assertEquals("¥399", text("sku_priceTv#1"));
        // 筛选 红色 (t3:303) through the popup's 确定 leaves 203; its 清空 and 确定 bring the list back
        // (the filter then holds only the region that the start path located)
        MyApplication.label_location_code = "310101";
        redThenClearedFilter();
        d.click("root_layout#1");
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && d.find("pro_tv_productName") != null
                && "香槟色缎面晚礼服".equals(text("pro_tv_productName")), 20_000));

        d.back();
        d.click("merge_Rl01");
        d.click("text=热租榜");
        // by popularity: 101 (95), 108 (90), 104 (88) ...
        assertTrue(d.until(() -> d.top() instanceof TagInfo2Activity && texts("item_wardrobe_product_name").size() >= 2, 20_000));
        assertEquals("热租榜", text("tag_info_title"));
        assertEquals("蕾丝连衣裙", texts("item_wardrobe_product_name").get(0));
        assertEquals("晚礼服长裙", texts("item_wardrobe_product_name").get(1));
    }

    @Test
    public void bookATryOnFromTheDressList() {
        d.scroll("scroll");
        d.click("image_src#6");
        assertTrue(d.until(() -> d.top() instanceof FullDressActivity, 15_000));
        d.click("fullDress_calander_Iv");
        // no booking yet (booking_info 12001): the form opens
        assertTrue(d.until(() -> d.top() instanceof AppointmentActivity, 15_000));
        d.click("appointment_submit");
        assertTrue(ShadowToast.showedToast("请选择到店时间"));
        d.click("appointment_layout3");
        assertTrue(d.until(() -> d.top() instanceof AppointmentTimeActivity && d.find("appointment_day_1") != null
                && "12月20日".equals(text("appointment_day_1")), 15_000));
        d.click("appointment_lay_1");
        assertTrue(d.until(() -> "14:00-16:00".equals(text("appointment_time_2")), 15_000));
        d.click("appointment_time_2");
        assertTrue(d.until(() -> d.top() instanceof AppointmentActivity, 15_000));
        assertEquals("14:00-16:00", text("appointment_text4"));
        d.type("appointment_text7", "王小姐");
        d.type("appointment_text8", "13800000000");
        d.click("appointment_submit");
        assertTrue(d.until(() -> d.top() instanceof AppointmentRecordDetailsActivity && d.find("details_text3") != null
                && "12月20日 14:00-16:00".equals(text("details_text3")), 20_000));
        assertEquals("王小姐", text("details_text5"));

        // with a booking, the icon opens its details
        d.click("details_button");
        d.click("fullDress_calander_Iv");
        assertTrue(d.until(() -> d.top() instanceof AppointmentRecordDetailsActivity, 15_000));
    }

    @Test
    public void backFromTheBookingsDetailsLeavesTheRecords() {
        // a booking made earlier: the records go to its details
        backend.store().section("bookings").add(MyApplication.token, backend.store().section("booking_store").deepCopy());
        d.launch(AppointmentRecordActivity.class);
        assertTrue(d.until(() -> d.top() instanceof AppointmentRecordDetailsActivity && d.windows().size() == 1, 15_000));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 5_000));
    }

    @Test
    public void aClosedDressLeavesNothingOfItsScheduleCalendarBehind() {
        toTheDressList();
        d.click("root_layout#1");
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && d.find("item_details_choose_ll#2") != null && d.windows().size() == 1, 20_000));
        WeakReference<Activity> details = new WeakReference<>(d.top());
        d.click("bottom_rl02");
        assertTrue(d.until(() -> d.find("tv_year_month") != null, 15_000));
        d.click("calendar_close");
        d.back();
        assertTrue(d.until(() -> d.top() instanceof FullDressActivity, 10_000));
        // Robolectric keeps the last popup and dialog shown, which a phone doesn't
        ReflectionHelpers.callInstanceMethod(shadowOf(AppDriver.app()), "setLatestPopupWindow",
                ReflectionHelpers.ClassParameter.from(PopupWindow.class, null));
        ShadowDialog.reset();
        // image loads still on their way let it go once they end
        assertTrue(d.until(() -> {
            System.gc();
            return details.get() == null;
        }, 10_000));
    }

    /** From the dress list, a dress into the bag: its details, a size and the first free day on (the 20th). */
    private void putInTheBag(int row) {
        d.click("root_layout#" + row);
        assertTrue(d.until(() -> d.top() instanceof ProductDetailsActivity && d.find("item_details_choose_ll#2") != null, 20_000));
        d.click("item_details_choose_ll#2");
        d.click("bottom_add");
        d.click("text=20");
        d.click("btn_confirm");
        assertTrue(d.until(() -> ShadowToast.showedToast("成功加入购物袋"), 10_000));
        d.back();
    }

    /** The dress list's bag icon opens the bag on its 礼服 page, which lists the user's dresses. */
    private void openTheBag(int dresses) {
        d.click("full_cart_Rl");
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && texts("spu").size() == dresses, 20_000));
    }

    private void toTheDressList() {
        // the demo user's dress bag starts empty, whatever a test before left in it
        for (java.util.Iterator<JsonElement> i = backend.store().list("rent_dress_cart").iterator(); i.hasNext(); ) {
            if ("13800000000".equals(i.next().getAsJsonObject().get("mobile").getAsString())) {
                i.remove();
            }
        }
        d.scroll("scroll");
        d.click("image_src#6");
        assertTrue(d.until(() -> d.top() instanceof FullDressActivity && d.find("root_layout#3") != null, 20_000));
    }

    @Test
    public void clearingTheFilterOfTheDressListBringsAllDressesBack() {
        MyApplication.label_location_code = "";
        toTheDressList();
        redThenClearedFilter();
    }

    /** 筛选 红色 through the popup's 确定 leaves the red dress; its 清空 and 确定 bring the whole list back. */
    private void redThenClearedFilter() {
        d.click("screen_layout");
        assertTrue(d.until(() -> d.find("text=确定") != null, 5_000));
        d.click("text=红色");
        d.click("text=确定");
        assertTrue(d.until(() -> texts("sku_name_Tv").equals(Arrays.asList("红色鱼尾礼服")), 20_000));
        d.click("screen_layout");
        assertTrue(d.until(() -> d.find("text=清空") != null, 5_000));
        d.click("text=清空");
        d.click("text=确定");
        assertTrue(d.until(() -> texts("sku_name_Tv").size() >= 2 && texts("sku_name_Tv").get(0).equals("香槟色缎面晚礼服"), 20_000));
    }

    @Test
    public void theBagsDressesAreOrderedAndStayUnpaid() {
        toTheDressList();
        putInTheBag(1);
        putInTheBag(3);
        openTheBag(2);
        assertEquals(List.of("香槟色缎面晚礼服", "红色鱼尾礼服"), texts("name"));
        assertEquals("¥529/3天", text("rental_price#2"));

        // the red dress is high-priced in the seed: confirmed first
        d.click("to_make_order");
        assertTrue(d.until(() -> d.find("high_price_content") != null, 10_000));
        assertEquals("红色鱼尾礼服", text("name#1"));
        assertEquals("MS203  |  M", text("specification#1"));
        d.click("btn_right");
        assertTrue(d.until(() -> d.top() instanceof MakeOrderFulldressActivity && texts("name").size() == 2, 15_000));
        d.click("make_order_fulldress_submit");
        assertTrue(d.until(() -> d.top() instanceof MakeOrderFulldressAgreementActivity && d.find("text=礼服租赁协议") != null, 15_000));
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayActivity && "¥928".equals(text("pay_amount")), 20_000));
        JsonObject order = null;
        for (JsonElement e : backend.store().list("mine_orders")) {
            order = e.getAsJsonObject();
        }
        assertEquals(0, order.get("is_pay").getAsInt());
        assertEquals(2, order.getAsJsonArray("order_detail").size());

        // the ordered dresses have left the bag
        d.back();
        d.back();
        d.back();
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity && d.find("shopping_null") != null, 15_000));
    }

    @Test
    public void theHighPriceConfirmationIsSkippedOnceNotHintIsTicked() {
        toTheDressList();
        putInTheBag(3);
        openTheBag(1);
        d.click("to_make_order");
        assertTrue(d.until(() -> d.find("high_price_content") != null, 10_000));
        d.click("not_hint");
        // 再想想: the bag stays
        d.click("btn_left");
        assertTrue(d.until(() -> d.find("high_price_content") == null, 10_000));
        assertTrue(d.top() instanceof ShoppingCartActivity);

        d.click("to_make_order");
        assertTrue(d.until(() -> d.top() instanceof MakeOrderFulldressActivity, 15_000));
        assertNull(d.find("high_price_content"));
        assertEquals("红色鱼尾礼服", text("name"));
    }
}
