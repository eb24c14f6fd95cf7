/*
 * Full-screen popup that shows one size filter as a horizontal row of choices and lets the user
 * open a time/address screen. setViews picks the filter spec from the application-wide filter data
 * and hands it to FirstSizeAdapter, whose row clicks mutate and broadcast it. The constructor runs
 * setViews, then setPopup, then setListeners, because setPopup installs the inflated view and
 * setListeners needs firstTimeRl, which setViews finds. Tapping the time row loads plans for
 * logged-in users and either shows SelectBagDialog or opens LabelSeleteAddressActivity directly.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.LabelSeleteAddressActivity;
import com.solbevio.msparis.app.wardrobe.adapter.FirstSizeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搭配筛选弹窗
 */
public class FirstSelectView extends PopupWindow {
    // 上下文
    private Context context;
    private View myMenuView;
    private LayoutInflater inflater = null;
    private SweetAlertDialog sheetDialog;
    private TextView clearTv;
    private TextView timeTv;
    private TextView okTv;
    private RecyclerView recyclerView;
    /**
     * The size spec chosen in setViews; it is the same object the adapter edits.
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntities;
    private FirstSizeAdapter adapter;
    private View firstTimeRl;
    /**
     * Anchor view passed on to SelectBagDialog.show.
     */
    private View line;

    public FirstSelectView(Context mContext, View line) {
        this.context = mContext;
        this.line = line;
        sheetDialog = new SweetAlertDialog(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.dialog_first_select, null);
        setViews();
        setPopup();
        setListeners();
    }

    /**
     * 设置PopWindow
     */
    private void setPopup() {
        this.setContentView(myMenuView);
        // Matching the parent in both directions makes the popup cover the whole window, so show()
        // can place it at 0,0.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key events, so Back dismisses it.
        setFocusable(true);
        setTouchable(true);
        this.update();
    }

    private void setViews() {
        clearTv = (TextView) myMenuView.findViewById(R.id.item_wardrobeDelteTv);
        timeTv = (TextView) myMenuView.findViewById(R.id.dialog_firstTime);
        okTv = (TextView) myMenuView.findViewById(R.id.dialog_firstOk);
        recyclerView = (RecyclerView) myMenuView.findViewById(R.id.dialog_first_rectcler);
        firstTimeRl = myMenuView.findViewById(R.id.dialog_first_timeRl);
        clearTv.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ConfigsBean.DataEntity.ProductFilterEntity filterEntity = MyApplication.getProductEntity();
        ConfigsBean.DataEntity.FilterPanelEntity data = MyApplication.getFilterEntity();
        // Placeholder kept if no panel key matches a spec, so the adapter never receives null.
        tagsEntities = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
        // 在日常面板中查找 "s" + 规格id 形式的键，取对应的规格
        for (int x = 0; x < data.getDaily_panel().size(); x++) {
            // Only daily-panel keys that start with "s" and have at most three characters are
            // considered, for example "s12".
            if ("s".equals((data.getDaily_panel().get(x).getKey()).substring(0, 1))&&data.getDaily_panel().get(x).getKey().length() <= 3) {
                // Everything after the leading "s" is parsed as the spec id: "s12" gives 12.
                int id = Integer.parseInt((data.getDaily_panel().get(x).getKey()).substring(1,
                        data.getDaily_panel().get(x).getKey().length()));
                String type1 = data.getDaily_panel().get(x).getType();
                for (int y = 0; y < filterEntity.getSpecifications().size(); y++) {
                    // If several panel keys match specs, the last match overwrites tagsEntities.
                    if (id == filterEntity.getSpecifications().get(y).getId()) {
                        tagsEntities = filterEntity.getSpecifications().get(y);
                        // Records the panel key and the panel's selection type on the spec; the
                        // adapter reads type to choose single- or multi-choice behaviour.
                        tagsEntities.panel = "s" + id;
                        tagsEntities.type = type1;
                        tagsEntities.setName(filterEntity.getSpecifications().get(y).getName());
                        ContentUtil.makeLog("kmt","name:"+tagsEntities.getName());
                    }
                }
            }
        }
        adapter = new FirstSizeAdapter(context, tagsEntities);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        //返回该界面
        myMenuView.findViewById(R.id.dialog_firstClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //查看搭配方案
        myMenuView.findViewById(R.id.dialog_firstLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //清除选中
        myMenuView.findViewById(R.id.dialog_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //跳转时间界面
        firstTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users first fetch their plans; guests go straight to the address
                // screen.
                if (MyApplication.isLogin) {
                    Eutil.show_base(sheetDialog);
                    // Asynchronous call; on Android, Retrofit delivers these callbacks on the main
                    // thread, so UI work inside them is allowed.
                    HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                        @Override
                        public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                            if (response.isSuccessful()) {
                                // The progress dialog is dismissed on both status branches, on an
                                // HTTP error and in onFailure.
                                if ("ok".equals(response.body().getStatus())) {
                                    Eutil.dismiss_base(sheetDialog);
                                    final PlansFilterBean.DataEntity plansFilterBean = response.body().getData();
                                    // When plans exist, SelectBagDialog is shown first and its
                                    // click opens the address screen; otherwise that screen opens
                                    // immediately.
                                    if (plansFilterBean.getPlans() != null) {
                                        SelectBagDialog dialog = new SelectBagDialog(context, new SelectBagDialog.OnClickListener() {
                                            @Override
                                            public void OnClick() {
                                                Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                                ((Activity) context).startActivityForResult(intent, 66);
                                            }
                                        }, response.body(), 1, 2);
                                        dialog.show(line);
                                    } else {
                                        Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                                        ((Activity) context).startActivityForResult(intent, 66);
                                    }
                                } else {
                                    Eutil.dismiss_base(sheetDialog);
                                    // A non-ok status shows the server's error message as a toast.
                                    ContentUtil.makeToast(context, response.body().getError().getMessage());
                                }
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                            }
                        }

                        @Override
                        public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                            Eutil.dismiss_base(sheetDialog);
                        }
                    });
                } else {
                    Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                    ((Activity) context).startActivityForResult(intent, 66);
                }
            }
        });
    }

    // 显示PopWindow
    public void show(View view) {
        // Gravity.NO_GRAVITY with offsets 0,0 places the popup at the top-left of the window
        // holding the given view.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

}
