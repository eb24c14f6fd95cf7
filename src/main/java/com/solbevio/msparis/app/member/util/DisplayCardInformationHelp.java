/*
 * Embeds a WebView page into a caller's LinearLayout and lets that page trigger native actions
 * through a JavaScript bridge. builder inflates the view, configures the WebView and loads either
 * the lease page or the new-clothes page, with the login token and app version added to the query.
 * updata reloads only when the tab type or the token has changed. Scripts call
 * Android.getJavascriptData with a JSON message, which is parsed into a JsBean and dispatched to
 * login, in-app navigation, Alipay or WeChat payment, or WeChat sharing. pageUrl is shared between
 * the WebView client, which updates it on each page start, and the bridge, which checks it before
 * acting.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.JsBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.LoginActivity;

import java.util.HashMap;

/**
 * description: 租赁会员介绍
 */
public class DisplayCardInformationHelp {

    /**
     * Host activity. Its dialog field is the loading indicator, shown before each load and
     * dismissed when progress reaches 100.
     */
    private BaseActivity activity;
    private View view;
    public static final String KEY = "DisplayCardInformation";

    private WebView webView;
    /**
     * Page address without query parameters, set by setNowTab. It is null until the first load,
     * and updata treats that as needing a load.
     */
    private String url;
    /**
     * Token that was added to the last loaded URL. updata compares it with MyApplication.token to
     * notice a login or logout.
     */
    private String oldToken;
    // 当前页面的地址，JS 接口只为自家服务器的页面做事
    private volatile String pageUrl;
    //0:租赁
    private int type = 0;

    /**
     * The steps run in a fixed order: setId must find webView before init configures it, and
     * setNowTab needs both activity and the configured webView before it loads. The view is added
     * to layout only after loading has started.
     */
    public void builder(BaseActivity activity, LinearLayout layout,int type) {
        this.activity = activity;
        this.type = type;
        view = View.inflate(activity, R.layout.activity_display_card_information, null);
        setId();
        init();
        setNowTab();
        layout.addView(view);
    }

    public void updata(int type){
        // Reloads when any of these holds: the tab type differs, no page address has been set, no
        // token was recorded, or the current token differs from the one used last. For example,
        // after login replaces MyApplication.token, a call with the same type still reloads, so
        // the page gets the new token.
        if(this.type != type || url == null ||"".equals(url) || oldToken == null || !oldToken.equals(MyApplication.token)) {
            this.type = type;
            setNowTab();
        }
    }

    public void freeMemory(){
        if (webView != null) {
        }
    }



    private void setNowTab() {
        // Recorded before loading, so the next updata compares against the token actually sent.
        oldToken = MyApplication.token;
        // Only type 0 and type 1 pick a page. Any other type leaves url at its previous value, so
        // the first call needs one of these two.
        if(type == 0){
            url = GlobalConsts.H5APP + "lease.html";
        }else if(type == 1) {
            url = GlobalConsts.H5APP + "newclothes.html";
        }

        Eutil.show_base(activity.dialog);
        // Set before the load, so the bridge check refers to this page at once, before
        // onPageStarted reports it.
        pageUrl = url;
        // Adds query parameters, starting with '&' if the address already has a query and with '?'
        // otherwise. For example, a base of H5APP + "lease.html" with token T and version V
        // becomes lease.html?platform=app&access_token=T&version=V.
        webView.loadUrl(url + (url.contains("?")? "&" : "?") + (url.contains("platform=app")? "" :"platform=app")+ "&access_token=" + MyApplication.token + "&version=" + AndroidUtil.getVersionName(MyApplication.getApp().getApplicationContext()));
    }

    private void setId() {
        webView = (WebView) view.findViewById(R.id.webView);
    }


