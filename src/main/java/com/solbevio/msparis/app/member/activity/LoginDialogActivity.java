/*
 * Runs a phone-number sign-in screen that works by a verification code. The user types a number
 * and asks for a code, either by SMS or by voice call, then submits the number and code as a JSON
 * body to the login endpoint. A successful login stores the token and profile fields in
 * TXShareFileUtil and in static MyApplication flags. It then fetches the user record and saves
 * card and member-type flags, and the screen closes only when that fetch returns data. After each
 * SMS is sent, a 30-second CountDownTimer locks the code button, and onDestroy cancels that timer.
 */
package com.solbevio.msparis.app.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.LoginBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.util.ClearEditText;
import com.solbevio.msparis.app.mine.util.CodeUtil.CodeDialog;
import com.solbevio.msparis.app.mine.util.EditTextUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialogActivity extends BaseActivity {
    @BindView(R.id.dialog_close)
    RelativeLayout dialogClose;
    @BindView(R.id.login_phone_number)
    ClearEditText loginPhoneNumber;
    @BindView(R.id.xian)
    ImageView xian;
    @BindView(R.id.login_code)
    ClearEditText loginCode;
    @BindView(R.id.login_code_button)
    TextView loginCodeButton;
    @BindView(R.id.login_sign_in)
    TextView loginSignIn;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_Voice_title)
    TextView loginVoiceTitle;
    @BindView(R.id.login_Voice_code)
    TextView loginVoiceCode;
    /**
     * Replaced by the response body in GetUserRequestData. The empty instance is only what callers
     * see before that response arrives.
     */
    public GetUserBean getUserBean = new GetUserBean();
    /**
     * Set to false while the resend countdown runs and back to true in the timer's onFinish.
     */
    boolean isTime=true;
    /**
     * Holds the last login response. setViewData reads every stored value from it, so it must be
     * assigned before setViewData runs, as it is in requestLogin.
     */
    private LoginBean bean = null;
    /**
     * Refreshed on every keystroke of the phone field, trimmed. getSms, requestVoice and
     * requestLogin send this value instead of re-reading the field.
     */
    private String phone_number = "";//电话号
    /**
     * One Intent reused for every protocol click. Each click calls setClass and puts the same
     * extra keys again, which overwrites the earlier values.
     */
    private Intent intent =new Intent();
    /**
     * Null until setTime first runs. Each call to setTime replaces it with a new timer.
     */
    private CountDownTimer cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dialog);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks. Without this the timer would keep firing for up to 30 s after the
        // screen has gone.
        if (cdt != null) {
            cdt.cancel();
        }

        AndroidUtil util = new AndroidUtil();
        util.hideSoftInput(this);
    }

    /**
     * 初始化View
     */
    public void initView() {
        loginPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Eleven characters is treated as a complete number, so the keyboard is hidden.
                // The field value is still saved for any length, including partial or empty input.
                if (s.length() == 11) {
                    AndroidUtil util = new AndroidUtil();
                    util.hideSoftInput(LoginDialogActivity.this);
                }
                phone_number = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters is treated as a complete code, so the keyboard is hidden.
                // Nothing else reacts to the code field as it is typed.
                if (s.length() == 4) {
                    AndroidUtil util = new AndroidUtil();
                    util.hideSoftInput(LoginDialogActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 校验手机号后获取短信验证码
     */
    public void common_mobile() {
        // Reads the number straight from the field rather than from phone_number. Everything after
        // the check runs in the callback.
        EditTextUtil.common_mobile(loginPhoneNumber.getText().toString().trim(),this, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                // When the check reports is_sent_sms == 1, a CodeDialog is built for the number,
                // and its listener does the post-send steps only when it reports true. Any other
                // value sends the SMS directly through getSms.
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(LoginDialogActivity.this, loginPhoneNumber.getText().toString().trim());
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean flag) {
                            if (flag) {
                                ToastUtil.showMessage("短信已发送,请查收验证码");
                                loginCode.setFocusable(true);
                                loginCode.setFocusableInTouchMode(true);
                                loginCode.requestFocus();
                                // Forces the keyboard up so the user can type the code at once.
                                // getSms repeats the same steps on its own success path.
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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

    /**
     * 获取验证码
     * */
    public void getSms(){
        // Sends the number that was stored as it was typed. A non-2xx reply and a transport
        // failure both end in the same network-error toast.
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Only the status "ok" counts as sent and starts the countdown. Any other
                    // status shows the server's own error message, and the button stays usable.
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        loginCode.setFocusable(true);
                        loginCode.setFocusableInTouchMode(true);
                        loginCode.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * 登录请求
     */
    public void requestLogin() {
        // The code is trimmed here; phone_number was trimmed as it was typed.
        String code = loginCode.getText().toString().trim();
        // The body has just two keys, "mobile" and "code", and is serialised to JSON by JsonUtil.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        map.put("code", code);
        // Sent as a raw OkHttp body typed "application/json; charset=utf-8", not as form fields.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().login(body).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.isSuccessful()) {
                    bean = response.body();
                    // On "ok" the whole post-login chain starts: storing the session, then
                    // fetching the user.
                    if ("ok".equals(bean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                ToastUtil.showMessage("网络异常");
            }
        });
    }
    /**
     * Holds the last voice-code response.
     */
    private BaseBean baseBean;

    /**
     * 获取语音验证
     */
    public void requestVoice() {
        // Unlike getSms, a successful voice request only moves focus to the code field. It starts
        // no countdown, so the code button stays clickable.
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        loginCode.requestFocus();
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**网络请求获取个人信息*/
    public void GetUserRequestData() {
        Eutil.loginUI();
        // Reads back the token that setViewData has just stored. The default is null if the key is
        // missing.
        String token = TXShareFileUtil.getInstance().getString( "access_token", null);
        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                if (response.isSuccessful()) {
                    getUserBean = response.body();
                    if ("ok".equals(getUserBean.getStatus())) {

                        if (getUserBean.getData() != null) {

                            //保存是否有卡标志
                            if (getUserBean.getData().getUser_card_num() > 0) {
                                MyApplication.is_have_card = true;
                            } else {
                                MyApplication.is_have_card = false;
                            }

                            //保存会员类型
                            if (getUserBean.getData().getUser_card() != null && "NORMAL".equals(getUserBean.getData().getUser_card().getType())) {
                                MyApplication.isVip = 0;//普通会员
                                TXShareFileUtil.getInstance().putInt("type", 1);
                                MyApplication.isOrderPay = true;
                                ContentUtil.makeLog("login", "isOrderPay:" + MyApplication.isOrderPay);
                            }
                            // The only route to closing the screen after login. A non-ok status,
                            // missing data or a failed request leaves the dialog open with a
                            // toast.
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
                // Failures whose text contains "timeout" show a busy message. Any other failure
                // shows a network error.
                if (null != t) {
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }
            }
        });
    }

    /**登录成功设置DATA*/
    public void setViewData() {
        // The same token is written under both "access_token" and "access_token2", and into
        // MyApplication.token just below.
        TXShareFileUtil.getInstance().putString("access_token",bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2",bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile",bean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login",true);
        TXShareFileUtil.getInstance().putString("user_name",bean.getData().getNickname());
        MyApplication.isLogin = true;
        MyApplication.isIsLogin=true;
        MyApplication.token = bean.getData().getAccess_token();

        if(bean!=null&&bean.getData()!=null){
            // The old-user flag is set both on MyApplication and through Eutil, so the two hold
            // the same value.
            if(bean.getData().isIs_old_user()){
                MyApplication.is_old_user = true;
                Eutil.setUserIsOld(true);
            }else{
                MyApplication.is_old_user = false;
                Eutil.setUserIsOld(false);
            }
        }

        // Runs after the session values above are stored, so GetUserRequestData reads the new
        // token.
        Rutil.getInstance().binduser();
        GetUserRequestData();

    }

    /**
     * A single handler serves all five clickable views, which ButterKnife wires by id.
     */
    @OnClick({R.id.dialog_close, R.id.login_code_button, R.id.login_sign_in, R.id.login_protocol, R.id.login_Voice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                AndroidUtil util = new AndroidUtil();
                util.hideSoftInput(this);
                finish();
                break;
            case R.id.login_code_button:
                // Only checks that the number is non-empty. Any format check is left to
                // EditTextUtil.common_mobile.
                if (loginPhoneNumber.getText().toString().trim().length() > 0) {
                    common_mobile();
                } else {
                    ToastUtil.showMessage("请输入手机号码");
                    loginPhoneNumber.setShakeAnimation();
                }
                break;
            case R.id.login_sign_in:
                // The number is checked before the code. If both are empty, only the number field
                // shakes and only its message is shown.
                if (loginPhoneNumber.getText().toString().trim().length() > 0) {
                    if (loginCode.getText().toString().trim().length() > 0) {
                        requestLogin();
                    } else {
                        ToastUtil.showMessage("请输入验证码");
                        loginCode.setShakeAnimation();
                    }
                } else {
                    ToastUtil.showMessage("请输入手机号码");
                    loginPhoneNumber.setShakeAnimation();
                }
                break;
            case R.id.login_Voice_code:
                if (loginPhoneNumber.getText().toString().trim().length() > 0) {
                    requestVoice();
                } else {
                    ToastUtil.showMessage("请输入手机号码");
                    loginPhoneNumber.setShakeAnimation();
                }
                break;
            case R.id.login_protocol:
                // Opens WebViewActivity with GlobalConsts.CONTEACT under "data" and a fixed title
                // under "title".
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title","会员租赁协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 开始倒计时
     */
    public void setTime() {
        // Skips the whole countdown if the button is already unbound. The tick and finish
        // callbacks repeat this guard because they can run later.
        if(loginCodeButton!=null) {
            isTime = false;
            loginCodeButton.setTextColor(getResources().getColor(R.color.gray));
            loginCodeButton.setBackgroundResource(R.drawable.tv_textview_gray);
            loginCodeButton.setClickable(false);
            // Runs 30000 ms with a tick every 100 ms. The label shows the whole seconds left by
            // integer division, so 12,340 ms left shows "12秒后重发".
            cdt = new CountDownTimer(30000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(loginCodeButton!=null) {
                        loginCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
                    }
                }

                @Override
                public void onFinish() {
                    if(loginCodeButton!=null) {
                        loginCodeButton.setTextColor(getResources().getColor(R.color.font43));
                        loginCodeButton.setBackgroundResource(R.drawable.tv_textview_login_code);
                        // Restores the button's colour, background and clickability, and relabels
                        // it for a new request.
                        loginCodeButton.setClickable(true);
                        isTime=true;
                        loginCodeButton.setText("重新获取");
                    }
                }
            };
            cdt.start();
        }
    }

    public void isLogin(){
        // Sets the "MemberCardLoing" flag to true before closing, so other code reading that key
        // can tell that a login finished here.
        TXShareFileUtil.getInstance().putBoolean("MemberCardLoing",true);
        finish();
    }

}
