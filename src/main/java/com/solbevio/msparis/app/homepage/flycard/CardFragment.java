/*
 * Shows a titled screen with a card slide panel that is fed one page of new-arrival products
 * fetched over HTTP. onCreateView inflates the layout, sets up the title bar and looks up the like
 * and delete indicators and side buttons, then initView registers a switch listener on the panel
 * and starts the request. Dragging a card right shows zan and hides the right button, dragging
 * left shows delect and hides the left button, and a vanished or ended card restores both. An "ok"
 * response stores its rows in dataList and hands them to the panel, and taps use the same list to
 * open product details.
 */
package com.solbevio.msparis.app.homepage.flycard;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 女神派
 */
@SuppressLint({"HandlerLeak", "NewApi", "InflateParams"})
public class CardFragment extends BaseFragment {


    View rootView;                                  // 根视图
    CardSlidePanel slidePanel;
    Button card_left_btn;
    Button card_right_btn;
    View zan;
    View delect;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    List<AllNewBean.DataBean.RowsBean> dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout params on the root of card_layout are not
        // resolved against container.
        rootView = inflater.inflate(R.layout.card_layout, null);
        //初始化titleBar
        setTitleBar();
        //初始化view

        card_left_btn = (Button) rootView.findViewById(R.id.card_left_btn);
        // The listener built in initView reads these four fields whenever a card moves, so they
        // are assigned before initView runs.
        card_right_btn = (Button) rootView.findViewById(R.id.card_right_btn);
        zan = rootView.findViewById(R.id.zan);
        delect = rootView.findViewById(R.id.delect);
        initView(rootView);
        return rootView;
    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setTitle("女神派");
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.font19));

        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    private void initView(View rootView) {

        slidePanel = (CardSlidePanel) rootView.findViewById(R.id.image_slide_panel);

        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {

            }

            /**
             * 卡片消失监听
             */
            @Override
            public void onCardVanish(int index, int type) {
                zan.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                card_right_btn.setVisibility(View.VISIBLE);
                card_left_btn.setVisibility(View.VISIBLE);

            }

            @Override
            public void onItemClick(View cardView, int index) {
                try {

                    // dataList stays null until a successful response; until then the
                    // NullPointerException is swallowed and the tap does nothing. The id is turned
                    // into a String by concatenation.
                    Eutil.toProductDetailsActivity(dataList.get(index).getMode_id(), "" + dataList.get(index).getId());
                } catch (NullPointerException e) {

                }

            }

            @Override
            public void onLeftOrRight(boolean isLeft) {
                // isLeft false means a drag to the right, which shows the like indicator in place
                // of the right button.
                if (!isLeft) {
                    zan.setVisibility(View.VISIBLE);
                    card_right_btn.setVisibility(View.GONE);
                } else {
                    delect.setVisibility(View.VISIBLE);
                    card_left_btn.setVisibility(View.GONE);

                }
            }

            @Override
            public void end(int index) {
                // Same reset as onCardVanish, so the indicators never stay visible after a gesture
                // ends.
                zan.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                card_right_btn.setVisibility(View.VISIBLE);
                card_left_btn.setVisibility(View.VISIBLE);

            }
        };

        // 设置回调
        slidePanel.setCardSwitchListener(cardSwitchListener);

        // Runs last so the listener is registered before the response can call fillData on the
        // panel.
        data();
    }

    /**
     * 获取数据
     */
    private void data() {
        // The dialog is dismissed in both onResponse and onFailure, so it never stays up after the
        // call finishes.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().product_newarrival(1, MyApplication.token, "", 1, 10, MyApplication.LIMIT_DAYS).enqueue(new Callback<AllNewBean>() {
            @Override
            public void onResponse(Call<AllNewBean> call, Response<AllNewBean> response) {
                Eutil.dismiss_base(dialog);
                // isSuccessful is checked first, so the body is only read on a successful HTTP
                // response; any status other than "ok" leaves the panel empty.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    //将数据填充卡片
                    dataList = response.body().getData().getRows();
                    // Guards against the view reference being gone when the asynchronous callback
                    // arrives.
                    if (slidePanel != null)
                        slidePanel.fillData(dataList);

                }
            }

            @Override
            public void onFailure(Call<AllNewBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
}
