/*
 * Edits the signed-in user's profile. initView fills the form from values kept in TXShareFileUtil.
 * The region comes from a RegionPopwindow and the birth date from a TimePickerView. saveUserInfo
 * validates the form, copies it into userinfo and posts it to the update URL. When the reply
 * reports success, requestDataOk writes the edited values back under the same keys initView reads,
 * then leaves the page; otherwise it shows the server's error. Gender and region code reach
 * userinfo earlier, through the radio listener and the region callbacks, so they must be set
 * before saving.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.bean.ProvinceListBean;
import com.solbevio.msparis.bean.User;
import com.solbevio.msparis.bean.UserBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.UserInfoFactory;
import com.solbevio.msparis.handler.UserInfoHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.utils.RegionPopwindow;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 修改用户资料
 */
public class UpdateUserInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RegionPopwindow.returnDate {
    /**
     * Request code checked in onActivityResult for a region picked by another activity.
     */
    public static final int GAIN_REGION = 1001;
    // 返回按钮
    private FrameLayout btnBack;
    // 标题
    private TextView tvTitle;
    // 年龄
    private TextView txtAge;
    // 地区
    private TextView editRegion;
    private RadioGroup radiogroupSex;
    // 昵称
    private EditText editName;
    // 详细地址
    private EditText editAddress;
    // 邮箱
    private EditText editPostcode;
    // 真实姓名
    private EditText editRealName;
    // 身高
    private EditText editHight;
    // 体重
    private EditText editWeight;
    // 保存
    private Button btnSaveUserInfo;
    /**
     * Read once when the activity is created; the txtAge branch treats the stored value
     * "0000-00-00" as having no birth date.
     */
    private String birthDay = TXShareFileUtil.getInstance().getString("dob", "");
    /**
     * Accumulates gender and region code as the user edits; saveUserInfo fills the remaining
     * fields just before sending.
     */
    private User userinfo = new User();
    private JSONObject data;
    /**
     * Shares the list held in Constants; initView reloads it from the bundled file when that list
     * is null or empty.
     */
    private ArrayList<ProvinceListBean> provinceList = Constants.PROVINCELIST;
    private ArrayList<String> mListProvince = new ArrayList<String>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Last date chosen in the picker on this screen, null until the first selection; it takes
     * priority over birthDay when the picker reopens.
     */
    private String time;
    private TimePickerView timePickerView;
    private OptionsPickerView<String> mOpv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editRegion:
                // The keyboard is hidden first so it does not cover the popup that rises from the
                // bottom.
                AndroidUtil.hideSoftInput(this);
                // The current region code is passed so the popup can work from the user's existing
                // region.
                RegionPopwindow myPopupWindow2 = new RegionPopwindow(this, provinceList, userinfo.shipping_region);
                myPopupWindow2.showAtLocation((View) findViewById(R.id.editAddress), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置
                // Dims the window to 0.6 while the popup is open; the dismiss listener below
                // restores full opacity on every close path.
                AndroidUtil.backgroundAlpha(0.6f, this);
                // Registers this activity so the popup's choice arrives through setDate.
                myPopupWindow2.setReturndate(this);
                myPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AndroidUtil.backgroundAlpha(1f, UpdateUserInfoActivity.this);
                    }
                });
                break;
            // 保存用户信息
            case R.id.btnSaveUserInfo:
                saveUserInfo();
                break;
            // 年龄
            case R.id.txtAge:
                AndroidUtil.hideSoftInput(this);
                timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setTitle("选择时间");
                timePickerView.setCyclic(false);
                Calendar calendar = Calendar.getInstance();
                // Allows only the last 80 years: with a current year Y, the picker spans Y-80 to
                // Y.
                timePickerView.setRange(calendar.get(Calendar.YEAR) - 80, calendar.get(Calendar.YEAR));
                // Picks the starting date. A stored "0000-00-00" with no pick yet becomes
                // "1985-01-01". After a pick, the picked value wins. Otherwise the stored date is
                // used. birthDay is overwritten, so later openings start from the same value.
                if ("0000-00-00".equals(birthDay) && time == null) {
                    birthDay = "1985-01-01";
                } else if (time != null) {
                    birthDay = time;
                }
                timePickerView.setTime(birthDay, "yyyy-MM-dd");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The label text is what saveUserInfo sends as dob, so both label and time
                        // receive the same formatted string.
                        txtAge.setText(DateUtil.getStringTime(date));
                        time = DateUtil.getStringTime(date);
                    }
                });
                timePickerView.show();
                break;
            // 点击返回按钮
            case R.id.btnBack:
                backPage();
                break;
        }
    }

    @Override
    public void setDate(String name, String code) {
        // Called by RegionPopwindow with the chosen name and code. The code is persisted at once,
        // even if the user never saves.
        editRegion.setText(name);
        TXShareFileUtil.getInstance().putString("shipping_region_code", code);
        userinfo.shipping_region = code;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        // 23 is the request type given to UserInfoHandler in saveUserInfo.
        switch (httpResponseEvent.requestType) {
            case 23:
                UserBean userBean = (UserBean) evt;
                // On success, each stored key is refreshed from the form so the next visit shows
                // the saved values; the region code was already stored in setDate.
                if (userBean.success == 1) {
                    ToastUtil.showMessage("修改成功");
                    TXShareFileUtil.getInstance().putString("shopping_name", editRealName.getText().toString());
                    TXShareFileUtil.getInstance().putString("shipping_address", editAddress.getText().toString());
                    TXShareFileUtil.getInstance().putString("email", editPostcode.getText().toString());
                    TXShareFileUtil.getInstance().putString("shipping_region", editRegion.getText().toString());
                    TXShareFileUtil.getInstance().putString("nike_name", editName.getText().toString());
                    // Gender comes from userinfo rather than a view, because the radio listener
                    // tracks it there.
                    TXShareFileUtil.getInstance().putString("sex", userinfo.gender);
                    TXShareFileUtil.getInstance().putString("user_height", editHight.getText().toString());
                    TXShareFileUtil.getInstance().putString("user_weight", editWeight.getText().toString());
                    TXShareFileUtil.getInstance().putString("dob", txtAge.getText().toString());
                    backPage();
                } else {
                    ToastUtil.showMessage(userBean.meta.error_message);
                }
                break;
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_update_userinfo);
    }

    @Override
    public void initData() {

    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Saving stops if nickname, detailed address or region is reported empty; every other
        // field may be blank.
        if (TXRegexValidateUtil.isEmpty(editName, "昵称") || TXRegexValidateUtil.isEmpty(editAddress, "详细地址")
                || TXRegexValidateUtil.isEmpty(editRegion, "地区"))
            return;
        // Only text fields are copied here; gender and region code are already in userinfo.
        userinfo.nickname = editName.getText().toString();
        userinfo.shipping_name = editRealName.getText().toString();
        userinfo.shipping_address = editAddress.getText().toString();
        userinfo.email = editPostcode.getText().toString();
        userinfo.fit_height = editHight.getText().toString();
        userinfo.fit_weight = editWeight.getText().toString();
        userinfo.dob = txtAge.getText().toString();

        // The loading indicator stays up until requestDataOk calls hideLoading.
        showLoadingAndStay();
        UserInfoFactory userInfoFactory = new UserInfoFactory();
        // The user must be set on the factory before building the URL and body, which both come
        // from it.
        userInfoFactory.setUserInfo(userinfo);
        String address = userInfoFactory.getUrlWithQueryString(Constants.URL_UPDATE_USER_INFO);
        try {
            Gson gson = new Gson();
            // The factory's request is serialised to JSON, and only its "urlParamsWithObjects"
            // property is sent as the body; optString yields an empty string if that property is
            // absent.
            String request = gson.toJson(userInfoFactory.create());
            request = new JSONObject(request).optString("urlParamsWithObjects");
            RestManager.requestRemoteData(this, address, request, new UserInfoHandler(23));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void initView() {

        // Loads provinces from the bundled JSON when the shared list is empty, and caches the
        // result in Constants for later screens.
        if (Constants.PROVINCELIST == null || Constants.PROVINCELIST.size() < 1) {
            provinceList = AndroidUtil.readProvinceJson(mContext);
            Constants.PROVINCELIST = provinceList;
        }
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        txtAge = (TextView) findViewById(R.id.txtAge);
        editRegion = (TextView) findViewById(R.id.editRegion);
        radiogroupSex = (RadioGroup) findViewById(R.id.radiogroup);
        editName = (EditText) findViewById(R.id.editName);
        editAddress = (EditText) findViewById(R.id.editAddress);
        editPostcode = (EditText) findViewById(R.id.editPostcode);
        editRealName = (EditText) findViewById(R.id.editRealName);
        // editAddress is looked up a second time here; both lookups return the same view.
        editAddress = (EditText) findViewById(R.id.editAddress);
        editHight = (EditText) findViewById(R.id.editHight);
        editWeight = (EditText) findViewById(R.id.editWeight);
        btnSaveUserInfo = (Button) findViewById(R.id.btnSaveUserInfo);

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("女神信息");
        btnBack.setOnClickListener(this);
        editRegion.setOnClickListener(this);
        btnSaveUserInfo.setOnClickListener(this);
        txtAge.setOnClickListener(this);
        // The listener is attached before the stored sex is restored below, so that setChecked
        // also fills userinfo.gender.
        radiogroupSex.setOnCheckedChangeListener(this);

        // Each field is pre-filled from the keys that requestDataOk writes after a successful
        // save.
        txtAge.setText(TXShareFileUtil.getInstance().getString("dob", ""));
        editRegion.setText(TXShareFileUtil.getInstance().getString("shipping_region", ""));
        editName.setText(TXShareFileUtil.getInstance().getString("nike_name", ""));
        editPostcode.setText(TXShareFileUtil.getInstance().getString("email", ""));
        editRealName.setText(TXShareFileUtil.getInstance().getString("shopping_name", ""));
        editAddress.setText(TXShareFileUtil.getInstance().getString("shipping_address", ""));
        // A stored "0" for height or weight is skipped, leaving the field empty.
        if (!TXShareFileUtil.getInstance().getString("user_height", "").equals("0")) {
            editHight.setText(TXShareFileUtil.getInstance().getString("user_height", ""));
        }
        if (!TXShareFileUtil.getInstance().getString("user_weight", "").equals("0")) {
            editWeight.setText(TXShareFileUtil.getInstance().getString("user_weight", ""));
        }
        String sex = TXShareFileUtil.getInstance().getString("sex", "");
        // Only "m" and "f" select a button; any other stored value leaves both unchecked and
        // gender unset.
        if (sex.equals("m")) {
            ((RadioButton) findViewById(R.id.radioMale)).setChecked(true);
        } else if (sex.equals("f")) {
            ((RadioButton) findViewById(R.id.radioFemale)).setChecked(true);
        }
        // Restores the region code, so saving without reopening the region picker keeps the
        // previous region.
        userinfo.shipping_region = TXShareFileUtil.getInstance().getString("shipping_region_code", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a region returned by another activity as an AddressRegionBean extra named
        // "region", with the same effect as setDate.
        switch (requestCode) {
            // 获取地区
            case GAIN_REGION:
                if (resultCode == RESULT_OK) {
                    AddressRegionBean addressRegion = (AddressRegionBean) data.getSerializableExtra("region");
                    editRegion.setText(addressRegion.name);
                    TXShareFileUtil.getInstance().putString("shipping_region_code", addressRegion.code);
                    userinfo.shipping_region = addressRegion.code;
                    TXShareFileUtil.getInstance().putString("shipping_region_code", addressRegion.code);
                }
                break;
            default:
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The codes "m" and "f" match the values stored under "sex" and read back in initView.
        switch (checkedId) {
            case R.id.radioMale:
                userinfo.gender = "m";
                break;
            case R.id.radioFemale:
                userinfo.gender = "f";
                break;
        }
    }
}
