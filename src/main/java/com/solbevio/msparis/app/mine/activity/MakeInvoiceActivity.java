/*
 * Form for requesting an invoice for bills already chosen. onCreate finds the views, shows the
 * amount from the intent and starts in personal mode with the tax box hidden. onClick keeps the
 * two radio buttons exclusive and shows the tax box only in company mode. submit checks the
 * fields, posts them as JSON to make_invoice and, on "ok", returns RESULT_OK and closes.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开发票（发票页选好账单后打开，带 "invoice_amount" 金额和 "ids" 逗号分隔的账单 id）：
 * 个人 / 单位抬头、单位税号、接收邮箱，提交 make_invoice。
 */
public class MakeInvoiceActivity extends BaseActivity implements View.OnClickListener {

    RadioButton typePerson;
    RadioButton typeCompany;
    EditText invoiceTitle;
    EditText taxNumber;
    EditText email;
    TextView amount;

    public MakeInvoiceActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_invoice);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        typePerson = (RadioButton) findViewById(R.id.invoice_type_person);
        typeCompany = (RadioButton) findViewById(R.id.invoice_type_company);
        invoiceTitle = (EditText) findViewById(R.id.invoice_title);
        taxNumber = (EditText) findViewById(R.id.invoice_tax_number);
        email = (EditText) findViewById(R.id.invoice_email);
        amount = (TextView) findViewById(R.id.invoice_amount);
        // If the extra is missing, string concatenation prints "null" after the ¥ sign.
        amount.setText("发票金额：¥" + getIntent().getStringExtra("invoice_amount"));
        typePerson.setOnClickListener(this);
        typeCompany.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.invoice_submit).setOnClickListener(this);
        // The start state pairs person checked with the tax box hidden; change both together.
        typePerson.setChecked(true);
        taxNumber.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.invoice_type_person:
            case R.id.invoice_type_company:
                // One handler serves both buttons: company is true only for the company button,
                // and both buttons are set so exactly one is checked.
                boolean company = view.getId() == R.id.invoice_type_company;
                typeCompany.setChecked(company);
                typePerson.setChecked(!company);
                taxNumber.setVisibility(company ? View.VISIBLE : View.GONE);
                break;
            case R.id.invoice_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String title = invoiceTitle.getText().toString().trim();
        String mail = email.getText().toString().trim();
        // The mode comes from the company button's checked state.
        boolean company = typeCompany.isChecked();
        if (title.length() == 0) {
            ToastUtil.showMessage("请填写发票抬头");
            return;
        }
        // A tax number is required only in company mode.
        if (company && taxNumber.getText().toString().trim().length() == 0) {
            ToastUtil.showMessage("请填写税号");
            return;
        }
        // Only checks for an "@": "a@" passes and "abc" fails.
        if (!mail.contains("@")) {
            ToastUtil.showMessage("请填写正确的邮箱");
            return;
        }
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("ids", getIntent().getStringExtra("ids"));
        // title_type is 1 for a person and 2 for a company.
        map.put("title_type", company ? 2 : 1);
        map.put("title", title);
        // In person mode tax_number is sent as "", even if the hidden box still has text.
        map.put("tax_number", company ? taxNumber.getText().toString().trim() : "");
        map.put("email", mail);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().make_invoice(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                BaseBean bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("发票申请已提交");
                        // RESULT_OK is set only on "ok", so the opening page can tell that the
                        // request went through.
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
                // Failure shows no toast and keeps the form's input.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
