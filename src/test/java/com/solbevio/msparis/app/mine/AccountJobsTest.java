/*
 * Runs the account jobs through AppDriver and judges each result by four things: the top activity,
 * toasts, MyApplication.isLogin and token, and the backend store. The store sections checked are
 * mine_users, mine_tokens, mine_sms and mine_image_codes. setUp gets the backend and a new driver
 * and logs out before every test. Each test then signs in with d.signIn, opens the password
 * screen, or starts from LoginActivity.
 */
package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.mine.activity.ForGetPasswordActivity;
import com.solbevio.msparis.app.mine.activity.LoginActivity;
import com.solbevio.msparis.app.mine.activity.NewCodeLoginActivity;
import com.solbevio.msparis.app.mine.activity.NewPasswordLoginActivity;
import com.solbevio.msparis.app.mine.activity.ReplacePhoneActivity;
import com.solbevio.msparis.app.mine.activity.SetUpActivity;
import com.solbevio.msparis.app.mine.activity.UpdatePasswordActivity;
import com.solbevio.msparis.app.mine.activity.UserActivity;
import com.solbevio.msparis.app.mine.activity.UserMessageActivity;
import com.solbevio.msparis.app.mine.activity.VerificationOldPhoneActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The account jobs through the app's screens against the backend stand-in (the code login:
 * LoginFlowTest, the questionnaire: member.QuestionnaireTest), then the codes and passwords the screens and the stand-in refuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    /**
     * Taken from AppDriver.backend() before each test; every check on saved state reads its store.
     */
    private Backend backend;
    /**
     * A new driver for each test, writing its log to System.out.
     */
    private AppDriver d;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        // nobody signed in from an earlier test
        SetUpActivity.exitLogin();
    }

    /**
     * Gson's getAsJsonObject gives null for a mobile missing from mine_users, so reading an
     * unknown mobile throws a NullPointerException.
     */
    private String password(String mobile) {
        return backend.store().section("mine_users").getAsJsonObject(mobile).get("password").getAsString();
    }

    /** The login entry with this mobile, then 密码登录. */
    private void openPasswordLogin(String mobile) {
        d.launch(LoginActivity.class);
        d.type("login_phone_number", mobile);
        d.click("password_login");
        // Callers type into login_password only after this wait, once the password screen is on
        // top.
        assertTrue(d.until(() -> d.top() instanceof NewPasswordLoginActivity, 5000));
    }

    private boolean loggedInAs(String mobile) {
        // The has check comes first because a token missing from mine_tokens would make get return
        // null, and getAsString would throw; the null then simply fails the equals and the wait
        // goes on.
        return d.until(() -> MyApplication.isLogin && mobile.equals(backend.store().section("mine_tokens").has(MyApplication.token)
                ? backend.store().section("mine_tokens").get(MyApplication.token).getAsString() : null), 5000);
    }

    @Test
    public void passwordLogin() {
        openPasswordLogin("13800000000");
        assertEquals("13800000000", ((TextView) d.find("login_phone_number")).getText().toString());
        d.type("login_password", "abcd1234");
        d.click("login_sign_in");
        assertTrue(loggedInAs("13800000000"));
        // Both login screens must be gone from the top, not only the password one.
        assertTrue(d.until(() -> !(d.top() instanceof NewPasswordLoginActivity) && !(d.top() instanceof LoginActivity), 5000));
    }

    @Test
    public void thirdPartyLoginAnswersNotSignedIn() {
        openPasswordLogin("13800000000");
        d.click("login_qq");
        // The failure toast joins 登录失败 with the platform's message; the screen stays and nobody is
        // logged in.
        assertTrue(d.until(() -> d.toasts.contains("登录失败QQ not signed in"), 5000));
        d.click("login_wei_xin");
        assertTrue(d.until(() -> d.toasts.contains("登录失败Wechat not signed in"), 5000));
        assertFalse(MyApplication.isLogin);
        assertTrue(d.top() instanceof NewPasswordLoginActivity);
    }

    @Test
    public void newMobileRegistersAndIsWelcomed() {
        // The mobile must be unknown beforehand, so the row found afterwards comes from this
        // sign-in.
        assertFalse(backend.store().section("mine_users").has("13911110004"));
        d.signIn("13911110004");
        assertTrue(d.until(() -> d.top() instanceof UserMessageActivity, 5000));
        assertTrue(backend.store().section("mine_users").has("13911110004"));
        assertTrue(loggedInAs("13911110004"));
        // the mine tab of a user with no orders and no card
        d.click("user_message_skip");
        d.launch(MainActivity.class);
        d.click("bottom_4");
        // For this mobile the name shown is 用户0004, which matches its last four digits.
        assertTrue(d.until(() -> d.find("text=用户0004") != null, 5000));
        assertTrue(d.until(() -> ((android.widget.ImageView) d.find("user_image")).getDrawable() != null, 5000)); // the default avatar
        // settle lets the pending requests finish, so a 网络连接中断 toast from loading this empty
        // account would be caught by the next line.
        d.settle();
        assertFalse(d.toasts.contains("网络连接中断"));
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        // signIn registers this mobile before the reset flow uses it.
        d.signIn("13911110005");
        openPasswordLogin("13911110005");
        d.click("login_reset_password");
        assertTrue(d.until(() -> d.top() instanceof ForGetPasswordActivity, 5000));
        d.click("forget_code_button");
        // Typing waits until the request has put a code under the mobile in mine_sms.
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13911110005"), 5000));
        d.type("forget_code", "sms:13911110005");
        d.type("forget_phone_password", "newpass99");
        d.click("register");
        assertTrue(d.until(() -> d.top() instanceof NewPasswordLoginActivity, 5000));
        // The new password is in the store before the login with it is tried.
        assertEquals("newpass99", password("13911110005"));
        d.type("login_password", "newpass99");
        d.click("login_sign_in");
        assertTrue(d.until(() -> !(d.top() instanceof NewPasswordLoginActivity), 5000));
    }

    @Test
    public void changePasswordFromSettings() {
        d.signIn("13911110015");
        d.launch(SetUpActivity.class);
        d.click("setup_list2");
        assertTrue(d.until(() -> d.top() instanceof UpdatePasswordActivity, 5000));
        // The update screen fills in the signed-in mobile by itself.
        assertEquals("13911110015", ((TextView) d.find("login_phone_number")).getText().toString());
        d.click("forget_code_button");
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13911110015"), 5000));
        d.type("forget_code", "sms:13911110015");
        d.type("forget_phone_password", "changed88");
        d.click("login_sign_in");
        // Success goes back to SetUpActivity.
        assertTrue(d.until(() -> d.top() instanceof SetUpActivity, 5000));
        assertEquals("changed88", password("13911110015"));
    }

    @Test
    public void changePhone() {
        d.signIn("13911110006");
        d.launch(UserActivity.class);
        d.click("user_mobile_rl");
        assertTrue(d.until(() -> d.top() instanceof VerificationOldPhoneActivity, 5000));
        d.click("old_phone_text");
        // The old mobile must get its code before that code is typed and submitted.
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13911110006"), 5000));
        d.type("old_phone_edit", "sms:13911110006");
        d.click("old_phone_submit");
        assertTrue(d.until(() -> d.top() instanceof ReplacePhoneActivity, 5000));
        d.type("replace_phone_number", "13911110016");
        d.click("replace_code_button");
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13911110016"), 5000));
        d.type("replace_code", "sms:13911110016");
        d.click("replace_submit");
        assertTrue(d.until(() -> d.top() instanceof UserActivity, 5000));
        assertEquals("13911110016", ((TextView) d.find("user_mobile")).getText().toString());
        // The account moves: the new mobile is now a key in mine_users and the old key is gone.
        assertTrue(backend.store().section("mine_users").has("13911110016"));
        assertFalse(backend.store().section("mine_users").has("13911110006"));
    }

    @Test
    public void settingsProfileClearCacheLogout() {
        d.signIn("13800000000");
        d.launch(SetUpActivity.class);
        assertEquals("小巴黎", ((TextView) d.find("setup_nameTv")).getText().toString());
        d.click("setup_list4");
        assertTrue(d.toasts.contains("缓存已清除"));
        // Clearing sets the size label to 0.0M at once, with no wait needed.
        assertEquals("0.0M", ((TextView) d.find("setup_list4_text")).getText().toString());
        d.click("setup_infoRl");
        // The count of one window means no dialog is still showing over the profile.
        assertTrue(d.until(() -> d.top() instanceof UserActivity && d.windows().size() == 1, 5000));
        assertEquals("13800000000", ((TextView) d.find("user_mobile")).getText().toString());
        d.back();
        assertTrue(d.until(() -> d.top() instanceof SetUpActivity, 5000));
        d.click("setup_exit_login");
        assertTrue(d.until(() -> d.toasts.contains("已退出登录"), 5000));
        assertFalse(MyApplication.isLogin);
        // After logout the token is the empty string, not null.
        assertEquals("", MyApplication.token);
    }

    /** The mine tab's avatar, then the app left before the profile comes: nothing opens, nothing fails. */
    @Test
    public void avatarTappedThenTheAppLeft() {
        d.signIn("13800000000");
        d.launch(MainActivity.class);
        assertTrue(d.until(() -> d.find("version_left") != null, 5000));
        d.click("version_left");
        d.click("bottom_4");
        assertTrue(d.until(() -> d.find("text=小巴黎") != null && d.windows().size() == 1, 5000));
        // the stand-in answers once the user has left (its store is held meanwhile)
        synchronized (backend.store()) {
            d.click("user_image");
            d.back();
            d.back();
        }
        d.settle();
        // After settle has let the held reply through, UserActivity must never have been shown.
        assertFalse(d.shown.contains(UserActivity.class.getName()));
    }

    /** A wrong SMS code logs nobody in; nor does a wrong image code send an SMS (CodeDialog). */
    @Test
    public void wrongCodesAreRefused() {
        d.launch(LoginActivity.class);
        d.type("login_phone_number", "13911110007");
        d.click("login_next");
        // Sending the SMS may take longer than other steps, so this wait allows 15 s.
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13911110007"), 15_000));
        String code = backend.store().section("mine_sms").get("13911110007").getAsString();
        // The typed code always differs from the sent one: 1111 when the code is 0000, and 0000
        // otherwise.
        d.type("inputCodeLayout", code.equals("0000") ? "1111" : "0000");
        assertTrue(d.until(() -> d.toasts.contains("验证码错误"), 15_000));
        assertFalse(MyApplication.isLogin);
        assertTrue(d.top() instanceof NewCodeLoginActivity);
        // a code is still out: asking again, once the countdown lets the user, needs the image code
        assertTrue(d.until(() -> "重新发送验证码".equals(((TextView) d.find("login_code_button")).getText().toString()), 60_000));
        d.click("login_code_button");
        assertTrue(d.until(() -> d.find("code_dialog_image") != null, 15_000));
        String image = backend.store().section("mine_image_codes").has("13911110007")
                ? backend.store().section("mine_image_codes").get("13911110007").getAsString() : "";
        // As with the SMS code, the typed image code is made to differ from the stored one.
        d.type("inputCodeLayout", image.equals("0000") ? "1111" : "0000");
        assertTrue(d.until(() -> d.find("code_dialog_error") != null, 15_000));
        // The SMS code in the store is the same as before, so the wrong image code sent no new
        // SMS.
        assertEquals(code, backend.store().section("mine_sms").get("13911110007").getAsString());
    }

    /** The password screen refuses a too-short password before asking; the stand-in a wrong one. */
    @Test
    public void shortAndWrongPasswordsAreRefused() {
        openPasswordLogin("13800000000");
        // abc123 has six characters, below 8, so the screen refuses it itself and the toast is
        // checked right after the click. abcd12345 has nine, so it passes that check and reaches
        // the server, which refuses it as wrong.
        d.type("login_password", "abc123");
        d.click("login_sign_in");
        assertTrue(d.toasts.contains("密码必须是8-20位字母或数字"));
        d.type("login_password", "abcd12345");
        d.click("login_sign_in");
        assertTrue(d.until(() -> d.toasts.contains("密码错误"), 5000));
        assertFalse(MyApplication.isLogin);
        assertTrue(d.top() instanceof NewPasswordLoginActivity);
    }
}
