/*
 * Shows the logged-in user's delivery addresses in two lists, addresses that can be chosen and
 * addresses that cannot, loaded from the server each time the screen resumes, using the
 * logistics-days value from the launching intent. initView wires the adapters and listeners once.
 * requestData fetches the list and passes a successful response to initData, which fills both
 * adapters and remembers the row matching the incoming check_address_id. Tapping a choosable row
 * returns it to the caller. In order mode (intent extra is_order equal to "1"), leaving through
 * the title bar or the back key instead reports the remembered address through
 * Eutil.refreshAddress.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.SeleteNoAddressAdapter;
import com.solbevio.msparis.app.mine.adapter.SeleteOKAddressAdapter;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeleteAddressActivity extends BaseActivity {
    @BindView(R.id.select_ok_address)
    AllListView selectOkAddress;
    @BindView(R.id.select_address_tips)
    TextView selectAddressTips;
    @BindView(R.id.select_no_address)
    AllListView selectNoAddress;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.select_address_layout)
    LinearLayout select_address_layout;
    @BindView(R.id.all_address_layout)
    LinearLayout allAddressLayout;
    @BindView(R.id.selete_not_all_address)
    ImageView seleteNotAllAddress;

    private ETitleBar titleBar;
    private Intent intent;
    public SeleteOKAddressAdapter okAdapter;
    public SeleteNoAddressAdapter noAdapter;
    List<SeleteAddressBean.DataBean.CanChooseBean.RowsBean> okList;
    List<SeleteAddressBean.DataBean.CannotChooseBean.RowsBeanX> noList;
    private SeleteAddressBean bean;
    /**
     * oldAddress holds the JSON of the matching address from the first load, and newAddress holds
     * it from later loads; back handling treats any difference as a changed selection, for example
     * after an edit in UpdateAddressActivity followed by a reload in onResume.
     */
    public String oldAddress = "";
    public String newAddress = "";
    /**
     * Last choosable row whose id equals check_address_id; it stays an empty bean if no row has
     * ever matched.
     */
    SeleteAddressBean.DataBean.CanChooseBean.RowsBean newbean = new SeleteAddressBean.DataBean.CanChooseBean.RowsBean();
    /**
     * Recomputed on every load: true when no choosable row carries check_address_id.
     */
    boolean isDelete = true;
    private String token = "";
    private int page = 1;
    private int page_size = 10;
    /**
     * Defaults to -1 when the extra is absent and is sent to the server as text, for example "-1".
     */
    private int logistices_days = -1;
    /**
     * 0 means no preselected address, so setCheckIndexId is skipped.
     */
    private int check_address_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selete_address);
        ButterKnife.bind(this);
        initView();
        setTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean, newbean, okList, noList);
    }

    /**
     * Reloads every time the screen returns to the front, so an address just added in
     * UpdateAddressActivity shows up; a logged-out user is sent straight back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isLogin) {
            requestData();
        } else {
            finish();
        }
    }

    public void initView() {
        logistices_days = getIntent().getIntExtra("logistices_days", -1);
        check_address_id = getIntent().getIntExtra("check_address_id", 0);
        okAdapter = new SeleteOKAddressAdapter(this);
        noAdapter = new SeleteNoAddressAdapter(this);
        selectOkAddress.setAdapter(okAdapter);
        selectNoAddress.setAdapter(noAdapter);
        selectOkAddress.setDividerHeight(0);
        selectNoAddress.setDividerHeight(0);

        // Only pull-down refresh is enabled; it reruns the same request.
        refresh.setFooter(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                requestData();
            }
        });
        select_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow2(selectAddressTips);
            }
        });

        selectOkAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,  View view, final int position, long id) {
                // In order mode the whole row goes back as JSON with result code 66; otherwise
                // only its id goes back with result code 10001, written into the launching intent.
                if ("1".equals(getIntent().getStringExtra("is_order"))) {
                    Intent intent = getIntent();
                    intent.putExtra(MakeOrderActivity.intent_key,new Gson().toJson(okList.get(position)));
                    SeleteAddressActivity.this.setResult(66, intent);
                    SeleteAddressActivity.this.finish();
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("check_address_id", (okList.get(position).getId()));
                    SeleteAddressActivity.this.setResult(10001, intent);
                    SeleteAddressActivity.this.finish();
                }
            }
        });
        selectNoAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Rows in this list cannot be picked; the toast says their delivery address
                // differs from the current location and must be changed on the home page first.
                ToastUtil.showAnimToast("衣袋配送地址和您当前定位不一致，无法提交订单。请在首页顶部修改定位地址，再重新创建衣袋。");
            }
        });


    }

    public void requestData() {
        // The loading dialog is dismissed in both callbacks, so every request path closes it.
        Eutil.show_base(dialog);
        // The token comes from shared preferences and may be null if none is stored.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().order_address(token,logistices_days + "").enqueue(new Callback<SeleteAddressBean>() {
            @Override
            public void onResponse(Call<SeleteAddressBean> call, Response<SeleteAddressBean> response) {
                // Both refresh indicators are stopped, whichever gesture started the request.
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    bean = response.body();
                    // Only status "ok" updates the lists; any other status shows the server's
                    // error message and leaves the previous data in place.
                    if ("ok".equals(bean.getStatus())) {
                        initData();
                    } else {
                        ToastUtil.showAnimToast(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SeleteAddressBean> call, Throwable t) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("网络异常");
            }
        });
    }

    public void initData() {
        okList = new ArrayList<>();
        noList = new ArrayList<>();
        okList = bean.getData().getCan_choose().getRows();
        noList = bean.getData().getCannot_choose().getRows();
        // With both lists empty, the list area is hidden and the empty-state image is shown.
        if (okList.size() > 0 || noList.size() > 0) {
            allAddressLayout.setVisibility(View.VISIBLE);
            seleteNotAllAddress.setVisibility(View.GONE);
        } else {
            allAddressLayout.setVisibility(View.GONE);
            seleteNotAllAddress.setVisibility(View.VISIBLE);
        }
        // The tips row, which opens the explanation popup, appears only when some addresses cannot
        // be chosen.
        if (noList.size() == 0) {
            select_address_layout.setVisibility(View.GONE);
        } else {
            select_address_layout.setVisibility(View.VISIBLE);
        }
        okAdapter.setData(okList);
        noAdapter.setData(noList);
        if (check_address_id != 0) {
            okAdapter.setCheckIndexId(check_address_id);
        }

        // Example: with check_address_id 12 and rows with ids 5 and 12, the first load stores the
        // JSON of row 12 in oldAddress and each later load stores it in newAddress; newbean
        // becomes row 12 either way.
        for (int i = 0; i < okList.size(); i++) {
            if (okList.get(i).getId() == check_address_id) {
                if (oldAddress.length() > 0) {
                    newAddress = new Gson().toJson(okList.get(i));
                } else {
                    oldAddress = new Gson().toJson(okList.get(i));
                }
                newbean = okList.get(i);
            }
        }
        isDelete = true;
        // If the preselected address is no longer among the choosable rows (it was deleted or
        // became unchoosable), isDelete stays true.
        for (int i = 0; i < okList.size(); i++) {
            if (okList.get(i).getId() == check_address_id) {
                isDelete = false;
            }
        }
    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("收货地址");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setRightTitle("新增地址");
        titleBar.setRightTitleVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In order mode, a missing selection is reported with a null bean; a changed one
                // is reported first with null and then with the new bean. Otherwise the default
                // back behaviour runs.
                if ("1".equals(getIntent().getStringExtra("is_order")) && isDelete) {
                    Eutil.refreshAddress(check_address_id, null, null);
                    SeleteAddressActivity.this.finish();
                } else if ("1".equals(getIntent().getStringExtra("is_order")) && !oldAddress.equals(newAddress)) {
                    Eutil.refreshAddress(check_address_id, null, null);
                    Eutil.refreshAddress(check_address_id, null, newbean);
                    SeleteAddressActivity.this.finish();
                } else {
                    SeleteAddressActivity.super.onBackPressed();
                }
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SeleteAddressActivity.this, UpdateAddressActivity.class);
                SeleteAddressActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The popup is focusable and has a background drawable, so outside taps and the back key
     * dismiss it; the interceptor returns false, so touches reach the popup normally.
     */
    private void showPopupWindow2(View view) {
        View contentView = LayoutInflater.from(SeleteAddressActivity.this).inflate(R.layout.selete_address_pop, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.f5f5f5));
        // Drops below the tips text, shifted 25 pixels to the right.
        popupWindow.showAsDropDown(view, 25, 0);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same order-mode rules as the title bar's back button, except
        // that a changed address is reported once with the new bean; it returns false without
        // passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(getIntent().getStringExtra("is_order")) && isDelete) {
                Eutil.refreshAddress(check_address_id, null, null);
                SeleteAddressActivity.this.finish();
            } else if ("1".equals(getIntent().getStringExtra("is_order")) && !oldAddress.equals(newAddress)) {
                Eutil.refreshAddress(check_address_id, null, newbean);
                SeleteAddressActivity.this.finish();
            } else {
                SeleteAddressActivity.super.onBackPressed();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
