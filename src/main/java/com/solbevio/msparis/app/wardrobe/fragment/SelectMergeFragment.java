/*
 * Hosts a three-page pager of wardrobe, new-clothes and full-dress fragments under three tab
 * headers, plus a header button that opens SearchActivity. Tab clicks and incoming type 92 events
 * go through setSelectedItem, which switches the page without animation and restyles the tab
 * texts. A mode value of 1 or 2 is kept in modeType and mirrored into MyApplication.MODE. setMode
 * recomputes it from MyApplication.is_old_user and MODE on view creation, in lazyLoad and on every
 * resume, and setMsg hands it on as an event of type 91 or 90. The fragment registers with the
 * default EventBus in onCreateView and unregisters in onDestroy.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.MergeSelectPop;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMergeFragment extends BaseFragment {
    @BindView(R.id.merge_tv01)
    TextView mergeTv01;
    @BindView(R.id.merge_Iv01)
    ImageView mergeIv01;
    @BindView(R.id.merge_Rl01)
    RelativeLayout mergeRl01;
    @BindView(R.id.merge_tv02)
    TextView mergeTv02;
    @BindView(R.id.merge_Rl02)
    RelativeLayout mergeRl02;
    @BindView(R.id.merge_tv03)
    TextView mergeTv03;
    @BindView(R.id.merge_Rl03)
    RelativeLayout mergeRl03;
    @BindView(R.id.merge_rightRl)
    RelativeLayout mergeRightRl;
    @BindView(R.id.merge_vp)
    CustomViewPager mergeVp;
    @BindView(R.id.merge_line)
    View lineView;
    Unbinder unbinder;

    private MyMainAdapter adapter;
    private View view;

    private MergeSelectPop selectPop;

    /**
     * Starts at 2; setMode only ever stores 1 or 2, while showDialog stores whatever mode the
     * popup reports. It is passed to each new MergeSelectPop as the current mode.
     */
    public int modeType = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_select_merge, null);
        unbinder = ButterKnife.bind(this, view);
        // Registration survives until onDestroy, so a recreated view would otherwise register the
        // same instance twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setViews();
        setListeners();
        // Runs after the pager and listeners are set up, so the current mode is sent once the
        // child pages exist; lazyLoad and onResume call it again to pick up changes to
        // MyApplication.MODE.
        setMode();

        return view;
    }


    @Override
    protected void lazyLoad() {
        setMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMode();
    }

    private void setViews() {
        ArrayList<Fragment> page_items = new ArrayList<Fragment>();
        page_items.add(new WardRobeFragment());

        page_items.add(new NewClothesFragment());
        page_items.add(new FulldressFragment());
        adapter = new MyMainAdapter(getChildFragmentManager(), page_items);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs never
        // recreates the child fragments.
        mergeVp.setOffscreenPageLimit(page_items.size());
        mergeVp.setAdapter(adapter);
        setSelectedItem(0);
    }

    private void setListeners() {
        mergeRightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        //选择三个Tab
        mergeRl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the first tab while page 0 is already showing opens the mode popup, but
                // only for old users; a new user, or a tap from page 1 or 2, just selects page 0
                // and logs the event.
                if (0 == mergeVp.getCurrentItem() && MyApplication.is_old_user) {
                    showDialog();
                } else {
                    setSelectedItem(0);
                    Eutil.onEvent(null,"423_Navi_rent_tab_unlimited");
                }

            }
        });

        mergeRl02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(1);
                Eutil.onEvent(null,"423_Navi_rent_tab_rentnew");
            }
        });

        mergeRl03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedItem(2);
                Eutil.onEvent(null,"423_Navi_rent_tab_dress");
            }
        });
    }


    private void showDialog() {
        // A fresh popup is built on every such tap, anchored at lineView and seeded with the
        // current modeType.
        selectPop = new MergeSelectPop(getActivity(), lineView, modeType);
        selectPop.showPopupWindow(lineView);
        selectPop.setLayoutonClick(new MergeSelectPop.setLayoutOnClick() {
            @Override
            public void setLayoutonClick(int mode) {
                // The chosen mode goes to the global MyApplication.MODE, which setMode reads on
                // the next resume, and to modeType; setMsg then sends it out.
                MyApplication.MODE = mode;
                modeType = mode;
                setMsg(mode);
            }
        });
    }


    private void setMode() {
        // New users always get mode 2 and no icon on the first tab. Old users see the icon and get
        // mode 1 only when MODE is exactly 1, so a value such as 0 or 3 falls back to 2.
        if (!MyApplication.is_old_user) {
            mergeIv01.setVisibility(View.GONE);
            modeType = 2;
            setMsg(2);
        } else {
            ContentUtil.makeLog("lzz", "mode:" + MyApplication.MODE);
            mergeIv01.setVisibility(View.VISIBLE);

            if (1 == MyApplication.MODE) {
                modeType = 1;
                setMsg(1);
            } else {
                modeType = 2;
                setMsg(2);
            }
        }
    }

    /**
     * 设置选中Tab
     *
     * @param pos
     */
    public void setSelectedItem(int pos) {
        // Passing false skips the scroll animation; setUi is needed because nothing in this class
        // restyles the headers when the page changes.
        mergeVp.setCurrentItem(pos, false);
        setUi(pos);
    }

    /**
     * 设置字体颜色
     *
     * @param pos
     */
    private void setUi(int pos) {
        // The selected tab gets fake bold and font30, the other two plain text and font48; a pos
        // outside 0..2 leaves all three unchanged.
        switch (pos) {
            case 0:
                mergeTv01.getPaint().setFakeBoldText(true);
                mergeTv02.getPaint().setFakeBoldText(false);
                mergeTv03.getPaint().setFakeBoldText(false);
                mergeTv01.setTextColor(ContextCompat.getColor(getActivity(), R.color.font30));
                mergeTv02.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                mergeTv03.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                break;
            case 1:
                mergeTv01.getPaint().setFakeBoldText(false);
                mergeTv02.getPaint().setFakeBoldText(true);
                mergeTv03.getPaint().setFakeBoldText(false);
                mergeTv01.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                mergeTv02.setTextColor(ContextCompat.getColor(getActivity(), R.color.font30));
                mergeTv03.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                break;
            case 2:
                mergeTv01.getPaint().setFakeBoldText(false);
                mergeTv02.getPaint().setFakeBoldText(false);
                mergeTv03.getPaint().setFakeBoldText(true);
                mergeTv01.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                mergeTv02.setTextColor(ContextCompat.getColor(getActivity(), R.color.font48));
                mergeTv03.setTextColor(ContextCompat.getColor(getActivity(), R.color.font30));
                break;
        }
    }

    private void setMsg(int mode) {
        EventBusBean bean = new EventBusBean();
        // Mode 1 maps to event type 91; every other mode, including 2, maps to 90.
        if (1 == mode) {
            bean.type = 91;
        } else {
            bean.type = 90;
        }
        EventBusUtils.sendMsg(bean);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; after unbind, all bound view fields are
        // null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView means events can still arrive after the
        // views are unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     *回到秒租T台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            // mergeVp is null between onDestroyView and onDestroy, so this check skips events that
            // arrive while no view is bound.
            if (92 == event.type && mergeVp != null) {
                setSelectedItem( 0 );
            }
        }
    }
}
