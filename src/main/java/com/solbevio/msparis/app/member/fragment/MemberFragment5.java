/*
 * Shows the member card page as two tabs selected by fragmentPosition (0 or 1), fetching the card
 * data for the active tab and rendering the profile header, expiry text, action button list,
 * privilege image and a rotating banner. On first load, a logged-in user triggers a chained probe:
 * requestData(true) records whether the tab 0 card exists, then requestClothesData(true) records
 * the tab 1 card and picks the default tab. Logged-out users get the tab from the remote config
 * and see the no-card panel. Tab switches, resumes, lazy loads and the EventBus event all route
 * through setMemberVip or setClothesNewVip, which end in initRequest. The fields fragmentPosition,
 * memberBean, sb and the single reused intent are shared by the click handlers and the network
 * callbacks.
 */
package com.solbevio.msparis.app.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BannerHomeBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.bean.CommonBannerBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.activity.CardConfirmationOrderActivity;
import com.solbevio.msparis.app.member.activity.ViewingInterestsActivity;
import com.solbevio.msparis.app.member.adapter.MemberListAdapter;
import com.solbevio.msparis.app.member.bean.CardOperationBean;
import com.solbevio.msparis.app.member.bean.NewMemberBean;
import com.solbevio.msparis.app.member.util.DisplayCardInformationHelp;
import com.solbevio.msparis.app.mine.activity.PayCardActivity;
import com.solbevio.msparis.app.mine.bean.PrivilegedCreatedBean;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.solbevio.msparis.app.wardrobe.util.ScrollInterceptScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on CartBaseFragment for lazyLoad and for the dialog passed to Eutil.show_base and
 * Eutil.dismiss_base around every request.
 */
