package com.solbevio.msparis.app.laundry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ordering laundry (job L1) on its catalogue screen: categories and items from the backend, items into the basket. */
@RunWith(RobolectricTestRunner.class)
public class LaundryActivityTest {
    private AppDriver d;
    private String savedToken;

    @Before
    public void setUp() {
        AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        MyApplication.token = "bm-laundry-ui";
        MyApplication.isLogin = true;
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    @Test
    public void pickACategoryAndAddAnItem() {
        d.launch(LaundryActivity.class);
        d.settle();
        RecyclerView left = (RecyclerView) d.find("left_list");
        RecyclerView right = (RecyclerView) d.find("right_list");
        assertEquals(2, left.getAdapter().getItemCount());
        assertTrue(d.until(() -> right.getAdapter().getItemCount() == 2, 10_000));

        // the second category: dresses
        left.getChildAt(1).performClick();
        d.settle();
        assertTrue(d.until(() -> right.getChildCount() > 0
                && "连衣裙干洗".equals(((TextView) right.getChildAt(0).findViewById(com.solbevio.msparis.R.id.name)).getText().toString()), 10_000));
        right.getChildAt(0).findViewById(com.solbevio.msparis.R.id.add).performClick();
        d.settle();
        assertEquals(View.VISIBLE, d.top().findViewById(com.solbevio.msparis.R.id.existence_layout).getVisibility());
        assertEquals("¥45.00", ((TextView) d.find("total")).getText().toString());
    }
}
