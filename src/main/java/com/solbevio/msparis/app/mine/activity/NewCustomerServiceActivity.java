package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.JsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.QiYuUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class NewCustomerServiceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.service_layout)
    RelativeLayout serviceLayout;
    Activity INSTANCE;
    UnreadCountChangeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_service);
        ButterKnife.bind(this);
        INSTANCE = this;

        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (count > 0 && textNum != null) {
                    textNum.setText(count + "");
                    textNum.setVisibility(View.VISIBLE);
                } else {
                    textNum.setVisibility(View.GONE);
                }
            }
        };
        dialog.show();
        Unicorn.addUnreadCountChangeListener(listener, true);
        setViews();
        setListeners();

    }

    @BindView(R.id.webView)
    WebView webview;
    public String mosaicUrl = GlobalConsts.H5APP + "help.html?type=1&platform=app";
    public Bitmap bm;
    Intent intent = new Intent();


    /**
     * 设置控件
     */
    private void setViews() {
        // 设置WebView的属性，此时可以去执行JavaScript脚本
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 启用 JavaScript
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 自动加载图片
        webSettings.setBlockNetworkImage(false);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setVerticalScrollBarEnabled(true);
        // 图片自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        WebView.setWebContentsDebuggingEnabled(true);
        webview.addJavascriptInterface(new JSInterface(), "Android");
        dialog.show();
        webview.loadUrl(mosaicUrl);
    }

    private void setListeners() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    dialog.dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    /**
     * 接收js传过来的数据
     */
    private class JSInterface {

        @JavascriptInterface
        public void getJavascriptData(String arg) {
            Log.i("alex", "arg----" + arg);
            Gson gson = new Gson();
            JsBean bean = gson.fromJson(arg, JsBean.class);
        }

        @JavascriptInterface
        public void callAppFunction(String closeWebView) {
            Eutil.makeLog("closeWebView");
            try {
                NewCustomerServiceActivity.this.finish();
            } catch (Exception e) {
            }
        }

    }


    @OnClick({R.id.left_layout, R.id.title_right, R.id.service_layout2, R.id.service_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                onBackPressed();
                break;
            case R.id.title_right:
                if (!AccountUtil.showLoginView(this)) {
                    intent.setClass(INSTANCE, FeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.service_layout2://拨打客服电话
                ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
                new AlertDialog(INSTANCE).builder().setHasTitleMsg(configEntity.getConfigs().getService_tel()).setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermission(2, Manifest.permission.CALL_PHONE,
                                        new Runnable() {
                                            @Override
                                            public void run() {

                                                callPhone();

                                            }
                                        }, new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showAnimToast("您已拒绝示例应用获取权限");
                                            }
                                        });
                            }
                        }).show();
                break;
            case R.id.service_layout:
                ProductDetail productDetail = new ProductDetail.Builder().create();
                QiYuUtil.StartQiYu(INSTANCE, productDetail);
                break;
        }
    }

    /**
     * 打电话
     */
    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        if (ActivityCompat.checkSelfPermission(INSTANCE, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + configEntity.getConfigs().getService_tel());
            intent.setData(data);
            startActivity(intent);
        }
    }

}
