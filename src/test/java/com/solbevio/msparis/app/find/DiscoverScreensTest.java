/*
 * setUp signs in, opens the main screen, switches to the discover tab and waits for the first feed
 * item. The first test reads the first post's text and author from the feed and follows them into
 * the post's details, where it likes the post, tries sharing and opens the author's page. The
 * second test picks one catalogue item for a new look and is refused without a picture. It then
 * supplies an album picture through a shadowed chooser result, finds the new post in the backend's
 * find_posts, sees it top the feed and reports it. tearDown clears the login globals that signIn
 * set.
 */
package com.solbevio.msparis.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.find.activity.AddClothesActivity;
import com.solbevio.msparis.app.find.activity.CircleFriendsActivity;
import com.solbevio.msparis.app.find.activity.MyCircleActivity;
import com.solbevio.msparis.app.find.activity.ReportActivity;
import com.solbevio.msparis.app.find.activity.SlideShowActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import backend.Backend;

/**
 * The discover feed (home → 发现) on the backend stand-in, signed in: a post's details, liking
 * it, sharing it, its author's posts; posting a look with clothes picked from the catalogue,
 * reporting a post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverScreensTest {
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.isFirst = true;
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        assertTrue(d.until(() -> d.find("click_2") != null, 20_000));
        d.click("click_2");
        assertTrue(d.until(() -> d.find("item_find_content#1") != null, 20_000));
        // The fixed pause lets the feed settle before the tests read its first item.
        d.pass(1000); // the feed comes to rest
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void postDetailsLikeShareAndTheAuthorsPosts() {
        // Content and author are captured before navigating so the details and author pages can be
        // matched against them.
        String content = text("item_find_content#1");
        String author = text("item_find_name#1");
        d.click("item_find_content#1");
        assertTrue(d.until(() -> d.top() instanceof CircleFriendsActivity && d.find("find_user_messages") != null
                && content.equals(text("find_user_messages")), 20_000));
        // The like count is read from the details page and must rise by exactly one after the tap.
        int likes = Integer.parseInt(text("item_find_collectTv"));
        d.click("friends_zan");
        assertTrue(d.until(() -> text("item_find_collectTv").equals(String.valueOf(likes + 1)), 20_000));

        d.click("friends_share");
        d.click("text=微信好友");
        // Sharing to WeChat friends is expected to end in the 分享失败 toast here.
        assertTrue(d.until(() -> ShadowToast.showedToast("分享失败"), 15_000));

        d.click("find_user_image");
        assertTrue(d.until(() -> d.top() instanceof MyCircleActivity && author.equals(text("find_head_title")), 20_000));
        assertTrue(Integer.parseInt(text("find_head_start_num")) >= 1);
    }

    @Test
    public void postALookWithClothesThenReportAPost() {
        d.click("discoverTv");
        assertTrue(d.until(() -> d.top() instanceof SlideShowActivity, 15_000));
        d.click("slide_show_clothes");
        assertTrue(d.until(() -> d.top() instanceof AddClothesActivity && d.find("item_add_clothes_Rl#1") != null, 20_000));
        String brand = text("item_addclothes_barnd_tv#1");
        d.click("item_add_clothes_Rl#1");
        assertTrue(d.until(() -> d.top() instanceof SlideShowActivity, 15_000));
        // The button label counts the chosen clothes, so picking one catalogue item makes it read
        // (1).
        assertEquals("搭配的衣服（1）", text("slide_show_clothes"));

        d.type("slide_show_content", "周末的穿搭");
        d.click("slide_show_submit");
        // Submitting without a picture is refused at once with a toast, so no wait is needed.
        assertTrue(ShadowToast.showedToast("请至少选一张图片"));
        // the system's image chooser answers with a picture of the phone's album
        d.click("slide_show_add_image");
        Activity slide = d.top();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for the URI lets the app read three bytes from it; receiveResult
        // then delivers the URI as if the system chooser had returned it.
        shadowOf(slide.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(slide).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(picture));
        d.click("slide_show_submit");
        assertTrue(d.until(() -> !(d.top() instanceof SlideShowActivity), 20_000));
        JsonObject posted = null;
        // The whole list is scanned and the last post with that content is kept.
        for (JsonElement e : backend.store().list("find_posts")) {
            if ("周末的穿搭".equals(e.getAsJsonObject().get("content").getAsString())) posted = e.getAsJsonObject();
        }
        assertEquals(1, posted.getAsJsonArray("clothes_ids").size());
        // the picture is uploaded first (pushimg); the post carries the address it got there
        assertEquals(backend.url() + "static/advert.png", posted.getAsJsonArray("images").get(0).getAsString());
        // The new post must become the first item of the feed.
        assertTrue(d.until(() -> d.find("item_find_content#1") != null && "周末的穿搭".equals(text("item_find_content#1")), 20_000));
        assertTrue(brand.length() > 0);

        d.click("item_find_content#1");
        assertTrue(d.until(() -> d.top() instanceof CircleFriendsActivity, 15_000));
        d.click("friends_report");
        // The report screen is asserted without waiting, so the click opens it at once.
        assertTrue(d.top() instanceof ReportActivity);
        d.click("report_layout2");
        d.click("report_submit");
        // Submitting the report returns to the post's details.
        assertTrue(d.until(() -> d.top() instanceof CircleFriendsActivity, 15_000));
    }
}
