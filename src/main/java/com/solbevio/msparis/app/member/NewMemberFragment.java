package com.solbevio.msparis.app.member;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.homepage.view.MSParisMemberView;
import com.solbevio.msparis.app.member.adapter.InterestsAdapter;
import com.solbevio.msparis.app.member.bean.MemberBannerBean;
import com.solbevio.msparis.app.member.bean.MemberBean;
import com.solbevio.msparis.app.member.bean.RenewalGiftBean;
import com.solbevio.msparis.app.member.util.GiftBagDialog;
import com.solbevio.msparis.app.member.util.MemberCardWindow;
import com.solbevio.msparis.app.mine.activity.ConfirmCardOrderActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardRenewActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardUpgradeOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;
import com.solbevio.msparis.app.mine.adapter.NewMenberCardAdapter;
import com.solbevio.msparis.app.mine.adapter.NewMenberCardRenewAdapter;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;
import com.solbevio.msparis.app.mine.bean.CardUpgradedBean;
import com.solbevio.msparis.app.mine.bean.ConfirmCardRenewBean;
import com.solbevio.msparis.app.mine.bean.DiscountPriceBean;
import com.solbevio.msparis.app.mine.bean.NewBuyCardBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.mine.util.ViewPager.CustPagerTransformer;
import com.solbevio.msparis.app.mine.util.ViewPager.NewCommonFragment;
import com.solbevio.msparis.app.salesmall.bean.BuysalesMallBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.ArrayList;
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
 * 会员Fragment
 */

