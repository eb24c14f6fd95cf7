/*
 * Hosts a web page whose address arrives in the "data" intent extra, adding platform, version and
 * an access token that tokenFor gives only to URLs GlobalConsts.isOwnUrl accepts. The
 * WebViewClient sends certain link patterns to native screens, app downloads or external schemes.
 * The WebChromeClient drives titles, the progress dialog and file uploads through take() and
 * onActivityResult. A JavaScript bridge named Android accepts JSON commands for login, refresh,
 * navigation, closing, title visibility, payment and WeChat sharing, and acts only while pageUrl
 * is an own URL. The isRefrsh flag ties the login command to a reload in onResume, and handler_ui
 * carries bridge requests onto the main thread.
 */
package com.solbevio.msparis.app.commom.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.JsBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DownLoadDialog;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.LoginActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesDetailsActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 运营活动界面
 *
 * @ClassName: WebViewActivity
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Bound by ButterKnife in onCreate and set to null in onDestroy after destroy(), which is why
     * onResume and onPause check it for null before use.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * webviewTitle sits inside webViewRl and is shown for titles longer than 16 characters;
     * webviewTitle2 is shown for shorter ones, so exactly one of the two is visible once a title
     * arrives.
     */
    @BindView(R.id.webview_title)
    TextView webviewTitle;
    @BindView(R.id.webview_title2)
    TextView webviewTitle2;
    @BindView(R.id.webViewRl)
    RelativeLayout webViewRl;
    /**
     * Bound to the view with id R.id.webView, which is a different id from the WebView's
     * R.id.webview; clicking it steps back through the WebView history and finishes the activity
     * when there is none.
     */
    @BindView(R.id.webView)
    View backBtn;
    /**
     * Shown by handler message 1 and hidden by message 0; onKeyDown reads its visibility to decide
     * whether the back key goes to the page's own script or to the WebView history.
     */
    @BindView(R.id.title_layout)
    View title_layout;
    /**
     * Set by the bridge's "login" command or by "isRefresh" with value "1"; onResume consumes it
     * to reload the page once with the new token, then clears it.
     */
    private boolean isRefrsh;
    /**
     * Always the same object as this; anonymous classes use it as the Context for intents, dialogs
     * and payment calls.
     */
    private WebViewActivity INSTANCE;
    /**
     * Created only when the "data" extra is present. Messages: 1 shows the title bar, 0 hides it,
     * 4 finishes the activity, 5 asks the page to go back. Because it is built on the main thread,
     * bridge calls can touch views through it.
     */
    Handler handler_ui;
    // 首页 的 url;
    private String url;
    /**
     * Always rebuilt from url plus the query parameters rather than edited in place, so each build
     * reflects the current token.
     */
    private String mosaicUrl; // 拼接以后的url
    /**
     * Written on the main thread by setViews and onPageStarted and read by the bridge, which may
     * run on another thread; volatile makes the newest page address visible to that read.
     */
    private volatile String pageUrl; // 当前页面的url，JS 接口只为自家服务器的页面做事
    /**
     * Single-Uri upload callback that the openFileChooser overloads use; cleared after each
     * delivery so it is answered only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array upload callback from onShowFileChooser; when both callbacks are pending,
     * onActivityResult answers this one.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the chooser that take() starts; onActivityResult ignores results with any
     * other code.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * File Uri the camera apps are told to write to; returned to the page when the chooser result
     * carries no data, as happens after a camera capture.
     */
    private Uri imageUri;
    /**
     * Bitmap loaded by Glide for image sharing; onDestroy recycles it.
     */
    public Bitmap bm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView so the @BindView fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        INSTANCE = this;
        isRefrsh = false;
        // Registers this screen with the app-wide AppManager.
        AppManager.getAppManager().addActivity(INSTANCE);

        // Everything that loads content is inside this check, so without the extra the screen
        // shows an empty WebView and handler_ui stays null.
        if (getIntent().getStringExtra("data") != null) {
            url = getIntent().getStringExtra("data");
            // The callback runs on the main thread because the Handler is created here in
            // onCreate, which lets bridge calls from other threads change views and finish safely.
            handler_ui = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // 显示标题
                    if (1 == msg.what) {
                        // The try blocks swallow a NullPointerException if title_layout is not
                        // bound.
                        try {
                            title_layout.setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {
                        }
                    }
                    // 隐藏标题
                    else if (msg.what == 0) {
                        try {
                            title_layout.setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                        }
                    }
                    // 关闭当前界面，
                    else if (4 == msg.what) {
                        finish();
                    }
                    // 通知网页执行回退
                    else if (5 == msg.what) {
                        // Calls the page's callJsFunction('back') so the page can run its own back
                        // logic instead of the WebView history.
                        webview.loadUrl("javascript:callJsFunction('back')");
                    }

                    // Returning false also lets the Handler's own handleMessage run, which does
                    // nothing for a Handler built this way.
                    return false;
                }
            });

            // 如果拼接的url 包含=app 不再拼接 platform。防止重复，添加version,区分版本；access_token 只拼给自家服务器的页面
            mosaicUrl = url + (url.contains("?") ? "&" : "?")
                    + (url.contains("=app") ? "" : "platform=app") + "" + "&access_token=" + tokenFor(url)
                    + "&version=" + AndroidUtil.getVersionName(MyApplication.getApp().getApplicationContext());
            Eutil.makeLog("mosaicUrl:" + mosaicUrl);
            // setViews applies the settings, registers the bridge and starts loading mosaicUrl;
            // setListeners then installs the clients on the same main-thread pass.
            setViews();
            setListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webview) {
            // Resumes the WebView's timers and scripts that onPause paused.
            webview.onResume();
        }
        if (url != null && !"".equals(url)) {
            // Rebuilt on every resume so a token obtained on the login screen is used. This check
            // looks for "platform=app", while onCreate looks for "=app".
            mosaicUrl = url + (url.contains("?") ? "&" : "?")
                    + (url.contains("platform=app") ? "" : "platform=app") + "" + "&access_token=" + tokenFor(url)
                    + "&version=" + AndroidUtil.getVersionName(MyApplication.getApp().getApplicationContext());
            Eutil.makeLog("mosaicUrl:" + mosaicUrl);

            // Reloads only after a login or "isRefresh" request and only when the token is
            // non-empty. The flag is cleared before loading, so later resumes do not reload. The
            // first onResume after onCreate finds the flag false and does not load twice.
            if (isRefrsh && !"".equals(MyApplication.token)) {
                isRefrsh = false;
                dialog.show();
                webview.loadUrl(mosaicUrl);
            }
        }
    }

    // 设置 webview
    private void setViews() {
        // Configures the engine before the first load; settings changed after loadUrl may not
        // apply to that page.
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放工具显示
        webSettings.setDisplayZoomControls(false);
        // 解决图片不显示
        webSettings.setBlockNetworkImage(false);
        // Lets scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // Wide viewport and overview mode together fit the page's width to the screen.
        webview.setVerticalScrollBarEnabled(true);
        // 大视图模式
        webSettings.setUseWideViewPort(true);
        // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        // 开启 webview 的调试模式
        webview.setWebContentsDebuggingEnabled(true);

        // 将JSInterface类注入webview，使得网页能在JS中调用Android
        webview.addJavascriptInterface(new JSInterface(), "Android");

        // 显示进度框
        dialog.show();
        // 加载url
        pageUrl = mosaicUrl;
        // pageUrl was set just above so the bridge's own-URL check passes for the first page even
        // before onPageStarted reports it.
        webview.loadUrl(mosaicUrl);


    }

    // 大部分的事件处理都在这个方法里，链接加载前，加载中，加载完成，截取到入参等等都是在这里处理
    private void setListeners() {
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 进度变化
                // The dialog shown before each load is dismissed only when progress reaches 100,
                // so a load that never finishes leaves it up.
                if (newProgress == 100) {
                    dialog.dismiss();
                    // 进度条加载完毕就隐藏进度框
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 服务器返回title
             */
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Empty titles are ignored. A 17-character title shows webViewRl and hides
                // webviewTitle2; a 16-character title does the reverse.
                if (!TextUtils.isEmpty(title)) {
                    webviewTitle.setText(title);// 设置页面title
                    webviewTitle2.setText(title);
                    if (title.length() > 16) {
                        webViewRl.setVisibility(View.VISIBLE);
                        webviewTitle2.setVisibility(View.GONE);
                    } else {
                        webViewRl.setVisibility(View.GONE);
                        webviewTitle2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeps the callback before asking for the CAMERA permission. The first Runnable
                // opens the chooser; the second answers null so the page's file input is not left
                // waiting. Returning true tells the engine this callback will be answered.
                mUploadCallbackAboveL = filePathCallback;
                requestPermission(66, Manifest.permission.CAMERA,
                        new Runnable() {
                            @Override
                            public void run() {
                                take();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        });
                return true;
            }

            // Single-Uri variant for older engines; it stores the callback and follows the same
            // permission path, answering null if the permission is refused.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;

                requestPermission(66, Manifest.permission.CAMERA,
                        new Runnable() {
                            @Override
                            public void run() {
                                take();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        });
            }

            // The acceptType argument is not used; the chooser in take() always offers images.
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                mUploadMessage = uploadMsg;
                requestPermission(66, Manifest.permission.CAMERA,
                        new Runnable() {
                            @Override
                            public void run() {
                                take();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        });
            }

            // android 4.1:
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                // Variant with a capture argument, which is not used either; like the others, it
                // leaves exactly one answer pending on mUploadMessage.
                mUploadMessage = uploadMsg;
                requestPermission(66, Manifest.permission.CAMERA,
                        new Runnable() {
                            @Override
                            public void run() {
                                take();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mUploadMessage.onReceiveValue(null);
                                mUploadMessage = null;
                            }
                        });
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ContentUtil.makeLog("lzz", "shouldOverrideUrlLoading:" + url);
                if (url.contains("/product/detail/")) {// 跳转到商品详情
                    Eutil.onEvent(INSTANCE, "BTN_SPECIAL_DETAIL_GO_DRESS_DETAIL");
                    // Takes the text after the last slash: .../product/detail/123 gives "123".
                    String id = url.substring(url.lastIndexOf("/") + 1);
                    // The numeric arguments are passed on unchanged to Rutil.
                    Rutil.getInstance().toDetails(id, 2, -1, -1, 0);

                    return true;
                } else if (url.contains("/card/purchase")) {// 跳转到购卡
                    Intent i = new Intent(INSTANCE, NewBuyCardActivity.class);
                    startActivity(i);
                    return true;
                }else if (url.contains("/activity/group_index")) {//拼团
                    // Group pages are reloaded with platform and token, without version; returning
                    // true stops the WebView from also loading the raw link.
                    mosaicUrl = url + (url.contains("?") ? "&" : "?")
                            + (url.contains("platform=app") ? "" : "platform=app" ) +  "&access_token=" + tokenFor(url);

                    webview.loadUrl(mosaicUrl);
                    return true;
                }else if (url.contains("/activity/group/result")) {
                    mosaicUrl = url + (url.contains("?") ? "&" : "?")
                            + (url.contains("platform=app") ? "" : "platform=app" ) +  "&access_token=" + tokenFor(url);

                    webview.loadUrl(mosaicUrl);
                    return true;
                } else if (url.contains("msparis") && url.contains("/product_detail")) {
                    // Takes the text after the last "=": ...product_detail?id=88 gives "88", which
                    // BuyClothesDetailsActivity receives as "data".
                    String id = url.substring(url.lastIndexOf("=") + 1);
                    Intent i = new Intent(INSTANCE,
                            BuyClothesDetailsActivity.class);
                    i.putExtra("data", id);
                    startActivity(i);
                    return true;
                } else if (url.startsWith("tmast://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                } else if (url.contains(".apk")) {
                    download(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Tracks each navigation so the bridge gate in getJavascriptData checks the page
                // that is actually loading.
                pageUrl = url;
            }

            // Repeats the 16-character title rule with the title the view reports once loading
            // ends, covering pages whose onReceivedTitle did not fire.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
                if (view.getTitle() != null) {
                    webviewTitle.setText(view.getTitle());// 设置页面title
                    webviewTitle2.setText(view.getTitle());// 设置页面title
                    if (view.getTitle().length() > 16) {
                        webViewRl.setVisibility(View.VISIBLE);
                        webviewTitle2.setVisibility(View.GONE);
                    } else {
                        webViewRl.setVisibility(View.GONE);
                        webviewTitle2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For an image hit, getExtra holds the image source, which this handler treats as
                // a data URI.
                final WebView.HitTestResult result = webview.getHitTestResult();
                int type = result.getType();
                Log.i("lzz", type + "==========");
                String imgurl = result.getExtra();
                // No extra means nothing was hit, so the default long-press handling proceeds.
                if (imgurl == null) {
                    return false;
                }
                // 去掉 base64 数据前缀
                String url = imgurl.substring(imgurl.indexOf(",") + 1);
                Log.i("lzz",url+"---");

                byte[] decode;
                try {
                    // Text that is not valid Base64 throws IllegalArgumentException, which ends
                    // the handler quietly.
                    decode = Base64.decode(url, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return false;
                }
                // Returns null when the bytes are not a decodable image; saveBitmap then reports
                // failure through its NullPointerException catch.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                Log.i("lzz",(bitmap==null)+"----");
                saveBitmap(bitmap);
                // Returns false even after saving, so the WebView's own long-press handling still
                // runs.
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same history rule as the back key, without the title-bar check that
                // onKeyDown applies.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    // 只有自家服务器的页面拿到 access_token
    private static String tokenFor(String url) {
        // Static and stateless: an own URL gets the current MyApplication.token and any other URL
        // gets an empty string, so the query still carries access_token= but with no value.
        return GlobalConsts.isOwnUrl(url) ? MyApplication.token : "";
    }

    private void saveBitmap(final Bitmap bitmap) {
        // The first Runnable saves; the second, used when the permission is refused, does nothing.
        requestPermission(66, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // path and file name the same location in the app's files directory,
                            // so every save overwrites the previous decodeImage.jpg.
                            String path = MyApplication.getApp().getFilesDir().getAbsolutePath() + "/" + "decodeImage.jpg";
                            File file = new File(MyApplication.getApp().getFilesDir().getAbsolutePath(), "decodeImage.jpg");
                            Log.d("lzz", "path is " + path);
                            OutputStream outputStream = new FileOutputStream(path);
                            try {
                                // JPEG at quality 90. A null bitmap throws here after the stream
                                // is open; finally closes the stream and the outer catch shows the
                                // failure toast.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                            } finally {
                                outputStream.close();
                            }
                            ContentUtil.makeToast("图片保存成功");
                            Log.i("lzz", "path " + file.isFile());
                            Log.i("lzz", "path-- " + file.getPath());
                            // Copies the saved file into the system image store, then the scan
                            // broadcast asks the media scanner to index the file.
                            MediaStore.Images.Media.insertImage(MyApplication.getApp().getContentResolver(),file.getAbsolutePath(),"decodeImage.jpg",null);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            MyApplication.getApp().sendBroadcast(intent);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            Log.i("lzz", "IOException-- " + e1.toString());
                            ContentUtil.makeToast("图片保存失败");
                        } catch (NullPointerException e) {
                            ContentUtil.makeToast("图片保存失败");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    private void download(final String url) {
        // The first Runnable asks for confirmation before DownLoadDialog fetches the URL; the
        // second shows a non-cancelable prompt whose "设置" button opens this app's details page in
        // system settings.
        requestPermission(10001, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
            @Override
            public void run() {
                new AlertDialog(INSTANCE).builder().setTitle("提示")
                        .setMsg("是否下载该应用?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DownLoadDialog dld = new DownLoadDialog(INSTANCE);
                                dld.download(url);
                            }
                        })
                        .show();
            }
        }, new Runnable() {
            @Override
            public void run() {
                new AlertDialog(INSTANCE).builder().setTitle("")
                        .setHasTitleMsg("请前往 女神派->应用信息->\n权限管理->读写手机存储->允许权限\n" +
                                "否则将无法正常升级。")
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package: Uri selects which app's details page
                                // ACTION_APPLICATION_DETAILS_SETTINGS opens.
                                Uri uri = Uri.parse("package:" + "com.solbevio.msparis");
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clients are detached before destroy() so no callback reaches the finishing activity, and
        // the field is nulled so later lifecycle calls skip the WebView.
        super.onDestroy();
        if (webview != null) {
            webview.setWebViewClient(null);
            webview.setWebChromeClient(null);
            webview.clearHistory();
            webview.destroy();
            webview = null;
            // bm is recycled only inside the webview-not-null branch.
            if (null != bm) {
                bm.recycle();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {

            // Nothing to answer when no upload is pending, for example after the permission was
            // refused and the callback was already cleared.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // Null when the user canceled or the result carried no intent; otherwise the picked
            // content Uri.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback takes precedence, and onActivityResultAboveL parses the full
            // intent itself, including multiple selections.
            if (mUploadCallbackAboveL != null) {
                Log.i("lzz", "mUploadCallbackAboveL");
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                Log.e("lzz", result + "");
                // No data with RESULT_OK means the camera wrote to imageUri, so that is returned;
                // a cancel returns null. Each branch clears the callback so it is answered once.
                if (result == null) {
                    mUploadMessage.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                    Log.e("lzz", imageUri + "");
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }

        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Repeats the request-code and callback checks so it can be called safely on its own.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            // Camera apps given EXTRA_OUTPUT usually return no intent, so a missing intent with
            // RESULT_OK is read as a capture into imageUri.
            if (data == null) {
                results = new Uri[]{imageUri};
                Log.i("lzz", "onActivityResultAboveL:" + imageUri.getPath());

            } else {
                String dataString = data.getDataString();
                Log.i("lzz", "data:" + dataString);
                // ClipData carries multi-select picks: three items give a three-element array.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a single Uri, so a
                // picker that fills both yields one file.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Either way the callback is called exactly once and cleared. An OK result with nothing
        // parsed falls back to imageUri; a cancel sends null.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }

        return;
    }

    // 调用相机
    private void take() {
        // Prepares a new file under the public Pictures/MyApp folder, then opens a chooser that
        // lists an image picker plus one capture intent per installed camera app. The result comes
        // back to onActivityResult with FILECHOOSER_RESULTCODE.
        File imageStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MyApp");

        // mkdirs creates any missing parent folders as well.
        if (!imageStorageDir.exists()) {
            // Create the folder
            imageStorageDir.mkdirs();
        }

        // Create camera captured image file path and name
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Names use the current time in milliseconds, e.g. IMG_1700000000000.jpg, so separate
        // captures do not overwrite each other.
        imageUri = Uri.fromFile(file);

        // Camera capture image intents, one per camera app
        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        // Lists every activity that can handle ACTION_IMAGE_CAPTURE; an empty list leaves only the
        // picker in the chooser.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            // Each copy is pinned to one camera activity and told to write to imageUri, which is
            // why a capture returns no data.
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(cameraIntent);
        }

        // GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as
        // streams.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // Create file chooser intent
        Intent chooserIntent = Intent
                .createChooser(i, "Image Chooser");

        // Set camera intents to file chooser
        chooserIntent
                .putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        cameraIntents.toArray(new Parcelable[0]));

        // On select image call onActivityResult method of activity
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    private class JSInterface {
        // 暂时没做参数的定制如果有多参数的请自行修改 比如 url title等参数
        @JavascriptInterface
        public void getJavascriptData(String arg) {
            Log.i("kevin", "arg----" + arg);
            Gson gson = new Gson();
            // Gson maps the JSON fields to JsBean, e.g. {"type":"showTitle"} gives type
            // "showTitle"; Gson returns null for null or empty input, which the next check skips.
            final JsBean jsBean = gson.fromJson(arg, JsBean.class);
            // Every command is dropped unless the current page passes GlobalConsts.isOwnUrl.
            if (jsBean != null && GlobalConsts.isOwnUrl(pageUrl)) {
                // Opens the login screen with "data" set to true and sets isRefrsh so onResume
                // reloads with the new token. If a url is supplied, it replaces url and is loaded
                // at once with the token available now.
                if ("login".equals(jsBean.getType())) {
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    intent.putExtra("data", true);
                    isRefrsh = true;
                    startActivity(intent);
                    if (jsBean.getUrl() != null && !"".equals(jsBean.getUrl())) {
                        url = jsBean.getUrl();
                        mosaicUrl = url + (url.contains("?") ? "&" : "?")
                                + (url.contains("platform=app") ? "" : "platform=app") + "" + "&access_token=" + tokenFor(url);
                        // A final copy is needed for the Runnable, and it keeps the load fixed
                        // even if mosaicUrl is rebuilt before the main thread runs it.
                        final String target = mosaicUrl;
                        // loadUrl must run on the main thread, so the bridge posts it instead of
                        // calling it directly.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webview.loadUrl(target);
                            }
                        });
                    }

                } else if ("isRefresh".equals(jsBean.getType())) {
                    // Only "0" and "1" change the flag; any other value leaves it as it was.
                    if ("0".equals(jsBean.getIsRefresh())) {
                        isRefrsh = false;
                    } else if ("1".equals(jsBean.getIsRefresh())) {
                        isRefrsh = true;
                    }
                } else if ("intent".equals(jsBean.getType())) {
                    // Leaves the choice of native screen to Eutil.selectType, with load_type
                    // converted to text.
                    Eutil.selectType("", jsBean.getLoad_type() + "", jsBean.getValue1(), jsBean.getValue2());
                } else if ("back".equals(jsBean.getType())) {
                    // Closes only when return_js is "0". If finish() throws, message 4 retries it
                    // 30 ms later on the main thread.
                    if ("0".equals(jsBean.getReturn_js())) {
                        try {
                            finish();
                        } catch (Exception e) {
                            handler_ui.sendEmptyMessageDelayed(4, 30);
                        }
                    }
                } else if ("showTitle".equals(jsBean.getType())) {
                    // The title bar is a view, so the change goes through handler_ui on the main
                    // thread after a 30 ms delay.
                    handler_ui.sendEmptyMessageDelayed(1, 30);
                } else if ("dismissTitle".equals(jsBean.getType())) {
                    handler_ui.sendEmptyMessageDelayed(0, 30);
                } else if ("pay".equals(jsBean.getType())) {
                    // The Handler's callback treats what 1 as success and 0 as failure. On
                    // success, a new-style payment loads success_url, and the old style loads the
                    // result page built from url.
                    if ("aliPay".equals(jsBean.getPayMethod())) {
                        PayHelp.getInstance().alipay(INSTANCE, jsBean.getOrderType() + "", jsBean.getOrderId() + "",
                                new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        if (1 == msg.what) {
                                            INSTANCE.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Eutil.show_base(dialog);
                                                        if (jsBean.isIs_new_pay()) {
                                                            webview.loadUrl(jsBean.getSuccess_url());
                                                        } else {
                                                            mosaicUrl = url.split("_")[0] + "_result?platform=app" + "" + "&access_token=" + tokenFor(url);
                                                            webview.loadUrl(mosaicUrl);
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        } else if (msg.what == 0) {
                                            INSTANCE.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (jsBean.isIs_new_pay()) {
                                                            // A new-style payment shows fail_url; the old style
                                                            // only shows an error toast and stays on the page.
                                                            // Exceptions here are swallowed.
                                                            webview.loadUrl(jsBean.getFail_url());
                                                        } else {
                                                            ToastUtil.showAnimErrorToast(INSTANCE, "支付失败");
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                        return false;
                                    }
                                }));
                    } else if ("weixinPay".equals(jsBean.getPayMethod())) {
                        // Same success and failure handling as the aliPay branch, through the
                        // WeChat payment call.
                        PayHelp.getInstance().weixin_pay(INSTANCE, jsBean.getOrderType() + "", jsBean.getOrderId() + "",
                                new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        if (1 == msg.what) {
                                            INSTANCE.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Eutil.show_base(dialog);
                                                        if (jsBean.isIs_new_pay()) {
                                                            webview.loadUrl(jsBean.getSuccess_url());
                                                        } else {
                                                            mosaicUrl = url.split("_")[0] + "_result?platform=app" + "" + "&access_token=" + tokenFor(url);
                                                            webview.loadUrl(mosaicUrl);
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        } else if (msg.what == 0) {
                                            INSTANCE.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (jsBean.isIs_new_pay()) {
                                                            webview.loadUrl(jsBean.getFail_url());
                                                        } else {
                                                            ToastUtil.showAnimErrorToast(INSTANCE, "支付失败");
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
                } else if ("app_message".equals(jsBean.getType())
                        || "timeline".equals(jsBean.getType())) {
                    // Group type "1" shares a web page card with title, image URL, description and
                    // link; any other value shares a downloaded bitmap. The type chooses WeChat
                    // friends (app_message) or Moments (timeline).
                    if ("1".equals(jsBean.getGroup_type())) {
                        if ("app_message".equals(jsBean.getType())) {
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(jsBean.getTitle());  //标题
                            sp.setImageUrl(jsBean.getImgUrl());
                            sp.setText(jsBean.getDesc());   //描述
                            sp.setUrl(jsBean.getLink());
                            //微信好友
                            Platform wxhy = ShareSDK.getPlatform(Wechat.NAME);
                            // Each share gets its own listener that reports success, failure or
                            // cancel with a toast.
                            wxhy.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享成功");

                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享取消");
                                }
                            });
                            wxhy.share(sp);
                        } else if ("timeline".equals(jsBean.getType())) {
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(jsBean.getTitle());  //标题
                            sp.setImageUrl(jsBean.getImgUrl());
                            sp.setText(jsBean.getDesc());   //描述
                            sp.setUrl(jsBean.getLink());

                            Platform wxpyq = ShareSDK.getPlatform(WechatMoments.NAME);
                            wxpyq.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int j, HashMap<String, Object> hashMap) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ContentUtil.makeToast(WebViewActivity.this, "分享取消");
                                }
                            });
                            wxpyq.share(sp);
                        }
                    } else {
                        // Glide's get() blocks until the image loads, so the download runs on a
                        // new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Loads the image at the width and height the page sent,
                                    // center-cropped, and keeps it in bm for recycling in
                                    // onDestroy.
                                    bm = Glide.with(MyApplication.getApp())
                                            .load(jsBean.getImgUrl())
                                            .asBitmap() //必须
                                            .centerCrop()
                                            .into(jsBean.getWidth(), jsBean.getHeight()).get();

                                    if ("app_message".equals(jsBean.getType())) {
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setShareType(Platform.SHARE_IMAGE);
                                        // A null bitmap still starts an image share, but without
                                        // image data.
                                        if (null != bm)
                                            sp.setImageData(bm);

                                        Platform wxhy = ShareSDK.getPlatform(Wechat.NAME);
                                        wxhy.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享成功");

                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享取消");
                                            }
                                        });
                                        wxhy.share(sp);
                                    } else if ("timeline".equals(jsBean.getType())) {
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setShareType(Platform.SHARE_IMAGE);
                                        if (null != bm) {
                                            sp.setImageData(bm);
                                        }


                                        Platform wxpyq = ShareSDK.getPlatform(WechatMoments.NAME);
                                        wxpyq.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int j, HashMap<String, Object> hashMap) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享成功");
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                ContentUtil.makeToast(WebViewActivity.this, "分享取消");
                                            }
                                        });
                                        wxpyq.share(sp);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                    ContentUtil.makeToast(WebViewActivity.this, "分享失败");
                                }
                            }
                        }).start();

                    }
                }
            }
        }

        @JavascriptInterface
        public void callAppFunction(String closeWebView) {
            Eutil.makeLog("closeWebView");
            try {
                finish();
            } catch (Exception e) {
                handler_ui.sendEmptyMessageDelayed(4, 30);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the system does not also close the screen.
        boolean handled = true;
        // With the title bar hidden, the back key goes to the page's callJsFunction('back')
        // through message 5, and the page decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && title_layout != null && title_layout.getVisibility() != View.VISIBLE) {
            handler_ui.sendEmptyMessageDelayed(5, 30);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
