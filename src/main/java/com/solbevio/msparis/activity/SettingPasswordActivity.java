/*
 * Sets or changes the account password. The new password must pass an emptiness check, then it is
 * posted with the old password only when one was typed. On success the returned access token is
 * stored, the screen finishes, and "finish_login" is posted on EventBus. The changePw intent extra
 * decides whether the old-password row is shown.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.SettingPasswordBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.SettingPasswordFactory;
import com.solbevio.msparis.handler.SettingPasswordHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

public class SettingPasswordActivity extends BaseActivity {

    private FrameLayout btnBack;
    private TextView tvTitle;
    private EditText editOldPassword, editPassword;
    private RelativeLayout rlOldPassword, rlNewPassword;
    private Button btnOK;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // The request is sent only when the validator reports the new password field as
                // not empty.
                if (!TXRegexValidateUtil.isEmpty(editPassword, "密码")) {
                    // The loading view stays until requestDataOk hides it.
                    showLoadingAndStay();
                    settingPassword();
                }
                break;
            case R.id.btnBack:
                backPage();
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        // 26 matches the SettingPasswordHandler tag used in settingPassword.
        if (httpResponseEvent.requestType == 26) {
            SettingPasswordBean settingBean = (SettingPasswordBean) evt;
            if (settingBean.success == 1) {
                ToastUtil.showMessage("修改成功");
                // Replaces the stored access_rtoken, the same key SearchActivity checks to decide
                // whether the user is logged in.
                TXShareFileUtil.getInstance().putString("access_rtoken", settingBean.data.access_token);
                finish();
                // Posted after finish so other subscribers waiting on "finish_login" can react.
                EventBus.getDefault().post("finish_login");
            } else {
                ToastUtil.showMessage(settingBean.meta.error_message);
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting_password);
    }

    @Override
    public void initData() {

    }

    /**
     * 设置密码
     */
    private void settingPassword() {
        SettingPasswordFactory settingPasswordFactory = new SettingPasswordFactory();
        settingPasswordFactory.setPassword(editPassword.getText().toString());
        // An empty old-password field leaves it unset, as when the old-password row is hidden.
        if (editOldPassword.getText().toString().length() > 0) {
            settingPasswordFactory.setOldPassword(editOldPassword.getText().toString());
        }
        String address = settingPasswordFactory.getUrlWithQueryString(Constants.URL_ACCOUNT_PASSWORD);
        RestManager.requestRemoteData(this, address, settingPasswordFactory.create(), new SettingPasswordHandler(26));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the hardware back key only shows a toast; the screen closes
        // through btnBack or finish after a successful save.
        ToastUtil.showMessage("确定要退出？");
    }

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlOldPassword = (RelativeLayout) findViewById(R.id.rlOldPassword);
        rlNewPassword = (RelativeLayout) findViewById(R.id.rlNewPassword);
        editOldPassword = (EditText) findViewById(R.id.editOldPassword);
        editPassword = (EditText) findViewById(R.id.editPassword);
        btnOK = (Button) findViewById(R.id.btnOK);

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("修改密码");
        btnBack.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        // Unless changePw is true, the old-password row is hidden and the new-password row gets a
        // different background.
        if (!getIntent().getBooleanExtra("changePw", false)) {
            rlOldPassword.setVisibility(View.GONE);
            rlNewPassword.setBackgroundResource(R.drawable.bg_light_white);
        }
    }

    @Override
    public void updateView() {

    }
}
