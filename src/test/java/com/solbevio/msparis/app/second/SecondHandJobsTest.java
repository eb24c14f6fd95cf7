package com.solbevio.msparis.app.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.PayMallActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * Second hand through the screens, signed in as the demo user: the user's second-hand
 * coupon (use_range 13) leads to the second-hand mall; a product is bought through the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondHandJobsTest {

    @Test
    public void theSecondHandCouponLeadsToTheSecondHandMall() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        d.click("bottom_4");
        d.click("function_4");
        assertTrue(d.until(() -> d.top() instanceof CouponActivity && d.find("coupon_list") != null
                && ((RecyclerView) d.find("coupon_list")).getAdapter().getItemCount() >= 3, 10_000));
        RecyclerView list = (RecyclerView) d.find("coupon_list");
        list.scrollBy(0, 400);
        assertTrue(d.until(() -> list.findViewHolderForAdapterPosition(2) != null, 5_000));
        // the second-hand coupon: where it can be used
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(com.solbevio.msparis.R.id.coupon_layout).performClick();
        assertTrue(d.until(() -> d.find("text=· 闲置购买") != null, 5_000));
        System.out.println(d.screen());
        d.click("dialog_item_button");
        assertTrue(d.until(() -> d.top() instanceof SecondHandActivity && d.find("text=1.7折") != null, 10_000));
        d.click("root_layout#1");
        assertTrue(d.until(() -> d.top() instanceof SecondHandDetailsActivity && d.find("text=Self-Portrait") != null, 10_000));
        d.scroll("pro_hs_sv");
        d.click("item_details_choose_ll");
        d.click("buyClothesDeatils_BuyRl");
        assertTrue(d.until(() -> d.top() instanceof MakeMallBuyOrderActivity && d.find("text=张优惠券可用") == null
                && d.find("coupon_text") != null && ((TextView) d.find("coupon_text")).getText().length() > 0, 10_000));
        // second-hand goods take no points: the total is the price
        assertEquals("¥499.00", ((TextView) d.find("total")).getText().toString());
        int orders = backend.store().list("mine_orders").size();
        d.click("to_pay");
        assertTrue(d.until(() -> d.top() instanceof PayMallActivity, 10_000));
        assertEquals("¥499.00", ((TextView) d.find("pay_amount")).getText().toString());
        assertEquals(9101, backend.store().list("mine_orders").get(orders).getAsJsonObject()
                .getAsJsonArray("order_detail").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** The name of the first product the second-hand list shows. */
    private static String first(AppDriver d) {
        TextView name = (TextView) d.find("point_sku_name_Tv#1");
        return name == null ? "" : name.getText().toString();
    }

    /** The demo user's second-hand list (查看全部), opened from the second-hand mall. */
    private static AppDriver secondHandList() {
        AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13800000000");
        d.launch(SecondHandActivity.class);
        assertTrue(d.until(() -> d.find("text=1.7折") != null, 10_000));
        d.click("secondHandMore");
        assertTrue(d.until(() -> d.top() instanceof SecondHandListActivity && "| 二手蕾丝连衣裙".equals(first(d)), 10_000));
        return d;
    }

    /** The second-hand list (查看全部): the price sort still turns after a filter from the drawer. */
    @Test
    public void thePriceSortTurnsAfterADrawerFilter() {
        AppDriver d = secondHandList();
        d.click("buyClothesList_priceRl");
        assertTrue(d.until(() -> "| 二手丝绒外套".equals(first(d)), 10_000));
        // a size from the drawer keeps the price high to low; price again turns it to low to high
        d.click("buyClothesList_selectRl");
        d.click("text=M");
        d.settle();
        d.click("updownSelect_okRl");
        d.settle();
        assertEquals("| 二手丝绒外套", first(d));
        d.click("buyClothesList_priceRl");
        assertTrue(d.until(() -> "| 二手蕾丝连衣裙".equals(first(d)), 10_000));
    }

    /** The second-hand list: a sort picked in the drawer and dropped with it (a tap beside it) is not used. */
    @Test
    public void aSortDroppedWithTheDrawerIsNotUsed() {
        AppDriver d = secondHandList();
        d.click("buyClothesList_selectRl");
        d.click("text=价格从高到低");
        d.settle();
        DrawerLayout drawer = (DrawerLayout) d.find("drawerLayout");
        long t = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, drawer.getHeight() / 2, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, drawer.getHeight() / 2, 0));
        d.settle();
        // 折扣: the largest discount first (1.7折 before 1.9折), not the dropped price high to low
        d.click("buyClothesList_zhekouRl");
        d.settle();
        assertEquals("| 二手蕾丝连衣裙", first(d));
    }
}
