/*
 * Static helpers that screens call for cross-screen signalling, navigation, server side effects,
 * date and money formatting, image loading and dialogs. Navigation mostly posts an EventBusBean
 * whose numeric type selects the subscriber's action, often alongside a broadcast on a fixed
 * action, and several routes then finish every activity AppManager holds. Network helpers enqueue
 * HttpServiceClient calls, read and write MyApplication static fields such as the token and
 * delivery dates, and toast only failures whose text contains "timeout". Time helpers take epoch
 * seconds as text and append "000" to reach milliseconds. Dialog listeners live in static fields,
 * so the latest call's listener receives clicks.
 */
package com.solbevio.msparis.app.homepage.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.bean.ErrorBean;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansBean;
import com.solbevio.msparis.app.commom.selfview.MiddleDialog;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.activity.AdvertisementHomepageActivity;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.activity.NewHandGuideActivity;
import com.solbevio.msparis.app.homepage.bean.Value2Bean;
import com.solbevio.msparis.app.homepage.fragment.BrandFragment;
import com.solbevio.msparis.app.homepage.fragment.SpecialFragment;
import com.solbevio.msparis.app.homepage.view.sortlistview.CharacterParser;
import com.solbevio.msparis.app.mine.activity.EvaluateSlideShowActivity;
import com.solbevio.msparis.app.mine.activity.PayResultActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesDetailsActivity;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.selfview.ErrorDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Eutil {
    /**
     * Routes every log line of this class through ContentUtil.makeLog under the fixed tag "yc", so
     * filtering on that tag shows them together.
     */
    public static void makeLog(String content) {
        ContentUtil.makeLog("yc", content);
    }

    /**
     * Process-wide guard for setGuide: once it turns true the guide screen is not launched again
     * by setGuide, and nothing in this class sets it back to false.
     */
    public static boolean on = false;

    /**
     * Launches the guide activity with the given key and image resources only when no guide is in
     * flight, at least one resource is passed and AccountUtil.getOneKey(key) returns false. The
     * flag is raised before the activity starts, so a second call arriving during the launch is
     * ignored.
     */
    public void setGuide(Activity activity, String key, int... res) {
        if (!on && res.length != 0 && !AccountUtil.getOneKey(key)) {
            on = true;
            // The varargs are copied into an ArrayList because putIntegerArrayListExtra accepts
            // only ArrayList<Integer>; the cast below is valid since the list is created as an
            // ArrayList.
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < res.length; i++) {
                list.add(res[i]);
            }
            activity.startActivity(new Intent(activity, NewHandGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key_guide", key).putIntegerArrayListExtra("res_list", (ArrayList<Integer>) list));
            // Both enter and exit transitions use the activity_null animation resource, replacing
            // the platform default for this launch.
            activity.overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
        }
    }

    /**
     * Posts EventBus message type 61 carrying the show/hide flag for the bottom tab bar; the
     * subscriber decides what the flag does.
     */
    public static void showBottom(boolean isShowTab) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 61;
        eventBusBean.isShowBottom = isShowTab;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Switches the main screen to new-tab index 1, then posts type 53 with the inner tab; for tab
     * 1 the card type is fixed to "RENTNEW_VIP", for other tabs card_type stays unset. All managed
     * activities are finished afterwards, setNewMainTab having already done so once.
     */
    public static void toMembershipModuleFragment(int tab) {
        setNewMainTab(1);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 53;
        eventBusBean.tab = tab;
        if (tab == 1) {
            eventBusBean.card_type = "RENTNEW_VIP";
        }
        EventBusUtils.sendMsg(eventBusBean);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Same sequence as toMembershipModuleFragment(int), but tab 1 carries the card type "RENTNEW"
     * instead.
     */
    public static void toRentNew(int tab) {
        setNewMainTab(1);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 53;
        eventBusBean.tab = tab;
        if (tab == 1) {
            eventBusBean.card_type = "RENTNEW";
        }
        EventBusUtils.sendMsg(eventBusBean);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Posts type 53 with only the tab and never a card_type; the activity stack is still cleared,
     * through the setNewMainTab call.
     */
    public static void toMembershipModuleFragment2(int tab) {
        setNewMainTab(1);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 53;
        eventBusBean.tab = tab;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Takes the card type from the caller for any tab, then finishes every managed activity.
     */
    public static void toMembershipModuleFragment(int tab, String card_type) {
        setNewMainTab(1);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 53;
        eventBusBean.tab = tab;
        eventBusBean.card_type = card_type;
        EventBusUtils.sendMsg(eventBusBean);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 发送支付广播
     */
    public static void finish_order_activity() {
        // The broadcast carries data=1 on a fixed action; any receiver registered for that action
        // gets it, and nothing here waits for a reply.
        Intent intent = new Intent();
        intent.putExtra("data", 1);
        intent.setAction("com.solbevio.msparis.PayReceiver");
        MyApplication.getApp().sendBroadcast(intent);
    }


    /**
     * Recomputes the earliest delivery start date for the user's region and, if it moved later
     * than the stored one, updates MyApplication and notifies listeners. Current local time is
     * read as an HHmm number; at or past order_deadline one extra day is added to express_days.
     * Example: deadline "1600", now 17:30 gives 1730 >= 1600 and express_days 2, so the date
     * becomes today plus 3 days; at 09:05 (905) it is today plus 2.
     */
    public static void is_over_time() {
        // The first request feeds the regular date STAR_TIME_DATE; both requests hit the same
        // endpoint with the same region code and complete independently, in either order.
        HttpServiceClient.getInstance().logisticsDay(MyApplication.label_location_code).enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        String time;
                        DaysBean.DataEntity dataEntity = response.body().getData();
                        try {
                            // A number-format error in deadline or days, a null data entity and
                            // index errors are caught together below, abandoning this update
                            // silently.
                            if (getStrTime15(System.currentTimeMillis() + "") >= Integer.valueOf(dataEntity.getOrder_deadline())) {
                                time = getDateStr(getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()) + 1);
                            } else {
                                time = getDateStr(getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()));
                            }
                            // Only moves the stored date forward: toCompareTime is true solely
                            // when the old date is strictly earlier, and false when the old value
                            // cannot be parsed, such as an empty string, so an unset date is not
                            // filled here.
                            if (toCompareTime(MyApplication.STAR_TIME_DATE, time)) {
                                MyApplication.STAR_TIME_DATE = time;
                                MyApplication.days = dataEntity.getExpress_days();
                                try {
                                    // A non-numeric deadline leaves the previous order_deadline in
                                    // place without stopping the notifications below.
                                    MyApplication.order_deadline = Long.valueOf(dataEntity.getOrder_deadline());
                                } catch (Exception e) {
                                }
                                makeLog("MyApplication.STAR_TIME_DATE2222222222222222222=" + MyApplication.STAR_TIME_DATE);
                                // The change is published twice, as a "file_data" broadcast with
                                // mode_id 1 and as sticky EventBus type 55, so a subscriber
                                // registered later still receives the last filter.
                                Intent intent = new Intent();
                                intent.setAction("file_data");
                                intent.putExtra("value", "date");
                                intent.putExtra("mode_id", 1);
                                intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE, MyApplication.END_TIME_DATE});
                                MyApplication.getApp().sendBroadcast(intent);

                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 55;
                                eventBusBean.filter = new String[]{MyApplication.STAR_TIME_DATE, MyApplication.END_TIME_DATE};
                                eventBusBean.mode_id = 1;
                                eventBusBean.selectType = "date";
                                EventBusUtils.sendStickyMsg(eventBusBean);
                            }
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                // Only failures whose text contains "timeout" produce the busy toast; other
                // network errors pass without a message, the same pattern used by every callback
                // in this class.
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });

        // The second request runs only when a mode 2 date already exists and updates
        // STAR_TIME_DATE_FULL_DRESS with the same deadline rule; it does not touch
        // MyApplication.days.
        if (!"".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
            HttpServiceClient.getInstance().logisticsDay(MyApplication.label_location_code).enqueue(new Callback<DaysBean>() {
                @Override
                public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            String time;
                            DaysBean.DataEntity dataEntity = response.body().getData();
                            try {
                                if (getStrTime15(System.currentTimeMillis() + "") >= Integer.valueOf(dataEntity.getOrder_deadline())) {
                                    time = getDateStr(getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()) + 1);
                                } else {
                                    time = getDateStr(getStrTime11(System.currentTimeMillis() / 1000), Integer.valueOf(dataEntity.getExpress_days()));
                                }
                                if (toCompareTime(MyApplication.STAR_TIME_DATE_FULL_DRESS, time)) {
                                    MyApplication.STAR_TIME_DATE_FULL_DRESS = time;
                                    try {
                                        MyApplication.order_deadline = Long.valueOf(dataEntity.getOrder_deadline());
                                    } catch (Exception e) {
                                    }
                                    makeLog("MyApplication.STAR_TIME_DATE33333333=" + MyApplication.STAR_TIME_DATE);
                                    Intent intent = new Intent();
                                    intent.setAction("file_data");
                                    intent.putExtra("value", "date");
                                    intent.putExtra("mode_id", 2);
                                    intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE_FULL_DRESS, MyApplication.END_TIME_DATE});
                                    MyApplication.getApp().sendBroadcast(intent);

                                    // Mode 2 uses sticky type 56 and an empty end date in the
                                    // EventBus filter, while the broadcast above still sends
                                    // END_TIME_DATE as the end.
                                    EventBusBean eventBusBean = new EventBusBean();
                                    eventBusBean.type = 56;
                                    eventBusBean.filter = new String[]{MyApplication.STAR_TIME_DATE_FULL_DRESS, ""};
                                    eventBusBean.mode_id = 2;
                                    eventBusBean.selectType = "date";
                                    EventBusUtils.sendStickyMsg(eventBusBean);
                                }
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException | NumberFormatException e) {

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<DaysBean> call, Throwable t) {
                    if (t != null) {
                        String errorMsg = t.toString();
                        if (errorMsg.contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                }
            });
        }

    }


    public static void setNULL() {
    }

    /**
     * Returns the local wall-clock time of a millisecond timestamp string as an HHmm number so
     * callers can compare it with a deadline such as 1600. Example: a timestamp at 09:05 formats
     * as "0905" and parses to 905, the leading zero dropped.
     */
    public static long getStrTime15(String cc_time) {
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf("" + cc_time));
            SimpleDateFormat sf = new SimpleDateFormat("HHmm");
            date = sf.format(calendar.getTime());
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return Long.valueOf(date);
    }

    /**
     * Refreshes order_deadline for the region and, when a start date and days are already stored,
     * shifts them at the deadline minute. The shift happens only when the current HHmm equals
     * order_deadline exactly: a call at 16:00 with deadline 1600 moves STAR_TIME_DATE one day
     * later, persists it and sets days to express_days plus 1, while a call at 16:01 does not.
     */
    public static void updataDate(String region_code) {
        HttpServiceClient.getInstance().logisticsDay(region_code).enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        makeLog("MyApplication.STAR_TIME_DATE1111111111111=" + MyApplication.STAR_TIME_DATE);
                        DaysBean.DataEntity dataEntity = response.body().getData();
                        // All three stored values must be set (deadline non-zero, days not -1,
                        // date non-empty); otherwise only order_deadline is refreshed in the else
                        // branch and no broadcast is sent.
                        if (MyApplication.order_deadline != 0L && MyApplication.days != -1 && MyApplication.STAR_TIME_DATE != null && !"".equals(MyApplication.STAR_TIME_DATE)) {

                            if (getStrTime15(System.currentTimeMillis() + "") == Integer.valueOf(dataEntity.getOrder_deadline())) {
                                makeLog("》》》》》》》》》》");
                                MyApplication.STAR_TIME_DATE = getDateStr(MyApplication.STAR_TIME_DATE, 1);
                                // The shifted date and day count are saved through TXShareFileUtil
                                // under "STAR_TIME_DATE" and "DAYS" as well as kept in memory.
                                TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", MyApplication.STAR_TIME_DATE);
                                MyApplication.days = response.body().getData().getExpress_days() + 1;
                                TXShareFileUtil.getInstance().putInt("DAYS", response.body().getData().getExpress_days() + 1);
                            }
                            try {
                                MyApplication.order_deadline = Long.valueOf(dataEntity.getOrder_deadline());
                            } catch (Exception e) {
                            }
                            makeLog("MyApplication.STAR_TIME_DATE2222222222222222222=" + MyApplication.STAR_TIME_DATE);
                            // This broadcast carries no mode_id, unlike the ones sent by
                            // is_over_time.
                            Intent intent = new Intent();
                            intent.setAction("file_data");
                            intent.putExtra("value", "date");
                            intent.putExtra("filter", new String[]{MyApplication.STAR_TIME_DATE, MyApplication.END_TIME_DATE});
                            MyApplication.getApp().sendBroadcast(intent);
                        } else {
                            try {
                                MyApplication.order_deadline = Long.valueOf(dataEntity.getOrder_deadline());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Compares two yyyy-MM-dd strings by their parsed instants and returns true only when time_old
     * is strictly earlier. Equal dates, a later old date or a parse failure of either string yield
     * false.
     */
    public static boolean toCompareTime(String time_old, String time_now) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(time_old);
            Date d2 = df.parse(time_now);
            if (d1.getTime() < d2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Asks the server for the user's shopping plans and posts the cart flag: a null or empty data
     * list gives false, any entry gives true. A non-ok status or HTTP error posts nothing.
     */
    public static void is_show_bag_pup() {
        HttpServiceClient.getInstance().plans_cart2(MyApplication.token).enqueue(new Callback<ShoppingPlansBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansBean> call, Response<ShoppingPlansBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        if (response.body().getData() == null || response.body().getData().size() == 0) {
                            is_show_mainbag(false);
                        } else {
                            is_show_mainbag(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansBean> call, Throwable t) {
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Sends the plan id and item id string as JSON with the access token to the invalid_product
     * endpoint; only after an ok status does it post refreshCart mode 1 for that plan. plan_id is
     * final so the callback can read it.
     */
    public static void delect_shoppingbag_one_item(final int plan_id, String plan_item_idS) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", "" + plan_id);
        map.put("plan_item_ids", plan_item_idS);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().invalid_product(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        refreshCart(1, plan_id);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Adds whole days to a yyyy-MM-dd date by adding dayAddNum times 86,400,000 milliseconds and
     * formatting again. The product is computed in long because dayAddNum is long, so large counts
     * do not wrap as int arithmetic would; negative counts go backwards.
     */
    public static String getDateStr(String day, long dayAddNum) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = null;
        Date newDate2 = null;
        try {
            nowDate = df.parse(day);
            newDate2 = new Date(nowDate.getTime() + dayAddNum * 60 * 60 * 1000 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateOk = simpleDateFormat.format(newDate2);
        return dateOk;
    }

    /**
     * Formats epoch seconds as a local yyyy-MM-dd date; appending the text "000" multiplies by
     * 1000, so 1 second becomes 1000 ms.
     */
    public static String getStrTime11(long cc_time) {
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            date = sf.format(calendar.getTime());
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }


    /**
     * Posts EventBus type 6 with the cart visibility flag, as computed by is_show_bag_pup or
     * passed by other callers.
     */
    public static void is_show_mainbag(boolean is_show) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 6;
        eventBusBean.is_show_cart = is_show;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Estimates the scrolled distance assuming every row is as tall as the first visible child:
     * (first visible position + 1) × child height − decorated bottom of that child. Example:
     * position 3, height 200, bottom 150 gives 800 − 150 = 650. The layout manager must be a
     * GridLayoutManager and at least one child must be attached.
     */
    public static int getDistance(RecyclerView mRecyclerView) {
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        View firstVisibItem = mRecyclerView.getChildAt(0);
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        int canScrollDistance = mRecyclerView.getHeight();
        int firstItemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        int distance = (firstItemPosition + 1) * firstItemHeight - firstItemBottom;
        return distance;
    }

    /**
     * Returns 0 when the view has no children yet, for example before the first layout. Example:
     * first visible position 2, top −30, child height 100 gives 30 + 200 = 230.
     */
    public static int getScrollY(AdapterView mListView) {
        int scrollY = 0;
        View c = mListView.getChildAt(0); //这是当前可见列表中第一个元素
        if (c != null) {
            int firstVisiblePostion = mListView.getFirstVisiblePosition();//这是element的位置，在整个list中的位置
            int top = c.getTop();  //这是第一个元素的偏移量（其实是负的）
            scrollY = -top + firstVisiblePostion * c.getHeight();//按第一个元素的高度估算，元素高度不一致时不准确
        }
        return scrollY;
    }

    /**
     * Thin wrapper so callers need not reach AppManager directly.
     */
    public static void finishAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }


    /**
     * 全局点赞更新
     */
    public static void to_zan(int id) {
        // A like is announced through both channels: EventBus type 3 with isZan true, and a
        // broadcast whose extra key "zan_id" distinguishes it from an unlike.
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 3;
        eventBusBean.isZan = true;
        eventBusBean.zanId = id;
        EventBusUtils.sendMsg(eventBusBean);
        Intent intent = new Intent();
        intent.putExtra("zan_id", id);
        intent.setAction("com.solbevio.msparis.ZanReceiver");
        MyApplication.getApp().sendBroadcast(intent);
    }

    /**
     * 全局取消点赞更新
     */
    public static void to_no_zan(int id) {
        // Mirrors to_zan with isZan false; the broadcast uses the same action but the key
        // "no_zan_id", so a receiver must check which key is present.
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 3;
        eventBusBean.isZan = false;
        eventBusBean.zanId = id;
        EventBusUtils.sendMsg(eventBusBean);
        Intent intent = new Intent();
        intent.putExtra("no_zan_id", id);
        intent.setAction("com.solbevio.msparis.ZanReceiver");
        MyApplication.getApp().sendBroadcast(intent);
    }

    public static void to_evaluate(int mode, String order_no, int order_split_item_id, int product_vote, int fit_vote,
                                   String product_remark, String image) {
        // Starts the evaluation screen from the application context, passing the order and vote
        // fields as extras under their own names.
        MyApplication.getApp().startActivity(new Intent(MyApplication.getApp(), EvaluateSlideShowActivity.class).putExtra("mode", mode).putExtra("order_no", order_no).putExtra("order_split_item_id", order_split_item_id).putExtra("product_vote", product_vote).putExtra("fit_vote", fit_vote).putExtra("product_remark", product_remark).putExtra("image", image));
    }

    /**
     * The passed context is ignored; the event is always recorded against the application context.
     */
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(MyApplication.getApp(), eventId);
    }

    /**
     * Same as the two-argument form with a label attached to the event.
     */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(MyApplication.getApp(), eventId, label);
    }


    public static void noFocusable(View view) {
        view.setFocusable(false);
    }

    /**
     * Calls a method by name through reflection, searching the runtime class and then each
     * superclass up to, but not including, Object, so private and inherited methods are found.
     * Parameter types must match the declared ones exactly, e.g. int.class rather than
     * Integer.class. Returns the method's result, or null when the object is null, no match
     * exists, invocation fails, or the method returns void or null, so null alone does not signal
     * failure.
     */
    public static Object invokeMethod(Object object, String methodName, Object[] params, Class[] paramTypes) {
        if (object == null) {
            return null;
        }
        Class cls = object.getClass();
        Method method = null;
        while (cls != Object.class) {
            try {
                method = cls.getDeclaredMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
                continue;
            } catch (SecurityException e) {
                cls = cls.getSuperclass();
                continue;
            }
            break;
        }
        if (method == null) {
            return null;
        }
        // Needed so private or package-private methods, such as hidden framework methods, can be
        // invoked.
        method.setAccessible(true);
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 文字加线
     */
    public static Spannable makeLine(String line, int start, int end) {
        // Strikes through characters from start inclusive to end exclusive; for "¥199" with start
        // 0 and end 4 the whole text is struck. Indices outside the string make setSpan throw.
        Spannable spanStrikethrough = new SpannableString(line);
        StrikethroughSpan stSpan = new StrikethroughSpan();
        spanStrikethrough.setSpan(stSpan, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStrikethrough;
    }

    /**
     * 集合  移除 空
     */
    public static void delectListNull(List<?> list) {
        // Walks from the end so removing an element never shifts an index not yet visited; forward
        // iteration over [a, null, null, b] would skip the second null. remove(int) is the index
        // overload here because i is an int. A null list is ignored.
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) == null) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Shows the dialog only when it and its context exist and it is not already visible, so
     * repeated calls do not stack; show failures such as a BadTokenException after the owning
     * activity is gone are swallowed.
     */
    public static void show_base(SweetAlertDialog dialog) {
        try {
            if (dialog != null) {
                if (dialog.context != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } catch (NullPointerException | IllegalArgumentException | WindowManager.BadTokenException | IllegalStateException e) {
        }
    }

    /**
     * Dismisses without checking visibility; errors from a detached window are swallowed.
     */
    public static void dismiss_base(SweetAlertDialog dialog) {
        try {
            if (dialog != null) {
                if (dialog.context != null) {
                    dialog.dismiss();
                }
            }
        } catch (IllegalArgumentException | NullPointerException | IllegalStateException e) {
        }
    }

    /**
     * Each of the four diamond helpers clears the image, whatever num is.
     */
    public static void showDiamonds(ImageView imageView, int num) {
        imageView.setImageDrawable(null);
    }

    public static void showDiamondUns(ImageView imageView, int num) {
        imageView.setImageDrawable(null);
    }

    public static void showDiamond(ImageView imageView, int num) {
        imageView.setImageDrawable(null);
    }

    public static void joinDiamond(ImageView imageView, int num) {
        imageView.setImageDrawable(null);
    }


    /**
     * Loads a remote image, skipping the request if context, url or view is null. Type 2 loads
     * without a placeholder; any other type shows R.mipmap.placeholder while loading. Glide is
     * bound to the application context, so the request is not tied to the given context's
     * lifecycle and that context only gates the call. DiskCacheStrategy.SOURCE caches the original
     * download.
     */
    public static void glideImage(Context context, String url, ImageView imageView, int type) {
        if (context != null && url != null && imageView != null) {
            if (type == 2) {
                Glide.with(MyApplication.getApp()).load(url).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } else {
                Glide.with(MyApplication.getApp()).load(url).fitCenter().placeholder(R.mipmap.placeholder).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            }

        }
    }

    /**
     * Appends the fixed suffix "!plist2x" to the URL before loading with a placeholder, so the
     * request goes to a different URL than the bare one.
     */
    public static void glideImage(Context context, String url, ImageView imageView) {
        if (context != null && url != null && imageView != null) {
            Glide.with(MyApplication.getApp()).load(url + "!plist2x").fitCenter().placeholder(R.mipmap.placeholder).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * 刷新地址
     *
     * @param address_id
     */
    public static void refreshAddress(int address_id, AddressBean.DataBean.RowsBean rowsBean1, SeleteAddressBean.DataBean.CanChooseBean.RowsBean rowsBean2) {
        // Broadcasts the chosen address id plus, when available, the address row serialized to
        // JSON under MakeOrderActivity.intent_key; rowsBean1 wins when both rows are given, and
        // with neither only the id is sent.
        Intent intent = new Intent();
        intent.putExtra("address_id", address_id);
        if (rowsBean1 != null) {
            intent.putExtra(MakeOrderActivity.intent_key, JsonUtil.toJson(rowsBean1));
        } else if (rowsBean2 != null) {
            intent.putExtra(MakeOrderActivity.intent_key, JsonUtil.toJson(rowsBean2));
        }
        intent.setAction("com.solbevio.msparis.Address");
        MyApplication.getApp().sendBroadcast(intent);
    }

    /**
     * If the app is not in the foreground, first brings MainActivity up in a new task with
     * CLEAR_TOP; setFlags replaces the flags added just before, leaving NEW_TASK | CLEAR_TOP. It
     * then posts type 7 with main_tab and finishes all managed activities.
     */
    public static void setMainTab(int postion) {
        if (!AndroidUtil.isForeground(MyApplication.getApp())) {
            Intent intent = new Intent();
            intent.setClass(MyApplication.getApp(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApplication.getApp().startActivity(intent);
            ContentUtil.makeLog("false======");
        }
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 7;
        eventBusBean.main_tab = postion;
        EventBusUtils.sendMsg(eventBusBean);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Posts type 7 with new_main_tab; index 2 additionally posts type 92. Every managed activity
     * is finished afterwards, including for callers that finish the stack again themselves.
     */
    public static void setNewMainTab(int newMainPostion) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 7;
        eventBusBean.new_main_tab = newMainPostion;
        EventBusUtils.sendMsg(eventBusBean);
        if (2 == newMainPostion) {
            EventBusBean busBean = new EventBusBean();
            busBean.type = 92;
            EventBusUtils.sendMsg(busBean);
        }
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Unlike setMainTab(int), this posts type 12 with the tab and VIP flag and neither starts
     * MainActivity nor finishes activities.
     */
    public static void setMainTab(int postion, boolean isVip) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 12;
        eventBusBean.main_tab = postion;
        eventBusBean.isVip = isVip;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Type 13 carries only the VIP flag.
     */
    public static void setIsVip(boolean isVip) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 13;
        eventBusBean.isVip = isVip;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Type 11 reuses the main_tab field for the position.
     */
    public static void setTabTop(int postion) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 11;
        eventBusBean.main_tab = postion;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Type 45 carries the old-user flag.
     */
    public static void setUserIsOld(boolean is_old_user) {
        EventBusBean busBean = new EventBusBean();
        busBean.type = 45;
        busBean.is_old_user = is_old_user;
        EventBusUtils.sendMsg(busBean);
    }

    /**
     * values must hold at least three elements, since values[2] is sent as "name"; the whole array
     * also goes under "values" on the "file_data" action.
     */
    public static void setRefresh(String[] values) {
        Intent intent = new Intent();
        intent.putExtra("WardRobeFragment", "test");
        intent.putExtra("values", values);
        intent.putExtra("name", values[2]);
        intent.setAction("file_data");
        MyApplication.getApp().sendBroadcast(intent);
    }

    /**
     * In showCenterDialog, true means the ok_text button was pressed and false the cancel_text
     * button; single-button dialogs here pass false.
     */
    public interface ButtonClickListener {
        void onButtonClick(boolean ok_cancel);
    }

    /**
     * Used by showCenterDialog2, where true means the abandon-payment button and false the
     * continue-payment button.
     */
    public interface ButtonClickListener2 {
        void onButtonClick(boolean ok_cancel);
    }

    /**
     * After login, marks the brand and special fragments for refresh through their static flags
     * and posts refreshCart for modes 1, 2 and 3 with plan id 0.
     */
    public static void loginUI() {
        BrandFragment.isRefresh = true;
        SpecialFragment.isRefresh = true;
        refreshCart(1, 0);
        refreshCart(2, 0);
        refreshCart(3, 0);

    }

    /**
     * Ensures MainActivity is running, selects main tab 0 through setMainTab, which also finishes
     * managed activities, and only then broadcasts the inner home-page tab position.
     */
    public static void toHomePageTab(int postion) {
        if (!AndroidUtil.isForeground(MyApplication.getApp())) {
            Intent intent = new Intent();
            intent.setClass(MyApplication.getApp(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApplication.getApp().startActivity(intent);
            ContentUtil.makeLog("false======");
        }
        setMainTab(0);
        Intent intent = new Intent();
        intent.putExtra("pos", postion);
        intent.setAction("com.solbevio.msparis.TabHomePageReceiver");
        MyApplication.getApp().sendBroadcast(intent);
    }


    /**
     * load_type 类型 1H5 2商品 3fragment/activity 5小程序 6广告页
     */
    public static void selectType(String title, String load_type, String value1, List<Value2Bean> value2_list) {
        // Routes a server-configured link by load_type. value1 is the web URL for "1", the product
        // id for "2", a class name for "3", the first argument to Rutil.openWxMinProgram for "5"
        // and the "url" extra for "6"; value2_list holds typed key/value parameters. Other
        // load_type values do nothing, and a NullPointerException anywhere, including a null
        // load_type in the switch or a null value1 in case "3", is swallowed.
        try {
            switch (load_type) {
                case "1":
                    toWebViewActivity(title, value1, false);
                    break;
                case "2":
                    // Only the first parameter is inspected: key "mode" with value "3" opens
                    // BuyClothesDetailsActivity through toProductDetailsActivity2 with mode 0;
                    // every other case goes through Rutil with mode 1. Both use source 21.
                    if (value2_list != null && value2_list.size() > 0) {
                        if ("mode".equals(value2_list.get(0).getKey())) {
                            if ("3".equals(value2_list.get(0).getValue())) {
                                toProductDetailsActivity2(0, value1, 21);
                            } else {
                                toProductDetailsActivity(1, value1, 21);
                            }
                        } else {
                            toProductDetailsActivity(1, value1, 21);
                        }
                    } else {
                        toProductDetailsActivity(1, value1, 21);
                    }

                    break;
                case "3":
                    // Case "3" matches value1 against fixed class names and maps each to tab
                    // switches; any other name is launched as an activity by name further down.
                    if (value1.equals("com.solbevio.msparis.app.commom.activity.MainActivity")) {
                        if (value2_list != null) {
                            // Every "function" entry typed "Integer" or "int" calls setNewMainTab,
                            // so with several entries the last one decides; non-numeric values are
                            // skipped.
                            for (int i = 0; i < value2_list.size(); i++) {
                                if ("function".equals(value2_list.get(i).getKey()) && ("Integer".equals(value2_list.get(i).type) || "int".equals(value2_list.get(i).type))) {
                                    try {
                                        setNewMainTab(Integer.valueOf(value2_list.get(i).getValue()));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else if (value1.equals("com.solbevio.msparis.app.member.NewMemberFragment")) {
                        // Switches to tab 1 first, then each string-typed "card_type" entry
                        // re-enters toMembershipModuleFragment with tab 0 and that card type.
                        setNewMainTab(1);
                        if (value2_list != null) {
                            for (int i = 0; i < value2_list.size(); i++) {
                                if ("card_type".equals(value2_list.get(i).getKey()) && ("String".equals(value2_list.get(i).type) || "string".equals(value2_list.get(i).type))) {
                                    try {
                                        toMembershipModuleFragment(0, value2_list.get(i).getValue());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else if (value1.equals("com.solbevio.msparis.app.member.MembershipModuleFragment")) {
                        setNewMainTab(1);
                        toRentNew(1);
                    } else if (value1.equals("com.solbevio.msparis.app.member.MembershipModuleFragments")) {
                        setNewMainTab(1);
                        toMembershipModuleFragment(1);
                    } else if (value1.equals("com.solbevio.msparis.app.mine.MineFragment")) {
                        setNewMainTab(4);
                    } else if (value1.equals("com.solbevio.msparis.app.find.fragment.DiscoverFragment")) {
                        setNewMainTab(0);
                        toHomePageTab(2);
                    } else if (value1.equals("com.solbevio.msparis.app.homepage.HomePageFragment")) {
                        setMainTab(0);
                        if (value2_list != null) {
                            for (int i = 0; i < value2_list.size(); i++) {
                                if ("function".equals(value2_list.get(i).getKey()) && ("Integer".equals(value2_list.get(i).type) || "int".equals(value2_list.get(i).type))) {
                                    try {
                                        toHomePageTab(Integer.valueOf(value2_list.get(i).getValue()));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    } else if (value1.equals("com.solbevio.msparis.app.homepage.fragment.BrandFragment")) {
                        toHomePageTab(1);
                    } else if (value1.equals("com.solbevio.msparis.app.homepage.fragment.OccasionFragment")) {
                        toHomePageTab(3);
                    } else if (value1.equals("com.solbevio.msparis.app.homepage.fragment.SpecialFragment")) {
                        toHomePageTab(3);
                    } else if (value1.equals("com.solbevio.msparis.app.homepage.fragment.ChoiceFragment")) {
                        toHomePageTab(0);
                    } else if (value1.equals("com.solbevio.msparis.app.find.FindFragment")) {
                        toHomePageTab(2);
                    } else if (value1.equals("com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity")) {
                        // Scans parameters for the product id (key "id" or "data"), a numeric
                        // "source" and a "mode_id" equal to "2". Finding that mode_id stops the
                        // scan, so later entries are not read: [mode_id=2, id=7] leaves id empty.
                        // Details open with mode 1 when the flag was found and 2 otherwise;
                        // nothing opens when value2_list is null.
                        String id = "";
                        int source = -1;
                        boolean isIntent = false;
                        if (value2_list != null) {
                            for (int i = 0; i < value2_list.size(); i++) {
                                if ("mode_id".equals(value2_list.get(i).getKey()) && "2".equals(value2_list.get(i).getValue())) {
                                    isIntent = true;
                                    break;
                                } else if ("id".equals(value2_list.get(i).getKey()) || "data".equals(value2_list.get(i).getKey())) {
                                    id = value2_list.get(i).getValue();
                                }
                                if ("source".equals(value2_list.get(i).getKey())) {
                                    try {
                                        source = Integer.parseInt(value2_list.get(i).getValue());
                                    } catch (NumberFormatException | NullPointerException e) {
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            Rutil.getInstance().toNoticeDetails(id, isIntent ? 1 : 2, source, -1);
                        }
                    } else {
                        try {
                            // The card payment screen is not started directly: card_id and
                            // coupon_id are collected, the last occurrence of each winning, and
                            // requestData picks the target after asking the server.
                            if ("com.solbevio.msparis.app.mine.activity.PayCardActivity".equals(value1)) {
                                if (value2_list != null) {
                                    String card_id = "";
                                    String coupon_id = "";
                                    for (int i = 0; i < value2_list.size(); i++) {
                                        if ("card_id".equals(value2_list.get(i).getKey())) {
                                            card_id = value2_list.get(i).getValue();
                                        } else if ("coupon_id".equals(value2_list.get(i).getKey())) {
                                            coupon_id = value2_list.get(i).getValue();
                                        }
                                    }
                                    Intent intent = new Intent();
                                    intent.setClassName(MyApplication.getApp(), value1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    requestData(card_id, coupon_id, intent);
                                }
                            } else {
                                // Any other class name is started by name; entries typed "Integer"
                                // or "int" become int extras with unparseable values dropped, all
                                // others string extras. A name with no matching activity is logged
                                // under "yc" instead of crashing.
                                Intent intent = new Intent();
                                intent.setClassName(MyApplication.getApp(), value1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                if (value2_list != null) {
                                    for (int i = 0; i < value2_list.size(); i++) {
                                        if ("Integer".equals(value2_list.get(i).type) || "int".equals(value2_list.get(i).type)) {
                                            try {
                                                intent.putExtra(value2_list.get(i).getKey(), Integer.valueOf(value2_list.get(i).getValue()));
                                            } catch (NumberFormatException | NullPointerException e) {
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            intent.putExtra(value2_list.get(i).getKey(), value2_list.get(i).getValue());
                                        }
                                    }
                                }
                                MyApplication.getApp().startActivity(intent);
                            }
                        } catch (ActivityNotFoundException exception) {
                            Log.e("yc", "" + exception.getMessage());
                        }

                    }
                    break;
                case "5":
                    // Uses the first "path" entry; a non-empty list without one opens nothing,
                    // while a null or empty list opens with an empty path.
                    if (value2_list != null && value2_list.size() > 0) {
                        for (int i = 0; i < value2_list.size(); i++) {
                            if ("path".equals(value2_list.get(i).getKey())) {
                                Rutil.getInstance().openWxMinProgram(value1, value2_list.get(i).getValue());
                                break;
                            }
                        }
                    } else {
                        Rutil.getInstance().openWxMinProgram(value1, "");
                    }
                    break;
                case "6":
                    // Defaults to 1; the last int-typed "screenState" entry wins, and a
                    // non-numeric value keeps the previous value.
                    int screenState = 1;
                    if (value2_list != null) {
                        for (int i = 0; i < value2_list.size(); i++) {
                            if ("screenState".equals(value2_list.get(i).getKey()) && ("Integer".equals(value2_list.get(i).type) || "int".equals(value2_list.get(i).type))) {
                                try {
                                    screenState = Integer.valueOf(value2_list.get(i).getValue());
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                    Intent intent = new Intent(MyApplication.getApp(), AdvertisementHomepageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", value1);
                    intent.putExtra("screenState", screenState);
                    MyApplication.getApp().startActivity(intent);
                    break;
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Creates a card order, then opens either the payment result or the payment screen with order
     * details. The progress dialog is built on the application context and shown through
     * show_base, which swallows a failure to show; it is dismissed on every callback path before
     * anything else runs.
     */
    public static void requestData(final String card_id, String coupon_id, final Intent intent) {
        final SweetAlertDialog dialog = new SweetAlertDialog(MyApplication.getApp());
        Eutil.show_base(dialog);
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("card_id", card_id);
        map.put("coupon_id", coupon_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_card(body).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    PriceCardBean priceCardBean = response.body();
                    if ("ok".equals(priceCardBean.getStatus())) {
                        // is_pay 1 retargets the intent to PayResultActivity, setClass replacing
                        // the caller's class name, with pay_type true; otherwise the caller's
                        // target stays and receives amount, card, order id, cover, theme and
                        // number as strings.
                        if (priceCardBean.getData().getIs_pay() == 1) {
                            intent.setClass(MyApplication.getApp(), PayResultActivity.class);
                            intent.putExtra("pay_type", true);
                            intent.putExtra("order_type", 1);
                            intent.putExtra("card_name", "" + priceCardBean.getData().getOrder_theme());
                        } else {
                            intent.putExtra("pay_amount", "" + priceCardBean.getData().getTotal_sale());
                            intent.putExtra("card_id", "" + card_id);
                            intent.putExtra("order_id", "" + priceCardBean.getData().getOrder_id());
                            intent.putExtra("cover_img", "" + priceCardBean.getData().getCover_img());
                            intent.putExtra("order_theme", "" + priceCardBean.getData().getOrder_theme());
                            intent.putExtra("order_no", "" + priceCardBean.getData().getOrder_no());
                            intent.putExtra("order_type", 1);
                        }
                        MyApplication.getApp().startActivity(intent);
                    } else {
                        try {
                            // Shows the server's error in a dialog; if the window cannot be added
                            // with the application context, the same message falls back to a
                            // toast.
                            new AlertDialog(MyApplication.getApp()).builder().setHasTitleMsg(priceCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        } catch (WindowManager.BadTokenException e) {
                            ToastUtil.showMessage(priceCardBean.getError().getMessage());
                        }
                    }
                } else {
                    // An HTTP error status gets a generic network toast; a transport failure below
                    // toasts only on a timeout.
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }


    /**
     * Opens the web view in a new task with CLEAR_TOP, passing the URL under "data" plus the title
     * and special flag.
     */
    public static void toWebViewActivity(String title, String URL, boolean isSpecial) {
        Intent intent = new Intent();
        intent.setClass(MyApplication.getApp(), WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", URL);
        intent.putExtra("isSpecial", isSpecial);
        intent.putExtra("title", title);
        MyApplication.getApp().startActivity(intent);
    }

    /**
     * Uses the view's tag as the URL last loaded into it and reloads only when the URL changes, so
     * rebinding with the same image does not restart the load. The tag must be a String or null,
     * or the cast throws.
     */
    public static void noTwinkle1(SimpleDraweeView imageView, String image_url) {
        if (imageView != null && image_url != null) {
            String tag = (String) imageView.getTag();
            if (tag == null || !tag.equals(image_url)) {
                ExclusiveUtils.setImageUrl(imageView, image_url, -1);
                imageView.setTag(image_url);
            }
        }
    }

    /**
     * Same tag check as noTwinkle1, loading through glideImage type 1, which shows the
     * placeholder.
     */
    public static void noTwinkle2(ImageView imageView, String image_url) {
        if (imageView != null && image_url != null) {
            String tag = (String) imageView.getTag();
            if (tag == null || !tag.equals(image_url)) {
                glideImage(MyApplication.getApp(), image_url, imageView, 1);
                imageView.setTag(image_url);
            }
        }
    }

    /**
     * Posts type 5 with the mode and plan id; loginUI passes plan id 0 for each of modes 1 to 3.
     */
    public static void refreshCart(int mode, int plan_id) {
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 5;
        eventBusBean.mode = mode;
        eventBusBean.plan_id = plan_id;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Delegates to Rutil with the given mode and source, and -1 as the last argument.
     */
    public static void toProductDetailsActivity(int mode_id, String id, int source) {
        Rutil.getInstance().toNoticeDetails(id, mode_id, source, -1);
    }

    /**
     * Starts BuyClothesDetailsActivity with the id as text and the given source; mode_id is not
     * passed on.
     */
    public static void toProductDetailsActivity2(int mode_id, String id, int source) {
        MyApplication.getApp().startActivity(new Intent(MyApplication.getApp(), BuyClothesDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("data", "" + id).putExtra("source", source));
    }

    /**
     * Same delegation with source -1.
     */
    public static void toProductDetailsActivity(int mode_id, String id) {
        Rutil.getInstance().toNoticeDetails(id, mode_id, -1, -1);
    }

    /**
     * Starts the same screen without CLEAR_TOP and with source 0.
     */
    public static void toProductDetailsActivity2(int mode_id, String id) {
        MyApplication.getApp().startActivity(new Intent(MyApplication.getApp(), BuyClothesDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", "" + id).putExtra("source", 0));
    }

    /**
     * 购物车根据尺码购买商品2
     *
     * @param mode_id
     * @param id
     * @param strings
     */
    public static void toProductDetailsActivity2(int mode_id, String id, List<String> strings, int source) {
        // Preselects a size only when exactly one given size is a known size option. Known options
        // are the non-empty option names of every sell-filter group named "尺码" from
        // MyApplication.getSellEntity, matched in that list's order. Example: options [S, M, L]
        // and strings [M, XL] match only M, so "size" is "M"; [S, M] or a duplicated [M, M] give
        // two matches and an empty size. Missing filter data raises a caught NullPointerException,
        // leaving the size empty; the screen opens anyway.
        String size_string = "";
        try {

            List<String> stringList = new ArrayList<>();
            BuyConfigsBean.DataEntityX.SellFilterEntity sellFilterEntity = MyApplication.getSellEntity();
            for (int k = 0; k < sellFilterEntity.getData().size(); k++) {
                if ("尺码".equals(sellFilterEntity.getData().get(k).getName())) {
                    for (int s = 0; s < sellFilterEntity.getData().get(k).getOptions().size(); s++) {
                        if (sellFilterEntity.getData().get(k).getOptions().get(s).getName() != null && !"".equals(sellFilterEntity.getData().get(k).getOptions().get(s).getName())) {
                            stringList.add(sellFilterEntity.getData().get(k).getOptions().get(s).getName());
                        }
                    }
                }
            }
            if (strings != null) {
                List<String> strings_copy = new ArrayList<>();
                makeLog("stringList:" + stringList.toString() + "  strings:" + strings.toString());
                for (int n = 0; n < stringList.size(); n++) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (stringList.get(n).equals(strings.get(i))) {
                            strings_copy.add(strings.get(i));
                        }
                    }
                }
                if (strings_copy.size() == 1) {
                    size_string = strings_copy.get(0);
                }
            }
        } catch (NullPointerException e) {
        }
        makeLog("size_string:" + size_string);
        MyApplication.getApp().startActivity(new Intent(MyApplication.getApp(), BuyClothesDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", "" + id).putExtra("size", size_string).putExtra("source", source));

    }

    /**
     * Same matching as the four-argument overload, but skips the lookup for a null or empty list
     * and always sends source 0.
     */
    public static void toProductDetailsActivity2(int mode_id, String id, List<String> strings) {
        String size_string = "";
        if (strings != null && strings.size() > 0) {
            try {
                List<String> stringList = new ArrayList<>();
                BuyConfigsBean.DataEntityX.SellFilterEntity sellFilterEntity = MyApplication.getSellEntity();
                for (int k = 0; k < sellFilterEntity.getData().size(); k++) {
                    if ("尺码".equals(sellFilterEntity.getData().get(k).getName())) {
                        for (int s = 0; s < sellFilterEntity.getData().get(k).getOptions().size(); s++) {
                            if (sellFilterEntity.getData().get(k).getOptions().get(s).getName() != null && !"".equals(sellFilterEntity.getData().get(k).getOptions().get(s).getName())) {
                                stringList.add(sellFilterEntity.getData().get(k).getOptions().get(s).getName());
                            }
                        }
                    }
                }
                if (strings != null) {
                    List<String> strings_copy = new ArrayList<>();
                    makeLog("stringList:" + stringList.toString() + "  strings:" + strings.toString());
                    for (int n = 0; n < stringList.size(); n++) {
                        for (int i = 0; i < strings.size(); i++) {
                            if (stringList.get(n).equals(strings.get(i))) {
                                strings_copy.add(strings.get(i));
                            }
                        }
                    }
                    if (strings_copy.size() == 1) {
                        size_string = strings_copy.get(0);
                    }
                }
            } catch (NullPointerException e) {
            }
        }
        makeLog("size_string:" + size_string);
        MyApplication.getApp().startActivity(new Intent(MyApplication.getApp(), BuyClothesDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", "" + id).putExtra("size", size_string).putExtra("source", 0));
    }


    /**
     * Scales the view to 1.5 times and back on both axes together, over 350 ms in total.
     */
    public static void toBigThenSmallAnimation(View view) {
        ObjectAnimator animatorbt = ObjectAnimator.ofFloat(view,
                "scaleY", 1.0f, 1.5f, 1.0f);
        ObjectAnimator animatorbts = ObjectAnimator.ofFloat(view,
                "scaleX", 1.0f, 1.5f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorbt).with(animatorbts);
        animSet.setDuration(350);
        animSet.start();
    }

    /**
     * 提供（相对）精确的除法运算，结果保留两位小数，四舍五入。
     */
    public static double division(double v1, double v2) {
        // Going through Double.toString keeps the decimal text the double prints as, so 0.1 stays
        // 0.1 rather than its binary expansion. Examples: 10 / 3 gives 3.33 and 2 / 3 gives 0.67;
        // a divisor of 0 makes BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Unfolds vertically from zero to full height with the pivot at the top edge, width unchanged,
     * decelerating over 300 ms.
     */
    public static Animation getScaleAnimation_see_all() {
        Animation animation = new ScaleAnimation(
                1.0f, 1.0f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);// 设置动画持续时间
        return animation;
    }

    /**
     * Reverse of the see_all animation: height collapses from full to zero towards the top edge.
     */
    public static Animation getScaleAnimation_see_little() {
        Animation animation = new ScaleAnimation(
                1.0f, 1.0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);// 设置动画持续时间
        return animation;
    }

    /**
     * Grows from 60% to full size on both axes around the view's centre over 150 ms.
     */
    public static Animation getScaleAnimation_small_to_big() {
        Animation animation = new ScaleAnimation(
                0.6f, 1.0f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(150);// 设置动画持续时间
        return animation;
    }

    /**
     * 根据件数给钱
     *
     * @param select_num
     * @return
     */
    public static int getMoney(int select_num) {
        // The first three items are free and each further item costs 30: 5 items give (5 − 3) × 30
        // = 60; 3 or fewer, including zero or negative counts, give 0.
        return select_num <= 3 ? 0 : (select_num - 3) * 30;
    }

    /**
     * Accepts "yyyy-MM-dd HH:mm" or the same with slashes and returns epoch seconds in local time;
     * a parse failure returns 0. timeString must be non-null, since replaceAll runs before the
     * try.
     */
    public static long getFormatDateByString(String timeString) {
        timeString = timeString.replaceAll("/", "-");
        makeLog("时间:" + timeString);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = format.parse(timeString);
            return date.getTime() / 1000;
        } catch (Exception e) {
            makeLog("" + e.getMessage());
            return 0;
        }
    }

    /**
     * Parses a full Chinese-format date-time and returns the first ten digits of its millisecond
     * value as text; while that value has thirteen digits, those ten are the epoch seconds. A
     * parse failure returns null.
     */
    public static String getTime(String user_time) {//可根据需要自行截取数据显示
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
        }
        return re_time;

    }

    /**
     * 日期加/
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime2(String cc_time) {
        // Formats epoch seconds and keeps only the date part with dashes turned into slashes,
        // giving yyyy/MM/dd.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sf.format(calendar.getTime());

        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        date = date.split(" ")[0].replace("-", "/");
        return date;
    }

    /**
     * 取年月日
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime12(String cc_time) {
        // Same as getStrTime2 but keeps the dashes, giving yyyy-MM-dd.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sf.format(calendar.getTime());

        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        date = date.split(" ")[0];
        return date;
    }

    /**
     * 13:21
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime3(String cc_time) {
        // Formats epoch seconds as local 24-hour HH:mm; a parse failure returns the two-space
        // initial value.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            date = sf.format(calendar.getTime());
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * yyyy-MM-dd HH:mm
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime4(String cc_time) {
        // Same input rules with full yyyy-MM-dd HH:mm output.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = sf.format(calendar.getTime());
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * 今天，昨天，或 MM月dd日
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime5(String cc_time) {
        // Compares the formatted month-day with the strings from getTodayDate and getYestoryDate
        // and substitutes the words for today or yesterday on a match.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            date = sf.format(calendar.getTime());
            if (date.equals(getTodayDate())) {
                date = "今天";
            } else if (date.equals(getYestoryDate())) {
                date = "昨天";
            }
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * 今，昨，月
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime6(String cc_time) {
        // Returns the month text, except that today and yesterday become single characters; the
        // match itself uses the month-day form.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("MM月");
            date = sf.format(calendar.getTime());
            SimpleDateFormat sf2 = new SimpleDateFormat("MM月dd日");
            String date2 = sf2.format(calendar.getTime());
            if (date2.equals(getTodayDate())) {
                date = "今";
            } else if (date2.equals(getYestoryDate())) {
                date = "昨";
            }
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }


    /**
     * 今天或昨天返回"天"，否则 dd日
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime7(String cc_time) {
        // Returns the day-of-month text, but today and yesterday both map to the same single
        // character.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("dd日");
            date = sf.format(calendar.getTime());
            SimpleDateFormat sf2 = new SimpleDateFormat("MM月dd日");
            String date2 = sf2.format(calendar.getTime());
            if (date2.equals(getTodayDate())) {
                date = "天";
            } else if (date2.equals(getYestoryDate())) {
                date = "天";
            }
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * 取，月日
     *
     * @param cc_time
     * @return
     */

    public static String getStrTime8(String cc_time) {
        // Month-day only, with no today or yesterday substitution.
        String date = "  "; // 初始化time
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.valueOf(cc_time + "000"));
            SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
            date = sf.format(calendar.getTime());
        } catch (Exception e) {
            makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * 得到昨天的月，日
     *
     * @return
     */
    @SuppressLint("WrongConstant")
    public static String getYestoryDate() {
        // Calendar.add rolls across month and year boundaries, so the day before the first of a
        // month is the last day of the previous month.
        Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
        calendar.add(Calendar.DATE, -1); // 控制日
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String yestoday = sdf.format(calendar.getTime());
        return yestoday;
    }

    /**
     * 得到今天的月日
     *
     * @return
     */
    public static String getTodayDate() {
        // Uses the same month-day pattern as the getStrTime5 to getStrTime7 comparisons, which is
        // what lets them match by string equality.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String date = sdf.format(new java.util.Date());
        return date;
    }

    /**
     * 名字转拼音
     *
     * @param name
     * @return
     */
    public static String nameToAbc(String name) {
        // 汉字转换成拼音
        CharacterParser characterParser = CharacterParser.getInstance();
        // Takes the first character of the text returned by CharacterParser.getSelling,
        // upper-cased; letters A to Z are returned as the index key and anything else, such as a
        // digit, becomes "#".
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * 关键字高亮
     */
    public static SpannableStringBuilder getHighlight(String color, String content, String... key) {
        // Colors every case-insensitive occurrence of each key. Searching resumes one character
        // after each hit, so overlapping matches are all colored: content "aaa" with key "aa"
        // colors from 0 and from 1. Empty keys are skipped, because indexOf would match an empty
        // key at every position. color must be a form Color.parseColor accepts, such as "#FF3333".
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        for (int m = 0; m < key.length; m++) {
            int index = -1;
            if (key[m].length() > 0) {
                // Both texts are upper-cased for each search, and index starts at -1 so the first
                // search begins at position 0.
                while ((index = content.toUpperCase().indexOf(key[m].toUpperCase(), index + 1)) >= 0) {
                    span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + key[m].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return span;
    }

    /**
     * The listener is stored in the static listener_e2 and read only when a button is clicked, so
     * if another showCenterDialog2 call happens before the click, the newer listener receives it.
     * The abandon-payment button reports true and continue-payment reports false.
     */
    public static void showCenterDialog2(Context context, String title, String text, ButtonClickListener2 listener) {
        listener_e2 = listener;
        new AlertDialog(context).builder().setTitle(title).setMsg(text).setNegativeButton("放弃付款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e2.onButtonClick(true);
            }
        }).setPositiveButton("继续支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener_e2.onButtonClick(false);
            }
        }).show();
    }

    public static ButtonClickListener2 listener_e2;

    /**
     * Shows a single button labelled with cancel_text that reports false, sharing listener_e with
     * the other dialogs here.
     */
    public static void showCenterDialog3(Context context, String title, String text, String ok_text, String cancel_text, ButtonClickListener listener) {
        listener_e = listener;
        new AlertDialog(context).builder().setTitle(title).setMsg(text).setPositiveButton(cancel_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e.onButtonClick(false);
            }
        }).show();
    }

    public static void showCenterDialog5(final Context context, String title, String text, String ok_text, String cancel_text, ButtonClickListener listener) {
        listener_e = listener;
    }

    /**
     * Broadcasts the item's id, type, status and number on "file_discover" through the given
     * context, then posts EventBus type 67 with no payload.
     */
    public static void sendSlideShow(Context context, int id, int type, int status, int number) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("number", number);
        intent.setAction("file_discover");
        context.sendBroadcast(intent);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 67;
        EventBusUtils.sendMsg(eventBusBean);
    }

    /**
     * Like showCenterDialog3 but built with builder_closth_num.
     */
    public static void showCenterDialog6(Context context, String title, String text, String ok_text, String cancel_text, ButtonClickListener listener) {
        listener_e = listener;
        new AlertDialog(context).builder_closth_num().setTitle(title).setMsg(text).setPositiveButton(cancel_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e.onButtonClick(false);
            }
        }).show();
    }

    /**
     * Shared by showCenterDialog3, 5, 6, 8 and showCenterDialog; whichever call ran last owns the
     * field, and every still-open dialog's buttons call that listener.
     */
    public static ButtonClickListener listener_e;

    /**
     * Non-cancelable notice whose whole text goes to builder_more_text while the message line
     * stays empty; its only button reports false.
     */
    public void showCenterDialog8(Context context, String title, String text, ButtonClickListener listener) {
        listener_e = listener;
        new AlertDialog(context).builder_more_text(text).setCancelable(false).setTitle(title).setMsg("").setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e.onButtonClick(false);
            }
        }).show();
    }

    /**
     * The ok_text button is the negative button and reports true; the cancel_text button is the
     * positive one and reports false.
     */
    public void showCenterDialog(Context context, String title, String text, String ok_text, String cancel_text, ButtonClickListener listener) {
        listener_e = listener;
        new AlertDialog(context).builder().setTitle(title).setMsg(text).setNegativeButton(ok_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e.onButtonClick(true);
            }
        }).setPositiveButton(cancel_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener_e.onButtonClick(false);
            }
        }).show();
    }

    /**
     * Constructs a MiddleDialog with the text; no reference to it is kept.
     */
    public void showCenterDialogOne(Context context, String text) {
        new MiddleDialog(context, text);
    }

    public void show_card_error(Activity context, ErrorBean errorBean) {
        new ErrorDialog(context, errorBean);
    }

    /**
     * Starts coupon selection for a result with request code 10001, so the calling activity's
     * onActivityResult must check that code.
     */
    public void toSeleteCouponActivity(Activity activity, String coupon_id, String price, int type) {
        makeLog("coupon_id:" + coupon_id + " price:" + price);
        Intent intent = new Intent(activity, SeleteCouponActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("coupon_id", coupon_id);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 10001);
    }


    /**
     * Checks whether the class name of the top activity in the most recent task contains
     * activity_name as a substring, so a short name can match several classes. Returns false when
     * either argument is null.
     */
    public boolean isTopActivity(Activity activity, String activity_name) {
        boolean flag = false;
        if (activity != null && activity_name != null) {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) returns at most the most recent task, whose topActivity is read.
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            ComponentName cn = info.topActivity;
            flag = cn.getClassName().contains(activity_name);
        }
        return flag;
    }


    /**
     * Scrolls the list on the UI thread by reflectively calling ListView's trackMotionScroll with
     * -y as both deltas; if the method cannot be found or invoked, invokeMethod returns null and
     * nothing moves. A null list is ignored.
     */
    public void scrollVertical(final ListView listView, Activity activity, final int y) {
        if (listView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parameter types are int.class so the lookup matches the primitive
                    // declaration; the boxed Integer arguments are unboxed by Method.invoke.
                    invokeMethod(listView, "trackMotionScroll", new Object[]{-y, -y}, new Class[]{int.class, int.class});
                }
            });
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * normally the main thread. After 100 ms, gaining focus toggles the soft keyboard and losing
     * it hides the keyboard for the view's window.
     */
    public static void onFocusChange(final EditText view, boolean hasFocus) {
        final boolean isFocus = hasFocus;
        // 延迟执行，等待焦点切换完成后再弹出或收起软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 100);
    }

    /**
     * Margins are in pixels, since setMargins does not convert density units; each of these
     * helpers returns a new wrap-content params object with 10 px on one side.
     */
    public static RelativeLayout.LayoutParams getLeftLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getRightLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getTopLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams getBottomLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 10);
        return layoutParams;
    }

    /**
     * Wrap-content params with all margins zero, for resetting a view's position.
     */
    public static RelativeLayout.LayoutParams getNoMarginsLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }


    /**
     * Formats an amount given in the smallest unit by inserting a point before the last two digits
     * and prefixing "¥", then removing ".00". Examples: "12345" becomes "¥123.45", "10000" becomes
     * "¥100", "50" becomes "¥0.50" and "5" becomes "¥0.05". Any "-" makes the result negative and
     * all dashes are stripped, so "-5" becomes "¥-0.05"; null gives "".
     */
    public static String fenToyuan(String pay_amount) {
        if (pay_amount == null) {
            return "";
        } else {
            String money = "";
            String symbolStr = "";
            if (pay_amount != null) {
                if (pay_amount.contains("-")) {
                    symbolStr = "-";
                    pay_amount = pay_amount.replace("-", "");
                }
                money = "" + pay_amount;
                if (money.length() > 2) {
                    String s1 = money.substring(0, money.length() - 2);
                    String s2 = money.substring(money.length() - 2);
                    // The ".00" removal runs on the formatted string, so only exact whole amounts
                    // lose their fraction; "12305" stays "¥123.05".
                    return ("¥" + symbolStr + s1 + "." + s2).replace(".00", "");
                } else if (money.length() == 2) {
                    return "¥" + symbolStr + "0." + money;
                } else if (money.length() < 2) {
                    return "¥" + symbolStr + "0.0" + money;
                } else {
                    return ".";
                }
            } else {
                return "";
            }
        }


    }

    /**
     * Same as fenToyuan but keeps the ".00", so "10000" becomes "¥100.00".
     */
    public static String fenToyuan2(String pay_amount) {
        if (pay_amount == null) {
            return "";
        } else {
            String money = "";
            String symbolStr = "";
            if (pay_amount != null) {
                if (pay_amount.contains("-")) {
                    symbolStr = "-";
                    pay_amount = pay_amount.replace("-", "");
                }
                money = "" + pay_amount;
                if (money.length() > 2) {
                    String s1 = money.substring(0, money.length() - 2);
                    String s2 = money.substring(money.length() - 2);
                    return "¥" + symbolStr + s1 + "." + s2;
                } else if (money.length() == 2) {
                    return "¥" + symbolStr + "0." + money;
                } else if (money.length() < 2) {
                    return "¥" + symbolStr + "0.0" + money;
                } else {
                    return ".";
                }
            } else {
                return "";
            }
        }


    }

    /**
     * For more than two digits the last two are dropped rather than placed after a point, so
     * "1999" becomes "¥19"; two digits or fewer still show as a decimal, "5" giving "¥0.05". There
     * is no sign handling.
     */
    public static String fenToyuan3(String pay_amount) {
        makeLog("pay_amount: " + pay_amount);
        String money = "" + pay_amount;
        if (pay_amount == null) {
            return "";
        } else if (money.length() > 2) {
            return "¥" + money.substring(0, money.length() - 2);
        } else if (money.length() == 2) {
            return "¥" + "0." + money;
        } else if (money.length() < 2) {
            return "¥" + "0.0" + money;
        } else {
            return ".";
        }
    }

    /**
     * Submits a return's express number and company id, then reports through the handler: message
     * 1 for an ok status, 0 for any other status, HTTP error or failure, plus a toast with the
     * server's error text. The map is a Hashtable, which throws NullPointerException for null
     * values, so the token and both strings must be non-null.
     */
    public static void editNumber(String order_return_id, String express_no, int express_id, final Handler handler) {
        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("order_return_id", order_return_id);
        map.put("express_no", express_no);
        map.put("express_id", express_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_returnbill(body).enqueue(new Callback<FollowBrandBean>() {
            @Override
            public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(0);
                        ContentUtil.makeToast(MyApplication.getApp(), "" + response.body().getError().getMessage());
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                handler.sendEmptyMessage(0);
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Adds the item to the wish list; only a non-ok status shows the server's message, success is
     * silent. The Hashtable again requires a non-null token and id.
     */
    public static void addWishList(String id) {
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    if (!"ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "" + response.body().getError().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (t != null) {
                    String errorMsg = t.toString();
                    if (errorMsg.contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }


    /**
     * NEW_TASK lets this start from a non-activity context; type goes in "mode" and the brand id
     * in "data".
     */
    public static void toBrandDetailsActivity(Context context, int type, int id) {
        Intent intent = new Intent(context, BrandDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mode", type);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }


}
