/*
 * Robolectric tests that drive the older screens through AppDriver against a backend taken fresh
 * in setUp. They check that the old endpoint constants are built on the backend's URL. They also
 * check that the guide leads to the tab screen, that failed pull-downs stop their spinners, and
 * that a config reply that is not JSON neither crashes the app nor changes a setting.
 */
package com.solbevio.msparis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.fragment.PayOrderFragment;
import com.solbevio.msparis.run.AppDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The old generation (com.solbevio.msparis.activity ...): it compiles and its screens open, though
 * nothing in the new generation starts them. Its endpoints (Constants.URL_*) hang off the same
 * setting as the new generation's.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
    }

    @Test
    public void oldEndpointsComeFromTheSameSettingAsTheNewOnes() {
        assertEquals(backend.url(), Constants.BASE_URL);
        // Expects URL_LOGIN to be exactly BASE_URL followed by "old/login".
        assertEquals(backend.url() + "old/login", Constants.URL_LOGIN);
        assertTrue(Constants.URL_CAR_CHECKOUT.startsWith(backend.url()));
    }

    @Test
    public void guideLeadsToTheOldTabScreen() {
        d.launch(GuideActivity.class);
        assertTrue(d.top() instanceof GuideActivity);
        d.click("btnGuideStart");
        // Polls for up to 10 s, because the move to the tab screen happens after the click
        // returns.
        assertTrue(d.until(() -> d.top() instanceof MainTabsActivity, 10_000));
    }

    @Test
    public void aFailedPullDownOfAListEndsItsSpinner() {
        // the stand-in has no old endpoints: each list request fails
        FragmentActivity orders = (FragmentActivity) d.launch(OrderListActivity.class);
        // commitNow adds the fragment at once, so pullDown already finds it among the screen's
        // fragments.
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PayOrderFragment()).commitNow();
        List<PullToRefreshBase<?>> lists = pullDown(orders);
        lists.addAll(pullDown((FragmentActivity) d.launch(MyCouponActivity.class)));
        // Counts the lists found on both screens together; a different number means a page was
        // added or lost its list.
        assertEquals(6, lists.size());
        // Gives the failing requests time to come back before the spinners are checked.
        d.pass(2000);
        for (PullToRefreshBase<?> list : lists) {
            assertFalse(list.isRefreshing());
        }
    }

    /** Pulls down the list of each page of the screen, as a list hands on a pull when it is let go. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<PullToRefreshBase<?>> pullDown(FragmentActivity screen) {
        // Lets the screen's fragments attach and build their views before they are walked.
        d.pass(1000);
        List<PullToRefreshBase<?>> lists = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PullToRefreshBase.OnRefreshListener2) {
                PullToRefreshBase list = listIn(f.getView());
                // Marks the list as refreshing first, so isRefreshing() turning false later shows
                // that the fragment's failure path ended the spinner.
                list.setRefreshing(false);
                ((PullToRefreshBase.OnRefreshListener2) f).onPullDownToRefresh(list);
                lists.add(list);
            }
        }
        return lists;
    }

    private static PullToRefreshBase<?> listIn(View v) {
        if (v instanceof PullToRefreshBase) {
            return (PullToRefreshBase<?>) v;
        }
        // Depth-first, returning the first list found. A view that is not a ViewGroup skips the
        // loop, so a leaf or null gives null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PullToRefreshBase<?> list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aConfigReplyThatIsNotJsonLeavesTheSettings() {
        backend.get("old/dcs_config", req -> new Backend.Raw("text/html", "<html>busy</html>".getBytes()));
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Saves the default handler and replaces it, so that an exception on any thread is
        // recorded instead of ending the run.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        // Turning ISDCS on makes the tab screen fetch the config; the finally block turns it off
        // again and restores the handler so later tests are not affected.
        Constants.ISDCS = true;
        try {
            d.launch(MainTabsActivity.class);
            d.pass(2000);
        } finally {
            Constants.ISDCS = false;
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertNull(crash.get());
        // DCSSIZE must still be 50, showing that the reply that could not be parsed left the
        // setting alone.
        assertEquals(50, Constants.DCSSIZE);
    }
}
