/*
 * Shows the signed-in user's addresses in a paged list with pull-to-refresh and load-more, and
 * lets the user add, edit, delete or pick one. onResume and onRefresh reset page to 1 and call
 * requestData, and its callback hands the response to initData. Load-more increments page first,
 * and a failed request steps it back. When the screen is opened with is_order or is_laundry set, a
 * tap returns the chosen row as JSON in the result instead of opening the editor. The title-bar
 * back arrow and the hardware back key share one branch, which reads check_address_id, isDelete,
 * oldAddress and newAddress as initData left them.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.AddressItemAdapter;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddressActivity extends BaseActivity {
    private AddressItemAdapter addressItemAdapter;
    @BindView(R.id.address_list)
    RecyclerView addressList;
    @BindView(R.id.not_address)
    ImageView notAddress;
    /**
     * The first time initData sees the row matching check_address_id, its JSON goes here; later
     * sightings go to newAddress. The back handlers compare the two strings, so after a single
     * load newAddress is still empty and they differ.
     */
    public String oldAddress = "";
    public String newAddress = "";
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Read from the intent in initView (default 1) and passed unchanged as the last argument of
     * every list request.
     */
    public int type = 1;
    /**
     * The rows the adapter shows. Page 1 replaces the list with the response's own list, and later
     * pages append to it. The click handlers index it by adapter position, so it must stay in step
     * with the adapter's data.
     */
    List<AddressBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * The latest row matching check_address_id seen by initData; the back handlers pass it to
     * Eutil.refreshAddress when the JSON snapshots differ.
     */
    AddressBean.DataBean.RowsBean newbean = new AddressBean.DataBean.RowsBean();
    /**
     * True when no page loaded since page 1 has check_address_id. The back handlers treat that as
     * the checked address being gone.
     */
    boolean isDelete = true;
    private String token = "";
    private AddressBean bean = null;
    private BaseBean baseBean = null;
    /**
     * page starts at 1 and page_size is fixed at 10; both are sent as strings.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * 0 means no address was preselected, and the back handlers then just finish.
     */
    private int check_address_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        setTitleBar();
        initView();

    }

    @Override
    protected void onResume() {
        // Reloads from page 1 on every resume, so rows added or edited in UpdateAddressActivity
        // show on return; a logged-out user gets the screen closed instead.
        super.onResume();
        // 查询地址
        if (MyApplication.isLogin) {
            page = 1;
            refresh.setEnableLoadmore(true);
            requestData();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to AppManager and the list and newbean to MemoryReleaseUtil as it
        // is destroyed.
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(list, newbean);
    }

    public void initView() {
        // Both extras fall back when absent: check_address_id to 0 and type to 1.
        check_address_id = getIntent().getIntExtra("check_address_id", 0);
        type = getIntent().getIntExtra("type", 1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(linearLayoutManager);

        addressItemAdapter = new AddressItemAdapter(this);
        addressList.setAdapter(addressItemAdapter);
        RefreshUtil.setRefresh(refresh);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // Load-more is re-enabled on every refresh because initData turns it off once the
                // list reaches the server total.
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request; onFailure steps it back so a retry asks
                // for the same page.
                page++;
                requestData();
            }
        });
    }

    // 请求地址信息的方法
    public void requestData() {
        // Sends page and page_size with the current token, and both callbacks stop the refresh and
        // load-more indicators.
        dialog.show();
        token = MyApplication.token;

        HttpServiceClient.getInstance().address(token, "", page + "", page_size + "", type).enqueue(new retrofit2.Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                Eutil.dismiss_base(dialog);
                // A non-2xx response shows a network error toast, and a 2xx body whose status is
                // not "ok" shows the server's message; only "ok" reaches initData.
                if (response.isSuccessful()) {
                    bean = response.body();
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
            public void onFailure(Call<AddressBean> call, Throwable t) {
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // Only load-more failures are rolled back, so page never drops below 1.
                if (page > 1) {
                    page--;
                }
                Eutil.dismiss_base(dialog);
                // Only timeouts get a toast; other failures just stop the indicators and the
                // dialog.
                if (null != t && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
        // The item listeners index list by the adapter position, so they rely on list matching
        // what the adapter shows.
        addressItemAdapter.setOnItemClickListener(new AddressItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // is_order=1 and is_laundry=1 return the tapped row as JSON with result code 66,
                // and is_laundry=2 returns it with code 77; otherwise the row opens in
                // UpdateAddressActivity for editing. The result reuses the launching intent, so
                // its extras go back with the row.
                if ("1".equals(getIntent().getStringExtra("is_order"))) {
                    //直接返回
                    Intent intent = getIntent();
                    intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(list.get(position)));
                    setResult(66, intent);
                    finish();
                } else if ("1".equals(getIntent().getStringExtra("is_laundry"))) {
                    //直接返回
                    Intent intent = getIntent();
                    intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(list.get(position)));
                    setResult(66, intent);
                    finish();
                } else if ("2".equals(getIntent().getStringExtra("is_laundry"))) {
                    //直接返回
                    Intent intent = getIntent();
                    intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(list.get(position)));
                    setResult(77, intent);
                    finish();
                } else {
                    //编辑地址
                    Intent intent = new Intent();
                    intent.setClass(AddressActivity.this, UpdateAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    Eutil.onEvent(AddressActivity.this, "BTN_MY_ADDRESS_GO_EDIT_ADDRESS");
                }
            }
        });
        addressItemAdapter.setOnItemLongClickListener(new AddressItemAdapter.OnRecyclerItemLongListener() {
            @Override
            public void onItemLongClick(View view, final int position) {

                // Deletion needs confirmation, and the cancel handler does nothing itself.
                new AlertDialog(AddressActivity.this).builder().setHasTitleMsg("是否确认删除该收货地址").setCancelable(false).
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).
                        setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Calls the String overload, which posts the delete instead of
                                // loading a list page.
                                requestData(list.get(position).getId() + "");
                            }
                        }).show();

            }
        });
    }

    /**
     * Deletes one address by id with a JSON body holding access_token and id. Unlike the list
     * request, its callbacks leave the refresh indicators and page alone on failure.
     */
    public void requestData(String id) {
        dialog.show();
        token = MyApplication.token;

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().address_delete(body).enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showAnimToast("删除成功");
                        // Reloading from page 1 recomputes isDelete, so deleting the checked
                        // address is seen by the back handlers.
                        page = 1;
                        refresh.setEnableLoadmore(true);
                        requestData();
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    // 执行请求成功之后的数据方法
    public void initData() {
        // In order mode the adapter is given check_address_id so it can mark that row; this is
        // repeated for every page.
        if ("1".equals(getIntent().getStringExtra("is_order"))) {
            addressItemAdapter.setIsSetUp(false);
            addressItemAdapter.setCheckIndexId(check_address_id);
        }

        // Page 1 takes the response list as the new backing list, and later pages append to it.
        if (page == 1) {
            list = bean.getData().getRows();
            addressItemAdapter.setData(list);
        } else {
            list.addAll(bean.getData().getRows());
            addressItemAdapter.setData(list);
            // Load-more stops once the accumulated count equals the server total. For example,
            // with a total of 23 and page_size 10 it stops after page 3 (10+10+3). The total goes
            // through its string form before parsing.
            if (list.size() == Integer.parseInt(bean.getData().getTotal() + "")) {
                refresh.setEnableLoadmore(false);
            }
        }

        if (list.size() > 0) {
            addressList.setVisibility(View.VISIBLE);
            notAddress.setVisibility(View.GONE);
        } else {
            // An empty list shows the placeholder image; addressList is not hidden here.
            notAddress.setVisibility(View.VISIBLE);
        }
        // Only the rows of this response are scanned for check_address_id, not the whole
        // accumulated list.
        for (int i = 0; i < bean.getData().getRows().size(); i++) {
            if (bean.getData().getRows().get(i).getId() == check_address_id) {
                if (oldAddress.length() > 0) {
                    newAddress = new Gson().toJson(bean.getData().getRows().get(i));
                } else {
                    oldAddress = new Gson().toJson(bean.getData().getRows().get(i));
                }
                newbean = bean.getData().getRows().get(i);
            }
        }

        // The result is true when no page loaded since page 1 has a row with check_address_id.
        if (page == 1) {
            isDelete = true;
        }
        for (int i = 0; i < bean.getData().getRows().size(); i++) {
            if (bean.getData().getRows().get(i).getId() == check_address_id) {
                isDelete = false;
            }
        }

    }

    private ETitleBar titleBar;

    // 设置标题栏
    private void setTitleBar() {
        // A left tap runs the same back logic as onKeyDown. A right tap opens
        // UpdateAddressActivity with no address extra, while item taps pass one.
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("地址管理");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setRightTitle("新增地址");
        titleBar.setRightTitleVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_address_id == 0) {
                    finish();
                } else {

                    // With check_address_id set and is_order=1, refreshAddress gets null when the
                    // address was not found since page 1, and gets newbean when the snapshots
                    // differ; otherwise the normal back behaviour runs.
                    if ("1".equals(getIntent().getStringExtra("is_order")) && isDelete) {
                        Eutil.refreshAddress(check_address_id, null, null);
                        finish();
                    } else if ("1".equals(getIntent().getStringExtra("is_order")) && !oldAddress.equals(newAddress)) {
                        Eutil.refreshAddress(check_address_id, newbean, null);
                        finish();
                    } else {
                        // AddressActivity.super reaches the activity's onBackPressed from inside
                        // the anonymous listener.
                        AddressActivity.super.onBackPressed();
                    }
                    Eutil.onEvent(AddressActivity.this, "BTN_MY_ADDRESS_BACK");
                }
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddressActivity.this, UpdateAddressActivity.class);
                startActivity(intent);
                Eutil.onEvent(AddressActivity.this, "BTN_MY_ADDRESS_GO_ADD_ADDRESS");
            }
        });
    }

    /**
     * 返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (check_address_id == 0) {
                finish();
            } else {
                if ("1".equals(getIntent().getStringExtra("is_order")) && isDelete) {
                    Eutil.refreshAddress(check_address_id, null, null);
                    finish();
                } else if ("1".equals(getIntent().getStringExtra("is_order")) && !oldAddress.equals(newAddress)) {
                    Eutil.refreshAddress(check_address_id, newbean, null);
                    finish();
                } else {
                    super.onBackPressed();
                }
                Eutil.onEvent(this, "BTN_MY_ADDRESS_BACK");
            }
            // The back key is handled in full above and false is returned; other keys go to the
            // superclass.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
