/*
 * Drives the membership screen: it fetches the user's membership data, shows either the owned-card
 * view or the purchase view, and passes card actions (buy, renew, upgrade, pause, reactivate,
 * return) to server calls. requestData feeds setViewData. When the response holds a card row,
 * setViewData goes on to setCardData and requestCardData; when it does not, it sorts the purchase
 * buttons into four slots and calls setBasicData. A purchase tap stores a pending card id and a
 * flag in TXShareFileUtil, and intentConfirmCardOrderActivity later turns a matching pair into
 * requestDataCardConfirm and the order screen. After a successful return, pause or reactivation,
 * the screen calls requestData again, so memberBean, userCardData, is_paused and the button slots
 * are rebuilt from a fresh response.
 */
package com.solbevio.msparis.app.member;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.MiddleNewDialog;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.adapter.MemberFragmentAdapter;
import com.solbevio.msparis.app.member.adapter.MemberPrivilegeAdapter;
import com.solbevio.msparis.app.member.adapter.MemberVipPrivilegeAdapter;
import com.solbevio.msparis.app.member.adapter.RenewListAdapter;
import com.solbevio.msparis.app.member.bean.MemberBean;
import com.solbevio.msparis.app.member.bean.RenewalGiftBean;
import com.solbevio.msparis.app.member.util.GiftBagDialog;
import com.solbevio.msparis.app.member.util.MemberCardWindow;
import com.solbevio.msparis.app.mine.activity.ConfirmCardOrderActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardUpgradeOrderActivity;
import com.solbevio.msparis.app.mine.activity.PayCardActivity;
import com.solbevio.msparis.app.mine.activity.PayResultActivity;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;
import com.solbevio.msparis.app.mine.bean.CardUpgradedBean;
import com.solbevio.msparis.app.mine.bean.ConfirmCardRenewBean;
import com.solbevio.msparis.app.mine.bean.PriceCardBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员
 */
public class MemberFragment extends CartBaseFragment {
    public View view;
    @BindView(R.id.title_bar) RelativeLayout titleBar;
    @BindView(R.id.right_image) ImageView rightImage;
    @BindView(R.id.not_select_layout) LinearLayout notSelectLayout;
    @BindView(R.id.select_layout) LinearLayout selectLayout;

    @BindView(R.id.member_card_layout) LinearLayout memberCardLayout;
    @BindView(R.id.member_card_image) ImageView memberCardImage;

    @BindView(R.id.member_quality_layout) LinearLayout memberQualityLayout;
    @BindView(R.id.member_gridview) AllGridView memberGridview;
    MemberFragmentAdapter memberFragmentAdapter;

    @BindView(R.id.member_bg) ImageView memberBg;

    @BindView(R.id.member_button1_layout) RelativeLayout memberButton1Layout;
    @BindView(R.id.member_button1) ImageView memberButton1;
    @BindView(R.id.member_button2) ImageView memberButton2;
    @BindView(R.id.member_button3) ImageView memberButton3;
    @BindView(R.id.member_button_layout) LinearLayout memberButtonLayout;

    @BindView(R.id.member_checkbox_layout) LinearLayout memberCheckboxLayout;
    @BindView(R.id.member_checkbox) CheckBox checkbox;

    @BindView(R.id.member_privilege_image) ImageView memberPrivilegeImage;
    @BindView(R.id.member_privilege_layout) RelativeLayout memberPrivilegeLayout;
    /**
     * privilegeAdapter receives the normal privilege list and vipPrivilegeAdapter the VIP list
     * plus the checkbox state; setBasicData refreshes both on every rebuild.
     */
    MemberPrivilegeAdapter privilegeAdapter;
    @BindView(R.id.member_privilege1) AllGridView memberPrivilege1;
    MemberVipPrivilegeAdapter vipPrivilegeAdapter;
    @BindView(R.id.member_privilege2) AllGridView memberPrivilege2;
    @BindView(R.id.member_privilege_text) TextView memberPrivilegeText;

    @BindView(R.id.menber_upgrade_image) ImageView menberUpgradeImage;

    @BindView(R.id.renew_list) AllGridView renewList;
    private RenewListAdapter renewListAdapter;

    @BindView(R.id.renew_buy) ImageView renewBuy;

    /**
     * Card id sent by the no-argument requestDataCardConfirm and by requestDataSeleteCoupon; it
     * starts at 0 and this class never changes it.
     */
    public int card_id = 0;
    /**
     * Coupon id as text, filled from the renewal quote in the no-argument requestDataCardConfirm
     * and sent back unchanged by requestDataSeleteCoupon; it stays empty until a quote with status
     * ok has been read.
     */
    public String coupon_id = "";
    public boolean isOne = true;
    @BindView(R.id.coupon_price) TextView couponPrice;
    @BindView(R.id.coupon_text) TextView couponText;
    @BindView(R.id.renew_price) TextView renewPrice;

    @BindView(R.id.privilege_layout) LinearLayout privilegeLayout;
    @BindView(R.id.privilege_image) ImageView privilegeImage;

