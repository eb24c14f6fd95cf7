/*
 * Lists coupon usage types in a dialog and, when a row's button is tapped, sends the user to the
 * screen where that coupon can be spent. Each tap first fetches the user profile. intentType then
 * chooses a target from the row's integer type and the user's card: it starts an activity, shows a
 * notice, or chains further requests (get_user_card, then renewal_package or cardUpgrade). One
 * SweetAlertDialog loading indicator is shared by every request and can stay up across a chain.
 * The context must be an Activity, and setCancel must be called before any tap.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.ConfirmCardUpgradeOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.bean.CardUpgradedBean;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.MyCardGetUserCardBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.salesmall.NewSalesMallActivity;
import com.solbevio.msparis.app.second.SecondHandActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponDialogAdapter extends BaseAdapter {
    public Context context;
    /**
     * Integer type codes, one per row; the same value is passed to GetUserRequestData when that
     * row's button is tapped.
     */
    public List<Integer> data = null;
    /**
     * Shared by most branches of intentType and by cardUpgrade, so extras put on it in one use
     * stay on it for later uses by this adapter.
     */
    Intent intent = new Intent();
    /**
     * intentType calls this listener after every switch branch, so it must be set before the first
     * successful profile fetch or that call fails.
     */
    public mCancel mcancel;
    private RenewCardBean renewCardBean;
    private CardUpgradedBean cardUpgradedBean;
    private MyCardGetUserCardBean myCardGetUserCardBean;
    /**
     * Set by GetUserRequestData; intentType reads its data and user_card, so intentType depends on
     * a prior response that had status "ok" and non-null data.
     */
    private GetUserBean bean = null;
    /**
     * Empty until get_user_card or renewal_package stores the saved access token; cardUpgrade
     * sends nothing while it is null or empty, so it only works after get_user_card.
     */
    private String token = "";
    /**
     * The one loading indicator that every request below shows or dismisses.
     */
    public SweetAlertDialog dialog;
    /**
     * When non-null, type 12 rows get a different label and open this URL in WebViewActivity
     * instead of the sales mall.
     */
    private String redirect_url;

    public void setCancel(mCancel cancelListener) {
        this.mcancel = cancelListener;
    }

    public interface mCancel {
        public void dialogCancel();
    }

    /**
     * The context is used to inflate rows, start activities and, by cast, finish the host
     * Activity.
     */
    public CouponDialogAdapter(Context context) {
        this.context = context;
        dialog = new SweetAlertDialog(context);
    }

    /**
     * Replaces the row list and redraws; a null list gives zero rows, as getCount and getItem
     * check for null.
     */
    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setUrl(String url){
        this.redirect_url = url;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data == null ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, since the type codes may repeat.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.coupon_dialog_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Unboxes the Integer, so a null element throws. Values 2 to 8 and 11 to 13 have labels (4
        // has a label but no branch in intentType); any other value keeps the text a recycled row
        // already had.
        switch (data.get(position)) {
            case 2:
                viewHolder.dialog_item_text.setText("· 会员购买");
                break;
            case 3:
                viewHolder.dialog_item_text.setText("· 会员续费");
                break;
            case 4:
                viewHolder.dialog_item_text.setText("· 购物袋购买");
                break;
            case 5:
                viewHolder.dialog_item_text.setText("· 礼服租赁");
                break;
            case 6:
                viewHolder.dialog_item_text.setText("· 常服租赁");
                break;
            case 7:
                viewHolder.dialog_item_text.setText("· 常服购买");
                break;
            case 8:
                viewHolder.dialog_item_text.setText("· 常服续租");
                break;
            case 11:
                viewHolder.dialog_item_text.setText("· 会员升级");
                break;
            case 12:
                if(redirect_url != null){
                    viewHolder.dialog_item_text.setText("· 购卡送券 选衣专区");
                }else{
                    viewHolder.dialog_item_text.setText("· 新衣购买");
                }
                break;
            case 13:
                viewHolder.dialog_item_text.setText("· 闲置购买");
                break;
        }

        // Reattached on every bind so a recycled row sends the type for its current position; data
        // is read again at click time.
        viewHolder.dialog_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetUserRequestData(data.get(position));
            }
        });
        return view;
    }

    /**
     * 请求用户信息，成功后按优惠券类型跳转
     */
    public void GetUserRequestData(final int type) {
        // Shown before the request and dismissed in both callbacks.
        Eutil.show_base(dialog);
        // This local token shadows the field, so the field stays unchanged here.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                Eutil.dismiss_base(dialog);
                // Only a successful response with status "ok" and non-null data reaches
                // intentType; every other path dismisses the indicator and shows a toast.
                if(response.isSuccessful()){
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData() != null) {
                            intentType(type);
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                }else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    /**
     * 会员升级
     */
    public void cardUpgrade(final int id) {
        // Guard that makes cardUpgrade a no-op until get_user_card has stored a token in the
        // field.
        if (token == null || token.length() <= 0) return;
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("user_card_id", id);
        // Sends a JSON object holding the two keys, for example access_token and user_card_id 42.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().cardUpgraded(body).enqueue(new Callback<CardUpgradedBean>() {
            @Override
            public void onResponse(Call<CardUpgradedBean> call, Response<CardUpgradedBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    cardUpgradedBean = response.body();
                    if ("ok".equals(cardUpgradedBean.getStatus())) {
                        // On success opens the upgrade confirmation with card_id as a string (42
                        // becomes "42") and type "6", then finishes the host activity.
                        intent.setClass(context, ConfirmCardUpgradeOrderActivity.class);
                        intent.putExtra("card_id", "" + id);
                        intent.putExtra("type", "6");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } else {
                        // Both branches show the same non-cancelable dialog with the server's
                        // error message and a close button that does nothing more.
                        if ("15058".equals(cardUpgradedBean.getError().getCode())) {
                            new AlertDialog(context).builder().setHasTitleMsg(cardUpgradedBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                        } else {
                            new AlertDialog(context).builder().setHasTitleMsg(cardUpgradedBean.getError().getMessage())
                                    .setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<CardUpgradedBean> call, Throwable t) {
                // The indicator is dismissed with no message shown.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    // 会员续费
    public void renewal_package(String package_id) {
        // No show_base call here; this relies on the indicator that get_user_card left up, which
        // the callbacks below dismiss.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().renewal_package_v2(token, "" + package_id, 0L).enqueue(new Callback<RenewCardBean>() {
            @Override
            public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                Eutil.dismiss_base(dialog);
                if(response.isSuccessful()){
                    renewCardBean = response.body();
                    if ("ok".equals(renewCardBean.getStatus())) {
                        Intent intent = new Intent();
                        intent.setClass(context, RenewCardActivity.class);
                        // package_id is the card id string that get_user_card passed in.
                        intent.putExtra("card_id", package_id + "");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } else {
                        new AlertDialog(context).builder().setMsg(renewCardBean.getError().getMessage()).setNegativeButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }
                }else{
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<RenewCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    // 获取卡的ID
    public void get_user_card(final int type) {
        // Fetches the user's card and, on "ok", chains to renewal_package for type 1 or
        // cardUpgrade for type 2 using its id. For example, card id 42 with type 1 calls
        // renewal_package("42").
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().get_user_card(token).enqueue(new Callback<MyCardGetUserCardBean>() {
            @Override
            public void onResponse(Call<MyCardGetUserCardBean> call, Response<MyCardGetUserCardBean> response) {
                // This callback never dismisses the loading dialog on success. It stays up until
                // the chained renewal_package or cardUpgrade response dismisses it. Error and
                // non-ok responses dismiss it; a type other than 1 or 2 leaves it showing.
                if(response.isSuccessful()){
                    myCardGetUserCardBean = response.body();
                    if ("ok".equals(myCardGetUserCardBean.getStatus())) {
                        //1=续费 2=升级
                        if (type == 1) {  // 续期
                            renewal_package(myCardGetUserCardBean.getData().getId() + "");
                        } else if (type == 2) {  //升级
                            cardUpgrade(myCardGetUserCardBean.getData().getId());
                        }
                    } else {
                        Eutil.dismiss_base(dialog);
                        new AlertDialog(context).builder().setMsg(myCardGetUserCardBean.getError().getMessage()).setNegativeButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }
                }else{
                    Eutil.dismiss_base(dialog);
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<MyCardGetUserCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Runs only after GetUserRequestData has stored a profile. Branches that chain requests return
     * at once, so the closing listener call runs while those requests are still pending. Type 4
     * and any unlisted type do nothing but call the listener.
     */
    public void intentType(int type) {
        switch (type) {
            case 2://会员购买
                // A plain purchase is only allowed for users without a card; members get a notice
                // instead.
                if (bean.getData().getUser_card() == null) {
                    intent.setClass(context, NewBuyCardActivity.class);
                    context.startActivity(intent);
                } else {
                    showDialog("您已是会员，请使用续费优惠券");//弹出框
                }
                break;
            case 3://会员续费
                // Renewal needs an existing card, whose id get_user_card(1) fetches first.
                if (bean.getData().getUser_card() != null) {
                    get_user_card(1);
                } else {
                    showDialog("您不是会员，请使用开通会员优惠券");//弹出框
                }
                break;
            case 5://礼服租赁
                intent.setClass(context, FullDressActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
                break;
            case 6:  // 常服租赁
                // Closes every activity AppManager tracks, then sets flags by card. With no card
                // it sets isPayUp and stored type 1. With a "NORMAL" card it sets stored type 1,
                // isVip 0 and isOrderPay. With any other card it sets stored type 0 and isPayUp.
                // Each path selects main tab 2, and then the context is finished.
                AppManager.getAppManager().finishAllActivity();
                if (bean.getData().getUser_card() == null) {
                    MyApplication.isPayUp = true;
                    TXShareFileUtil.getInstance().putInt("type", 1);
                    Eutil.setNewMainTab(2);
                } else if ("NORMAL".equals(bean.getData().getUser_card().getType())) {    //说明不是轻奢会员
                    TXShareFileUtil.getInstance().putInt("type", 1);
                    MyApplication.isVip = 0;
                    MyApplication.isOrderPay = true;
                    Eutil.setNewMainTab(2);
                } else {
                    TXShareFileUtil.getInstance().putInt("type", 0);
                    MyApplication.isPayUp = true;
                    Eutil.setNewMainTab(2);
                }
                ((Activity)context).finish();
                break;

            case 7:  //常服购买
                // Cases 7 and 8 open the same order list with data 0.
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("data", 0);
                context.startActivity(intent);
                break;
            case 8:  //常服续租
                intent.setClass(context, MyOrderActivity.class);
                intent.putExtra("data", 0);
                context.startActivity(intent);
                break;
            case 11:  //会员升级
                // Upgrading is only offered to "NORMAL" cardholders; other card types and
                // non-members get a notice.
                if (bean.getData().getUser_card() != null) {
                    if ("NORMAL".equals(bean.getData().getUser_card().getType())) {
                        get_user_card(2);
                    } else {
                        showDialog("您已是轻奢卡会员，无需升级");//弹出框
                    }
                } else {
                    showDialog("您不是会员，请使用开通会员优惠券");//弹出框
                }
                break;
            case 12:  //新衣购买
                if(redirect_url != null){
                    // A local intent shadows the field, so the URL extra is not left on the shared
                    // intent.
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("data",redirect_url);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }else{
                    context.startActivity(new Intent(context, NewSalesMallActivity.class));
                }
                break;
            case 13:  //闲置购买
                intent.setClass(context, SecondHandActivity.class);
                context.startActivity(intent);
                break;
        }
        // Reached after every branch, including ones that only showed a notice or left a request
        // pending.
        mcancel.dialogCancel();
    }

    /**
     * Shows a non-cancelable notice whose single close button only dismisses it.
     */
    public void showDialog(String str) {
        new AlertDialog(context).builder().setHasTitleMsg(str).setCancelable(false)
                .setNegativeButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * Caches the label and button views found once per inflated row, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        public TextView dialog_item_text, dialog_item_button;

        public ViewHolder(View v) {
            dialog_item_text = (TextView) v.findViewById(R.id.dialog_item_text);
            dialog_item_button = (TextView) v.findViewById(R.id.dialog_item_button);
        }
    }
}
