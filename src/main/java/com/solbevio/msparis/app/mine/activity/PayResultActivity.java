/*
 * Shows the outcome of a card payment or card exchange and then routes the user onward. The
 * outcome is chosen from intent extras that initView reads once. Three exits close the card flow
 * registered in AppManager and pick one destination: the title-bar back button, the hardware back
 * key and the second button. The destination is the new-clothes list for RENTNEW or RENTNEW_VIP,
 * the order details screen for a failed anto_renew payment, or main tab 2 otherwise. The second
 * button first reloads the user and navigates only if that request succeeds.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.MemberFragment;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesListActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResultActivity extends BaseActivity {
    /**
     * Replaced by "" in initView when the extra is absent, so the later card_type.equals calls
     * cannot throw.
     */
    public String card_type = "";
    String token = TXShareFileUtil.getInstance().getString("access_token", null);
    /**
     * Shared intent used only to open the new-clothes list; the anto_renew branches build their
     * own local intent instead.
     */
    Intent intent = new Intent();
    private ETitleBar titleBar;
    private boolean pay_type = false;
    private String error_message = "";
    @BindView(R.id.pay_image)
    ImageView payImage;
    @BindView(R.id.pay_result)
    TextView payResult;
    @BindView(R.id.pay_error_messgess)
    TextView payErrorMessgess;
    @BindView(R.id.pay_order_num)
    TextView payOrderNum;
    @BindView(R.id.pay_sucess_messages)
    TextView paySucessMessages;
    @BindView(R.id.pay_button2)
    TextView payButton2;
    @BindView(R.id.pay_error_view)
    View errorView;
    private int order_type = 0;
    private String card_name = "";
    private int order_id;
    private int user_card_id = -1;
    private GetUserBean bean = null;
    private boolean is_exchangeCard = false;
    private int is_ChangeActivity = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(PayResultActivity.this);
        // setTitleBar must run before initView, because the exchange branch of initView overwrites
        // the title set there.
        setTitleBar();
        initView();
        // Registered in both AppManager lists so that the finishAllActivity and
        // finishAllActivityByCard calls in the navigation paths can include this screen.
        AppManager.getAppManager().addActivity(PayResultActivity.this);
        AppManager.getAppManager().addCardActivity(PayResultActivity.this);
        // Static flag on MemberFragment, set for every result, success or failure alike.
        MemberFragment.isRefresh = true;
        Eutil.refreshCart(1, 0);
        Eutil.refreshCart(4, 0);

    }

    public void initView() {
        card_type = getIntent().getStringExtra("card_type");
        if (card_type == null) {
            card_type = "";
        }
        is_ChangeActivity = getIntent().getIntExtra("is_changeactivity", 0);
        pay_type = getIntent().getBooleanExtra("pay_type", false);
        order_id = getIntent().getIntExtra("order_id", 0);
        user_card_id = getIntent().getIntExtra("user_card_id", -1);
        order_type = getIntent().getIntExtra("order_type", 0);
        error_message = getIntent().getStringExtra("error_message");
        card_name = getIntent().getStringExtra("card_name");
        is_exchangeCard = getIntent().getBooleanExtra("is_exchangeCard", false);

        // Exchange takes precedence over pay_type: with is_exchangeCard true the success layout
        // shows even when pay_type is false, and order_type is ignored.
        if (is_exchangeCard) {
            //兑换
            titleBar.setTitle("兑换成功");
            payImage.setBackgroundResource(R.drawable.zf_sucess);
            payResult.setText("兑换成功！");
            payErrorMessgess.setVisibility(View.GONE);
            payOrderNum.setVisibility(View.GONE);
            paySucessMessages.setVisibility(View.VISIBLE);
            paySucessMessages.setText("恭喜！您已经成功兑换'" + card_name + "' \n" + " " + "立即开启女神换装之旅 ");
            Eutil.onEvent(this, "All buy card Count");
        } else if (pay_type) {   //成功
            payImage.setBackgroundResource(R.drawable.zf_sucess);
            payResult.setText("支付成功！");
            payErrorMessgess.setVisibility(View.GONE);
            payOrderNum.setVisibility(View.GONE);
            paySucessMessages.setVisibility(View.VISIBLE);
            Eutil.onEvent(this, "All buy card Count");
            Eutil.onEvent(this, "Average sum of money");
            String mPhone = TXShareFileUtil.getInstance().getString("user_mobile", "");
            // Skipped when no mobile number is stored, since the lookup default is "".
            if (!"".equals(mPhone)) {
                //上次购卡记录
                long lastPayTime = TXShareFileUtil.getInstance().getLong(mPhone, 0);
                long currentTime = System.currentTimeMillis();
                // 86400000 ms is 24 × 60 × 60 × 1000, one day; a stored time 3 hours ago gives
                // 10800000, which is below the limit, so the event fires.
                if ((currentTime - lastPayTime) < 86400000L) {
                    Eutil.onEvent(this, "Reg and buy for the day");
                }
            }
            // order_type picks the text and the button. 1 shows the purchase text, and 3 and 5
            // share the upgrade text and relabel the button. 2 and 4 hide the button, and any
            // other value hides both the message and the button.
            if (order_type == 1) {
                paySucessMessages.setText("恭喜！您已经成功购买'" + card_name + "' \n" + " " + "立即开启女神换装之旅 ");
                payButton2.setVisibility(View.VISIBLE);
            } else if (order_type == 2) {
                paySucessMessages.setText("恭喜！您已成功续费 \n 继续女神的换装之旅 ");
                payButton2.setVisibility(View.GONE);
                Eutil.onEvent(this, "Loan Origination Fee Count");

            } else if (order_type == 3) {
                paySucessMessages.setText("恭喜！您已经成功升级 \n 立即开启全新的女神换装之旅 ");
                payButton2.setVisibility(View.VISIBLE);
                payButton2.setText("立即去挑选美衣");
            } else if (order_type == 4) {
                paySucessMessages.setText("恭喜！您已经成功提升额度 \n 即刻租赁更多女神的美衣 ");
                payButton2.setVisibility(View.GONE);
            } else if (order_type == 5) {
                paySucessMessages.setText("恭喜！您已经成功升级 \n 立即开启全新的女神换装之旅 ");
                payButton2.setVisibility(View.VISIBLE);
                payButton2.setText("立即去挑选美衣");
            } else {
                paySucessMessages.setVisibility(View.GONE);
                payButton2.setVisibility(View.GONE);
            }
        } else {
            payImage.setBackgroundResource(R.drawable.zf_fail);
            payResult.setText("支付失败");
            payErrorMessgess.setText(error_message);
            // The failure message, and its tap handling in onClick, are active only for
            // anto_renew; onClick repeats the same check.
            payErrorMessgess.setVisibility("anto_renew".equals(card_type) ? View.VISIBLE : View.GONE);
            payOrderNum.setVisibility(View.GONE);
            payButton2.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            paySucessMessages.setVisibility(View.GONE);
        }

        // Runs after every branch above, so for RENTNEW cards this text replaces whatever was set
        // earlier, including on failure where the view stays hidden.
        if (("RENTNEW".equals(card_type) || "RENTNEW_VIP".equals(card_type)) && paySucessMessages != null) {
            paySucessMessages.setText("恭喜！您已成功购买"+ card_name+ "！会员期已自动开启！ \n\nPS：若当前已有会员卡，新卡将在上一张卡到期后生效");
        }
    }

    /**
     * Fetches the user before leaving this screen. Navigation happens only on status "ok" with
     * non-null data. On onFailure timeouts show a busy toast and other failures a connection one.
     */
    public void GetUserRequestData() {
        // The token is read again here rather than relying on the field value captured when the
        // activity was created.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                if (response.isSuccessful()) {
                    bean = response.body();
                    // Only status "ok" with non-null data continues to intentType; any other
                    // outcome leaves the user on this screen with a toast.
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData() != null) {
                            intentType();
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }
        });
    }

    public void intentType() {
        // Both AppManager lists are closed before the next screen starts; for RENTNEW the card
        // list is closed a second time just before the list activity starts.
        AppManager.getAppManager().finishAllActivity();
        AppManager.getAppManager().finishAllActivityByCard();
        if (card_type.equals("RENTNEW") || card_type.equals("RENTNEW_VIP")) {
            AppManager.getAppManager().finishAllActivityByCard();
            intent.setClass(PayResultActivity.this, WearNewClothesListActivity.class);
            startActivity(intent);
        } else {
            // Without RENTNEW, navigation goes through Eutil.setNewMainTab(2) rather than an
            // explicit intent.
            Eutil.setNewMainTab(2);
        }
    }

    @OnClick({R.id.pay_button2, R.id.pay_error_messgess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_error_messgess:


                // A tap does nothing unless card_type is anto_renew; the order id is passed as the
                // string extra "data".
                if ("anto_renew".equals(card_type)) {
                    //支付失败
                    Intent  intent = new Intent(this, MyOrderVipDeatilsActivity.class);
                    intent.putExtra("data", String.valueOf(order_id));
                    startActivity(intent);
                }

                break;
            case R.id.pay_button2:
                // Navigation waits until the user request completes; see intentType for where it
                // leads.
                GetUserRequestData();
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("支付结果");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same decision as onKeyDown: close the card activities, then choose the
                // destination by card_type and, for anto_renew, by whether the payment failed.
                AppManager.getAppManager().finishAllActivityByCard();
                if (card_type.equals("RENTNEW") || card_type.equals("RENTNEW_VIP")) {
                    intent.setClass(PayResultActivity.this, WearNewClothesListActivity.class);
                    startActivity(intent);
                } else if ("anto_renew".equals(card_type) && !pay_type) {
                    //支付失败
                    Intent  intent = new Intent(PayResultActivity.this, MyOrderVipDeatilsActivity.class);
                    intent.putExtra("data", String.valueOf(order_id));
                    startActivity(intent);
                } else {
                    Eutil.setNewMainTab(2);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super, so the method returns false for it;
        // other keys keep the default handling and its result.
        boolean super_method_back = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishAllActivityByCard();
            if (card_type.equals("RENTNEW") || card_type.equals("RENTNEW_VIP")) {
                intent.setClass(PayResultActivity.this, WearNewClothesListActivity.class);
                startActivity(intent);
            } else if ("anto_renew".equals(card_type) && !pay_type) {
                //支付失败
                Intent  intent = new Intent(this, MyOrderVipDeatilsActivity.class);
                intent.putExtra("data", String.valueOf(order_id));
                startActivity(intent);
            } else {
                Eutil.setNewMainTab(2);
            }
        } else {
            super_method_back = super.onKeyDown(keyCode, event);
        }
        return super_method_back;
    }

}