    @BindView(R.id.upgrade_layout) RelativeLayout upgradeLayout;
    @BindView(R.id.member_privilege_vip) TextView memberPrivilegeVip;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.right_layout) RelativeLayout rightLayout;
    @BindView(R.id.member_card_time) TextView member_card_time;

    @BindView(R.id.member_tips) ImageView memberTips;

    @BindView(R.id.scrollView) NestedScrollView ScrollView;

    @BindView(R.id.xieyi_null_layout) View xieyiNullLayout;
    @BindView(R.id.member_return_button) ImageView memberReturnButton;
    @BindView(R.id.gift_bag) TextView giftBag;


    @BindView(R.id.member_privilege_new_image) ImageView memberPrivilegeNewImage;
    @BindView(R.id.member_privilege_new_image2) ImageView memberPrivilegeNewImage2;
    @BindView(R.id.right_view) View rightView;

    /**
     * memberBean holds the last successful response body and starts as an empty instance.
     * userCardData is the first owned card row; it also starts empty, so handlers that read its id
     * or type before setCardData has run get an empty object rather than null.
     */
    MemberBean memberBean = new MemberBean();
    MemberBean.DataBean.MyCardInfoBean myCardInfoBean;
    MemberBean.DataBean.MyCardInfoBean.RowsBeanX userCardData = new MemberBean.DataBean.MyCardInfoBean.RowsBeanX();

    /**
     * Four purchase slots filled by setViewData from the server's button list. Slots 1 and 2 are
     * the type 1 normal and vip buttons, and slots 3 and 4 are the type 2 normal and vip ones. A
     * slot stays null when no matching button arrived.
     */
    MemberBean.DataBean.ButtonBean buttonBean1 = null;
    MemberBean.DataBean.ButtonBean buttonBean2 = null;
    MemberBean.DataBean.ButtonBean buttonBean3 = null;
    MemberBean.DataBean.ButtonBean buttonBean4 = null;
    /**
     * Access token sent by requestData, cardUpgrade and activationCard. onResume copies it from
     * MyApplication.token, and several request methods overwrite it with the stored access_token
     * preference before they send.
     */
    private String token = "";
    /**
     * A single Intent reused by most activity launches here; putExtra adds to the same object, so
     * extras put for one launch are still on it for the next.
     */
    private Intent intent = new Intent();
    /**
     * Mirror of the checkbox state, written only by the checkbox listener and read by setBasicData
     * to choose between the vip and the normal layout.
     */
    private boolean ischeck = false;
    private RenewCardBean renewBean = new RenewCardBean();
    private RenewalGiftBean renewalGiftBean = new RenewalGiftBean();
    private CardUpgradedBean cardUpgradedBean;
    /**
     * Pause state of the first card: -1 until setCardData copies it from the row. The popup menu
     * gets it through setType, and activationCard tests it for 1 and 0 to pick its error dialog.
     */
    private int is_paused = -1;

    private PriceCardBean priceCardBean;
    private BaseBean baseBean;

    private ConfirmCardRenewBean confirmCardRenewBean = new ConfirmCardRenewBean();
    private CardConfirmBran cardConfirm;
    private ActivateCardBean activateCardBean;

    private String oldlabel_location_code = "";
    public static boolean isRefresh = false;

    /**
     * Set to true in onCreateView, so lazyLoad applies the status bar style once the view exists.
     */
    protected boolean mIsImmersion;
    protected ImmersionBar mImmersionBar;
    protected boolean mIsVisible;

    @Override
    public void onResume() {
        super.onResume();
        // The token is refreshed before the fetch because requestData sends this field, and the
        // fetch runs on every resume so the screen is rebuilt each time the fragment returns to
        // the foreground.
        token = MyApplication.token;
        requestData();
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when logged in, then applies the status bar style and scrolls to the top. A
        // NullPointerException anywhere in these steps is caught and ignored, so the steps after
        // it are skipped without a crash.
        try {
            if(MyApplication.isLogin){
                requestData();
            }
            if (this.mIsImmersion) {
                initImmersionBar();
            }
            if(ScrollView!=null){
                // post defers the scroll until after the pending layout pass, so fullScroll works
                // with the measured content height rather than a stale one.
                ScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView.fullScroll(NestedScrollView.FOCUS_UP);//滚动顶部
                    }
                });
            }
        } catch (NullPointerException localNullPointerException) {
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // mImmersionBar is created only by initImmersionBar, so the null check covers a fragment
        // whose lazyLoad never set it up.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * Sets a white status bar with dark icons over full-screen content; init applies the chained
     * settings, so it has to be the last call.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true,0.2f);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent. Binding has to come before initView, because initView sets
        // adapters on the bound grids and a listener on the bound checkbox.
        view = View.inflate(getActivity(), R.layout.fragment_member, null);
        ButterKnife.bind(this, view);

        mIsImmersion = true;
        initView();
        // rutil is handed the same dialog object that the request methods show and dismiss.
        rutil=new Rutil();
        rutil.setDialog(dialog);
        return view;
    }


    @OnClick({R.id.gift_bag, R.id.xieyi_text, R.id.renew_buy, R.id.privilege_layout, R.id.member_checkbox_layout, R.id.member_button1, R.id.member_button2, R.id.menber_upgrade_view,R.id.renew_card_xieyi,R.id.right_image,R.id.member_button3,R.id.member_return_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xieyi_text:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("data", MyApplication.getGoddessCardAgreement());
                startActivity(intent);
                break;

            case R.id.right_image:
                // The popup is rebuilt on each tap and receives is_paused. Its callback maps
                // action 1 to reactivation when is_paused is 1 and to the pause check otherwise,
                // and action 2 to the usage details screen for the same card.
                popupWindow = new MemberCardWindow(getActivity());
                popupWindow.setType(is_paused);
                popupWindow.showPopupWindow(rightView);
                popupWindow.setLayoutonClick(new MemberCardWindow.LayoutonClick() {
                    @Override
                    public void setLayoutonClick(int type) {
                        if(type == 1){
                            if(is_paused == 1){
                                activationCard(userCardData.getId());
                            }else{
                                CheckPause(userCardData.getId());
                            }
                        }else if(type == 2){
                            intent.setClass(getActivity(), UseDetailsActivity.class);
                            // The card id is passed as text, and because the shared intent is
                            // reused, any extras left from earlier launches ride along too.
                            intent.putExtra("card_id",""+userCardData.getId());
                            startActivity(intent);
                        }
                    }
                });
                break;

            case R.id.renew_card_xieyi:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("data", MyApplication.getGoddessCardAgreement());
                startActivity(intent);
                break;
            case R.id.privilege_layout:
                // Toggles the privilege panel, then reads the new visibility to pick the arrow:
                // visible gives renew_up and gone gives renew_down. The second line only works
                // because it runs after the first.
                memberPrivilegeLayout.setVisibility(memberPrivilegeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                privilegeImage.setImageResource(memberPrivilegeLayout.getVisibility() == View.VISIBLE ? R.mipmap.renew_up : R.mipmap.renew_down);
                break;

            case R.id.member_checkbox_layout:
                // Flipping the checkbox fires the change listener set in initView, which updates
                // ischeck and rebuilds the buttons through setBasicData, so both the box and its
                // surrounding layout go through the same path.
                checkbox.setChecked(checkbox.isChecked() == false);
                break;

            case R.id.member_button1:
                if (checkbox.isChecked() && buttonBean2 != null && buttonBean2.getValue() != null && buttonBean2.getValue().length() > 0) {
                    // The stored id must belong to the card whose image is on this button. That is
                    // buttonBean2 while the checkbox is checked and buttonBean2 has an image, and
                    // buttonBean1 otherwise, the same choice setBasicData makes.
                    TXShareFileUtil.getInstance().putString("MemberCardId", "" + buttonBean2.getId());
                    // When showLoginDialog returns false, the flag is set and
                    // intentConfirmCardOrderActivity is called with the id just stored. Its checks
                    // then pass as long as MyApplication.token is not empty, so it clears both
                    // stored values and starts requestDataCardConfirm at once.
                    if (!AccountUtil.showLoginDialog(getActivity())) {
                        TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", true);
                        intentConfirmCardOrderActivity(true, buttonBean2.getId());
                        Eutil.onEvent(getContext(), "MEMBER_FREE7DAY_CLICK");
                    }
                } else {
                    TXShareFileUtil.getInstance().putString("MemberCardId", "" + buttonBean1.getId());
                    // When showLoginDialog returns true, only MemberCardId stays stored and the
                    // flag keeps its earlier value. A later setBasicData call resumes this
                    // purchase only if the flag is true by then.
                    if (!AccountUtil.showLoginDialog(getActivity())) {
                        TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", true);
                        intentConfirmCardOrderActivity(true, buttonBean1.getId());
                        Eutil.onEvent(getContext(), "MEMBER_FREE7DAY_CLICK");
                    }
                }
                break;
            case R.id.member_button2:
                // The second-row buttons skip the MemberCardLoing flag and go straight to
                // requestDataCardConfirm when showLoginDialog returns false; MemberCardId is
                // stored but is not cleared on this path.
                TXShareFileUtil.getInstance().putString("MemberCardId", "" + buttonBean3.getId());
                if (!AccountUtil.showLoginDialog(getActivity())) {
                    requestDataCardConfirm(""+buttonBean3.getId());
                    Eutil.onEvent(getContext(), "MEMBER_MONTH_CLICK");
                }
                break;
            case R.id.member_button3:
                TXShareFileUtil.getInstance().putString("MemberCardId", "" + buttonBean4.getId());
                if (!AccountUtil.showLoginDialog(getActivity())) {
                    requestDataCardConfirm(""+buttonBean4.getId());
                    Eutil.onEvent(getContext(), "MEMBER_MONTH_CLICK");
                }
                break;

            case R.id.gift_bag:
                requestCardGift();
                break;
            case R.id.renew_buy:
                // Places the renewal order with the current card_id and the coupon_id read from
                // the last renewal quote.
                requestDataSeleteCoupon();
                break;
            case R.id.menber_upgrade_view:
                // Upgrades the first card row; cardUpgrade sends nothing while the token field is
                // empty.
                cardUpgrade(userCardData.getId());
                break;
            case R.id.member_return_button:
                // Returning is offered only for a card that carries order data, and the request
                // sends that order's id, not the card id.
                if (userCardData.getOrder_data() != null) {
                    Eutil.show_base(dialog);
                    HttpServiceClient.getInstance().card_return(MyApplication.token, userCardData.getOrder_data().getOrder_id()).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                // On success the button and its layout are hidden at once instead
                                // of waiting for the refresh. setViewData hides them again, and
                                // setCardData shows them only if can_refund is still 3.
                                if ("ok".equals(response.body().getStatus())) {
                                    ContentUtil.makeToast(getActivity(),"还卡成功！");
                                    requestData();
                                    xieyiNullLayout.setVisibility(View.GONE);
                                    memberReturnButton.setVisibility(View.GONE);
                                } else if("11052".equals(response.body().getError().getCode())){
                                    new MiddleNewDialog(getActivity(), "还卡失败", "银行卡可用余额不足，请打开支付宝应用，进入“芝麻信用”>“借还”>“我的订单”再试", "我知道了", "更换支付方式", new MiddleNewDialog.OnClickListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                                }else {
                                    response.body().getError().setInstanceType(1);
                                    ToastUtil.showMessage(response.body().getError().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                        }
                    });
                }
                break;
        }
    }

    GiftBagDialog giftBagDialog;
    private Rutil rutil;
    MemberCardWindow popupWindow;

    /**
     * Creates the four grid adapters once per view and attaches them; later responses only call
     * setData on them. The checkbox listener is the only place that writes ischeck.
     */
    public void initView() {
        memberFragmentAdapter = new MemberFragmentAdapter(getActivity());
        memberGridview.setAdapter(memberFragmentAdapter);

        privilegeAdapter = new MemberPrivilegeAdapter(getActivity());
        vipPrivilegeAdapter = new MemberVipPrivilegeAdapter(getActivity());
        memberPrivilege1.setAdapter(privilegeAdapter);
        memberPrivilege2.setAdapter(vipPrivilegeAdapter);

        renewListAdapter = new RenewListAdapter(getActivity());
        renewList.setAdapter(renewListAdapter);
        // setFlags replaces all of the text paint's flags with the underline flag alone, which
        // underlines the gift-bag link.
        giftBag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischeck = isChecked;
                setBasicData();
            }
        });
    }

    /**
     * Fetches membership data for token and the current label_location_code. Any successful body
     * replaces memberBean before its status is checked; status ok then rebuilds the screen through
     * setViewData, and any other status shows the server message as a toast. A non-2xx response
     * shows a disconnection toast. A failed call shows a toast only when the throwable's text
     * contains timeout, so any other failure leaves the screen as it was.
     */
    public void requestData() {
        HttpServiceClient.getInstance().user_user_member_card(token, MyApplication.label_location_code).enqueue(new Callback<MemberBean>() {
            @Override
            public void onResponse(Call<MemberBean> call, Response<MemberBean> response) {
                if (response.isSuccessful()) {
                    memberBean = response.body();
                    if ("ok".equals(memberBean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(memberBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<MemberBean> call, Throwable t) {
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Starts with the return controls hidden so the previous card's state does not linger;
     * setCardData shows them again if the card still allows it. A non-empty row list selects the
     * member view; a null card info or an empty list selects the purchase view.
     */
    public void setViewData() {
        xieyiNullLayout.setVisibility(View.GONE);
        memberReturnButton.setVisibility(View.GONE);
        myCardInfoBean = memberBean.getData().getMy_card_info();
        if (myCardInfoBean != null && myCardInfoBean.getRows().size() > 0) {
            // Member view: the title bar is fully opaque, and setTop(false) replaces the scroll
            // listener so scrolling no longer fades it.
            titleBar.setAlpha(1);
            setTop(false);
            rightLayout.setVisibility(View.VISIBLE);
            notSelectLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);

            rightLayout.setVisibility(View.VISIBLE);
            title.setText("会员");
            setCardData();
            // requestCardData runs after setCardData and loads the upgrade banner through a
            // separate request.
            requestCardData();
        } else {
            title.setText("会员");
            // Purchase view: the title bar starts transparent, and setTop(true) fades it in as the
            // page scrolls.
            titleBar.setAlpha(0);
            rightLayout.setVisibility(View.GONE);
            setTop(true);
            notSelectLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);

            if (memberBean.getData().getStrengths() != null && memberBean.getData().getStrengths().size() > 0) {
                memberQualityLayout.setVisibility(View.VISIBLE);
                memberFragmentAdapter.setData(memberBean.getData().getStrengths());
            } else {
                memberQualityLayout.setVisibility(View.GONE);
            }

            upgradeLayout.setVisibility(View.GONE);

            // The slots are cleared before the loop so that a button missing from this response
            // does not keep the bean from the previous response.
            buttonBean1 = null;
            buttonBean2 = null;
            buttonBean3 = null;
            buttonBean4 = null;

            // Each entry is sorted by type and card_type. A later entry with the same pair
            // overwrites an earlier one, and entries with any other type or card_type are ignored.
            // Example: entries (1, normal), (1, vip) and (2, normal) fill slots 1, 2 and 3 and
            // leave slot 4 null, so the second-row vip button stays hidden.
            for (int i = 0; i < memberBean.getData().getButton().size(); i++) {
                if (1 == memberBean.getData().getButton().get(i).getType()) {
                    if ("normal".equals(memberBean.getData().getButton().get(i).getCard_type())) {
                        buttonBean1 = memberBean.getData().getButton().get(i);
                    } else if ("vip".equals(memberBean.getData().getButton().get(i).getCard_type())) {
                        buttonBean2 = memberBean.getData().getButton().get(i);
                    }
                } else if (2 == memberBean.getData().getButton().get(i).getType()) {
                    if ("normal".equals(memberBean.getData().getButton().get(i).getCard_type())) {
                        buttonBean3 = memberBean.getData().getButton().get(i);
                    } else if ("vip".equals(memberBean.getData().getButton().get(i).getCard_type())) {
                        buttonBean4 = memberBean.getData().getButton().get(i);
                    }
                }
            }
            // setBasicData has to run after the loop because it reads the four slots.
            setBasicData();
            Eutil.onEvent(getContext(), "MEMBER");
        }

        // The price text is set for both the member view and the purchase view.
        memberPrivilegeText.setText(memberBean.getData().getPrice());
    }

    /**
     * Rebuilds the purchase buttons for the current ischeck value. Every optional view is hidden
     * first and shown again only when its slot has a non-empty image value, so toggling never
     * leaves the other mode's button visible. Each button that is shown also calls
     * intentConfirmCardOrderActivity, which resumes a stored purchase whose id matches that
     * button.
     */
    public void setBasicData() {
        memberTips.setVisibility(View.GONE);
        memberButton1Layout.setVisibility(View.GONE);
        memberButton2.setVisibility(View.GONE);
        memberButton3.setVisibility(View.GONE);

        if (memberBean != null && memberBean.getData() != null && memberBean.getData().getNormal_privilege() != null) {
            privilegeAdapter.setData(memberBean.getData().getNormal_privilege());
        }
        if (memberBean != null && memberBean.getData() != null && memberBean.getData().getNew_vip_privilege() != null) {
            vipPrivilegeAdapter.setData(memberBean.getData().getNew_vip_privilege(), ischeck);
        }

        // The type 1 normal button and the tips image appear in both modes; in checked mode the
        // block below may put buttonBean2's image over the same button.
        if (buttonBean1 != null && buttonBean1.getValue().length() > 0) {
            memberTips.setVisibility(View.VISIBLE);
            ExclusiveUtils.loadMemberImageView(getActivity(), memberTips, memberBean.getData().getFree_icon() + "?imageslim", 0);
            memberButton1Layout.setVisibility(View.VISIBLE);
            ExclusiveUtils.loadMemberImageView(getActivity(), memberButton1, buttonBean1.getValue() + "?imageslim", 0);
            intentConfirmCardOrderActivity(true, buttonBean1.getId());
        }

        // Checked mode shows the type 2 vip button, the selected background and description
        // images, and the vip first-row image on button 1. Unchecked mode uses buttonBean3 and the
        // no_selected images instead.
        if (ischeck) {
            if (buttonBean4 != null && buttonBean4.getValue().length() > 0) {
                memberButton3.setVisibility(View.VISIBLE);
                ExclusiveUtils.loadMemberImageView(getActivity(), memberButton3, buttonBean4.getValue() + "?imageslim", 0);
                intentConfirmCardOrderActivity(false, buttonBean4.getId());
            }

            if (memberBean != null && memberBean.getData() != null && memberBean.getData().getBackground_image() != null && memberBean.getData().getBackground_image().getSelected() != null) {
                ExclusiveUtils.loadMemberImageView(getActivity(), memberBg, memberBean.getData().getBackground_image().getSelected() + "?imageslim", R.mipmap.member_bg);
            }

            if (memberBean != null && memberBean.getData() != null && memberBean.getData().getDesc_image() != null && memberBean.getData().getDesc_image().getSelected() != null) {
                ExclusiveUtils.loadMemberImageView(getActivity(), memberPrivilegeImage, memberBean.getData().getDesc_image().getSelected() + "?imageslim", R.mipmap.member_desc);
            }

            if (buttonBean2 != null && buttonBean2.getValue() != null && buttonBean2.getValue().length() > 0) {
                // The tips image is reloaded here, but its visibility is left as set above, so it
                // shows only if buttonBean1 also had an image.
                ExclusiveUtils.loadMemberImageView(getActivity(), memberTips, memberBean.getData().getFree_icon() + "?imageslim", 0);
                memberButton1Layout.setVisibility(View.VISIBLE);

                ExclusiveUtils.loadMemberImageView(getActivity(), memberButton1, buttonBean2.getValue() + "?imageslim", 0);
                // Passing buttonBean2's id lets a purchase stored from button 1 in checked mode
                // resume; the earlier call with buttonBean1's id does not match it.
                intentConfirmCardOrderActivity(false, buttonBean2.getId());
            }
        } else {
            if (buttonBean3 != null && buttonBean3.getValue().length() > 0) {
                memberButton2.setVisibility(View.VISIBLE);
                ExclusiveUtils.loadMemberImageView(getActivity(), memberButton2, buttonBean3.getValue() + "?imageslim", 0);
                intentConfirmCardOrderActivity(false, buttonBean3.getId());
            }

            if (memberBean != null && memberBean.getData() != null && memberBean.getData().getBackground_image() != null && memberBean.getData().getBackground_image().getNo_selected() != null) {
                ExclusiveUtils.loadMemberImageView(getActivity(), memberBg, memberBean.getData().getBackground_image().getNo_selected() + "?imageslim", R.mipmap.member_bg);
            }
            if (memberBean != null && memberBean.getData() != null && memberBean.getData().getDesc_image() != null && memberBean.getData().getDesc_image().getNo_selected() != null) {
                ExclusiveUtils.loadMemberImageView(getActivity(), memberPrivilegeImage, memberBean.getData().getDesc_image().getNo_selected() + "?imageslim", R.mipmap.member_desc);
            }
        }
    }

    /**
     * Fills the owned-card view from the first row only, so a caller must make sure getRows() is
     * not empty, as setViewData does. It also caches is_paused for the popup and for
     * activationCard.
     */
    public void setCardData() {
        memberQualityLayout.setVisibility(View.GONE);
        userCardData = myCardInfoBean.getRows().get(0);
        is_paused = userCardData.getIs_paused();
        ExclusiveUtils.loadMemberImageView(getActivity(), memberCardImage, userCardData.getImages() + "?imageslim", R.mipmap.car_qccupied);

        // The pause state picks the expiry text, but the is_expiry_show check below has the final
        // say on visibility. Example: is_paused 0, a date present and is_expiry_show 0 gives the
        // formatted date text, which stays hidden; is_paused 1 with is_expiry_show 1 shows the
        // restart text. When neither branch matches, the text keeps whatever it held before.
        if (userCardData.getIs_paused() == 1) {
            member_card_time.setText("待重启");
            member_card_time.setVisibility(View.GONE);
        } else if (userCardData.getIs_paused() == 0 && userCardData.getExpiry_date().length() > 0) {
            member_card_time.setText(DateUtil.getCurForStringForlong(userCardData.getExpiry_date()) + "  到期");
            member_card_time.setVisibility(View.VISIBLE);
        }

        if (userCardData.getIs_expiry_show() == 1) {
            member_card_time.setVisibility(View.VISIBLE);
        } else {
            member_card_time.setVisibility(View.GONE);
        }

        // can_upgrade 1 shows the all-privilege image in the first image view, and any other value
        // shows it in the second. Each branch hides the other view, so only one of them is
        // visible.
        if(userCardData.getCan_upgrade()==1){
            ExclusiveUtils.loadMemberImageView(getActivity(), memberPrivilegeNewImage, userCardData.getAll_privilege_new() + "?imageslim", R.mipmap.member_privilege_new_image);
            memberPrivilegeNewImage.setVisibility(View.VISIBLE);
            memberPrivilegeNewImage2.setVisibility(View.GONE);
        }else {
            ExclusiveUtils.loadMemberImageView(getActivity(), memberPrivilegeNewImage2, userCardData.getAll_privilege_new() + "?imageslim", R.mipmap.member_privilege_new_image2);
            memberPrivilegeNewImage2.setVisibility(View.VISIBLE);
            memberPrivilegeNewImage.setVisibility(View.GONE);
        }

        // VIP and VIP_TRY cards hide the upgrade entry and use the VIP labels; any other type,
        // including null, shows the upgrade entry.
        if ("VIP".equals(userCardData.getType())||"VIP_TRY".equals(userCardData.getType())) {
            upgradeLayout.setVisibility(View.GONE);
            memberPrivilegeVip.setText("VIP会员权益");
            name.setText("VIP会员");
            upgradeLayout.setVisibility(View.GONE);
        } else {
            upgradeLayout.setVisibility(View.VISIBLE);
            memberPrivilegeVip.setText("会员权益");
            name.setText("会员");
        }

        // Only can_refund 3 shows the return controls; the else hides them for calls that did not
        // come through setViewData.
        if (userCardData != null&&userCardData.getCan_refund()==3) {
            xieyiNullLayout.setVisibility(View.VISIBLE);
            memberReturnButton.setVisibility(View.VISIBLE);
        } else {
            xieyiNullLayout.setVisibility(View.GONE);
            memberReturnButton.setVisibility(View.GONE);
        }

        ScrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollView.fullScroll(NestedScrollView.FOCUS_UP);//滚动顶部
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void requestCardData() {
        // Overwrites the token field with the access_token preference and asks for the renewal
        // package with empty and zero arguments. Only status ok uses the body, through
        // initCardData. A non-2xx response shows a parse-error toast and a failed call a network
        // toast.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().renewal_package_v2(token, "", 0L).enqueue(new Callback<RenewCardBean>() {
            @Override
            public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                if (response.isSuccessful()) {
                    renewBean = response.body();
                    if ("ok".equals(renewBean.getStatus())) {
                        initCardData();
                    } else {
                        renewBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(renewBean.getError().getMessage());
                    }

                } else {
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<RenewCardBean> call, Throwable t) {
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Shows the loading dialog, then fetches the renewal gift list, and each callback dismisses
     * the dialog first. On status ok a GiftBagDialog is built with the gift data and a title
     * chosen from userCardData's type, where only VIP or VIP_TRY gives the VIP title.
     */
    public void requestCardGift() {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().order_renewal_gift(token, "").enqueue(new Callback<RenewalGiftBean>() {
            @Override
            public void onResponse(Call<RenewalGiftBean> call, Response<RenewalGiftBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    renewalGiftBean = response.body();
                    if ("ok".equals(renewalGiftBean.getStatus())) {
                        giftBagDialog = new GiftBagDialog(getActivity());
                        giftBagDialog.setData(renewalGiftBean.getData());
                        if ("VIP".equals(userCardData.getType())||"VIP_TRY".equals(userCardData.getType())) {
                            giftBagDialog.setTitleText("VIP会员赠送大礼包");
                        } else {
                            giftBagDialog.setTitleText("会员赠送大礼包");
                        }
                    } else {
                        renewalGiftBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(renewalGiftBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<RenewalGiftBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    public void initCardData() {
        // Loads the upgrade banner from the renewal package, then scrolls to the top again after
        // layout, as setCardData does.
        ExclusiveUtils.loadMemberImageView(getActivity(), menberUpgradeImage, renewBean.getData().getUpgrade_image() + "?imageslim", R.mipmap.menber_upgrade_image);
        ScrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollView.fullScroll(NestedScrollView.FOCUS_UP);//滚动顶部
            }
        });
    }

    /**
     * Sends the token and user_card_id as a JSON body built from a map, and only when the token
     * field is not empty; otherwise nothing happens and no loading dialog appears. On status ok it
     * opens ConfirmCardUpgradeOrderActivity with the id as text and type 6, using a fresh Intent
     * so no earlier extras carry over. One error code gets a dialog that cannot be cancelled;
     * other errors show a toast. The id is final because the callback reads it.
     */
    public void cardUpgrade(final int id) {
        if (token != null && token.length() > 0) {
            Eutil.show_base(dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", token);
            map.put("user_card_id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

            HttpServiceClient.getInstance().cardUpgraded(body).enqueue(new Callback<CardUpgradedBean>() {
                @Override
                public void onResponse(Call<CardUpgradedBean> call, Response<CardUpgradedBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        cardUpgradedBean = response.body();
                        if ("ok".equals(cardUpgradedBean.getStatus())) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ConfirmCardUpgradeOrderActivity.class);
                            intent.putExtra("card_id", "" + id);
                            intent.putExtra("type", "6");
                            startActivity(intent);
                        }else if("15058".equals(cardUpgradedBean.getError().getCode())){
                            new AlertDialog(getActivity()).builder().setHasTitleMsg(cardUpgradedBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            }).show();
                        }else {
                            cardUpgradedBean.getError().setInstanceType(1);
                            ToastUtil.showMessage(cardUpgradedBean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<CardUpgradedBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * Requests a renewal quote for card_id and shows its total in bold. A non-ok status shows the
     * server message in a dialog that cannot be cancelled. The quote's coupon id is stored as text
     * in coupon_id for requestDataSeleteCoupon.
     */
    public void requestDataCardConfirm() {
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().renewal_package(token, "", "", card_id, 0).enqueue(new Callback<ConfirmCardRenewBean>() {
                @Override
                public void onResponse(Call<ConfirmCardRenewBean> call, Response<ConfirmCardRenewBean> response) {
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            confirmCardRenewBean = response.body();

                            renewPrice.setText("¥" + AndroidUtil.getIntPriceShowPoint(confirmCardRenewBean.getData().getTotal()));
                            renewPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            coupon_id = confirmCardRenewBean.getData().getCoupon_id() + "";

                            // A positive coupon value appears as a negative amount in the accent
                            // colour with the coupon label shown. Zero or less shows the no-coupon
                            // text in gray and hides the label.
                            if (confirmCardRenewBean.getData().getCoupon() > 0) {
                                couponPrice.setText("-¥" + AndroidUtil.getIntPriceShowPoint(confirmCardRenewBean.getData().getCoupon()));
                                couponPrice.setTextColor(getResources().getColor(R.color.card_FFD84E6F));
                                couponText.setVisibility(View.VISIBLE);

                            } else {
                                couponPrice.setText("无可用优惠");
                                couponText.setVisibility(View.GONE);
                                couponPrice.setTextColor(getResources().getColor(R.color.gray));
                            }
                        } else {
                            new AlertDialog(getContext()).builder().setHasTitleMsg(response.body().getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            }).show();
                        }
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<ConfirmCardRenewBean> call, Throwable t) {
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });
        }

    }

    /**
     * Creates the renewal order, sending token, an empty id, card_id and coupon_id as a JSON body.
     * The loading dialog is opened directly with dialog.show() and closed through
     * Eutil.dismiss_base in both callbacks. On status ok, is_pay 1 opens PayResultActivity with
     * pay_type true; any other value opens PayCardActivity with the amount, ids, cover image,
     * theme and order number as text.
     */
    public void requestDataSeleteCoupon() {
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", token);
        map.put("id", "");
        map.put("card_id", card_id + "");
        map.put("coupon_id", coupon_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().membership(body).enqueue(new Callback<PriceCardBean>() {
            @Override
            public void onResponse(Call<PriceCardBean> call, Response<PriceCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    priceCardBean = response.body();
                    if ("ok".equals(priceCardBean.getStatus())) {
                        if (priceCardBean.getData().getIs_pay() == 1) {
                            intent.setClass(getContext(), PayResultActivity.class);
                            intent.putExtra("order_type", 2);
                            intent.putExtra("pay_type", true);
                        } else {
                            intent.setClass(getContext(), PayCardActivity.class);
                            intent.putExtra("pay_amount", priceCardBean.getData().getTotal_sale() + "");
                            intent.putExtra("card_id", card_id + "");
                            intent.putExtra("order_id", priceCardBean.getData().getOrder_id() + "");
                            intent.putExtra("cover_img", priceCardBean.getData().getCover_img() + "");
                            intent.putExtra("order_theme", priceCardBean.getData().getOrder_theme() + "");
                            intent.putExtra("order_no", priceCardBean.getData().getOrder_no() + "");
                            intent.putExtra("order_type", 2);
                        }
                        // Both targets launch through the shared intent, so extras put for
                        // PayCardActivity are still present if a later launch here is
                        // PayResultActivity.
                        startActivity(intent);
                    } else {
                        ToastUtil.showMessage(priceCardBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<PriceCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Asks the server whether the card can be paused and, on status ok, asks the user to confirm
     * before pauseaCrd runs. The loading dialog is shown before the token check, and when the
     * stored token is empty no request is sent.
     */
    public void CheckPause(final int id) {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().check_pause(token, id + "").enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        baseBean = response.body();
                        if ("ok".equals(baseBean.getStatus())) {
                            new AlertDialog(getActivity()).builder().setHasTitleMsg("确认要暂停么？").setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {}
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm pauses userCardData's id as it is at the moment of
                                    // the tap, not the id argument; in the popup path both come
                                    // from the same field.
                                    pauseaCrd(userCardData.getId());
                                }
                            }).show();

                        } else {
                            baseBean.getError().setInstanceType(1);
                            ToastUtil.showMessage(baseBean.getError().getMessage());
                        }
                    } else {
                        Eutil.dismiss_base(dialog);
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
    }


    /**
     * Sends the pause request as JSON with token and card id. On status ok a toast is shown and
     * requestData refreshes the screen, which also updates is_paused for the popup. Three specific
     * error codes each open a dialog with the server's message and a plain close button; any other
     * error is shown as a toast.
     */
    public void pauseaCrd(int id) {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().pause_card(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showAnimToast("暂停成功");
                        requestData();
                    } else if("17008".equals(baseBean.getError().getCode())){
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false).setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {}
                        }).show();
                    }else if("11016".equals(baseBean.getError().getCode())){
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {}
                        }).show();
                    }else if("11020".equals(baseBean.getError().getCode())){
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError().getMessage()).setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {}
                        }).show();
                    }else {
                        baseBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Reactivates the card. The analytics event is logged before the token check, so it is
     * recorded even when no request is sent. It uses the token field rather than the preference,
     * and requires it to be non-empty.
     */
    public void activationCard(int id) {
        Eutil.onEvent(getActivity(), "BTN_MY_MEMBERSHIP_CARD_OPEN_CARD");
        if (token != null && token.length() > 0) {
            Eutil.show_base(dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", token);
            map.put("id", id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

            HttpServiceClient.getInstance().activation(body).enqueue(new Callback<ActivateCardBean>() {
                @Override
                public void onResponse(Call<ActivateCardBean> call, Response<ActivateCardBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        activateCardBean = response.body();
                        if (activateCardBean != null) {
                            // The error branches are tested in order, so a code listed earlier
                            // wins over the is_paused tests below. Example: is_paused 0 with code
                            // 11024 skips the paused-only branch and reaches the is_paused 0
                            // branch, which shows the server message and refreshes on close. The
                            // final toast is reached only when is_paused is not 0 and the code
                            // matches none of the branches above it.
                            if ("ok".equals(activateCardBean.getStatus())) {
                                requestData();
                            } else if("11039".equals(activateCardBean.getError().getCode())){
                                // This dialog can be cancelled; its button closes all activities
                                // through AppManager and then calls Eutil.setMainTab(3).
                                new AlertDialog(getActivity()).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(true).setNegativeButton("立即去挑选美衣", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppManager.getAppManager().finishAllActivity();
                                        Eutil.setMainTab(3);
                                    }
                                }).show();
                            }else if("17023".equals(activateCardBean.getError().getCode())){
                                // This code gets a fixed title and message instead of the server's
                                // text; closing the dialog refreshes the screen.
                                new AlertDialog(getActivity()).builder().setTitle("开卡失败").setHasTitleMsg("同一时间只能有一张体验会员\n您当前有一张未过期的会员").setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else if("11016".equals(activateCardBean.getError().getCode())){
                                new AlertDialog(getActivity()).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else if("11020".equals(activateCardBean.getError().getCode())){
                                new AlertDialog(getActivity()).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else if("11023".equals(activateCardBean.getError().getCode())){
                                new AlertDialog(getActivity()).builder().setTitle("开卡失败").setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else if(is_paused == 1&&"11024".equals(activateCardBean.getError().getCode())){
                                new AlertDialog(getActivity()).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else if(is_paused == 0){
                                new AlertDialog(getActivity()).builder().setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                }).show();
                            }else {
                                activateCardBean.getError().setInstanceType(1);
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

    /**
     * Checks the chosen card with the server before opening ConfirmCardOrderActivity with type
     * card and the same id. The loading dialog is shown before the token check. A non-ok status
     * shows the server message as a toast. The id is final because the callback passes it on.
     */
    public void requestDataCardConfirm(final String id) {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (token != null && token.length() > 0) {
            // The arguments after the id are three empty strings and 1, the same for every
            // purchase button.
            HttpServiceClient.getInstance().card_confirm(token, id, "", "","",1).enqueue(new Callback<CardConfirmBran>() {
                @Override
                public void onResponse(Call<CardConfirmBran> call, Response<CardConfirmBran> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        cardConfirm = response.body();
                        if ("ok".equals(cardConfirm.getStatus())) {
                            intent.setClass(getActivity(), ConfirmCardOrderActivity.class);
                            intent.putExtra("type", "card");
                            intent.putExtra("card_id", id);
                            startActivity(intent);
                        } else {
                            cardConfirm.getError().setInstanceType(1);
                            ToastUtil.showMessage(cardConfirm.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<CardConfirmBran> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    /**
     * Replaces the scroll listener on each call. With type true the title bar's alpha is scrollY
     * divided by height_top, which is 100dp in pixels. Example: where 100dp is 300px, scrollY 150
     * gives alpha 0.5 and scrollY 0 gives 0. With type false the new listener does nothing, which
     * ends any fade an earlier purchase-view call set up.
     */
    public void setTop(final boolean type) {
        final int height_top = DisplayUtil.dip2px(getActivity(), 100);
        ScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (type) {
                    titleBar.setAlpha(scrollY * 1.0f / height_top * 1.0f);
                }
            }
        });
    }

    /**
     * Resumes a purchase stored by a button tap. It goes ahead only when the stored MemberCardId
     * is non-empty and equals id, MemberCardLoing is true, and MyApplication.token is not empty.
     * Both stored values are cleared before the request, so later setBasicData calls do not start
     * the same purchase again. Example: stored id 12 with the flag true and a token: a call with
     * 12 clears both and requests, while a call with 15, or with the flag false, does nothing.
     */
    public void intentConfirmCardOrderActivity(boolean isSevenDaysFree, String id) {
        String MemberCardId = TXShareFileUtil.getInstance().getString("MemberCardId", "");
        boolean MemberCardLoing = TXShareFileUtil.getInstance().getBoolean("MemberCardLoing", false);
        if (MemberCardId.length() > 0 && MemberCardId.equals(id) && MemberCardLoing && MyApplication.token.length() > 0) {
            TXShareFileUtil.getInstance().putString("MemberCardId", "");
            TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", false);
            // Both values of isSevenDaysFree lead to the same requestDataCardConfirm call with id.
            if (isSevenDaysFree) {
                requestDataCardConfirm(id);
            } else {
                requestDataCardConfirm(id);
            }
        }
    }
}
