/*
 * Shows the outcome of a deposit attempt. The success flag and deposit type are read from the
 * launching Intent, and both the title bar and the body are then chosen from that same pair of
 * values. The extras must be read before setTitleBar and init run. initView must run before init,
 * because init writes into the views that initView looks up. The bottom button and the title bar's
 * left area both just finish the activity.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

/*
* 押金成功、蚂蚁免押、花呗额度当押金
* */
public class DepositResultActivity extends BaseActivity {
    /**
     * Set to this in onCreate; setTitleBar uses it to look up the title colour resource.
     */
    DepositResultActivity context;
    TextView back_btn;

    private boolean isSuccess;                  //是否支付成功
    private ImageView payImg;
    private TextView payText;
    private TextView tip;
    private TextView tip2;
    // 支付方式 "zhima"蚂蚁免押、  "cash"现金、 "huabei"花呗额度当押金
    private String deposit_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_result);
        context = this;

        // A missing extra reads as false, so the screen falls back to the failure layout.
        isSuccess = getIntent().getBooleanExtra("isSuccess",false);       // 从上级页面传参
        deposit_type = getIntent().getStringExtra("deposit_type");       // 从上级页面传参
        // A null type is treated as "cash", so both init and setTitleBar take the cash branch.
        if (deposit_type == null){
            deposit_type = "cash";
        }
        setTitleBar();

        // Order matters: init dereferences payImg, payText, tip, tip2 and back_btn, which stay
        // null until initView has run.
        initView();
        init();
    }
    /*
    * 根据上级页面 成功或失败设置界面
    * */
    private void init() {
        // Chooses one of six states from type × success. A non-null type matching none of the
        // three strings sets no image or text, leaving the layout's defaults, but the button
        // listener is still attached below.
        if ("zhima".equals(deposit_type)){
            if (isSuccess){
                payImg.setImageResource(R.mipmap.pay_sucess);
                payText.setText("申请免押成功");
                tip.setText("恭喜，您已免押成功！仅差最后一步，赶紧返回继续完成租衣吧。");
                tip.setVisibility(View.VISIBLE);
                tip2.setVisibility(View.INVISIBLE);
                back_btn.setText("继续预定美衣");
            }else {
                payImg.setImageResource(R.mipmap.pay_fail);
                payText.setText("申请免押失败");
                // Unlike the huabei failure case, no text is set here, so both tips show whatever
                // text the layout gives them.
                tip.setVisibility(View.VISIBLE);
                tip2.setVisibility(View.VISIBLE);
                back_btn.setText("返回衣袋");
            }
        }else if ("cash".equals(deposit_type)){
            if (isSuccess){
                payImg.setImageResource(R.mipmap.pay_sucess);
                payText.setText("押金支付成功");
                tip.setText("恭喜，您已成功支付押金！仅差最后一步，赶紧返回继续完成租衣吧。");
                tip.setVisibility(View.VISIBLE);
                tip2.setVisibility(View.INVISIBLE);
                back_btn.setText("继续预定美衣");
            }else {
                payImg.setImageResource(R.mipmap.pay_fail);
                payText.setText("押金支付失败");
                // GONE removes the tips from layout so the space collapses, whereas the success
                // cases use INVISIBLE, which keeps their space.
                tip.setVisibility(View.GONE);
                tip2.setVisibility(View.GONE);
                back_btn.setText("返回衣袋");
            }
        }else if ("huabei".equals(deposit_type)){
            if (isSuccess){
                payImg.setImageResource(R.mipmap.pay_sucess);
                payText.setText("花呗额度当押金成功");
                tip.setVisibility(View.INVISIBLE);
                tip2.setVisibility(View.INVISIBLE);
                back_btn.setText("继续预定美衣");
            }else {
                payImg.setImageResource(R.mipmap.pay_fail);
                payText.setText("申请租衣押金失败");
                tip.setText("由于如下某些原因，可能会导致补交会员押金失败");
                tip2.setText("• 花呗额度当押金返回信息延迟，请等待5到10分钟再试\n" +
                        "• 确认是否完成花呗额度当押金申请");
                tip.setVisibility(View.VISIBLE);
                tip2.setVisibility(View.VISIBLE);
                back_btn.setText("返回衣袋");
            }
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /*
    * 设置titleBar
    * */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // Starts from the cash wording, so any type other than zhima or huabei gets the cash
        // title, including an unknown string that init leaves unstyled.
        String title = isSuccess ? "押金支付成功" : "押金支付失败";
        if ("zhima".equals(deposit_type)) {
            title = isSuccess ? "申请免押成功" : "申请免押失败";
        } else if ("huabei".equals(deposit_type)) {
            title = isSuccess ? "花呗额度当押金成功" : "申请租衣押金失败";
        }
        titleBar.setTitle(title);
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up every view that init writes to.
     */
    private void initView() {
        payImg = (ImageView) findViewById(R.id.pay_img);
        payText = (TextView) findViewById(R.id.pay_text);
        tip = (TextView) findViewById(R.id.tip);
        tip2 = (TextView) findViewById(R.id.tip_2);
        back_btn = (TextView) findViewById(R.id.back_btn);
    }

}
