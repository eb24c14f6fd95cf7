/*
 * Hosts the app's five main tabs in one container, keeping one fragment visible and the others
 * hidden. onTabSelected builds a fragment transaction for each switch: it hides every fragment
 * created so far, then adds the chosen one the first time or shows it again later, and records the
 * choice in currentPosition. At startup the activity requests a version check, whose reply comes
 * back through requestDataOk. When DCS is enabled it also fetches DCS settings on a background
 * thread, sets up the Umeng updater, and may schedule a comment dialog. Tabs also change when
 * handler messages (handleMessage) or EventBus events (onEventMainThread) arrive.
 */
package com.solbevio.msparis.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.DcsConfigBean;
import com.solbevio.msparis.bean.VerisonBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.customer.CommentDialog;
import com.solbevio.msparis.customer.MyTabWidget;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetNewVersionFactory;
import com.solbevio.msparis.fragment.CategoryFragment;
import com.solbevio.msparis.fragment.MyCollectFragment;
import com.solbevio.msparis.fragment.NewHomeFragment;
import com.solbevio.msparis.fragment.PersonalCentreFragment;
import com.solbevio.msparis.fragment.ShoppingCarFragment;
import com.solbevio.msparis.handler.GetVersionHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主界面相关跳转
 */
public class MainTabsActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {
    private MyTabWidget tabWidget;
    /**
     * Index of the visible tab. onTabSelected sets it at its end, onSaveInstanceState saves it
     * under "index", and onRestoreInstanceState reads it back.
     */
    private int currentPosition = 0;
    /**
     * Each tab fragment is created the first time its tab is picked and then kept for reuse.
     * Fields still null have never been added to the container.
     */
    private NewHomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private MyCollectFragment favoriteFragment;
    private ShoppingCarFragment shoppingCarFragment;
    private PersonalCentreFragment personalCentreFragment;
    private FragmentManager fragmentManager;
    /**
     * Each onTabSelected call replaces this with a new transaction and commits it, so it only
     * refers to the latest tab switch.
     */
    private FragmentTransaction transaction;
    private LinearLayout lyRedPoint;
    private ImageView imgRedPoint;
    /**
     * Tab indices are the positions passed to onTabSelected and setTabsDisplay. Note that the cart
     * is 2 and favorites is 3, which differs from the order of these fields.
     */
    private final int TAB_HOME = 0;
    private final int TAB_CATEGORY = 1;
    private final int TAB_FAV = 3;
    private final int TAB_SHOPPING_CAR = 2;
    private final int TAB_PERSONAL_CENTER = 4;
    /**
     * Request code used when LoginActivity is opened from a tab that needs a stored token.
     * onActivityResult only passes it to super.
     */
    private final int REUEST_CODE_LOGIN = 1001;
    private CommentDialog commentDialog;
    /**
     * A new bean is put here before each statistics report, so the field holds only the last event
     * sent.
     */
    private DcsBean dcsBean;

    @Override
    public void onClick(View v) {
    }

