/*
 * Builds the account page: a header with avatar, nickname, membership card and points, badges with
 * order counts, a rotating banner strip, and a grid of shortcuts that open other screens. Each
 * load or resume calls initView and banner. initView either resets the views to a logged-out look
 * or sends three Retrofit requests whose callbacks store the reply in a field and then copy it
 * onto the views; banner fetches the banner strip whether or not the user is logged in. All clicks
 * go through one ButterKnife-bound switch, which gates most actions on AccountUtil.showLoginView
 * and reuses one shared Intent. Static MyApplication fields (isLogin, token, NORMAL, cardType,
 * sale_item_amount) are read or written along the way, and the EventBus and Unicorn registrations
 * made in onCreateView are released in onDestroyView.
 */
package com.solbevio.msparis.app.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BannerHomeBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.fulldress.activity.AppointmentActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordDetailsActivity;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;
import com.solbevio.msparis.app.homepage.activity.MessageCenterActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.activity.UserInformationActivity;
import com.solbevio.msparis.app.member.activity.ViewingInterestsActivity;
import com.solbevio.msparis.app.mine.activity.CarefreeListActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.CustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.FeedBackActivity;
import com.solbevio.msparis.app.mine.activity.IntegralActivity;
import com.solbevio.msparis.app.mine.activity.IntegralRuleActivity;
import com.solbevio.msparis.app.mine.activity.InvoiceActivity;
import com.solbevio.msparis.app.mine.activity.MyBrowseRecordActivity;
import com.solbevio.msparis.app.mine.activity.MyEvaluateAllActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MySubscribeActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.SetUpActivity;
import com.solbevio.msparis.app.mine.activity.SignActivity;
import com.solbevio.msparis.app.mine.activity.UserActivity;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.UserBean;
import com.solbevio.msparis.app.mine.bean.UserOrderBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends CartBaseFragment, from which it inherits the dialog used as a loading indicator, the
 * lazyLoad hook and requestPermission.
 */
public class NewMineFragment2 extends CartBaseFragment {

