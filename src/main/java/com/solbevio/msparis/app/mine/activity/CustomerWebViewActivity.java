/*
 * Shows a customer notice web page for one order item and lets the user confirm an after-sale
 * request from it. onCreate reads the order ids from the intent, loads the page through setViews,
 * wires the buttons and web callbacks in setListeners, then schedules a handler message that
 * reveals the buzaitishi view after one minute. The page can reveal that view sooner, either
 * through the "Android" JavaScript bridge or by opening a link containing "bottom". On a
 * successful confirmation the screen closes and opens ToApplyAfterSaleActivity with the result as
 * JSON.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ScrollWebView;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.AafterSaleConfirmBean;

public class CustomerWebViewActivity extends BaseActivity {

    @BindView(R.id.webview_title)
    TextView webviewTitle;
    /**
     * Replaced in onCreate with GlobalConsts.Customer_notice before setViews loads it.
     */
    private String url = "";
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.webview)
    ScrollWebView webview;
    /**
     * Both ids come from intent extras, so they are null when the extra is absent, and are passed
     * unchanged to afterSaleConfirmation.
     */
    private String order_id = "";
    private String order_split_item_id = "";
    private boolean isCheck = false;
    /**
     * Checkbox image for the buzaitishi toggle, looked up by hand in onCreate rather than bound
     * with the other views.
     */
    ImageView select;
    /**
     * Held so the anonymous listeners and callbacks can use this activity as their Context.
     */
    private CustomerWebViewActivity INSTANCE;
    /**
     * Static, so one value is shared by every instance; when it is true at resume, the activity
     * finishes itself.
     */
    public static boolean isFinish = false;
    /**
     * Created after setViews has already exposed the JavaScript bridge, so a bridge call arriving
     * before this assignment meets a null handler, which the bridge catches.
     */
    Handler handler ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        INSTANCE = this;
        // Reset here so a true value left from before does not close this new screen on its first
        // onResume.
        isFinish = false;
        url = GlobalConsts.Customer_notice;
        order_id = getIntent().getStringExtra("order_id");
        order_split_item_id = getIntent().getStringExtra("order_split_item_id");
        select = (ImageView) findViewById(R.id.select);
        setViews();
        setListeners();
        // Every message reveals buzaitishi regardless of its what value; returning false also
        // passes the message on to the Handler's own handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try{
                    INSTANCE.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
                        }
                    });
                    findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
                }catch (NullPointerException npex){

                }

                return false;
            }
        });
        // Message what 1 with a delay of 60 * 1000 = 60000 ms, i.e. one minute.
        handler.sendEmptyMessageDelayed(1,60 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isFinish){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending what-1 message, both the one-minute reveal and one posted by the
        // bridge, so none touches views after destruction.
        handler.removeMessages(1);
    }

    /** 初始化数据 */
    private void setViews() {
        // Stays visible until the WebChromeClient reports progress 100.
        dialog.show();
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // Page scripts reach the bridge as window.Android; only its @JavascriptInterface methods
        // are callable.
        webview.addJavascriptInterface(new JSInterface(), "Android");//第二个参数遵守的接口名
        webview.loadUrl(url);
        Log.i("kevin",url);
    }
    private class JSInterface {
        @JavascriptInterface
        public void callAppFunction(String type){
            try{
                handler.sendEmptyMessageDelayed(1,100);
            }catch(NullPointerException npex){

            }
        }
    }

    /** 设置监听 */
    private void setListeners() {

        // Flips the stored preference, keyed by "buzaitishi_customer" plus the current token, and
        // shows the matching icon; e.g. stored false becomes true with select_a1 shown.
        findViewById(R.id.buzaitishi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TXShareFileUtil.getInstance().getBoolean("buzaitishi_customer" + MyApplication.token, false)) {
                    select.setImageResource(R.mipmap.select_a0);
                    TXShareFileUtil.getInstance().putBoolean("buzaitishi_customer" + MyApplication.token, false);
                } else {
                    select.setImageResource(R.mipmap.select_a1);
                    TXShareFileUtil.getInstance().putBoolean("buzaitishi_customer" + MyApplication.token, true);

                }
            }
        });


        findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rutil rutil = new Rutil();
                dialog.show();


                // The dialog is dismissed for both outcomes; on failure the user stays on this
                // screen.
                rutil.afterSaleConfirmation(order_id, order_split_item_id, new Rutil.SaleConfirmationCallBack() {
                    @Override
                    public void callBack(boolean isSuccess, AafterSaleConfirmBean orderAafterSaleConfirmBean) {
                        Eutil.dismiss_base(dialog);
                        if (isSuccess) {
                            finish();
                            startActivity(new Intent(CustomerWebViewActivity.this, ToApplyAfterSaleActivity.class)
                                    .putExtra("AafterSaleConfirmBean", new Gson().toJson(orderAafterSaleConfirmBean))
                            );
                        }
                    }
                });
            }
        });


        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is dismissed only at 100, so a page that never finishes leaves it
                // showing.
                if (newProgress == 100) {
                    dialog.dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                String Url = url;
                Eutil.makeLog("url:" + url);
                // For ".../product/detail/123", the text after the last "/" is "123", which is
                // passed to toDetails; returning true stops the WebView from loading the link
                // itself.
                if (Url.contains("/product/detail/")) {
                    Eutil.onEvent(INSTANCE, "BTN_SPECIAL_DETAIL_GO_DRESS_DETAIL");

                    Url = Url.substring(Url.lastIndexOf("/") + 1);
                    new Rutil().toDetails(Url, 2, -1, -1, 0);
                    return true;
                } else if (url.contains("/card/purchase")) {
                    Intent i = new Intent(INSTANCE, NewBuyCardActivity.class);
                    startActivity(i);
                    return true;
                } else if (url.contains("bottom")) {
                    findViewById(R.id.buzaitishi).setVisibility(View.VISIBLE);
                    return true;
                }
                // Any other link is loaded by the WebView itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title can be null before the page sets one, in which case the old text is
                // kept.
                if (view.getTitle() != null)
                    webviewTitle.setText(view.getTitle());
            }
        });

        /** 返回按钮 */
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
