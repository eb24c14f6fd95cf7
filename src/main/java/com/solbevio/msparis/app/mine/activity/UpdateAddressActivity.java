/*
 * Edits one delivery address, or creates one when no "address" extra arrives. onCreate finds the
 * views and fills them from the extra when it is present, and only then shows the delete entry.
 * Tapping the region row opens AddAddressDialog, whose callback stores the picked code and name
 * together. save validates the fields and builds a JSON map, adding "id" only for an existing
 * address; delete sends just the token and the id. Both requests go through post, which sets
 * RESULT_OK and finishes on an "ok" status.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.util.AddAddressDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建 / 编辑收货地址（地址管理、选地址页打开；编辑时带 Serializable "address"（AddressBean.DataBean.RowsBean））：
 * 收货人、手机号、所在地区（AddAddressDialog 从开放配送的城市里选）、详细地址、设为默认，保存（address_save）；
 * 编辑时可删除（address_delete）。
 */
public class UpdateAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText contactName;
    EditText contactMobile;
    TextView regionName;
    EditText addressDetail;
    CheckBox isDefault;
    TextView deleteTv;

    public UpdateAddressActivity INSTANCE;
    private AddressBean.DataBean.RowsBean address;
    /**
     * Code of the chosen region, kept apart from the visible name. An empty value means no region
     * yet, and save rejects it.
     */
    private String regionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        contactName = (EditText) findViewById(R.id.update_address_name);
        contactMobile = (EditText) findViewById(R.id.update_address_mobile);
        regionName = (TextView) findViewById(R.id.update_address_region);
        addressDetail = (EditText) findViewById(R.id.update_address_detail);
        isDefault = (CheckBox) findViewById(R.id.update_address_default);
        deleteTv = (TextView) findViewById(R.id.update_address_delete);
        TextView title = (TextView) findViewById(R.id.update_address_title);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.update_address_save).setOnClickListener(this);
        regionName.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        address = (AddressBean.DataBean.RowsBean) getIntent().getSerializableExtra("address");
        if (address != null) {
            title.setText("编辑地址");
            contactName.setText(address.getContact_name());
            contactMobile.setText(address.getContact_mobile());
            regionName.setText(address.getRegion_name());
            // A null stored code becomes empty, so save asks for a region again instead of sending
            // null.
            regionCode = address.getRegion_code() == null ? "" : address.getRegion_code();
            addressDetail.setText(address.getAddress_detail());
            // Only is_default equal to 1 checks the box.
            isDefault.setChecked(address.getIs_default() == 1);
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            title.setText("新建地址");
            // The delete entry stays hidden for a new address, so delete() runs only when address
            // is set.
            deleteTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.update_address_region:
                // The dialog receives the current code. Its callback replaces the code and the
                // label together, so the two always describe the same region.
                AddAddressDialog addressDialog = new AddAddressDialog(INSTANCE, regionCode);
                addressDialog.setDataListener(new AddAddressDialog.DataListener() {
                    @Override
                    public void AddressCode(String code, String name) {
                        regionCode = code;
                        regionName.setText(name);
                    }
                });
                addressDialog.show();
                break;
            case R.id.update_address_save:
                save();
                break;
            case R.id.update_address_delete:
                delete();
                break;
        }
    }

    private void save() {
        String name = contactName.getText().toString().trim();
        String mobile = contactMobile.getText().toString().trim();
        String detail = addressDetail.getText().toString().trim();
        // Checks run in screen order and stop at the first failure, so only one message shows at a
        // time.
        if (name.length() == 0) {
            ToastUtil.showMessage("请填写收货人");
            return;
        }
        if (!LoginActivity.isMobile(mobile)) {
            ToastUtil.showMessage("请填写正确的手机号");
            return;
        }
        if (regionCode.length() == 0) {
            ToastUtil.showMessage("请选择所在地区");
            return;
        }
        if (detail.length() == 0) {
            ToastUtil.showMessage("请填写详细地址");
            return;
        }
        // Object values let is_default go out as the number 1 or 0 while the text fields go out as
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        if (address != null) {
            map.put("id", address.getId());
        }
        map.put("contact_name", name);
        map.put("contact_mobile", mobile);
        map.put("region_code", regionCode);
        // The region name comes from the label, which either the loaded address or the dialog
        // callback last set.
        map.put("region_name", regionName.getText().toString());
        map.put("address_detail", detail);
        map.put("is_default", isDefault.isChecked() ? 1 : 0);
        post(HttpServiceClient.getInstance().address_save(body(map)), "保存成功");
    }

    private void delete() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", address.getId());
        post(HttpServiceClient.getInstance().address_delete(body(map)), "已删除");
    }

    /**
     * Turns the map into JSON with a UTF-8 JSON media type; save and delete both build their body
     * here.
     */
    private static RequestBody body(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
    }

    /**
     * Shared by save and delete. It shows the dialog and hides it on every path. On an "ok" status
     * it shows okMessage, sets RESULT_OK and finishes. Otherwise it shows the server's message or
     * a network message and stays open, so the user can try again.
     */
    private void post(Call<BaseBean> call, final String okMessage) {
        dialog.show();
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                BaseBean bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage(okMessage);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }
}