    /**
     * Last order-count reply, read by setViewOrderData; it is null until the first successful
     * User_Order reply, and each successful reply replaces it, even one whose status is not ok.
     */
    public UserOrderBean userOrderBean = null;
    /**
     * Profile record fetched by getUser; its JSON form is what UserActivity receives.
     */
    public UserBean userBean = null;
    /**
     * Root view from onCreateView; setListeners looks up the top background through it, so it must
     * be assigned before setListeners runs.
     */
    public View view;
    @BindView(R.id.order_num3_2)
    TextView orderNum32;
    @BindView(R.id.order_tv6)
    TextView orderTv6;
    @BindView(R.id.order_lv6)
    LinearLayout orderLv6;
    @BindView(R.id.function_lv9)
    RelativeLayout functionLv9;
    @BindView(R.id.function_tv9)
    TextView functionTv9;
    @BindView(R.id.function_tv10)
    TextView functionTv10;
    @BindView(R.id.function_t7)
    TextView functionT7;
    @BindView(R.id.gold_cardIv)
    ImageView goldCard;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.top_bg)
    View topBg;
    @BindView(R.id.new_mine_imageRl)
    RelativeLayout imageRl;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.open_card)
    TextView openCard;
    @BindView(R.id.user_vip)
    TextView userVip;
    @BindView(R.id.function_tv11)
    TextView functionTv11;
    @BindView(R.id.function_t6)
    TextView functionT6;
    @BindView(R.id.function_t5)
    TextView functionT5;
    @BindView(R.id.function_lv3)
    RelativeLayout functionLv3;
    @BindView(R.id.function_tv4)
    TextView functionTv4;
    @BindView(R.id.function_tv13)
    TextView functionTv13;
    @BindView(R.id.function_tv14)
    TextView functionTv14;
    @BindView(R.id.function_tv15)
    TextView functionTv15;
    @BindView(R.id.function_tv1)
    TextView functionTv1;
    @BindView(R.id.function_tv2)
    TextView functionTv2;
    @BindView(R.id.function_tv3)
    TextView functionTv3;
    @BindView(R.id.function_tv12)
    TextView functionTv12;
    @BindView(R.id.kefu_tv)
    TextView kefuTv;
    @BindView(R.id.car_tv)
    TextView carTv;
    @BindView(R.id.xiaoxi_tv)
    TextView xiaoxiTv;
    @BindView(R.id.user_lv)
    LinearLayout userLv;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_date)
    TextView userDate;
    @BindView(R.id.user_setup)
    ImageView userSetup;
    @BindView(R.id.order_num1)
    TextView orderNum1;
    @BindView(R.id.order_num2)
    TextView orderNum2;
    @BindView(R.id.order_num3)
    TextView orderNum3;
    /**
     * Badge for to_be_not_insurance_num; like the coupon badge it is GONE when logged out but only
     * INVISIBLE when its count is zero.
     */
    @BindView(R.id.order_num9)
    TextView orderNum9;
    @BindView(R.id.order_num4)
    TextView orderNum4;
    @BindView(R.id.order_num5)
    TextView orderNum5;
    @BindView(R.id.order_tv1)
    TextView orderTv1;
    @BindView(R.id.order_tv2)
    TextView orderTv2;
    @BindView(R.id.order_tv3)
    TextView orderTv3;
    @BindView(R.id.order_tv4)
    TextView orderTv4;
    @BindView(R.id.order_tv5)
    TextView orderTv5;
    @BindView(R.id.order_lv1)
    RelativeLayout orderLv1;
    @BindView(R.id.order_lv2)
    RelativeLayout orderLv2;
    @BindView(R.id.order_lv3)
    RelativeLayout orderLv3;
    @BindView(R.id.order_lv4)
    RelativeLayout orderLv4;
    @BindView(R.id.order_lv5)
    RelativeLayout orderLv5;

    /**
     * One Intent shared by most click handlers and their async callbacks; each use sets its target
     * with setClass just before starting it, and cases that need a fresh one build a local Intent
     * instead.
     */
    Intent intent = new Intent();
    @BindView(R.id.kefu_lv)
    RelativeLayout kefuLv;
    @BindView(R.id.xiaoxi_lv)
    RelativeLayout xiaoxiLv;
    @BindView(R.id.car_lv)
    RelativeLayout carLv;
    @BindView(R.id.kefu_iv)
    ImageView kefuIv;
    @BindView(R.id.xiaoxi_iv)
    ImageView xiaoxiIv;
    @BindView(R.id.car_iv)
    ImageView carIv;
    @BindView(R.id.user_layout)
    View userLayout;
    @BindView(R.id.jifen_layout)
    LinearLayout jifenLayout;
    @BindView(R.id.integral_num)
    TextView integralNum;
    /**
     * Activity captured once in onCreateView; several handlers use it as the Intent context, so it
     * keeps pointing at the activity that created this view.
     */
    public Activity INSTANCE;
    /**
     * Latest GetUserBean from requestData; setViewData reads it and the user_date click checks its
     * card, so both depend on a reply having arrived.
     */
    private GetUserBean bean = null;
    /**
     * Banner reply; banner click listeners read it at click time, so a later refresh changes which
     * entry a captured index refers to.
     */
    private BannerHomeBean bannerHomeBean;
    /**
     * Helper created per view with the inherited dialog; it supplies the numbers passed as "num"
     * to the order and wish-list screens and drives the header scroll animation.
     */
    private Rutil rutil;
    /**
     * Unread-count listener kept in a field because the same instance has to be handed back to
     * Unicorn in onDestroyView.
     */
    UnreadCountChangeListener listener;

    /**
     * Inflates and binds the layout, then wires everything that needs the bound views: the Rutil
     * helper, the banner sizing in init, the unread listener and the scroll animation. The
     * EventBus and Unicorn registrations made here are undone in onDestroyView, so each created
     * view holds one registration of each.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.new_minefragment2, null);
        ButterKnife.bind(this, view);
        INSTANCE = getActivity();
        // EventBus rejects a second register of the same subscriber, so this relies on
        // onDestroyView having unregistered the previous view.
        EventBus.getDefault().register(this);
        rutil = new Rutil();
        rutil.setDialog(dialog);
        init();
        // Shows the customer-service dot when the unread count is above zero and hides it
        // otherwise, so a count of 3 shows it and 0 hides it; INVISIBLE keeps the dot's space in
        // the layout.
        listener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (count > 0) {
                    if (kefuTv != null)
                        kefuTv.setVisibility(View.VISIBLE);
                } else {
                    if (kefuTv != null)
                        kefuTv.setVisibility(View.INVISIBLE);
                }
            }
        };
        // Passing true adds the listener; the call with false in onDestroyView removes the same
        // instance.
        Unicorn.addUnreadCountChangeListener(listener, true);
        setListeners();
        return view;
    }

    /**
     * Undoes both registrations from onCreateView; without it the fragment would keep getting
     * events and unread counts for a destroyed view, and the next onCreateView would register with
     * EventBus a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        Unicorn.addUnreadCountChangeListener(listener, false);
    }

    /**
     * Sizes the banner container to the screen width minus 30dp, with 15dp margins on each side
     * and a height of width / 3.4 plus one pixel. On a 1080px screen where dip2px turns 30dp into
     * 90px and 15dp into 45px, the width is 990 and the height is (int)(990 / 3.4) + 1 = 291 + 1 =
     * 292.
     */
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (ExclusiveUtils.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 30));
        // Truncation followed by +1 keeps the height from ever being smaller than width / 3.4.
        layoutParams.height = (int) ((layoutParams.width * 1.0f / 3.4)) + 1;
        layoutParams.setMargins(DisplayUtil.dip2px(getActivity(), 15), 0, DisplayUtil.dip2px(getActivity(), 15), 0);
        imageRl.setLayoutParams(layoutParams);
    }

    /**
     * Overrides the base class hook and refreshes the same way onResume does, so a first visit can
     * send the requests through both paths.
     */
    @Override
    protected void lazyLoad() {
        initView();
        banner();
    }

    /**
     * Refreshes on every return to the page, so profile, counts and banners reflect changes made
     * in screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        banner();
    }

    /**
     * Chooses between the two page states. When logged in, the profile, order counts and cart
     * contents are requested, and the views change only when the replies arrive; otherwise every
     * user-specific view is reset at once to its logged-out look.
     */
    public void initView() {
        // The && skips token.length() when isLogin is false, but with isLogin true a null token
        // would throw here.
        if (MyApplication.isLogin && MyApplication.token.length() > 0) {
            requestData();
            requestDataOrder();
            isHaveMallClothes();
        } else {
            kefuTv.setVisibility(View.GONE);
            xiaoxiTv.setVisibility(View.GONE);
            carTv.setVisibility(View.GONE);
            openCard.setVisibility(View.GONE);
            userVip.setVisibility(View.GONE);
            // Both the full name and the mini name shown while scrolling get the tap-to-log-in
            // text.
            userName.setText("点击登录");
            userName2.setText("点击登录");
            userDate.setText("登录后可享受更多特权");
            userDate.setVisibility(View.VISIBLE);
            // Removes the expiry icon that a card shown earlier may have left on this line.
            userDate.setCompoundDrawables(null, null, null, null);
            ExclusiveUtils.loadImageUrl(getActivity(), userImage, "", R.drawable.renyao);
            goldCard.setVisibility(View.GONE);
            // The five order badges turn INVISIBLE and keep their space, while the coupon badge,
            // the insurance badge and the points row are taken out of the layout with GONE.
            orderNum1.setVisibility(View.INVISIBLE);
            orderNum2.setVisibility(View.INVISIBLE);
            orderNum3.setVisibility(View.INVISIBLE);
            orderNum4.setVisibility(View.INVISIBLE);
            orderNum5.setVisibility(View.INVISIBLE);
            orderNum32.setVisibility(View.GONE);
            orderNum9.setVisibility(View.GONE);
            jifenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the profile in bean onto the header. bean and bean.getData() must be non-null, which
     * requestData checks before calling; a null deeper inside, such as a missing card name, throws
     * a NullPointerException that requestData catches, so views after that point keep their old
     * values.
     */
    public void setViewData() {
        // Loading with the application context keeps the Glide request from being tied to this
        // fragment's lifecycle.
        Glide.with(MyApplication.getApp()).load(bean.getData().getHead_portrait()).fitCenter().transform(new GlideCircleTransform(MyApplication.getApp())).into(userImage);
        goldCard.setVisibility(View.VISIBLE);
        // When gold_privilege_desc is null this call sets no click listener on the card icon.
        if (bean.getData().getGold_privilege_desc() != null) {
            goldCard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog(getActivity()).builder_member(bean.getData().getGold_privilege_desc().getImage()).show();
                }
            });
        }
        userName.setText(bean.getData().getNickname());
        userName2.setText(bean.getData().getNickname());
        // Without a card, the open-card prompt replaces both the card name and the expiry line.
        if (bean.getData().getUser_card() == null) {
            userDate.setVisibility(View.GONE);
            userVip.setVisibility(View.GONE);
            openCard.setVisibility(View.VISIBLE);
        } else {
            openCard.setVisibility(View.GONE);
            // An empty card name leaves userVip's visibility as it was instead of hiding it.
            if (bean.getData().getUser_card().getName().length() > 0) {
                userVip.setText(bean.getData().getUser_card().getName());
                userVip.setVisibility(View.VISIBLE);
            }
            // is_paused chooses the expiry line: 0 shows "valid until" and the formatted date only
            // when is_show_expiry_date is true and the date is non-zero, 1 shows the paused text,
            // and any other value hides the line. For example, is_paused 0 with the flag true and
            // date 0 hides it.
            if (bean.getData().getUser_card().getIs_paused() == 0) {
                if (bean.getData().getUser_card().isIs_show_expiry_date()) {
                    if (bean.getData().getUser_card().getExpiry_date() != 0) {
                        userDate.setText("有效期至：" + DateUtil.getCurForString(bean.getData().getUser_card().getExpiry_date()));
                        // setCompoundDrawables draws nothing unless the drawable has bounds, which
                        // is why they are set to its minimum size first.
                        Drawable drawable02 = getResources().getDrawable(R.mipmap.effective_time);
                        drawable02.setBounds(0, 0, drawable02.getMinimumWidth(), drawable02.getMinimumHeight());
                        userDate.setCompoundDrawables(null, null, drawable02, null);
                        userDate.setVisibility(View.VISIBLE);
                    } else {
                        userDate.setVisibility(View.GONE);
                    }
                } else {
                    userDate.setVisibility(View.GONE);
                }

            } else if (bean.getData().getUser_card().getIs_paused() == 1) {
                userDate.setText("已暂停");
                Drawable drawable02 = getResources().getDrawable(R.mipmap.effective_time);
                drawable02.setBounds(0, 0, drawable02.getMinimumWidth(), drawable02.getMinimumHeight());
                userDate.setCompoundDrawables(null, null, drawable02, null);
                userDate.setVisibility(View.VISIBLE);
            } else {
                userDate.setVisibility(View.GONE);
            }
        }
        // user_card can be null here; the catch leaves MyApplication.cardType as it was in that
        // case.
        try {
            MyApplication.cardType = bean.getData().getUser_card().getType();
        } catch (NullPointerException e) {
        }
        jifenLayout.setVisibility(View.VISIBLE);
        // Points show as their number, so 120 becomes "120"; zero and a NullPointerException from
        // the lookup both show "0".
        try {
            if (bean.getData().getPoints() != 0) {
                integralNum.setText("" + bean.getData().getPoints());
            } else {
                integralNum.setText("0");
            }
        } catch (NullPointerException e) {
            integralNum.setText("0");
        }
    }


    /**
     * Maps seven counts from userOrderBean to badges: pending, to be delivered, to be received, to
     * be evaluated and to_be_wait go to orderNum1 to orderNum5, coupon_num to orderNum32 and
     * to_be_not_insurance_num to orderNum9. Each badge shows its number when the count is above
     * zero and turns INVISIBLE otherwise, so pending_num 3 shows "3" on orderNum1 and 0 hides it
     * but keeps its space.
     */
    public void setViewOrderData() {
        // A null userOrderBean sends every badge to its hidden branch; once the bean is set,
        // getData() and getOrders() are taken to be non-null.
        if (userOrderBean != null && userOrderBean.getData().getOrders().getPending_num() > 0) {
            orderNum1.setText("" + userOrderBean.getData().getOrders().getPending_num());
            orderNum1.setVisibility(View.VISIBLE);
        } else {
            if (orderNum1 != null)
                orderNum1.setVisibility(View.INVISIBLE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_delivered_num() > 0) {
            orderNum2.setText("" + userOrderBean.getData().getOrders().getTo_be_delivered_num());
            orderNum2.setVisibility(View.VISIBLE);
        } else {
            if (orderNum2 != null)
                orderNum2.setVisibility(View.INVISIBLE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_received_num() > 0) {
            orderNum3.setText("" + userOrderBean.getData().getOrders().getTo_be_received_num());
            orderNum3.setVisibility(View.VISIBLE);
        } else {
            if (orderNum3 != null)
                orderNum3.setVisibility(View.INVISIBLE);
        }
        if (userOrderBean != null && userOrderBean.getData().getOrders().getBe_evaluated() > 0) {
            orderNum4.setText("" + userOrderBean.getData().getOrders().getBe_evaluated());
            orderNum4.setVisibility(View.VISIBLE);
        } else {
            if (orderNum4 != null)
                orderNum4.setVisibility(View.INVISIBLE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_wait() > 0) {
            orderNum5.setText("" + userOrderBean.getData().getOrders().getTo_be_wait());
            orderNum5.setVisibility(View.VISIBLE);
        } else {
            if (orderNum5 != null)
                orderNum5.setVisibility(View.INVISIBLE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getCoupon_num() > 0) {
            orderNum32.setText("" + userOrderBean.getData().getOrders().getCoupon_num());
            orderNum32.setVisibility(View.VISIBLE);
        } else {
            if (orderNum32 != null)
                orderNum32.setVisibility(View.INVISIBLE);
        }

        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_not_insurance_num() > 0) {
            orderNum9.setText("" + userOrderBean.getData().getOrders().getTo_be_not_insurance_num());
            orderNum9.setVisibility(View.VISIBLE);
        } else {
            if (orderNum9 != null)
                orderNum9.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fetches the profile with the stored token. On an ok reply with data, it fills the header
     * through setViewData and sets MyApplication.NORMAL to 1 only when the card type is "NORMAL",
     * and to 0 for any other type or no card. Retrofit delivers these callbacks on the Android
     * main thread, so the views can be changed directly.
     */
    public void requestData() {
        HttpServiceClient.getInstance().User(MyApplication.token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                // Canceling a call that has already finished does not discard the response in
                // hand, which is still used below.
                if (call != null)
                    call.cancel();
                if (response.isSuccessful()) {
                    // The body is stored before the status check, so a non-ok reply still replaces
                    // the previous bean that the user_date click reads.
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData() != null) {
                            // The catch keeps a partly filled header from blocking the NORMAL
                            // update below.
                            try {
                                setViewData();
                            } catch (NullPointerException e) {
                                Log.i("sam", e.toString());
                            }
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
                            // An ok status without data shows the same network-interrupted toast
                            // as an HTTP error.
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
                if (call != null)
                    call.cancel();
                // Only failures whose text contains "timeout" produce a toast; any other failure
                // is silent and leaves the header as it was.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Fetches the order counts into userOrderBean and redraws the badges on an ok status; a non-ok
     * status or an HTTP error shows a toast, while a network failure changes nothing.
     */
    public void requestDataOrder() {
        HttpServiceClient.getInstance().User_Order(MyApplication.token).enqueue(new Callback<UserOrderBean>() {
            @Override
            public void onResponse(Call<UserOrderBean> call, Response<UserOrderBean> response) {
                if (call != null)
                    call.cancel();
                if (response.isSuccessful()) {
                    userOrderBean = response.body();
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
                if (call != null)
                    call.cancel();
            }
        });
    }

    /**
     * Loads the member banners for "android", also when logged out, and rebuilds the ViewFlipper:
     * old pages are removed, one full-size ImageView is added per entry, and flipping runs only
     * with more than one page. An ok reply without a banner list, a non-ok reply or a network
     * failure hides the container; an HTTP error status leaves it as it was.
     */
    private void banner() {
        HttpServiceClient.getInstance().home_member("android", MyApplication.token).enqueue(new Callback<BannerHomeBean>() {
            @Override
            public void onResponse(Call<BannerHomeBean> call, Response<BannerHomeBean> response) {

                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        bannerHomeBean = response.body();
                        if (bannerHomeBean != null && bannerHomeBean.getData() != null && bannerHomeBean.getData().getInvite_banner_multi() != null) {
                            imageRl.setVisibility(View.VISIBLE);
                            // Clearing first stops repeated refreshes from piling up duplicate
                            // pages.
                            filpper.removeAllViews();
                            for (int n = 0; n < bannerHomeBean.getData().getInvite_banner_multi().size(); n++) {
                                // A NullPointerException while building one page skips only that
                                // page; the loop goes on with the next entry.
                                try {
                                    ImageView image = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    image.setLayoutParams(layoutParams);
                                    Glide.with(MyApplication.getApp()).load(bannerHomeBean.getData().getInvite_banner_multi().get(n).getImage_src() + "!w750").centerCrop().into(image);
                                    // The index is copied into a final local so the click listener
                                    // can capture it.
                                    final int finalN = n;
                                    image.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A tap acts only when showLoginView returns false,
                                            // and then passes that entry's load_type, value1 and
                                            // value2 to Eutil.selectType.
                                            if (!AccountUtil.showLoginView(getActivity())) {
                                                if (bannerHomeBean != null && bannerHomeBean.getData() != null && bannerHomeBean.getData().getInvite_banner_multi() != null)
                                                    Eutil.selectType("", "" + bannerHomeBean.getData().getInvite_banner_multi().get(finalN).getLoad_type(), bannerHomeBean.getData().getInvite_banner_multi().get(finalN).getValue1(), bannerHomeBean.getData().getInvite_banner_multi().get(finalN).getValue2());
                                            }
                                        }
                                    });
                                    filpper.addView(image);
                                } catch (NullPointerException e) {
                                }
                            }
                            // Three entries start automatic flipping; a single entry stops it, so
                            // one page stays in place.
                            if (bannerHomeBean.getData().getInvite_banner_multi().size() > 1) {
                                filpper.startFlipping();
                            } else {
                                filpper.stopFlipping();
                            }
                        } else {
                            imageRl.setVisibility(View.GONE);
                        }
                    } else {
                        imageRl.setVisibility(View.GONE);
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerHomeBean> call, Throwable t) {
                imageRl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ButterKnife sends clicks on every listed id here, and a case is reached only if its id is in
     * this list. Most cases log an Eutil event first and then act only when
     * AccountUtil.showLoginView returns false.
     */
    @OnClick({R.id.integral_layout, R.id.function_tv15, R.id.user_image, R.id.user_layout, R.id.user_lv, R.id.user_image_mini, R.id.user_name2, R.id.user_date, R.id.integral_num, R.id.user_setup, R.id.open_card, R.id.go_layout
            , R.id.function_tv1, R.id.function_tv2, R.id.function_lv3, R.id.function_tv4, R.id.object_type, R.id.order_lv1, R.id.order_lv2,
            R.id.order_lv3, R.id.order_lv4, R.id.order_lv5, R.id.order_lv6, R.id.function_t5, R.id.function_t6, R.id.function_t7, R.id.function_lv9,
            R.id.function_tv10, R.id.function_tv11, R.id.function_tv12, R.id.function_tv13, R.id.function_tv14, R.id.kefu_lv, R.id.xiaoxi_lv, R.id.car_lv

    })
    public void onClick(View view) {
        switch (view.getId()) {
            // The order entries ask Rutil for a number with keys 2, 3, 4, 5, 8 and 7 in turn, and
            // start their screen from the callback with that number as "num". For MyOrderActivity
            // they also pass a fixed "data" of 1, 2 or 3 for the first three entries and 0 for all
            // orders.
            case R.id.order_lv1:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_PAYMENT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(2, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(INSTANCE, MyOrderActivity.class);
                            intent.putExtra("data", 1);
                            intent.putExtra("num", number);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.order_lv2:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_SENTTING");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(3, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int position) {
                            intent.setClass(INSTANCE, MyOrderActivity.class);
                            intent.putExtra("data", 2);
                            intent.putExtra("num", position);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.order_lv3:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_DELIVERY");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(4, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(INSTANCE, MyOrderActivity.class);
                            intent.putExtra("data", 3);
                            intent.putExtra("num", number);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.order_lv4:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_COMMENT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(5, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(INSTANCE, MyEvaluateAllActivity.class);
                            intent.putExtra("num", number);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.order_lv5:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_WAITING_COMMENT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // This entry reduces the Rutil number: 0 stays 0 and any other value, such as
                    // 5, becomes 2. It also starts from its own Intent with data 6 instead of the
                    // shared one.
                    rutil.getTabPostion(8, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            Intent intent4 = new Intent(getActivity(), MyOrderActivity.class);
                            intent4.putExtra("data", 6);
                            intent4.putExtra("num", number == 0 ? 0 : 2);
                            startActivity(intent4);
                        }
                    });
                }
                break;
            case R.id.order_lv6:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_ORDER_ALL");
                if (!AccountUtil.showLoginView(getActivity())) {
                    rutil.getTabPostion(7, new Rutil.TabCallBack() {
                        @Override
                        public void callBack(int number) {
                            intent.setClass(INSTANCE, MyOrderActivity.class);
                            intent.putExtra("data", 0);
                            intent.putExtra("num", number);
                            startActivity(intent);
                        }
                    });
                }
                break;
            // Customer service opens without a login check, unlike messages and cart.
            case R.id.kefu_lv://客服
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.xiaoxi_lv://消息
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), MessageCenterActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.car_lv://购物车
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
            // The points rules screen opens without a login check, while tapping the points number
            // needs login.
            case R.id.integral_layout://积分说明
                intent.setClass(INSTANCE, IntegralRuleActivity.class);
                startActivity(intent);
                break;
            // All five header areas lead to the profile editor through getUser, which fetches the
            // user record before starting UserActivity.
            case R.id.user_image:
            case R.id.user_layout:
            case R.id.user_lv:
            case R.id.user_image_mini:
            case R.id.user_name2:
                Eutil.onEvent(getActivity(), "BTN_GO_USER_EDIT");
                if (!AccountUtil.showLoginView(getActivity()))
                    getUser();
                break;
            case R.id.user_date:
                // The card-benefits screen opens only for a card that shows its expiry date; a tap
                // before the profile reply arrives does nothing because bean is still null.
                if (bean != null && bean.getData().getUser_card() != null && bean.getData().getUser_card().isIs_show_expiry_date()) {
                    if (!AccountUtil.showLoginView(getActivity())) {
                        intent.setClass(INSTANCE, ViewingInterestsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.integral_num:
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(INSTANCE, IntegralActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_setup:
                Eutil.onEvent(getActivity(), "BTN_GO_SETTING");
                intent.setClass(getActivity(), SetUpActivity.class);
                startActivity(intent);
                break;
            // The open-card prompt calls Eutil.setMainTab(2) instead of starting an activity.
            case R.id.open_card:
                Eutil.setMainTab(2);
                break;
            case R.id.go_layout:
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(INSTANCE, SignActivity.class);
                    startActivity(intent);
                }
                break;
            // Wardrobe and wish list are started for a result with request code 31.
            case R.id.function_tv1:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_WARDROBE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), MyWardrobeActivity.class), 31);
                }
                break;
            case R.id.function_tv2:
                Eutil.onEvent(getActivity(), "BTN_GO_MY_FAV");
                if (!AccountUtil.showLoginView(getActivity())) {
                    // The wish list also takes its "num" from Rutil, here with key 1.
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

            case R.id.function_lv3://优惠券
                Eutil.onEvent(getActivity(), "BTN_GO_MY_COUPON");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), CouponActivity.class);
                    startActivity(intent);
                }
                break;
            // Try-on first asks the server for booking info while the loading dialog is shown. An
            // ok status opens the booking record details, error code "12001" opens the booking
            // form, and any other error or failure only closes the dialog.
            case R.id.function_tv4:
                Eutil.onEvent(getActivity(), "BTN_GO_TRY_ON");
                if (!AccountUtil.showLoginView(getActivity())) {
                    dialog.show();
                    HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
                        @Override
                        public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                            if (call != null)
                                call.cancel();
                            // The dialog is dismissed before the activity check, so it closes even
                            // when the user has already left the page.
                            Eutil.dismiss_base(dialog);
                            // The user may have left the page while the request was out.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                if ("ok".equals(response.body().getStatus())) {
                                    intent.setClass(INSTANCE, AppointmentRecordDetailsActivity.class);
                                    startActivity(intent);
                                } else {
                                    if ("12001".equals(response.body().getError().getCode())) {
                                        // A fresh local Intent, shadowing the shared field,
                                        // carries only the target class.
                                        Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AppointmentBean> call, Throwable t) {
                            if (call != null)
                                call.cancel();
                            Eutil.dismiss_base(dialog);
                        }
                    });
                }
                break;
            case R.id.function_t5://我的浏览
                Eutil.onEvent(getActivity(), "BTN_GO_MY_RECENTLY_VIEWED");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), MyBrowseRecordActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.function_t6://订阅
                Eutil.onEvent(getActivity(), "BTN_GO_MY_SUBSCRIBE");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), MySubscribeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.function_t7://尺寸记录
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), UserInformationActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }

                break;
            case R.id.function_lv9://我的无忧
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(INSTANCE, CarefreeListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_tv10://商流
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(INSTANCE, CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_tv11://钱包
                Eutil.onEvent(getActivity(), "BTN_GO_MY_DEPOSIT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("data", GlobalConsts.WALLET_URL);
                    startActivity(intent);
                }
                break;
            case R.id.function_tv12://发票
                Eutil.onEvent(getActivity(), "BTN_GO_MY_RECEIPT");
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(getActivity(), InvoiceActivity.class);
                    startActivity(intent);
                }
                break;
            // This shortcut and kefu_lv lead to the same customer-service screen, both without a
            // login check.
            case R.id.function_tv15:
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.function_tv13://反馈
                if (!AccountUtil.showLoginView(getActivity())) {
                    intent.setClass(INSTANCE, FeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_tv14:
                // Phone support reads the service number from the app config; the entity and its
                // configs are used without null checks, so the config must be loaded before this
                // tap.
                ConfigsBean.DataEntity.ConfigEntity entity = MyApplication.getConfigEntity();
                new AlertDialog(INSTANCE).builder().setHasTitleMsg(entity.getConfigs().getService_tel())
                        .setCancelable(false).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                        .setPositiveButton("拨打", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dial button asks for CALL_PHONE with request code 2, passing
                                // callPhone as the first Runnable and a refusal toast as the
                                // second.
                                requestPermission(2, Manifest.permission.CALL_PHONE, new Runnable() {
                                    @Override
                                    public void run() {
                                        callPhone();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showAnimToast("您已拒绝女神派获取权限");
                                    }
                                });
                            }
                        }).show();
                break;

        }
    }

    /**
     * Fetches the full user record with the loading dialog shown and, on an ok status, serializes
     * it with Gson into the "user_information" extra, so UserActivity receives a JSON string. A
     * failure or an HTTP error closes the dialog and shows a network-error toast, while a null
     * body only closes the dialog.
     */
    public void getUser() {
        dialog.show();
        HttpServiceClient.getInstance().getUser(MyApplication.token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    userBean = response.body();
                    if (userBean != null)
                        if ("ok".equals(userBean.getStatus())) {
                            intent.setClass(getActivity(), UserActivity.class);
                            intent.putExtra("user_information", new Gson().toJson(userBean));
                            startActivity(intent);
                        } else {
                            ToastUtil.showMessage(userBean.getError().getMessage());
                        }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                if (call != null)
                    call.cancel();
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Asks for the bag contents and stores sale_item_amount in MyApplication, resetting it to 0 on
     * a failure or a non-ok reply. The cart badge is hidden only when all four amounts are zero,
     * so long rent 0, cart 0, package 0 and sale 2 still show it.
     */
    private void isHaveMallClothes() {
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {

                if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                    MyApplication.sale_item_amount = response.body().getData().getSale_item_amount();
                    if (carTv != null) {
                        PackageSizeBean.DataEntity dataEntity = response.body().getData();
                        if (dataEntity.getPackage_long_rent_amount() == 0 && dataEntity.getCart_item_amount() == 0 && dataEntity.getPackage_amount() == 0 && dataEntity.getSale_item_amount() == 0) {
                            carTv.setVisibility(View.GONE);
                        } else {
                            carTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // On this path the badge keeps its previous visibility; only the shared amount
                    // is reset.
                    MyApplication.sale_item_amount = 0;
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
                MyApplication.sale_item_amount = 0;
            }
        });
    }

    /**
     * Hands the header, scroll view, mini name and top background to Rutil with a 130dp threshold
     * converted to pixels, which is 390px if dip2px scales by 3; Rutil decides how the header
     * reacts to scrolling.
     */
    private void setListeners() {
        int height_top = DisplayUtil.dip2px(getActivity(), 130);
        // top_bg is looked up through view, which onCreateView has already assigned before calling
        // this method.
        rutil.setAnimationTop(
                userLayout,
                scrollView,
                userName2,
                view.findViewById(R.id.top_bg),
                height_top);
    }

    /**
     * Runs on the main thread for each EventBusBean posted while this fragment is registered,
     * which is from onCreateView to onDestroyView; a null event is only logged under the "qrs"
     * tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (44 == event.type) {

            }
        } else {
            ContentUtil.makeLog("qrs", "null");
        }
    }

    /**
     * Dials the service number directly with ACTION_CALL, which needs CALL_PHONE. The permission
     * is checked again here, so without it the call is skipped and no SecurityException is thrown.
     */
    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        if (ActivityCompat.checkSelfPermission(INSTANCE,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            //noinspection MissingPermission
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + configEntity.getConfigs().getService_tel()));
            startActivity(intent);
        }
    }
}
