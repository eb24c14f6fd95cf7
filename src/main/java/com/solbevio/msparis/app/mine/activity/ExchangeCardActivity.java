/*
 * Lets a signed-in user redeem a membership code typed into a text field. A text watcher enables
 * the submit button only while the field has text. A tap that passes the login check posts the
 * code and the stored access token as JSON. On success the field is cleared and PayResultActivity
 * opens with the new card's id and name; an error leads to a dialog, a toast, or, for one code, a
 * dialog that leads to MyCardActivity. The activity registers itself with AppManager in onCreate
 * and is removed in onDestroy.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.ExchangeBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 兑换会员
 */
public class ExchangeCardActivity extends BaseActivity {

    @BindView(R.id.card_exchange_code)
    EditText cardExchangeCode;
    @BindView(R.id.card_exchange_button)
    TextView cardExchangeButton;
    private String token;
    private ExchangeBean exchangeBean;

    /**
     * Id of the card from the last successful exchange; it stays -1 until one succeeds.
     */
    private int user_card_id = -1;
    /**
     * One Intent is reused for every navigation from this screen, so extras put on it after a
     * success remain for later starts, including the MyCardActivity dialog path.
     */
    private Intent intent = new Intent();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_exchange_card);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(exchangeBean);
    }

    public void initView() {
        cardExchangeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any character, whitespace included, makes the button black and clickable; an
                // empty field, including the clear after a successful exchange, greys it out and
                // makes it unclickable.
                if (s.length() > 0) {

                    cardExchangeButton.setTextColor(getResources().getColor(R.color.white));
                    cardExchangeButton.setBackgroundResource(R.drawable.tv_textview_black_bg);
                    cardExchangeButton.setClickable(true);

                } else {

                    cardExchangeButton.setTextColor(getResources().getColor(R.color.gray));
                    cardExchangeButton.setBackgroundResource(R.drawable.tv_textview_white_bg);
                    cardExchangeButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting a click listener also makes the view clickable, so before the first text change
        // the button accepts taps; the trimmed-length check below stops empty or blank codes from
        // being sent.
        cardExchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exchange goes ahead only when AccountUtil.showLoginView returns false; after
                // any such tap the soft keyboard is hidden, whether or not a request was sent.
                if (!AccountUtil.showLoginView(ExchangeCardActivity.this)) {
                    if (cardExchangeCode.getText().toString().trim().length() > 0) {
                        requestData();
                    }

                    new AndroidUtil().hideSoftInput(ExchangeCardActivity.this);
                }
            }
        });
    }

    /**
     * 兑换会员
     */
    public void requestData() {
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", token);
        // The code is sent exactly as typed, untrimmed; the click handler checked only its trimmed
        // length.
        map.put("code", cardExchangeCode.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().exchange_card(body).enqueue(new retrofit2.Callback<ExchangeBean>() {
            @Override
            public void onResponse(Call<ExchangeBean> call, Response<ExchangeBean> response) {
                // The progress dialog is dismissed first on every outcome: success, server error
                // or transport failure.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    exchangeBean = response.body();
                    if ("ok".equals(exchangeBean.getStatus())) {

                        user_card_id = exchangeBean.getData().getId();

                        // Clearing the text fires the watcher, which disables the button again.
                        cardExchangeCode.setText("");

                        intent.putExtra("is_exchangeCard", true);
                        intent.putExtra("user_card_id", user_card_id);
                        // Concatenating with "" turns a null card name into the string "null"
                        // rather than a missing extra.
                        intent.putExtra("card_name", "" + exchangeBean.getData().getCard_name());
                        intent.setClass(ExchangeCardActivity.this, PayResultActivity.class);
                        startActivity(intent);

                    } else {
                        // Error code 15074 opens a cancel/confirm dialog whose confirm opens
                        // MyCardActivity; 15073 opens a dialog with only a close button; any other
                        // code is shown as a toast. Both dialogs display the server's message.
                        if ("15074".equals(exchangeBean.getError().getCode())) {
                            new AlertDialog(ExchangeCardActivity.this).builder().setHasTitleMsg(exchangeBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            intent.setClass(ExchangeCardActivity.this, MyCardActivity.class);
                                            startActivity(intent);
                                        }
                                    }).show();

                        } else if ("15073".equals(exchangeBean.getError().getCode())) {
                            new AlertDialog(ExchangeCardActivity.this).builder().setHasTitleMsg(exchangeBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .show();
                        } else {
                            ToastUtil.showMessage(exchangeBean.getError().getMessage());
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ExchangeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });

    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("兑换会员");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCardActivity.super.onBackPressed();
            }
        });
    }

}
