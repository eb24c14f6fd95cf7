/*
 * Binds one coupon row: name, validity range, optional description, a value, a usage-condition
 * line and a claim button. The value is a money amount for types 1 and 3 and a percentage for
 * types 2 and 4. Pressing the button posts a JSON claim request through HttpServiceClient while
 * one shared SweetAlertDialog is shown. An "ok" status sets the item's local receive flag and
 * redraws the list, so the button turns into a disabled, claimed state; other results dismiss the
 * dialog and may show a toast.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.wardrobe.bean.DiscountData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogDiscountSonAdapter extends BaseQuickAdapter<DiscountData,BaseViewHolder> {
    /**
     * One dialog per adapter, shared by every row's claim request and built in the constructor
     * from the Context passed in.
     */
    SweetAlertDialog dialog;
    public DialogDiscountSonAdapter(int mode_view, List datas,Context context) {
        super(mode_view,datas);
        dialog = new SweetAlertDialog(context);
    }

    @Override
    protected void convert(BaseViewHolder helper,final DiscountData item) {
        helper.setText(R.id.coupon_name,item.getName());
        // The start and end dates are each formatted by DateUtil.getCurForStringForlong2 and
        // joined with a hyphen.
        helper.setText(R.id.coupon_time,DateUtil.getCurForStringForlong2(item.getFrom_date())+"-"+DateUtil.getCurForStringForlong2(item.getTo_date()));

        // Null and empty descriptions both hide the view. BaseQuickAdapter's setGone shows the
        // view when its flag is true and sets it GONE when the flag is false.
        if(item.getDescription() != null && !"".equals(item.getDescription())) {
            helper.setGone(R.id.coupon_content, true);
            helper.setText(R.id.coupon_content,item.getDescription());
        }else{
            helper.setGone(R.id.coupon_content, false);
        }

        // The claim button is visible only when getHas_receive() is 0. The receive field below
        // comes from a successful claim made in this adapter, not from that value.
        helper.setGone(R.id.coupon_receive,(item.getHas_receive() == 0));
        // Every bind sets both the text and the enabled state, so a recycled row never carries
        // another coupon's claimed look.
        if(item.receive){
            helper.setText(R.id.coupon_receive,"已领取");
            helper.getView(R.id.coupon_receive).setEnabled(false);
            helper.setBackgroundColor(R.id.coupon_receive, ContextCompat.getColor(MyApplication.getApp(),R.color.font28));
        }else{
            helper.setText(R.id.coupon_receive,"领取");
            helper.getView(R.id.coupon_receive).setEnabled(true);
            helper.setBackgroundColor(R.id.coupon_receive, ContextCompat.getColor(MyApplication.getApp(),R.color.ff3333));
        }

        // Coupon types outside 1 to 4 match no case here or in the next switch, so these views
        // keep whatever they last showed.
        switch (item.getType()) {
            case 1: //满多少减多少类型
            case 3: //直接减去固定值
                // A zero amount is written as "0" with an empty point part and does not go through
                // AndroidUtil.setCouponTextView.
                if(item.getDiscount() == 0){
                    helper.setText(R.id.coupon_jiage,"0");
                    helper.setText(R.id.coupon_jiage_point,"");
                }else{
                    AndroidUtil.setCouponTextView((TextView) helper.getView(R.id.coupon_jiage),(TextView) helper.getView(R.id.coupon_jiage_point),item.getDiscount());
                }
                helper.setText(R.id.coupon_jiage_type,"元");
                break;
            case 2://折扣类型
            case 4://任意金额打X折
            // For these types the discount value is printed as it is, followed by a percent sign.
            helper.setText(R.id.coupon_jiage,item.getDiscount() + "");
            helper.setText(R.id.coupon_jiage_point,"");
            helper.setText(R.id.coupon_jiage_type,"%");
                break;
        }

        switch (item.getType()) {
            case 1: //满多少减多少类型
                helper.setGone(R.id.coupon_shuoming,true);
                helper.setText(R.id.coupon_shuoming,"满" + AndroidUtil.getIntPrice_not(item.getUse_limit()) + "元使用");
                break;
            case 2://折扣类型
                helper.setGone(R.id.coupon_shuoming,true);
                helper.setText(R.id.coupon_shuoming,"满" + AndroidUtil.getIntPrice_not(item.getUse_limit()) + "元使用");
                // When the cap is nonzero, the limit-only text set above is replaced by one with a
                // second line giving the maximum reduction.
                if(item.getDiscount_max_price() != 0){
                    helper.setText(R.id.coupon_shuoming,"满" + AndroidUtil.getIntPrice_not(item.getUse_limit())+ "元使用" + "\n" + "最高可减" + AndroidUtil.getIntPrice_not(item.getDiscount_max_price()) + "元");
                }
                break;
            case 3: //直接减去固定值
                helper.setGone(R.id.coupon_shuoming,true);
                helper.setText(R.id.coupon_shuoming,"满任意金额使用");
                break;
            case 4://任意金额打X折
                helper.setGone(R.id.coupon_shuoming,true);
                // A zero cap means no second line; otherwise the cap is formatted with
                // AndroidUtil.getIntPrice.
                if(item.getDiscount_max_price() == 0){
                    helper.setText(R.id.coupon_shuoming,"满任意金额使用");
                }else{
                    helper.setText(R.id.coupon_shuoming,"满任意金额使用" + "\n" + "最高可减" + AndroidUtil.getIntPrice(item.getDiscount_max_price()) + "元");
                }
                break;
        }

        helper.setOnClickListener(R.id.coupon_receive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AccountUtil.showLoginView returns true, the click ends here, before the
                // dialog is shown or any request is made.
                if (AccountUtil.showLoginView(MyApplication.getApp())) {
                    return;
                }
                if(dialog != null){
                    dialog.show();
                }
                // The request body is this map as JSON: the app token, a fixed type of 5, the
                // coupon id and its flag.
                Map<String, Object> mapPost = new HashMap<>();// 参数
                mapPost.put("access_token", MyApplication.token);
                mapPost.put("type",5);
                mapPost.put("coupon",item.getId());
                mapPost.put("flag",item.getFlag());
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJson(mapPost));
                HttpServiceClient.getInstance().coupon_receive(requestBody)
                        .enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                // The body is read only after a successful HTTP status. A status
                                // other than "ok" shows the server's error message.
                                if(response.isSuccessful()){
                                    if("ok".equals(response.body().getStatus())){
                                        // Only this item changes, but notifyDataSetChanged rebinds
                                        // every row, which sends this one down the claimed branch
                                        // above.
                                        item.receive = true;
                                        notifyDataSetChanged();

                                    } else {
                                        ContentUtil.makeToast(response.body().getError().getMessage());
                                    }
                                } else {
                                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                // Only failures whose text contains "timeout" get a toast; any
                                // other failure just closes the dialog.
                                if(t != null && t.toString().contains("timeout")){
                                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                                }
                            }
                        });


            }
        });

    }
}
