/*
 * Shows the user's personal centre: profile, membership card, counters and order badges, plus a
 * grid of entries that open other screens. Each time the page resumes or lazily loads, initData
 * checks for a login token. It then either fires the user and order requests or resets the widgets
 * to a logged-out state. The async callbacks store the replies in bean and userOrderBean, then
 * call setViewData and setViewOrderData to paint them. onClick routes taps by view id, often
 * logging an analytics event and gating most entries on AccountUtil.showLoginView, sometimes
 * fetching data or a tab number before starting the next activity. A Unicorn unread-count listener
 * registered in onCreateView drives the customer-service dot and is removed in onDestroyView.
 */
package com.solbevio.msparis.app.mine;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.QiYuUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.AppointmentActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordDetailsActivity;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;
import com.solbevio.msparis.app.homepage.activity.MessageCenterActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.activity.UserInformationActivity;
import com.solbevio.msparis.app.mine.activity.BrowseRecordTestActivity;
import com.solbevio.msparis.app.mine.activity.CarefreeListActivity;
import com.solbevio.msparis.app.mine.activity.CertificationActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.CustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.DepositActivity;
import com.solbevio.msparis.app.mine.activity.FeedBackActivity;
import com.solbevio.msparis.app.mine.activity.InvoiceActivity;
import com.solbevio.msparis.app.mine.activity.MemberActivity;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.MyEvaluateAllActivity;
import com.solbevio.msparis.app.mine.activity.MyNoCardActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MySubscribeActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.activity.SetUpActivity;
import com.solbevio.msparis.app.mine.activity.UserActivity;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.MyCardBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.bean.UserBean;
import com.solbevio.msparis.app.mine.bean.UserOrderBean;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class NewMineFragment extends CartBaseFragment {
    /**
     * Root of the fragment layout, inflated with no parent, so the root's own layout params from
     * XML are not applied. setListeners and top_bg look views up in it, so it must be set before
     * they run.
     */
    public View view;
    @BindView(R.id.mineTitleRl)
    View titleRl;
    @BindView(R.id.new_mine_user_image)
    CircleImageView newMineUserImage;
    @BindView(R.id.new_mine_user_name)
    TextView newMineUserName;
    @BindView(R.id.new_mine_user_update)
    ImageView newMineUserUpdate;
    @BindView(R.id.new_mine_level_text)
    TextView newMineLevelText;
    @BindView(R.id.new_mine_my_card)
    ImageView newMineMyCard;
    @BindView(R.id.new_mine_xiaoxi)
    ImageView newMineXiaoxi;
    @BindView(R.id.new_mine_xiaoxi_point)
    ImageView newMineXiaoxiPoint;
    @BindView(R.id.new_mine_image11)
    ImageView newMineImage11;
    @BindView(R.id.new_mine_image12)
    ImageView newMineImage12;
    @BindView(R.id.new_mine_text12)
    TextView newMineText12;
    @BindView(R.id.new_mine_point8)
    ImageView newMinePoint8;
    /**
     * Scroll container handed to Rutil.setAnimationTop in setListeners, together with the large
     * avatar and the top_bg view.
     */
    @BindView(R.id.mineObservableScrollView)
    NestedScrollView observableScrollable;
    @BindView(R.id.new_mine_xiaoxi_layout)
    RelativeLayout newMineXiaoxiLayout;
    @BindView(R.id.new_mine_kefu)
    ImageView newMineKefu;
    @BindView(R.id.new_mine_kefu_layout)
    RelativeLayout newMineKefuLayout;
    @BindView(R.id.new_mine_setup_layout)
    RelativeLayout newMineSetupLayout;
    @BindView(R.id.new_mine_kefu_point)
    ImageView newMineKefuPoint;
    @BindView(R.id.new_mine_user_image_mini)
    CircleImageView newMineUserImageMini;
    @BindView(R.id.new_mine_buy_card_layout)
    RelativeLayout newMineBuyCardLayout;
    @BindView(R.id.new_mine_card_image)
    ImageView newMineCardImage;
    @BindView(R.id.new_mine_card_text)
    TextView newMineCardText;
    @BindView(R.id.new_mine_card_time)
    TextView newMineCardTime;
    @BindView(R.id.new_mine_level_image)
    ImageView newMineLevelImage;
    @BindView(R.id.new_mine_level_layout)
    LinearLayout newMineLevelLayout;
    @BindView(R.id.new_mine_card_layout)
    LinearLayout newMineCardLayout;
    @BindView(R.id.new_mine_head_layout)
    LinearLayout newMineHeadLayout;
    @BindView(R.id.new_mine_my_layout)
    RelativeLayout newMineMyLayout;
    @BindView(R.id.new_mine_user_layout)
    LinearLayout newMineUserLayout;
    /**
     * Not bound by ButterKnife. top_bg() fills it from the inflated root, so it stays null until
     * onCreateView has run.
     */
    View top_bg;
    @BindView(R.id.new_layout1)
    RelativeLayout newLayout1;
    @BindView(R.id.new_layout2)
    RelativeLayout newLayout2;
    @BindView(R.id.new_layout3)
    RelativeLayout newLayout3;
    @BindView(R.id.new_layout4)
    LinearLayout newLayout4;
    @BindView(R.id.new_layout_num1)
    TextView newLayoutNum1;
    @BindView(R.id.new_layout_num2)
    TextView newLayoutNum2;
    @BindView(R.id.new_layout_num3)
    TextView newLayoutNum3;
    @BindView(R.id.new_layout_num4)
    TextView newLayoutNum4;
    @BindView(R.id.new_layout_image1)
    ImageView newLayoutImage1;
    @BindView(R.id.new_layout_image2)
    ImageView newLayoutImage2;
    @BindView(R.id.new_layout_image3)
    ImageView newLayoutImage3;
    @BindView(R.id.new_layout_image4)
    ImageView newLayoutImage4;
    @BindView(R.id.new_mine_order_layout)
    LinearLayout newMineOrderLayout;
    @BindView(R.id.new_order_layout1)
    RelativeLayout newOrderLayout1;
    @BindView(R.id.new_order_layout2)
    RelativeLayout newOrderLayout2;
    @BindView(R.id.new_order_layout3)
    RelativeLayout newOrderLayout3;
    @BindView(R.id.new_order_layout4)
    RelativeLayout newOrderLayout4;
    @BindView(R.id.new_order_layout5)
    RelativeLayout mine_order_num5;
    @BindView(R.id.new_mine_layout4)
    LinearLayout newMineLayout4;
    @BindView(R.id.new_mine_text4)
    TextView newMineText4;
    @BindView(R.id.new_mine_my_text)
    TextView newMineMyText;
    @BindView(R.id.new_mine_layout7)
    LinearLayout newMineLayout7;
    @BindView(R.id.new_mine_text7)
    TextView newMineText7;
    @BindView(R.id.new_mine_layout9)
    LinearLayout newMineLayout9;
    @BindView(R.id.new_mine_text8)
    TextView newMineText8;
    @BindView(R.id.new_mine_layout8)
    LinearLayout newMineLayout8;
    @BindView(R.id.new_mine_text9)
    TextView newMineText9;
    @BindView(R.id.new_mine_layout11)
    LinearLayout newMineLayout11;
    @BindView(R.id.new_mine_text11)
    TextView newMineText11;
    @BindView(R.id.new_mine_layout12)
    LinearLayout newMineLayout12;
    @BindView(R.id.new_mine_xian)
    View newMineXian;
    @BindView(R.id.new_mine_layout10)
    LinearLayout newMineLayout10;
    @BindView(R.id.new_mine_text10)
    TextView newMineText10;
    @BindView(R.id.carefreeTv)
    TextView carefreeTv;
    @BindView(R.id.mineTitleTv)
    TextView titleTv;

    /**
     * Holds the access_token last read from TXShareFileUtil. Every request method re-reads it
     * first, so the stored value, not this field's earlier contents, decides which user is
     * queried.
     */
    private String token = "";
    /**
     * Last user-info reply whose status was "ok" and whose data was present; null until
     * requestData gets one. The buy-card, prize-page and certification branches of onClick read
     * it, so taps before that reply take their not-loaded path.
     */
    private GetUserBean bean = null;
    /**
     * Set true in onCreateView. lazyLoad styles the status bar only once this is true, so the
     * fragment's views exist before ImmersionBar is applied.
     */
    private boolean isOne = false;
    /**
     * One Intent reused by many click branches. setClass swaps only the target, so extras put
     * earlier (such as "num", "type", "data" or "user_information") still ride along with later
     * launches.
     */
    private Intent intent = new Intent();
    /**
     * Full profile fetched by getUser; it is serialised with Gson into the UserActivity launch.
     */
    public UserBean userBean = null;
    /**
     * Order counters from requestDataOrder, painted by setViewOrderData.
     */
    public UserOrderBean userOrderBean = null;
    /**
     * Card list from the member-card click. Whether its rows are empty decides between
     * MyCardActivity and MyNoCardActivity.
     */
    private MyCardBean myCardBean = null;
    /**
     * Reply of renewal_package; only its status and error message are read.
     */
    RenewCardBean renewCardBean;
    /**
     * Helper created in onCreateView and given the progress dialog. It drives the header scroll
     * animation and supplies the tab numbers passed as "num" to several screens.
     */
    private Rutil rutil;

    @Override
    public void onResume() {
        // initData runs before super.onResume, so the requests are queued, or the logged-out reset
        // happens, ahead of the base class's resume work. The MY analytics event is logged on
        // every resume.
        initData();
        Eutil.onEvent(getContext(), "MY");
        super.onResume();
    }


    @Override
    protected void lazyLoad() {
        // Same refresh as onResume; both paths can run for one appearance, each issuing its own
        // requests.
        initData();

        // The visibility hint is cached in mIsVisible. The status bar is styled only when the page
        // is visible and its views were created.
        mIsVisible = getUserVisibleHint();
        if (mIsVisible && isOne) {
            initImmersionBar();
        }

        // Floats the card icon up and down, starting after a 10 ms delay.
        floatAnim(newMineMyCard, 10);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation because ButterKnife fills the annotated fields from this
        // root.
        view = View.inflate(getActivity(), R.layout.fragment_new_mine, null);
        ButterKnife.bind(this, view);
        isOne = true;

        // rutil is created before setListeners, which calls it; the dialog handed over is the same
        // one the request methods show and cancel.
        rutil = new Rutil();
        rutil.setDialog(dialog);

        // Any positive unread count shows the customer-service dot; zero hides it with INVISIBLE,
        // which keeps its layout space. The null checks let the callback run safely when the bound
        // view is not present.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int i) {
                if (i > 0) {
                    if (newMineKefuPoint != null) {
                        newMineKefuPoint.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (newMineKefuPoint != null) {
                        newMineKefuPoint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        // Passing true registers the listener; onDestroyView makes the matching call with false
        // and the same instance.
        Unicorn.addUnreadCountChangeListener(listener, true);
        // Order matters: top_bg must be cached and rutil must exist before setListeners wires the
        // header animation.
        top_bg();
        setListeners();
        return view;
    }

    /**
     * Kept in a field so the same instance can be handed back to Unicorn for removal in
     * onDestroyView.
     */
    UnreadCountChangeListener listener;

    /**
     * 获得用户信息
     */
    public void requestData() {
        // initData calls this only after checking that the stored token is non-empty, so the
        // request normally carries a real token.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Retrofit's enqueue runs the request in the background and delivers both callbacks on the
        // Android main thread, where they update views directly.
        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                // The call has already completed when a callback runs, so cancel here does not
                // change the response being handled.
                if (call != null) {
                    call.cancel();
                }
                // Three failure cases are told apart: an HTTP error and an ok reply without data
                // both show the generic interruption toast, while a non-ok status shows the
                // server's own message.
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData() != null) {

                            // A NullPointerException while painting, for example from a missing
                            // nested field, is logged. It stops the remaining view updates, but
                            // the NORMAL flag below is still set.
                            try {
                                setViewData();
                            } catch (NullPointerException e) {
                                Log.i("kevin", e.toString());
                            }

                            // NORMAL becomes 1 only for a present card whose type is exactly
                            // "NORMAL". A missing card or any other type string yields 0, so the
                            // flag is rewritten on every ok reply with data.
                            if (bean.getData().getUser_card() != null) {
                                if (bean.getData().getUser_card() != null && "NORMAL".equals(bean.getData().getUser_card().getType())) {
                                    MyApplication.NORMAL = 1;
                                } else {
                                    MyApplication.NORMAL = 0;
                                }
                            } else {
                                MyApplication.NORMAL = 0;
                            }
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
                if (call != null) {
                    call.cancel();
                }
                // Only a throwable whose text contains "timeout" produces the busy-system toast;
                // all other network failures pass silently.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * 获得个人订单信息
     */
    public void requestDataOrder() {
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Unlike requestData, a network failure here shows nothing. A non-ok status shows the
        // server message, and an HTTP error shows the generic toast.
        HttpServiceClient.getInstance().User_Order(token).enqueue(new Callback<UserOrderBean>() {
            @Override
            public void onResponse(Call<UserOrderBean> call, Response<UserOrderBean> response) {
                if (call != null) {
                    call.cancel();
                }
                if (response.isSuccessful()) {
                    userOrderBean = response.body();
                    // Badges are repainted only for an ok status; otherwise the previous counts
                    // stay on screen.
                    if ("ok".equals(userOrderBean.getStatus())) {
                        setViewOrderData();
                    } else {
                        ToastUtil.showMessage(userOrderBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<UserOrderBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
            }
        });
    }

    /**
     * 点击头像，获取个人信息
     */
    public void getUser() {
        // The progress dialog opens before the token is read and is cancelled in both callbacks,
        // so every finished or failed request closes it.
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().getUser(token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (call != null) {
                    call.cancel();
                }
                dialog.cancel();
                if (response.isSuccessful()) {
                    userBean = response.body();
                    // A null body skips both the navigation and the error toast; only the dialog
                    // closes.
                    if (userBean != null) {
                        if ("ok".equals(userBean.getStatus())) {
                            intent.setClass(getActivity(), UserActivity.class);
                            // The whole response travels to UserActivity as Gson JSON text under
                            // "user_information".
                            intent.putExtra("user_information", new Gson().toJson(userBean));
                            startActivity(intent);
                        } else {
                            ToastUtil.showMessage(userBean.getError().getMessage());
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                dialog.cancel();
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /** 刷新界面数据 */
    public void setViewData() {

        // Reads bean, so it must run after requestData has stored an ok reply with data. The head
        // portrait fills both the large and mini avatars, falling back to R.drawable.renyao, and
        // its URL is saved under "access_heard".
        ExclusiveUtils.loadImageUrl(getActivity(), newMineUserImage, bean.getData().getHead_portrait(), R.drawable.renyao);
        ExclusiveUtils.loadImageUrl(getActivity(), newMineUserImageMini, bean.getData().getHead_portrait(), R.drawable.renyao);
        TXShareFileUtil.getInstance().putString("access_heard", bean.getData().getHead_portrait());

        //设置部分信息
        newMineUserName.setText(bean.getData().getNickname());
        // These widgets are hidden by initData's logged-out branch, so the logged-in paint must
        // make them visible again.
        newMineUserUpdate.setVisibility(View.VISIBLE);
        newMineLevelLayout.setVisibility(View.VISIBLE);
        ExclusiveUtils.loadImageUrl(getActivity(), newMineLevelImage, bean.getData().getLevel_icon(), 0);
        newMineLevelText.setText(bean.getData().getLevel_name());
        newMineCardImage.setVisibility(View.VISIBLE);
        // Without a card, the text invites opening membership and the date is blank. With a card
        // its name shows, and the expiry date appears only when is_paused is 0 and
        // is_show_expiry_date is true. For example, is_paused 1 always blanks the date.
        if (bean.getData().getUser_card() == null) {
            newMineCardText.setText("开通会员立享包月无限换穿");
            newMineCardTime.setText("");
        } else {
            newMineCardText.setText(bean.getData().getUser_card().getName());
            if (bean.getData().getUser_card().getIs_paused() == 0) {
                if (bean.getData().getUser_card().isIs_show_expiry_date()) {
                    newMineCardTime.setText("有效期至：" + DateUtil.getCurForString(bean.getData().getUser_card().getExpiry_date()));
                } else {
                    newMineCardTime.setText("");
                }
            } else {
                newMineCardTime.setText("");
            }
        }
        newMineMyCard.setImageResource(R.mipmap.new_mine_card2);
        // A null reservation string makes length() throw; requestData's catch then ends the update
        // at this point.
        newMineText4.setText(bean.getData().getReservation_data().length() > 0 ? bean.getData().getReservation_data() : "");
        // Counts show only when positive: 3 favourite brands renders "3", while 0 renders an empty
        // label rather than "0". Browsing history below follows the same rule.
        if (bean.getData().getFavorite_brand_num() > 0) {
            newMineText8.setText(bean.getData().getFavorite_brand_num() + "");
        } else {
            newMineText8.setText("");
        }

        if (bean.getData().getBrowsing_history_total() > 0) {
            newMineText9.setText(bean.getData().getBrowsing_history_total() + "");
        } else {
            newMineText9.setText("");
        }
        //设置认证状态
        switch (bean.getData().getAuthentication_type()) {
            case 0:
                newMineText11.setText("未认证");
                break;
            case 1:
                newMineText11.setText("已身份证认证");
                newMineImage11.setVisibility(View.GONE);
                break;
            case 2:
                newMineText11.setText("已押金认证");
                break;
        }
        // 是否有未读消息
        if (bean.getData().getNew_information() == 1) {
            newMineXiaoxiPoint.setVisibility(View.VISIBLE);
        } else {
            newMineXiaoxiPoint.setVisibility(View.INVISIBLE);
        }
        // The two membership buttons swap highlight. With a card, the first becomes "renew" in
        // black and the second turns violet. Without one, the first reads "open membership" in
        // violet and the second turns black.
        if (bean.getData().getUser_card() != null) {
            newText1.setTextColor(getContext().getResources().getColor(R.color.card_black));
            newImage1.setBackgroundResource(R.mipmap.new_mine_4_black);
            newText2.setTextColor(getContext().getResources().getColor(R.color.card_violet));
            newImage2.setBackgroundResource(R.mipmap.new_mine_5_red);
            newText1.setText("续费");
        } else {
            newText1.setText("开通会员");
            newText1.setTextColor(getContext().getResources().getColor(R.color.card_violet));
            newImage1.setBackgroundResource(R.mipmap.new_mine_4);
            newText2.setTextColor(getContext().getResources().getColor(R.color.card_black));
            newImage2.setBackgroundResource(R.mipmap.new_mine_5);
        }
        // With no card, getType() is called on null and the catch leaves MyApplication.cardType at
        // its previous value instead of clearing it.
        try {
            MyApplication.cardType = bean.getData().getUser_card().getType();
        } catch (NullPointerException e) {

        }
    }

    /** 刷新界面数据 */
    public void setViewOrderData() {

        // Each of the five badges follows one rule: a positive count shows its number, and
        // anything else hides the badge with GONE. For example, pending_num 2 shows "2" and 0
        // hides it. The badge views come from initData's activity lookup, so initData must have
        // run first.
        if (userOrderBean != null && userOrderBean.getData().getOrders().getPending_num() > 0) {
            mineOrderNum1.setText("" + userOrderBean.getData().getOrders().getPending_num());
            mineOrderNum1.setVisibility(View.VISIBLE);
        } else {
            if (mineOrderNum1 != null)
                mineOrderNum1.setVisibility(View.GONE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_delivered_num() > 0) {
            mineOrderNum2.setText("" + userOrderBean.getData().getOrders().getTo_be_delivered_num());
            mineOrderNum2.setVisibility(View.VISIBLE);
        } else {
            if (mineOrderNum2 != null)
                mineOrderNum2.setVisibility(View.GONE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_received_num() > 0) {
            mineOrderNum3.setText("" + userOrderBean.getData().getOrders().getTo_be_received_num());
            mineOrderNum3.setVisibility(View.VISIBLE);
        } else {
            if (mineOrderNum3 != null)
                mineOrderNum3.setVisibility(View.GONE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getBe_evaluated() > 0) {
            mineOrderNum4.setText("" + userOrderBean.getData().getOrders().getBe_evaluated());
            mineOrderNum4.setVisibility(View.VISIBLE);
        } else {
            if (mineOrderNum4 != null)
                mineOrderNum4.setVisibility(View.GONE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_not_finish_num() > 0) {
            mineOrderNum5.setText("" + userOrderBean.getData().getOrders().getTo_be_not_finish_num());
            mineOrderNum5.setVisibility(View.VISIBLE);
        } else {
            if (mineOrderNum5 != null)
                mineOrderNum5.setVisibility(View.GONE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_not_insurance_num() > 0) {
            // Unlike the badges, carefreeTv's visibility is never changed here; a zero count only
            // blanks its text.
            carefreeTv.setText(String.valueOf(userOrderBean.getData().getOrders().getTo_be_not_insurance_num()));
        } else {
            carefreeTv.setText("");
        }
    }

    /**
     * Icon and label pairs for the two membership buttons, restyled by setViewData and initData
     * according to whether a card exists.
     */
    @BindView(R.id.new_image_1)
    ImageView newImage1;
    @BindView(R.id.new_text_1)
    TextView newText1;
    @BindView(R.id.new_image_2)
    ImageView newImage2;
    @BindView(R.id.new_text_2)
    TextView newText2;

    @BindView(R.id.mine_order_iv1)
    ImageView mineOrderIv1;
    @BindView(R.id.mine_order_iv2)
    ImageView mineOrderIv2;
    @BindView(R.id.mine_order_iv3)
    ImageView mineOrderIv3;
    @BindView(R.id.mine_order_iv4)
    ImageView mineOrderIv4;
    @BindView(R.id.mine_order_num4)
    TextView mineOrderNum5;
    /**
     * Not bound. initData looks these up in the activity's whole view tree on every refresh, and
     * they stay null until then.
     */
    TextView mineOrderNum1;
    TextView mineOrderNum2;
    TextView mineOrderNum3;
    TextView mineOrderNum4;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    /**
     * Refreshes from scratch: it re-finds the order badges, then takes the logged-in path only
     * when MyApplication.isLogin is set and both MyApplication.token and the stored access_token
     * are non-empty. For example, a stored token with isLogin false still gives the logged-out
     * page.
     */
    public void initData() {
        mineOrderNum1 = (TextView) getActivity().findViewById(R.id.mine_order_num1);
        mineOrderNum2 = (TextView) getActivity().findViewById(R.id.mine_order_num2);
        mineOrderNum3 = (TextView) getActivity().findViewById(R.id.mine_order_num3);
        mineOrderNum4 = (TextView) getActivity().findViewById(R.id.mine_order_num4);
        mineOrderNum5 = (TextView) getActivity().findViewById(R.id.mine_order_num5);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (MyApplication.isLogin && MyApplication.token.length() > 0 && token != null && token.length() > 0) {
            requestData();
            requestDataOrder();
        } else {

            // Logged-out reset: the avatars return to the placeholder, the stored "access_heard"
            // URL is blanked, and names, counters and badges are cleared. It undoes whatever an
            // earlier logged-in paint left behind.
            ExclusiveUtils.loadImageUrl(getActivity(), newMineUserImage, "", R.drawable.renyao);
            ExclusiveUtils.loadImageUrl(getActivity(), newMineUserImageMini, "", R.drawable.renyao);
            TXShareFileUtil.getInstance().putString("access_heard", "");
            newMineUserName.setText("点击登录");
            newMineUserUpdate.setVisibility(View.GONE);
            newMineLevelLayout.setVisibility(View.GONE);
            newMineCardImage.setVisibility(View.GONE);
            newMineCardText.setText("登录后可享受更多特权");
            newMineCardTime.setText("");
            newMineMyCard.setImageResource(R.mipmap.new_mine_card2);
            newMineXiaoxiPoint.setVisibility(View.GONE);
            mineOrderNum1.setVisibility(View.GONE);
            mineOrderNum1.setText("");
            mineOrderNum2.setVisibility(View.GONE);
            mineOrderNum2.setText("");
            mineOrderNum3.setVisibility(View.GONE);
            mineOrderNum3.setText("");
            mineOrderNum4.setVisibility(View.GONE);
            mineOrderNum4.setText("");
            mineOrderNum5.setVisibility(View.GONE);
            mineOrderNum5.setText("");
            newMineText4.setText("");
            newMineText8.setText("");
            newMineText9.setText("");
            newMineText11.setText("");
            carefreeTv.setText("");
            // Re-shows the image that authentication type 1 hides in setViewData.
            newMineImage11.setVisibility(View.VISIBLE);
            newMineText12.setText("");
            newMinePoint8.setVisibility(View.GONE);

            // Restores the open-membership styling, matching what setViewData applies when the
            // user has no card.
            newText1.setText("开通会员");
            newText2.setTextColor(getContext().getResources().getColor(R.color.card_black));
            newText1.setTextColor(getContext().getResources().getColor(R.color.card_violet));
            newImage2.setBackgroundResource(R.mipmap.new_mine_5);
            newImage1.setBackgroundResource(R.mipmap.new_mine_4);

        }
    }

    /**
     * ButterKnife routes taps on every listed id here. imageView2 is listed but has no case, so
     * tapping it does nothing in this method. Most branches continue only when
     * AccountUtil.showLoginView returns false.
     */
    @OnClick({R.id.new_mine_user_layout, R.id.new_mine_user_image, R.id.new_mine_my_card, R.id.new_mine_my_layout,
            R.id.new_mine_buy_card_layout, R.id.new_layout1, R.id.new_layout2, R.id.new_layout3, R.id.new_layout5,
            R.id.new_mine_order_layout, R.id.new_order_layout1, R.id.new_order_layout2, R.id.new_order_layout3, R.id.new_order_layout4,
            R.id.new_order_layout5, R.id.new_layout4, R.id.new_mine_layout4, R.id.new_mine_layout8, R.id.new_mine_layout9, R.id.new_mine_layout10,
            R.id.new_mine_layout11, R.id.new_mine_layout12, R.id.new_mine_layout13, R.id.new_mine_kefu_layout, R.id.new_mine_xiaoxi_layout,
            R.id.new_mine_setup_layout, R.id.carefree_ll, R.id.imageView2})
    public void onClick(View view) {
        switch (view.getId()) {
            // Settings opens without the login gate; customer service below is likewise ungated.
            case R.id.new_mine_setup_layout:
                Eutil.onEvent(getActivity(), "BTN_GO_SETTING");
                intent.setClass(getActivity(), SetUpActivity.class);
                startActivity(intent);
                break;
            case R.id.new_mine_xiaoxi_layout: //消息
                Eutil.onEvent(getActivity(), "BTN_GO_MESSAGE_CENTRE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
                break;
            case R.id.new_mine_kefu_layout: {//客服
                Eutil.onEvent(getActivity(), "BTN_GO_ONLINE_SERVICE");
                ProductDetail productDetail = new ProductDetail.Builder().create();
                // Customer service is started with an empty ProductDetail built from default
                // builder values.
                QiYuUtil.StartQiYu(getActivity(), productDetail);
            }
            break;
            case R.id.new_mine_user_layout: //个人信息
            // Both the user row and the avatar fetch the full profile through getUser before
            // UserActivity opens.
            case R.id.new_mine_user_image:
                Eutil.onEvent(getActivity(), "BTN_GO_USER_EDIT");
                //头像
                if (!AccountUtil.showLoginView(getActivity())) {
                    getUser();
                }
                break;
            case R.id.new_mine_my_card:  //我的会员卡
                Eutil.onEvent(getActivity(), "BTN_GO_MY_MEMBERSHIP_CARD");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // Shows the dialog, then asks for the user's cards only if a stored token
                    // exists.
                    dialog.show();
                    token = TXShareFileUtil.getInstance().getString("access_token", null);
                    if (token != null && token.length() > 0) {
                        HttpServiceClient.getInstance().user_card(token).enqueue(new Callback<MyCardBean>() {
                            @Override
                            public void onResponse(Call<MyCardBean> call, Response<MyCardBean> response) {
                                if (call != null) {
                                    call.cancel();
                                }
                                dialog.cancel();
                                if (response.isSuccessful()) {
                                    myCardBean = response.body();
                                    if ("ok".equals(myCardBean.getStatus())) {
                                        // An ok reply with at least one row opens MyCardActivity;
                                        // null data or an empty list opens MyNoCardActivity.
                                        if (myCardBean.getData() != null && myCardBean.getData().getRows().size() > 0) {
                                            startActivity(new Intent(getActivity(), MyCardActivity.class));
                                        } else {
                                            startActivity(new Intent(getActivity(), MyNoCardActivity.class));
                                        }
                                    } else {
                                        ToastUtil.showMessage(myCardBean.getError().getMessage());
                                    }
                                } else {
                                    ToastUtil.showMessage("网络异常");
                                }
                            }

                            @Override
                            public void onFailure(Call<MyCardBean> call, Throwable t) {
                                if (call != null) {
                                    call.cancel();
                                }
                                dialog.cancel();
                            }
                        });
                    }
                }
                break;
            case R.id.new_mine_my_layout: //衣橱
                Eutil.onEvent(getActivity(), "BTN_GO_MY_WARDROBE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // Launched with request code 31, the same code the wish-list branch uses.
                    startActivityForResult(new Intent(getActivity(), MyWardrobeActivity.class), 31);
                }
                break;
            case R.id.new_mine_buy_card_layout: //开通会员-续费
                // Renewal is chosen only when the app flag says logged in and the loaded user has
                // a card. Otherwise, including before the first user reply, the buy page opens
                // without a login check. For example, a null bean goes straight to
                // NewBuyCardActivity.
                if (MyApplication.isLogin && bean != null && bean.getData().getUser_card() != null) {
                    if (!AccountUtil.showLoginView(getActivity())) {
                        renewal_package();
                    }

                } else {
                    Eutil.onEvent(getActivity(), "BTN_GO_BUY_MEMBERSHIP_CARD");
                    intent.setClass(getActivity(), NewBuyCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_layout1:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_COUPON");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), CouponActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_layout2:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_FAV");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // getTabPostion resolves a number for its key, and the callback launches with
                    // it as "num". The keys used in this switch are 1 wish list, 2 to 4 the three
                    // order-status rows, 5 reviews, 6 deposit and 7 all orders.
                    rutil.getTabPostion(1, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(getActivity(), WishListActivity.class);
                            intent.putExtra("num", number);
                            startActivityForResult(intent, 31);
                        }
                    });
                }
                break;
            case R.id.new_layout3:
                //领取奖券
                if (!AccountUtil.showLoginView(getActivity()) && bean != null && bean.getData() != null) {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("data", bean.getData().getShare_prizes_url());
                    startActivity(intent);
                }
                break;
            case R.id.new_layout5:
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), UserInformationActivity.class);
                    // Passes type 3 on the shared intent, which may still carry extras from
                    // earlier launches.
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.new_mine_order_layout: //我的订单
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_ALL");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(7, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            // Order screens use fresh intents. "data" carries 0 for all orders
                            // here and 1, 2 and 3 from the three status rows below, beside the tab
                            // number.
                            Intent i = new Intent(getActivity(), MyOrderActivity.class);
                            i.putExtra("data", 0);
                            i.putExtra("num", number);
                            startActivity(i);
                        }
                    });
                }
                break;
            case R.id.new_order_layout1:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_PAYMENT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(2, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            Intent i = new Intent(getActivity(), MyOrderActivity.class);
                            i.putExtra("data", 1);
                            i.putExtra("num", number);
                            startActivity(i);
                        }
                    });
                }
                break;
            case R.id.new_order_layout2:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_SENTTING");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(3, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            Intent i = new Intent(getActivity(), MyOrderActivity.class);
                            i.putExtra("data", 2);
                            i.putExtra("num", number);
                            startActivity(i);
                        }
                    });
                }
                break;
            case R.id.new_order_layout3:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_DELIVERY");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(4, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            Intent i = new Intent(getActivity(), MyOrderActivity.class);
                            i.putExtra("data", 3);
                            i.putExtra("num", number);
                            startActivity(i);
                        }
                    });
                }
                break;
            case R.id.new_order_layout4: //我的评论
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_COMMENT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(5, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            Intent i = new Intent(getActivity(), MyEvaluateAllActivity.class);
                            i.putExtra("num", number);
                            startActivity(i);
                        }
                    });
                }
                break;
            case R.id.new_order_layout5: //我的订单 退货
                if (!AccountUtil.showLoginView(getActivity())) {
                    // After-sale service and the carefree list open right after the login gate,
                    // with no analytics event.
                    Intent i = new Intent(getActivity(), CustomerServiceActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.carefree_ll:
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent i = new Intent(getActivity(), CarefreeListActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.new_layout4:
                Eutil.onEvent(getActivity(), "BTN_GO_MEMBERSHIP_CENTRE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), MemberActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_mine_layout4: //我的试穿预约
                Eutil.onEvent(getActivity(), "BTN_GO_TRY_ON");
                if (!AccountUtil.showLoginView(getActivity())) {
                    dialog.show();
                    // Unlike the other requests, this one sends MyApplication.token, not the
                    // stored access_token.
                    HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
                        @Override
                        public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                            if (call != null) {
                                call.cancel();
                            }
                            dialog.cancel();
                            // The user may have left the page while the request was out.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                // An ok status opens AppointmentRecordDetailsActivity, and error
                                // code "12001" opens AppointmentActivity. Other errors and
                                // unsuccessful HTTP replies end silently once the dialog closes.
                                if ("ok".equals(response.body().getStatus())) {
                                    Intent intent = new Intent(getActivity(), AppointmentRecordDetailsActivity.class);
                                    startActivity(intent);
                                } else {
                                    if ("12001".equals(response.body().getError().getCode())) {
                                        Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<AppointmentBean> call, Throwable t) {
                            if (call != null) {
                                call.cancel();
                            }
                            dialog.cancel();
                        }
                    });
                }
                break;
            case R.id.new_mine_layout8: //我的订阅
                Eutil.onEvent(getActivity(), "BTN_GO_MY_SUBSCRIBE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), MySubscribeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_mine_layout9: //浏览记录
                Eutil.onEvent(getActivity(), "BTN_GO_MY_RECENTLY_VIEWED");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), BrowseRecordTestActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_mine_layout10: //我的押金
                Eutil.onEvent(getActivity(), "BTN_GO_MY_DEPOSIT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(6, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(getActivity(), DepositActivity.class);
                            intent.putExtra("num", number);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.new_mine_layout11: //实名认证
                Eutil.onEvent(getActivity(), "BTN_GO_MY_IDENTIFICATION");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // Certification opens only for types 0 and 2, passing the type as a string
                    // such as "2". An ID-verified user (type 1) or an unloaded bean makes the tap
                    // do nothing.
                    if (bean != null && (bean.getData().getAuthentication_type() == 0 || bean.getData().getAuthentication_type() == 2)) {
                        intent.setClass(getActivity(), CertificationActivity.class);
                        intent.putExtra(CertificationActivity.intent_key, bean.getData().getAuthentication_type() + "");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.new_mine_layout12: //我的发票
                Eutil.onEvent(getActivity(), "BTN_GO_MY_RECEIPT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), InvoiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_mine_layout13:
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent i = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(i);
                }
                break;

        }
    }

    private void setListeners() {
        // 180 dp is converted to pixels for the screen density (for example, 540 px at density 3).
        // It is given to rutil as the header height for the scroll-linked animation of the avatar
        // and top_bg.
        int height_top = DisplayUtil.dip2px(getActivity(), 180);
        rutil.setAnimationTop(newMineUserImage, observableScrollable, view.findViewById(R.id.top_bg), height_top);
        // An empty listener still makes the title bar clickable, so taps on it are consumed
        // instead of reaching views beneath it.
        titleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void un_dianzan(String id) {

    }

    /**
     * 给view添加上下浮动的动画效果
     */
    private void floatAnim(View view, int time) {
        List<Animator> animators = new ArrayList<Animator>();
        // translationY moves in pixels from -7 to 7 and back over 1500 ms. A repeat count of 3
        // plays it four times, about 6 seconds in all.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", -7.0f, 7.0f, -7.0f);
        translationYAnim.setDuration(1500);
        translationYAnim.setRepeatCount(3);
        translationYAnim.start();
        animators.add(translationYAnim);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // time is a start delay in milliseconds for the set; lazyLoad passes 10.
        animatorSet.setStartDelay(time);
        animatorSet.start();
    }

    /**
     * Null until lazyLoad first styles the bar, which is why onDestroy checks it before calling
     * destroy.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Last visibility hint seen by lazyLoad.
     */
    protected boolean mIsVisible;

    /**
     * Configures the status bar through ImmersionBar with the __picker_black_40 colour,
     * full-screen layout and light status-bar text. init applies these settings.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.__picker_black_40);
        mImmersionBar.fullScreen(true);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing false removes the listener registered in onCreateView, whose callback touches
        // newMineKefuPoint from this view.
        Unicorn.addUnreadCountChangeListener(listener, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

    }

    /**
     * Requests renewal with an empty string and 0L as the extra arguments. An ok status opens
     * RenewCardActivity, a non-ok status shows an alert with the server message, and HTTP or
     * network failures fall back to a toast.
     */
    public void renewal_package() {
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().renewal_package_v2(token, "", 0L).enqueue(new Callback<RenewCardBean>() {
            @Override
            public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                if (call != null) {
                    call.cancel();
                }
                dialog.cancel();
                if (response.isSuccessful()) {
                    renewCardBean = response.body();

                    if ("ok".equals(renewCardBean.getStatus())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), RenewCardActivity.class);
                        startActivity(intent);
                    } else {
                        // The alert is non-cancelable and has a single confirm button whose
                        // listener is empty, so it adds no action of its own.
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(renewCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    }
                } else {
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<RenewCardBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                dialog.cancel();
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    @OnClick(R.id.imageView2)
    public void onClick() {

    }

    /**
     * Dials the service number from the app config with ACTION_CALL, but only when CALL_PHONE is
     * already granted. Without that permission it returns without asking.
     */
    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity config = MyApplication.getConfigEntity();
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + config.getConfigs().getService_tel());
            intent.setData(data);
            startActivity(intent);
        }

    }

    private void top_bg() {
        // Caches the top background view from the inflated root, so it must run after onCreateView
        // assigns view.
        top_bg = view.findViewById(R.id.top_bg);

    }

}