    private void init() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // JavaScript is needed both for the page and for the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8"); // 设置编码
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Exposes JSInterface to page scripts as window.Android, so a page calls
        // Android.getJavascriptData(json).
        webView.addJavascriptInterface(new JSInterface(), "Android");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Keeps pageUrl in step with navigation, so the bridge check follows the page now
                // loading rather than the first one.
                pageUrl = url;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog shown by setNowTab or by a payment success is closed here once
                // loading completes.
                if (newProgress == 100) {
                    // 网页加载完成
                    Eutil.dismiss_base(activity.dialog);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    // Android 定义JS接口方法
    private class JSInterface {
        /**
         * The WebView calls bridge methods on a thread other than the UI thread. That is why the
         * payment callbacks below move their WebView calls onto the UI thread with runOnUiThread.
         */
        @JavascriptInterface
        public void getJavascriptData(String arg) {
            Log.i("dev", "arg----" + arg);
            Gson gson = new Gson();
            // Gson returns null for an empty string, and the null check below then ignores the
            // message. Malformed JSON makes fromJson throw instead.
            final JsBean jsBean = gson.fromJson(arg, JsBean.class);
            // No action runs unless GlobalConsts.isOwnUrl accepts the current page address, read
            // from the volatile pageUrl that the UI thread writes.
            if(jsBean != null && GlobalConsts.isOwnUrl(pageUrl)){
                // Dispatch goes by the message type. An unknown type, or a pay message with any
                // other payMethod, does nothing.
                if("login".equals(jsBean.getType())){
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", true);
                    activity.startActivity(intent);
                }else if("intent".equals(jsBean.getType())){
                    Eutil.selectType("","" + jsBean.getLoad_type(),jsBean.getValue1(),jsBean.getValue2());
                }else if("pay".equals(jsBean.getType())){
                    if ("aliPay".equals(jsBean.getPayMethod())) {
                        // The callback receives the payment result in msg.what: 1 means success, 0
                        // means failure, and any other value is ignored.
                        PayHelp.getInstance().alipay(activity, "" + jsBean.getOrderType(), "" + jsBean.getOrderId(), new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (1 == msg.what) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only the new payment flow moves on to success_url,
                                            // with the loading dialog shown until that page
                                            // finishes. Otherwise a success leaves the page as it
                                            // is.
                                            try {
                                                // 支付成功,调转
                                                if(jsBean.isIs_new_pay()) {
                                                    Eutil.show_base(activity.dialog);
                                                    webView.loadUrl(jsBean.getSuccess_url());
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                } else if (msg.what == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The new flow shows the page's failure address,
                                                // while the old flow only shows a toast.
                                                if(jsBean.isIs_new_pay()) {
                                                    webView.loadUrl(jsBean.getFail_url());
                                                }else{
                                                    ToastUtil.showAnimErrorToast(activity, "支付失败");
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                                // Returning false means the Handler's own handleMessage also runs
                                // after this callback.
                                return false;
                            }
                        }));
                    } else if ("weixinPay".equals(jsBean.getPayMethod())) {
                        // Same result handling as the Alipay branch, with the same message codes.
                        PayHelp.getInstance().weixin_pay(activity, "" + jsBean.getOrderType(), "" + jsBean.getOrderId(), new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (1 == msg.what) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // 支付成功,调转
                                                if (jsBean.isIs_new_pay()) {
                                                    Eutil.show_base(activity.dialog);
                                                    webView.loadUrl(jsBean.getSuccess_url());
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                } else if (msg.what == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (jsBean.isIs_new_pay()) {
                                                    webView.loadUrl(jsBean.getFail_url());
                                                } else {
                                                    ToastUtil.showAnimErrorToast(activity, "支付失败");
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                                return false;
                            }
                        }));

                    }
                }else if("app_message".equals(jsBean.getType()) || "timeline".equals(jsBean.getType()) ){
                    // Sharing runs only when group_type is "1". The type then picks a chat share
                    // (Wechat) or a moments share (WechatMoments), both with the same title,
                    // image, text and link.
                    if ("1".equals(jsBean.getGroup_type())) {
                        if ("app_message".equals(jsBean.getType())) {
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                            shareParams.setTitle(jsBean.getTitle());  //分享的标题
                            shareParams.setImageUrl(jsBean.getImgUrl());
                            shareParams.setText(jsBean.getDesc());  //自定义的文本
                            shareParams.setUrl(jsBean.getLink());
                            Platform wxhy = ShareSDK.getPlatform(Wechat.NAME);
                            // Each result only shows a toast, and the page is not told the
                            // outcome.
                            wxhy.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ContentUtil.makeToast(activity, "分享成功");

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ContentUtil.makeToast(activity, "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ContentUtil.makeToast(activity, "分享取消");
                                }
                            });
                            // 执行图文分享
                            wxhy.share(shareParams);
                        } else if ("timeline".equals(jsBean.getType())) {
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);
                            shareParams.setTitle(jsBean.getTitle());  //分享的标题
                            shareParams.setImageUrl(jsBean.getImgUrl());
                            shareParams.setText(jsBean.getDesc());  //自定义的文本
                            shareParams.setUrl(jsBean.getLink());
                            Platform wxpyq = ShareSDK.getPlatform(WechatMoments.NAME);
                            wxpyq.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ContentUtil.makeToast(activity, "分享成功");

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ContentUtil.makeToast(activity, "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ContentUtil.makeToast(activity, "分享取消");
                                }
                            });
                            // 执行图文分享
                            wxpyq.share(shareParams);
                        }
                    }
                }
            }
        }
    }
}