    /**
     * MobclickAgent.onResume here and MobclickAgent.onPause in onPause mark when the page session
     * starts and ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Runs each time the stopped activity comes back. It reports a device_enterForeground
     * statistics event before calling super.
     */
    @Override
    protected void onRestart() {
        dcsBean = new DcsBean();
        dcsBean.mid = "device";
        dcsBean.uiid = "system";
        dcsBean.msgid = "device_enterForeground";
        dcsBean.msgval = "";
        DataStatisticsUtils.returnData(dcsBean, this);

        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Uses exit behaviour for the back key, inflates the tab layout, and starts the version
     * request. Its reply arrives in requestDataOk with request type 1004.
     */
    @Override
    public void setContentView() {
        setBackType(BACK_TYPE_EXIT);
        setContentView(R.layout.activity_main_tabs);
        getNewVersion();
    }

    @Override
    public void initData() {
    }

    /**
     * Uses OkHttp to send a GET to DCS_CONFIGURL. The call runs on a new thread because execute()
     * blocks until the reply arrives. A parsed reply overwrites four static fields in Constants.
     */
    private void getRequest() {
        final OkHttpClient client = new OkHttpClient();

        final Request request = new Request.Builder()
                .get()
                .tag(this)
                .url(Constants.DCS_CONFIGURL)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    // A non-2xx reply or a body that is not the config's JSON ends in the handler
                    // below, which only prints it, so the DCS settings in Constants keep their
                    // previous values.
                    if (!response.isSuccessful())
                        throw new IOException("Unexpected code " + response);
                    String result = response.body().string();
                    // An empty body skips parsing, so Constants keeps its current values.
                    if (result.length() > 0) {
                        Gson gson = new Gson();
                        DcsConfigBean dcsConfigBean = gson.fromJson(result, DcsConfigBean.class);
                        Constants.DCSSIZE = dcsConfigBean.pushThreshold;
                        Constants.DCSSTIME = dcsConfigBean.pushInterval;
                        Constants.sampleRate = dcsConfigBean.sampleRate;
                        Constants.DCSMAX = dcsConfigBean.pushMaxThreshold;
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The DCS broadcast and config fetch happen only when Constants.ISDCS is true. After that, the
     * method wires up the tab widget, shows the tab at currentPosition, sets up Umeng updates, and
     * prepares the comment dialog.
     */
    @Override
    public void initView() {
        if (Constants.ISDCS) {
            Intent intent = new Intent();
            intent.setAction("com.solbevio.msparis.utils.DCSBroadcastReceiver");
            sendBroadcast(intent);
            getRequest();
        }
        lyRedPoint = (LinearLayout) findViewById(R.id.lyRedPoint);
        imgRedPoint = (ImageView) findViewById(R.id.imgRedPoint);
        fragmentManager = getSupportFragmentManager();
        tabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
        if (tabWidget != null) {
            tabWidget.setOnTabSelectedListener(this);
        }
        // Every tab switch in this class follows the same pair of calls: first the fragment
        // transaction, then the widget's selected state for the same index.
        onTabSelected(currentPosition);
        tabWidget.setTabsDisplay(this, currentPosition);
        // Update checks run only on Wi-Fi and show their popup automatically. The listener acts
        // only on status 3, which shows a timeout toast; other statuses do nothing here.
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStauts, UpdateResponse updateInfo) {
                switch (updateStauts) {
                    case 3: // time out

                        ToastUtil.showMessage("加载超时，请重新下载");
                        break;
                }
            }
        });
        UmengUpdateAgent.update(mContext);

        // The dialog is created here but shown only through handler message 3. A touch outside it
        // does not close it.
        commentDialog = new CommentDialog(this, R.style.alert_dialog);
        commentDialog.setCanceledOnTouchOutside(false);

        // Needs a stored start_nub greater than 3 and is_comment still false. Example: start_nub
        // of 3 never reaches the time check.
        if (TXShareFileUtil.getInstance().getInt("start_nub", 0) > 3 && TXShareFileUtil.getInstance().getBoolean("is_comment", false) == false) {
            // show the comment dialog at most once every 7 days
            long last_date = new Date().getTime();
            long old_date = TXShareFileUtil.getInstance().getLong("comment_dialog_show_date", 0);
            // Elapsed time is counted in whole hours against 168. Example: 167.9 hours gives 167,
            // so nothing happens. If no date was ever stored, old_date is 0 and the dialog is due.
            // The new date is saved first, and message 3 fires after 1000 ms.
            if ((last_date - old_date) / (1000 * 60 * 60) >= (24 * 7)) {
                TXShareFileUtil.getInstance().putLong("comment_dialog_show_date", new Date().getTime());
                mMainHandler.sendEmptyMessageDelayed(3, 1000);
            }
        }
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Message codes: 0 returns to the home tab, sent 100 ms after a login screen opens. 1 posts
     * goto_occasion after change_tab. 2 posts open_orderlist after goto_orderlist. 3 shows the
     * comment dialog. Returning false leaves the message unclaimed for the caller.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                currentPosition = TAB_HOME;
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
                break;
            case 1:
                EventBus.getDefault().post("goto_occasion");
                break;
            case 2:
                EventBus.getDefault().post("open_orderlist");
                break;
            case 3:
                commentDialog.show();
                break;
        }
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        // Only 1004 is handled, the type given to GetVersionHandler in getNewVersion. Other
        // request types and replies whose success is not 1 are ignored.
        if (httpResponseEvent.requestType == 1004) {
            final VerisonBean verisonBean = (VerisonBean) evt;
            if (verisonBean.success == 1) {
                if (verisonBean.data.need_update) {
                    // The download URL is stored whenever an update is needed, even if the dialog
                    // is held back below.
                    TXShareFileUtil.getInstance().putString("version_url", verisonBean.data.download_url);
                    long newDate = new Date().getTime();
                    long oldRefreshDate = TXShareFileUtil.getInstance().getLong("refresh_date", 0);
                    // Hours since the dialog was last shown, rounded down. Example: a refresh_date
                    // 30 hours ago gives 30, which passes the check. 23.5 hours gives 23, which
                    // passes only if the version name changed.
                    long refresh_hour = (newDate - oldRefreshDate) / (1000 * 60 * 60);
                    String version_name = TXShareFileUtil.getInstance().getString("version_name", "");
                    // A version string different from the stored one shows the dialog right away,
                    // whatever the time. The new refresh date and version name are saved before it
                    // appears.
                    if ((refresh_hour >= 24) || (!verisonBean.data.version.equals(version_name))) {
                        TXShareFileUtil.getInstance().putLong("refresh_date", new Date().getTime());
                        TXShareFileUtil.getInstance().putString("version_name", verisonBean.data.version);
                        final AlertDialog builder = new AlertDialog(this, R.style.alert_dialog);
                        builder.setMode(0);
                        // show() runs first, then the title, divider and message views are
                        // adjusted on the displayed dialog. The message is set to left-aligned on
                        // a white background.
                        builder.show();
                        builder.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                        builder.findViewById(R.id.line).setVisibility(View.VISIBLE);
                        builder.findViewById(R.id.tv_message).setBackgroundColor(Color.WHITE);
                        ((TextView) builder.findViewById(R.id.tv_message)).setGravity(Gravity.LEFT);
                        builder.setMessage(verisonBean.data.description);
                        builder.setTitle(verisonBean.data.title);
                        builder.setAlertDialogListener("下次再说", "立即更新", new AlertDialog.DialogInterface() {
                            @Override
                            public void OnOkClickListener() {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(verisonBean.data.download_url);
                                intent.setData(content_url);
                                MainTabsActivity.this.startActivity(intent);
                            }

                            @Override
                            public void OnCancelClickListener() {

                            }
                        });
                    }
                } else {
                    // Cleared when no update is needed, so a URL stored by an earlier check does
                    // not linger.
                    TXShareFileUtil.getInstance().putString("version_url", "");
                }
            }
        }
    }


    /**
     * The factory builds both the query URL and the request parameters. Request type 1004 on the
     * handler is how requestDataOk identifies this reply.
     */
    public void getNewVersion() {
        GetNewVersionFactory getNewVersionFactory = new GetNewVersionFactory();
        String urlWithQueryString = getNewVersionFactory.getUrlWithQueryString(Constants.URL_UPDATE_VERSION);
        RestManager.requestRemoteDataByGet(mContext, urlWithQueryString, getNewVersionFactory.create(),
                new GetVersionHandler(1004));
    }

    /**
     * No background-thread messages are handled here.
     */
    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    /**
     * Hides all existing fragments, then the case for the index reports the tab click to
     * DataStatisticsUtils and MobclickAgent and adds or shows that tab's fragment. An index
     * matching no case still updates currentPosition, leaving every fragment hidden.
     * commitAllowingStateLoss lets a switch run after the state was saved, for example from an
     * event, without throwing.
     */
    @Override
    public void onTabSelected(int index) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case TAB_HOME:
                dcsBean = new DcsBean();
                dcsBean.mid = "mainTabBar";
                dcsBean.uiid = "mainTabBar";
                dcsBean.msgid = "mainTabBar_home";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                MobclickAgent.onEvent(mContext, "homeBtnClick");

                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                    transaction.add(R.id.realtabcontent, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                // The home, category, cart and personal tabs all set isShow and isShowCar to 1 and
                // post integer event 11. The favorites tab does neither.
                TXShareFileUtil.getInstance().putInt("isShow", 1);
                TXShareFileUtil.getInstance().putInt("isShowCar", 1);
                EventBus.getDefault().post(11);
                break;
            case TAB_CATEGORY:
                dcsBean = new DcsBean();
                dcsBean.mid = "mainTabBar";
                dcsBean.uiid = "mainTabBar";
                dcsBean.msgid = "mainTabBar_category";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                MobclickAgent.onEvent(mContext, "categoryBtnClick");

                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.realtabcontent, categoryFragment);
                } else {
                    transaction.show(categoryFragment);
                }
                TXShareFileUtil.getInstance().putInt("isShow", 1);
                TXShareFileUtil.getInstance().putInt("isShowCar", 1);
                EventBus.getDefault().post(11);
                break;
            case TAB_SHOPPING_CAR:
                dcsBean = new DcsBean();
                dcsBean.mid = "mainTabBar";
                dcsBean.uiid = "mainTabBar";
                dcsBean.msgid = "mainTabBar_favorite";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                MobclickAgent.onEvent(mContext, "cartBtnClick");
                // With no stored access_rtoken, LoginActivity opens and message 0 switches back to
                // home 100 ms later. The cart fragment is still added or shown in this transaction
                // before that switch hides it.
                if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                    startActivityForResult(
                            new Intent(MainTabsActivity.this, LoginActivity.class),
                            REUEST_CODE_LOGIN);
                    mMainHandler.sendEmptyMessageDelayed(0, 100);
                }
                if (shoppingCarFragment == null) {
                    shoppingCarFragment = new ShoppingCarFragment();
                    transaction.add(R.id.realtabcontent, shoppingCarFragment);
                } else {
                    transaction.show(shoppingCarFragment);
                }
                TXShareFileUtil.getInstance().putInt("isShow", 1);
                TXShareFileUtil.getInstance().putInt("isShowCar", 1);
                EventBus.getDefault().post(11);
                break;
            case TAB_FAV:
                dcsBean = new DcsBean();
                dcsBean.mid = "mainTabBar";
                dcsBean.uiid = "mainTabBar";
                dcsBean.msgid = "mainTabBar_cart";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                MobclickAgent.onEvent(mContext, "favBtnClick");

                // Same login guard as the cart tab: no token opens LoginActivity, then message 0
                // returns to home.
                if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                    startActivityForResult(
                            new Intent(MainTabsActivity.this, LoginActivity.class),
                            REUEST_CODE_LOGIN);
                    mMainHandler.sendEmptyMessageDelayed(0, 100);
                }
                if (favoriteFragment == null) {
                    favoriteFragment = new MyCollectFragment();
                    transaction.add(R.id.realtabcontent, favoriteFragment);
                } else {
                    transaction.show(favoriteFragment);
                }
                // Choosing favorites hides the red-point layout and stores false under
                // fav_tab_redpoint.
                lyRedPoint.setVisibility(View.GONE);
                TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", false);
                break;
            case TAB_PERSONAL_CENTER:
                dcsBean = new DcsBean();
                dcsBean.mid = "mainTabBar";
                dcsBean.uiid = "mainTabBar";
                dcsBean.msgid = "mainTabBar_userCenter";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                MobclickAgent.onEvent(mContext, "userBtnClick");
                // Same login guard as the cart and favorites tabs.
                if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                    startActivityForResult(
                            new Intent(MainTabsActivity.this, LoginActivity.class),
                            REUEST_CODE_LOGIN);
                    mMainHandler.sendEmptyMessageDelayed(0, 100);
                }
                if (personalCentreFragment == null) {
                    personalCentreFragment = new PersonalCentreFragment();
                    transaction.add(R.id.realtabcontent, personalCentreFragment);
                } else {
                    transaction.show(personalCentreFragment);
                }
                TXShareFileUtil.getInstance().putInt("isShow", 1);
                TXShareFileUtil.getInstance().putInt("isShowCar", 1);
                EventBus.getDefault().post(11);
                break;
        }
        // Set before the commit and whether or not a case matched, so handlers and saved state see
        // the requested index.
        currentPosition = index;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only passes to super. The return to home after a login prompt comes from message 0, whatever
     * the login result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides each fragment created so far. A null field means that tab was never added, so there is
     * nothing to hide.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (favoriteFragment != null) {
            fragmentTransaction.hide(favoriteFragment);
        }
        if (shoppingCarFragment != null) {
            fragmentTransaction.hide(shoppingCarFragment);
        }
        if (personalCentreFragment != null) {
            fragmentTransaction.hide(personalCentreFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is put in the bundle. Fragments are recreated lazily by
        // onTabSelected.
        outState.putInt("index", currentPosition);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0, the home tab, when "index" is absent.
        currentPosition = savedInstanceState.getInt("index");
    }

    /**
     * Integer 30 re-reads the stored home tab position. "change_tab" switches to category and
     * queues message 1 after 100 ms. "goto_orderlist" switches to the personal centre and queues
     * message 2. Every event also goes to super first.
     */
    @SuppressLint("NewApi")
    public void onEventMainThread(Object evt) {
        super.onEventMainThread(evt);
        if (evt instanceof Integer) {
            int tabWidgetPositon = (Integer) evt;
            if (tabWidgetPositon == 30) {
                changeTabWidgetPosition();
            }
        } else if (evt instanceof String) {
            String stringEvent = (String) evt;
            if (stringEvent.equals("change_tab")) {
                currentPosition = TAB_CATEGORY;
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
                mMainHandler.sendEmptyMessageDelayed(1, 100);
            } else if (stringEvent.equals("goto_orderlist")) {
                currentPosition = TAB_PERSONAL_CENTER;
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
                // Sent without delay, but it still passes through the handler queue, so
                // open_orderlist is posted after this tab switch finishes.
                mMainHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Reads homeTabPosition (default 0) and selects that tab. Values 0 to 4 each match one branch.
     * Any other value changes currentPosition without switching a fragment or the widget. The
     * favorites branch also clears the red point after switching.
     */
    private void changeTabWidgetPosition() {

        if (!TextUtils.isEmpty(String.valueOf(TXShareFileUtil.getInstance().getInt("homeTabPosition", 0)))) {
            currentPosition = TXShareFileUtil.getInstance().getInt("homeTabPosition", 0);
            if (TXShareFileUtil.getInstance().getInt("homeTabPosition", 0) == TAB_HOME) {
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
            } else if (TXShareFileUtil.getInstance().getInt("homeTabPosition", 0) == TAB_CATEGORY) {
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
            } else if (TXShareFileUtil.getInstance().getInt("homeTabPosition", 0) == TAB_FAV) {
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
                lyRedPoint.setVisibility(View.GONE);
                TXShareFileUtil.getInstance().putBoolean("fav_tab_redpoint", false);
            } else if (TXShareFileUtil.getInstance().getInt("homeTabPosition", 0) == TAB_SHOPPING_CAR) {
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
            } else if (TXShareFileUtil.getInstance().getInt("homeTabPosition", 0) == TAB_PERSONAL_CENTER) {
                onTabSelected(currentPosition);
                tabWidget.setTabsDisplay(this, currentPosition);
            }
        }
    }

}
