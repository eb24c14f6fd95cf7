/*
 * A tab screen whose name label and orders entry depend on whether a login token is stored in
 * shared settings. Login state is read from storage on every resume and every tap, so coming back
 * from the login screen updates the label with no extra wiring. Tapping the name opens login only
 * when logged out. Tapping orders opens the order list when logged in, or shows the base class's
 * login dialog otherwise.
 */
package com.solbevio.msparis.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.OrderListActivity;
import com.solbevio.msparis.event.HttpResponseEvent;

/**
 * 个人中心（底部第 5 个 tab）：显示昵称或“未登录”；未登录时点头像去登录，已登录可看订单
 */
public class PersonalCentreFragment extends BaseFragment {

    private TextView txtUserName;

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_personal_centre, null);
    }

    @Override
    protected void initView() {
        txtUserName = (TextView) baseMainView.findViewById(R.id.txtPersonalName);
        // The fragment itself handles both clicks in onClick.
        txtUserName.setOnClickListener(this);
        baseMainView.findViewById(R.id.txtPersonalOrders).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void updateView() {
        // updateView can arrive before initView has found the label; returning here avoids
        // dereferencing null.
        if (txtUserName == null) {
            return;
        }
        if (isLogin()) {
            String name = TXShareFileUtil.getInstance().getString("nike_name", "");
            // Falls back to the stored mobile number when no nickname is saved. If both are empty,
            // the label is blank.
            txtUserName.setText(TextUtils.isEmpty(name) ? TXShareFileUtil.getInstance().getString("mobile", "") : name);
        } else {
            txtUserName.setText("未登录，点击登录");
        }
    }

    private boolean isLogin() {
        // Any non-empty stored token counts as logged in; the token itself is not validated here.
        return !TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPersonalName:
                if (!isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.txtPersonalOrders:
                if (isLogin()) {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                } else {
                    showLoginDialog(mContext);
                }
                break;
        }
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
    }
}
