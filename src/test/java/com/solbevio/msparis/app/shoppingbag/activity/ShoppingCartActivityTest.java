/*
 * Robolectric test that opens the cart with the isMain extra, checks that its bottom bar shows
 * while top_1 stays hidden, and checks that tapping bottom_0 posts a type-7 event asking for tab 0
 * and finishes the cart. setUp saves the static token and sets a signed-in state; tearDown
 * restores the token and unregisters the carts from the default EventBus. The test subscribes
 * itself only around the tap, collecting tab numbers in tabs.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.run.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cart (MainActivity's tab 3): its pages come from the backend's cart mode. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    private AppDriver d;
    private String savedToken;
    private final List<Integer> tabs = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        // The token is a static shared with other test classes, so it is kept here for tearDown to
        // put back.
        savedToken = MyApplication.token;
        MyApplication.token = "bm-cart-ui";
        MyApplication.isLogin = true;
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
        // the carts opened here must not hear the cart events of the tests that follow
        for (ShoppingCartActivity cart : opened) {
            if (EventBus.getDefault().isRegistered(cart)) {
                EventBus.getDefault().unregister(cart);
            }
        }
        // This covers a cart the driver has on top, which opened may not hold.
        if (d.top() instanceof ShoppingCartActivity && EventBus.getDefault().isRegistered(d.top())) {
            EventBus.getDefault().unregister(d.top());
        }
    }

    /**
     * Carts built directly by a test are added here so tearDown can unregister them.
     */
    private final List<ShoppingCartActivity> opened = new ArrayList<>();

    @Subscribe
    public void onTab(EventBusBean event) {
        // Events of other types are ignored, so tabs holds only main-tab requests.
        if (event.type == 7) {
            tabs.add(event.new_main_tab);
        }
    }

    @Test
    public void asTheMainTabItHasTheBottomBarWhichGoesBack() {
        Intent intent = new Intent(MyApplication.getApp(), ShoppingCartActivity.class).putExtra("isMain", true);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        opened.add(cart);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.main_bottom).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.top_1).getVisibility());
        // The subscription lasts only for the tap, and the finally block ends it even if the click
        // throws.
        EventBus.getDefault().register(this);
        try {
            cart.findViewById(R.id.bottom_0).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // If no type-7 event came, get(0) throws and the test fails there.
        assertEquals(Integer.valueOf(0), tabs.get(0));
        assertTrue(cart.isFinishing());
    }
}
