/*
 * Builds the account page: a header with avatar, nickname, membership badges and expiry text, a
 * message badge, a sign-in button, order count badges, a grid of shortcuts and a flipping banner
 * strip. Both lazyLoad and onResume run the same refresh. They read the unread message count, then
 * initView either resets the views to the guest look or starts requestData and requestDataOrder,
 * and banner rebuilds the strip. Each network reply stores its bean in a field and then updates
 * the views, so the screen shows whichever reply arrived last. Taps go through onViewClicked, and
 * signing in chains requestSingnData, requestData(long) and initView.
 */
package com.solbevio.msparis.app.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MsgUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.activity.MessageCenterActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.activity.ViewingInterestsActivity;
import com.solbevio.msparis.app.mine.activity.CarefreeListActivity;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.CustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.MyBrowseRecordActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MySubscribeActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;
import com.solbevio.msparis.app.mine.activity.SetUpActivity;
import com.solbevio.msparis.app.mine.activity.SignActivity;
import com.solbevio.msparis.app.mine.activity.UserActivity;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.SignsBean;
import com.solbevio.msparis.app.mine.bean.SignsRequestBean;
import com.solbevio.msparis.app.mine.bean.UserBean;
import com.solbevio.msparis.app.mine.bean.UserOrderBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMineFragment5 extends CartBaseFragment {
    /**
     * Holds the last expiry text built in setViewData. The rent section and then the bought
     * section each overwrite it, and the handler below shows it in userDate.
     */
    public SpannableString sb;
    private Rutil rutil;
    private SignsRequestBean signsRequestBean;
    private BannerHomeBean bannerHomeBean;
    /**
     * The host activity captured in onCreateView and used as the Context for several intents;
     * other handlers call getActivity() instead.
     */
    public Activity INSTANCE;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.user_vip2)
    ImageView userVip2;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_button)
    ImageView userButton;
    @BindView(R.id.user_date)
    MarqueenTextView userDate;
    @BindView(R.id.user_date2)
    MarqueenTextView userDate2;
    @BindView(R.id.user_date_layput)
    LinearLayout userDateLayput;
    @BindView(R.id.user_date_layput2)
    LinearLayout userDateLayput2;
    @BindView(R.id.user_date_layout2)
    View userDateLayout2;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    /**
     * Root view returned from onCreateView. It is inflated with no parent, so layout_ attributes
     * on the layout's root element are not applied at inflation.
     */
    public View view;
    @BindView(R.id.xiaoxi_iv)
    ImageView xiaoxiIv;
    @BindView(R.id.xiaoxi_tv)
    TextView xiaoxiTv;
    @BindView(R.id.xiaoxi_lv)
    RelativeLayout xiaoxiLv;
    @BindView(R.id.car_iv)
    ImageView carIv;
    @BindView(R.id.car_tv)
    TextView carTv;
    @BindView(R.id.car_lv)
    LinearLayout carLv;
    @BindView(R.id.order_num1)
    TextView orderNum1;
    @BindView(R.id.function_1)
    RelativeLayout function1;
    @BindView(R.id.order_num2)
    TextView orderNum2;
    @BindView(R.id.function_2)
    RelativeLayout function2;
    @BindView(R.id.order_num3)
    TextView orderNum3;
    @BindView(R.id.function_3)
    RelativeLayout function3;
    @BindView(R.id.order_num4)
    TextView orderNum4;
    @BindView(R.id.function_4)
    RelativeLayout function4;
    @BindView(R.id.function_5)
    RelativeLayout function5;
    @BindView(R.id.function_tv5)
    TextView functionTv5;
    @BindView(R.id.order_num5)
    TextView orderNum5;
    @BindView(R.id.function_tv1)
    TextView functionTv1;
    @BindView(R.id.function_tv2)
    TextView functionTv2;
    @BindView(R.id.function_tv3)
    TextView functionTv3;
    @BindView(R.id.function_tv4)
    TextView functionTv4;
    @BindView(R.id.order_num6)
    TextView orderNum6;
    @BindView(R.id.function_6)
    RelativeLayout function6;
    @BindView(R.id.function_tv6)
    TextView functionTv6;
    @BindView(R.id.order_num7)
    TextView orderNum7;
    @BindView(R.id.function_7)
    RelativeLayout function7;
    @BindView(R.id.function_tv7)
    TextView functionTv7;
    @BindView(R.id.order_num8)
    TextView orderNum8;
    @BindView(R.id.function_8)
    RelativeLayout function8;
    @BindView(R.id.function_tv8)
    TextView functionTv8;
    @BindView(R.id.order_num9)
    TextView orderNum9;
    @BindView(R.id.function_9)
    RelativeLayout function9;
    @BindView(R.id.function_tv9)
    TextView functionTv9;
    @BindView(R.id.order_num10)
    TextView orderNum10;
    @BindView(R.id.function_10)
    RelativeLayout function10;
    @BindView(R.id.function_tv10)
    TextView functionTv10;
    @BindView(R.id.function_list1)
    LinearLayout functionList1;
    @BindView(R.id.function_list2)
    LinearLayout functionList2;
    @BindView(R.id.function_list3)
    LinearLayout functionList3;
    @BindView(R.id.function_list4)
    LinearLayout functionList4;
    @BindView(R.id.new_mine_imageRl)
    RelativeLayout newMineImageRl;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.new_minefragment5, null);
        // Binding must happen before init, which resizes newMineImageRl, and before any callback
        // touches a bound view.
        ButterKnife.bind(this, view);
        INSTANCE = getActivity();
        // 在当前的activity中注册消息处理
        EventBus.getDefault().register(this);
        rutil = new Rutil();
        // dialog is inherited from CartBaseFragment; Rutil gets the same instance that the request
        // methods below show and dismiss.
        rutil.setDialog(dialog);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus subscription opened in onCreateView, so onDataSynEvent is not
        // delivered to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last order summary from requestDataOrder; null until the first successful reply, which
     * setViewOrderData checks before reading counts.
     */
    public UserOrderBean userOrderBean = null;
    /**
     * Last full profile from getUser, kept only to be passed on as JSON to UserActivity.
     */
    public UserBean userBean = null;
    /**
     * One Intent shared by the tap handlers and callbacks. setClass changes the target each time,
     * while extras put by earlier taps stay on it for later launches.
     */
    Intent intent = new Intent();
    @Override
    protected void lazyLoad() {
        // Resets the unread count and reads it again. When the callback reports true, the total is
        // shown on xiaoxiTv; when it reports false, the badge is left as it was.
        MsgUtil.getInstance().initCountMsg();
        MsgUtil.getInstance().readCountMsg(new MsgUtil.CallBack() {
            @Override
            public void callBack(boolean b) {
                if(b){
                    int data = MsgUtil.getInstance().getAllCountMsg();
                    // Example: a total of 12 shows "12" and makes the badge visible; a total of 0
                    // hides it with GONE.
                    if(data>0){
                        xiaoxiTv.setVisibility(View.VISIBLE);
                        xiaoxiTv.setText(String.valueOf(data));
                    }else{
                        xiaoxiTv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // initView and banner each start their own requests, so every call here and in onResume
        // refetches the profile, orders and banners.
        initView();
        banner();
    }
    /**
     * Reply to requestData(long); only its status is checked before initView runs again.
     */
    SignsBean signsBean;
    UnreadCountChangeListener listener;
    @Override
    public void onResume() {
        super.onResume();
        // Repeats lazyLoad's refresh each time the page resumes, so the badge, profile, counts and
        // banner pick up changes made on other screens.
        MsgUtil.getInstance().initCountMsg();
        MsgUtil.getInstance().readCountMsg(new MsgUtil.CallBack() {
            @Override
            public void callBack(boolean b) {
                if(b){
                    int data = MsgUtil.getInstance().getAllCountMsg();
                    if(data>0){
                        xiaoxiTv.setVisibility(View.VISIBLE);
                        xiaoxiTv.setText(String.valueOf(data));
                    }else{
                        xiaoxiTv.setVisibility(View.GONE);
                    }
                }
            }
        });
        initView();
        banner();
        // Asks the host window to keep the soft keyboard hidden while this page is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void init() {
       // Sizes the banner container to the screen width minus 30dp, with height width/3.4
       // truncated plus 1. Example: on a 1080px screen where 30dp is 90px, the width is 990px and
       // the height is (int)(990/3.4)+1 = 291+1 = 292px.
       LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ExclusiveUtils.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(),30f);
        layoutParams.height = (int) (layoutParams.width * 1f/3.4)+1;
        // The two 15dp margins add up to the 30dp taken off the width, so the strip together with
        // its margins spans the screen width exactly.
        layoutParams.setMargins(DisplayUtil.dip2px(getActivity(),15f), 0, DisplayUtil.dip2px(getActivity(),15f), 0);
        newMineImageRl.setLayoutParams(layoutParams);
    }

    public void initView() {
        // Logged in means isLogin is true and the token is non-empty. Then the profile and order
        // requests fill the header and badges later; otherwise every personalised view is reset to
        // the guest state right here.
        if (MyApplication.isLogin && MyApplication.token.length() > 0) {
            requestData();
            requestDataOrder();
            userText.setVisibility(View.GONE);
        } else {
            ExclusiveUtils.loadImageUrl(getActivity(), userImage, "", R.drawable.renyao);
            headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
            xiaoxiTv.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            userDateLayput.setVisibility(View.GONE);
            userDateLayput2.setVisibility(View.GONE);
            userButton.setImageResource(R.mipmap.my_login);
            userButton.setVisibility(View.VISIBLE);
            userText.setVisibility(View.VISIBLE);
            // Guest mode hides the order badges with GONE, while setViewOrderData hides zero
            // counts with INVISIBLE. orderNum3 and orderNum5 to orderNum10 get no values elsewhere
            // in this class.
            orderNum1.setVisibility(View.GONE);
            orderNum2.setVisibility(View.GONE);
            orderNum3.setVisibility(View.GONE);
            orderNum4.setVisibility(View.GONE);
            orderNum5.setVisibility(View.GONE);
            orderNum6.setVisibility(View.GONE);
            orderNum7.setVisibility(View.GONE);
            orderNum8.setVisibility(View.GONE);
            orderNum9.setVisibility(View.GONE);
            orderNum10.setVisibility(View.GONE);

            // The sign-in button shows the unsigned state for guests; setViewData sets it from
            // is_sign once a profile arrives.
            carTv.setText("签到");
            carIv.setImageResource(R.mipmap.my_sign_in_black);
        }
    }

    /**
     * Any message sent here switches userDate to suspend and puts sb into it. Returning false lets
     * the Handler's own handleMessage run afterwards, which does nothing in a plain Handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            userDate.setSuspend(true);
            userDate.setText(sb);
            return false;
        }
    });

    /**
     * Expects bean and bean.getData() to be set. requestData calls it only after checking both and
     * catches a NullPointerException thrown inside. The avatar URL gets "?imageslim" appended and
     * is drawn as a circle.
     */
    public void setViewData() {

        Glide.with(MyApplication.getApp())
                .load(bean.getData().getHead_portrait() + "?imageslim")
                .fitCenter()
                .transform(new GlideCircleTransform(MyApplication.getApp()))
                .into(userImage);
        userName.setText(bean.getData().getNickname());
        userName.setVisibility(View.VISIBLE);
        //我的租赁
        if (bean.getData().getCrnt_membership_rentnew_type() == null || bean.getData().getCrnt_membership_rentnew_type().length() <= 0) {
            userDateLayput2.setVisibility(View.GONE);
        } else {
            userDateLayput2.setVisibility(View.VISIBLE);
            // The rent membership type picks the header background and the userVip2 badge. An
            // unrecognised type only resets the background to the default and leaves the previous
            // badge image in place.
            if ("normal".equals(bean.getData().getCrnt_membership_rentnew_type())) {
                headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
                userVip2.setImageResource(R.mipmap.membership_badge);
            } else if ("vip".equals(bean.getData().getCrnt_membership_rentnew_type())) {
                headLayout.setBackgroundResource(R.mipmap.vip_membership_bg_1);
                userVip2.setImageResource(R.mipmap.vip_membership_badge);
            } else if ("gold".equals(bean.getData().getCrnt_membership_rentnew_type())) {
                headLayout.setBackgroundResource(R.mipmap.golden_card_bg_1);
                userVip2.setImageResource(R.mipmap.golden_card_badge);
            } else if("clothes".equals(bean.getData().getCrnt_membership_rentnew_type())){
                headLayout.setBackgroundResource(R.mipmap.new_buy_bg_clothes_11);
                userVip2.setImageResource(R.mipmap.new_buy_badge);
            }else if("clothes_vip".equals(bean.getData().getCrnt_membership_rentnew_type())){
                headLayout.setBackgroundResource(R.mipmap.new_buy_vip_bg_clothes_1);
                userVip2.setImageResource(R.mipmap.new_buy_vip_badge);
            }else {
                headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
            }
            // Null or empty expiry text hides userDate2. Otherwise suspend is turned off before
            // the text is set, and the view is made visible.
            if (bean.getData().getCrnt_membership_rentnew_expires_text() == null || bean.getData().getCrnt_membership_rentnew_expires_text().length() <= 0) {
                userDate2.setVisibility(View.GONE);
            } else {
                sb = new SpannableString(bean.getData().getCrnt_membership_rentnew_expires_text());
                userDate2.setSuspend(false);
                userDate2.setText(sb);
                userDate2.setVisibility(View.VISIBLE);
            }
        }

        //我买的
        if (bean.getData().getCrnt_membership_type() == null || bean.getData().getCrnt_membership_type().length() <= 0) {
            userDateLayput.setVisibility(View.GONE);
        } else {
            userDateLayput.setVisibility(View.VISIBLE);
            // The bought membership is handled second, so when both types are present its
            // background wins. Example: rent "vip" and bought "gold" leave golden_card_bg_1
            // showing, with the vip badge on userVip2 and the gold badge on userVip.
            if ("normal".equals(bean.getData().getCrnt_membership_type())) {
                headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
                userVip.setImageResource(R.mipmap.membership_badge);
            } else if ("vip".equals(bean.getData().getCrnt_membership_type())) {
                headLayout.setBackgroundResource(R.mipmap.vip_membership_bg_1);
                userVip.setImageResource(R.mipmap.vip_membership_badge);
            } else if ("gold".equals(bean.getData().getCrnt_membership_type())) {
                headLayout.setBackgroundResource(R.mipmap.golden_card_bg_1);
                userVip.setImageResource(R.mipmap.golden_card_badge);
            } else if("clothes".equals(bean.getData().getCrnt_membership_type())){
                headLayout.setBackgroundResource(R.mipmap.new_buy_bg_clothes_11);
                userVip.setImageResource(R.mipmap.new_buy_badge);
            }else if("clothes_vip".equals(bean.getData().getCrnt_membership_type())){
                headLayout.setBackgroundResource(R.mipmap.new_buy_vip_bg_clothes_1);
                userVip.setImageResource(R.mipmap.new_buy_vip_badge);
            }else {
                headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
            }
            if (bean.getData().getCrnt_membership_expires_text() == null || bean.getData().getCrnt_membership_expires_text().length() <= 0) {
                userDate.setVisibility(View.GONE);
            } else {
                // This overwrites sb, so after both sections sb holds the bought expiry text if
                // there is one, else the rent text.
                sb = new SpannableString(bean.getData().getCrnt_membership_expires_text());
                userDate.setSuspend(false);
                userDate.setText(sb);
                userDate.setVisibility(View.VISIBLE);
            }
        }

        // With either membership type set, the membership button is hidden. With neither, it shows
        // my_membership and the header gets membership_bg_21, which differs from the guest
        // background membership_bg_21_1.
        if ((bean.getData().getCrnt_membership_rentnew_type() != null && bean.getData().getCrnt_membership_rentnew_type().length() > 0)
                || (bean.getData().getCrnt_membership_type() != null && bean.getData().getCrnt_membership_type().length() > 0)) {
            userButton.setVisibility(View.GONE);
        } else {
            userButton.setVisibility(View.VISIBLE);
            headLayout.setBackgroundResource(R.mipmap.membership_bg_21);
            userButton.setImageResource(R.mipmap.my_membership);
        }

        if (bean != null && bean.getData() != null) {
            //签到
            if (bean.getData().getIs_sign() == 1) {
                carTv.setText("已签到");
                carIv.setImageResource(R.mipmap.my_sign_in_red);
            } else {
                carTv.setText("签到");
                carIv.setImageResource(R.mipmap.my_sign_in_black);
            }
        }
    }

    public void setViewOrderData() {
        // A count above zero is shown as text, e.g. pending_num 3 shows "3". Zero or less hides
        // the badge with INVISIBLE, so the row keeps its spacing.
        if (userOrderBean != null && userOrderBean.getData().getOrders().getPending_num() > 0) {
            orderNum1.setText("" + userOrderBean.getData().getOrders().getPending_num());
            orderNum1.setVisibility(View.VISIBLE);
        } else {
            if (orderNum1 != null)
                orderNum1.setVisibility(View.INVISIBLE);
        }
        if (userOrderBean != null && userOrderBean.getData().getOrders().getTo_be_received_num() > 0) {
            orderNum2.setText("" + userOrderBean.getData().getOrders().getTo_be_received_num());
            orderNum2.setVisibility(View.VISIBLE);
        } else {
            if (orderNum2 != null)
                orderNum2.setVisibility(View.INVISIBLE);
        }

        // The coupon count goes to orderNum4; orderNum3 is not touched here.
        if (userOrderBean != null && userOrderBean.getData().getOrders().getCoupon_num() > 0) {
            orderNum4.setText("" + userOrderBean.getData().getOrders().getCoupon_num());
            orderNum4.setVisibility(View.VISIBLE);
        } else {
            if (orderNum4 != null)
                orderNum4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler serves every tappable header and grid item. Most branches call
     * AccountUtil.showLoginView first and do nothing further when it returns true.
     */
    @OnClick({ R.id.user_image, R.id.user_date_layout, R.id.user_date, R.id.user_date_layput, R.id.user_date2
            , R.id.user_date_layout2, R.id.user_button, R.id.xiaoxi_lv, R.id.car_lv
            , R.id.function_1, R.id.function_2, R.id.function_3, R.id.function_4, R.id.function_5, R.id.function_6, R.id.function_7, R.id.function_8
            , R.id.function_9, R.id.function_10,  R.id.function_list1,  R.id.function_list2, R.id.function_list3, R.id.function_list4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_image:
                // Events logged before the login check are sent even when showLoginView returns
                // true; some branches below log only after that check.
                Eutil.onEvent(getActivity(),"BTN_GO_USER_EDIT");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    // The edit screen opens only after getUser fetches the full profile; the
                    // cached bean is not used for it.
                    getUser();
                }
                break;
            // All five date views lead to the same screen behind the same login check.
            case R.id.user_date_layout:
            case R.id.user_date:
            case R.id.user_date_layput:
            case R.id.user_date2:
            case R.id.user_date_layout2:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    intent.setClass(INSTANCE, ViewingInterestsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_button:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    Eutil.onEvent(getActivity(),"427_MY_MEMBER_CLICK");
                    // Posts an EventBusBean with type 53 and tab 0 through EventBusUtils, then
                    // calls Eutil.setNewMainTab(1).
                    EventBusBean eventBusBean = new EventBusBean();
                    eventBusBean.type = 53;
                    eventBusBean.tab = 0;
                    EventBusUtils.sendMsg(eventBusBean);
                    Eutil.setNewMainTab(1);
                }
                break;
            case R.id.xiaoxi_lv:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    Eutil.onEvent(getActivity(),"427_MY_PUSHMAIL_CLICK");
                    intent.setClass(getActivity(), MessageCenterActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.car_lv:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    Eutil.onEvent(getActivity(),"427_MY_SIGNIN_CLICK");
                    // The sign state is read from bean, which requestData fills. Exactly 0 sends
                    // the sign-in request; any other value opens SignActivity.
                    if (bean.getData().getIs_sign() == 0) {
                        requestSingnData();
                    } else {
                        intent.setClass(INSTANCE, SignActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.function_1:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_ORDER_WAITING_PAYMENT");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {

                    // getTabPostion answers through a callback, and the activity starts inside it
                    // with the returned number as the "num" extra. function_1 passes 2 with data
                    // 1, function_2 passes 4 with data 3, function_3 passes 7 with data 0, and
                    // function_8 passes 1 with no data extra.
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
            case R.id.function_2:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_ORDER_WAITING_DELIVERY");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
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
            case R.id.function_3:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_ORDER_ALL");
                Eutil.onEvent(getActivity(),"427_MY_ORDER_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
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
            case R.id.function_4:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_COUPON");
                Eutil.onEvent(getActivity(),"427_MY_COUPON_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    intent.setClass(getActivity(),CouponActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_5:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_DEPOSIT");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    // WebViewActivity receives the page address in the "data" extra;
                    // function_list1 uses the same key with LIPING_URL.
                    intent.putExtra("data", GlobalConsts.WALLET_URL);
                    startActivity(intent);
                }
                break;
            case R.id.function_6:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_WARDROBE");
                Eutil.onEvent(getActivity(),"427_MY_CLOSET_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    // This branch builds a fresh Intent, so no extras from earlier taps reach
                    // MyWardrobeActivity. Request code 31 is also used for WishListActivity under
                    // function_8.
                    Intent AboutIntent = new Intent(getActivity(), MyWardrobeActivity.class);
                    startActivityForResult(AboutIntent, 31);
                }
                break;
            case R.id.function_7:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    Eutil.onEvent(getActivity(),"427_MY_AFTERSALES_CLICK");
                    intent.setClass(INSTANCE, CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_8:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_FAV");
                Eutil.onEvent(getActivity(),"427_MY_WISH_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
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
            case R.id.function_9:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_RECENTLY_VIEWED");
                Eutil.onEvent(getActivity(),"427_MY_RECENTBROWSE_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    intent.setClass(getActivity(), MyBrowseRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_10:
                Eutil.onEvent(getActivity(),"BTN_GO_MY_SUBSCRIBE");
                Eutil.onEvent(getActivity(),"427_MY_BRAND_CLICK");
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    intent.setClass(getActivity(), MySubscribeActivity.class);
                    startActivity(intent);
                }
                break;
            // function_list1, function_list2 and function_list4 open their screens without any
            // login check.
            case R.id.function_list1:
                Eutil.onEvent(getActivity(),"427_MY_GIFTCARD_CLICK");
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.LIPING_URL);
                startActivity(intent);
                break;
            case R.id.function_list2:
                Eutil.onEvent(getActivity(),"427_MY_CUSTOM_CLICK");
                intent.setClass(INSTANCE, NewCustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.function_list3:
                if (AccountUtil.showLoginView(getActivity())) {

                } else {
                    Eutil.onEvent(getActivity(),"427_MY_INSURANCE_CLICK");
                    intent.setClass(INSTANCE, CarefreeListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.function_list4:
                Eutil.onEvent(getActivity(),"BTN_GO_SETTING");
                intent.setClass(getActivity(), SetUpActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Profile from requestData; null until the first successful reply. It is read by setViewData
     * and by the car_lv tap.
     */
    private GetUserBean bean = null;

    /**
     * This no-argument overload fetches the profile; requestData(long) below is a separate request
     * for the sign record.
     */
    public void requestData() {
        HttpServiceClient.getInstance().User(MyApplication.token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> respon) {
                if (call != null)
                    call.cancel();
                if (respon.isSuccessful()) {
                    bean = respon.body();
                    // Status "ok" with data updates the views. "ok" without data and an
                    // unsuccessful HTTP reply both show the same network toast, while other
                    // statuses show the server's error message.
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData() != null) {
                            // The catch lets the NORMAL flag below still be set when setViewData
                            // throws a NullPointerException, which is only logged.
                            try {
                                setViewData();
                            } catch (NullPointerException e) {
                                Log.i("kevin", e.toString());
                            }
                              // MyApplication.NORMAL becomes 1 only when user_card exists and its
                              // type equals "NORMAL" exactly, case included. Every other case,
                              // including a missing card, sets 0.
                              if(bean.getData().getUser_card()!=null) {
                                  if(bean.getData().getUser_card() != null && "NORMAL".equals(bean.getData().getUser_card().getType())) {
                                      MyApplication.NORMAL = 1;
                                  }else {
                                      MyApplication.NORMAL = 0;
                                  }
                            }else{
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
                if (call != null)
                    call.cancel();
                // Only failures whose text contains "timeout" show a toast; other failures stay
                // silent and leave the views as they were.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    public void requestDataOrder() {
        // Order counts request: a reply with status "ok" goes straight to setViewOrderData, other
        // statuses toast the server message, and failures leave the badges untouched.
        HttpServiceClient.getInstance().User_Order(
                MyApplication.token).enqueue(new Callback<UserOrderBean>() {
            @Override
            public void onResponse(Call<UserOrderBean> call, Response<UserOrderBean> respon) {
                if (call != null)
                    call.cancel();
                if (respon.isSuccessful()) {
                    // userOrderBean is replaced by each successful reply before its status is
                    // checked, so even a non-ok reply becomes the source for later
                    // setViewOrderData calls.
                    userOrderBean = respon.body();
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
    private void banner() {
        // The banner request sends "android" and the token; each "ok" reply with a banner list
        // rebuilds the flipper from scratch.
        HttpServiceClient.getInstance().home_member("android",MyApplication.token).enqueue(new Callback<BannerHomeBean>() {
            @Override
            public void onResponse(Call<BannerHomeBean> call, Response<BannerHomeBean> response) {
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        bannerHomeBean = response.body();
                        if(bannerHomeBean!=null&&bannerHomeBean.getData()!=null&&bannerHomeBean.getData().getInvite_banner_multi()!=null) {
                            newMineImageRl.setVisibility(View.VISIBLE);
                            // Clearing first matters because banner runs on every lazyLoad and
                            // onResume; without it each refresh would append another copy of every
                            // image.
                            filpper.removeAllViews();
                            // Each entry gets a full-size ImageView loaded from image_src with
                            // "!w750" appended. A NullPointerException while building one entry
                            // skips just that entry.
                            for(int nn = 0; nn<bannerHomeBean.getData().getInvite_banner_multi().size(); nn++){
                                try{
                                    ImageView imageView = new ImageView(getActivity());
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    imageView.setLayoutParams(layoutParams);
                                    //设置图片
                                    Glide.with(MyApplication.getApp())
                                            .load(bannerHomeBean.getData().getInvite_banner_multi().get(nn).getImage_src()+"!w750")
                                            .centerCrop()
                                            .into(imageView);
                                    // Copy of the loop index for the click listener, since the
                                    // anonymous class can only capture an effectively final value.
                                    final int n = nn;
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(AccountUtil.showLoginView(getActivity())){
                                            }else {
                                                // The click reads bannerHomeBean when tapped, not
                                                // when the view was built, so if a later reply
                                                // replaced the list, index n points into the new
                                                // list.
                                                if(bannerHomeBean != null && bannerHomeBean.getData()!=null && bannerHomeBean.getData().getInvite_banner_multi() != null) {
                                                    String value = bannerHomeBean.getData().getInvite_banner_multi().get(n).getValue1();
                                                if(value != null && value.contains("invite.html")) {
                                                    Eutil.onEvent(getActivity(),"427_MY_INVITE_CLICK");
                                                    }
                                                    // The entry's load type, value1 and value2 go to
                                                    // Eutil.selectType with an empty first argument. The
                                                    // invite event is logged first, and only when value1
                                                    // contains "invite.html".
                                                    Eutil.selectType("",""+bannerHomeBean.getData().getInvite_banner_multi().get(n).getLoad_type(),bannerHomeBean.getData().getInvite_banner_multi().get(n).getValue1(),bannerHomeBean.getData().getInvite_banner_multi().get(n).getValue2());
                                                }
                                            }
                                        }
                                    });
                                    filpper.addView(imageView);
                                }catch (NullPointerException e){

                                }
                            }
                            // Flipping runs only with two or more images; with one or none it is
                            // stopped, so a single banner stays still.
                            if(bannerHomeBean.getData().getInvite_banner_multi().size() > 1){
                                filpper.startFlipping();
                            }else{
                                filpper.stopFlipping();
                            }
                        }else{
                            newMineImageRl.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-ok status hides the strip and toasts the error. An unsuccessful
                        // HTTP reply changes nothing, and a failed call hides the strip.
                        newMineImageRl.setVisibility(View.GONE);
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerHomeBean> call, Throwable t) {
                newMineImageRl.setVisibility(View.GONE);
            }
        });
    }

    public void getUser() {
        // Fetches the full profile for the edit screen. The dialog shown here is dismissed on
        // every reply and on failure.
        dialog.show();
        HttpServiceClient.getInstance().getUser(MyApplication.token).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                // The user may have left the screen while the request ran: nothing opens then.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    userBean = response.body();
                    if (userBean != null) {
                        if ("ok".equals(userBean.getStatus())) {
                            intent.setClass(getActivity(),UserActivity.class);
                            // The whole UserBean is passed as JSON under "user_information"; a
                            // null body opens nothing and shows no toast.
                            intent.putExtra("user_information",new Gson().toJson(userBean));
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
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    // 签到数据
    public void requestSingnData() {
        // Posts a JSON body holding only the access token. On "ok" the server's message is shown
        // and the sign record for the current date is fetched.
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().Requst_signs(body).enqueue(new Callback<SignsRequestBean>() {
            @Override
            public void onResponse(Call<SignsRequestBean> call, Response<SignsRequestBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // signsRequestBean keeps the last sign-in reply; a null body shows nothing,
                    // and the dialog has already been dismissed.
                    signsRequestBean = response.body();
                    if (signsRequestBean != null) {
                        if ("ok".equals(signsRequestBean.getStatus())) {
                            ToastUtil.showMessage(signsRequestBean.getData().getMessage());
                            // The date argument is DateUtil.NowString(0) passed through
                            // DateUtil.getCurForInt.
                            requestData(DateUtil.getCurForInt(DateUtil.NowString(0)));
                        } else {
                            ToastUtil.showMessage(signsRequestBean.getError().getMessage());
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SignsRequestBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Fetches the sign record for the given date. On "ok" it runs initView, which requests the
     * profile again, so the sign button picks up the new is_sign value.
     */
    public void requestData(long date) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().signs(MyApplication.token, date).enqueue(new Callback<SignsBean>() {
            @Override
            public void onResponse(Call<SignsBean> call, Response<SignsBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    signsBean = response.body();
                    if (signsBean != null) {
                        if ("ok".equals(signsBean.getStatus())) {
                            initView();
                        } else {
                            ToastUtil.showMessage(signsBean.getError().getMessage());
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SignsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Delivered on the main thread for each EventBusBean posted while this fragment is registered,
     * between onCreateView and onDestroyView; a null event is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean dataSynEvent) {
        if (null != dataSynEvent) {
            if (44 == dataSynEvent.type) {
            }
        } else {
            ContentUtil.makeLog("lzz", "null");
        }
    }

    /**
     * Starts a direct call to the service number from the app config only when CALL_PHONE is
     * already granted. Without that permission nothing happens and no permission request is made.
     */
    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        if (ActivityCompat.checkSelfPermission(INSTANCE, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            //已经拥有该权限
            Intent intent2 = new Intent(Intent.ACTION_CALL);
            intent2.setData(Uri.parse("tel:" + configEntity.getConfigs().getService_tel()));
            startActivity(intent2);
        }
    }

}
