/*
 * Logs a user in by phone number and password, or through QQ, WeChat or Weibo authorization. A
 * password login posts JSON to the server, then setViewData stores the returned token in
 * TXShareFileUtil and in MyApplication's static flags, and GetUserRequestData fetches the user
 * with that stored token. A third-party login authorizes through ShareSDK, whose listener posts
 * messages to mHandler; the handler fills thirdLoginBean and calls requestThirdLogin, and on
 * success thirdLoginData stores the token and leads into the same user fetch. third_type must be
 * set before Login runs, because the handler and the request read it later.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.PasswordLoginBean;
import com.solbevio.msparis.app.mine.bean.ThirdBean;
import com.solbevio.msparis.app.mine.bean.ThirdLoginBean;
import com.solbevio.msparis.app.mine.util.ClearEditText;
import com.solbevio.msparis.app.mine.util.EditTextUtil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 密码登录
 */
public class PasswordLoginActivity extends BaseActivity {


    /**
     * Shared by every navigation case in onClick, and each case resets its target class; extras
     * put by an earlier case remain on it.
     */
    public Intent intent = new Intent();
    @BindView(R.id.login_phone_number)
    TextView loginPhoneNumber;
    @BindView(R.id.login_password)
    ClearEditText loginPassword;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_sign_in)
    TextView loginSignIn;
    @BindView(R.id.login_reset_password)
    TextView loginResetPassword;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.code_login_image)
    ImageView codeLoginImage;
    /**
     * Set from the password-login response and read by setViewData, which runs only after status
     * "ok".
     */
    PasswordLoginBean bean;
    public boolean ispassword = false;


    /**
     * Comes from the "phone_number" extra. It is sent as the mobile in requestLogin and passed on
     * to the code-login and reset-password screens.
     */
    private String phone_number;
    private ETitleBar titleBar;


    /**
     * Filled in mHandler case 0, sent by requestThirdLogin, and passed as a Serializable to the
     * phone-binding screen when the server answers with code 11011.
     */
    private ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
    private ThirdBean thirdBean = new ThirdBean();
    /**
     * "1" WeChat, "2" QQ, "3" Weibo, set by onClick just before Login. It stays empty until a
     * platform button is pressed.
     */
    private String third_type = "";

    public GetUserBean getUserBean = new GetUserBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        // Registers this screen with AppManager. onDestroy asks AppManager to finish it again.
        AppManager.getAppManager().addLoginActivity(this);
        setTitleBar();
        initView();
        EditTextUtil.addTranslateAnimation(codeLoginImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(thirdBean);
    }

    public void initView() {
        phone_number = getIntent().getStringExtra("phone_number");
        // A missing extra leaves phone_number null, so the field shows an empty string.
        loginPhoneNumber.setText(phone_number != null && phone_number.length() > 0 ? phone_number : "");
        loginPassword.setXian(findViewById(R.id.xian));
        // The hint matches the 8 to 20 length check done in onClick.
        loginPassword.setHintData("8-20位字母或数字");
    }

    public void requestLogin(String mobile, String code) {
        // The dialog is cancelled in both callbacks, so it closes whether the call succeeds, fails
        // or returns an error status.
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("password", code);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is a JSON object with "mobile" and "password" keys. The code parameter carries
        // the password typed by the user.
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(map));
        Call<PasswordLoginBean> call = HttpServiceClient.getInstance().password_login(body);
        call.enqueue(new Callback<PasswordLoginBean>() {
            @Override
            public void onResponse(Call<PasswordLoginBean> call, Response<PasswordLoginBean> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    bean = response.body();
                    // Only a 2xx response whose body status is "ok" leads to setViewData. Any
                    // other status shows the server's error message, which relies on getError
                    // being non-null for such bodies.
                    if ("ok".equals(bean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<PasswordLoginBean> call, Throwable t) {
                dialog.cancel();
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    /**
     * Must run after setViewData or thirdLoginData, because it reads the access_token that they
     * have just stored.
     */
    public void GetUserRequestData() {
        Eutil.loginUI();
        String access_token = TXShareFileUtil.getInstance().getString("access_token", null);
        Call<GetUserBean> call = HttpServiceClient.getInstance().User(access_token);
        call.enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                if (response.isSuccessful()) {
                    getUserBean = response.body();
                    if ("ok".equals(getUserBean.getStatus())) {
                        if (getUserBean.getData() != null) {
                            // The VIP flags change only when a user card exists and its type is
                            // "NORMAL" (isVip 0, isOrderPay true, stored type 1). Any other card
                            // leaves them as they were.
                            if (getUserBean.getData().getUser_card() != null &&
                                    "NORMAL".equals(getUserBean.getData().getUser_card().getType())) {
                                MyApplication.isVip = 0;
                                MyApplication.isOrderPay = true;
                                TXShareFileUtil.getInstance().putInt("type", 1);
                            }
                            // Asks AppManager to finish its tracked activities, passing the
                            // ProductDetailsActivity instance it holds. onFailure does the same,
                            // but isLogin runs only on this successful path.
                            AppManager.getAppManager().finishAllActivity(AppManager.getAppManager().getActivity(ProductDetailsActivity.class));
                            isLogin();

                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    } else {
                        ToastUtil.showMessage(getUserBean.getError().getMessage());
                    }

                } else {
                    ToastUtil.showMessage("网络连接中断");
                }

            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                AppManager.getAppManager().finishAllActivity(AppManager.getAppManager().getActivity(ProductDetailsActivity.class));
            }
        });
    }

    public void setViewData() {
        // The same token goes under two keys and into MyApplication.token, so both stored copies
        // and the in-memory copy agree.
        TXShareFileUtil.getInstance().putString("access_token", bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2", bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile", bean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        TXShareFileUtil.getInstance().putString("user_name", bean.getData().getNickname());
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = bean.getData().getAccess_token();
        GetUserRequestData();
    }

    @OnClick({R.id.login_sign_in, R.id.login_protocol, R.id.login_qq, R.id.login_wei_xin, R.id.login_wei_bo, R.id.code_login, R.id.login_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_sign_in:
                new AndroidUtil().hideSoftInput(this);
                // The trimmed length must be 8 to 20 inclusive: "abc12345" (8 characters) is sent,
                // while a 7-character value shows the message and shakes the field. Only the
                // length is checked.
                if (loginPassword.getText().toString().trim().length() >= 8 && loginPassword.getText().toString().trim().length() <= 20) {
                    requestLogin(phone_number, loginPassword.getText().toString().trim());
                } else {
                    ToastUtil.showMessage("密码必须是8-20位字母或数字");
                    loginPassword.setShakeAnimation();
                }
                break;
            case R.id.login_protocol:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
            case R.id.login_qq:
                // The code set here is read later by mHandler and requestThirdLogin, after the
                // asynchronous authorization finishes.
                third_type = "2";
                Login(QQ.NAME);
                break;
            case R.id.login_wei_xin:
                third_type = "1";
                Login(Wechat.NAME);
                break;
            case R.id.login_wei_bo:
                third_type = "3";
                Login(SinaWeibo.NAME);
                break;
            case R.id.code_login:
                intent.setClass(this, CodeLoginActivity.class);
                intent.putExtra("phone_number", phone_number);
                startActivity(intent);
                // Switching to code login finishes this screen, while reset password keeps it on
                // the back stack.
                finish();
                break;
            case R.id.login_reset_password:
                intent.setClass(this, ForGetPasswordActivity.class);
                intent.putExtra("phone_number", phone_number);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends thirdLoginBean.open_id and third_type as JSON. On "ok" it stores the token through
     * thirdLoginData and then calls Eutil.loginUI.
     */
    public void requestThirdLogin() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("open_id", thirdLoginBean.open_id);
        map.put("type", third_type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(map));
        Call<ThirdBean> call = HttpServiceClient.getInstance().thirdParty(body);
        call.enqueue(new Callback<ThirdBean>() {
            @Override
            public void onResponse(Call<ThirdBean> call, Response<ThirdBean> response) {
                dialog.cancel();
                if (response.isSuccessful()) {
                    thirdBean = response.body();
                    if ("ok".equals(thirdBean.getStatus())) {
                        thirdLoginData();
                        Eutil.loginUI();
                    } else if ("11011".equals(thirdBean.getError().getCode())) {
                        Intent intent = new Intent();
                        intent.setClass(PasswordLoginActivity.this, BinDingPhoneNumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("third_data", thirdLoginBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showMessage(thirdBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ThirdBean> call, Throwable t) {
                // A failed call only closes the dialog and shows no message.
                dialog.cancel();
            }
        });

    }


    /**
     * Authorizes with the named ShareSDK platform and then asks for the user profile. Results
     * arrive only through mPlatformActionListener, never as a return value.
     */
    public void Login(String name) {
        dialog.show();
        Platform mPlatform = ShareSDK.getPlatform(name);
        mPlatform.setPlatformActionListener(mPlatformActionListener);
        mPlatform.SSOSetting(false);  //设置false表示使用SSO授权方式
        mPlatform.authorize();
        mPlatform.showUser(null); //获取用户资料，有回调

    }

    /**
     * Callbacks only post messages: what 0 carries a PlatformDb, 1 a Throwable, 2 the Platform,
     * matching the casts in mHandler; 3 (auth not valid) carries nothing.
     */
    public PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            // runOnUiThread keeps the dialog call on the main thread, whatever thread the callback
            // runs on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
            // A valid authorization posts the platform's PlatformDb as what 0. Otherwise what 3
            // makes the handler report that no user info was obtained.
            if (platform.isAuthValid()) {
                Message msg = new Message();
                msg.obj = platform.getDb();
                msg.what = 0;
                mHandler.sendMessage(msg);
            } else {
                mHandler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = throwable;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = platform;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the dialog and toasts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dialog.cancel();
                    PlatformDb platDB = (PlatformDb) msg.obj;
                    // Copies the platform profile into thirdLoginBean and tags it with third_type,
                    // which onClick set before authorizing.
                    thirdLoginBean.open_id = platDB.getUserId();
                    thirdLoginBean.type = third_type;
                    thirdLoginBean.nickname = platDB.getUserName();
                    thirdLoginBean.gender = platDB.getUserGender();
                    thirdLoginBean.head_portrait = platDB.getUserIcon();
                    requestThirdLogin();
                    break;
                case 1:
                    dialog.cancel();
                    Throwable t = (Throwable) msg.obj;
                    Log.e("onError", "登录失败" + t.getMessage() + "-----" + t.getLocalizedMessage());
                    ToastUtil.showMessage("登录失败" + t.getMessage());
                    break;
                case 2:
                    dialog.cancel();
                    Log.e("onCancel", "登录取消");
                    ToastUtil.showMessage("登录取消", 0);
                    break;
                case 3:
                    dialog.cancel();
                    ToastUtil.showMessage("获取用户信息失败");
                    break;
            }
        }
    };

    /**
     * Mirrors setViewData for the third-party response but stores no "user_name", then goes on to
     * the same user fetch.
     */
    public void thirdLoginData() {
        TXShareFileUtil.getInstance().putString("access_token", thirdBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2", thirdBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile", thirdBean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = thirdBean.getData().getAccess_token();
        GetUserRequestData();
    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // The title stays empty, with black title text on a white bar and the back icon on the
        // left.
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(loginPassword.getWindowToken(), 0);
                }
                // Hides the keyboard from the password field first, then runs the superclass's
                // back handling.
                PasswordLoginActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Sets the "MemberCardLoing" flag. It is called only after a user fetch that returns data.
     */
    public void isLogin() {
        TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", true);
    }
}
