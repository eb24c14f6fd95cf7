/*
 * Hosts a three-page shopping tab pager whose header labels and underline markers track the page
 * on screen. The layout is inflated and the header views are found in the early lifecycle
 * callbacks, while the pager, its pages and the listeners are built only when lazyLoad runs. The
 * start page depends on MyApplication.sale_item_amount. After that, both swipes and header clicks
 * move the pager, and the page-change listener keeps the static bag_tab index and the header
 * styling in step.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.fragment.ShoppingBagFulldressFragment;

import java.util.ArrayList;

/**
 * 购物车、购物袋、已购买
 */

public class ShoppingCartMainFragmentS extends BaseFragment implements View.OnClickListener {

    public static boolean isOnShow = false;

    public CustomViewPager shopp_bag_vp;
    /**
     * Index of the selected pager page, from 0 to 2. It is static, so every instance of this
     * fragment reads and writes the same value.
     */
    public static int bag_tab = 0;
    /**
     * Header labels; the pages they mark are not in name order: bag_txt marks page 1, cart_txt
     * page 2 and buy_txt page 0.
     */
    TextView bag_txt, cart_txt, buy_txt;
    private TextView daily_txt, fulldress_txt;
    /**
     * Underline markers, paired with pages the same way: line_bottom_0 with page 1, line_bottom_1
     * with page 2 and line_bottom_2 with page 0.
     */
    View line_bottom_0, line_bottom_1, line_bottom_2;

    public ShoppingBagDailyMainFragmentS shoppingBagDailyMainFragment;
    public ShoppingBagBuyFragment shoppingBagBuyFragment;
    public ShoppingBagFulldressFragment shoppingBagFulldressFragment;
    public View activity_shopping_bag;
    public static ButtonClickListener listener_e;

