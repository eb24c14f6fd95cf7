package com.solbevio.msparis.app.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.AppStartActivity;
import com.solbevio.msparis.app.commom.activity.GuideActivity;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.wardrobe.activity.CommentsListActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wardrobe screens against the backend stand-in: R1 all comments of a product (CommentsListActivity),
 * H3 the rent catalogue in MainActivity's tab 2 (挑选, SelectMergeFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class WardrobeScreensTest {
    private AppDriver d;
    private String savedToken;

    @Before
    public void setUp() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        MyApplication.token = "wr-screens";
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    @Test
    public void allCommentsOfAProduct() {
        Activity first = d.launch(PaymentResultsActivity.class);
        first.startActivity(new Intent(first, CommentsListActivity.class).putExtra("data", "101"));
        d.settle();
        assertTrue(d.top() instanceof CommentsListActivity);
        assertEquals("评价(3)", ((TextView) d.find("comments_list_title")).getText().toString());
        assertEquals(3, ((ListView) d.find("comments_list_lv")).getAdapter().getCount());
    }

    @Test
    public void tab2ShowsTheBackendsProducts() {
        d.launch(AppStartActivity.class);
        assertTrue(d.until(() -> d.top() instanceof GuideActivity || d.top() instanceof MainActivity, 30_000));
        if (d.top() instanceof GuideActivity) {
            d.swipe("guide_vp");
            d.swipe("guide_vp");
            d.click("guide_start");
        }
        assertTrue(d.until(() -> d.top() instanceof MainActivity, 30_000));
        d.click("bottom_2");
        // the first page (秒租T台) lists product_list's rows below its filter header: 101 蕾丝连衣裙
        // (Self-Portrait), 102 真丝衬衫 (三宅一生) ...
        RecyclerView list = (RecyclerView) d.find("wardrobe_list");
        assertTrue(d.until(() -> list.getAdapter().getItemCount() > 2, 20_000));
        list.scrollToPosition(2);
        assertTrue(d.screen(), d.until(() -> d.screen().contains("\"Self-Portrait\"") && d.screen().contains("\"三宅一生\""), 20_000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.sku_name_Tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(String.valueOf(names), names.containsAll(Arrays.asList("蕾丝连衣裙", "真丝衬衫")));
        assertEquals("秒租T台", ((TextView) d.find("merge_tv01")).getText().toString());
    }
}
