/*
 * Fetches the purchasable card types once from card_card_list and shows each type as a colored
 * page in cardViewpager, with that type's duration options listed below in cardList. Two lists
 * hold the state: cardTypes drives the pager's count and pages, and options is the list currently
 * shown. Item clicks index into options, so showOptions always rebuilds options and the list
 * adapter together. Choosing an option requires a login, then opens ConfirmCardOrderActivity. The
 * agreement and privilege links all open the same WebViewActivity page.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.mine.bean.NewBuyCardBean;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购买会员卡（没有卡时、详情页、日历等处打开）：card_card_list 取可买的卡，一类卡一页（cardViewpager），
 * 下面列出这类卡的各个期限（cardList），点一项进开卡确认（ConfirmCardOrderActivity，"type" "card"、"card_id"）。
 */
public class NewBuyCardActivity extends BaseActivity {
    /**
     * onCreate touches these views straight after ButterKnife.bind, so they must be filled in by
     * then or onCreate throws.
     */
    ViewPager cardViewpager;
    AllListView cardList;
    ScrollView cardScrollView;
    RelativeLayout leftLayout;
    ImageView messageRed;
    RelativeLayout rightLayout;
    TextView newBuyCardPrivilegeVip;
    ImageView newBuyCardPrivilegeLayout;

    /**
     * Always this activity. It serves as the Context inside the anonymous adapters and listeners,
     * and is registered with AppManager through addCardActivity.
     */
    public NewBuyCardActivity INSTANCE;
    /**
     * Starts empty, so the pager shows no pages until the first successful response replaces this
     * list.
     */
    private List<NewBuyCardBean.DataBean.RowsBean> cardTypes = new ArrayList<>();
    /**
     * The rows of the selected card type. Position i in cardList is options.get(i), because
     * showOptions builds the display lines from this list in order.
     */
    private List<CardInfoBean.RowsBeanXX> options = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_buy_card);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addCardActivity(INSTANCE);
        messageRed.setVisibility(View.GONE);
        cardViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows cardTypes, so replacing that list must be followed by
                // notifyDataSetChanged, as requestData does.
                return cardTypes.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain centered TextView. An is_vip of 1 gives background
                // 0xFF8B6BD8 and the text "VIP 会员卡"; any other value gives 0xFF333333 and "会员卡".
                TextView card = new TextView(INSTANCE);
                card.setGravity(Gravity.CENTER);
                card.setTextSize(20);
                card.setTextColor(0xFFFFFFFF);
                card.setBackgroundColor(cardTypes.get(position).getIs_vip() == 1 ? 0xFF8B6BD8 : 0xFF333333);
                card.setText(cardTypes.get(position).getIs_vip() == 1 ? "VIP 会员卡" : "会员卡");
                // The view itself is returned as the page key, so the identity check in
                // isViewFromObject and the removal in destroyItem both work on this same object.
                container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        cardViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showOptions(position);
            }
        });
        cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When showLoginView returns true, the click stops here and no order screen opens.
                if (AccountUtil.showLoginView(INSTANCE)) {
                    return;
                }
                Intent intent = new Intent(INSTANCE, ConfirmCardOrderActivity.class);
                intent.putExtra("type", "card");
                // The numeric id is sent as a String through concatenation with an empty string,
                // so id 12 becomes "12".
                intent.putExtra("card_id", "" + options.get(position).getId());
                startActivity(intent);
            }
        });
        requestData();
    }

    public void requestData() {
        // The dialog shown here is dismissed first thing in both callbacks.
        dialog.show();
        HttpServiceClient.getInstance().card_card_list(MyApplication.token).enqueue(new Callback<NewBuyCardBean>() {
            @Override
            public void onResponse(Call<NewBuyCardBean> call, Response<NewBuyCardBean> response) {
                Eutil.dismiss_base(dialog);
                NewBuyCardBean bean = response.body();
                // An HTTP failure or an empty body only shows a toast. cardTypes and the pages
                // keep their previous contents.
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                // A status other than "ok" shows the server's error message and also leaves the
                // current data untouched.
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // A null data or null rows becomes an empty list. The pager then has 0 pages, and
                // showOptions(0) clears the list and hides the VIP label.
                cardTypes = bean.getData() != null && bean.getData().getRows() != null ? bean.getData().getRows() : new ArrayList<NewBuyCardBean.DataBean.RowsBean>();
                cardViewpager.getAdapter().notifyDataSetChanged();
                // Rebuilds the option list for page 0 so it matches the freshly loaded types.
                showOptions(0);
            }

            @Override
            public void onFailure(Call<NewBuyCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * A position with no matching type (for example 0 when cardTypes is empty) yields empty
     * options. Each line is the name, four spaces, then "¥price/天", or nothing after the spaces
     * when daily_price is null. For example, name A with price 5 gives "A    ¥5/天".
     */
    private void showOptions(int position) {
        options = position < cardTypes.size() && cardTypes.get(position).getRows() != null
                ? cardTypes.get(position).getRows() : new ArrayList<CardInfoBean.RowsBeanXX>();
        List<String> lines = new ArrayList<>();
        for (CardInfoBean.RowsBeanXX option : options) {
            lines.add(option.getName() + "    " + (option.getDaily_price() == null ? "" : "¥" + option.getDaily_price() + "/天"));
        }
        // A new ArrayAdapter is set on each call rather than updating the old one, so the list
        // always mirrors the new options list.
        cardList.setAdapter(new ArrayAdapter<>(INSTANCE, android.R.layout.simple_list_item_1, lines));
        // The VIP privilege entry is visible only when the selected type exists and its is_vip is
        // 1.
        newBuyCardPrivilegeVip.setVisibility(position < cardTypes.size() && cardTypes.get(position).getIs_vip() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * VB 把返回、右上角、VIP 特权、协议接到这里
     */
    public void onClick(View view) {
        // Any id not listed here is ignored. The last four ids share one branch, so each of them
        // opens the same agreement page.
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_layout:
            case R.id.new_buy_card_privilege_vip:
            case R.id.xieyi_text:
            case R.id.card_agreement:
                Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
        }
    }
}
