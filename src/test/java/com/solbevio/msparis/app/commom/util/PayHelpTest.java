/*
 * The test calls PayHelp.alipay with a bare Activity and a Handler that records each message's
 * what. It waits for the first answer and expects it to be 0. It also expects exactly one new
 * entry in the backend's pay_requests list, carrying the method and the order id. The global token
 * is replaced for the test and restored afterwards.
 */
package com.solbevio.msparis.app.commom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Paying from an H5 page: the pay request reaches the backend stand-in, which has no payment service, so the page hears "not paid". */
@RunWith(RobolectricTestRunner.class)
public class PayHelpTest {
    private Backend backend;
    private AppDriver d;
    private final List<Integer> answers = new ArrayList<>();
    private String savedToken;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        MyApplication.token = "core-test-token";
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    private Handler recorder() {
        // The handler runs on the main looper, which Robolectric drives, and returning true marks
        // each message as handled.
        return new Handler(Looper.getMainLooper(), msg -> {
            answers.add(msg.what);
            return true;
        });
    }

    @Test
    public void alipayAsksTheBackendAndStaysUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Taking the size first keeps the check independent of entries left by other tests, and
        // get(before) is then the request this call added.
        int before = backend.store().list("pay_requests").size();
        PayHelp.getInstance().alipay(activity, "rent", "12", recorder());
        assertTrue(d.until(() -> !answers.isEmpty(), 10_000));
        assertEquals(Integer.valueOf(0), answers.get(0));
        assertEquals(before + 1, backend.store().list("pay_requests").size());
        JsonObject sent = backend.store().list("pay_requests").get(before).getAsJsonObject();
        assertEquals("alipay", sent.get("pay_method").getAsString());
        assertEquals("12", sent.get("order_id").getAsString());
    }
}
