/*
 * Lets the user pick one option from a server-supplied list for an order and submit that choice.
 * onCreate reads order_id and initData loads the order through order_confirm. On success, setViews
 * fills in the order number, rental dates, item list and option list, and setListeners attaches
 * the handlers. Tapping an option makes it the only selected one and stores its id and name.
 * Submitting asks for confirmation in a MiddleDialog, then commit posts the token, insurance_id
 * and order_id as JSON. An "ok" result opens ResultCarefreeActivity with the returned type, name
 * and card id, then closes this screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ApplyCarefreeBean;
import com.solbevio.msparis.app.commom.bean.CarefreeResultBean;
import com.solbevio.msparis.app.commom.selfview.MiddleDialog;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.ApplyCarefreeAdapter;
import com.solbevio.msparis.app.mine.adapter.CarefreeListInfoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCarefreeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.carefree_code_Tv)
    TextView carefreeCodeTv;
    @BindView(R.id.carefree_time_Tv)
    TextView carefreeTimeTv;
    @BindView(R.id.apply_carefree_infoLv)
    ListView applyCarefreeInfoLv;
    @BindView(R.id.apply_carefree_chooseLv)
    ListView applyCarefreeChooseLv;
    @BindView(R.id.apply_carefreeTv)
    TextView applyCarefreeTv;
    /**
     * Holds this activity and serves as the Context for toasts, adapters, the dialog and the
     * result Intent inside callbacks.
     */
    private ApplyCarefreeActivity INSTANCE;
    /**
     * Becomes 0 when the intent lacks an "order_id" extra, and that 0 is still sent in both
     * requests.
     */
    private int order_id;
    /**
     * Set only by an item click; both insurance fields keep their last values across a reload by
     * initData.
     */
    private int insurance_id = 0;
    /**
     * An empty name means no option has been chosen, and the submit handler checks for that.
     */
    private String insurance_name = "";
    /**
     * Last successful order_confirm payload; setViews and the item-click handler read their lists
     * from it.
     */
    private ApplyCarefreeBean.DataEntity dataEntity;
    private ApplyCarefreeAdapter carefreeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_carefree);
        ButterKnife.bind(this);
        INSTANCE = this;
        order_id = getIntent().getIntExtra("order_id", 0);
        initData();
    }

    private void initData() {
        Eutil.show_base(dialog);
        // Listeners are attached only after a successful load or a failed request, so back and
        // submit do nothing before that.
        HttpServiceClient.getInstance().order_confirm(MyApplication.token,order_id).enqueue(new Callback<ApplyCarefreeBean>() {
            @Override
            public void onResponse(Call<ApplyCarefreeBean> call, Response<ApplyCarefreeBean> response) {
                Eutil.dismiss_base(dialog);
                if(response.isSuccessful()){
                    if("ok".equals(response.body().getStatus())){
                        ApplyCarefreeBean.DataEntity dataEntity1 = response.body().getData();
                        if(dataEntity1!=null){
                            dataEntity = dataEntity1;
                            setViews();
                            setListeners();
                        }else{
                            // An "ok" status with no data is treated like a failed request.
                            ContentUtil.makeToast(INSTANCE,"系统太忙啦，等等再试哦");
                        }
                    }else{
                        ContentUtil.makeToast(INSTANCE,response.body().getError().getMessage());
                    }
                }else{
                    ContentUtil.makeToast(INSTANCE,"系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<ApplyCarefreeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                // Attaches listeners even after a failure, so the back button still closes the
                // screen.
                setListeners();
            }
        });
    }

    private void setViews() {
        carefreeCodeTv.setText("订单编号："+dataEntity.getOrder_no());
        // A mode of 2 hides the rental-period row; any other value shows it.
        carefreeTimeTv.setVisibility(2 == dataEntity.mode?View.GONE:View.VISIBLE);
        carefreeTimeTv.setText("租期："+dataEntity.getDelivery_date()+"-"+dataEntity.getReturn_date());
        CarefreeListInfoAdapter infoAdapter = new CarefreeListInfoAdapter(INSTANCE,dataEntity.getItems());
        infoAdapter.setAllRefund(dataEntity.isIs_all_refund());
        infoAdapter.setApply(true);
        applyCarefreeInfoLv.setAdapter(infoAdapter);
        ListUtils.setListViewHeightBasedOnChildrens(applyCarefreeInfoLv);
        carefreeAdapter = new ApplyCarefreeAdapter(INSTANCE,dataEntity.getInsurance_list());
        applyCarefreeChooseLv.setAdapter(carefreeAdapter);
        ListUtils.setListViewHeightBasedOnChildrens(applyCarefreeChooseLv);
    }

    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyCarefreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // insurance_name starts as "" and only an item click changes it, so this catches a
                // submit with nothing selected.
                if("".equals(insurance_name)){
                    ContentUtil.makeToast(INSTANCE,"请选择无忧险类型");
                }else{
                    // commit runs only on confirmation; onUnClick does nothing, so cancelling
                    // keeps the current selection.
                    new MiddleDialog(INSTANCE, "您确认选择\"" + insurance_name + "\"作为无忧险",  2,new MiddleDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            commit();
                        }

                        @Override
                        public void onUnClick() {

                        }
                    }).show();

                }
            }
        });
        applyCarefreeChooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<ApplyCarefreeBean.DataEntity.InsuranceListEntity> insuranceListEntities = dataEntity.getInsurance_list();
                // Single selection: only the tapped position gets isOnClick true. Tapping position
                // 1 of 3 gives [false, true, false]. upData then passes the same list to the
                // adapter to redraw.
                for (int i = 0; i < insuranceListEntities.size(); i++) {
                    if(position==i){
                        insuranceListEntities.get(i).isOnClick = true;
                    }else{
                        insuranceListEntities.get(i).isOnClick = false;
                    }
                }
                insurance_id = insuranceListEntities.get(position).getInsurance_id();
                insurance_name = insuranceListEntities.get(position).getName();
                carefreeAdapter.upData(insuranceListEntities);
            }
        });
    }

    private void commit() {
        Eutil.show_base(dialog);
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("access_token", MyApplication.token);
        maps.put("insurance_id", insurance_id);
        maps.put("order_id", order_id);
        // The map is serialized with JsonUtil and sent as a UTF-8 JSON body rather than as form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        HttpServiceClient.getInstance().carefree_reslut(body).enqueue(new Callback<CarefreeResultBean>() {
            @Override
            public void onResponse(Call<CarefreeResultBean> call, Response<CarefreeResultBean> response) {
                Eutil.dismiss_base(dialog);
                if(response.isSuccessful()){
                    if("ok".equals(response.body().getStatus())){
                        Intent intent = new Intent(INSTANCE, ResultCarefreeActivity.class);
                        intent.putExtra("type",response.body().getData().getType());
                        intent.putExtra("name",response.body().getData().getInsurance_name());
                        // The card id is turned into a String by concatenation, so it is passed as
                        // a String extra.
                        intent.putExtra("card_id",response.body().getData().getUser_card_id()+"");
                        startActivity(intent);
                        // finish removes this screen, so going back from the result does not
                        // return to the submitted form.
                        finish();
                    }else{
                        ContentUtil.makeToast(INSTANCE,response.body().getError().getMessage());
                        // Error code "11059" also reloads the order through initData, which
                        // rebuilds the adapters and re-attaches the listeners.
                        if("11059".equals(response.body().getError().getCode())){
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarefreeResultBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only timeout failures show a toast; others just close the progress dialog.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }
}
