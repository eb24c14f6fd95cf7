/*
 * Drives a new user's questionnaire through AppDriver, then checks the answers two ways: in the
 * backend store and on the form when the profile reopens it. The user goes through the two picture
 * pages and submits the form once with nothing filled in to get the birthday refusal. Each row is
 * then filled through its dialog and the form is submitted. Each step waits with d.until, up to
 * 5000 ms, for the view the next click needs.
 */
package com.solbevio.msparis.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solbevio.msparis.app.member.activity.UserInformationActivity;
import com.solbevio.msparis.app.mine.activity.UserActivity;
import com.solbevio.msparis.app.mine.activity.UserMessageActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * A new user's welcome opens the member questionnaire: two picture pages, then the form
 * (birthday, sizes, monthly spend, colours, job) submitted; the answers come back on the next
 * open from the profile, which resumes at the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionnaireTest {

    /**
     * Reads the texts of information_hint#1, #2 and so on in order, stopping at the first index
     * that find returns null for; with no hints the list is empty.
     */
    private static List<String> hints(AppDriver d) {
        List<String> hints = new ArrayList<>();
        for (int i = 1; d.find("information_hint#" + i) != null; i++) {
            hints.add(((TextView) d.find("information_hint#" + i)).getText().toString());
        }
        return hints;
    }

    @Test
    public void answersAreStoredAndComeBack() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.signIn("13911110008");
        // The welcome must be on top before user_message_fill is clicked, or the click finds
        // nothing to press.
        assertTrue(d.until(() -> d.top() instanceof UserMessageActivity, 5000));
        d.click("user_message_fill");
        assertTrue(d.until(() -> d.find("text=喜欢") != null, 5000));
        d.click("text=喜欢");
        assertTrue(d.until(() -> d.find("text=休闲") != null, 5000));
        d.click("text=休闲");
        assertTrue(d.until(() -> d.find("text=生日") != null, 5000));
        // the page of the last questions comes to rest
        ViewPager pages = (ViewPager) d.find("information_viewpage");
        // The page is at rest once scrollX equals currentItem times width; for example, item 2 of
        // a 720-pixel pager rests at 1440.
        assertTrue(d.until(() -> pages.getScrollX() == pages.getCurrentItem() * pages.getWidth(), 5000));
        // each unanswered row, the colours too, asks for a choice
        assertEquals("[请选择, 请选择, 请选择, 请选择, 请选择]", hints(d).toString());
        d.click("button_submit");
        // The refusal toast is checked straight after the click, without d.until.
        assertTrue(d.toasts.contains("请选择生日"));
        d.click("text=生日");
        // dialog_submit accepts the dialog's preset value, which is why the hints later read
        // 1970-01-01, 500元以下 and 学生 although nothing was picked.
        d.click("dialog_submit");
        d.click("text=尺码");
        d.click("text=M");
        d.click("text=L");
        d.click("size_submit");
        d.click("text=服饰月消费");
        d.click("dialog_submit");
        d.click("text=色彩偏好");
        d.click("text=红色");
        d.click("color_submit");
        d.click("text=职业");
        d.click("dialog_submit");
        d.click("button_submit");
        assertTrue(d.until(() -> d.toasts.contains("提交成功"), 5000));
        // The sizes are kept as a JSON array in pick order, under the user's mobile in
        // account_answers.
        assertEquals("[\"M\",\"L\"]", backend.store().section("account_answers").getAsJsonObject("13911110008").get("size").toString());

        d.launch(UserActivity.class);
        d.click("user_information_rl");
        // Reopened from the profile, the form page is shown at once, so a colour's text is found
        // without paging.
        assertTrue(d.until(() -> d.top() instanceof UserInformationActivity && d.find("text=红色") != null, 5000));
        assertEquals("完善我的资料", ((TextView) d.find("dialog_title")).getText().toString());
        // The two sizes fill two hint slots, so there are five entries, as in the empty form.
        assertEquals("[1970-01-01, M, L, 500元以下, 学生]", hints(d).toString());
        // left_button pages back to the style page, where the earlier choice shows activated.
        d.click("left_button");
        assertTrue(d.until(() -> d.find("text=休闲") != null && d.find("text=休闲").isActivated(), 5000));
    }
}
