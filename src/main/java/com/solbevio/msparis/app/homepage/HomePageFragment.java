/*
 * Hosts four child pages in a ViewPager with tab labels above them, plus header buttons for city
 * and date, search and the message center. The selected page and its label are kept in step from
 * three directions: label clicks, swipes through the page-change listener, and the ACTION_TAB
 * broadcast, all of which end in selectTitle. The broadcast receiver and the static title view
 * live only between onCreateView and onDestroyView. The unread red dot is refreshed on lazy load
 * and on every resume.
 */
package com.solbevio.msparis.app.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.ModeDateActivity;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.MsgUtil;
import com.solbevio.msparis.app.find.FindFragment;
import com.solbevio.msparis.app.homepage.activity.MessageCenterActivity;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.fragment.BrandFragment;
import com.solbevio.msparis.app.homepage.fragment.ChoiceNewFragment;
import com.solbevio.msparis.app.homepage.fragment.SpecialFragment;

import java.util.ArrayList;

/**
 * 首页（MainActivity 的第 0 个 tab）：顶部左边是送货城市（点开选城市和日期），右边是搜索和消息，
 * 下面四个子页 精选 / 品牌 / 发现 / 专题，点标题或左右滑动切换。
 * 其他页面要切到某个子页时发广播 com.solbevio.msparis.TabHomePageReceiver（extra pos，见 Eutil.toHomePageTab）。
 */
public class HomePageFragment extends BaseFragment {
    /**
     * Broadcast action whose int extra pos selects the child page; it is registered in
     * onCreateView.
     */
    public static final String ACTION_TAB = "com.solbevio.msparis.TabHomePageReceiver";

    /**
     * 顶部的城市名（选城市的页面直接改它的文字）
     */
    public static TextView title;
    /**
     * 租衣页是否显示搜索入口（首页建好后打开）
     */
    public static boolean isSearch = false;

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.message_red)
    ImageView messageRed;
    @BindView(R.id.choice_txt)
    TextView choiceTxt;
    @BindView(R.id.click_0)
    RelativeLayout click0;
    @BindView(R.id.brand_txt)
    TextView brandTxt;
    @BindView(R.id.find_txt)
    TextView findTxt;
    @BindView(R.id.click_1)
    RelativeLayout click1;
    @BindView(R.id.special_txt)
    TextView specialTxt;
    @BindView(R.id.click_2)
    RelativeLayout click2;
    @BindView(R.id.click_3)
    RelativeLayout click3;
    @BindView(R.id.homepage_vp)
    CustomViewPager homepageVp;

    private View view;
    private Unbinder unbinder;
    /**
     * Label order matches page order, so index i in tabTexts belongs to page i.
     */
    private TextView[] tabTexts;

    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing pos extra selects page 0.
            setTab(intent.getIntExtra("pos", 0));
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepage, container, false);
        unbinder = ButterKnife.bind(this, view);
        title = (TextView) view.findViewById(R.id.title);
        tabTexts = new TextView[]{choiceTxt, brandTxt, findTxt, specialTxt};
        // Set once the home view is built; nothing here resets it.
        isSearch = true;
        initTitle();
        initPager();
        // Registered on the host activity rather than the fragment, so it has to be removed in
        // onDestroyView.
        getActivity().registerReceiver(tabReceiver, new IntentFilter(ACTION_TAB));
        return view;
    }

    /**
     * 城市名：没选过时用定位到的城市
     */
    private void initTitle() {
        String cityName = MyApplication.label_location_name;
        // A null or empty location name falls back to a fixed city.
        if (cityName == null || cityName.length() == 0) {
            cityName = "上海市";
        }
        // Names longer than four characters are cut to four plus an ellipsis, so a six-character
        // name shows its first four characters followed by "...".
        title.setText(cityName.length() > 4 ? cityName.substring(0, 4) + "..." : cityName);
    }

    private void initPager() {
        ArrayList<Fragment> page_items = new ArrayList<>();
        page_items.add(new ChoiceNewFragment());
        page_items.add(new BrandFragment());
        page_items.add(new FindFragment());
        page_items.add(new SpecialFragment());
        homepageVp.setAdapter(new MyMainAdapter(getChildFragmentManager(), page_items));
        // A limit of size minus one, which is 3 here, keeps all four pages alive, so switching
        // never recreates them.
        homepageVp.setOffscreenPageLimit(page_items.size() - 1);
        homepageVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // The listener does not fire for the initial page, so the first label is highlighted by
        // hand.
        selectTitle(0);
    }

    /**
     * 切到第 pos 个子页（0 精选 1 品牌 2 发现 3 专题）
     */
    public void setTab(int pos) {
        // homepageVp is null once ButterKnife unbinds, and only positions 0 to 3 exist.
        if (homepageVp == null || pos < 0 || pos > 3) return;
        // Jumps without animation. selectTitle is also called directly, because onPageSelected
        // does not fire when the page is already current.
        homepageVp.setCurrentItem(pos, false);
        selectTitle(pos);
    }

    private void selectTitle(int pos) {
        for (int i = 0; i < tabTexts.length; i++) {
            // The selected label is dark and 17 sp; the others are lighter and 15 sp.
            tabTexts[i].setTextColor(ContextCompat.getColor(getActivity(), i == pos ? R.color.card_black : R.color.font19));
            tabTexts[i].setTextSize(i == pos ? 17 : 15);
        }
    }

    @Override
    protected void lazyLoad() {
        showMessageRed();
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessageRed();
    }

    /**
     * 有未读消息时在消息图标上显示红点
     */
    private void showMessageRed() {
        // Logged-out users never see the dot, and no request is made for them.
        if (!MyApplication.isLogin) {
            messageRed.setVisibility(View.GONE);
            return;
        }
        MsgUtil.getInstance().readCountMsg(new MsgUtil.CallBack() {
            @Override
            public void callBack(boolean b) {
                // The answer may arrive after the view is gone, by which time ButterKnife has
                // nulled the field.
                if (messageRed != null) {
                    // The dot shows only when the callback flag is true and the total unread count
                    // is above zero.
                    messageRed.setVisibility(b && MsgUtil.getInstance().getAllCountMsg() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.click_0, R.id.click_1, R.id.click_2, R.id.click_3, R.id.right_layout, R.id.click_5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                // 选送货城市和租期
                startActivity(new Intent(getActivity(), ModeDateActivity.class));
                break;
            case R.id.click_0:
                setTab(0);
                break;
            case R.id.click_1:
                setTab(1);
                break;
            case R.id.click_2:
                setTab(2);
                break;
            case R.id.click_3:
                setTab(3);
                break;
            case R.id.right_layout:
                // 消息中心要先登录
                if (MyApplication.isLogin) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                } else {
                    AccountUtil.showLoginView(getActivity());
                }
                break;
            case R.id.click_5:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that case is swallowed.
        try {
            getActivity().unregisterReceiver(tabReceiver);
        } catch (IllegalArgumentException e) {
            // 没注册过
        }
        // Drops the static reference so other screens stop writing to a destroyed view.
        title = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
