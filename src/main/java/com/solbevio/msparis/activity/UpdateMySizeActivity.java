/*
 * Lets the user edit the height and weight in their profile and send the change to the server.
 * initView reads the cached profile into userBean and pre-fills the two fields. On save, the
 * gender, shipping name, address and email are copied from that cached profile. The region code
 * comes from shared preferences when one is stored. These go into a User along with the typed
 * height and weight and are posted as an update. A type 23 reply shows a toast and, on success,
 * leaves the screen. saveSiseInfo reads userBean.data, so getUserInfoCache must have run first.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.User;
import com.solbevio.msparis.bean.UserBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.UserInfoFactory;
import com.solbevio.msparis.handler.UserInfoHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXFileUtils;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import org.json.JSONObject;

/**
 * 个人信息修改尺码
 */
public class UpdateMySizeActivity extends BaseActivity {

    private TextView tvTitle;
    private FrameLayout btnBack;
    private Button btnSizeInfo;

    private EditText editHeight, editWeight;

    /**
     * Filled by getUserInfoCache during initView and read again on save for the profile fields
     * that this screen does not edit.
     */
    private UserBean userBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSaveUserInfo:
                saveSiseInfo();
                break;
            case R.id.btnBack:
                backPage();
                break;
        }
    }

    /**
     * 修改尺码数据
     */
    private void saveSiseInfo() {
        // The request is built only when both validation calls return false.
        if (!TXRegexValidateUtil.isEmpty(editHeight, "身高") &&
                !TXRegexValidateUtil.isEmpty(editWeight, "体重")) {
            User common = new User();

            common.gender = userBean.data.gender;//用户性别
            common.shipping_name = userBean.data.shipping_name;//收货人名字
            common.shipping_address = userBean.data.shipping_address;//区-地址

            common.email = userBean.data.email;

            // The region is set only when a non-empty code is stored; otherwise the User keeps its
            // default region value.
            if (!TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("shipping_region_code", ""))) {
                common.shipping_region = TXShareFileUtil.getInstance()
                        .getString("shipping_region_code", "");
            }

            common.fit_height = editHeight.getText().toString();
            common.fit_weight = editWeight.getText().toString();

            // The loading view is hidden only in requestDataOk. If the code below throws, the
            // exception is just printed and the loading view stays up.
            showLoadingAndStay();
            UserInfoFactory factory = new UserInfoFactory();
            factory.setUserInfo(common);
            String url = factory.getUrlWithQueryString(Constants.URL_UPDATE_USER_INFO);

            try {
                Gson gson = new Gson();
                // factory.create() is turned into JSON and parsed again, and only its
                // "urlParamsWithObjects" member is sent. optString gives an empty string when that
                // member is absent.
                String bodystring = gson.toJson(factory.create());
                JSONObject jsonObject = new JSONObject(bodystring);

                String urlParamsWithObjects = jsonObject.optString("urlParamsWithObjects");

                RestManager.requestRemoteData(this, url, urlParamsWithObjects, new UserInfoHandler(23));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {

        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
        hideLoading();
        switch (httpResponseEvent.requestType) {
            // 23 matches the code given to UserInfoHandler in saveSiseInfo.
            case 23:
                UserBean userBean = (UserBean) object;
                if (userBean.success == 1) {
                    ToastUtil.showMessage("修改成功");
                    backPage();
                } else {
                    ToastUtil.showMessage(userBean.meta.error_message);
                }
                break;
        }
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_update_size);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        editHeight = (EditText) findViewById(R.id.editHeight);
        editWeight = (EditText) findViewById(R.id.editWeight);
        btnSizeInfo = (Button) findViewById(R.id.btnSaveUserInfo);

        tvTitle.setText("修改我的尺码");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnSizeInfo.setOnClickListener(this);
        getUserInfoCache();
    }


    private void getUserInfoCache() {
        // Reads the cached profile file from the cache directory.
        String userInfoCache = TXFileUtils.readFile(Constants.CACHE_DIR + "-10010001");
        Gson gson = new Gson();
        // Assigned before parsing so userBean stays non-null if fromJson throws. The null check
        // handles Gson returning null for empty or null input.
        userBean = new UserBean();
        try {
            userBean = gson.fromJson(userInfoCache, UserBean.class);
            if (userBean == null) {
                userBean = new UserBean();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (userBean.success == 1) {
            // Fields are filled only from a successful cached profile. A height and weight of "0"
            // each mean "not set" and leave both fields blank. If only one of them is "0", both
            // values are shown as stored.
            if (userBean.data.fit_height.equals("0") && userBean.data.fit_weight.equals("0")) {
                editHeight.setText("");
                editWeight.setText("");
            } else {
                editHeight.setText(userBean.data.fit_height);
                editWeight.setText(userBean.data.fit_weight);
            }
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message message) {

        return false;
    }
}
