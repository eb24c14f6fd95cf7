/*
 * Runs the last step of sign-up for a phone number passed in the starting intent: the user gets a
 * four-character code by text message or voice call, may enter a password, and submits both to the
 * server. A text request first asks EditTextUtil.common_mobile; if its getIs_sent_sms flag equals
 * 1 a CodeDialog takes over, otherwise getSms runs, and both successful paths start the 30-second
 * resend countdown. A successful registration saves the returned token and profile fields through
 * TXShareFileUtil and static MyApplication flags, then opens UserMessageActivity and closes this
 * screen. Server calls run asynchronously and share the inherited progress dialog, which each
 * callback dismisses.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.bean.RegisterBean;
import com.solbevio.msparis.app.mine.util.ClearEditText;
import com.solbevio.msparis.app.mine.util.CodeUtil.CodeDialog;
import com.solbevio.msparis.app.mine.util.EditTextUtil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.login_slogan)
    TextView loginSlogan;
    /**
     * Its text is sent as the verification code; onClick requires exactly four trimmed characters
     * in it.
     */
    @BindView(R.id.register_password)
    ClearEditText registercode;
    /**
     * Password input; an empty field is accepted, otherwise the trimmed text must be 8 to 20
     * characters.
     */
    @BindView(R.id.register_phone_password)
    ClearEditText registerPhonePassword;
    @BindView(R.id.look_password_checkbox)
    ImageView lookPasswordCheckbox;
    @BindView(R.id.register)
    TextView register;
    private BaseBean baseBean;
    /**
     * Last registration response; setViewData reads its data, so it must be assigned before that
     * call.
     */
    public RegisterBean registerBean;
    /**
     * Reused for the protocol page launch, so the same instance is refilled on each tap.
     */
    public Intent intent = new Intent();
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    /**
     * Toggled by the eye button and passed to EditTextUtil.setEditTextInputType to switch the
     * password field's input type.
     */
    boolean ischeck = false;// 默认是隐藏密码框的
    private ETitleBar titleBar;
    /**
     * Set false when the countdown starts and true when it ends.
     */
    boolean isTime = true;
    /**
     * The resend button whose text shows the countdown; initView looks it up again by id after
     * binding.
     */
    @BindView(R.id.register_code)
    TextView registerCode;
    private String phone_number;
    /**
     * Current countdown, kept so onDestroy can cancel it.
     */
    private CountDownTimer cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must precede initView, which
        // reads the bound views.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // onDestroy makes the matching finishActivity call on AppManager.
        AppManager.getAppManager().addActivity(this);
        setTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (cdt != null) {
            cdt.cancel();
        }
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(baseBean, registerBean);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    public void initView() {
        registerCode = (TextView) findViewById(R.id.register_code);
        loginSlogan.setText(MyApplication.getLoginSlogan());
        // May be null if the intent lacks the extra; the value is used as-is for every server call
        // on this screen.
        phone_number = getIntent().getStringExtra("phone_number");
        // Applies the initial hidden state before the user touches the toggle.
        EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, registerPhonePassword);
        registercode.setXian(findViewById(R.id.xian));
        registerPhonePassword.setXian(findViewById(R.id.xian2));
        registerPhonePassword.setHintData("8-20位字母或数字");
        registercode.addTextChangedListener(new TextWatcher() {

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once the code reaches four characters, focus and the keyboard move to the
                // password field; for example typing the fourth digit of 1234 jumps there,
                // matching the four-character check in onClick.
                if (s.length() == 4) {

                    registerPhonePassword.requestFocus();//获取焦点 光标出现

                    new AndroidUtil().showSoftInput(getApplicationContext(), registerPhonePassword);
                }

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {

            }
        });
    }


    /***
     * 验证码检查 如果已经有验证码 放置到弹框上 跳过请求验证码过程 没有 再请求
     */
    public void requestSms() {
        // The reply decides the path: a getIs_sent_sms value of 1 hands over to CodeDialog, any
        // other value requests a text through getSms.
        EditTextUtil.common_mobile(phone_number, this, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(RegisterActivity.this, phone_number);
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean is) {
                            // Only a true result from the dialog counts as sent; it then does the
                            // same toast, focus and countdown steps as a successful getSms.
                            if (is) {
                                ContentUtil.makeTestToast(RegisterActivity.this, "短信已发送,请查收验证码");
                                registercode.setFocusable(true);
                                registercode.setFocusableInTouchMode(true);
                                registercode.requestFocus();
                                getWindow().setSoftInputMode(
                                        LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                setTime();
                            }
                        }
                    });
                } else {
                    getSms();
                }
            }
        });

    }


    public void getSms() {
        // Shown before the call and dismissed first in both callbacks, so it closes whatever the
        // outcome.
        dialog.show();
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Only status ok starts the countdown; otherwise the server's error message is
                    // shown and the resend button stays usable.
                    if ("ok".equals(bean.getStatus())) {
                        ContentUtil.makeTestToast(RegisterActivity.this, "短信已发送,请查收验证码");
                        registercode.setFocusable(true);
                        registercode.setFocusableInTouchMode(true);
                        registercode.requestFocus();
                        getWindow().setSoftInputMode(
                                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        setTime();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginCode> call, Throwable t) {
                // A network failure closes the dialog with a message, and the countdown does not
                // start.
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    /***
     * 语音验证码
     */
    public void requestVoice() {
        // Unlike getSms this never starts the countdown, and a non-2xx reply or a failure only
        // closes the dialog without a message.
        dialog.show();
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        registercode.setFocusable(true);
                        registercode.setFocusableInTouchMode(true);
                        registercode.requestFocus();
                        getWindow().setSoftInputMode(
                                LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);

            }
        });
    }

    /***
     * 注册过程
     *
     * @param password
     * @param code
     */
    public void requestRegister(String password, String code) {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        // The password key is sent only when the field has text, so an empty field registers with
        // mobile and code alone; the check reads the field again rather than the password
        // argument.
        if (registerPhonePassword.getText().toString().trim().length() > 0) {
            map.put("password", password);
        }
        map.put("code", code);

        // The map becomes one JSON object, for example mobile, code 1234 and password abcd1234 as
        // three string members.
        okhttp3.RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().register(body).enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    registerBean = response.body();
                    // Only status ok logs the user in; any other status shows the server's error
                    // and leaves the screen open for another try.
                    if ("ok".equals(registerBean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(registerBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });


    }


    /***
     * 数据上获取 跳转到个人信息界面补充信息
     */
    public void setViewData() {
        // Passes the ProductDetailsActivity instance held by AppManager to finishAllActivity
        // before the next screen opens.
        AppManager.getAppManager().finishAllActivity(
                AppManager.getAppManager().getActivity(ProductDetailsActivity.class));
        // The same token is written under both access_token and access_token2 and into
        // MyApplication.token, so all three agree after sign-up.
        TXShareFileUtil.getInstance().putString("access_token", registerBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2",
                registerBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile", registerBean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        TXShareFileUtil.getInstance().putString("user_name", registerBean.getData().getNickname());
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = registerBean.getData().getAccess_token();

        Eutil.onEvent(this, "Reg Count");
        // The current time in milliseconds is stored with the mobile number itself as the key, and
        // only when that number is non-empty.
        if (registerBean.getData().getMobile() != null && !"".equals(registerBean.getData().getMobile())) {
            TXShareFileUtil.getInstance().putLong(registerBean.getData().getMobile(), System.currentTimeMillis());
        }

        Intent intent = new Intent();
        intent.setClass(this, UserMessageActivity.class);
        startActivity(intent);
        // Finishing right after startActivity removes this screen, so going back from the user
        // info page does not return here.
        finish();
    }

    @OnClick({R.id.look_password_layput, R.id.register, R.id.login_protocol, R.id.band_Voice_code,
            R.id.register_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_password_layput:
                // Flips the flag and reapplies the input type, so each tap alternates between
                // hidden and shown.
                ischeck = !ischeck;
                EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, registerPhonePassword);

                break;
            case R.id.register:
                // Checks run in order: code length exactly 4, then an empty password is allowed,
                // otherwise 8 to 20 trimmed characters; for example code 1234 with password abc
                // shows the length message and shakes the field without sending a request.
                if (registercode.getText().toString().trim().length() == 4) {
                    if (registerPhonePassword.getText().toString().trim().length() > 0) {
                        if (registerPhonePassword.getText().toString().trim().length() >= 8 && registerPhonePassword.getText().toString().trim().length() <= 20) {

                            requestRegister(registerPhonePassword.getText().toString().trim(),
                                    registercode.getText().toString().trim());
                        } else {
                            ToastUtil.showMessage("密码为8-20位字母或数字");
                            registerPhonePassword.setShakeAnimation();
                        }

                    } else {
                        requestRegister(registerPhonePassword.getText().toString().trim(),
                                registercode.getText().toString().trim());
                    }

                } else {
                    ToastUtil.showMessage("请输入验证码");
                    registercode.setShakeAnimation();
                }


                break;

            case R.id.register_code:
                requestSms();
                break;
            case R.id.band_Voice_code:
                requestVoice();
                break;
            // Each case ends with break, so placing default before the last case does not change
            // which branch runs.
            default:
                break;
            case R.id.login_protocol:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
        }
    }

    private void setTitleBar() {//初始化标题栏
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before leaving so it does not stay open after this screen
                // closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(registercode.getWindowToken(), 0); //隐藏键盘
                }
                RegisterActivity.super.onBackPressed();
            }
        });
    }

    /***
     * 设置倒计时
     */
    public void setTime() {
        // Does nothing if the button is null; otherwise greys it out and disables clicks for the
        // whole countdown.
        if (registerCode != null) {
            isTime = false;
            registerCode.setTextColor(getResources().getColor(R.color.gray));

            registerCode.setBackgroundResource(R.drawable.tv_textview_gray);
            registerCode.setClickable(false);
            // Runs 30 seconds with a tick every 100 ms; the label shows whole seconds left by
            // integer division, e.g. 12400 ms left shows 12秒后重发, so the same text repeats for
            // about ten ticks.
            cdt = new CountDownTimer(30000, 100) {

                public void onTick(long millisUntilFinished) {
                    if (registerCode != null) {
                        registerCode.setText((millisUntilFinished / 1000) + "秒后重发");
                    }

                }

                // Restores the black style and clickability so a new code can be requested.
                public void onFinish() {
                    if (registerCode != null) {
                        registerCode.setTextColor(getResources().getColor(R.color.card_black));
                        registerCode.setBackgroundResource(R.drawable.tv_textview_black);
                        registerCode.setClickable(true);
                        isTime = true;
                        registerCode.setText("重新获取");
                    }
                }
            };
            cdt.start();
        }
    }
}