public class NewMemberFragment extends CartBaseFragment {
    /**
     * Host activity, captured in onCreateView before initView runs; it is the Context for the
     * adapters, page transformers, dialogs and the shared intent, so it is null until onCreateView
     * has run.
     */
    public Activity INSTANCE;
    /**
     * Upgrade entry for card holders: a click calls cardUpgrade with userCardData's id, and
     * requestCardUi hides it for VIP cards.
     */
    @BindView(R.id.upgrade_image)
    ImageView upgradeImage;
    @BindView(R.id.buy_submit)
    ImageView buySubmit;
    /**
     * Dot indicator row under the banner, one dot per invite banner; setBanner gives it a fresh
     * GalleryAdapter each time it runs.
     */
    @BindView(R.id.dot_list)
    RecyclerView dot_list;
    @BindView(R.id.dressing_button)
    ImageView dressingButton;
    @BindView(R.id.renew_button)
    ImageView renewButton;
    @BindView(R.id.upgrade_button)
    ImageView upgradeButton;
    @BindView(R.id.yes_privilege_image)
    ImageView yesPrivilegeImage;
    @BindView(R.id.privilege_image)
    ImageView privilegeImage;
    @BindView(R.id.renew_image)
    ImageView renewImage;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.right_view)
    View rightView;
    @BindView(R.id.xieyi_text)
    TextView xieyiText;
    @BindView(R.id.xieyi_text2)
    TextView xieyiText2;
    @BindView(R.id.upgrade_text)
    TextView upgradeText;
    /**
     * Card pager for card holders whose card type is not "VIP"; haveCardGetVipCard fills it, the
     * renew and upgrade buttons jump it to pages 0 and 1, and an EventBus event of type 45 moves
     * it when the user holds a card.
     */
    @BindView(R.id.yes_card_viewpager)
    ViewPager yesCardViewpager;
    /**
     * Card pager for the no-card layout; initNoLogin fills it, and an EventBus event of type 45
     * moves it when the user holds no card.
     */
    @BindView(R.id.card_viewpager)
    ViewPager cardViewpager;
    @BindView(R.id.title)
    TextView title;
    /**
     * List in the no-card layout; initNoLogin attaches an empty NewMenberCardAdapter to it with no
     * divider.
     */
    @BindView(R.id.card_list)
    AllListView cardList;
    @BindView(R.id.upgrade_card_list)
    AllListView upgradeCardList;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_date)
    TextView userDate;
    @BindView(R.id.interests_layout)
    LinearLayout interestsLayout;
    @BindView(R.id.interests_list)
    RecyclerView interestsList;
    /**
     * notCard and haveCard are the two alternative containers: requestCradData shows notCard and
     * hides haveCard, and requestCardUi does the opposite.
     */
    @BindView(R.id.not_card)
    LinearLayout notCard;
    @BindView(R.id.have_card)
    LinearLayout haveCard;
    @BindView(R.id.heard_layout)
    LinearLayout heardLayout;
    /**
     * Renewal list shown only for VIP cards; requestCardUi attaches an adapter to it without
     * passing any data.
     */
    @BindView(R.id.yes_card_list)
    AllListView yesCardList;
    @BindView(R.id.user_vip)
    TextView userVip;
    @BindView(R.id.gray_layout)
    LinearLayout grayLayout;
    /**
     * Shown only when there is more than one invite banner; setBannerData and requestCardUi hide
     * it otherwise.
     */
    @BindView(R.id.hui_top)
    LinearLayout huiTop;
    /**
     * Scrolled back to the top after each reload; setTop can attach a listener to it that ties the
     * title bar's alpha to the scroll offset.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Recreated on each requestCardUi call with a column count that depends on how many privileges
     * the card has.
     */
    InterestsAdapter interestsAdapter;
    /**
     * Its onBindViewHolder compares each position with banner_postion, so that field must be
     * updated before updata is called.
     */
    GalleryAdapter dotAdapter;
    NewMenberCardRenewAdapter newMenberCardRenewAdapter;
    NewMenberCardAdapter newBuyCardAdapter;
    /**
     * Root of the inflated layout, used for findViewById lookups when a field is null or is not
     * bound.
     */
    public View view;
    /**
     * Assigned only in initImmersionBar; onDestroy checks it for null, so the fragment still works
     * when that method is never called.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Looked up again on each requestCardUi call and hidden until the cardHomeBanner response
     * reaches setBannerData.
     */
    private MSParisMemberView carouselView;
    /**
     * Latest card_card_list response. The pager adapters read it on every getItem and getCount
     * call, so replacing it changes what an existing adapter reports.
     */
    NewBuyCardBean newBuyCardBean;
    /**
     * A new window is built on each menu click; is_paused is passed to it as its type.
     */
    MemberCardWindow popupWindow;
    /**
     * Starts as an empty instance so that reads before the first response find an object;
     * requestData replaces it with the response body.
     */
    MemberBean memberBean = new MemberBean();
    /**
     * First row of my_card_info. Its id is used by the upgrade, pause, activation and usage-detail
     * paths, and its type picks the gift dialog title; until data arrives it is an empty row.
     */
    MemberBean.DataBean.MyCardInfoBean.RowsBeanX userCardData = new MemberBean.DataBean.MyCardInfoBean.RowsBeanX();
    /**
     * Starts empty; requestConfirm parses it with Integer.parseInt for both the request and the
     * onclick_id extra.
     */
    String renewCardId = "";
    /**
     * Index of the banner page that is currently selected; setBanner resets it to 0 and the
     * carousel's page listener updates it.
     */
    int banner_postion;
    /**
     * A single Intent shared by several navigation paths and never cleared, so extras set by one
     * launch (such as onclick_id or activity_type) are still present on later launches.
     * cardUpgrade builds its own local Intent instead.
     */
    Intent intent = new Intent();
    /**
     * Set by requestCardUi from the first card row's type; it chooses the VIP or non-VIP styling
     * and layout.
     */
    boolean isVIP = false;
    /**
     * One NewCommonFragment per card row, rebuilt by both haveCardGetVipCard and initNoLogin; both
     * pager adapters read this field at call time, so whichever method ran last decides what
     * either pager serves.
     */
    private List<NewCommonFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected card page, kept up to date by the pagers' listeners and reset to 0
     * whenever the fragment list is rebuilt.
     */
    private int pagePosition = 0;
    /**
     * Card used by the buy flow. CardIsBuy sends nothing while it is null or empty; it also feeds
     * card_confirm, the order screen's card_id extra and renewalPackage.
     */
    private String cardId = "";
    /**
     * Shared by CardIsBuy, requestConfirm, CheckPause and pauseaCrd; each response overwrites it,
     * and each callback reads it straight after assigning it.
     */
    BaseBean baseBean;
    /**
     * The member response's card info. When it is non-null and has rows, the user counts as a card
     * holder, both here and in onDataSynEvent.
     */
    MemberBean.DataBean.MyCardInfoBean myCardInfoBean;
    /**
     * Latest card_confirm response. intentActivity reads its error code, so intentActivity must
     * only run after this is set; cardHomeBanner checks it for null before calling intentActivity.
     */
    private CardConfirmBran cardConfirm;
    DiscountPriceBean discountPriceBean;
    private CardUpgradedBean cardUpgradedBean;
    private ActivateCardBean activateCardBean;
    /**
     * Created and filled by requestCardGift with the renewal gift data and a title chosen by card
     * type.
     */
    GiftBagDialog giftBagDialog;
    private RenewalGiftBean renewalGiftBean = new RenewalGiftBean();
    private BuysalesMallBean bean = null;
    /**
     * Latest card_home_banner response. setBannerData, setBanner and GalleryAdapter.getItemCount
     * all read it, so it must be set before the dot adapter is used.
     */
    MemberBannerBean memberBannerBean;
    /**
     * Overwritten by each requestCardData response.
     */
    private RenewCardBean renewBean = new RenewCardBean();
    /**
     * Response of renewalPackage; RenewalPackageError reads its error code and message, so it must
     * be set first.
     */
    private RenewCardBean renewCardBean;
    /**
     * Pause flag of the card: -1 until requestCardUi copies it from the first row. The menu
     * toggles on it (1 means activate, anything else means pause), and activationCard uses it to
     * choose which dialog to show.
     */
    private int is_paused = -1;

    /**
     * Resets the scroll position and reloads on every resume, using the same login branch as
     * lazyLoad and initView; MyApplication.token must be non-null here because its length is read.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The post defers scrolling until the view hierarchy has been laid out; scrolling before
        // that would measure an empty content height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Both conditions are needed: a non-empty token together with isLogin chooses the member
        // request, and anything else shows the public card list.
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestCradData();
        }
    }

    /**
     * Lazy-load hook of the base fragment; it runs the same scroll reset and login branch as
     * onResume, so it can issue the same request again.
     */
    @Override
    protected void lazyLoad() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestCradData();
        }
    }

    /**
     * Releases the status-bar helper only if initImmersionBar created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // The settings chained on the helper take effect only when init() is called last.
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.fullScreen(true);
        mImmersionBar.init();
    }

    /**
     * 加载主界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflates with no parent; ButterKnife.bind then fills every @BindView field and wires the
        // @OnClick handler, and initView needs both because it uses title, rightLayout and the
        // pagers straight away.
        view = View.inflate(getActivity(), R.layout.new_fragment_member, null);
        ButterKnife.bind(this, view);
        // Captured before initView, which passes it to the CustPagerTransformer constructors.
        INSTANCE = getActivity();
        // Paired with unregister in onDestroyView; since onCreateView can run again after
        // onDestroyView, this pairing keeps at most one registration at a time.
        EventBus.getDefault().register(this);
        upgradeImage = (ImageView) view.findViewById(R.id.upgrade_image);
        initView();
        return view;
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // Sets the fixed header title and hides the overflow menu until requestCardUi shows it for
        // card holders.
        title.setText("会员中心");
        rightLayout.setVisibility(View.GONE);
        // Both pagers get the same transformer before any adapter is attached, so pages are
        // transformed as soon as the adapters arrive.
        cardViewpager.setPageTransformer(false, new CustPagerTransformer(INSTANCE));
        yesCardViewpager.setPageTransformer(false, new CustPagerTransformer(INSTANCE));
        //已登录则进入数据，未登录则进入空白界面
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestCradData();
        }
    }

    //处理数据
    public void setViewData() {
        // memberBean.getData() must be non-null here. A card info with at least one row leads to
        // the card-holder path; a null card info or an empty row list falls back to the public
        // card list.
        myCardInfoBean = memberBean.getData().getMy_card_info();
        if (myCardInfoBean != null && myCardInfoBean.getRows().size() > 0) {
            userCardData = myCardInfoBean.getRows().get(0);
            // requestCardUi also calls requestCardData for VIP cards, so a VIP holder sends the
            // renewal_package_v2 request twice in this path.
            requestCardUi();
            requestCardData();
        } else {
            requestCradData();
        }
    }

    //登进来调用资源
    public void requestCardUi() {
        // Shows the overflow menu, which opens the pause/activate and usage-detail popup, only to
        // card holders.
        rightLayout.setVisibility(View.VISIBLE);
        // Copied before any popup can open, so the menu reflects the latest loaded card.
        is_paused = userCardData.getIs_paused();
        // Fallback lookup in case binding left the badge view null.
        if (userVip == null) {
            userVip = (TextView) view.findViewById(R.id.user_vip);
        }
        // Only the exact type "VIP" counts; any other type, including null, takes the standard
        // styling branch.
        if ("VIP".equals(myCardInfoBean.getRows().get(0).getType())) {
            isVIP = true;
            userVip.setText("VIP会员");
            userVip.setBackgroundResource(R.drawable.new_menber_user_menber_gray);
            userVip.setTextColor(getContext().getResources().getColor(R.color.font28));
            renewImage.setVisibility(View.VISIBLE);
            upgradeImage.setVisibility(View.GONE);
        } else {
            isVIP = false;
            // getContext() returns null when the fragment is detached, so the color lookup can
            // throw; when it does, the badge is hidden instead of crashing the callback.
            try {
                userVip.setText("会员");
                userVip.setBackgroundResource(R.drawable.new_menber_user_menber);
                userVip.setTextColor(getContext().getResources().getColor(R.color.white));
            } catch (Exception err) {
                userVip.setVisibility(View.GONE);
            }
        }

        // The empty-string prefix makes the argument a String, so a null expiry shows as the text
        // "null" rather than throwing.
        userDate.setText("" + myCardInfoBean.getRows().get(0).getExpiry_string());
        // Uses the application context so the image load does not depend on the fragment's
        // lifecycle; GlideCircleTransform crops the portrait to a circle.
        Glide.with(MyApplication.getApp())
                .load(myCardInfoBean.getRows().get(0).getHead_portrait())
                .fitCenter()
                .transform(new GlideCircleTransform(MyApplication.getApp())).into(userImage);
        userName.setText(myCardInfoBean.getRows().get(0).getNickname());
        notCard.setVisibility(View.GONE);
        haveCard.setVisibility(View.VISIBLE);
        userCardData = myCardInfoBean.getRows().get(0);
        // The carousel stays hidden here; it is shown later when the asynchronous cardHomeBanner
        // response reaches setBannerData.
        carouselView = (MSParisMemberView) view.findViewById(R.id.carouselView);
        carouselView.setVisibility(View.GONE);
        huiTop.setVisibility(View.GONE);
        // The request is asynchronous, so setBannerData runs only after this method has already
        // assigned carouselView and sized it below.
        cardHomeBanner();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the screen width minus 40 dp, and the height is that width times a fixed ratio:
        // for a 1080 px screen at density 3, 40 dp is 120 px, giving a width of 960 and a height
        // of (int) 257.9 = 257.
        layoutParams.width = ExclusiveUtils
                .getScreenWidth(MyApplication.getApp()) - DisplayUtil.dip2px(INSTANCE, 40);
        layoutParams.height = (int) (layoutParams.width * 0.26865671641791045);
        carouselView.setLayoutParams(layoutParams);
        carouselView.setFocusable(false);
        // Any banner tap switches the main screen to tab 3, whichever banner image was tapped.
        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.setMainTab(3);
            }
        });
        // getRows() is already assumed non-null by the get(0) call earlier in this method; this
        // check only guards against a null first row.
        if (myCardInfoBean.getRows() != null && myCardInfoBean.getRows().get(0) != null) {
            // More than three privileges gives a 4-column grid, otherwise 3 columns: five
            // privileges fill two rows of four, and three fill one row.
            if (myCardInfoBean.getRows().get(0).getCard_privilege().size() > 3) {
                GridLayoutManager manager = new GridLayoutManager(INSTANCE, 4);
                interestsList.setLayoutManager(manager);
                interestsAdapter = new InterestsAdapter(INSTANCE);
                interestsList.setAdapter(interestsAdapter);
                interestsAdapter.setData(myCardInfoBean.getRows().get(0).getCard_privilege());
            } else {
                GridLayoutManager manager = new GridLayoutManager(INSTANCE, 3);
                interestsList.setLayoutManager(manager);
                interestsAdapter = new InterestsAdapter(INSTANCE);
                interestsList.setAdapter(interestsAdapter);
                interestsAdapter.setData(myCardInfoBean.getRows().get(0).getCard_privilege());
            }
            // Passes the VIP flag to the adapter, using the same "VIP" rule that set isVIP.
            if ("VIP".equals(myCardInfoBean.getRows().get(0).getType())) {
                interestsAdapter.setInterests(true);
            } else {
                interestsAdapter.setInterests(false);
            }
        }

        // Attached to the VIP renewal list with no data; nothing in this class fills it.
        newMenberCardRenewAdapter = new NewMenberCardRenewAdapter(INSTANCE);
        yesCardList.setDividerHeight(0);
        yesCardList.setAdapter(newMenberCardRenewAdapter);
        // VIP holders get the grey styling, the renewal list instead of the card pager, and a
        // renewal package request.
        if (isVIP) {//VIP
            heardLayout.setBackgroundResource(R.drawable.new_menber_user_gray);
            grayLayout.setVisibility(View.GONE);
            userName.setTextColor(getContext().getResources().getColor(R.color.font28));
            userVip.setBackgroundResource(R.drawable.new_menber_user_menber_gray);
            renewButton.setBackgroundResource(R.mipmap.renew_red);
            yesCardViewpager.setVisibility(View.GONE);
            yesPrivilegeImage.setVisibility(View.GONE);
            upgradeText.setVisibility(View.GONE);

            yesCardList.setVisibility(View.VISIBLE);
            upgradeCardList.setVisibility(View.GONE);
            requestCardData();
        } else {//佳人
            heardLayout.setBackgroundResource(R.drawable.new_menber_user_red);
            grayLayout.setVisibility(View.VISIBLE);
            userName.setTextColor(getContext().getResources().getColor(R.color.ff90404E));
            userVip.setBackgroundResource(R.drawable.new_menber_user_menber);
            renewButton.setBackgroundResource(R.mipmap.menber_renew);
            yesCardViewpager.setVisibility(View.VISIBLE);
            yesPrivilegeImage.setVisibility(View.VISIBLE);

            //获取会员卡相应信息
            HttpServiceClient.getInstance().card_card_list(MyApplication.token)
                    .enqueue(new Callback<NewBuyCardBean>() {
                        @Override
                        public void onResponse(Call<NewBuyCardBean> call,
                                               Response<NewBuyCardBean> response) {
                            // On an ok status haveCardGetVipCard builds the pager; any exception
                            // from it is swallowed, so the pager keeps its previous adapter.
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                newBuyCardBean = response.body();
                                if ("ok".equals(newBuyCardBean.getStatus())) {
                                    try {
                                        haveCardGetVipCard();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    ToastUtil.showMessage(newBuyCardBean.getError().getMessage());
                                }
                            } else {
                                ToastUtil.showMessage("网络异常");
                            }
                        }

                        @Override
                        public void onFailure(Call<NewBuyCardBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                            // Only failures whose text contains "timeout" show a toast; other
                            // failures return silently.
                            if (t != null && t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    });
        }
        //代用嵌套HK后fous获取不了焦点，设置所有iew也不获取焦点
        interestsLayout.setFocusable(false);
        // Together with the existing comment above, this stops the nested lists from taking focus
        // and scrolling the page themselves.
        interestsList.setFocusable(false);
        haveCard.setFocusable(false);
        //设置scrollView到顶部
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    //获取vipcard相关信息
    public void haveCardGetVipCard() {
        // Rebuilds one page fragment per card row and resets the selected position, so the new
        // adapter starts at page 0 with no stale fragments.
        fragments = new ArrayList<>();
        pagePosition = 0;
        for (int i = 0; i < newBuyCardBean.getData().getRows().size(); i++) {
            fragments.add(new NewCommonFragment(i));
        }

        // Fallback when the binding left this pager null.
        if (yesCardViewpager == null) {
            yesCardViewpager = (ViewPager) view.findViewById(R.id.card_viewpager);
        }
        // A FragmentStatePagerAdapter on the activity's support fragment manager; getCount reads
        // newBuyCardBean live, so the page count follows the latest response held in that field.
        yesCardViewpager.setAdapter(new FragmentStatePagerAdapter(getActivity()
                .getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page maps to the fragment built for the same index.
                NewCommonFragment fragment = fragments.get(position);
                // The row's image is set on each getItem call, so a page shows the image of the
                // row at the same index; this requires fragments and the rows to have the same
                // length.
                fragment.setImageData(newBuyCardBean.getData().getRows().get(position).getImage());
                return fragment;
            }

            @Override
            public int getCount() {
                return newBuyCardBean.getData().getRows().size();
            }
        });
        // Only selection matters here: the listener records the page in pagePosition and ignores
        // scrolling.
        yesCardViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //请求彩卡
    public void requestData() {
        // Sends the token and MyApplication.label_location_code; an ok status continues to
        // setViewData, a non-ok status shows the server's message, and a non-success HTTP response
        // shows a generic toast.
        HttpServiceClient.getInstance().user_user_member_card(MyApplication.token, MyApplication
                .label_location_code).enqueue(new Callback<MemberBean>() {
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
                // Timeout is the only failure that is reported to the user here.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    //请求空数据
    public void requestCradData() {
        // The no-card container is shown before the request goes out, so it is visible while the
        // list loads.
        notCard.setVisibility(View.VISIBLE);
        haveCard.setVisibility(View.GONE);
        // The loading dialog opened here is dismissed in both the success and the failure
        // callback.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().card_card_list(MyApplication.token)
                .enqueue(new Callback<NewBuyCardBean>() {
                    @Override
                    public void onResponse(Call<NewBuyCardBean> call,
                                           Response<NewBuyCardBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            newBuyCardBean = response.body();
                            if ("ok".equals(newBuyCardBean.getStatus())) {
                                try {
                                    // Any exception while building the list is swallowed, leaving
                                    // whatever state initNoLogin had reached.
                                    initNoLogin();
                                } catch (Exception e) {
                                }
                            } else {
                                ToastUtil.showMessage(newBuyCardBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<NewBuyCardBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    //数据解析未登录情况下
    public void initNoLogin() {
        // Hides the overflow menu because the no-card layout offers no card actions.
        rightLayout.setVisibility(View.GONE);
        // Attaches an empty card adapter and removes list dividers; no data is passed to it in
        // this class.
        newBuyCardAdapter = new NewMenberCardAdapter(INSTANCE);
        cardList.setAdapter(newBuyCardAdapter);
        cardList.setDividerHeight(0);

        // Same rebuild as haveCardGetVipCard, but for cardViewpager; the fields fragments and
        // pagePosition are shared by both pagers.
        fragments = new ArrayList<>();
        pagePosition = 0;
        for (int i = 0; i < newBuyCardBean.getData().getRows().size(); i++) {
            fragments.add(new NewCommonFragment(i));
        }

        if (cardViewpager == null) {
            cardViewpager = (ViewPager) view.findViewById(R.id.card_viewpager);
        }
        cardViewpager.setAdapter(new FragmentStatePagerAdapter(getActivity()
                .getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                NewCommonFragment fragment = fragments.get(position);
                fragment.setImageData(newBuyCardBean.getData().getRows().get(position).getImage());
                return fragment;
            }

            @Override
            public int getCount() {
                return newBuyCardBean.getData().getRows().size();
            }
        });
        cardViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // pagePosition was just reset to 0, so with three rows 0 <= 2 and page 0 is selected; with
        // no rows the bound is -1, the test fails, and setCurrentItem(0) is called anyway.
        if (newBuyCardBean.getData().getRows() != null) {
            if (pagePosition <= newBuyCardBean.getData().getRows().size() - 1) {
                cardViewpager.setCurrentItem(pagePosition);
            } else {
                cardViewpager.setCurrentItem(0);
            }
        }

        // Closes the loading dialog again after the UI is built; the response callback has already
        // dismissed it once.
        Eutil.dismiss_base(dialog);
        //代用嵌套HK后fous获取不了焦点，设置所有iew也不获取焦点
        interestsLayout.setFocusable(false);
        interestsList.setFocusable(false);
        haveCard.setFocusable(false);
        //设置scrollView到顶部
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * 注册点击监听
     */
    @OnClick({R.id.right_image, R.id.xieyi_text, R.id.buy_submit, R.id.xieyi_text2, R.id
            .upgrade_button, R.id.renew_button, R.id.dressing_button, R.id
            .upgrade_image, R.id.renew_image})
    public void onClick(View view) {
        // Dispatches on the clicked view id; only the ids listed in the @OnClick annotation reach
        // this method.
        switch (view.getId()) {
            case R.id.renew_image://续费
                requestConfirm();
                break;
            case R.id.upgrade_image:
                // Uses the id of the first card row; before member data has loaded, userCardData
                // is an empty row.
                cardUpgrade(userCardData.getId());
                break;
            case R.id.dressing_button:
                Eutil.setMainTab(3);
                break;
            case R.id.upgrade_button:
                // Page 1 is the upgrade offer and page 0 (below) the renewal offer; the delayed
                // scroll to the bottom then brings the pager into view.
                yesCardViewpager.setCurrentItem(1);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
                break;
            case R.id.renew_button:
                yesCardViewpager.setCurrentItem(0);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 200);
                break;
            case R.id.buy_submit:
                // CardIsBuy runs only when AccountUtil.showLoginView returns false; otherwise
                // nothing more happens on this click.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    CardIsBuy();
                }
                break;
            // Both agreement links fall through to the same launch of WebViewActivity with the
            // agreement text under the "data" extra.
            case R.id.xieyi_text2:
            case R.id.xieyi_text: //跳到会员协议
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", MyApplication.getGoddessCardAgreement());
                startActivity(intent);
                break;
            case R.id.right_image://弹出框里的选择条目
                // A new popup is built for each click and given is_paused, so its options match
                // the card's current pause state.
                popupWindow = new MemberCardWindow(getActivity());
                popupWindow.setType(is_paused);
                popupWindow.showPopupWindow(rightView);
                popupWindow.setLayoutonClick(new MemberCardWindow.LayoutonClick() {
                    @Override
                    public void setLayoutonClick(int type) {
                        if (type == 1) {
                            // A flag of 1 leads to activation; any other value, including -1
                            // before data has loaded, leads to the pause check.
                            if (is_paused == 1) {//取消暂停
                                activationCard(userCardData.getId());
                            } else {//暂停
                                CheckPause(userCardData.getId());
                            }
                        } else if (type == 2) {
                            intent.setClass(getActivity(), UseDetailsActivity.class);
                            intent.putExtra("card_id", "" + userCardData.getId());
                            startActivity(intent);
                        }
                    }
                });
                break;

        }
    }


    //banner滚动图片
    public void setBannerData() {
        // Collects each banner's image_src in list order; memberBannerBean.getData() must be
        // non-null when memberBannerBean is.
        List<String> imageData = new ArrayList<>();
        if (memberBannerBean != null && memberBannerBean.getData().getInvite_banner() != null &&
                memberBannerBean.getData().getInvite_banner().size() > 0) {
            for (int i = 0; i < memberBannerBean.getData().getInvite_banner().size(); i++) {
                imageData.add(memberBannerBean.getData().getInvite_banner().get(i).getImage_src());
            }
            // The top indicator is shown only when there is more than one banner.
            if (memberBannerBean.getData().getInvite_banner().size() > 1) {
                huiTop.setVisibility(View.VISIBLE);
            } else {
                huiTop.setVisibility(View.GONE);
            }
            carouselView.setVisibility(View.VISIBLE);
            // Turns the pages every 3000 ms; looping is enabled only when there is more than one
            // banner, so a single banner does not cycle.
            carouselView.setLong(true);
            carouselView.setData(imageData);
            carouselView.startTurning(3000);
            if (memberBannerBean.getData().getInvite_banner().size() > 1) {
                carouselView.setCanLoop(true);//设置可以循环滚动
            } else {
                carouselView.setCanLoop(false);

            }
            // Called only with a non-empty banner list, so setBanner always takes its visible
            // branch from here.
            setBanner();
        } else {
            carouselView.setVisibility(View.GONE);
            huiTop.setVisibility(View.GONE);
        }
    }

    /**
     * 设置banner
     */
    private void setBanner() {
        // Resets the selection so the first dot is highlighted for a freshly loaded banner list.
        banner_postion = 0;
        // A null or empty banner list hides both the carousel and the dots and skips adapter
        // setup.
        if (memberBannerBean.getData().getInvite_banner() == null || memberBannerBean.getData()
                .getInvite_banner().size() == 0) {
            carouselView.setVisibility(View.GONE);
            dot_list.setVisibility(View.GONE);
        } else {
            carouselView.setVisibility(View.VISIBLE);
            dot_list.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Auto-measure lets the horizontal dot row size itself to the number of dots, which
            // setHasFixedSize then treats as constant.
            linearLayoutManager.setAutoMeasureEnabled(true);
            dot_list.setLayoutManager(linearLayoutManager);
            dot_list.setHasFixedSize(true);
            dot_list.setNestedScrollingEnabled(false);
            dotAdapter = new GalleryAdapter();
            dot_list.setAdapter(dotAdapter);
            // Each page change records the new index and then redraws every dot, so the
            // highlighted dot follows the carousel.
            carouselView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    banner_postion = position;
                    dotAdapter.updata();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * 分页
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        /**
         * Created from the host activity when the adapter is constructed, so the adapter must be
         * built while the fragment is attached.
         */
        private LayoutInflater mInflater;

        public GalleryAdapter() {
            mInflater = LayoutInflater.from(getActivity());
        }

        /**
         * Redraws all dots; with four banners and banner_postion 2, only the dot at position 2
         * gets the selected drawable.
         */
        public void updata() {
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Counted live from memberBannerBean, so a new banner response changes the dot count
            // on the next layout pass.
            return memberBannerBean.getData().getInvite_banner() == null ? 0 : memberBannerBean
                    .getData().getInvite_banner().size();
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_banner_dot, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // dot_view is assigned here rather than in the ViewHolder constructor, so holders are
            // valid only when created through this method.
            viewHolder.dot_view = (ImageView) view.findViewById(R.id.dot_view);
            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder viewHolder, int position) {
            // Compares positions with the outer fragment's banner_postion field, which the
            // carousel listener updates before calling updata.
            if (banner_postion == position) {
                viewHolder.dot_view.setImageResource(R.drawable.homepage_select_1);
            } else {
                viewHolder.dot_view.setImageResource(R.mipmap.hompage_select_0);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView dot_view;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 有会员这条用于获取佳人信息
     */
    public void requestCardData() {

        // Requests the renewal package with an empty id and 0 and stores the body in renewBean; a
        // non-ok status shows the server's message, and any failure, not just a timeout, shows a
        // network toast.
        HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, "", 0).enqueue
                (new Callback<RenewCardBean>() {
                    @Override
                    public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean>
                            response) {
                        if (response.isSuccessful()) {
                            renewBean = response.body();
                            if (!"ok".equals(renewBean.getStatus())) {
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
     * 续费获取礼品
     */
    public void requestCardGift() {
        // Fetches the renewal gift with an empty second argument; on an ok status it builds a
        // GiftBagDialog and fills it with the response data.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_renewal_gift(MyApplication.token, "").enqueue(new
                                                                                                    Callback<RenewalGiftBean>() {
                                                                                                        @Override
                                                                                                        public void onResponse(Call<RenewalGiftBean>
                                                                                                                                       call, Response<RenewalGiftBean> response) {
                                                                                                            Eutil.dismiss_base(dialog);
                                                                                                            if (response.isSuccessful()) {
                                                                                                                renewalGiftBean = response.body();
                                                                                                                if ("ok".equals(renewalGiftBean.getStatus())) {
                                                                                                                    giftBagDialog = new GiftBagDialog(getActivity());
                                                                                                                    giftBagDialog.setData(renewalGiftBean.getData());
                                                                                                                    // Both "VIP" and "VIP_TRY" card types get the VIP
                                                                                                                    // gift title; any other type gets the standard
                                                                                                                    // title.
                                                                                                                    if ("VIP".equals(userCardData.getType()) || "VIP_TRY".equals(userCardData.getType())) {
                                                                                                                        giftBagDialog.setTitleText("VIP会员赠送礼包");
                                                                                                                    } else {
                                                                                                                        giftBagDialog.setTitleText("会员赠送礼包");
                                                                                                                    }
                                                                                                                } else {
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

    /**
     * 判断是否可以购买小仙女卡
     */
    public void CardIsBuy() {
        // Without a card id nothing is sent and no loading dialog is shown.
        if (cardId == null || cardId.length() <= 0) return;
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().card_check(cardId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    // An ok status moves on to the order confirmation; error code 13003 shows a
                    // non-cancelable dialog whose close button reloads the member data; any other
                    // code shows the server's message.
                    if ("ok".equals(baseBean.getStatus())) {
                        requestDataCardConfirm();
                    } else if ("13003".equals(baseBean.getError().getCode())) {
                        new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError()
                                .getMessage()).setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestData();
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
                // A failure only closes the loading dialog, with no message.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Confirms the order for cardId with three empty strings and 1. The loading dialog is shown
     * before the token check, so the method can return with the dialog already open.
     */
    public void requestDataCardConfirm() {
        Eutil.show_base(dialog);
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        HttpServiceClient.getInstance().card_confirm(MyApplication.token, cardId, "", "", "",
                1).enqueue(new Callback<CardConfirmBran>() {
            @Override
            public void onResponse(Call<CardConfirmBran> call, Response<CardConfirmBran> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    cardConfirm = response.body();
                    // An ok status opens ConfirmCardOrderActivity with type "card" and the card
                    // id; any other status hands off to intentActivity, which works from the
                    // cardConfirm just stored.
                    if ("ok".equals(cardConfirm.getStatus())) {
                        intent.setClass(INSTANCE, ConfirmCardOrderActivity.class);
                        intent.putExtra("type", "card");
                        intent.putExtra("card_id", "" + cardId);
                        startActivity(intent);
                    } else {
                        intentActivity();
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


    /**
     * Shows the dialog before the token check; the renewal request sends renewCardId parsed as an
     * int together with empty strings and 0.
     */
    public void requestConfirm() {
        dialog.show();
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        HttpServiceClient.getInstance().renewal_package(MyApplication.token, "", "", Integer
                .parseInt(renewCardId), 0).enqueue(new
                                                           Callback<ConfirmCardRenewBean>() {
                                                               @Override
                                                               public void onResponse(Call<ConfirmCardRenewBean> call, Response<ConfirmCardRenewBean> response) {
                                                                   Eutil.dismiss_base(dialog);
                                                                   if (response.isSuccessful()) {
                                                                       // Assigning the body to baseBean compiles only
                                                                       // because ConfirmCardRenewBean is a subtype of
                                                                       // BaseBean; the error code below is read through
                                                                       // that field.
                                                                       baseBean = response.body();
                                                                       if ("ok".equals(response.body().getStatus())) {
                                                                           intent.putExtra("onclick_id", Integer.parseInt(renewCardId));
                                                                           intent.setClass(INSTANCE, ConfirmCardRenewActivity.class);
                                                                           startActivity(intent);
                                                                       } else if ("13005".equals(baseBean.getError().getCode())) {
                                                                           new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean
                                                                                   .getError().getMessage()).setCancelable(false).setNegativeButton
                                                                                   ("关闭", new View.OnClickListener() {
                                                                               @Override
                                                                               public void onClick(View view) {
                                                                                   requestData();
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
                                                               public void onFailure(Call<ConfirmCardRenewBean> call, Throwable t) {
                                                                   Eutil.dismiss_base(dialog);
                                                                   if (t != null && t.toString().contains("timeout")) {
                                                                       ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                                                   }
                                                               }
                                                           });
    }

    /**
     * 获取会员页banner
     */
    public void cardHomeBanner() {
        // Fetches the member-page banner; an ok status goes to setBannerData, and a non-ok status
        // goes to intentActivity only when an earlier card_confirm response is stored.
        Eutil.show_base(dialog);
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        HttpServiceClient.getInstance().card_home_banner(MyApplication.token).enqueue(new
                                                                                              Callback<MemberBannerBean>() {
                                                                                                  @Override
                                                                                                  public void onResponse(Call<MemberBannerBean> call,
                                                                                                                         Response<MemberBannerBean> response) {
                                                                                                      Eutil.dismiss_base(dialog);
                                                                                                      if (response.isSuccessful()) {
                                                                                                          memberBannerBean = response.body();
                                                                                                          if ("ok".equals(memberBannerBean.getStatus())) {
                                                                                                              setBannerData();
                                                                                                          } else if (cardConfirm != null) {
                                                                                                              // intentActivity branches on cardConfirm's error
                                                                                                              // code, not on the banner response's error.
                                                                                                              intentActivity();
                                                                                                          }
                                                                                                      } else {
                                                                                                          ToastUtil.showMessage("网络异常");
                                                                                                      }
                                                                                                  }

                                                                                                  @Override
                                                                                                  public void onFailure(Call<MemberBannerBean> call, Throwable t) {
                                                                                                      Eutil.dismiss_base(dialog);
                                                                                                  }
                                                                                              });
    }

    /**
     * Maps the stored cardConfirm error code to a non-cancelable dialog. Codes 15067, 15074, 15035
     * and 15036 open MyCardActivity with activity_type 1; 15080, 15033 and 15037 call
     * renewalPackage; 15034 calls cardUpgrade; 15073 only closes; any other code shows a toast.
     * Every negative button has an empty listener.
     */
    public void intentActivity() {
        // Error code 15067: a dialog with the server message whose positive button opens the
        // user's card screen.
        if ("15067".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("我的会员", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent.setClass(INSTANCE, MyCardActivity.class);
                            intent.putExtra("activity_type", 1);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if ("15080".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("续费", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            renewalPackage(cardId, "", "");
                        }
                    })
                    .show();
        } else if ("15033".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("续费", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            renewalPackage(cardId, "", "");
                        }
                    })
                    .show();
        } else if ("15035".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("激活", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent.setClass(INSTANCE, MyCardActivity.class);
                            intent.putExtra("activity_type", 1);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if ("15034".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cardUpgrade(userCardData.getId());
                        }
                    })
                    .show();
        } else if ("15036".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("激活并升级", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent.setClass(INSTANCE, MyCardActivity.class);
                            intent.putExtra("activity_type", 1);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if ("15037".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("续费", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            renewalPackage(cardId, "", "");
                        }
                    })
                    .show();
        } else if ("15074".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("我的会员", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            intent.setClass(INSTANCE, MyCardActivity.class);
                            intent.putExtra("activity_type", 1);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if ("15073".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .show();
        } else {
            // Any code not listed above shows the server's message in a toast.
            ToastUtil.showMessage(cardConfirm.getError().getMessage());
        }
    }

    // 佳人叠卡购买
    public void renewalPackage(String id, String coupon_id, String card_id) {
        // Sends only id with the token and 0; callers in this class pass cardId as id, so the
        // request and the card_id extra on the launched screen name the same card.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, id, 0).enqueue(new
                                                                                                       Callback<RenewCardBean>() {
                                                                                                           @Override
                                                                                                           public void onResponse(Call<RenewCardBean> call,
                                                                                                                                  Response<RenewCardBean> response) {
                                                                                                               Eutil.dismiss_base(dialog);
                                                                                                               if (response.isSuccessful()) {
                                                                                                                   renewCardBean = response.body();
                                                                                                                   // An ok status opens RenewCardActivity; any other
                                                                                                                   // status stores the body first, because
                                                                                                                   // RenewalPackageError reads renewCardBean's error.
                                                                                                                   if ("ok".equals(renewCardBean.getStatus())) {
                                                                                                                       intent.setClass(INSTANCE, RenewCardActivity
                                                                                                                       .class);
                                                                                                                       intent.putExtra("card_id", "" +
                                                                                                                               cardId);
                                                                                                                       startActivity(intent);
                                                                                                                   } else {
                                                                                                                       RenewalPackageError();
                                                                                                                   }
                                                                                                               } else {
                                                                                                                   ToastUtil.showAnimToast("网络异常");
                                                                                                               }
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void onFailure(Call<RenewCardBean> call, Throwable t) {
                                                                                                               Eutil.dismiss_base(dialog);
                                                                                                               ToastUtil.showMessage("网络异常");
                                                                                                               // Logs the failure in addition to the toast, so the
                                                                                                               // cause can be seen in the device log.
                                                                                                               Log.i("NewMemberFragment", t.toString());
                                                                                                           }
                                                                                                       });
    }

    //佳人购买失败提示
    public void RenewalPackageError() {
        // Error codes 17000 and 15050 get a dialog offering a phone call; any other code gets a
        // close-only dialog with the server message.
        if ("17000".equals(renewCardBean.getError().getCode()) || "15050".equals(renewCardBean
                .getError().getCode())) {
            // The config is read when the dialog is built and captured as final so the button
            // listener can use it later.
            final ConfigsBean.DataEntity.ConfigEntity bean = MyApplication.getConfigEntity();
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(renewCardBean.getError()
                                                                       .getMessage())
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The call starts only if CALL_PHONE is already granted; otherwise the
                            // tap does nothing and no permission request is made.
                            if (ActivityCompat.checkSelfPermission(INSTANCE, "android.permission.CALL_PHONE") ==
                                    PackageManager.PERMISSION_GRANTED) {
                                INSTANCE.startActivity(new Intent(Intent.ACTION_CALL, Uri
                                        .parse("tel:" + bean.getConfigs()
                                                .getService_tel())));
                            }
                        }
                    })
                    .show();
        } else {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(renewCardBean.getError().getMessage())
                    .setCancelable(false)
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .show();
        }
    }

    /**
     * 升级卡
     */
    public void cardUpgrade(final int id) {
        // Without a token nothing is sent and no loading dialog is shown.
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        Eutil.show_base(dialog);
        // The request body is JSON of the form {"access_token": token, "user_card_id": id},
        // serialized by JsonUtil and sent as UTF-8.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("user_card_id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson
                (map));
        HttpServiceClient.getInstance().cardUpgraded(body).enqueue(new Callback<CardUpgradedBean>() {
            @Override
            public void onResponse(Call<CardUpgradedBean> call, Response<CardUpgradedBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    cardUpgradedBean = response.body();
                    if ("ok".equals(cardUpgradedBean.getStatus())) {
                        // A fresh local Intent, so extras left on the shared intent field are not
                        // passed to the upgrade order screen; the id is captured through the final
                        // parameter.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ConfirmCardUpgradeOrderActivity.class);
                        intent.putExtra("card_id", "" + id);
                        intent.putExtra("type", "6");
                        startActivity(intent);
                    } else if ("15058".equals(cardUpgradedBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder().setHasTitleMsg
                                (cardUpgradedBean.getError().getMessage()).setCancelable(false)
                                .setNegativeButton("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    } else {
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


    /**
     * 开卡
     *
     * @param id 卡号
     */
    public void activationCard(int id) {
        // The analytics event is recorded before the token check, so it is logged even when no
        // request is sent.
        Eutil.onEvent(getActivity(), "BTN_MY_MEMBERSHIP_CARD_OPEN_CARD");
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        Eutil.show_base(dialog);
        // Sends JSON {"access_token": token, "id": id} to the activation endpoint.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson
                (map));
        HttpServiceClient.getInstance().activation(body).enqueue(new Callback<ActivateCardBean>() {
            @Override
            public void onResponse(Call<ActivateCardBean> call, Response<ActivateCardBean>
                    response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    activateCardBean = response.body();
                    // A successful HTTP response with an empty body is ignored without any
                    // message.
                    if (activateCardBean != null) {
                        // An ok status reloads the member data, which refreshes is_paused and the
                        // layout through requestCardUi.
                        if ("ok".equals(activateCardBean.getStatus())) {
                            requestData();
                        } else if ("11039".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder()
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(true)
                                    .setNegativeButton("立即去挑选美衣", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AppManager.getAppManager().finishAllActivity();
                                            Eutil.setMainTab(3);
                                        }
                                    }).show();
                        } else if ("17023".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder().setTitle("开卡失败")
                                    .setHasTitleMsg("同一时间只能有一张体验会员\n您当前有一张未过期的会员").setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else if ("11016".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder().setTitle("开卡失败")
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else if ("11020".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder().setTitle("开卡失败")
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else if ("11023".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder().setTitle("开卡失败")
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else if (is_paused == 1 && "11024".equals(activateCardBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder()
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else if (is_paused == 0) {
                            new AlertDialog(getActivity()).builder()
                                    .setHasTitleMsg(activateCardBean.getError().getMessage()).setCancelable(false)
                                    .setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestData();
                                        }
                                    }).show();
                        } else {
                            // This branch is reached only when is_paused is neither 0 nor matched
                            // above, for example 1 with an unlisted code, or -1.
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

    /**
     * 暂停前的验证
     */
    public void CheckPause(final int user_card_id) {
        // The dialog is shown before the token check, so the method can return with the dialog
        // already open.
        Eutil.show_base(dialog);
        if (MyApplication.token == null || MyApplication.token.length() <= 0) return;
        HttpServiceClient.getInstance().check_pause(MyApplication.token, "" + user_card_id)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            baseBean = response.body();
                            // An ok status asks for confirmation; confirming pauses the card id
                            // stored in userCardData, not the id passed to this method.
                            if ("ok".equals(baseBean.getStatus())) {
                                new AlertDialog(getActivity()).builder().setHasTitleMsg("确认要暂停么？")
                                        .setCancelable(false)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        })
                                        .setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                pauseaCrd(userCardData.getId());
                                            }
                                        }).show();
                            } else {
                                // On a non-ok status the error is marked with setInstanceType(1)
                                // before its message is shown.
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

    /**
     * 暂停卡
     */
    public void pauseaCrd(int user_card_id) {
        // Sends JSON {"access_token": token, "id": user_card_id}; unlike the other card requests,
        // there is no token check here.
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("id", user_card_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson
                (map));
        HttpServiceClient.getInstance().pause_card(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    // Error code 17008 gets a dialog with the server message, 11016 and 11020 get
                    // dialogs with a confirm button, and any other code gets a toast.
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showAnimToast("暂停成功");
                    } else if ("17008".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError()
                                .getMessage()).setCancelable(false)
                                .setNegativeButton("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    } else if ("11016".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError()
                                .getMessage()).setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    } else if ("11020".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder().setHasTitleMsg(baseBean.getError()
                                .getMessage()).setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    } else {
                        baseBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                    // Runs after every successful HTTP response, whether the status is ok or an
                    // error, so is_paused and the menu are reloaded from the server.
                    requestData();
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
     * 根据滚动距离设置标题栏透明度
     *
     * @param type 是否随滚动改变透明度
     */
    public void setTop(final boolean type) {
        // The fade distance is fixed at 100 dp in pixels, so the alpha reaches 1.0 after that many
        // pixels of scrolling.
        final int height_top = DisplayUtil.dip2px(getActivity(), 100);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int
                    scrollY, int oldScrollX, int oldScrollY) {
                if (type) {
                    // Alpha is scrollY divided by the fade distance: with a distance of 300 px, a
                    // scroll of 150 px gives 0.5; when type is false the title bar is left
                    // unchanged.
                    titleBar.setAlpha((scrollY * 1f / height_top * 1f));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events stop reaching the fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the pagers can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (null != busBean) {
            // For type 45, value must parse as an int page index, and Integer.parseInt throws on
            // anything else; a value of "2" selects page 2.
            if (busBean.type == 45) {
                // Card holders get the move on yesCardViewpager, everyone else on cardViewpager,
                // using the same test that setViewData uses.
                if (MyApplication.token.length() > 0 && MyApplication.isLogin && myCardInfoBean
                        != null && myCardInfoBean.getRows().size() > 0) {
                    yesCardViewpager.setCurrentItem(Integer.parseInt(busBean.value));
                } else {
                    cardViewpager.setCurrentItem(Integer.parseInt(busBean.value));
                }
            }
        }
    }
}