    Activity context;
    public static String intentKey = "ShoppingBagActivity";
    private String type = "1";
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params are applied to the
        // root.
        view = View.inflate(getActivity(), R.layout.activity_shopping_bag_3_5, null);
        // The host activity is kept for reading its launch intent and for the analytics calls on
        // tab changes.
        context = getActivity();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to "1" when the launching intent carries no extra under intentKey.
        type = context.getIntent().getStringExtra(intentKey);
        if (type == null)
            type = "1";
        view.findViewById(R.id.back).setVisibility(View.GONE);
        //bag
        bag_txt = (TextView) view.findViewById(R.id.bag_txt);
        cart_txt = (TextView) view.findViewById(R.id.cart_txt);
        buy_txt = (TextView) view.findViewById(R.id.buy_txt);
        line_bottom_0 = view.findViewById(R.id.line_bottom_0);
        line_bottom_1 = view.findViewById(R.id.line_bottom_1);
        line_bottom_2 = view.findViewById(R.id.line_bottom_2);

    }

    /**
     * Builds the pages and picks the start page. It relies on view and the header fields already
     * set by onCreateView and onActivityCreated.
     */
    public void init() {
        activity_shopping_bag = view.findViewById(R.id.activity_shopping_bag);
        shopp_bag_vp = (CustomViewPager) view.findViewById(R.id.shopp_bag_vp);
        daily_txt = (TextView) view.findViewById(R.id.daily_txt);
        fulldress_txt = (TextView) view.findViewById(R.id.fulldress_txt);

        // List order fixes the page indexes: 0 is the buy page, 1 the daily page and 2 the
        // full-dress page.
        ArrayList<Fragment> page_items = new ArrayList<>();
        shoppingBagDailyMainFragment = new ShoppingBagDailyMainFragmentS();
        // The daily page is given this outer pager, which lets it reach the pager from inside its
        // own screen.
        shoppingBagDailyMainFragment.setMain_vp(shopp_bag_vp);
        shoppingBagBuyFragment = new ShoppingBagBuyFragment();
        shoppingBagBuyFragment.setMain(true);
        shoppingBagFulldressFragment = new ShoppingBagFulldressFragment();

        page_items.add(shoppingBagBuyFragment);
        page_items.add(shoppingBagDailyMainFragment);
        page_items.add(shoppingBagFulldressFragment);

        MyMainAdapter adapter = new MyMainAdapter(getChildFragmentManager(), page_items);

        // With three pages, a limit of three keeps each page alive when it is off screen, so none
        // is rebuilt on return.
        shopp_bag_vp.setOffscreenPageLimit(page_items.size());
        shopp_bag_vp.setPagingEnabled(true);
        shopp_bag_vp.setAdapter(adapter);

        // Picks the start page: an amount of 0 opens page 1 (daily), and any other amount, say 3,
        // opens page 0 (buy).
        if (MyApplication.sale_item_amount == 0) {
            bag_tab = 1;
            setSelectedItem(bag_tab);
        } else {
            bag_tab = 0;
            setSelectedItem(bag_tab);
        }

        // The start page is styled here by hand, because lazyLoad attaches the page-change
        // listener only after init returns.
        if (bag_tab == 1) {
            Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS");
            bag_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
            cart_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            buy_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            line_bottom_0.setVisibility(View.VISIBLE);
            line_bottom_1.setVisibility(View.INVISIBLE);
            line_bottom_2.setVisibility(View.INVISIBLE);
        } else if (bag_tab == 2) {
            Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_FULL_DRESS");
            bag_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            cart_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
            buy_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            line_bottom_0.setVisibility(View.INVISIBLE);
            line_bottom_1.setVisibility(View.VISIBLE);
            line_bottom_2.setVisibility(View.INVISIBLE);
        } else if (bag_tab == 0) {
            bag_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            cart_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
            buy_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
            line_bottom_0.setVisibility(View.INVISIBLE);
            line_bottom_1.setVisibility(View.INVISIBLE);
            line_bottom_2.setVisibility(View.VISIBLE);
        }
    }

    public void setListener() {
        // Keeps bag_tab and the header styling in step with the page, whether it changes by a
        // swipe or by setSelectedItem.
        shopp_bag_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bag_tab = position;
                // Page 1 highlights bag_txt with line_bottom_0, page 2 highlights cart_txt with
                // line_bottom_1, and page 0 highlights buy_txt with line_bottom_2. Analytics
                // events are sent only for pages 1 and 2.
                if (position == 1) {
                    Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS");
                    bag_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
                    cart_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    buy_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    line_bottom_0.setVisibility(View.VISIBLE);
                    line_bottom_1.setVisibility(View.INVISIBLE);
                    line_bottom_2.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    Eutil.onEvent(context, "BTN_SHOPPING_CART_TAB_FULL_DRESS");
                    bag_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    cart_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
                    buy_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    line_bottom_0.setVisibility(View.INVISIBLE);
                    line_bottom_1.setVisibility(View.VISIBLE);
                    line_bottom_2.setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    bag_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    cart_txt.setTextColor(getContext().getResources().getColor(R.color.font19));
                    buy_txt.setTextColor(getContext().getResources().getColor(R.color.violet));
                    line_bottom_0.setVisibility(View.INVISIBLE);
                    line_bottom_1.setVisibility(View.INVISIBLE);
                    line_bottom_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each header click area leads to the page its label marks, as set in onClick.
        view.findViewById(R.id.click_0).setOnClickListener(this);
        view.findViewById(R.id.click_1).setOnClickListener(this);
        view.findViewById(R.id.click_2).setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The pager is moved without changing the header directly; the styling follows from the
        // page-change listener.
        switch (view.getId()) {
            case R.id.click_0:
                setSelectedItem(1);
                break;
            case R.id.click_1:
                setSelectedItem(2);
                break;
            case R.id.click_2:
                setSelectedItem(0);
                break;
        }
    }

    /**
     * Callback carrying a flag for whether the user is logged in.
     */
    public interface ButtonClickListener {
        public void onButtonClick(boolean isLogin);
    }

    /**
     * Jumps with no scroll animation. The page-change listener only runs if it is already
     * attached.
     */
    public void setSelectedItem(int pos) {
        shopp_bag_vp.setCurrentItem(pos, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setListener must run after init, because it uses shopp_bag_vp, which init assigns. A
     * NullPointerException thrown inside init means setListener never runs.
     */
    @Override
    protected void lazyLoad() {
        try {
            init();
            setListener();
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the pager and the root view found in init to the release helper; both stay null
        // if lazyLoad never ran.
        MemoryReleaseUtil.memoryRelease(shopp_bag_vp, activity_shopping_bag);
    }
}
