/*
 * Starts the join screens with a plan's details packed into intent extras, and sends two order
 * requests whose asynchronous results come back through a listener or a Handler message. The
 * navigation helpers are static and launch from the application context, taking their values
 * either from explicit arguments or from a ShoppingPlansOneBean or PackageAddBean response. The
 * order helpers are instance methods reached through the lazily created singleton, and they read
 * the access token from MyApplication when the request is made. dotsUpadte selects options of a
 * filter tag from a point limit, updates the adapter and broadcasts the tag.
 */
package com.solbevio.msparis.app.homepage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PackageAddBean;
import com.solbevio.msparis.app.commom.bean.ReturnOrderBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.fulldress.adapter.TopAdapter;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.wardrobe.activity.JoinActivity;
import com.solbevio.msparis.app.wardrobe.activity.JoinChoseActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkDataHelp {

    private static NetworkDataHelp instance = null;
    private static GetUserBean bean = null;

    /**
     * Lazily creates the one shared instance; synchronized so that two threads calling at the same
     * moment cannot each create their own.
     */
    public static synchronized NetworkDataHelp getInstance() {
        if (instance == null) {
            instance = new NetworkDataHelp();
        }
        return instance;
    }



    /**
     * Opens JoinActivity from explicit plan values, with the card type fixed to
     * MyApplication.NORMAL. start_day drives both the "timedate" and the "dateText" strings, while
     * "day" is the value DateUtil.returnDay gives for start_day and end_day, converted to a
     * String.
     */
    public static void toJoinctivity(int plan_id, int dots, String time, String code, long start_day, long end_day, String codename, Context context) {
        Intent intent = new Intent(MyApplication.getApp(), JoinActivity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("dots", dots);
        intent.putExtra("time", time);
        intent.putExtra("day", (DateUtil.returnDay(start_day, end_day)) + "");
        intent.putExtra("code", code);
        intent.putExtra("codename", codename);
        intent.putExtra("timedate", DateUtil.getCurForStringBy(start_day));
        intent.putExtra("dateText", DateUtil.getCurForStringDate(start_day));
        intent.putExtra("card_type", MyApplication.NORMAL);
        // The activity is started from the application context rather than from an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context, so
        // without this flag startActivity fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApp().startActivity(intent);
    }


    /**
     * Opens JoinActivity from a plan response. Only ShoppingPlansOneBean and PackageAddBean are
     * read, and both fill the same extras from getData(). A null argument or any other type
     * returns before anything is started. Unlike the explicit overload, no "time" extra is set,
     * and "number" carries the item count.
     */
    public static void toJoinctivity(Object object) {
        if (object != null) {
            Intent intent = new Intent(MyApplication.getApp(), JoinActivity.class);
            if (object instanceof ShoppingPlansOneBean) {
                ShoppingPlansOneBean bean = (ShoppingPlansOneBean) object;
                intent.putExtra("plan_id", bean.getData().getPlan_id());
                intent.putExtra("dots", bean.getData().getCan_use_dots());
                intent.putExtra("day", (DateUtil.returnDay(bean.getData().getDelivery_date(), bean.getData().getSend_back_date())) + "");
                intent.putExtra("code", bean.getData().getDelivery_region());
                intent.putExtra("codename", bean.getData().delivery_region_name);
                intent.putExtra("timedate", DateUtil.getCurForStringBy(bean.getData().getDelivery_date()));
                intent.putExtra("dateText", DateUtil.getCurForStringDate(bean.getData().getDelivery_date()));
                intent.putExtra("number", bean.getData().getItems_count());
            } else if (object instanceof PackageAddBean) {
                PackageAddBean bean = (PackageAddBean) object;
                intent.putExtra("plan_id", bean.getData().getPlan_id());
                intent.putExtra("dots", bean.getData().getCan_use_dots());
                intent.putExtra("day", (DateUtil.returnDay(bean.getData().getDelivery_date(), bean.getData().getSend_back_date())) + "");
                intent.putExtra("code", bean.getData().getDelivery_region());
                intent.putExtra("codename", bean.getData().delivery_region_name);
                intent.putExtra("timedate", DateUtil.getCurForStringBy(bean.getData().getDelivery_date()));
                intent.putExtra("dateText", DateUtil.getCurForStringDate(bean.getData().getDelivery_date()));
                intent.putExtra("number", bean.getData().getItems_count());
            }else {
                return;
            }
            intent.putExtra("card_type", MyApplication.NORMAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getApp().startActivity(intent);
        }
    }

    /**
     * 跳转选择后跳转Join
     *
     * @param object
     */
    public static void toJoinctivity(Object object, boolean isPayResult) {
        // Uses the same mapping as the single-argument overload, but the target is
        // JoinChoseActivity and isPayResult is passed on as an extra for either bean type. Null or
        // unrecognised input again starts nothing.
        if (object != null) {
            Intent intent = new Intent(MyApplication.getApp(), JoinChoseActivity.class);
            if (object instanceof ShoppingPlansOneBean) {
                ShoppingPlansOneBean bean = (ShoppingPlansOneBean) object;
                intent.putExtra("plan_id", bean.getData().getPlan_id());
                intent.putExtra("dots", bean.getData().getCan_use_dots());
                intent.putExtra("day", (DateUtil.returnDay(bean.getData().getDelivery_date(), bean.getData().getSend_back_date())) + "");
                intent.putExtra("code", bean.getData().getDelivery_region());
                intent.putExtra("codename", bean.getData().delivery_region_name);
                intent.putExtra("timedate", DateUtil.getCurForStringBy(bean.getData().getDelivery_date()));
                intent.putExtra("dateText", DateUtil.getCurForStringDate(bean.getData().getDelivery_date()));
                intent.putExtra("number", bean.getData().getItems_count());
                intent.putExtra("isPayResult", isPayResult);
            } else if (object instanceof PackageAddBean) {
                PackageAddBean bean = (PackageAddBean) object;
                intent.putExtra("plan_id", bean.getData().getPlan_id());
                intent.putExtra("dots", bean.getData().getCan_use_dots());
                intent.putExtra("day", (DateUtil.returnDay(bean.getData().getDelivery_date(), bean.getData().getSend_back_date())) + "");
                intent.putExtra("code", bean.getData().getDelivery_region());
                intent.putExtra("codename", bean.getData().delivery_region_name);
                intent.putExtra("timedate", DateUtil.getCurForStringBy(bean.getData().getDelivery_date()));
                intent.putExtra("dateText", DateUtil.getCurForStringDate(bean.getData().getDelivery_date()));
                intent.putExtra("number", bean.getData().getItems_count());
                intent.putExtra("isPayResult", isPayResult);
            }else {
                return;
            }
            intent.putExtra("card_type", MyApplication.NORMAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getApp().startActivity(intent);
        }
    }

    /**
     * 跳转页面
     *
     * @param plan_id
     * @param dots
     * @param time
     * @param code
     * @param start_day
     * @param end_day
     * @param codename
     */
    public static void toJoinctivity(String card_type, int plan_id, int dots, String time, String code, long start_day, long end_day, String codename, Context context) {
        // Works like the first overload, except that the caller supplies the "card_type" extra
        // instead of MyApplication.NORMAL. Every other extra is built the same way from the same
        // arguments.
        Intent intent = new Intent(MyApplication.getApp(), JoinActivity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("dots", dots);
        intent.putExtra("time", time);
        intent.putExtra("day", DateUtil.returnDay(start_day, end_day) + "");
        intent.putExtra("code", code);
        intent.putExtra("codename", codename);
        intent.putExtra("timedate", DateUtil.getCurForStringBy(start_day));
        intent.putExtra("dateText", DateUtil.getCurForStringDate(start_day));
        intent.putExtra("card_type", card_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApp().startActivity(intent);
    }


    /**
     * Result of orderTesting. status is true only for an "ok" server status. bean is null after a
     * network failure or an HTTP error status.
     */
    public interface OrderCheckListener {
        void onCheck(boolean status, CheckBean bean);
    }


    /**
     * 订单检测
     *
     * @param order_id
     * @param orderCheckListener
     */
    public void orderTesting(final Activity activity, int order_id, final OrderCheckListener orderCheckListener) {
        // Sends the check request asynchronously and calls orderCheckListener exactly once per
        // request. An "ok" status gives true with the body. Any other status first shows the
        // body's error on the activity and then gives false with the body. An HTTP error status or
        // a network failure gives false with null.
        HttpServiceClient.getInstance().orderCheck(MyApplication.token, order_id).enqueue(new Callback<CheckBean>() {
            @Override
            public void onResponse(Call<CheckBean> call, Response<CheckBean> response) {
                // isSuccessful covers HTTP 2xx codes. The status is compared with "ok".equals, so
                // a null status counts as a failure instead of throwing.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    orderCheckListener.onCheck(true, response.body());
                } else if (response.isSuccessful()) {
                    new Eutil().show_card_error(activity, response.body().getError());
                    orderCheckListener.onCheck(false, response.body());
                } else {
                    orderCheckListener.onCheck(false, null);
                }
            }

            @Override
            public void onFailure(Call<CheckBean> call, Throwable t) {
                orderCheckListener.onCheck(false, null);
                // The listener has already been told about the failure. The toast appears only
                // when the throwable's text contains "timeout"; other failures stay silent.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }

            }
        });

    }

    /**
     * Posts a return-goods request as a JSON body and reports back on handler. An "ok" status
     * sends what 1 with the ReturnOrderBean. Any other status sends what 0 with the body. An HTTP
     * error status or a network failure sends what 0 with obj null, so the handler has to check
     * obj before using it.
     */
    public void creatRurnOrder(int user_address_id, String express_company, long get_bag_starttime, long get_bag_endtime, int split_order_id, final Handler handler) {
        // Hashtable throws NullPointerException on a null value, so the token and express_company
        // must be non-null, or the call fails before any request is sent.
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("user_address_id", user_address_id);
        map.put("express_company", express_company);
        map.put("get_bag_starttime", get_bag_starttime);
        map.put("get_bag_endtime", get_bag_endtime);
        map.put("split_order_id", split_order_id);
        final RequestBody creatReturnGoods = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_return(creatReturnGoods).enqueue(new Callback<ReturnOrderBean>() {
            @Override
            public void onResponse(Call<ReturnOrderBean> call, Response<ReturnOrderBean> response) {
                // A new Message has what 0 and obj null. When the HTTP status is not successful,
                // neither branch runs, and the handler still receives what 0 with no object.
                Message m = new Message();
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    m.what = 1;
                    m.obj = response.body();
                } else if (response.isSuccessful()) {
                    m.what = 0;
                    m.obj = response.body();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailure(Call<ReturnOrderBean> call, Throwable t) {
                // Sends the same what as a rejected request, but with no object attached.
                handler.sendEmptyMessage(0);

                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }

        });
    }

    /**
     * 指定额度(积点)
     */
    public void dotsUpadte(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas, TopAdapter topAdapter, int maxDots, Context context) {
        // Finds the first tag named "额度" and clears all its options. maxDots of 3 or more then
        // selects every option, while 1 or 2 selects that many from the start; for example, 2
        // selects options 0 and 1. Zero or a negative value leaves all options cleared. If no tag
        // has that name, the broadcast carries this freshly created empty TagsEntity.
        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
        for (int i = 0; i < datas.size(); i++) {
            if ("额度".equals(datas.get(i).getName())) {
                for (int b = 0; b < datas.get(i).getOptions().size(); b++) {
                    datas.get(i).getOptions().get(b).select =false;
                }
                if (maxDots >= 3) {
                    for (int o = 0; o < datas.get(i).getOptions().size(); o++) {
                        datas.get(i).getOptions().get(o).select = true;
                    }
                } else if (maxDots == 0) {
                    for (int p = 0; p < datas.get(i).getOptions().size(); p++) {
                        datas.get(i).getOptions().get(p).select = false;
                    }
                } else {
                    // Indexes options directly, so for maxDots of 1 or 2 the tag needs at least
                    // that many options.
                    for (int a = 0; a < maxDots; a++) {
                        datas.get(i).getOptions().get(a).select = true;
                    }
                }
                bean = datas.get(i);
                break;
            }
        }

        //更新数据
        topAdapter.setMaxDots(maxDots);
        topAdapter.setIs_Join_in_a_single(true);
        // Receivers registered for action "file_data" get the tag under "data", with mode_id 1 and
        // className "JoinActivity". The adapter is updated with maxDots whether or not a matching
        // tag was found.
        Intent intent = new Intent();
        intent.putExtra("value", "");
        intent.putExtra("data", bean);
        intent.putExtra("mode_id", 1);
        intent.putExtra("className","JoinActivity");
        ContentUtil.makeLog("qxr","执行");
        intent.setAction("file_data");
        context.sendBroadcast(intent);
    }

}
