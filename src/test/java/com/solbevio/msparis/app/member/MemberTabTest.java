package com.solbevio.msparis.app.member;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.member.fragment.MembershipModuleFragment;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member tab (会员, MembershipModuleFragment, MainActivity's tab 1) on its own: it loads the
 * member home of a card holder from the backend stand-in and lays out (job M1).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTabTest {
    private String savedToken;

    @Before
    public void setUp() {
        AppDriver.backend().store().section("mine_tokens").addProperty("member-demo", "13800000000");
        savedToken = MyApplication.token;
        MyApplication.token = "member-demo";
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    @Test
    public void memberTabLoads() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MembershipModuleFragment tab = new MembershipModuleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = tab.getView();
        assertNotNull(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(tab.isAdded());
    }
}
