package com.solbevio.msparis.app.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The home tab (MainActivity tab 0) on the backend stand-in: H1 the feed and its sub-tabs,
 * H6 the brand list, H5 the search page (its results are checked in HomepageApiTest), D1 the
 * discover feed, H9 the new-user guide.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageScreensTest {
    private AppDriver d;

    @Before
    public void setUp() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.isFirst = true;
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    @Test
    public void homeTabShowsTheFeedAndItsSubTabs() {
        d.launch(MainActivity.class);
        d.settle();
        assertEquals("精选", ((TextView) d.find("choice_txt")).getText().toString());
        assertNotNull(d.find("carouselView"));

        d.click("click_1");
        d.settle();
        ListView brands = (ListView) d.find("brand_list");
        assertNotNull(brands);
        assertEquals(5, brands.getAdapter().getCount());

        d.click("click_2");
        d.settle();
        ListView finds = (ListView) d.find("discover_Recycler");
        assertNotNull(finds);
        assertTrue(finds.getAdapter().getCount() >= 5);
    }

    @Test
    public void searchOpensFromTheHomePageWithItsHistory() {
        com.solbevio.msparis.app.commom.util.TXShareFileUtil.getInstance()
                .putString("search_history", "[{\"data\":\"蕾丝\"}]");
        d.launch(MainActivity.class);
        d.settle();
        d.click("click_5");
        d.settle();
        assertEquals("com.solbevio.msparis.app.homepage.activity.SearchActivity", d.top().getClass().getName());
        assertNotNull(d.find("search_et"));
        ListView history = (ListView) d.find("search_history_list");
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("蕾丝", history.getAdapter().getItem(0));
        d.click("search_history_clear");
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void newUserGuidePagesThroughItsImagesOnce() {
        String guide = "com.solbevio.msparis.app.homepage.activity.NewHandGuideActivity";
        ArrayList<Integer> images = new ArrayList<>();
        images.add(com.solbevio.msparis.R.mipmap.banner_default);
        images.add(com.solbevio.msparis.R.mipmap.placeholder_rec);
        Intent intent = new Intent().setClassName(AppDriver.app(), guide).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_guide", "homepage_test_guide").putIntegerArrayListExtra("res_list", images);
        AppDriver.app().startActivity(intent);
        d.settle();
        assertEquals(guide, d.top().getClass().getName());
        d.click("setGuide");
        d.settle();
        assertEquals(guide, d.top().getClass().getName());
        d.click("setGuide");
        d.settle();
        assertTrue(d.top() == null || !guide.equals(d.top().getClass().getName()));
    }
}
