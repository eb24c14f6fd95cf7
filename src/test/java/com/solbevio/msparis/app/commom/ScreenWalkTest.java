package com.solbevio.msparis.app.commom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start by touch on a phone of 360 by 740 dp: the guide, the update prompt,
 * each tab, the sign-in and the bag. Each tap must land on its control, and no screen on the way
 * may hold a control that is 0 px, off the screen, covered or unreadable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private static final String MOBILE = "13800000000";
    private AppDriver d;

    @After
    public void tearDown() {
        d.quit();
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    private void usable(String where) {
        usable(where, true);
    }

    /** Fails on the controls of the screen a person can't use, once it stays still (if it does). */
    private void usable(String where, boolean settles) {
        if (settles) {
            d.settle();
        } else {
            d.pass(2000);
        }
        assertEquals(where + " on\n" + d.screen(), "", String.join("\n", d.faults()));
    }

    @Test
    public void everyScreenFromTheStartIsUsableByTouch() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        d.strict = true;
        // a first run: the guide shows
        MyApplication.isFirst = false;
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.find("guide_vp") != null, 30_000));
        usable("the guide");
        d.swipe("guide_vp");
        d.swipe("guide_vp");
        d.click("guide_start");
        assertTrue(d.until(() -> d.top() instanceof MainActivity && d.find("version_left") != null, 60_000));
        usable("the update prompt");
        d.click("version_left");
        usable("the home tab");
        for (String tab : new String[] {"bottom_1", "bottom_2", "bottom_4"}) {
            d.click(tab);
            usable("tab " + tab);
        }
        d.click("user_image");
        usable("the sign-in");
        d.type("login_phone_number", MOBILE);
        d.click("login_next");
        assertTrue(d.until(() -> d.find("inputCodeLayout") != null, 10_000));
        // its resend button counts down each second
        usable("the code screen", false);
        d.type("inputCodeLayout", "sms:" + MOBILE);
        assertTrue(d.until(() -> MyApplication.isLogin && d.top() instanceof MainActivity, 10_000));
        usable("the mine tab signed in");
        d.click("bottom_3");
        assertTrue(d.until(() -> d.top() instanceof ShoppingCartActivity, 10_000));
        usable("the bag");
    }
}
