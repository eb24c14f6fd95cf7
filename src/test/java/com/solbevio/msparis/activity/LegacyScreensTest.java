package com.solbevio.msparis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.run.AppDriver;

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
        assertEquals(backend.url() + "old/login", Constants.URL_LOGIN);
        assertTrue(Constants.URL_CAR_CHECKOUT.startsWith(backend.url()));
    }

    @Test
    public void guideLeadsToTheOldTabScreen() {
        d.launch(GuideActivity.class);
        assertTrue(d.top() instanceof GuideActivity);
        d.click("btnGuideStart");
        assertTrue(d.until(() -> d.top() instanceof MainTabsActivity, 10_000));
    }
}
