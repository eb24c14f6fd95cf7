package com.solbevio.msparis.app.fulldress.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Booking a full-dress try-on (job F2) on the screens: form -> pick a time -> submit -> the booking. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {
    private Backend backend;
    private AppDriver d;
    private String savedToken;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        MyApplication.token = "bm-appointment-ui";
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
    }

    @Test
    public void pickATimeSubmitAndSeeTheBooking() {
        d.launch(AppointmentActivity.class);
        d.settle();
        d.click("appointment_layout3");
        d.settle();
        assertTrue(d.top() instanceof AppointmentTimeActivity);
        assertEquals("12月20日", ((TextView) d.find("appointment_day_1")).getText().toString());
        d.click("appointment_lay_1");
        d.settle();
        d.click("appointment_time_2");
        d.settle();
        assertTrue(d.top() instanceof AppointmentActivity);
        assertEquals("14:00-16:00", ((TextView) d.find("appointment_text4")).getText().toString());

        d.type("appointment_text7", "王小姐");
        d.type("appointment_text8", "13800000000");
        d.click("appointment_submit");
        d.settle();
        assertTrue(d.top() instanceof AppointmentRecordDetailsActivity);
        assertEquals("12月20日 14:00-16:00", ((TextView) d.find("details_text3")).getText().toString());
        JsonObject booking = backend.store().section("bookings").getAsJsonObject("bm-appointment-ui");
        assertEquals("王小姐", booking.get("name").getAsString());
    }
}
