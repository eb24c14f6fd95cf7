/*
 * Shows a two-tab membership screen. Tapping a tab header, or calling setTab, switches the bold
 * text, colour and indicator to that tab and then requests that tab's card data from the server.
 * fragmentPosition is the shared state that ties these together: each tab setter writes it before
 * calling initRequest, which reads it to choose between requestData and requestClothesData.
 * onCreateView first picks the starting tab from the app config unless isIntent is set.
 * onCreateView, onResume and lazyLoad each re-apply the current tab, so each of them can start a
 * fresh request.
 */
package com.solbevio.msparis.app.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.bean.NewMemberBean;
import com.solbevio.msparis.app.mine.util.ViewPager.NewCommonFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipModuleFragment extends CartBaseFragment {

    /**
     * Set to the hosting activity in onCreateView, and null until then.
     */
    public Activity INSTANCE;
    private View view;
    @BindView(R.id.type_1)
    TextView type1;
    @BindView(R.id.type_1_1)
    TextView type11;
    @BindView(R.id.type_2)
    TextView type2;
    @BindView(R.id.type_2_2)
    TextView type22;
    @BindView(R.id.layout)
    LinearLayout layout;
    //判断是页签切换还是手动切换标识
    public boolean isIntent;
    /**
     * Replaced by setTab. A null card type is stored as an empty string, so this path never leaves
     * it null.
     */
    public String card_type = "";
    //     会员卡切换页签标识  0:会员卡 1:产品包年卡
    public int fragmentPosition = 0;
    Intent intent = new Intent();

    MemberFragment5 memberFragment1 = new MemberFragment5();
    MemberFragment5 memberFragment2 = new MemberFragment5();
    /**
     * Holds the body of whichever request responded last, since both requests write here.
     */
    public NewMemberBean memberBean;
    public NewMemberBean.DataBean.MeBean.MyInfoBean myInfoBean;
    public SpannableString sb;
    private List<NewCommonFragment> fragments = new ArrayList<>();
    private List<NewCommonFragment> haveFragments = new ArrayList<>();
    NewMemberBean.DataBean.MembershipCardsBean cardsBean = new NewMemberBean.DataBean.MembershipCardsBean();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before the tab setters below, because they style the bound TextViews.
        view = View.inflate(getActivity(), R.layout.fragment_membership_module, null);
        ButterKnife.bind(this,view);
        INSTANCE = getActivity();
        setDefaultIndex();
        if (fragmentPosition == 0) {
            setMemberVip();
        } else {
            setClothesNewVip();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying the tab on every resume restyles the headers and repeats the request.
        if (fragmentPosition == 0) {
            setMemberVip();
        } else {
            setClothesNewVip();
        }
    }

    @Override
    protected void lazyLoad() {
        if (fragmentPosition == 0) {
            setMemberVip();
        } else {
            setClothesNewVip();
        }
    }

    public void initRequest(){
        // No request is made with an empty token, though the callers have already applied the tab
        // styling.
        if (MyApplication.token.length() > 0) {
            if (fragmentPosition == 0){
                requestData();
            }else{
                requestClothesData();
            }
        }
    }

    /**
     * 设置会员页默认页签
     */
    private void setDefaultIndex(){
        // When isIntent is set, the position chosen by the caller is kept once and the flag is
        // cleared, so the next call falls back to the config.
        if (isIntent){
            isIntent = false;
        }else{
            if (MyApplication.getConfigsBean() != null && MyApplication.getConfigsBean().getData() != null){
                String default_index = MyApplication.getConfigsBean().getData().getMember_default_index();
                Log.i("dev","default_index:"+default_index);
                // A null or empty value leaves fragmentPosition as it is. Any other unknown value,
                // for example "2", resets it to 0.
                if (default_index != null && !"".equals(default_index)){
                    if ("0".equals(default_index)){
                        fragmentPosition = 0;
                    }else if ("1".equals(default_index)){
                        fragmentPosition = 1;
                    }else {
                        fragmentPosition = 0;
                    }
                }
            }
        }
    }



    /**
     * Positions 0 and 1 select a tab. Any other value, such as 2, only updates card_type and
     * leaves the tab and data untouched.
     */
    public void setTab(int position, String cardType) {
        if (cardType == null) {
            card_type = "";
        } else {
            card_type = cardType;
        }
        if (position == 0) {
            setMemberVip();
        } else if (1 == position) {
            setClothesNewVip();
        }
    }

    public void setViewData(){
        if (memberBean != null){
            if (memberBean.getData().getMe().getMy_info() != null){
            }
        }
    }
    //会员卡
    private void setMemberVip() {
        // Set before initRequest so that it calls requestData rather than the annual-card request.
        fragmentPosition = 0;
        type1.getPaint().setFakeBoldText(true);//加粗
        TextPaint tp2 = type2.getPaint();
        tp2.setFakeBoldText(false);//取消加粗
        type11.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so the headers do not
        // shift when the tabs swap.
        type22.setVisibility(View.INVISIBLE);
        type1.setTextColor(getContext().getResources().getColor(R.color.font19));
        type2.setTextColor(getContext().getResources().getColor(R.color.font48));
        initRequest();
    }
    //折包年卡
    private void setClothesNewVip() {
        fragmentPosition = 1;
        TextPaint tp2 = type1.getPaint();
        tp2.setFakeBoldText(false);//取消加粗
        TextPaint tp4 = type2.getPaint();
        tp4.setFakeBoldText(true);//加粗
        type22.setVisibility(View.VISIBLE);
        type11.setVisibility(View.INVISIBLE);
        type2.setTextColor(getContext().getResources().getColor(R.color.font19));
        type1.setTextColor(getContext().getResources().getColor(R.color.font48));
        initRequest();
    }


    @OnClick({R.id.type_1, R.id.type_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_2:
                setClothesNewVip();
                break;
            case R.id.type_1:
                setMemberVip();
                break;
        }
    }


    //请求会员卡接口
    public void requestData() {

        // Eutil.dismiss_base runs first in both callbacks, so the dialog opened here is closed on
        // success, error status and failure alike.
        Eutil.show_base(dialog);
        Call<NewMemberBean> call = HttpServiceClient.getInstance().user_member_card_v2(MyApplication.token);
        call.enqueue(new Callback<NewMemberBean>() {
            @Override
            public void onResponse(Call<NewMemberBean> call, Response<NewMemberBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()){
                    memberBean = response.body();
                    // Comparing with the constant first means a missing status takes the error
                    // branch instead of throwing here.
                    if ("ok".equals(memberBean.getStatus())){
                        setViewData();

                    }else{
                        ToastUtil.showMessage(memberBean.getError().getMessage());
                    }
                }else{
                    // A non-2xx HTTP response shows a generic connection message rather than any
                    // server text.
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<NewMemberBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose text contains "timeout" show a toast. Other failures close
                // the dialog silently.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                }
            }
        });
    }
    //请求折包年卡
    public void requestClothesData() {
        Eutil.show_base(dialog);
        // Follows the same flow as requestData, but against the clothes card endpoint. Both
        // requests write memberBean, so if a tab switch leaves the first one pending, the slower
        // response overwrites the other.
        Call<NewMemberBean> call = HttpServiceClient.getInstance().user_member_card_clothes(MyApplication.token);
        call.enqueue(new Callback<NewMemberBean>() {
            @Override
            public void onResponse(Call<NewMemberBean> call, Response<NewMemberBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    memberBean = response.body();
                    if ("ok".equals(memberBean.getStatus())){
                        setViewData();
                    }else{
                        ToastUtil.showMessage(memberBean.getError().getMessage());
                    }
                }else{
                    ToastUtil.showMessage("网络连接中断");
                }
            }
            @Override
            public void onFailure(Call<NewMemberBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                }
            }
        });
    }


}
