package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * O7 / O1 through the screen: signed in as the demo user, the "mine" tab (MineFragment, tab 4
 * of the main screen) shows the user's nickname from the backend, and its "all orders" entry
 * opens the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static boolean until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void mineTabShowsTheUserAndOpensOrders() throws Exception {
        AppDriver.backend();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        map.put("password", "abcd1234");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        MyApplication.token = HttpServiceClient.getInstance().password_login(body).execute().body().getData().getAccess_token();
        MyApplication.isLogin = true;

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertTrue(until(() -> mine.getView() != null
                && "小巴黎".equals(((TextView) mine.getView().findViewById(R.id.user_name)).getText().toString()), 5000));

        mine.onViewClicked(mine.getView().findViewById(R.id.function_3));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("data", -1));
    }
}
