/*
 * Each test launches the app's start screen through AppDriver against an in-process backend and
 * follows the screens that appear. The first test raises the advert's show_time to 5. It then
 * checks the advert data passed in the intent, the countdown label, the picture replacing the
 * placeholder, and finally the five-tab main screen. The second test makes the advert request fail
 * and checks that the main screen still comes and that the advert screen never appeared. Both
 * tests step through the guide only if it shows.
 */
package com.solbevio.msparis.app.commom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.commom.bean.AdvertBean;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The start path: splash -> (first run: guide) -> advert -> main screen, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {
    private Backend backend;
    private JsonObject advert;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        // Gson returns the member itself, not a copy, so addProperty on advert changes what the
        // backend serves from its store.
        advert = backend.store().section("adverts").getAsJsonObject("android");
        d = new AppDriver(System.out);
    }

    @After
    public void tearDown() {
        // The backend is shared by all tests, so the failed advert route and the changed show_time
        // are put back after each test.
        backend.heal("advert");
        advert.addProperty("show_time", 3);
    }

    @Test
    public void launcherShowsTheBackendsAdvertThenTheMainScreen() {
        advert.addProperty("show_time", 5);
        d.launch(AppStartActivity.class);
        // Either screen may follow the splash, depending on whether the guide shows; throughGuide
        // handles the guide case.
        assertTrue(d.until(() -> d.top() instanceof AdvertisementActivity || d.top() instanceof GuideActivity, 20_000));
        throughGuide();
        assertTrue(d.top() instanceof AdvertisementActivity);
        // The advert screen receives its bean as JSON in the "data" extra, and its image address
        // is built from backend.url().
        AdvertBean.DataEntity shown = JsonUtil.fromJson(d.top().getIntent().getStringExtra("data"), AdvertBean.DataEntity.class);
        assertEquals(backend.url() + "static/advert.png", shown.getImg_src());
        // The countdown shows the show_time of 5 set above, not the default of 3.
        assertEquals("跳过 5s", ((TextView) d.find("timerTv")).getText().toString());
        // the advert's picture, loaded from that address, takes the placeholder's place
        ImageView image = (ImageView) d.find("advertIv");
        assertTrue(d.until(() -> picture(image) != null, 10_000));

        assertTrue(d.until(() -> d.top() instanceof MainActivity, 20_000));
        for (int i = 0; i < 5; i++) {
            assertNotNull("tab bottom_" + i, d.find("bottom_" + i));
        }
    }

    @Test
    public void withoutAnAdvertTheMainScreenStillComes() {
        backend.fail("advert");
        d.launch(AppStartActivity.class);
        // the splash holds 2000 ms before the guide or the main screen
        assertTrue(d.until(() -> d.top() instanceof GuideActivity || d.top() instanceof MainActivity, 20_000));
        throughGuide();
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 20_000));
        // The driver records the classes it has seen in shown, so this proves the advert screen
        // was skipped entirely, not merely left.
        assertFalse(d.shown.contains(AdvertisementActivity.class.getName()));
        assertNotNull(d.find("main_bottom"));
    }

    /** On a first run the guide shows: page through it and tap its button. */
    private void throughGuide() {
        // When the guide is absent nothing happens and the caller's next assertion checks the
        // screen directly.
        if (d.top() instanceof GuideActivity) {
            d.swipe("guide_vp");
            d.swipe("guide_vp");
            d.click("guide_start");
            assertTrue(d.until(() -> !(d.top() instanceof GuideActivity), 5_000));
        }
    }

    /**
     * A crossfade puts the loaded image in layer 1 of a TransitionDrawable; returning null for
     * anything else, such as the placeholder, keeps until() polling.
     */
    private static GlideBitmapDrawable picture(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) drawable : null;
    }
}
