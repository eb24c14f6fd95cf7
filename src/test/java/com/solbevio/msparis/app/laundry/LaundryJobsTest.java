package com.solbevio.msparis.app.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryConfirmationOfOrderActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryInputActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryOrderDetailActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryQualityInspectionPhotosActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryQualityInspectionReportActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * Laundry through the screens, signed in as the demo user: the home banner's route
 * to the laundry, an order with a pickup time that stays unpaid; the user's laundry orders with
 * their quality report and receipt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaundryJobsTest {

    /** Swipes the banners to the one at that index and taps it (held still, as under a finger: they turn by themselves). */
    static void tapBanner(AppDriver d, int index) {
        ((ConvenientBanner) d.find("carouselView")).stopTurning();
        for (int i = 0; i < 6 && ((ConvenientBanner) d.find("carouselView")).getCurrentItem() != index; i++) {
            d.swipe("carouselView");
        }
        d.click("carouselView");
    }

    /**
     * Taps an order's row once the laundry page has come wholly onto the screen, again while the
     * list is still being filled anew (which drops a tap), until the order's details open.
     */
    private static void clickRow(AppDriver d, String orderNo) {
        assertTrue(d.until(() -> {
            android.view.View row = d.find("text=订单编号 " + orderNo);
            android.graphics.Rect shown = new android.graphics.Rect();
            if (row != null && row.getGlobalVisibleRect(shown) && shown.width() == row.getWidth()) {
                d.click("text=订单编号 " + orderNo);
                d.pass(300);
            }
            return d.top() instanceof LaundryOrderDetailActivity;
        }, 10_000));
    }

    private static JsonObject order(Backend backend, int id) {
        for (JsonElement e : backend.store().list("wash_orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Home banner, a shirt, its remark, a pickup time, pay: the order is made and stays unpaid. */
    @Test
    public void orderLaundryFromTheHomeBanner() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        d.click("click_0");
        assertTrue(d.until(() -> d.find("carouselView") != null, 10_000));
        // the third banner: 洗衣服务
        tapBanner(d, 2);
        assertTrue(d.until(() -> d.top() instanceof LaundryActivity && d.find("text=衬衫干洗") != null, 10_000));
        d.click("add#1");
        assertEquals("¥25.00", ((TextView) d.find("total")).getText().toString());
        d.click("next");
        assertTrue(d.until(() -> d.top() instanceof LaundryInputActivity, 10_000));
        d.type("laundry_value_et", "领口发黄");
        d.click("laundry_input_okRL");
        assertTrue(d.until(() -> d.top() instanceof LaundryConfirmationOfOrderActivity && d.find("text=¥35") != null, 10_000));
        assertEquals("小巴黎", ((TextView) d.find("laundry_name")).getText().toString());
        d.click("laundry_pay");
        assertEquals("请选择上门取件时间", d.toasts.get(d.toasts.size() - 1));
        int orders = backend.store().list("wash_orders").size();
        d.click("laundry_time_layout");
        d.click("dialog_submit");
        d.click("laundry_pay");
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        JsonObject made = backend.store().list("wash_orders").get(orders).getAsJsonObject();
        assertEquals(0, made.get("status").getAsInt());
        assertEquals(3500, made.get("total_sale").getAsInt());
        assertEquals("领口发黄", made.getAsJsonArray("items").get(0).getAsJsonObject().get("remark").getAsString());
    }

    /** Mine, orders, 洗衣: the quality report's handling gives a refund; a returned order is signed for. */
    @Test
    public void laundryOrdersReportAndReceipt() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        d.click("bottom_4");
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity, 10_000));
        d.click("myOrder_laundry_Rl");
        assertTrue(d.until(() -> d.find("text=订单编号 W00005001") != null, 10_000));
        // the order pages come to rest
        ViewPager pages = (ViewPager) d.find("myOrder_pager");
        assertTrue(d.until(() -> pages.getScrollX() == pages.getCurrentItem() * pages.getWidth(), 10_000));

        // the order in quality check: its report; leaving the stained dress unwashed refunds it
        d.click("laundry_order_violet02_tv#2");
        assertTrue(d.until(() -> d.top() instanceof LaundryQualityInspectionReportActivity && d.find("text=请选择") != null, 10_000));
        // the stained dress's photos: the factory's and the user's
        d.click("look_image_layout#2");
        assertTrue(d.until(() -> d.top() instanceof LaundryQualityInspectionPhotosActivity && d.find("check_image_url#2") != null, 10_000));
        d.back();
        assertTrue(d.until(() -> d.top() instanceof LaundryQualityInspectionReportActivity, 10_000));
        d.click("quality_button");
        assertEquals("请选择处理方式", d.toasts.get(d.toasts.size() - 1));
        d.click("status_layout#2");
        d.click("dialog_submit");
        assertTrue(d.until(() -> "- ¥45".equals(((TextView) d.find("quality_price")).getText().toString()), 10_000));
        d.click("quality_button");
        assertTrue(d.until(() -> d.find("text=您的退款将原路返回，请注意查收") != null, 10_000));
        assertEquals(8, order(backend, 5001).get("status").getAsInt());
        d.click("btn_neg");
        // the report reloads under its loading dialog, which a back press would only close
        assertTrue(d.until(() -> d.windows().size() == 1, 10_000));
        d.back();

        // the order on its way back: its details, sign for it
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity, 10_000));
        clickRow(d, "W00005002");
        assertTrue(d.until(() -> d.top() instanceof LaundryOrderDetailActivity && d.find("text=确认收货") != null, 10_000));
        d.click("detail_right_rl");
        assertTrue(d.until(() -> order(backend, 5002).get("status").getAsInt() == 18, 10_000));
    }

    /** Rules the laundry orders rest on: an unpaid laundry order is cancelled from its details. */
    @Test
    public void anUnpaidLaundryOrderIsCancelled() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        // an order made and left unpaid, as ordering laundry leaves it
        JsonObject unpaid = order(backend, 5002).deepCopy();
        unpaid.addProperty("id", 5009);
        unpaid.addProperty("order_id", 5009);
        unpaid.addProperty("order_no", "W00005009");
        unpaid.addProperty("status", 0);
        unpaid.addProperty("is_pay", 0);
        unpaid.addProperty("is_receiving", 0);
        backend.store().list("wash_orders").add(unpaid);
        d.launch(MainActivity.class);
        d.click("bottom_4");
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity, 10_000));
        d.click("myOrder_laundry_Rl");
        clickRow(d, "W00005009");
        assertTrue(d.until(() -> d.top() instanceof LaundryOrderDetailActivity && d.find("text=取消订单") != null, 10_000));
        d.click("text=取消订单");
        d.click("text=是");
        assertTrue(d.until(() -> order(backend, 5009).get("status").getAsInt() == 11 && d.find("text=取消订单") == null, 10_000));
    }

    /** Rules the laundry orders rest on: a price difference owed (14) is paid alone from the order's details, not the whole order again. */
    @Test
    public void aPriceDifferenceIsPaidAlone() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        // an order whose report left a special-care fee of ¥10 to pay, as wash_reportConfirm leaves it
        JsonObject owed = order(backend, 5001).deepCopy();
        owed.addProperty("id", 5010);
        owed.addProperty("order_id", 5010);
        owed.addProperty("order_no", "W00005010");
        owed.addProperty("status", 14);
        owed.addProperty("check_report_btn_show", 0);
        owed.addProperty("supplementary_price", 1000);
        backend.store().list("wash_orders").add(owed);
        d.launch(MainActivity.class);
        d.click("bottom_4");
        d.click("function_3");
        assertTrue(d.until(() -> d.top() instanceof MyOrderActivity, 10_000));
        d.click("myOrder_laundry_Rl");
        clickRow(d, "W00005010");
        assertTrue(d.until(() -> d.top() instanceof LaundryOrderDetailActivity && d.find("text=去支付") != null, 10_000));
        d.click("detail_right_rl");
        assertTrue(d.until(() -> d.top() instanceof PayActivity, 10_000));
        assertEquals("¥10", ((TextView) d.find("pay_amount")).getText().toString());
    }
}
