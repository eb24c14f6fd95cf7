/*
 * Shows the user's membership card orders as one line of text each and opens the order detail
 * screen when a line is tapped. lazyLoad makes a single request, refills datas from the reply and
 * builds a list of strings in the same order, so position i in the ListView is datas.get(i) in the
 * click handler. Each successful reply replaces all rows.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderListBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.MyOrderVipDeatilsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员卡订单（我的订单第 3 页）：user_orders 类型 3，点一行进 MyOrderVipDeatilsActivity（"data" 为订单 id）。
 */
public class VipOrderFragment extends BaseFragment {
    ListView leaseOrderLv;
    TextView nothingTv;
    View nothing;

    private View view;
    /**
     * Final and reused: it is cleared and refilled on each reply, and the click listener reads
     * this field, so it always sees the current rows.
     */
    private final List<OrderListBean.DataEntity.RowsEntity> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_vip_order, null);
        ButterKnife.bind(this, view);
        leaseOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), MyOrderVipDeatilsActivity.class);
                // The id goes under "data" as a String, not as an int.
                intent.putExtra("data", String.valueOf(datas.get(position).getId()));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
        Eutil.show_base(dialog);
        // Asks once for type 3 with the fixed arguments 0, 1 and 100; there is no load-more, so
        // this one reply is all that is shown.
        HttpServiceClient.getInstance().user_orders(MyApplication.token, 3, 0, 1, 100).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                Eutil.dismiss_base(dialog);
                OrderListBean bean = response.body();
                // An error only shows a toast; the rows already shown stay as they were.
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError() != null ? bean.getError().getMessage() : "网络异常");
                    return;
                }
                // Views are touched only after the checks above; a null list view ends the
                // callback before datas changes.
                if (leaseOrderLv == null) {
                    return;
                }
                datas.clear();
                if (bean.getData() != null && bean.getData().getRows() != null) {
                    datas.addAll(bean.getData().getRows());
                }
                List<String> lines = new ArrayList<>();
                for (OrderListBean.DataEntity.RowsEntity row : datas) {
                    // Status 1 or 7 reads as awaiting payment, 2 as completed, 3 as cancelled, and
                    // any other value as closed; for example, status 5 is shown as closed.
                    lines.add("订单号 " + row.getOrder_no() + "    ¥" + AndroidUtil.getIntPriceToZero(row.getTotal_sale())
                            + "    " + (row.getStatus() == 1 || row.getStatus() == 7 ? "待支付" : row.getStatus() == 2 ? "已完成" : row.getStatus() == 3 ? "已取消" : "已关闭"));
                }
                // A new ArrayAdapter is built on each reply over lines, whose order matches datas,
                // so a tapped position maps to the same row.
                leaseOrderLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
                // The empty view's text is set on every reply, whether or not the view is visible.
                nothing.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                nothingTv.setText("暂无会员卡订单");
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                // A network failure only dismisses the dialog: no toast is shown and the list
                // stays as it was.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
