/*
 * Drives the membership card screen. It shows a pager of purchasable card types when the user is
 * logged out or holds no card, and the current card's header, renewal plans and privilege offer
 * when a card exists. A refresh goes through initView, onResume or lazyLoad to requestData.
 * requestData feeds setViewData, which branches to requestCardUi plus requestCardData, or to
 * requestNotCardData and then initNoLogin or showVipList. Clicks route through onClick to network
 * calls that show the inherited progress dialog and, on success, open another activity or reload
 * the member data. Callbacks and click handlers share memberBean, userCardData, newBuyCardBean,
 * cardId, renewCardId, pagePosition and is_paused.
 */
package com.solbevio.msparis.app.member.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.member.adapter.CardInfoAdapter;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.member.bean.MemberBean;
import com.solbevio.msparis.app.member.util.MemberCardWindow;
import com.solbevio.msparis.app.mine.activity.ConfirmCardOrderActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardRenewActivity;
import com.solbevio.msparis.app.mine.activity.ConfirmCardUpgradeOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyCardActivity;
import com.solbevio.msparis.app.mine.activity.PayCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;
import com.solbevio.msparis.app.mine.bean.ActivateCardBean;
import com.solbevio.msparis.app.mine.bean.CardConfirmBran;
import com.solbevio.msparis.app.mine.bean.CardUpgradedBean;
import com.solbevio.msparis.app.mine.bean.ConfirmCardRenewBean;
import com.solbevio.msparis.app.mine.bean.DiscountPriceBean;
import com.solbevio.msparis.app.mine.bean.NewBuyCardBean;
import com.solbevio.msparis.app.mine.bean.PrivilegedCreatedBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.util.ViewPager.CustPagerTransformer;
import com.solbevio.msparis.app.mine.util.ViewPager.NewCommonFragment;
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.solbevio.msparis.app.wardrobe.util.ScrollInterceptScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the base class for the progress `dialog` used by every request and for the lazyLoad
 * hook. Nothing is loaded until onCreateView has bound the views.
 */
