/*
 * Shows the logistics rows whose action equals 1 in a list, or an empty-state layout when there
 * are none. onCreateView inflates fragment_logistics, binds listView and layout, and reads a
 * LogisticsBean from the "data" argument. onActivityCreated then calls initView, which uses both
 * the bound views and the bean, so it has to run after onCreateView. initView filters the rows and
 * hands the result to a LogisticsHeaderAdapter.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.mine.adapter.LogisticsAdapter;
import com.solbevio.msparis.app.mine.adapter.LogisticsHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReLogisticsFragment extends BaseFragment {


    @BindView(R.id.logictis_list)
    ListView listView;
    private LogisticsBean bean;
    private View view;

    @BindView(R.id.logisticsRl)
    RelativeLayout layout;

    LogisticsAdapter logisticsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        view = View.inflate(getActivity(), R.layout.fragment_logistics, null);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bean stays null when no arguments were set, and initView then shows the empty
            // layout.
            bean = (LogisticsBean) bundle.getSerializable("data");
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {

        // A missing bean or data shows the empty-state layout and leaves the list without an
        // adapter.
        if (bean == null || bean.getData() == null) {
            layout.setVisibility(View.VISIBLE);
            return;
        }


        // getRows() must be non-null here; an empty row list takes the else branch and shows the
        // empty layout.
        if (bean.getData().getRows().size() > 0) {
            // keep only the rows with action 1
            List<LogisticsBean.DataBean.RowsBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getRows().size(); i++) {
                if (1 == bean.getData().getRows().get(i).getAction()) {
                    list.add(bean.getData().getRows().get(i));
                }
            }

            // For example, actions [1, 2, 1] keep two rows and hide the empty layout, while [2, 2]
            // keep none, so it stays visible and the adapter still receives an empty list.
            layout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

            LogisticsHeaderAdapter adapter = new LogisticsHeaderAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.setData(list);
        } else {

            layout.setVisibility(View.VISIBLE);
        }
    }


}
