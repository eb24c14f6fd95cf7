package com.solbevio.msparis.app.wardrobe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

/**
 * 购物车里的“礼服”页。礼服不进衣袋，直接在礼服详情页预约/下单，所以这一页只给出说明和“去挑选”入口
 * （切到挑选 tab，同 Eutil.setNewMainTab(2)）。init() 供购物车刷新各页时调用。
 */
public class ShoppingBagFulldressFragment extends BaseFragment {
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopping_bag_fulldress, container, false);
        view.findViewById(R.id.shopping_bag_fulldress_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusBean eventBusBean = new EventBusBean();
                eventBusBean.type = 7;
                eventBusBean.new_main_tab = 2;
                EventBusUtils.sendMsg(eventBusBean);
                EventBusBean busBean = new EventBusBean();
                busBean.type = 92;
                EventBusUtils.sendMsg(busBean);
                AppManager.getAppManager().finishAllActivity();
            }
        });
        return view;
    }

    /** 购物车刷新时调用；本页没有要加载的数据 */
    public void init() {
    }

    @Override
    protected void lazyLoad() {
        init();
    }
}
