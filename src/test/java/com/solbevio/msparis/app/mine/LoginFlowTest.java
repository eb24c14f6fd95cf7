package com.solbevio.msparis.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.mine.activity.LoginActivity;
import com.solbevio.msparis.app.mine.activity.NewCodeLoginActivity;
import com.solbevio.msparis.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The code login through the screens: the login entry takes a phone number, the code screen asks the
 * server for an SMS, typing the code the server sent logs in and closes the login screens.
 * (Waits until LoginActivity / NewCodeLoginActivity are in the build: they need Eutil.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void phoneThenSmsCodeLogsIn() {
        Backend backend = AppDriver.backend();
        AppDriver d = new AppDriver(System.out);
        d.launch(LoginActivity.class);
        d.type("login_phone_number", "13912345678");
        d.click("login_next");
        assertTrue(d.until(() -> d.top() instanceof NewCodeLoginActivity, 5000));
        assertTrue(d.until(() -> backend.store().section("mine_sms").has("13912345678"), 5000));
        String code = backend.store().section("mine_sms").get("13912345678").getAsString();
        d.type("inputCodeLayout", code);
        assertTrue(d.until(() -> MyApplication.isLogin && MyApplication.token.length() > 0, 5000));
        assertTrue(d.until(() -> !(d.top() instanceof NewCodeLoginActivity) && !(d.top() instanceof LoginActivity), 5000));
        assertEquals("13912345678", backend.store().section("mine_tokens").get(MyApplication.token).getAsString());
    }
}
