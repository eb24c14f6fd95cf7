/*
 * Shows the user's membership benefits as a list and lets them pause or restart their rental card
 * and cancel auto-renewal. onCreate binds the views and builds the adapter and header, then
 * initData fetches the membership data. A usable response fills entity, card_type and is_paused,
 * which every later action reads. Tapping the card area opens a MemberCardWindow whose choice
 * leads either to the pause flow (CheckPause, then pauseaCrd after the user confirms), to
 * activationCard, or to the usage-details screen. Each successful pause, restart or auto-renew
 * cancel calls initData again, so the list, header and state are reloaded from the server.
 */
package com.solbevio.msparis.app.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.adapter.ViewingInterestsAdapter;
import com.solbevio.msparis.app.member.bean.MemberShipBean;
import com.solbevio.msparis.app.member.util.MemberCardWindow;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewingInterestsActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous callbacks below can use it as a Context, since inside
     * them this refers to the callback object.
     */
    private ViewingInterestsActivity INSTANCE;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.recyclerview01)
    RecyclerView recyclerview01;
    private ViewingInterestsAdapter adapter;
    @BindView(R.id.viewing_interestsRl)
    RelativeLayout viewingInterestsRl;
    /**
     * A new window is built on every tap of the card area; this field only keeps the most recent
     * one.
     */
    MemberCardWindow popupWindow;
    /**
     * Holds the rental card id from the response, not a type, and is sent as the card id by every
     * pause, restart and usage-details request.
     */
    private int card_type;
    /**
     * 1 when the card is paused and 0 otherwise. It is set from the server on each load and also
     * set directly after a successful pause or restart, until the following initData overwrites
     * it.
     */
    private int is_paused;
    /**
     * Stays null until the first load returns data with at least one service; setListeners runs
     * only after that, so the click handler can read it.
     */
    private MemberShipBean.DataEntity entity;
    /**
     * Inflated once and reused: setAutoRenew attaches or removes this same view on each load.
     */
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_interests);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // Binding must happen before setViews, which uses the bound recyclerview01 and backBtn
        // fields.
        ButterKnife.bind(this);
        setViews();
        initData();
    }

    private void setViews() {
        // The content view is passed only so the header gets proper layout params; false keeps it
        // detached until the adapter adds it.
        headView = LayoutInflater.from(INSTANCE).inflate(R.layout.header_viewing, (ViewGroup) findViewById(android.R.id.content), false);
        RefreshUtil.setLinearLayout(recyclerview01);
        // Created with no data, so the list stays empty until a load calls setNewData.
        adapter = new ViewingInterestsAdapter(R.layout.item_viewing_interests, null, INSTANCE);
        recyclerview01.setAdapter(adapter);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only called after a successful load. Each call replaces the previous click listener, because
     * a view keeps just one.
     */
    private void setListeners() {
        viewingInterestsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow = new MemberCardWindow(INSTANCE);
                popupWindow.setGone(entity.showPause());
                popupWindow.setType(is_paused);
                popupWindow.showPopupWindow(viewingInterestsRl);
                popupWindow.setLayoutonClick(new MemberCardWindow.LayoutonClick() {
                    @Override
                    public void setLayoutonClick(int type) {
                        // Type 1 toggles the pause state: a paused card is restarted, and an
                        // active one goes through the pause check. For example, with is_paused 1 a
                        // tap calls activationCard(card_type). Type 2 opens the usage details with
                        // the card id as a string extra.
                        if (type == 1) {
                            if (is_paused == 1) {
                                activationCard(card_type);
                            } else {
                                CheckPause(card_type);
                            }
                        } else if (type == 2) {
                            Intent intent = new Intent(INSTANCE, UseDetailsActivity.class);
                            intent.putExtra("card_id", "" + card_type);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the membership data, then refreshes the stored state, the header, the list and the
     * card-area listener.
     */
    private void initData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().member_ship(MyApplication.token).enqueue(new Callback<MemberShipBean>() {
            @Override
            public void onResponse(Call<MemberShipBean> call, Response<MemberShipBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // A status other than "ok" shows the server's error message; a non-successful
                    // HTTP response shows a fixed busy message.
                    if ("ok".equals(response.body().getStatus())) {
                        MemberShipBean.DataEntity data = response.body().getData();
                        // Null data or an empty service list leaves the previous entity, list and
                        // listener untouched.
                        if (data != null && data.getService() != null && data.getService().size() > 0) {
                            entity = data;
                            card_type = entity.getRent_card_id();
                            // Stored as 1/0 so it can be compared with ints and passed to the
                            // popup's setType.
                            is_paused = entity.isRent_card_paused() ? 1 : 0;
                            setAutoRenew();
                            if (adapter != null)
                                adapter.setNewData(entity.getService());
                            setListeners();
                        }
                    } else {
                        ContentUtil.makeToast(response.body().getError().getMessage());
                    }
                } else {
                    ContentUtil.makeToast("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<MemberShipBean> call, Throwable t) {
                // A failed call only hides the dialog: no message is shown and the state is
                // unchanged.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    // 设置自动续订
    private void setAutoRenew() {
        if (adapter == null && headView == null) {
            return;
        }
        // With no auto-renew privilege the header is taken off the list; otherwise it is attached
        // and its texts are filled from the privilege.
        if (entity.getAuto_renew_privilege() == null) {// 不显示自动续订
            // Removal is attempted only when the adapter currently has a header.
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeHeaderView(headView);
            }
        } else {// 设置自动续订
            // The header is set again on every load, so a reload after a cancel updates the same
            // view.
            adapter.setHeaderView(headView);
            ((TextView) headView.findViewById(R.id.header_viewing_cardName_tv)).setText(entity.getAuto_renew_privilege().getTitle());
            ((TextView) headView.findViewById(R.id.header_viewing_cardValue_tv)).setText(entity.getAuto_renew_privilege().getDescription());
            headView.findViewById(R.id.header_viewing_cardStatus_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status tap does something only when the server supplied a cancel image;
                    // otherwise it is ignored.
                    if (entity.getAuto_renew_cancel_image() != null) {
                        new AlertDialog(INSTANCE).builder_antoRenew(entity.getAuto_renew_cancel_image(), new AlertDialog.AntoRenewClick() {
                            @Override
                            public void click() {
                                // 取消自动续订
                                HttpServiceClient.getInstance3().ng_stop(MyApplication.token, "membership").enqueue(new Callback<BaseBean>() {
                                    @Override
                                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                        // Cancelling goes through a separate client instance. On
                                        // "ok" the data is reloaded so the header reflects the new
                                        // state; failures and other statuses are ignored silently.
                                        if (response.isSuccessful() && response.body() != null) {
                                            if ("ok".equals(response.body().getStatus())) {// 成功
                                                initData();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseBean> call, Throwable t) {

                                    }
                                });
                            }
                        }).showDialog();
                    }
                }
            });
        }
    }

    /**
     * 暂停
     *
     * @param id
     */
    public void CheckPause(final int id) {
        Eutil.show_base(dialog);
        if (MyApplication.token == null || MyApplication.token.length() <= 0) {
            return;
        }
        // Asks the server whether this card may be paused, sending the id as a string. Only an
        // "ok" answer leads to the confirmation dialog.
        HttpServiceClient.getInstance().check_pause(MyApplication.token, "" + id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        new AlertDialog(INSTANCE).builder()
                                .setHasTitleMsg("确认要暂停么？").setCancelable(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the confirm button starts the actual pause request; the
                                // cancel button does nothing.
                                pauseaCrd(id);
                            }
                        }).show();
                    } else {
                        baseBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    Eutil.dismiss_base(dialog);
                    // The dialog is already dismissed above; this path only adds the network
                    // message.
                    ToastUtil.showMessage("网络异常");
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ToastUtil.showMessage("网络异常");
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 暂停会员卡
     */
    public void pauseaCrd(int id) {
        // Builds a map of the token and the int id, serializes it with JsonUtil, and posts it as a
        // UTF-8 JSON body.
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().pause_card(requestBody2).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    BaseBean baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showAnimToast("暂停成功");
                        // Set at once so the state matches the server before initData returns and
                        // stores the server's own value.
                        is_paused = 1;
                        initData();
                    } else if ("17008".equals(baseBean.getError().getCode())) {
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false)
                                .setNegativeButton("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else if ("11016".equals(baseBean.getError().getCode())) {
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else if ("11020".equals(baseBean.getError().getCode())) {
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }

                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // On network failure the dialog is hidden but no message is shown.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 激活会员卡
     */
    public void activationCard(int id) {
        // The event is logged before the token check, so it is recorded even when no request is
        // sent.
        Eutil.onEvent(INSTANCE, "BTN_MY_MEMBERSHIP_CARD_OPEN_CARD");
        // Without a token this returns before any dialog is shown, so nothing needs dismissing.
        if (MyApplication.token == null || MyApplication.token.length() <= 0) {
            return;
        }
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);

        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().activation(requestBody2).enqueue(new Callback<ActivateCardBean>() {
            @Override
            public void onResponse(Call<ActivateCardBean> call, Response<ActivateCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    ActivateCardBean activateCardBean = response.body();
                    // A null body only leaves the dialog dismissed; nothing is shown to the user.
                    if (activateCardBean != null) {
                        if ("ok".equals(activateCardBean.getStatus())) {
                            ContentUtil.makeToast("重启成功");
                            // Marks the card active right away, and initData then reloads the
                            // server's state.
                            is_paused = 0;
                            initData();
                        } else if ("11039".equals(activateCardBean.getError().getCode())) {
                            // Unlike the other error dialogs this one can be cancelled, and its
                            // button leads the user out to the main screen.
                            new AlertDialog(INSTANCE).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(true)
                                    .setNegativeButton("立即去挑选美衣", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 切换到主界面的第 2 个标签
                                            Eutil.setNewMainTab(2);
                                        }
                                    }).show();
                        } else if ("17023".equals(activateCardBean.getError().getCode())) {
                            // For 17023 the dialog uses fixed local text instead of the server's
                            // message.
                            new AlertDialog(INSTANCE).builder().setTitle("开卡失败").setHasTitleMsg("同一时间只能有一张体验会员\n您当前有一张未过期的会员").setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else if ("11016".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(INSTANCE).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else if ("11020".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(INSTANCE).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else if ("11023".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(INSTANCE).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else if (is_paused == 1 && "11024".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(INSTANCE).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else if (is_paused == 0) {
                            new AlertDialog(INSTANCE).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else {
                            ToastUtil.showMessage(activateCardBean.getError().getMessage());
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ActivateCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