public class IncreaseFragment extends CartBaseFragment {
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip)
    TextView userVip;
    @BindView(R.id.user_date)
    MarqueenTextView userDate;
    @BindView(R.id.is_vip_image)
    ImageView isVipImage;

    @BindView(R.id.not_card)
    LinearLayout notCard;

    @BindView(R.id.yes_card_viewpager)
    ViewPager yesCardViewpager;
    @BindView(R.id.buy_submit)
    LinearLayout buySubmit;
    @BindView(R.id.card_list)
    RecyclerView cardList;
    @BindView(R.id.privilege_button)
    ImageView privilegeButton;
    @BindView(R.id.privilege_layout)
    LinearLayout privilegeLayout;
    @BindView(R.id.privilege_image)
    ImageView privilegeImage;
    @BindView(R.id.privilege_title)
    TextView privilegeTitle;
    @BindView(R.id.privilege_desc)
    ImageView privilegeDesc;
    @BindView(R.id.privilege_price)
    TextView privilegePrice;
    @BindView(R.id.privilege_note)
    TextView privilegeNote;
    @BindView(R.id.upgrade_button)
    View upgradeButton;
    @BindView(R.id.have_card)
    LinearLayout haveCard;
    @BindView(R.id.info_list)
    RecyclerView infoList;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.button_text)
    TextView buttonText;
    @BindView(R.id.ordinary_layout)
    LinearLayout ordinaryLayout;
    @BindView(R.id.ordinary_list)
    RecyclerView ordinaryList;
    @BindView(R.id.ordinary_image)
    ImageView ordinaryImage;
    @BindView(R.id.ordinary_privilege)
    ImageView ordinaryPrivilege;
    @BindView(R.id.ordinary_privilege_dialog)
    LinearLayout ordinaryPrivilegeDialog;
    @BindView(R.id.ordinary_text)
    TextView ordinaryText;
    @BindView(R.id.ordinary_bottom)
    TextView ordinaryBottom;
    @BindView(R.id.ordinary_bottom_text)
    TextView ordinaryBottomText;
    @BindView(R.id.ordinary_top)
    LinearLayout ordinaryTop;
    @BindView(R.id.xieyi_text)
    TextView xieyiText;
    @BindView(R.id.renew_text)
    TextView renewText;
    @BindView(R.id.renew_submit)
    LinearLayout renewSubmit;
    @BindView(R.id.xieyi_text2)
    TextView xieyiText2;
    @BindView(R.id.xieyi_text3)
    TextView xieyiText3;
    @BindView(R.id.privilege_mini)
    ImageView privilegeMini;
    @BindView(R.id.privilege_up_layout)
    RelativeLayout privilegeUpLayout;
    @BindView(R.id.privilege_dialog)
    LinearLayout privilegeDialog;
    @BindView(R.id.privilege_miniTv)
    TextView miniTv;
    @BindView(R.id.privilege_image2)
    ImageView privilegeImage2;
    @BindView(R.id.scrollView)
    ScrollInterceptScrollView scrollView;
    /**
     * Card section of the last member response, set in setViewData. requestCardUi reads its first
     * row, so it must be assigned before that method runs.
     */
    MemberBean.DataBean.MyCardInfoBean myCardInfoBean;
    /**
     * Holds the most recent plain response from the renewal, purchase-check or pause calls. Each
     * callback overwrites it before reading its status or error code.
     */
    BaseBean baseBean;
    @BindView(R.id.right_view)
    View rightView;

    /**
     * Starts as an empty bean and is replaced by the body of each successful requestData response.
     * setViewData reads it, and so does the privilege description in requestCardUi.
     */
    MemberBean memberBean = new MemberBean();
    /**
     * First row of the user's card list. Until a card is loaded it is an empty bean, so click
     * handlers and discount callbacks that read its id or type get that bean's default values.
     */
    MemberBean.DataBean.MyCardInfoBean.RowsBeanX userCardData = new MemberBean.DataBean.MyCardInfoBean.RowsBeanX();
    /**
     * Expiry text of the current card. It is non-null once any card with expiry text has been
     * shown, and from then on onResume and lazyLoad restart the marquee.
     */
    public SpannableString sb;
    /**
     * One Intent object is reused for most screen launches. Each launch sets its own target class
     * and the extras that screen needs on it before calling startActivity.
     */
    Intent intent = new Intent();
    /**
     * Id of the chosen renewal plan as a decimal string. It stays empty until requestCardData
     * preselects a plan or the user taps one, and requestConfirm does nothing while it is empty.
     */
    String renewCardId = "";
    /**
     * Set by requestCardUi from the card type: true only when the type equals "VIP".
     */
    boolean isVIP = false;
    /**
     * Host activity captured in onCreateView. It is the context for most dialogs, image loads and
     * launches made from async callbacks.
     */
    public Activity INSTANCE;
    private View view;
    private MemberBean bean;

    /**
     * The lint suppression is needed because the framework recreates fragments through the
     * no-argument constructor. A bean passed here is therefore gone after such a recreation.
     */
    @SuppressLint("ValidFragment")
    public IncreaseFragment(MemberBean bean) {
        this.bean = bean;
    }

    /**
     * Needed by the framework to re-create the fragment after process or state restoration.
     */
    public IncreaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. ButterKnife must bind before initList and
        // initView run, because both use the bound list and layout fields.
        view = View.inflate(getActivity(), R.layout.fragment_increase, null);
        ButterKnife.bind(this, view);
        // INSTANCE is captured before initView starts any request, because the response callbacks
        // pass it to dialogs and image loads.
        INSTANCE = getActivity();
        initList();
        initView();
        return view;
    }

    /**
     * Sets up three independent plan lists. cardInfoAdapter3 holds purchase plans in cardList,
     * cardInfoAdapter holds renewal plans in infoList, and cardInfoAdapter2 holds the VIP offer in
     * ordinaryList. Later methods fill these adapters asynchronously and never create new lists.
     */
    private void initList() {
        cardInfoAdapter3 = new CardInfoAdapter(getActivity());
        cardList.setAdapter(cardInfoAdapter3);
        RefreshUtil.setLinearLayout(cardList);

        infoList.setAdapter(cardInfoAdapter = new CardInfoAdapter(getActivity()));
        RefreshUtil.setLinearLayout(infoList);

        ordinaryList.setAdapter(cardInfoAdapter2 = new CardInfoAdapter(getActivity()));
        RefreshUtil.setLinearLayout(ordinaryList);
    }

    /**
     * Entry point for a full refresh, also called after a privilege upgrade that needs no payment.
     * A logged-in user gets member data, which can still fall back to the purchase pager when no
     * card exists. Anyone else goes straight to the purchase pager.
     */
    public void initView() {
        //判断是否登录
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestNotCardData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The post defers the scroll until after the pending layout pass. fullScroll alone can be
        // ignored while the content is still being measured, so smoothScrollTo(0, 0) follows it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        //判断是否登录
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestNotCardData(false);
        }

        // Restarts the expiry marquee. It stops scrolling now, and 2000 ms later the handler
        // resets the text and resumes scrolling. Without sb nothing is scheduled.
        if (null != sb) {
            userDate.setSuspend(false);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    protected void lazyLoad() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        //判断是否登录
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            requestData();
        } else {
            requestNotCardData(false);
        }

        if (null != sb) {
            userDate.setSuspend(false);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Created with the fragment, so it is bound to the thread that constructs it. It ignores the
     * message code and only resumes the marquee with the current sb. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            userDate.setSuspend(true);
            userDate.setText(sb);
            return false;
        }
    });

    /**
     * Decides between the two screen modes. A card info section with at least one row shows the
     * owned-card UI and loads renewal plans; anything else shows the purchase pager. Only the
     * first row is ever used as the user's card.
     */
    public void setViewData() {
        myCardInfoBean = memberBean.getData().getMy_card_info();
        if (myCardInfoBean != null && myCardInfoBean.getRows().size() > 0) {
            userCardData = myCardInfoBean.getRows().get(0);
            requestCardUi();
            requestCardData();
        } else {
            requestNotCardData(false);
        }
    }

    /**
     * Builds the purchase pager from newBuyCardBean. It runs both for logged-out users and for
     * logged-in users without a card, and must only be called after a successful card_card_list
     * response. The right-hand card menu is hidden because there is no card to act on.
     */
    public void initNoLogin() {
        rightLayout.setVisibility(View.GONE);
        notCard.setVisibility(View.VISIBLE);
        haveCard.setVisibility(View.GONE);
        // A fresh list with one page fragment per card type, created on every refresh. For
        // example, 3 rows give pages 0, 1 and 2.
        fragments = new ArrayList<>();
        for (int i = 0; i < newBuyCardBean.getData().getRows().size(); i++) {
            fragments.add(new NewCommonFragment(i));
        }

        // If the bound pager field is null, the pager is looked up in the inflated view under a
        // different id.
        if (yesCardViewpager == null) {
            yesCardViewpager = (ViewPager) view.findViewById(R.id.card_viewpager);
        }
        yesCardViewpager.setPageTransformer(false, new CustPagerTransformer(getActivity()));
        // The adapter reads newBuyCardBean on each call, so replacing that field also changes the
        // count and images the pager reports.
        yesCardViewpager.setAdapter(new FragmentStatePagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page maps to the fragment built for the same index.
                NewCommonFragment newCommonFragment = fragments.get(position);
                newCommonFragment.setImageData(newBuyCardBean.getData().getRows().get(position).getImage());
                return newCommonFragment;
            }

            @Override
            public int getCount() {
                return newBuyCardBean.getData().getRows().size();
            }
        });
        // Selecting a page reloads the plan list for that card type. It also stores the index,
        // which is restored on the next refresh and chooses the analytics event on purchase.
        yesCardViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                updateCard(newBuyCardBean.getData().getRows().get(position));
                pagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps the last selected card type across refreshes when it still exists. With
        // pagePosition 2 and 3 rows, page 2 is kept. If the list shrank to 2 rows, 2 > 1 resets it
        // to page 0. updateCard is called directly because setting the pager's starting page need
        // not fire onPageSelected.
        if (newBuyCardBean.getData().getRows() != null) {
            if (pagePosition <= newBuyCardBean.getData().getRows().size() - 1) {
                yesCardViewpager.setCurrentItem(pagePosition);
                updateCard(newBuyCardBean.getData().getRows().get(pagePosition));
            } else {
                pagePosition = 0;
                yesCardViewpager.setCurrentItem(0);
                updateCard(newBuyCardBean.getData().getRows().get(pagePosition));
            }
        }
        Eutil.dismiss_base(dialog);
        // Delayed 200 ms so the scroll to top happens after the pager and plan list filled above
        // have had a chance to lay out.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * Shows the owned-card section for userCardData. It styles the header for VIP or ordinary
     * cards, sets the privilege-upgrade offer, avatar, gold badge and expiry marquee, and copies
     * is_paused for the card menu. For a non-VIP card it also starts requestNotCardData(true) to
     * load the VIP offer below.
     */
    public void requestCardUi() {
        rightLayout.setVisibility(View.VISIBLE);
        notCard.setVisibility(View.GONE);
        haveCard.setVisibility(View.VISIBLE);

        userCardData = myCardInfoBean.getRows().get(0);
        is_paused = userCardData.getIs_paused();
        // If the bound field is null, the label is looked up again in the inflated view.
        if (userVip == null) {
            userVip = (TextView) view.findViewById(R.id.user_vip);
        }
        // Only the exact type string "VIP" counts as VIP. Any other value, including null, takes
        // the ordinary branch, which shows the upgrade button and the VIP offer.
        if ("VIP".equals(userCardData.getType())) {
            isVIP = true;
            userVip.setText("VIP会员");
            upgradeButton.setVisibility(View.GONE);
            xieyiText2.setVisibility(View.VISIBLE);
            ordinaryLayout.setVisibility(View.GONE);
            headLayout.setBackgroundResource(R.mipmap.membership_bg_new2);
            userName.setTextColor(getActivity().getResources().getColor(R.color.white));
            userVip.setTextColor(getActivity().getResources().getColor(R.color.white));
            userDate.setTextColor(getActivity().getResources().getColor(R.color.font49));
        } else {
            upgradeButton.setVisibility(View.VISIBLE);
            isVIP = false;
            userVip.setText("会员");
            xieyiText2.setVisibility(View.GONE);
            ordinaryLayout.setVisibility(View.VISIBLE);
            requestNotCardData(true);
            headLayout.setBackgroundResource(R.mipmap.membership_bg_new);
            userName.setTextColor(getActivity().getResources().getColor(R.color.font19));
            userVip.setTextColor(getActivity().getResources().getColor(R.color.font19));
            userDate.setTextColor(getActivity().getResources().getColor(R.color.font49));
        }
        // The detail privilege image loads only when its URL is present.
        if (null != userCardData && null != userCardData.getShow_detail_privilege_url()) {
            ExclusiveUtils.loadMemberImageView(INSTANCE, privilegeImage2, userCardData.getShow_detail_privilege_url(), 0);
            // show_ordinary_url stays "" without a show privilege URL, and the privilege_image2
            // click then shows nothing.
            if (null != userCardData.getShow_privilege_url()) {
                show_ordinary_url = userCardData.getShow_privilege_url().getImage();
            }
        }

        // An is_privileged value of 1 hides the upgrade offer and shows the current-privilege
        // image instead. Any other value shows the offer, filled only when the card carries
        // privileged price data. The description image and title then depend on the card type.
        if (userCardData.getIs_privileged() == 1) {
            privilegeLayout.setVisibility(View.GONE);
            privilegeUpLayout.setVisibility(View.GONE);
            privilegeTitle.setVisibility(View.GONE);
            privilegeImage2.setVisibility(View.VISIBLE);
        } else {
            privilegeLayout.setVisibility(View.VISIBLE);
            privilegeUpLayout.setVisibility(View.VISIBLE);
            privilegeTitle.setVisibility(View.VISIBLE);
            if (userCardData.getPrivileged() != null) {
                if ("VIP".equals(userCardData.getType())) {
                    ExclusiveUtils.loadMemberImageView(INSTANCE, privilegeDesc, memberBean.getData().getVip_privilege_desc(), 0);
                    privilegeTitle.setText("加强版VIP会员特惠续费");
                } else {
                    ExclusiveUtils.loadMemberImageView(INSTANCE, privilegeDesc, memberBean.getData().getNormal_privilege_desc(), 0);
                    privilegeTitle.setText("加强版会员特惠续费");
                }
                // Formats the offer price through AndroidUtil.getIntPrice_not and prefixes the
                // yuan sign.
                privilegePrice.setText("¥" + AndroidUtil.getIntPrice_not(userCardData.getPrivileged().getPrice()));
                privilegeNote.setText(userCardData.getPrivileged().getNote());
            }
        }
        // The avatar is loaded with the application context, so the request is tied to the app's
        // lifecycle rather than the fragment's. The suffix is appended to the URL as given and the
        // image is cropped to a circle.
        Glide.with(MyApplication.getApp())
                .load(userCardData.getHead_portrait() + "?imageslim")
                .fitCenter()
                .transform(new GlideCircleTransform(MyApplication.getApp()))
                .into(userImage);
        userName.setText(userCardData.getNickname());
        // The gold badge shows only when is_gold is exactly 1.
        if (1 == userCardData.getIs_gold()) {
            isVipImage.setVisibility(View.VISIBLE);
        } else {
            isVipImage.setVisibility(View.GONE);
        }
        // A new marquee text is stored only for non-empty expiry text. When the text is missing,
        // the view is hidden but sb keeps any earlier value, so onResume can still restart the
        // hidden marquee.
        if (null != userCardData.getExpiry_string_new() && userCardData.getExpiry_string_new().length() > 0) {
            sb = new SpannableString(userCardData.getExpiry_string_new());
            userDate.setSuspend(false);
            userDate.setText(sb);
            userDate.setVisibility(View.VISIBLE);
        } else {
            userDate.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the renewal plans of an owned card.
     */
    private CardInfoAdapter cardInfoAdapter;
    /**
     * Adapter for the VIP offer shown to non-VIP card holders.
     */
    private CardInfoAdapter cardInfoAdapter2;
    /**
     * Adapter for the plans of the card type selected in the purchase pager.
     */
    private CardInfoAdapter cardInfoAdapter3;
    /**
     * Renewal rows wrapped by requestCardData. The renewal click listener reads rows from this
     * field by position.
     */
    CardInfoBean cardInfoBean;
    private boolean isShowAdapter;
    /**
     * Id of the chosen purchase plan as a string. CardIsBuy sends nothing while it is empty, and
     * renewalPackage forwards it as the card_id extra.
     */
    private String cardId = "";
    private RenewCardBean renewBean = new RenewCardBean();

    /**
     * Page fragments indexed like newBuyCardBean's rows. initNoLogin rebuilds this list on every
     * refresh.
     */
    private List<NewCommonFragment> fragments = new ArrayList<>();

    /**
     * Last card_confirm response. intentActivity reads its error code, so it must be set before
     * that call.
     */
    private CardConfirmBran cardConfirm;

    /**
     * Index of the selected card type in the purchase pager. It survives refreshes and is reset to
     * 0 when the list becomes shorter.
     */
    private int pagePosition = 0;

    /**
     * Starts at -1 until a card is shown. A value of 1 makes the menu's first action call
     * activationCard, and any other value calls CheckPause.
     */
    private int is_paused = -1;

    /**
     * Shows the plans of one card type. A logged-in user gets coupon prices fetched first and the
     * list filled when they arrive, while a logged-out user gets the rows at once. The click
     * listener and preselection below act on the adapter right away, before any async data
     * arrives.
     */
    public void updateCard(CardInfoBean card_list) {
        if (MyApplication.token.length() > 0 && MyApplication.isLogin) {
            getBuyDiscountPrice(card_list, cardInfoAdapter3);
        } else {
            if (cardInfoAdapter3 == null) {
                cardInfoAdapter3 = new CardInfoAdapter(getActivity());
                cardList.setAdapter(cardInfoAdapter3);
            }
            cardInfoAdapter3.setData(card_list);
            cardInfoAdapter3.setListHight(cardList);
        }
        // A plan tap stores its id for purchase, marks it checked and puts its name on the buy
        // button.
        cardInfoAdapter3.setItemClickListener(new CardInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                cardId = card_list.getRows().get(position).getId() + "";
                cardInfoAdapter3.setCheckId(position);
                buttonText.setText(card_list.getRows().get(position).getName());
            }
        });
        // Preselects rows flagged is_selected == 1. The loop does not stop at the first match, so
        // with rows 0 and 2 flagged, row 2 ends up selected and supplies cardId.
        if (null != card_list && null != card_list.getRows()) {
            for (int j = 0; j < card_list.getRows().size(); j++) {
                if (card_list.getRows().get(j).getIs_selected() == 1) {
                    cardId = card_list.getRows().get(j).getId() + "";
                    cardInfoAdapter3.setCheckId(j);
                    buttonText.setText(card_list.getRows().get(j).getName());
                }
            }
        }

        privilegeImage.setVisibility(View.VISIBLE);
        ExclusiveUtils.loadMemberImageView(INSTANCE, privilegeImage, card_list.getAll_privilege(), 0);
        // Overwritten only when this card type carries a privilege image. A type without one
        // leaves the previous type's URL for the privilege dialog.
        if (null != card_list.getShow_privilege_url() && null != card_list.getShow_privilege_url().getImage()) {
            show_privilege_url = card_list.getShow_privilege_url().getImage();
        }
        haveCard.setFocusable(false);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    //显示不是Vip的
    public void showVipList(CardInfoBean advance_bean) {
        // Shows the VIP offer to an ordinary card holder, using the first VIP card type found by
        // requestNotCardData. The cover loads at high priority with a placeholder, and the offer
        // list shows animated items and check marks.
        Glide.with(MyApplication.getApp())
                .load(advance_bean.getImage())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.car_qccupied)
                .crossFade()
                .into(ordinaryImage);
        ExclusiveUtils.loadMemberImageView(INSTANCE, ordinaryPrivilege, advance_bean.getAll_privilege(), 0);

        // The privilege thumbnail stays visible only when the offer has a privilege image.
        if (advance_bean != null && advance_bean.getAll_privilege() != null) {
            ExclusiveUtils.loadMemberImageView(INSTANCE, ordinaryPrivilege, advance_bean.getAll_privilege(), 0);
            ordinaryPrivilege.setVisibility(View.VISIBLE);
        } else {
            ordinaryPrivilege.setVisibility(View.GONE);
        }
        // The dialog opened from the ordinary-privilege views reads this URL.
        if (advance_bean != null && advance_bean.getShow_privilege_url() != null) {
            show_ordinary_privilege_url = advance_bean.getShow_privilege_url().getImage();
        }
        if (cardInfoAdapter2 == null) {
            cardInfoAdapter2 = new CardInfoAdapter(getActivity());
        }
        cardInfoAdapter2.setData(advance_bean);
        cardInfoAdapter2.setListHight(ordinaryList);
        cardInfoAdapter2.setShowGif(true);
        cardInfoAdapter2.setCheckVisibility(true);
    }

    /**
     * Card menu popup. A new instance is created on every menu tap.
     */
    MemberCardWindow popupWindow;

    /**
     * Image URLs for the privilege dialogs, all empty until data loads. Only the privilege_image2
     * click checks for an empty URL before showing its dialog.
     */
    String show_privilege_url = "", show_ordinary_url = "", show_ordinary_privilege_url = "";

    @OnClick({R.id.right_image, R.id.xieyi_text, R.id.xieyi_text2, R.id.xieyi_text3, R.id.privilege_dialog,
            R.id.privilege_image, R.id.buy_submit, R.id.upgrade_button, R.id.privilege_layout, R.id.privilege_image2,
            R.id.privilege_button, R.id.renew_submit, R.id.ordinary_bottom, R.id.ordinary_privilege_dialog,
            R.id.ordinary_privilege, R.id.ordinary_top})
    public void onClick(View view) {
        // Dispatches all bound clicks by view id.
        switch (view.getId()) {
            case R.id.right_image:
                // Opens the card menu for userCardData. The menu's first action activates a card
                // whose is_paused is 1 and otherwise checks whether pausing is allowed. The second
                // action opens usage details for the card id.
                popupWindow = new MemberCardWindow(getActivity());
                popupWindow.setType(is_paused);
                popupWindow.showPopupWindow(rightView);
                popupWindow.setLayoutonClick(new MemberCardWindow.LayoutonClick() {
                    @Override
                    public void setLayoutonClick(int type) {
                        if (type == 1) {
                            if (is_paused == 1) {
                                activationCard(userCardData.getId());
                            } else {
                                CheckPause(userCardData.getId());
                            }
                        } else if (type == 2) {
                            intent.setClass(getActivity(), UseDetailsActivity.class);
                            intent.putExtra("card_id", userCardData.getId() + "");
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.xieyi_text:
            case R.id.xieyi_text2:
            case R.id.xieyi_text3:
                // All three agreement links open the same page URL supplied by MyApplication.
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", MyApplication.getGoddessCardAgreement());
                startActivity(intent);
                break;
            case R.id.privilege_dialog:
            case R.id.privilege_image:
                // Shows the full privilege image of the selected card type, with an empty title
                // and message and a button that does nothing.
                new AlertDialog(INSTANCE).builder_member(show_privilege_url)
                        .setTitle("").setMsg("").setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.buy_submit:
                // Proceeds only when AccountUtil.showLoginView returns false. Page 0 logs the
                // plain purchase event and every other page logs the VIP one; the purchase check
                // then follows.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    if (pagePosition == 0) {
                        Eutil.onEvent(MyApplication.getApp(), "412_member_buy");
                    } else {
                        Eutil.onEvent(MyApplication.getApp(), "412_VIP_member_buy");
                    }
                    CardIsBuy();
                }

                break;
            case R.id.upgrade_button:
                // Requests a card upgrade for the current card id.
                cardUpgrade(userCardData.getId());
                Eutil.onEvent(MyApplication.getApp(), "412_VIP_upgrade");
                break;
            case R.id.privilege_layout:
                // Toggles the current-privilege image, and its label and arrow icon follow the new
                // state.
                if (privilegeImage2.getVisibility() == View.VISIBLE) {
                    privilegeImage2.setVisibility(View.GONE);
                    miniTv.setText("当前权益展开");
                    privilegeMini.setImageResource(R.mipmap.new_menberf_old_1);
                } else {
                    privilegeImage2.setVisibility(View.VISIBLE);
                    privilegeMini.setImageResource(R.mipmap.new_menberf_old_2);
                    miniTv.setText("当前权益折叠");
                }
                break;
            case R.id.privilege_image2:
                // The dialog opens only when requestCardUi found a show-privilege image.
                if (show_ordinary_url.length() > 0) {
                    new AlertDialog(INSTANCE)
                            .builder_member(show_ordinary_url)
                            .setTitle("").setMsg("").setPositiveButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
            case R.id.privilege_button:
                // Logs an event chosen by card type. The confirmation, whose positive button
                // creates the privilege order, appears only when the card carries privileged data.
                if (userCardData != null && "VIP".equals(userCardData.getType())) {
                    Eutil.onEvent(MyApplication.getApp(), "412_VIP_memberupdate");
                } else {
                    Eutil.onEvent(MyApplication.getApp(), "412_member_update");
                }
                if (null != userCardData && null != userCardData.getPrivileged()) {
                    new AlertDialog(getActivity()).builder()
                            .setHasTitleMsg("升级后，您当前会员卡所剩的会员天数立享加强版会员权益")
                            .setCancelable(false)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    privileged_created();
                                }
                            }).show();
                }
                break;
            case R.id.renew_submit:
                // Logs an event chosen by card type, then submits the chosen renewal plan.
                if (userCardData != null && "VIP".equals(userCardData.getType())) {
                    Eutil.onEvent(MyApplication.getApp(), "412_VIP_member_renew");
                } else {
                    Eutil.onEvent(MyApplication.getApp(), "412_member_renew");
                }
                requestConfirm();
                break;
            case R.id.ordinary_bottom:
                // Scrolls to the bottom of the page inside a post, so the jump happens after
                // pending layout.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.ordinary_privilege_dialog:
            case R.id.ordinary_privilege:
                // Shows the VIP offer's privilege image taken in showVipList.
                new AlertDialog(INSTANCE).builder_member(show_ordinary_privilege_url)
                        .setTitle("").setMsg("").setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;

            case R.id.ordinary_top:
                // Scrolls back to the top inside a post, so the jump happens after pending layout.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Loads the renewal plans for the owned card, with an empty id and 0. It wraps the card rows,
     * starts the coupon-price request that fills the list, and installs selection right away. The
     * server's is_selected flag picks the default plan, and if several rows are flagged the last
     * one wins.
     */
    public void requestCardData() {
        HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, "", 0L)
                .enqueue(new Callback<RenewCardBean>() {
                    @Override
                    public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                        if (response.isSuccessful()) {
                            renewBean = response.body();
                            if ("ok".equals(renewBean.getStatus())) {
                                cardInfoBean = new CardInfoBean();
                                cardInfoBean.setRows(renewBean.getData().getCard());
                                getRenewalDiscountPrice(cardInfoBean, cardInfoAdapter);
                                // The adapter is switched to renewal mode before the coupon
                                // callback delivers the data.
                                cardInfoAdapter.setRenew(true);
                                cardInfoAdapter.setItemClickListener(new CardInfoAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // A tap stores the plan id used by requestConfirm and
                                        // shows the plan's month name on the renew button.
                                        renewCardId = cardInfoBean.getRows().get(position).getId() + "";
                                        cardInfoAdapter.setCheckId(position);
                                        renewText.setText(cardInfoBean.getRows().get(position).getMonth_name());
                                    }
                                });
                                for (int j = 0; j < cardInfoBean.getRows().size(); j++) {
                                    if (cardInfoBean.getRows().get(j).getIs_selected() == 1) {
                                        cardInfoAdapter.setCheckId(j);
                                        renewCardId = cardInfoBean.getRows().get(j).getId() + "";
                                        renewText.setText(cardInfoBean.getRows().get(j).getMonth_name());
                                    }
                                }

                            } else {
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

    //续费接口
    public void requestConfirm() {
        // Nothing is sent until a renewal plan is chosen.
        if (renewCardId.length() == 0) {
            return;
        }
        // The dialog is shown before the token check.
        dialog.show();
        if (MyApplication.token != null && MyApplication.token.length() > 0) {
            // This requires renewCardId to hold a number. It is filled from the renewal list in
            // requestCardData, and nothing is sent while it is still empty.
            HttpServiceClient.getInstance().renewal_package(MyApplication.token, "", "", Integer.parseInt(renewCardId), 0)
                    .enqueue(new Callback<ConfirmCardRenewBean>() {
                        @Override
                        public void onResponse(Call<ConfirmCardRenewBean> call, Response<ConfirmCardRenewBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                baseBean = response.body();
                                if ("ok".equals(response.body().getStatus())) {
                                    // The confirm screen receives the plan id as an int extra on
                                    // the shared intent.
                                    intent.putExtra("onclick_id", Integer.parseInt(renewCardId));
                                    intent.setClass(INSTANCE, ConfirmCardRenewActivity.class);
                                    startActivity(intent);
                                } else if ("13005".equals(baseBean.getError().getCode())) {
                                    new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError().getMessage())
                                            .setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                            // A failure shows a message only when its text contains "timeout"; any
                            // other failure leaves just the dismissed dialog.
                            if (t != null && t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    });
        }
    }

    //判断是否购买过
    public void CardIsBuy() {
        // Purchase step one: checks the chosen plan with the server. On "ok" it goes on to
        // requestDataCardConfirm. Error code 13003 shows a dialog that reloads member data on
        // close. Nothing happens while no plan is chosen.
        if (cardId != null && cardId.length() > 0) {
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().card_check(cardId).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        baseBean = response.body();
                        if ("ok".equals(baseBean.getStatus())) {
                            requestDataCardConfirm();
                        } else if ("13003".equals(baseBean.getError().getCode())) {
                            new AlertDialog(INSTANCE).builder().setHasTitleMsg(baseBean.getError().getMessage())
                                    .setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
                    Eutil.dismiss_base(dialog);
                }
            });
        }
    }

    //检查暂停
    public void CheckPause(int id) {
        // Asks the server whether the card can be paused before asking the user. On "ok" the user
        // confirms and pauseaCrd pauses userCardData's card. Any other status shows the server
        // message.
        Eutil.show_base(dialog);
        if (MyApplication.token != null && MyApplication.token.length() > 0) {
            HttpServiceClient.getInstance().check_pause(MyApplication.token, id + "").enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        baseBean = response.body();
                        if ("ok".equals(baseBean.getStatus())) {
                            new AlertDialog(getActivity()).builder()
                                    .setHasTitleMsg("确认要暂停么？")
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            pauseaCrd(userCardData.getId());
                                        }
                                    }).show();
                        } else {
                            // Marks the error with instance type 1 before its message is shown.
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

    //暂停
    public void pauseaCrd(int id) {
        // Pauses a card with a JSON body of the access token and id. Error codes 17008, 11016 and
        // 11020 show acknowledge-only dialogs, and any other error shows a toast.
        Eutil.show_base(dialog);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", MyApplication.token);
        params.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        HttpServiceClient.getInstance().pause_card(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showAnimToast("暂停成功");
                    } else if ("17008".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder()
                                .setHasTitleMsg(baseBean.getError().getMessage())
                                .setCancelable(false)
                                .setNegativeButton("知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else if ("11016".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder()
                                .setHasTitleMsg(baseBean.getError().getMessage())
                                .setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else if ("11020".equals(baseBean.getError().getCode())) {
                        new AlertDialog(getActivity()).builder()
                                .setHasTitleMsg(baseBean.getError().getMessage())
                                .setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else {
                        baseBean.getError().setInstanceType(1);
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                    // Runs after every parsed response, success or error, so the header and menu
                    // state reflect the server's view of the card.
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
     * Purchase step two: confirms the plan with the token, cardId, three empty strings and 1. On
     * "ok" it opens the order confirmation with type "card" and the plan id. Any other status goes
     * to intentActivity, which decides from the error code.
     */
    public void requestDataCardConfirm() {
        Eutil.show_base(dialog);
        if (MyApplication.token != null && MyApplication.token.length() > 0) {
            HttpServiceClient.getInstance().card_confirm(MyApplication.token, cardId, "", "", "", 1)
                    .enqueue(new Callback<CardConfirmBran>() {
                        @Override
                        public void onResponse(Call<CardConfirmBran> call, Response<CardConfirmBran> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                cardConfirm = response.body();
                                if ("ok".equals(cardConfirm.getStatus())) {
                                    intent.setClass(INSTANCE, ConfirmCardOrderActivity.class);
                                    intent.putExtra("type", "card");
                                    intent.putExtra("card_id", cardId + "");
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
    }

    /**
     * Maps the card_confirm error code to a follow-up. Codes 15067, 15074, 15035 and 15036 offer
     * the my-cards screen with activity_type 1. Codes 15080, 15033 and 15037 offer renewal of
     * cardId, and 15034 offers an upgrade of the current card. 15073 only has a close button, and
     * any other code shows a toast with the server message.
     */
    public void intentActivity() {
        if ("15067".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("我的会员", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(INSTANCE, MyCardActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivity(intent);
                }
            }).show();
        } else if ("15080".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("续费", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renewalPackage(cardId, "", "");
                }
            }).show();
        } else if ("15033".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("续费", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renewalPackage(cardId, "", "");
                }
            }).show();
        } else if ("15035".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("激活", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(INSTANCE, MyCardActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivity(intent);
                }
            }).show();
        } else if ("15034".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardUpgrade(userCardData.getId());
                }
            }).show();
        } else if ("15036".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("激活并升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(INSTANCE, MyCardActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivity(intent);
                }
            }).show();
        } else if ("15037".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("续费", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renewalPackage(cardId, "", "");
                }
            }).show();
        } else if ("15074".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("我的会员", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(INSTANCE, MyCardActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivity(intent);
                }
            }).show();
        } else if ("15073".equals(cardConfirm.getError().getCode())) {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(cardConfirm.getError().getMessage())
                    .setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            ToastUtil.showMessage(cardConfirm.getError().getMessage());
        }
    }

    /**
     * Requests an upgrade of the given user card with a JSON body of token and user_card_id. On
     * "ok" it opens the upgrade order screen with the card id and type "6", and error code 15058
     * shows a close-only dialog. Nothing is sent without a token.
     */
    public void cardUpgrade(int id) {
        if (MyApplication.token != null && MyApplication.token.length() > 0) {
            Eutil.show_base(dialog);
            Map<String, Object> params = new HashMap<>();
            params.put("access_token", MyApplication.token);
            params.put("user_card_id", id);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(params));
            HttpServiceClient.getInstance().cardUpgraded(requestBody).enqueue(new Callback<CardUpgradedBean>() {
                @Override
                public void onResponse(Call<CardUpgradedBean> call, Response<CardUpgradedBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        cardUpgradedBean = response.body();
                        if ("ok".equals(cardUpgradedBean.getStatus())) {
                            // A local Intent is used here, so this launch carries none of the
                            // extras stored on the shared intent field.
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), ConfirmCardUpgradeOrderActivity.class);
                            intent.putExtra("card_id", id + "");
                            intent.putExtra("type", "6");
                            startActivity(intent);
                        } else if ("15058".equals(cardUpgradedBean.getError().getCode())) {
                            new AlertDialog(getActivity()).builder()
                                    .setHasTitleMsg(cardUpgradedBean.getError().getMessage())
                                    .setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
    }

    /**
     * Requests the renewal package for the plan id passed as the first argument. On "ok" it opens
     * the renew screen with the purchase plan id, and otherwise RenewalPackageError decides what
     * to show.
     */
    public void renewalPackage(String id, String coupon_id, String card_id) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, id, 0L)
                .enqueue(new Callback<RenewCardBean>() {
                    @Override
                    public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            renewCardBean = response.body();
                            if ("ok".equals(renewCardBean.getStatus())) {
                                intent.setClass(INSTANCE, RenewCardActivity.class);
                                intent.putExtra("card_id", cardId + "");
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
                        Log.i("devlog", t.toString());
                    }
                });
    }

    //续费报错跳转用
    public void RenewalPackageError() {
        // Needs renewCardBean set by renewalPackage. Error codes 17000 and 15050 offer a call to
        // the service number from the app config, and any other code shows a close-only dialog
        // with the server message.
        if ("17000".equals(renewCardBean.getError().getCode())
                || "15050".equals(renewCardBean.getError().getCode())) {
            ConfigsBean.DataEntity.ConfigEntity bean = MyApplication.getConfigEntity();
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(renewCardBean.getError().getMessage())
                    .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //仅在已有电话权限时拨打客服电话
                    if (ActivityCompat.checkSelfPermission(INSTANCE, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // ACTION_CALL places the call directly, which Android allows only with the
                        // CALL_PHONE permission. The number comes from the config captured when
                        // the dialog was built.
                        INSTANCE.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                bean.getConfigs().getService_tel())));
                    }
                }
            }).show();
        } else {
            new AlertDialog(INSTANCE).builder().setHasTitleMsg(renewCardBean.getError().getMessage())
                    .setCancelable(false).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    /**
     * Response fields kept by the renewal, activation, upgrade and privilege-order callbacks, each
     * overwritten by its own call.
     */
    private RenewCardBean renewCardBean;

    private ActivateCardBean activateCardBean;

    private CardUpgradedBean cardUpgradedBean;

    PrivilegedCreatedBean privilegedCreatedBean;

    //激活
    public void activationCard(int id) {
        // Activates a card with a JSON body of token and id. On "ok" it reloads the member data.
        // Error codes 11039, 17023, 11016, 11020 and 11023 get dedicated dialogs. Nothing is sent
        // without a token, but the analytics event is logged first in every case.
        Eutil.onEvent(getActivity(), "BTN_MY_MEMBERSHIP_CARD_OPEN_CARD");
        if (MyApplication.token != null && MyApplication.token.length() > 0) {
            Eutil.show_base(dialog);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("access_token", MyApplication.token);
            params.put("id", id);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(params));
            HttpServiceClient.getInstance().activation(requestBody).enqueue(new Callback<ActivateCardBean>() {
                @Override
                public void onResponse(Call<ActivateCardBean> call, Response<ActivateCardBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        activateCardBean = response.body();
                        if (activateCardBean != null) {
                            if ("ok".equals(activateCardBean.getStatus())) {
                                requestData();
                            } else if ("11039".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(true).setNegativeButton("立即去挑选美衣",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Finishes every activity and switches the main
                                                // screen to tab 3.
                                                AppManager.getAppManager().finishAllActivity();
                                                Eutil.setMainTab(3);
                                            }
                                        }).show();
                            } else if ("17023".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setTitle("开卡失败")
                                        .setHasTitleMsg("同一时间只能有一张体验会员\n您当前有一张未过期的会员")
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else if ("11016".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setTitle("开卡失败")
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else if ("11020".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setTitle("开卡失败")
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else if ("11023".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setTitle("开卡失败")
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else if (is_paused == 1 && "11024".equals(activateCardBean.getError().getCode())) {
                                new AlertDialog(getActivity()).builder()
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("知道了", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else if (is_paused == 0) {
                                new AlertDialog(getActivity()).builder()
                                        .setHasTitleMsg(activateCardBean.getError().getMessage())
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestData();
                                            }
                                        }).show();
                            } else {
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
     * Fetches member and card data with the token and label location code. On "ok" it hands off to
     * setViewData, and otherwise shows the server message or a connection message. The reply
     * arrives later, so callers cannot rely on the views being updated on return.
     */
    public void requestData() {
        HttpServiceClient.getInstance().user_user_member_card(MyApplication.token, MyApplication.label_location_code)
                .enqueue(new Callback<MemberBean>() {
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
                        // Only timeouts produce a message, and any other failure is silent.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * Purchasable card types from the last card_card_list reply. The pager adapter and page
     * listener read it live.
     */
    NewBuyCardBean newBuyCardBean;

    /**
     * Loads the purchasable card types. With is_Vip true it passes only the first type flagged
     * is_vip == 1 to showVipList; with no such type nothing is shown. With is_Vip false it builds
     * the purchase pager.
     */
    public void requestNotCardData(final boolean is_Vip) {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance()
                .card_card_list(MyApplication.token).enqueue(new Callback<NewBuyCardBean>() {
            @Override
            public void onResponse(Call<NewBuyCardBean> call, Response<NewBuyCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    newBuyCardBean = response.body();
                    if ("ok".equals(newBuyCardBean.getStatus())) {
                        if (is_Vip) {
                            for (int i = 0; i < newBuyCardBean.getData().getRows().size(); i++) {
                                if (newBuyCardBean.getData().getRows().get(i).getIs_vip() == 1) {
                                    showVipList(newBuyCardBean.getData().getRows().get(i));
                                    return;
                                }
                            }
                        } else {
                            // Exceptions thrown while building the pager are caught here and
                            // discarded, leaving the views as they were.
                            try {
                                initNoLogin();
                            } catch (Exception e) {

                            }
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
                Log.i("devlog", t.toString());
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * 获取会员卡续费可使用的优惠券
     */
    public void getRenewalDiscountPrice(final CardInfoBean rowsBeanX, final CardInfoAdapter cardInfoAdapter) {
        StringBuffer ids_str = new StringBuffer();
        for (int j = 0; j < rowsBeanX.getRows().size(); j++) {
            if (j != 0) {
                ids_str.append(",");
            }
            ids_str.append(rowsBeanX.getRows().get(j).getId());
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("ids", ids_str.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().renewal_coupon_price(body).enqueue(new Callback<DiscountPriceBean>() {
            @Override
            public void onResponse(Call<DiscountPriceBean> call, Response<DiscountPriceBean> response) {
                if (response.isSuccessful()) {
                    DiscountPriceBean discountPriceBean = response.body();
                    if ("ok".equals(discountPriceBean.getStatus())) {
                        if (null != discountPriceBean && null != discountPriceBean.getData() &&
                                discountPriceBean.getData().size() > 0) {
                            // Copies a price only from entries whose is_user_coupon is 1 and whose
                            // id matches the row. For example, row 7 with entry {id 7,
                            // is_user_coupon 1, total T} gets coupon price T. Rows without a
                            // flagged entry keep their earlier values.
                            for (int i = 0; i < rowsBeanX.getRows().size(); i++) {
                                for (int y = 0; y < discountPriceBean.getData().size(); y++) {
                                    if (discountPriceBean.getData().get(y).getIs_user_coupon() == 1 &&
                                            rowsBeanX.getRows().get(i).getId() ==
                                                    discountPriceBean.getData().get(y).getId()) {
                                        rowsBeanX.getRows().get(i).setCoupon_price(discountPriceBean.getData().get(y).getTotal());
                                        rowsBeanX.getRows().get(i).setIs_user_coupon(discountPriceBean.getData().get(y).getIs_user_coupon());
                                    }
                                }
                            }
                        }
                        // The card type is passed only on the "ok" path, read from userCardData.
                        cardInfoAdapter.setType(userCardData.getType());
                        cardInfoAdapter.setData(rowsBeanX);

                    } else {
                        ToastUtil.showMessage(discountPriceBean.getError().getMessage());
                        cardInfoAdapter.setData(rowsBeanX);
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                    cardInfoAdapter.setData(rowsBeanX);
                }
            }

            @Override
            public void onFailure(Call<DiscountPriceBean> call, Throwable t) {
                cardInfoAdapter.setData(rowsBeanX);
            }
        });
    }

    /**
     * 购买-获取会员卡可使用的优惠券
     */
    public void getBuyDiscountPrice(final CardInfoBean rowsBeanX, final CardInfoAdapter cardInfoAdapter) {
        StringBuffer ids_str = new StringBuffer();
        for (int j = 0; j < rowsBeanX.getRows().size(); j++) {
            if (j != 0) {
                ids_str.append(",");
            }
            ids_str.append(rowsBeanX.getRows().get(j).getId());
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("ids", ids_str.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().coupon_price(body).enqueue(new Callback<DiscountPriceBean>() {
            @Override
            public void onResponse(Call<DiscountPriceBean> call, Response<DiscountPriceBean> response) {
                if (response.isSuccessful()) {
                    DiscountPriceBean discountPriceBean = response.body();
                    if ("ok".equals(discountPriceBean.getStatus())) {
                        if (null != discountPriceBean && null != discountPriceBean.getData() &&
                                discountPriceBean.getData().size() > 0) {
                            for (int i = 0; i < rowsBeanX.getRows().size(); i++) {
                                for (int y = 0; y < discountPriceBean.getData().size(); y++) {
                                    if (discountPriceBean.getData().get(y).getIs_user_coupon() == 1 &&
                                            rowsBeanX.getRows().get(i).getId() ==
                                                    discountPriceBean.getData().get(y).getId()) {
                                        rowsBeanX.getRows().get(i).setCoupon_price(discountPriceBean.getData().get(y).getTotal());
                                        rowsBeanX.getRows().get(i).setIs_user_coupon(discountPriceBean.getData().get(y).getIs_user_coupon());
                                    }
                                }
                            }
                        }
                        cardInfoAdapter.setType(userCardData.getType());
                        cardInfoAdapter.setData(rowsBeanX);
                        cardInfoAdapter.setListHight(cardList);

                    } else {
                        ToastUtil.showMessage(discountPriceBean.getError().getMessage());
                        cardInfoAdapter.setData(rowsBeanX);
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                    cardInfoAdapter.setData(rowsBeanX);
                }
            }

            @Override
            public void onFailure(Call<DiscountPriceBean> call, Throwable t) {
                cardInfoAdapter.setData(rowsBeanX);
            }
        });
    }

    /**
     * Creates the privilege-upgrade order from the access token alone. When is_pay is 1 it reports
     * success and reloads the screen through initView. Otherwise it opens the payment screen with
     * the order's amount, id, cover, theme, number and order_type 5.
     */
    private void privileged_created() {
        Eutil.show_base(dialog);
        Map<String, Object> datas = new HashMap<>();
        datas.put("access_token", MyApplication.token);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(datas));
        HttpServiceClient.getInstance().privileged_created(requestBody).enqueue(new Callback<PrivilegedCreatedBean>() {
            @Override
            public void onResponse(Call<PrivilegedCreatedBean> call, Response<PrivilegedCreatedBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    privilegedCreatedBean = response.body();
                    if (privilegedCreatedBean.getData().getIs_pay() == 1) {
                        ToastUtil.showAnimSuccessToast(INSTANCE, "升级成功");
                        initView();
                    } else {
                        //跳转到订单支付页
                        intent.setClass(INSTANCE, PayCardActivity.class);
                        intent.putExtra("pay_amount", privilegedCreatedBean.getData().getTotal_sale() + "");//金额
                        intent.putExtra("order_id", privilegedCreatedBean.getData().getOrder_id() + "");//订单ID
                        intent.putExtra("cover_img", privilegedCreatedBean.getData().getCover_img() + "");//图片
                        intent.putExtra("order_theme", privilegedCreatedBean.getData().getOrder_theme() + "");//商品名称
                        intent.putExtra("order_no", privilegedCreatedBean.getData().getOrder_no() + "");//订单编号
                        intent.putExtra("order_type", 5);
                        startActivity(intent);//跳转到支付界面
                    }
                } else if (response.isSuccessful()) {
                    ContentUtil.makeToast(response.body().getError().getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<PrivilegedCreatedBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
