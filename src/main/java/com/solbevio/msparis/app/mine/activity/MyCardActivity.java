/*
 * Shows the user's membership cards as swipeable pages and routes the action buttons. onCreate
 * binds the views, installs a PagerAdapter that reads the cards field, links the indicator, then
 * calls requestData. The user_card reply replaces cards and refreshes the pager, and only then
 * does requestUserCard fetch the card name and expiry, which every page and the header share
 * through cardName and cardTime. showCard fills the header for the selected page, and onClick
 * passes the current page's card id to the chosen screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.customer.TXCirclePageIndicator;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.MyCardBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的会员卡（“我的”、会员页打开）：user_card 取用户的卡，一张一页（cardPager + 圆点），
 * 下面是激活（ExchangeCardActivity）、续费（RenewCardActivity）、升级（UpgradeCardActivity）、使用明细（UseDetailsActivity）。
 */
public class MyCardActivity extends BaseActivity {
    TextView myCardJihuo;
    TextView myCardXufei;
    TextView myCardLeixing;
    TextView myCardTime;
    GridView myCardListView;
    WebView myCardShiyon;
    LinearLayout myCardMingxi;
    LinearLayout myCardTequan;
    RelativeLayout overRl;
    View derailsLL;
    TXCirclePageIndicator cardIndicator;
    ETitleBar titleBar;
    ViewPager cardPager;
    TextView myCardLeixingVip;
    ImageView imageView4;
    TextView myCardPoints;
    TextView cardNo;

    /**
     * Self-reference used as the Context in the listeners and the adapter, and handed to
     * AppManager.
     */
    public MyCardActivity INSTANCE;
    /**
     * Replaced wholesale on each successful user_card reply; the adapter, showCard and
     * currentCardId all read it by index.
     */
    private List<MyCardBean.DataBean.RowsBean> cards = new ArrayList<>();
    /**
     * 当前会员卡的名称和有效期（User 的 user_card）
     */
    private String cardName = "会员卡";
    /**
     * Stays empty until the User reply arrives, and stays empty when the card hides its expiry
     * date.
     */
    private String cardTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        AppManager.getAppManager().addCardActivity(INSTANCE);
        titleBar.setTitle("我的会员卡");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getCount reads the cards field on every call, so assigning a new list and calling
        // notifyDataSetChanged is enough to resize the pager.
        cardPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain TextView built in code; with cardName still at its default
                // and card id 12, it reads "会员卡" above "NO.12".
                TextView card = new TextView(INSTANCE);
                card.setGravity(Gravity.CENTER);
                card.setTextSize(20);
                card.setTextColor(Color.WHITE);
                card.setBackgroundColor(Color.parseColor("#333333"));
                card.setText(cardName + "\nNO." + cards.get(position).getId());
                container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is how a
                // new cardName reaches pages that were already created.
                return POSITION_NONE;
            }
        });
        cardIndicator.setViewPager(cardPager);
        // Page selection is observed through the indicator, which keeps the header text in step
        // with the visible card.
        cardIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCard(position);
            }
        });
        // Must run after the adapter and indicator are set, because the reply notifies both.
        requestData();
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().user_card(MyApplication.token).enqueue(new Callback<MyCardBean>() {
            @Override
            public void onResponse(Call<MyCardBean> call, Response<MyCardBean> response) {
                Eutil.dismiss_base(dialog);
                MyCardBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // A missing data or rows yields an empty list instead of null, so getCount and
                // showCard(0) still work; with no cards the header shows 暂无会员卡 and the details
                // block is hidden.
                cards = bean.getData() != null && bean.getData().getRows() != null ? bean.getData().getRows() : new ArrayList<MyCardBean.DataBean.RowsBean>();
                cardPager.getAdapter().notifyDataSetChanged();
                cardIndicator.notifyDataSetChanged();
                showCard(0);
                // The name and expiry lookup is chained here, so it only runs after the card list
                // has loaded.
                requestUserCard();
            }

            @Override
            public void onFailure(Call<MyCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * 卡的名称、有效期从 User 的 user_card 来
     */
    private void requestUserCard() {
        HttpServiceClient.getInstance().User(MyApplication.token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                GetUserBean bean = response.body();
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus())
                        && bean.getData() != null && bean.getData().getUser_card() != null) {
                    GetUserBean.DataBean.UserCardBean card = bean.getData().getUser_card();
                    cardName = card.getName();
                    // expiry_date is multiplied by 1000L to get milliseconds as a long, e.g.
                    // 1,600,000,000 becomes 1,600,000,000,000.
                    cardTime = card.isIs_show_expiry_date() ? "有效期至 " + DateUtil.getSMillon2(card.getExpiry_date() * 1000L) : "";
                    // The upgrade entry is hidden for a VIP card and shown for any other type,
                    // including a null type.
                    myCardLeixingVip.setVisibility("VIP".equals(card.getType()) ? View.GONE : View.VISIBLE);
                    cardPager.getAdapter().notifyDataSetChanged();
                    // Refreshes the header for whichever page is current, since the user may have
                    // swiped while this request was pending.
                    showCard(cardPager.getCurrentItem());
                }
            }

            // On failure nothing is shown; the pages keep the default name and an empty expiry.
            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
            }
        });
    }

    private void showCard(int position) {
        // Any position at or past the list size, including 0 on an empty list, is treated as
        // having no card.
        boolean has = position < cards.size();
        myCardLeixing.setText(has ? cardName : "暂无会员卡");
        myCardTime.setText(has ? cardTime : "");
        cardNo.setText(has ? "NO." + cards.get(position).getId() : "");
        derailsLL.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    private String currentCardId() {
        int i = cardPager.getCurrentItem();
        // Returns an empty string when there is no card, so onClick still sends a card_id extra.
        return i < cards.size() ? String.valueOf(cards.get(i).getId()) : "";
    }

    /**
     * VB 把激活、续费、明细、升级、过期提示接到这里
     */
    public void onClick(View view) {
        // Every target gets the current card id under card_id; view ids not in the switch return
        // before anything is started.
        Intent intent = new Intent();
        intent.putExtra("card_id", currentCardId());
        switch (view.getId()) {
            case R.id.my_card_jihuo:
                intent.setClass(INSTANCE, ExchangeCardActivity.class);
                break;
            case R.id.my_card_xufei:
            // The expired-card banner and the renew button both open RenewCardActivity.
            case R.id.myCard_overRl:
                intent.setClass(INSTANCE, RenewCardActivity.class);
                break;
            case R.id.my_card_leixing_vip:
                intent.setClass(INSTANCE, UpgradeCardActivity.class);
                break;
            case R.id.my_card_mingxi:
                intent.setClass(INSTANCE, UseDetailsActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
