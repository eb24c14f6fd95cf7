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
import com.solbevio.msparis.app.commom.bean.OrderPlansBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.wardrobe.activity.CommentsListActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wardrobe screens against the backend stand-in: R1 all comments of a product (CommentsListActivity),
 * R4 paying a daily-rent order (PayActivity): the pay page shows the order, paying answers unpaid and
 * the page stays for another try; H3 the rent catalogue in MainActivity's tab 2 (挑选, SelectMergeFragment).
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

    private static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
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
    public void payAnOrderStaysUnpaid() throws Exception {
        HttpServiceClient api = HttpServiceClient.getInstance();
        Map<String, Object> add = new HashMap<>();
        add.put("access_token", "wr-screens");
        add.put("product_id", 101);
        add.put("specification_key", "S");
        PackageAddBean bag = api.packageAdd(json(add)).execute().body();
        Map<String, Object> plan = new HashMap<>();
        plan.put("access_token", "wr-screens");
        plan.put("plan_id", bag.getData().getPlan_id());
        OrderPlansBean.DataBean data = api.order_plan_daily(json(plan)).execute().body().getData();

        Activity first = d.launch(PaymentResultsActivity.class);
        first.startActivity(new Intent(first, PayActivity.class).putExtra("type", 3)
                .putExtra("order_id", data.getOrder_id()).putExtra("order_no", data.getOrder_no())
                .putExtra("pay_amount", data.getPay_amount()).putExtra("name", data.getOrder_subject()));
        d.settle();
        assertTrue(d.top() instanceof PayActivity);
        assertEquals("日租美衣（1件）", ((TextView) d.find("type_name")).getText().toString());
        assertEquals("¥110", ((TextView) d.find("pay_amount")).getText().toString());

        d.click("pay_weixin_rl");
        d.click("topay");
        d.settle();
        assertTrue(d.top() instanceof PayActivity);
        assertTrue(String.valueOf(d.toasts), d.toasts.contains("支付失败"));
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
