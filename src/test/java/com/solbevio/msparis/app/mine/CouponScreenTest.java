package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * O5 through the screen: "my coupons" lists a new user's usable coupons (none); redeeming a
 * code adds one to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponScreenTest {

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
    public void listsCouponsAndRedeemsACode() throws Exception {
        Backend backend = AppDriver.backend();
        String mobile = "13700000001";
        HttpServiceClient.getInstance().sms(mobile).execute();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", backend.store().section("mine_sms").get(mobile).getAsString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        MyApplication.token = HttpServiceClient.getInstance().login(body).execute().body().getData().getAccess_token();
        MyApplication.isLogin = true;
        int usable = HttpServiceClient.getInstance().coupon_selete(MyApplication.token, "", 0).execute().body().getData().getRows().size();

        final CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.coupon_list);
        assertTrue(until(() -> list.getAdapter().getItemCount() == usable, 5000));

        ((EditText) activity.findViewById(R.id.coupon_edit)).setText("PARIS2026");
        // 直接调 onClick：ButterKnife 的防连点开关是静态的，前一个测试留下的状态不影响这里
        activity.onClick(activity.findViewById(R.id.coupon_button));
        assertTrue(until(() -> list.getAdapter().getItemCount() == usable + 1, 5000));
        assertEquals(usable + 1, list.getAdapter().getItemCount());
    }
}