public class MemberFragment5 extends CartBaseFragment {


    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.user_date)
    MarqueenTextView userDate;
    @BindView(R.id.user_date_layput)
    LinearLayout userDateLayput;
    @BindView(R.id.type_1)
    TextView type1;
    @BindView(R.id.type_1_1)
    TextView type11;
    @BindView(R.id.type_2)
    TextView type2;
    @BindView(R.id.type_2_2)
    TextView type22;
    @BindView(R.id.member_list)
    AllListView memberList;
    @BindView(R.id.upgrade_privilege_layout)
    LinearLayout upgradePrivilegeLayout;
    @BindView(R.id.have_card)
    LinearLayout haveCard;
    @BindView(R.id.not_card)
    LinearLayout notCard;
    @BindView(R.id.filpper)
    ViewFlipper filpper;
    @BindView(R.id.new_mine_imageRl)
    RelativeLayout newMineImageRl;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.scrollView)
    ScrollInterceptScrollView scrollView;
    private View view;
    /**
     * Host activity captured in onCreateView. It is the context for the adapter, dialogs and
     * intents, so it is null until the view has been created.
     */
    public Activity INSTANCE;
    private BannerHomeBean bannerHomeBean;
    /**
     * setTab replaces a null argument with the empty string, so this field is not null after a
     * setTab call.
     */
    public String card_type = "";
    MemberListAdapter listAdapter;
    /**
     * Last successful non-probe response for the active tab. The item click handler checks it for
     * null, and setViewData reads it without a check.
     */
    public NewMemberBean memberBean;
    public NewMemberBean.DataBean.MeBean.MyInfoBean myInfoBean;
    /**
     * 0 selects the first tab's endpoints and styling, 1 the second. The same value is passed to
     * the card helper, to the upgrade endpoints' choice and as an extra to
     * CardConfirmationOrderActivity.
     */
    public int fragmentPosition = 0;
    /**
     * Written only by the probe pass of requestData. It is true when that response had both me and
     * my_info.
     */
    public boolean haveInfinite = false;
    /**
     * Written only by the probe pass of requestClothesData, under the same rule as haveInfinite.
     * The two flags together decide the default tab.
     */
    public boolean havenewClothes = false;
    public boolean isIntent;
    /**
     * One Intent is reused for every launch from this fragment. Extras put for one launch stay on
     * it for later ones, so a type 1 button opened after a type 2 button still carries the earlier
     * fragmentPosition extra.
     */
    Intent intent = new Intent();
    @BindView(R.id.upgrade_privilege_image)
    ImageView upgradePrivilegeImage;
    CardOperationBean operationBean;
    NewMemberBean.DataBean.MembershipCardsBean cardsBean = new NewMemberBean.DataBean.MembershipCardsBean();
    DisplayCardInformationHelp displayCardInformationHelp = new DisplayCardInformationHelp();
    Rutil rutil = new Rutil();
    PrivilegedCreatedBean privilegedCreatedBean;
    /**
     * Expiry text last shown in the marquee. Once set, it stays non-null, which lets onResume,
     * lazyLoad and the handler re-apply it.
     */
    public SpannableString sb;

    /**
     * Binding must come before initView, because initView configures bound views. INSTANCE must be
     * set before initView, because the adapter is built from it. setDefaultIndex runs last,
     * because it may immediately render a tab and request data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_member5, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        INSTANCE = getActivity();
        initView();
        setDefaultIndex();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreateView but unregistration happens here in onDestroy, so
        // events can still arrive between onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-renders the current tab, which calls initRequest and issues a fresh
        // network request when logged in.
        rutil.setNewUserPop((BaseActivity) getActivity());
        if (fragmentPosition == 0) {
            setMemberVip();
        }else {
            setClothesNewVip();
        }

        // Applies only after an expiry text has been shown once. It sends message 1 with a 2000 ms
        // delay to the handler declared at the end of the class.
        if (sb != null){
            userDate.setSuspend(false);
            // 2秒后恢复跑马灯
            handler.sendEmptyMessageDelayed(1,2000);
        }

        // The banner is refetched on every resume. The callback clears the flipper first, so
        // repeated calls do not stack images.
        banner();


    }

    /**
     * Runs the same sequence as onResume when the base fragment triggers its lazy load, so both
     * paths can issue a request for the same tab.
     */
    @Override
    protected void lazyLoad() {
        rutil.setNewUserPop((BaseActivity) getActivity());
        if (fragmentPosition == 0) {
            setMemberVip();
        }else {
            setClothesNewVip();
        }

        if (sb != null) {
            userDate.setSuspend(false);
            // 2秒后恢复跑马灯
            handler.sendEmptyMessageDelayed(1, 2000);
        }

        banner();
    }

    /**
     * When logged in, this starts the probe chain and then renders fragmentPosition as it stands
     * (0 on a fresh fragment), so tab 0 loads first and the probe may switch tabs afterwards. When
     * logged out, only the config decides the tab.
     */
    private void setDefaultIndex() {
        // A non-empty token counts as logged in. The token is assumed to be non-null here.
        if(MyApplication.token.length()>0){
            requestData(true);
        }else{
            if(MyApplication.getConfigsBean() != null && MyApplication.getConfigsBean().getData() != null){
                String default_index = MyApplication.getConfigsBean().getData().getMember_default_index();
                // A null or empty config value keeps the current position. "0" and any
                // unrecognised value give tab 0, and only "1" gives tab 1.
                if(default_index != null && !"".equals(default_index)){
                    if("0".equals(default_index)){
                        fragmentPosition = 0;
                    }else if("1".equals(default_index)){
                        fragmentPosition = 1;
                    }else{
                        fragmentPosition = 0;
                    }
                }
            }
        }
        // For example, when logged out with a config value of "1", setClothesNewVip runs and
        // initRequest shows the no-card panel for tab 1.
        if(fragmentPosition == 0){
            setMemberVip();
        }else{
            setClothesNewVip();
        }
    }

    /**
     * A tab other than 0 or 1 only stores card_type and leaves the view unchanged.
     */
    public void setTab(int tab, String card_type) {
        this.card_type = card_type == null ? "" : card_type;
        if (tab == 0) {
            setMemberVip();
        } else if (1 == tab) {
            setClothesNewVip();
        }
    }


    public void initView() {

        // The adapter starts empty. setViewData fills it with card_action_btn, the same list the
        // click listener indexes by position.
        listAdapter = new MemberListAdapter(INSTANCE);
        memberList.setDividerHeight(0);
        memberList.setAdapter(listAdapter);


        //减去padding值，宽根据3.4:1,的比例联动
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Screen width minus 30 dp matches the 15 dp left and right margins set below.
        layoutParams.width = ExclusiveUtils.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 30);
        //向上取整
        layoutParams.height = ((int) ((layoutParams.width) * 1.0F / 3.4)) + 1;
        layoutParams.setMargins(DisplayUtil.dip2px(getActivity(),15),0,DisplayUtil.dip2px(getActivity(),15),0);
        newMineImageRl.setLayoutParams(layoutParams);

        // Dispatches on the type_id of the tapped button. Values 1 and 2 open the confirmation
        // screen directly, 3 asks the server first, 4 starts the privilege upgrade, and any other
        // value does nothing.
        memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // Guards against a tap before the first successful load or a response without
                // action buttons.
                if (memberBean == null || memberBean.getData().getCard_action_btn() == null) {
                    return;
                }
                List<NewMemberBean.DataBean.CardActionBtnBean> list = memberBean.getData().getCard_action_btn();
                // Operation 1 sends only the button's card_type. Operation 2 below also sends the
                // tab.
                if (list.get(position).getType_id() == 1) {
                    intent.setClass(INSTANCE, CardConfirmationOrderActivity.class);
                    intent.putExtra("card_type", "" + list.get(position).getCard_type());
                    intent.putExtra("card_operation",1);
                    startActivity(intent);
                } else if (list.get(position).getType_id() == 2) {
                    intent.setClass(INSTANCE, CardConfirmationOrderActivity.class);
                    intent.putExtra("card_type", "" + list.get(position).getCard_type());
                    intent.putExtra("card_operation",2);
                    intent.putExtra("fragmentPosition", fragmentPosition);
                    startActivity(intent);
                } else if (list.get(position).getType_id() == 3) {
                    // Type 3 does not open the confirmation screen directly. The tab-specific
                    // upgrade check must first return status ok, and its callback then launches
                    // with operation 3.
                    if (fragmentPosition == 0) {
                        requestData2("" + list.get(position).getCard_type());
                    } else {
                        requestData3("" + list.get(position).getCard_type());
                    }

                } else if (list.get(position).getType_id() == 4) {

                    // 升级价格为0时先弹框确认，否则直接升级
                    if (memberBean != null && memberBean.getData().getMe().getUpversion_option().getPrice() == 0){
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg("升级后，您当前会员卡所剩的会员天数立享加强版会员权益")
                                .setCancelable(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        privileged_created();
                                    }
                                }).show();
                    }else{
                        // A non-zero upgrade price skips the dialog. privileged_created then
                        // either reports success or opens the payment screen.
                        privileged_created();
                    }
                }
            }
        });

        // The helper is built with fragmentPosition as it is before setDefaultIndex runs, so 0 on
        // a fresh fragment. Later tab changes reach it through updata in initRequest and
        // setViewData.
        displayCardInformationHelp.builder((BaseActivity) getActivity(), notCard, fragmentPosition);
    }


    //加载会员卡数据
    public void initRequest() {
        // When logged in, this fetches the active tab's data in non-probe mode, so the response is
        // stored and rendered. When logged out, no request is made and only the no-card panel is
        // shown.
        if (MyApplication.token.length() > 0) {
            if (fragmentPosition == 0) {
                requestData(false);
            } else {
                requestClothesData(false);
            }
        } else {
            haveCard.setVisibility(View.GONE);
            notCard.setVisibility(View.VISIBLE);
            displayCardInformationHelp.updata(fragmentPosition);
        }
    }

    /**
     * Requires memberBean to be non-null. It is only called right after a callback assigns it.
     * When me is null, no view is touched and the previous tab's content stays on screen.
     */
    public void setViewData() {

        if (memberBean.getData().getMe() != null) {
            if (memberBean.getData().getMe().getMy_info() != null) {
                myInfoBean = memberBean.getData().getMe().getMy_info();
                //显示会员信息
                Glide.with(MyApplication.getApp())
                        .load(myInfoBean.getHead_portrait() + "?imageslim")
                        .fitCenter()
                        .transform(new GlideCircleTransform(MyApplication.getApp()))
                        .into(userImage);
                userName.setText(myInfoBean.getNickname());
                // Each known membership type sets a matching header background and badge. An
                // unrecognised type keeps whatever images were set before.
                if ("normal".equals(myInfoBean.getCrnt_membership_type())) {
                    headLayout.setBackgroundResource(R.mipmap.membership_bg_21_1);
                    userVip.setImageResource(R.mipmap.membership_badge);
                } else if ("vip".equals(myInfoBean.getCrnt_membership_type())) {
                    headLayout.setBackgroundResource(R.mipmap.vip_membership_bg_1);
                    userVip.setImageResource(R.mipmap.vip_membership_badge);
                } else if ("gold".equals(myInfoBean.getCrnt_membership_type())) {
                    headLayout.setBackgroundResource(R.mipmap.golden_card_bg_1);
                    userVip.setImageResource(R.mipmap.golden_card_badge);
                } else if ("clothes".equals(myInfoBean.getCrnt_membership_type())) {
                    headLayout.setBackgroundResource(R.mipmap.new_buy_bg_clothes_11);
                    userVip.setImageResource(R.mipmap.new_buy_badge);
                } else if ("clothes_vip".equals(myInfoBean.getCrnt_membership_type())) {
                    headLayout.setBackgroundResource(R.mipmap.new_buy_vip_bg_clothes_1);
                    userVip.setImageResource(R.mipmap.new_buy_vip_badge);
                }


                // sb is replaced only by non-empty text. When the text is empty, the marquee is
                // hidden but sb keeps the earlier value, which the resume path still re-applies.
                if (myInfoBean.getCrnt_membership_expires_text() != null && myInfoBean.getCrnt_membership_expires_text().length() > 0) {
                    sb = new SpannableString(myInfoBean.getCrnt_membership_expires_text());
                    userDate.setSuspend(false);
                    userDate.setText(sb);
                    userDate.setVisibility(View.VISIBLE);
                } else {
                    userDate.setVisibility(View.GONE);
                }

                // The list is shown only when the response carries at least one action button.
                // Otherwise it is hidden and the adapter keeps its old data.
                if (memberBean.getData().getCard_action_btn() != null && memberBean.getData().getCard_action_btn().size() > 0) {
                    memberList.setVisibility(View.VISIBLE);
                    listAdapter.setData(memberBean.getData().getCard_action_btn());
                } else {
                    memberList.setVisibility(View.GONE);
                }

                // Requires a non-empty image URL, and getImage() is assumed non-null once
                // privilege_image exists.
                if (memberBean.getData().getPrivilege_image() != null && memberBean.getData().getPrivilege_image().getImage().length() > 0) {
                    upgradePrivilegeLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The height below scales this value by the image's height/width ratio. For
                    // example, 1070 px with a 1000x400 image gives 1070 × 0.4 = 428 px.
                    layoutParams.weight = ExclusiveUtils.getScreenWidth(MyApplication.getApp()) - DisplayUtil.dip2px(MyApplication.getApp(), 10);
                    layoutParams.height = ((int) ((layoutParams.weight) * ((memberBean.getData().getPrivilege_image().getHeight() * 1.0F) / (memberBean.getData().getPrivilege_image().getWidth()))));
                    upgradePrivilegeImage.setLayoutParams(layoutParams);
                    ExclusiveUtils.loadMemberImageView(INSTANCE,
                            upgradePrivilegeImage,
                            memberBean.getData().getPrivilege_image().getImage(),
                            0);
                } else {
                    upgradePrivilegeLayout.setVisibility(View.GONE);
                }
                // A non-null my_info means the user holds this tab's card, so the card panel
                // replaces the no-card panel.
                haveCard.setVisibility(View.VISIBLE);
                notCard.setVisibility(View.GONE);
            } else {
                // A missing my_info is treated as having no card of this type, and the helper
                // refreshes the no-card panel for the current tab.
                haveCard.setVisibility(View.GONE);
                notCard.setVisibility(View.VISIBLE);
                displayCardInformationHelp.updata(fragmentPosition);
            }
        }

    }

    /**
     * 数米
     */
    private void setMemberVip() {
        // Set first because initRequest, called at the end, reads fragmentPosition to choose the
        // endpoint.
        fragmentPosition = 0;
        // The selected tab gets bold text, a visible indicator and colour font19. The other tab
        // gets normal weight, an invisible indicator (space kept) and font48.
        type1.getPaint().setFakeBoldText(true);
        TextPaint tp2 = type2.getPaint();
        tp2.setFakeBoldText(false);
        type11.setVisibility(View.VISIBLE);
        type22.setVisibility(View.INVISIBLE);
        type1.setTextColor(getContext().getResources().getColor(R.color.font19));
        type2.setTextColor(getContext().getResources().getColor(R.color.font48));

        // Posted so the scroll to top runs after the pending layout pass, once the content height
        // is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        initRequest();
    }

    /**
     * 租购
     */
    private void setClothesNewVip() {
        // Mirror of setMemberVip for tab 1, with the styling swapped.
        fragmentPosition = 1;
        TextPaint tp2 = type1.getPaint();
        tp2.setFakeBoldText(false);
        TextPaint tp4 = type2.getPaint();
        tp4.setFakeBoldText(true);
        type22.setVisibility(View.VISIBLE);
        type11.setVisibility(View.INVISIBLE);
        type2.setTextColor(getContext().getResources().getColor(R.color.font19));
        type1.setTextColor(getContext().getResources().getColor(R.color.font48));

        scrollView.post(new Runnable() {
            @Override
            public void run() {

                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        initRequest();
    }

    @OnClick({R.id.type_2, R.id.user_date, R.id.user_date_layput, R.id.type_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_2:
                // Two analytics events are sent around the tab switch, one before and one after.
                Eutil.onEvent(MyApplication.getApp(), "412_member_rentnew_table");
                setClothesNewVip();
                Eutil.onEvent(MyApplication.getApp(), "422_rentnew_member");
                break;
            case R.id.user_date:
            case R.id.user_date_layput:
                // showLoginView returns true when it had to prompt for login, so the interests
                // screen opens only for a logged-in user.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    intent.setClass(INSTANCE, ViewingInterestsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.type_1:
                setMemberVip();
                break;
        }
    }


    //数米接口
    public void requestData(final boolean isTesting) {

        // The dialog is dismissed first in both onResponse and onFailure, whatever the outcome.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_member_card_v2(MyApplication.token).enqueue(new Callback<NewMemberBean>() {
            @Override
            public void onResponse(Call<NewMemberBean> call, Response<NewMemberBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // This local shadows the field, so the field changes only through the explicit
                    // assignment below. The body is assumed to be non-null on a successful
                    // response.
                    NewMemberBean memberBean = response.body();
                    if ("ok".equals(memberBean.getStatus())) {
                        if(!isTesting){
                            MemberFragment5.this.memberBean = memberBean;
                            setViewData();
                        }else{
                            if (memberBean.getData().getMe() != null && memberBean.getData().getMe().getMy_info() != null) {
                                haveInfinite = true;
                            }else{
                                haveInfinite = false;
                            }
                            requestClothesData(true);
                        }
                    } else {
                        ToastUtil.showMessage(memberBean.getError().getMessage());
                    }
                } else {
                    // A non-2xx response shows a connection-lost toast. The probe chain stops here
                    // and the tab stays as setDefaultIndex rendered it.
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<NewMemberBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose text contains "timeout" produce a toast. Other failures just
                // close the dialog.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    //租购接口
    public void requestClothesData(final boolean isTesting) {

        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_member_card_clothes(MyApplication.token).enqueue(new Callback<NewMemberBean>() {
            @Override
            public void onResponse(Call<NewMemberBean> call, Response<NewMemberBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    NewMemberBean memberBean = response.body();
                    if ("ok".equals(memberBean.getStatus())) {
                        if(!isTesting){
                            MemberFragment5.this.memberBean = memberBean;
                            setViewData();
                        }else{
                            if (memberBean.getData().getMe() != null && memberBean.getData().getMe().getMy_info() != null) {
                                havenewClothes = true;
                            }else{
                                havenewClothes = false;
                            }

                            //只有租购会员时显示租购，否则显示数米
                            if(haveInfinite){
                                fragmentPosition = 0;
                            }
                            if(havenewClothes){
                                fragmentPosition = 1;
                            }
                            if(haveInfinite && havenewClothes){
                                fragmentPosition = 0;
                            }
                            if(!haveInfinite && !havenewClothes){
                                fragmentPosition = 0;
                            }

                            // Rendering the chosen tab issues a non-probe request for it, in
                            // addition to the tab 0 fetch setDefaultIndex already started.
                            if (fragmentPosition == 0) {
                                setMemberVip();
                            } else {
                                setClothesNewVip();
                            }
                        }
                    } else {
                        ToastUtil.showMessage(memberBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<NewMemberBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * banner
     */
    private void banner() {
        // Requests the banner group with id "33". The callback runs once data arrives, so the
        // flipper may be filled after the rest of the page.
        Rutil.getInstance().getBanner("33", new Rutil.BannerCallBack() {
            @Override
            public void callBack(final CommonBannerBean bannerBean) {
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0) {
                    newMineImageRl.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated calls from onResume and lazyLoad from
                    // appending duplicate images.
                    filpper.removeAllViews();
                    // Only the first entry of data is used. Each of its banners becomes one
                    // full-size ImageView in the flipper.
                    for (int n = 0; n < bannerBean.getData().get(0).getBanners().size(); n++) {
                        try {
                            // Copied into a final local so each click listener opens its own
                            // banner's target.
                            final int finalN = n;
                            ImageView imageView = new ImageView(getActivity());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(layoutParams);

                            Glide.with(MyApplication.getApp())
                                    .load(bannerBean.getData().get(0).getBanners().get(n).getImage_src() + "!w750")
                                    .centerCrop().into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // Taps require login. The banner's load_type, value1 and value2
                                   // are passed to Eutil.selectType, which handles the navigation.
                                   if (!AccountUtil.showLoginView(getActivity())) {
                                       if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().get(0).getBanners() != null) {
                                           Eutil.selectType("", "" + bannerBean.getData().get(0).getBanners().get(finalN).getLoad_type(),
                                                   bannerBean.getData().get(0).getBanners().get(finalN).getValue1(),
                                                   bannerBean.getData().get(0).getBanners().get(finalN).getValue2());

                                       }
                                   }
                               }
                           });
                            filpper.addView(imageView);
                        }catch (NullPointerException e){

                        }
                    }
                    // Auto-flipping starts only with two or more banners. With one or none,
                    // flipping is stopped so a single image stays still.
                    if (bannerBean.getData().get(0).getBanners().size() > 1) {
                        filpper.startFlipping();
                    } else {
                        filpper.stopFlipping();
                    }
                } else {
                    // No data hides the whole banner container, including any images from an
                    // earlier call.
                    newMineImageRl.setVisibility(View.GONE);
                }

            }
        });
    }




    //升级 （支付）按钮
    private void privileged_created() {
        // Unlike the other requests, this one posts a JSON body built from the token instead of
        // passing the token as a parameter.
        Eutil.show_base(dialog);
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_token",MyApplication.token);
        //创建json的请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().privileged_created(body).enqueue(new Callback<PrivilegedCreatedBean>() {
            @Override
            public void onResponse(Call<PrivilegedCreatedBean> call, Response<PrivilegedCreatedBean> response) {
                Eutil.dismiss_base(dialog);
                // The body is assumed non-null on a successful response. An is_pay of 1 means the
                // upgrade completed without payment, so the page reloads. Any other value opens
                // PayCardActivity with the created order.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    privilegedCreatedBean = response.body();
                    if (privilegedCreatedBean.getData().getIs_pay() == 1) {
                        ToastUtil.showAnimSuccessToast(INSTANCE, "升级成功");
                        initRequest();

                    } else {
                        intent.setClass(INSTANCE, PayCardActivity.class);
                        intent.putExtra("pay_amount", "" + privilegedCreatedBean.getData().getTotal_sale());
                        intent.putExtra("order_id", "" + privilegedCreatedBean.getData().getOrder_id());
                        intent.putExtra("cover_img", "" + privilegedCreatedBean.getData().getCover_img());
                        intent.putExtra("order_theme", "" + privilegedCreatedBean.getData().getOrder_theme());
                        intent.putExtra("order_no", ""+privilegedCreatedBean.getData().getOrder_no());
                        // Every order field is sent as a string through "" concatenation, while
                        // order_type stays an int extra.
                        intent.putExtra("order_type", 5);
                        startActivity(intent);
                    }
                }else if(response.isSuccessful()){
                    ContentUtil.makeToast(""+response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<PrivilegedCreatedBean> call, Throwable t) {
                // Failures here only close the dialog, with no toast.
                Eutil.dismiss_base(dialog);
            }
        });

    }


    /**
     * 数衣升级到数米接口
     */
    public void requestData2(final String card_type) {
        // Called for a type 3 button while on tab 0. On status ok, it opens the confirmation
        // screen with operation 3, the button's card_type and the current tab.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().upgrade_confirm_v2(MyApplication.token,"" ).enqueue(new Callback<CardOperationBean>() {
            @Override
            public void onResponse(Call<CardOperationBean> call, Response<CardOperationBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // Stored in a field, but only read within this callback. A null body or a
                    // non-2xx response shows the busy toast.
                    operationBean = response.body();
                    if (operationBean != null) {
                        if ("ok".equals(operationBean.getStatus())) {
                            intent.setClass(INSTANCE, CardConfirmationOrderActivity.class);
                            intent.putExtra("card_type", "" + card_type);
                            intent.putExtra("card_operation",3);
                            intent.putExtra("fragmentPosition", fragmentPosition);
                            startActivity(intent);
                        } else {
                            ToastUtil.showMessage(operationBean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("系统太忙啦，等等再试哦");
                    }
                } else {
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<CardOperationBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * 数米升级到数衣接口
     */
    public void requestData3(final String card_type) {
        // Counterpart of requestData2, called for a type 3 button while on tab 1, with identical
        // handling of the response.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_upgrade_confirm_clothes(MyApplication.token,"").enqueue(new Callback<CardOperationBean>() {
            @Override
            public void onResponse(Call<CardOperationBean> call, Response<CardOperationBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // Shares operationBean with requestData2, so whichever response arrives last
                    // is the one stored.
                    operationBean = response.body();
                    if (operationBean != null) {
                        if ("ok".equals(operationBean.getStatus())) {
                            intent.setClass(INSTANCE, CardConfirmationOrderActivity.class);
                            intent.putExtra("card_type", "" + card_type);
                            intent.putExtra("card_operation",3);
                            intent.putExtra("fragmentPosition", fragmentPosition);
                            startActivity(intent);
                        } else {
                            ToastUtil.showMessage(operationBean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("系统太忙啦，等等再试哦");
                    }
                } else {
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<CardOperationBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the helper's memory on pause. onResume then re-renders the tab, which calls
        // updata again when the no-card panel is needed.
        if (displayCardInformationHelp != null) {
            displayCardInformationHelp.freeMemory();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {

        // Acts only on event type 100 while logged out. It forces tab 0 and calls
        // requestData(false) without restyling the tabs.
        if (event != null && 100 == event.type && MyApplication.token.length() == 0) {
            fragmentPosition = 0;
            requestData(false);
        }

    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It does not check
     * message.what, so any message suspends the marquee flag and re-applies sb. Returning false
     * lets Handler's own handleMessage run afterwards.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            userDate.setSuspend(true);
            userDate.setText(sb);
            return false;
        }
    });


}
