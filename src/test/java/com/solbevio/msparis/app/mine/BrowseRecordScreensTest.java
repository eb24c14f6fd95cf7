package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.mine.activity.BrowseRecordTestActivity;
import com.solbevio.msparis.app.mine.activity.MyBrowseRecordActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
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
 * 浏览记录（user_browsing_history）：把按日期分组的记录摊平成两列的两个页面 MyBrowseRecordActivity 和
 * BrowseRecordTestActivity 在后端替身上列出并画出记录。
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordScreensTest {

    private static boolean until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Lays the list out on a phone-sized area, so its rows are bound, and tells whether any shows. */
    private static boolean rowsShown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0;
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    @Test
    public void bothFlatBrowseRecordScreensShowTheRecords() throws Exception {
        Backend backend = AppDriver.backend();
        String mobile = "13800000000";
        HttpServiceClient.getInstance().sms(mobile).execute();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", backend.store().section("mine_sms").get(mobile).getAsString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        MyApplication.token = HttpServiceClient.getInstance().login(body).execute().body().getData().getAccess_token();
        MyApplication.isLogin = true;

        final RecyclerView flat = (RecyclerView) Robolectric.buildActivity(MyBrowseRecordActivity.class).setup().get().findViewById(R.id.list_browse);
        assertTrue(until(() -> flat.getAdapter().getItemCount() > 0, 5000));
        assertTrue(rowsShown(flat));

        final RecyclerView test = (RecyclerView) Robolectric.buildActivity(BrowseRecordTestActivity.class).setup().get().findViewById(R.id.list_browse);
        assertTrue(until(() -> test.getAdapter().getItemCount() > 0, 5000));
        assertTrue(rowsShown(test));
    }
}
