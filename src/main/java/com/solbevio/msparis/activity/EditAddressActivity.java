/*
 * Lets the user enter or edit a delivery address with four fields: name, mobile, address text and
 * postcode. initView binds the fields and routes both buttons to onClick. initData then fills the
 * form from a serialized AddressBean passed under "addressInfo", and picks the title based on
 * whether that extra exists. The save button calls saveAddress only after all four fields pass the
 * empty check.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.AddressBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;

public class EditAddressActivity extends BaseActivity {

    private FrameLayout btnBack;
    private TextView tvTitle;
    private EditText editName;
    private EditText editMobile;
    private EditText editAddress;
    private EditText editPostcode;
    private Button btnSaveAddress;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_editaddress);
    }

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        editName = (EditText) findViewById(R.id.editName);
        editMobile = (EditText) findViewById(R.id.editMobile);
        editAddress = (EditText) findViewById(R.id.editAddress);
        editPostcode = (EditText) findViewById(R.id.editPostcode);
        btnSaveAddress = (Button) findViewById(R.id.btnSaveAddress);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Whether the "addressInfo" extra is present decides the mode. With it, the form opens in
        // modify mode, prefilled from the bean. Without it, the fields keep their layout defaults
        // and only the title is set.
        if (getIntent().hasExtra("addressInfo")) {
            // The cast relies on the caller putting an AddressBean under this key; any other
            // Serializable type here throws a ClassCastException.
            AddressBean addressInfo = (AddressBean) getIntent().getSerializableExtra("addressInfo");
            tvTitle.setText("修改地址");
            editName.setText(addressInfo.name);
            editMobile.setText(addressInfo.mobile);
            editAddress.setText(addressInfo.address);
            editPostcode.setText(addressInfo.postcode);
        } else {
            tvTitle.setText("编辑地址");
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            backPage();
            break;
        case R.id.btnSaveAddress:
            // The && chain stops at the first check that returns true, so later fields are not
            // checked. Loading and saving start only when all four checks return false.
            if (!TXRegexValidateUtil.isEmpty(editName, "收货人")
                    && !TXRegexValidateUtil.isEmpty(editMobile, "联系方式")
                    && !TXRegexValidateUtil.isEmpty(editAddress, "地址")
                    && !TXRegexValidateUtil.isEmpty(editPostcode, "邮编")) {
                showLoading();
                saveAddress();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        ToastUtil.showMessage("保存地址");  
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
        
    }
}
