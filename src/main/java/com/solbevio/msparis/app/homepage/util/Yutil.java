/*
 * Holds home-page helpers. They share two static flags and, per instance, the state of the
 * popup-ad sequence. The static methods remove invalid items from a shopping plan over HTTP and
 * then broadcast the plan id, attach pager tab strips in one of two styles, and format timestamps.
 * The cart methods fetch the cart or a plan; when the cart screen is on top, they offer a dialog
 * that sends invalid products to the wish list and then deletes those items or resets the whole
 * plan. pop_advertising loads the saved list of shown ad ids and fetches the ad list. pop_logic
 * then walks the ads by currentIndex, showing one dialog at a time and moving on only from that
 * dialog's callbacks.
 */
package com.solbevio.msparis.app.homepage.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AdvertisingBean;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.view.PagerSlidingTabStrip;
import com.solbevio.msparis.app.homepage.view.PagerSlidingTabStrip2;
import com.solbevio.msparis.app.homepage.view.adlibrary.AdManager;
import com.solbevio.msparis.app.homepage.view.adlibrary.bean.AdInfo;
import com.solbevio.msparis.app.homepage.view.adlibrary.transformer.DepthPageTransformer;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Yutil {
    /**
     * Callback for the tab strips built below. It receives only the index of the newly selected
     * page; scroll offsets and scroll-state changes are not forwarded.
     */
    public  interface  EOnPageChangeListener{
        void  onPageSelected(int position);
    }

    //主页是否显示购物车信息
    public static boolean isOnShow=false;
    //0：null；1主页;2衣柜;
    public static  int bag_tab=0;
    /**
     * Posts a JSON body with the token, the plan id and the comma-joined plan item ids, for
     * example "21,30," as built by the dialogs below. Only a successful response with status "ok"
     * triggers refresh_one_bag for the same plan. Other responses and non-timeout failures end
     * silently.
     */
    public static void delect_shoppingbag_one_item(final int plan_id, String plan_item_idS, final boolean isMain){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // The map holds only strings, so the int plan id is concatenated onto an empty string and
        // goes into the JSON as a string, such as "57".
        map.put("plan_id", "" + plan_id);
        map.put("plan_item_ids", plan_item_idS);
        // JsonUtil serializes the map, and the body is sent with a UTF-8 JSON media type.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<BaseBean> call= HttpServiceClient.getInstance().invalid_product(body1);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // isSuccessful is checked first, so the body's status is read only for 2xx
                // responses.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Yutil.refresh_one_bag(plan_id);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

                // Only failures whose text contains "timeout" show the busy toast; every other
                // failure is dropped without feedback.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Sends an app-wide broadcast with the action below and the plan id as int extra "plan_id", so
     * any receiver registered for that action learns which plan changed.
     */
    public static void refresh_one_bag(int plan_id){
        Intent intent = new Intent();
        intent.putExtra("plan_id",plan_id);
        intent.setAction("com.solbevio.msparis.Plan_id");
        MyApplication.getApp().sendBroadcast(intent);
    }

    public static void addTabIndicators2(Activity activity, LinearLayout lnTabIndicator, ViewPager vpdPager, EOnPageChangeListener eOnPageChangeListener_in){
        // If any argument is null, nothing is added.
        if (activity != null && lnTabIndicator != null && vpdPager != null) {
            // Each strip forwards page selections to the listener passed with it. It
            // must be non-null, since onPageSelected calls it without a check.
            // 初始化TAB指示
            View view = View.inflate(MyApplication.getApp(), R.layout.tab_indicators_layout2, null);
            // The strip is looked up inside the freshly inflated layout, so that layout must
            // contain a view with id tabs of this type.
            PagerSlidingTabStrip2 tabs = (PagerSlidingTabStrip2) view.findViewById(R.id.tabs);
            // The strip is bound to the pager before it is styled and added to the container.
            tabs.setViewPager(vpdPager);
            setTabsValue2(activity,tabs);
            lnTabIndicator.addView(view);
            // The listener goes on the strip rather than on the pager, and only onPageSelected is
            // passed on.
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    eOnPageChangeListener_in.onPageSelected(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


        }

    }


    /**
     * Works like addTabIndicators2, but uses the first tab layout and setTabsValue. Nothing is
     * added if the activity, container or pager is null. The listener must be non-null because
     * onPageSelected calls it without a check.
     */
    public static void addTabIndicators(Activity activity, LinearLayout lnTabIndicator, ViewPager vpdPager, EOnPageChangeListener eOnPageChangeListener_in){
        if (activity != null && lnTabIndicator != null && vpdPager != null) {
            // 初始化TAB指示
            View view = View.inflate(MyApplication.getApp(), R.layout.tab_indicators_layout, null);
            PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
            tabs.setViewPager(vpdPager);
            setTabsValue(activity,tabs);
            lnTabIndicator.addView(view);
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Calls the caller's listener directly, with no null check.
                    eOnPageChangeListener_in.onPageSelected(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


        }

    }

    /**
     * Styles the first strip variant: a 1 dp violet indicator not tied to the text, 13 sp text,
     * violet selected text, a 1 dp underline, and tabs stretched to fill the width. Sizes are
     * converted to pixels with the application's display metrics.
     */
    private static void setTabsValue(Activity activity, PagerSlidingTabStrip tabs) {
        final DisplayMetrics dm =MyApplication.getApp().getResources().getDisplayMetrics();
        // applyDimension scales dp by the screen density; for example, 1 dp on a density-3.0
        // screen gives an indicator 3 px high.
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorColorResource(R.color.violet);
        tabs.setIndicatorinFollowerTv(false);//设置居中指示

        tabs.setMsgToastPager(true);
        // The sp size is scaled by scaledDensity and truncated by the int cast; for example, 13 sp
        // at 2.75 gives 35.75, which becomes 35 px.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm));
        tabs.setSelectedTextColorResource(R.color.violet);
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setUnderlineColorResource(R.color.xian);
        tabs.setTabBackground(0);
        tabs.setShouldExpand(true);
    }

    /**
     * Styles the second strip variant: a 3 dp white indicator that follows the tab text, grey 12
     * sp text, bold selected text in font19, and no visible underline, since its height is 0.
     */
    private static void setTabsValue2(Activity activity, PagerSlidingTabStrip2 tabs) {
        final DisplayMetrics dm =MyApplication.getApp().getResources().getDisplayMetrics();
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabs.setIndicatorColorResource(R.color.white);
        // instanceof also matches subclasses of MyWardrobeActivity; only these activities get
        // fixed-width tabs.
        if(activity instanceof MyWardrobeActivity){
            tabs.setFixedWidth(true);
        }
        tabs.setIndicatorinFollowerTv(true);//设置居中指示

        tabs.setMsgToastPager(true);
        tabs.setTextColor(Color.parseColor("#888888"));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        tabs.setSelectedTextColorResource(R.color.font19);
        Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
        // A bold default typeface is passed together with the BOLD style for the selected tab.
        tabs.setTypefaceSelect(tf,Typeface.BOLD);

        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColorResource(R.color.white);
        tabs.setTabBackground(0);
        tabs.setShouldExpand(true);
    }


    /**
     * Formats epoch milliseconds as yyyy/MM/dd HH:mm:ss in the device's default time zone. For
     * example, 0 ms formats as "1970/01/01 00:00:00" when the zone is UTC. If any exception is
     * thrown, the result is two spaces.
     */
    public static String getNowStrTime(long cc_time) {
        String date="  ";
        try {
            Calendar calendar = Calendar.getInstance();
            // Converting the long to a string and back gives the same value, so the calendar holds
            // exactly cc_time.
            calendar.setTimeInMillis(Long.valueOf(""+cc_time));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
             date = sf.format(calendar.getTime());
        } catch (Exception e) {
            Eutil.makeLog(e.getMessage().toString());
        }
        return date;
    }

    /**
     * 用于首页:没有做在门口而直接进来用
     *
     * @param activity
     */
    public void isShowOutBag6(final Activity activity, int plan_id) {
        // The request sends only the token and label_location_code. isMain is fixed to false when
        // the dialog is built.
        if (!isOnShow) {
            isOnShow = true;//防止连续弹出
            HttpServiceClient.getInstance().longrent_cart(MyApplication.token, MyApplication.label_location_code).enqueue(new Callback<ShoppingPlansOneBean>() {
                @Override
                public void onResponse(Call<ShoppingPlansOneBean> call, final Response<ShoppingPlansOneBean> response) {

                    // The flag is cleared before the status is checked, so a failed status still
                    // allows the next call.
                    isOnShow = false;
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (bag_tab == 0) {
                            // The third argument picks home page (false) or wardrobe (true), and
                            // it is passed along to the delete call.
                            isShowOut666(activity, response.body(), false);//true是我的衣柜   false主页
                        }

                    }


                }

                @Override
                public void onFailure(final Call<ShoppingPlansOneBean> call, Throwable t) {
                    // Clearing the flag on failure keeps a lost request from blocking later
                    // fetches.
                    isOnShow = false;
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });

        }
    }

    /**
     * 用于首页:没有做在门口而直接进来用
     *
     * @param activity
     */
    public void isShowOutBag(final Activity activity, int plan_id, final boolean isMain) {
        // Same guard as isShowOutBag6. This one fetches the items of the given plan id, passing
        // two empty strings as the remaining arguments, and hands isMain through to the dialog.
        if (!isOnShow) {
            isOnShow = true;//防止连续弹出
            HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
                @Override
                public void onResponse(Call<ShoppingPlansOneBean> call, final Response<ShoppingPlansOneBean> response) {

                    isOnShow = false;
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        if (bag_tab == 0) {
                            // isShowOut222 reads getData without a null check, so it is reached
                            // only after the ok status above.
                            isShowOut222(activity, response.body(), isMain);
                        }

                    }


                }

                @Override
                public void onFailure(final Call<ShoppingPlansOneBean> call, Throwable t) {
                    isOnShow = false;
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });

        }
    }

    /**
     * Checks that the bean and its data are non-null. The dialog appears only when the activity
     * whose name contains ShoppingCartActivity is on top and the plan reports invalid products.
     * The positive button sends the invalid products to the wish list and then deletes their plan
     * items.
     */
    private void isShowOut666(final Activity activity, final ShoppingPlansOneBean shoppingPlansBean, boolean isMain) {
        if (shoppingPlansBean != null && shoppingPlansBean.getData() != null) {
            //判断衣袋页是否在最上层
            final Eutil kutil = new Eutil();
            boolean is_bag = kutil.isTopActivity(activity, "ShoppingCartActivity");
            if (is_bag && shoppingPlansBean.getData().have_invalid_product) {
                new AlertDialog(activity).builder().setTitle("")
                        .setMsg("检测到衣袋含有失效美衣，建议将失效美衣删除并移入心愿单")
                        .setMsgValue("失效美衣占用衣袋件数")
                        .setPositiveButton("删除并移入心愿单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                List<Integer> ids2 = new ArrayList<>();
                                // For example, items A (valid), B (product 7, item 21, invalid)
                                // and C (product 9, item 30, invalid) give ids2 = [7, 9]. The
                                // second loop then builds the item string "21,30,".
                                for (int m = 0; m < shoppingPlansBean.getData().getItems().size(); m++) {
                                    if (!shoppingPlansBean.getData().getItems().get(m).isIs_valid()) {
                                        ids2.add(shoppingPlansBean.getData().getItems().get(m).getProduct_id());

                                    }
                                }
                                // Called even when ids2 is empty; the delete request below is
                                // guarded separately.
                                Rutil.getInstance().batchCollection(ids2);

                                String ids = "";
                                for (int i = 0; i < shoppingPlansBean.getData().getItems().size(); i++) {
                                    if (!shoppingPlansBean.getData().getItems().get(i).isIs_valid()) {
                                        ids += shoppingPlansBean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                // ids stays empty when no item is invalid, so no delete request is
                                // sent in that case.
                                if (ids.length() > 0) {
                                    delect_shoppingbag_one_item(shoppingPlansBean.getData().getPlan_id(), ids, isMain);
                                }


                            }
                        }).setNegativeButton("再想想", new View.OnClickListener() {
                    // The negative button's handler does nothing.
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }

    /**
     * Checked only when the cart screen is on top. A plan that is invalid as a whole gets the
     * reset dialog. Otherwise, a plan with invalid products gets the same per-item dialog as
     * isShowOut666. Any other plan gets no dialog.
     */
    private void isShowOut222(final Activity activity, final ShoppingPlansOneBean shoppingPlansBean, boolean isMain) {
        //判断衣袋页是否在最上层
        final Eutil kutil = new Eutil();
        boolean is_bag = kutil.isTopActivity(activity, "ShoppingCartActivity");
        if (is_bag) {
            if (!shoppingPlansBean.getData().is_valid()) {
                new AlertDialog(activity).builder().setTitle("")
                        .setMsg("检测到衣袋失效，建议将失效衣袋删除，并将里面的美衣移入心愿单")
                        .setMsgValue("失效衣袋无法预定结算")
                        .setPositiveButton("删除并移入心愿单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The whole plan is invalid here, so every item's product id is
                                // collected, whatever its own validity.
                                List<Integer> ids = new ArrayList<>();
                                for (int m = 0; m < shoppingPlansBean.getData().getItems().size(); m++) {
                                    ids.add(shoppingPlansBean.getData().getItems().get(m).getProduct_id());
                                }

                                Rutil rutil = new Rutil();
                                rutil.batchCollection(ids);

                                // The map is typed Object, so plan_id goes into the JSON as
                                // whatever getPlan_id returns, not converted to a string as in
                                // delect_shoppingbag_one_item.
                                Map<String, Object> map = new HashMap<>();
                                map.put("access_token", MyApplication.token);
                                map.put("plan_id", shoppingPlansBean.getData().getPlan_id());
                                RequestBody body_reset_plans = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                                HttpServiceClient.getInstance().reset_plans(body_reset_plans).enqueue(new Callback<BaseBean>() {
                                    @Override
                                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                        if (response.isSuccessful()) {
                                            if ("ok".equals(response.body().getStatus())) {
                                                // refreshCart runs only on status "ok", and any
                                                // NullPointerException it throws is caught and
                                                // ignored.
                                                try {
                                                    Eutil.refreshCart(1, 0);
                                                } catch (NullPointerException ne) {

                                                }
                                            } else {
                                                // Concatenating with "" turns a null error message
                                                // into the text "null" rather than throwing.
                                                ContentUtil.makeToast(activity, "" + response.body().getError().getMessage());


                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseBean> call, Throwable t) {

                                        // As with the other calls, only timeout failures are
                                        // reported to the user.
                                        if (t != null && t.toString().contains("timeout")) {
                                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                        }

                                    }
                                });
                            }
                        }).setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                }).show();
            } else if (shoppingPlansBean.getData().have_invalid_product) {
                new AlertDialog(activity).builder().setTitle("")
                        .setMsg("检测到衣袋含有失效美衣，建议将失效美衣删除并移入心愿单")
                        .setMsgValue("失效美衣占用衣袋件数")
                        .setPositiveButton("删除并移入心愿单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same steps as in isShowOut666: collect the invalid products for
                                // the wish list, then join their plan item ids with trailing
                                // commas for the delete request.
                                List<Integer> ids2 = new ArrayList<>();
                                for (int m = 0; m < shoppingPlansBean.getData().getItems().size(); m++) {
                                    if (!shoppingPlansBean.getData().getItems().get(m).isIs_valid()) {
                                        ids2.add(shoppingPlansBean.getData().getItems().get(m).getProduct_id());

                                    }
                                }
                                Rutil.getInstance().batchCollection(ids2);

                                String ids = "";
                                for (int i = 0; i < shoppingPlansBean.getData().getItems().size(); i++) {
                                    if (!shoppingPlansBean.getData().getItems().get(i).isIs_valid()) {
                                        ids += shoppingPlansBean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                if (ids.length() > 0) {
                                    delect_shoppingbag_one_item(shoppingPlansBean.getData().getPlan_id(), ids, isMain);
                                }
                            }
                        }).setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }


    /**
     * Ads from the latest pop_advertising response. pop_logic and pop_show index it by
     * currentIndex.
     */
    private List<AdvertisingBean.DataBean.AdvertisingDataBean> advertisingDataBeanList;

    /**
     * Position of the ad now being considered. It is reset to 0 by pop_advertising and raised only
     * when an ad is skipped or its dialog's button is pressed.
     */
    private int currentIndex;
    /**
     * Ids of ads already handled. It is loaded from and saved back to the "advertising_ids"
     * preference as a JSON list.
     */
    private List<Integer> showIdList;
    /**
     * Maps each ad id to its frequency code from the response. If ids are duplicated, the later
     * entry wins.
     */
    private Map<Integer,Integer> frequencyMap=new  HashMap<Integer,Integer>();




    /**
     * 首页弹窗
     * status 0 关闭   1 开启
     */
    public void pop_advertising(final Activity activity) {


        // The stored JSON is parsed into a list of ints. A parse exception is swallowed, and Gson
        // returns null for an empty string, so both cases fall through to the empty list below.
        try {
            showIdList = new Gson().fromJson(TXShareFileUtil.getInstance().getString("advertising_ids", ""), new TypeToken<List<Integer>>() {
            }.getType());//已弹出的id列表
        }catch (Exception e){
        }
        if(showIdList==null){
            showIdList=new ArrayList<Integer>();
        }
        // Each call starts the sequence again at the first ad. The index lives on the instance, so
        // two calls on the same instance share it.
        currentIndex=0;


        Call<AdvertisingBean> call =HttpServiceClient.getInstance().common_advertising(MyApplication.token);
        call.enqueue(new Callback<AdvertisingBean>() {
            @Override
            public void onResponse(final Call<AdvertisingBean> call, final Response<AdvertisingBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if(response!=null&&response.body()!=null&&response.body().getData()!=null&&response.body().getData().getAdvertising_data()!=null){

                        try {
                            // The ad list comes from the body; each entry's frequency is then
                            // copied into frequencyMap.
                            advertisingDataBeanList = response.body().getData().getAdvertising_data();//弹出的广告
                            if(advertisingDataBeanList==null){
                                advertisingDataBeanList=new ArrayList<AdvertisingBean.DataBean.AdvertisingDataBean>();
                            }

                            if(frequencyMap==null){
                                frequencyMap=new HashMap<Integer, Integer>();
                            }

                            // The map is cleared so frequencies from an earlier response do not
                            // linger.
                            frequencyMap.clear();
                            for (int m=0;m<advertisingDataBeanList.size();m++){
                                frequencyMap.put(response.body().getData().getAdvertising_data().get(m).getId(),response.body().getData().getAdvertising_data().get(m).getFrequency());
                            }

                            // With an empty list, pop_logic is not called and the shown-id list is
                            // not written back.
                            if(advertisingDataBeanList.size()>0){
                                pop_logic(activity);
                            }
                        }catch (NullPointerException e){

                        }catch (IndexOutOfBoundsException e){

                        }


                    }

                }
            }

            @Override
            public void onFailure(Call<AdvertisingBean> call, Throwable t) {

                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }


            }
        });



    }


    /**
     * Handles the ad at currentIndex. Skipped ads raise the index and recurse at once. A shown ad
     * returns here, and its dialog's callback raises the index and calls pop_logic again, so
     * dialogs appear one after another. Type 2 is shown as a text dialog and type 1 as an image
     * dialog through pop_show. If the type is neither, this returns without advancing, so that run
     * shows no further ads and does not save the id list.
     */
    private void pop_logic(final Activity activity){

        // The sequence is finished. Writing the id list here persists every id collected during
        // the run.
        if(currentIndex>=advertisingDataBeanList.size()){

            TXShareFileUtil.getInstance().putString("advertising_ids", new Gson().toJson(showIdList));
            return;
        }


        int status =advertisingDataBeanList.get(currentIndex).getStatus();//继续下一个
        // Status 0 means the ad is switched off, so it is skipped.
        if(status==0){//0:关闭   1开启
            currentIndex++;
            pop_logic(activity);
            return;
        }

       int need_login=advertisingDataBeanList.get(currentIndex).getNeed_login();
        // Ads that need a login are skipped while the user is logged out.
        if(1==need_login&&!MyApplication.isLogin){//继续下一个
            currentIndex++;
            pop_logic(activity);
            return;
        }


        // The id is recorded before the ad is shown, so it is saved even if its dialog is never
        // answered.
        if(!showIdList.contains(advertisingDataBeanList.get(currentIndex).getId())){
            showIdList.add(advertisingDataBeanList.get(currentIndex).getId());//本身没有Id 添加id  并继续
        }


        if(showIdList.contains(advertisingDataBeanList.get(currentIndex).getId())){//local
            // Frequency 2 ads are shown each time the sequence reaches them, with no date check.
            if(frequencyMap.get(advertisingDataBeanList.get(currentIndex).getId())==2){//遍有id的情况
                if(2==advertisingDataBeanList.get(currentIndex).getType() ){
                    new Eutil().showCenterDialog8(activity,""+advertisingDataBeanList.get(currentIndex).getTitle(),""+advertisingDataBeanList.get(currentIndex).getContent(), new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            // Storing today's date under "pop_data" plus the id is what the
                            // frequency 3 check below compares against.
                            TXShareFileUtil.getInstance().putString("pop_data"+advertisingDataBeanList.get(currentIndex).getId(), Eutil.getTodayDate());
                            currentIndex++;
                            pop_logic(activity);
                        }
                    });
                    return;
                }else if(1==advertisingDataBeanList.get(currentIndex).getType()){

                    pop_show(activity,advertisingDataBeanList.get(currentIndex).getImage(),advertisingDataBeanList.get(currentIndex).getWidth(),advertisingDataBeanList.get(currentIndex).getHeight());
                    return;
                }

            }else if(frequencyMap.get(advertisingDataBeanList.get(currentIndex).getId())==3
                    && !Eutil.getTodayDate().equals(TXShareFileUtil.getInstance().getString("pop_data"+advertisingDataBeanList.get(currentIndex).getId(),""))){
                if(2==advertisingDataBeanList.get(currentIndex).getType() ){
                    new Eutil().showCenterDialog8(activity,""+advertisingDataBeanList.get(currentIndex).getTitle(),""+advertisingDataBeanList.get(currentIndex).getContent(), new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            TXShareFileUtil.getInstance().putString("pop_data"+advertisingDataBeanList.get(currentIndex).getId(), Eutil.getTodayDate());
                            currentIndex++;
                            pop_logic(activity);
                        }
                    });
                    return;
                }else if(1==advertisingDataBeanList.get(currentIndex).getType()){
                    pop_show(activity,advertisingDataBeanList.get(currentIndex).getImage(),advertisingDataBeanList.get(currentIndex).getWidth(),advertisingDataBeanList.get(currentIndex).getHeight());
                    return;
                }

            }else {
                // Any other frequency code, or a frequency 3 ad already shown for the current date
                // value, is skipped.
                currentIndex++;
                pop_logic(activity);
                return;
            }




        }else {//全新的   没有弹出
            // This branch shows the ad by type without checking its frequency.
            if(2==advertisingDataBeanList.get(currentIndex).getType() ){
                new Eutil().showCenterDialog8(activity,""+advertisingDataBeanList.get(currentIndex).getTitle(),""+advertisingDataBeanList.get(currentIndex).getContent(), new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {
                        TXShareFileUtil.getInstance().putString("pop_data"+advertisingDataBeanList.get(currentIndex).getId(), Eutil.getTodayDate());
                        currentIndex++;
                        pop_logic(activity);
                    }
                });
                return;
            }else if(1==advertisingDataBeanList.get(currentIndex).getType()){

                pop_show(activity,advertisingDataBeanList.get(currentIndex).getImage(),advertisingDataBeanList.get(currentIndex).getWidth(),advertisingDataBeanList.get(currentIndex).getHeight());
                return;
            }



        }

    }


    /**
     * Records today's date for the current ad before showing it. It then opens a one-image ad
     * dialog. Both the image click and the close button dismiss the dialog, raise currentIndex and
     * continue pop_logic.
     */
    private void   pop_show(final Activity activity,String img_url, int with, int height){
        TXShareFileUtil.getInstance().putString("pop_data"+advertisingDataBeanList.get(currentIndex).getId(), Eutil.getTodayDate());
        List<AdInfo> advList=new ArrayList<AdInfo>();
        AdInfo adInfo=new AdInfo();
        // "?imageslim" is appended to the image URL as given.
        adInfo.setActivityImg(img_url+"?imageslim");
        advList.add(adInfo);

        final  AdManager adManager = new AdManager(activity,advList);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advInfo) {
                // currentIndex has not moved since the dialog opened, so the event and the click
                // target refer to the ad on screen.
                Eutil.onEvent(MyApplication.getApp(), "POPUP_CLICK", "" + advertisingDataBeanList.get(currentIndex).getId());
                // The ad's load_type, value1 and value2 are handed to Eutil.selectType, with an
                // empty first argument.
                Eutil.selectType("",""+advertisingDataBeanList.get(currentIndex).getLoad_type(),advertisingDataBeanList.get(currentIndex).getValue1(),advertisingDataBeanList.get(currentIndex).getValue2());
                adManager.dismissAdDialog();
                currentIndex++;
                pop_logic(activity);
            }
        });

        adManager.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adManager.dismissAdDialog();
                currentIndex++;
                pop_logic(activity);
            }
        });
        adManager
                .setOverScreen(true)
                .setPageTransformer(new DepthPageTransformer());

        // Multiplying by 1.0f forces float division; for example, 600 and 800 give 0.75. A height
        // of 0 gives Infinity, or NaN when the width is also 0.
        adManager.setWidthPerHeight(1.0f * with / height);

        adManager.showAdDialog(-12);
        adManager.setDialogCloseable(true);
    }



}
