/*
 * Turns a server error code carried by an ErrorBean into a modal prompt whose confirm button leads
 * to the matching next step. That step may be dialing the service line, buying or upgrading a
 * membership, opening the order, card or wardrobe screens, or running a card workflow. Card
 * workflows start in messageCard, which fetches the user's cards with a type number and routes by
 * that type to activationCard, chooseCard, showChooseCard or cardUpgrade. The originating error
 * code travels with each request, so the activation and active-card responses can pick the
 * follow-up, such as an upgrade once a card becomes active. The SweetAlertDialog field is created
 * in messageCard and reused as the progress indicator by later requests from the same instance.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.ErrorBean;
import com.solbevio.msparis.app.commom.bean.MessageCardBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.activity.CardConfirmationOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorDialog {
    private Context context;
    /**
     * Progress indicator created by messageCard and shown again by chooseCard and activationCard.
     * Each response and failure callback dismisses it through Eutil.dismiss_base.
     */
    public SweetAlertDialog dialog;

    /**
     * All work happens here: constructing the object is what shows the prompt. The switch handles
     * one group of codes directly. Every other code falls to the default branch, which sorts a
     * second group through chained string comparisons.
     */
    public ErrorDialog(Context context, ErrorBean error) {
        this.context = context;
        // The context is stored before this check. A null error or null context returns with
        // nothing shown.
        if (error == null || context == null) {
            return;
        }
        switch (error.code) {
            case "17000": {
                // 提示 打电话
                final ConfigsBean.DataEntity.ConfigEntity bean = MyApplication.getConfigEntity();
                // The detail line is the error content followed by the configured service phone
                // number. The config entity is read once here and captured for reuse by the dial
                // button.
                new AlertDialog(context).builder().setMsg(error.message).setMsgValue(error.content + bean.getConfigs().getService_tel()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI places the call directly instead of opening
                        // the dialer, which is why the CALL_PHONE permission is checked before
                        // starting it.
                        Uri data = Uri.parse("tel:" + bean.getConfigs().getService_tel());
                        intent.setData(data);
                        // 已授予拨号权限才直接拨打，否则提示去设置中开启
                        if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
                            context.startActivity(intent);
                        }else {
                            // Without the permission only an explanatory prompt is shown; no
                            // permission request is made from here.
                            new AlertDialog(context).builder().setTitle("无法使用电话功能").setMsg("请在Android的\"设置-权限-电话\"中允许拨打电话").setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }

                    }
                }).show();

            }
            break;
            case "17001": {
                // 直接开卡
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("开卡", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 fetches the cards and activates the first returned row. Because
                        // code 17001 is passed along, activationCard then offers to make that card
                        // the active one.
                        messageCard(1, error.code);
                    }
                }).show();
            }
            break;
            case "17002": {
                // 开会员卡+会员卡升级
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("开卡并升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 activates the first card. With code 17002, activationCard follows
                        // up with chooseCard, and chooseCard's success for 17002 then opens the
                        // upgrade screen through cardUpgrade.
                        messageCard(2, error.code);
                    }
                }).show();
            }
            break;
            case "17003": {
                // 提示开通会员
                new AlertDialog(context).builder().setMsg(error.message).setMsgValue(error.content).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("开通会员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the card purchase screen with no extras, as the 17013 branch does.
                        Intent intent = new Intent(context, NewBuyCardActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
            }
            break;
            case "17004": {
                // 提示开通会员
                new AlertDialog(context).builder().setMsg(error.message).setMsgValue(error.content).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("开通会员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyCardActivity.class);
                        // Passing Type_id 2 is the only difference between this branch and the
                        // 17003 and 17013 branches.
                        intent.putExtra("Type_id", 2);
                        context.startActivity(intent);
                    }
                }).show();
            }
            break;
            case "17005": {
                // 提示重启显示
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("重启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 4 activates the first card. activationCard's 17005 case has no
                        // follow-up, so success only closes the progress dialog.
                        messageCard(4, error.code);
                    }
                }).show();
            }
            break;
            case "17006": {
                // 重启并升级
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("重启并升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 8 activates the first card, and activationCard's 17006 case then
                        // goes straight to cardUpgrade.
                        messageCard(8, error.code);
                    }
                }).show();
            }
            break;
            case "17007": {
                // 升级
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enters the membership module at index 0, the same target cardUpgrade
                        // uses. The 16012 case below behaves identically.
                        Eutil.toMembershipModuleFragment(0);
                    }
                }).show();
            }
            break;
            case "16012": {
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Eutil.toMembershipModuleFragment(0);
                    }
                }).show();
            }
            break;
            case "17011": {
                // 设为活跃卡
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("设为活跃卡", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 makes the first returned card active through chooseCard. Since
                        // 17011 matches none of chooseCard's upgrade codes, success ends with a
                        // toast.
                        messageCard(3, error.code);
                    }
                }).show();
            }
            break;
            case "17012": {
                // 设为活跃卡并升级
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("设为活跃卡", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 7 makes the first card active, and code 17012 makes chooseCard
                        // continue to cardUpgrade on success.
                        messageCard(7, error.code);
                    }
                }).show();
            }
            break;
            case "17013": {
                // 提示开通会员
                new AlertDialog(context).builder().setMsg(error.message).setMsgValue(error.content).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("开通会员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyCardActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
            }
            break;
            // No prompt is shown first: type 5 fetches the cards and opens the picker directly.
            case "17014": {
                // 弹出选卡页 设卡为活跃卡
                messageCard(5, error.code);
            }
            break;
            case "15069": {
                // 跳转我的会员
                new AlertDialog(context).builder().setMsg(error.message)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("我的会员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the user's card list screen.
                        Intent intent = new Intent(context, MyCardActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
            }
            break;
            case "15060": {
                // Information only; the single button just closes the prompt.
                new AlertDialog(context).builder().setMsg(error.message).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
            break;
            default:
                // Codes 15113 and 18018 fail this test and land in the last else, which offers the
                // wardrobe screen.
                if (!"15113".equals(error.code) && !"18018".equals(error.code)) {
                    if ("18019".equals(error.code)) {
                        // 查看订单
                        new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("查看订单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order list opens only when AccountUtil.showLoginView returns
                                // false.
                                if (!AccountUtil.showLoginView(context)) {
                                    context.startActivity(new Intent(context, MyOrderActivity.class));
                                }
                            }
                        }).show();
                    } else if (!"18016".equals(error.code) && !"18017".equals(error.code)) {
                        // This is reached for any code other than 18016 and 18017. Those two skip
                        // to the renewal prompt at the end of this branch.
                        if ("15110".equals(error.code)) {
                            // 需要跳到应用商店更新
                            new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("立即更新", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens a fixed web page through ACTION_VIEW rather than an
                                    // in-app screen.
                                    Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.solbevio.msparis&ckey=CK1368448769037&t=");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // The activity is started from the application object, not an
                                    // Activity context, so Android requires the NEW_TASK flag.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getApp().startActivity(intent);
                                }
                            }).show();
                        } else if ("15120".equals(error.code)) {
                            // 提示开通会员
                            new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("开通会员", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Enters the membership module at index 1, as the 14031,
                                    // 15127, 15128 and 15131 branches do. The 17xxx upgrade
                                    // prompts use index 0.
                                    Eutil.toMembershipModuleFragment(1);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        } else if ("14031".equals(error.code)) {
                            // 提示升级
                            new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("升级", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Eutil.toMembershipModuleFragment(1);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        } else if (!"15127".equals(error.code) && !"15128".equals(error.code) && !"15131".equals(error.code)) {
                            // This is reached when the code is none of 15127, 15128 or 15131.
                            // Those three get the membership prompt in the matching else below.
                            if ("17027".equals(error.code)) {
                                // 提示升级
                                new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("升级", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Eutil.toMembershipModuleFragment(0);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                            } else if ("16011".equals(error.code)) {
                                // 金卡购买
                                new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("购买金卡", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens card checkout preset to a gold card, with
                                        // operation 1 and fragment position 0.
                                        Intent intent = new Intent(context, CardConfirmationOrderActivity.class);
                                        intent.putExtra("card_type", "gold");
                                        intent.putExtra("card_operation", 1);
                                        intent.putExtra("fragmentPosition", 0);
                                        context.startActivity(intent);
                                    }
                                }).setNegativeButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                            } else {
                                // Fallback for every remaining code: the server message with a
                                // single dismiss button.
                                new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            }
                        } else {
                            // 15127 15128 15131 提示开通会员
                            new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("开通会员", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same index 1 entry as the 15120 branch.
                                    Eutil.toMembershipModuleFragment(1);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        }
                    } else {
                        // Only 18016 and 18017 reach here. The renew button enters the membership
                        // module at index 0 after the same login check used for orders.
                        new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("去续费", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AccountUtil.showLoginView(context)) {
                                    Eutil.toMembershipModuleFragment(0);
                                }
                            }
                        }).show();
                    }
                } else {
                    // 15113 and 18018 reach here. The wardrobe opens only when showLoginView
                    // returns false.
                    new AlertDialog(context).builder().setTitle("").setMsg("" + error.getMessage()).setPositiveButton("我的衣橱", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AccountUtil.showLoginView(context)) {
                                context.startActivity(new Intent(context, MyWardrobeActivity.class));
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, requests the user's cards with the token and type number, then
     * dispatches on type when the status is ok. Types 1 to 4 and 6 to 8 act on the first row only,
     * and type 5 passes the whole list to the picker. For example, code 17012 calls this with type
     * 7, so the first card's id goes to chooseCard with is_confirm 0.
     */
    private void messageCard(final int type, final String code) {
        // A new dialog replaces any earlier one in the field on each call. chooseCard and
        // activationCard reuse it instead of creating their own.
        dialog = new SweetAlertDialog(context);
        dialog.show();
        HttpServiceClient.getInstance().messageCard(MyApplication.token, type).enqueue(new Callback<MessageCardBean>() {
            @Override
            public void onResponse(Call<MessageCardBean> call, Response<MessageCardBean> response) {
                // Dismissed before any branching, so every response outcome clears the spinner,
                // including the silent ones.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        final List<MessageCardBean.DataEntity.RowsEntity> dataEntities = response.body().getData().getRows();
                        // A null row list ends the flow with no message. A non-ok status instead
                        // toasts the server's error message, and an unsuccessful HTTP response
                        // does nothing beyond the dismissal.
                        if (dataEntities == null) return;
                        switch (type) {
                            case 1:
                                // 开卡
                                activationCard(dataEntities.get(0).getId(), code);
                                break;
                            case 2:
                                // 开卡并升级
                                activationCard(dataEntities.get(0).getId(), code);
                                break;
                            case 3:
                                // 更换活跃卡
                                chooseCard(dataEntities.get(0).getId(), code, 0);
                                break;
                            case 4:
                                // 直接重启
                                activationCard(dataEntities.get(0).getId(), code);
                                break;
                            case 5:
                                // 选卡 设为活跃卡
                                showChooseCard(dataEntities);
                                break;
                            case 6:
                                // 会员升级
                                cardUpgrade(dataEntities.get(0).getId());
                                break;
                            case 7:
                                // 更换活跃卡 升级
                                chooseCard(dataEntities.get(0).getId(), code, 0);
                                break;
                            case 8:
                                // 重启并升级
                                activationCard(dataEntities.get(0).getId(), code);
                                break;
                        }
                    } else {
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Asks the server to make card id the active card, with is_confirm carrying the type argument.
     * On an ok status, codes 17012, 17006 and 17002 continue to cardUpgrade. Any other code,
     * including the empty string passed by the picker, ends with a success toast.
     */
    public void chooseCard(final int id, final String code, int type) {
        // Relies on the dialog created by an earlier messageCard call on this instance.
        dialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        map.put("is_confirm", type);
        // The token, id and confirm flag are serialized to JSON and sent as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().choose_card(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Dismissed first so the retry prompt or toast below appears without the spinner.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // 走升级申请
                        if ("17012".equals(code)) {
                            // 选卡升级
                            cardUpgrade(id);
                        } else if ("17006".equals(code)) {
                            cardUpgrade(id);
                        } else if ("17002".equals(code)) {
                            cardUpgrade(id);
                        } else {
                            ContentUtil.makeToast(context, "设为活跃卡成功！");
                        }
                    } else {
                        // Every non-ok status gets this prompt with the server's message.
                        // Confirming resends the same card and code with is_confirm 1, and
                        // cancelling ends the flow.
                        new AlertDialog(context).builder().setMsg(response.body().getError().message).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseCard(id, code, 1);
                            }
                        }).show();
                    }
                } else {
                    // Non-2xx responses toast a network error, while transport failures in
                    // onFailure only dismiss the dialog.
                    ContentUtil.makeToast(context, "网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Ignores the card id and enters the membership module at index 0, so every upgrade path lands
     * on the same screen.
     */
    public void cardUpgrade(int id) {
        Eutil.toMembershipModuleFragment(0);
    }

    /**
     * Activates card id, then picks the follow-up from the originating error code. 17001 checks
     * whether the new card is in use, 17006 goes to cardUpgrade and 17002 goes to chooseCard.
     * 17005 and any other code stop once the dialog closes. A non-ok status with error code 11024
     * offers to make the card active instead, and other errors are toasted.
     */
    public void activationCard(final int id, final String code) {
        dialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().activation(body).enqueue(new Callback<ActivateCardBean>() {
            @Override
            public void onResponse(Call<ActivateCardBean> call, Response<ActivateCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // The switch uses the code from the original error, not anything in this
                        // response, so the same activation call serves the open, restart and
                        // upgrade flows.
                        switch (code) {
                            case "17001": {
                                // 开完卡后走的流程
                                ActivateCardBean activateCardBean = response.body();
                                // An in_use of 0 triggers the offer to make the card active. Any
                                // other value only shows the success toast.
                                if (activateCardBean.getData().getIn_use() == 0) {
                                    // 设为活跃卡
                                    new AlertDialog(context).builder().setMsg("开卡成功！是否把该卡设为活跃卡？").setMsgValue("如设为活跃卡，则自动将当前活跃卡（如有）设为休眠卡，同一时间您仅可以选择一张活跃卡").setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).setPositiveButton("设为活跃卡", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes code 17001, which matches none of
                                            // chooseCard's upgrade codes, so success ends with the
                                            // activation toast.
                                            chooseCard(id, code, 0);
                                        }
                                    }).show();
                                } else {
                                    ContentUtil.makeToast(context, "设为活跃卡成功");
                                }
                            }
                            break;
                            case "17005":
                                break;
                            case "17006":
                                // 升级
                                cardUpgrade(id);
                                break;
                            case "17002":
                                // 选卡
                                chooseCard(id, code, 0);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // 11024 is the one error answered here with an action rather than a toast.
                        // The prompt shows both its message and its content.
                        if ("11024".equals(response.body().getError().getCode())) {
                            new AlertDialog(context).builder().setTitle("").setMsg(response.body().getError().message).setMsgValue(response.body().getError().content).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("设为活跃卡", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Keeps the original code, so a 17006 or 17002 flow still
                                    // reaches the upgrade after the card is made active.
                                    chooseCard(id, code, 0);
                                }
                            }).show();
                        } else {
                            ContentUtil.makeToast(context, response.body().getError().getMessage());
                        }
                    }
                } else {
                    ContentUtil.makeToast(context, "网络异常");
                }
            }

            @Override
            public void onFailure(Call<ActivateCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Builds a list of card names parallel to dataEntities, so the picker index selects the
     * matching card's id. Confirming calls chooseCard with an empty code, which skips every
     * upgrade branch and ends with a success toast. Taps outside do not dismiss the picker, and
     * the first entry is preselected.
     */
    private void showChooseCard(final List<MessageCardBean.DataEntity.RowsEntity> dataEntities) {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < dataEntities.size(); i++) {
            list.add(dataEntities.get(i).getCard_name());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Logs the chosen card name before sending the request.
                ContentUtil.makeLog("lzz", list.get(options1));
                chooseCard(dataEntities.get(options1).getId(), "", 0);
            }
        }).setSubmitText("确认")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选卡设为活跃卡")//标题
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubCalSize(18)//确定和取消文字大小
                .setLineSpacingMultiplier(1.8f)//设置两横线之间的间隔倍数
                .setDividerColor(Color.parseColor("#CBB6D8"))//设置分割线的颜色
                .setTextColorCenter(0xFF000000)//设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .build();

        // Passing a single list makes a one-column wheel, so only options1 in the callback carries
        // a selection.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

}
