/*
 * Collects feedback text and a mobile number and posts them to the feedback endpoint, tagging the
 * request with type 1006. On submit, the feedback field is checked for emptiness, a loading view
 * is shown, and AppFeedbackFactory builds both the query URL and the request body for RestManager.
 * The response comes back through requestDataOk, which acts only on type 1006. On success it shows
 * a thank-you toast, leaves the page and records an "is_comment" flag; otherwise it shows the
 * server's error message.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.AppFeedbackFactory;
import com.solbevio.msparis.handler.AppFeedbackHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

/**
 * APP反馈
 */
public class AppFeedBackActivity extends BaseActivity {
    private FrameLayout btnBack;
    private TextView btnSubmit, txtTitle;
    private EditText editFeedback;
    private TextView editMobile;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                backPage();
                break;
            case R.id.btnSubmit:
                // Only a non-empty feedback field starts a request; the mobile number is sent as
                // typed, without validation here.
                if (!TXRegexValidateUtil.isEmpty(editFeedback, "意见")) {
                    showLoadingAndStay();
                    submit();
                }
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submit() {
        AppFeedbackFactory feedBackFactory = new AppFeedbackFactory();
        feedBackFactory.setMobile(editMobile.getText().toString());
        feedBackFactory.setContent(editFeedback.getText().toString());
        String url = feedBackFactory.getUrlWithQueryString(Constants.URL_APP_FEED_BACK);
        // The 1006 given to the handler is the request type that requestDataOk checks, so the two
        // values must stay equal.
        RestManager.requestRemoteData(this, url, feedBackFactory.create(), new AppFeedbackHandler(1006));
    }

    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_app_feedback);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);
        txtTitle = (TextView) findViewById(R.id.tvTitle);
        editFeedback = (EditText) findViewById(R.id.editFeedback);
        editMobile = (TextView) findViewById(R.id.editMobile);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        txtTitle.setText("吐槽");
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {

        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
        // Removes the loading view opened by showLoadingAndStay before the result is inspected.
        hideLoading();
        if (httpResponseEvent.requestType == 1006) {
            BaseBean baseBean = (BaseBean) object;
            if (baseBean.success == 1) {
                ToastUtil.showMessage("我们已经收到您的吐槽");
                backPage();
                // The flag is written after backPage is called, and only for a response with
                // success equal to 1.
                TXShareFileUtil.getInstance().putBoolean("is_comment", true);
            } else {
                // Any success value other than 1 is shown as an error, and meta is read without a
                // null check.
                ToastUtil.showMessage(baseBean.meta.error_message);
            }
        }
    }
}
