/*
 * The test first calls userDots directly through HttpServiceClient and waits for the Retrofit
 * callback to fill reply, then checks the day list the backend built from the seeded card and bag.
 * It then hosts a CalendarLayoutTwo in a bare Activity and binds reply to its static page view
 * with a one-year range. After measuring the layout at 1080 px, it taps today's cell and expects a
 * selection from today to four days later. The layout's static fields are only usable after the
 * constructor has run. setUp seeds records tied to the token's mobile, and tearDown removes them
 * and restores the global token.
 */
package com.solbevio.msparis.app.commom.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutTwo;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;

import backend.Backend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Choosing the rental dates: the membership days come from the backend (userDots), the
 * calendar shows the month, and tapping a day selects it and the following days of the rental.
 * The test's user has a card for 30 days and a bag tomorrow whose pieces take more than its dots.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarLayoutTwoTest {
    private AppDriver d;
    private String savedToken;
    private RentalMonitor reply;
    private JsonObject card;
    private JsonObject bag;

    @Before
    public void setUp() {
        Backend backend = AppDriver.backend();
        d = new AppDriver(System.out);
        savedToken = MyApplication.token;
        // MyApplication.token is a static global read by the app's requests; the old value is kept
        // so tearDown can restore it.
        MyApplication.token = "calendar-test-token";
        // today is local midnight in epoch seconds and day is 86,400 seconds; the card expiring at
        // today + 29 days matches the 30 date_dots expected below.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), day = 24 * 3600;
        backend.store().section("mine_tokens").addProperty(MyApplication.token, "13800000077");
        card = new JsonParser().parse("{mobile: '13800000077', id: 77, card_id: 48, name: '月卡', type: 'NORMAL', is_paused: 0, expiry_date: "
                + (today + 29 * day) + "}").getAsJsonObject();
        // The bag is delivered and sent back tomorrow, which is why entry 1 of date_dots is the
        // day asserted as "余0".
        bag = new JsonParser().parse("{mobile: '13800000077', plan_id: 7701, mode: 1, delivery_date: " + (today + day) + ", send_back_date: "
                + (today + day) + ", items: [{product_id: 0, specification_key: '', dots: 9}]}").getAsJsonObject();
        backend.store().list("mine_cards").add(card);
        backend.store().list("rent_plans").add(bag);
    }

    @After
    public void tearDown() {
        MyApplication.token = savedToken;
        AppDriver.backend().store().list("mine_cards").remove(card);
        AppDriver.backend().store().list("rent_plans").remove(bag);
    }

    @Test
    public void tappingADaySelectsTheRentalDays() {
        // The same 5 is passed to bindData later, and the selection it yields spans five days.
        HttpServiceClient.getInstance().userDots(MyApplication.token, 5).enqueue(new Callback<RentalMonitor>() {
            @Override
            public void onResponse(Call<RentalMonitor> call, Response<RentalMonitor> response) {
                reply = response.body();
            }

            @Override
            public void onFailure(Call<RentalMonitor> call, Throwable t) {
            }
        });
        assertTrue(d.until(() -> reply != null, 10_000));
        assertEquals("ok", reply.getStatus());
        assertEquals(30, reply.getData().getDate_dots().size());
        assertEquals(6, reply.getData().getDate_dots().get(0).getDots());
        assertEquals("余0", reply.getData().getDate_dots().get(1).getDots_text());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarLayoutTwo layout = new CalendarLayoutTwo(activity);
        activity.setContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CalendarDay today = CalendarDay.today();
        assertEquals(today.getYear() + "年" + (today.getMonth() + 1) + "月",
                CalendarLayoutTwo.mTvYearMonth.getText().toString());

        // The range runs from today to the same date one year on, both encoded by
        // CalendarDay.toInteger.
        int[] range = {today.toInteger(), CalendarDay.from(today.getYear() + 1, today.getMonth(), today.getDay()).toInteger()};
        CalendarLayoutTwo.mCalendarPageTwo.bindData(range, reply.getData(), 5);
        // Nothing is selected before a tap.
        assertNull(CalendarLayoutTwo.mCalendarPageTwo.getSelectedDate());
        // the first month's page shows
        assertTrue(d.until(() -> CalendarLayoutTwo.mPager.getChildAt(0).findViewById(R.id.rcv) != null, 10_000));

        // today's cell on the first page
        RecyclerView month = (RecyclerView) CalendarLayoutTwo.mPager.getChildAt(0).findViewById(R.id.rcv);
        assertNotNull(month);
        // A real measure and layout are needed because findViewByPosition only returns views the
        // RecyclerView has laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, 1080, layout.getMeasuredHeight());
        int lead = firstDayOfMonthWeekday(today);
        // The position is the leading cells plus the day minus one: if the 1st is a Wednesday, 3
        // leading cells put the 10th at 3 + 10 - 1 = 12.
        View cell = month.getLayoutManager().findViewByPosition(lead + today.getDay() - 1);
        assertNotNull("today's cell", cell);
        cell.performClick();
        assertTrue(d.until(() -> CalendarLayoutTwo.mCalendarPageTwo.getSelectedDate() != null, 10_000));

        String[] chosen = CalendarLayoutTwo.mCalendarPageTwo.getSelectedDate();
        assertNotNull(chosen);
        Calendar end = today.toCalendar();
        // Adding 4 days gives today through today + 4, which is five days inclusive.
        end.add(Calendar.DAY_OF_MONTH, 4);
        // DateUtil.getDate is given seconds, hence the division by 1000.
        assertEquals(DateUtil.getDate(today.toCalendar().getTimeInMillis() / 1000), chosen[0]);
        assertEquals(DateUtil.getDate(end.getTimeInMillis() / 1000), chosen[1]);
    }

    /** How many cells of the previous month come before the 1st (the grid starts on Sunday). */
    private static int firstDayOfMonthWeekday(CalendarDay day) {
        Calendar first = day.toCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so the result is 0 to 6.
        return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
