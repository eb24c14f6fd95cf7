package com.solbevio.msparis.app.salesmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying (jobs B1-B3) through the screens, signed in as the demo user: the bag tab's buy page
 * leads to the mall, a product goes into the buy cart with its size, the cart is ordered and
 * the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesMallJobsTest {

    private static String text(AppDriver d, String spec) {
        return ((TextView) d.find(spec)).getText().toString();
    }

    /** B1: bag tab, buy page, 逛一逛: the mall shows the server's products; a category lists its own. */
    @Test
    public void emptyBuyCartLeadsToTheMallAndItsCategories() {
        AppDriver d = new AppDriver(System.out);
        AppDriver.backend();
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        d.click("bottom_3");
        d.swipe("shopp_bag_vp");
        d.click("text=逛一逛");
        assertTrue(d.until(() -> d.top() instanceof NewSalesMallActivity && d.find("text=5折") != null, 10_000));
        // the header, the mall's three new products, the footer (all shown)
        assertEquals(5, ((RecyclerView) d.find("salesmall_single")).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) d.find("salesmall_type")).getAdapter().getItemCount());
        d.click("item_image#1");
        assertTrue(d.until(() -> d.top() instanceof BuyClothesListActivity && d.find("text=| 真丝印花连衣裙") != null, 10_000));
        assertEquals(null, d.find("text=| 羊毛针织上衣"));
    }
}
