/*
 * Each test opens one activity directly with a single extra through open() and inspects its views.
 * The first test writes a comment under post 3 and checks both the list on screen and the
 * backend's find_comments store. The second opens the system messages list by type 1 and checks
 * its title, item count and first message. The third opens the message center and taps one of its
 * four rows into a typed list. setUp sets the static token and login flag, and tearDown clears
 * them.
 */
package com.solbevio.msparis.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.find.activity.EvaluateAllActivity;
import com.solbevio.msparis.app.homepage.activity.MessageCenterActivity;
import com.solbevio.msparis.app.homepage.activity.MessageListActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Screens of the find and home parts on the backend stand-in, signed in:
 * a post's comments, writing one; the message center and one type of messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FindScreensTest {
    private Backend backend;
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        MyApplication.token = "find-screens-user";
        MyApplication.isLogin = true;
    }

    @After
    public void tearDown() {
        MyApplication.token = "";
        MyApplication.isLogin = false;
    }

    private void open(Class<?> cls, String key, Object value) {
        // The intent is started from the application context rather than an activity, which is why
        // it needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(AppDriver.app(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An Integer value becomes an int extra and anything else is cast to String, so msgType
        // arrives as an int and circle_friends_id as the string "3".
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        AppDriver.app().startActivity(intent);
        d.settle();
    }

    @Test
    public void writeACommentUnderAPost() {
        open(EvaluateAllActivity.class, "circle_friends_id", "3");
        assertTrue(d.top() instanceof EvaluateAllActivity);
        // Counting the backend's comments first keeps the later +1 check independent of what the
        // store already holds.
        int before = commentsOn(3);
        RecyclerView list = (RecyclerView) d.find("evaluate_list");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(d.find("not_evaluate") != null);

        d.type("evaluate_text", "好看，同款已租");
        d.click("evaluate_submit");
        d.settle();
        // After the submit and settle, the one comment replaces the not_evaluate empty view.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(null, d.find("not_evaluate"));
        assertEquals("好看，同款已租", ((TextView) d.find("item_evaluate_content")).getText().toString());
        assertEquals(before + 1, commentsOn(3));
    }

    private int commentsOn(int findId) {
        int n = 0;
        for (com.google.gson.JsonElement e : backend.store().list("find_comments")) {
            // find_id is compared as an int, although the activity was given "3" as a string.
            if (e.getAsJsonObject().get("find_id").getAsInt() == findId) n++;
        }
        return n;
    }

    @Test
    public void systemMessagesNewestFirst() {
        open(MessageListActivity.class, "msgType", 1);
        assertTrue(d.top() instanceof MessageListActivity);
        assertEquals("系统消息", ((TextView) d.find("messageListTitleTv")).getText().toString());
        RecyclerView list = (RecyclerView) d.find("messageListRecycler");
        // Two system messages are listed, and message_body resolves to the first one shown, which
        // is expected to be the newer one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("您的会员卡将在 7 天后到期。", ((TextView) d.find("message_body")).getText().toString());
        View nothing = d.find("nothing_messageIv");
        assertEquals(null, nothing);
    }

    @Test
    public void messageCenterOpensATypesList() {
        open(MessageCenterActivity.class, "unused", "");
        ListView rows = (ListView) d.find("message_list");
        assertEquals(4, rows.getAdapter().getCount());
        // the rows: 活动精选 4, 物流 2, 还衣 3, 系统 1; the logistics row shows the backend's latest
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        d.settle();
        assertTrue(d.top() instanceof MessageListActivity);
        // The row at position 1 opens the logistics list, titled 物流消息.
        assertEquals("物流消息", ((TextView) d.find("messageListTitleTv")).getText().toString());
        assertEquals("您的订单已发货，顺丰 SF1234567890。", ((TextView) d.find("message_body")).getText().toString());
    }
}
