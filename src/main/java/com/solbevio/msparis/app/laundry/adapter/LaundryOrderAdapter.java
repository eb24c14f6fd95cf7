/*
 * Renders a list of laundry orders, one row per order, and turns each order's status code into a
 * status label plus up to two action buttons. getView reuses rows through ViewHolder, fills the
 * order number, item count, prices and a nested list of the order's items, then picks labels,
 * styles and click targets for the buttons by status and by the show_logistics,
 * check_report_btn_show and is_receiving flags. Clicks start the pay, logistics, quality-report or
 * order-detail screens with extras read from the list at click time. Confirming receipt posts to
 * the server through Sign, and an ok reply marks the order status 18 locally and redraws.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.activity.LaundryOrderDetailActivity;
import com.solbevio.msparis.app.laundry.activity.LaundryQualityInspectionReportActivity;
import com.solbevio.msparis.app.laundry.bean.LaundryListBean;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaundryOrderAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, resolve colors and start every screen the row buttons open.
     */
    private Context context;
    /**
     * Backing orders, held by reference, so changes made by the caller or by Sign show on the next
     * redraw; getCount and getItem assume it is non-null.
     */
    private List<LaundryListBean.DataEntity> list;

    public LaundryOrderAdapter(Context context, List<LaundryListBean.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an order's id changes when orders before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a row is inflated and bound only when no convertView is offered, and
        // its holder rides along as the view tag so reuse skips the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_laundry_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置列表值=============
        final LaundryOrderInfoAdapter adapter = new LaundryOrderInfoAdapter(context, list.get(position).getItems());
        holder.laundryOrderLv.setAdapter(adapter);
        // Comes after setAdapter so the height is worked out from this order's items rather than
        // those of the row's previous order.
        ListUtils.setListViewHeightBasedOnChildrens(holder.laundryOrderLv);
        holder.laundryOrderCodeTv.setText("订单编号 " + list.get(position).getOrder_no());
        // Item count and express price come from the order; both prices go through
        // Eutil.fenToyuan2 as strings, e.g. an express_price of 1000 is passed as "1000".
        holder.laundryOrderNumTv.setText("共" + list.get(position).getCnt_items()
                + "件商品，含运费" + Eutil.fenToyuan2(String.valueOf(list.get(position).getExpress_price())));
        // The shown total is total_sale, the same amount the unpaid pay button forwards.
        holder.laundryOrderPriceTv.setText(Eutil.fenToyuan2(String.valueOf(list.get(position).getTotal_sale())));
        // Codes 0 to 14 and 18 have branches; any other value, e.g. 15, falls to the default and
        // hides the button bar. Because holders are reused, a branch that shows the bar sets the
        // buttons' visibility itself instead of relying on what the previous order left.
        switch (list.get(position).getStatusX()) {
            case 0:
                holder.laundryOrderStatusTv.setText("待支付");
                // Unpaid: only the right-hand button is shown, styled as the pay button.
                holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                holder.laundryOrderViolet02Tv.setText("去支付");
                holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PayActivity.class);
                        // send_type, id, order number and subject are forwarded to the pay screen,
                        // with is_need_pay true as in the top-up path.
                        intent.putExtra("send_type", list.get(position).getSend_type());
                        intent.putExtra("order_id", list.get(position).getId());
                        // Type 8 with total_sale as the amount; the status 14 branch uses type 9
                        // with supplementary_price instead.
                        intent.putExtra("type", 8);
                        intent.putExtra("order_no", list.get(position).getOrder_no());
                        intent.putExtra("pay_amount", list.get(position).getTotal_sale());
                        intent.putExtra("order_subject", list.get(position).getOrder_subject());
                        intent.putExtra("is_need_pay", true);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                holder.laundryOrderStatusTv.setText("已支付");
                // Paid and awaiting pickup offer no actions, so the whole bar is hidden.
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
            case 2:
                holder.laundryOrderStatusTv.setText("待取件");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
            case 3:
                holder.laundryOrderStatusTv.setText("运输中");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                // From here on most states defer to showLogistics, which shows a single logistics
                // button only when show_logistics is 1.
                showLogistics(holder, position);
                break;
            case 4:
                holder.laundryOrderStatusTv.setText("已入库");
                showLogistics(holder, position);
                break;
            case 5:
                holder.laundryOrderStatusTv.setText("质检中");
                showLogistics(holder, position);
                break;
            case 6:
                holder.laundryOrderStatusTv.setText("质检完成");
                // Status 6 chooses by two flags: both 1 gives logistics on the left and the report
                // button on the right; only check_report_btn_show 1 gives just the report button;
                // only show_logistics 1 gives just logistics in the right-hand slot; neither hides
                // the bar.
                holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                if (1 == list.get(position).getCheck_report_btn_show() && 1 == list.get(position).getShow_logistics()) {
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                    holder.laundryOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.laundryOrderViolet01Tv.setText("查看物流");
                    holder.laundryOrderViolet02Tv.setText("查看质检异议");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The quality report screen is given only the order id.
                            Intent intent = new Intent(context, LaundryQualityInspectionReportActivity.class);
                            intent.putExtra("order_id", list.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.laundryOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进入物流界面
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            // LogisticsActivity gets the order id as data with type 1; every
                            // logistics button in this adapter sends these same extras.
                            intent.putExtra("data", list.get(position).getId());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    });
                } else if (1 == list.get(position).getCheck_report_btn_show()) {
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setText("查看质检异议");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, LaundryQualityInspectionReportActivity.class);
                            intent.putExtra("order_id", list.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                } else if (1 == list.get(position).getShow_logistics()) {
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setText("查看物流");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进入物流界面
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", list.get(position).getId());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    holder.laundryOrderStatusRl.setVisibility(View.GONE);
                }
                break;
            case 7:
                holder.laundryOrderStatusTv.setText("质检完成");
                showLogistics(holder, position);
                break;
            case 8:
                holder.laundryOrderStatusTv.setText("清洗中");
                showLogistics(holder, position);
                break;
            case 9:
                holder.laundryOrderStatusTv.setText("待出库");
                showLogistics(holder, position);
                break;
            case 10:
                holder.laundryOrderStatusTv.setText("已出库");
                // Shipped: show_logistics 1 with is_receiving 1 gives logistics on the left plus
                // confirm-receipt on the right; 1 with 0 gives only logistics; 0 with 1 gives only
                // confirm-receipt; any other pair, e.g. 2 and 1, hides the bar.
                if (1 == list.get(position).getShow_logistics() && 1 == list.get(position).getIs_receiving()) {
                    holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    //查看物流、确认收货
                    holder.laundryOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setText("查看物流");
                    holder.laundryOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                    holder.laundryOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet02Tv.setText("确认收货");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    holder.laundryOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进入物流界面
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", list.get(position).getId());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    });
                    // The holder is copied into a final local so the anonymous listener can pass
                    // it on to Sign.
                    final ViewHolder signHolder = holder;
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming calls Sign, which changes the row only after the server
                            // answers ok.
                            Sign(signHolder, position);
                        }
                    });
                } else if (1 == list.get(position).getShow_logistics() && 0 == list.get(position).getIs_receiving()) {
                    //查看物流
                    holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet02Tv.setText("查看物流");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进入物流界面
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", list.get(position).getId());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    });
                } else if (0 == list.get(position).getShow_logistics() && 1 == list.get(position).getIs_receiving()) {
                    holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                    holder.laundryOrderStatusTv.setText("已出库");
                    holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                    holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet02Tv.setText("确认收货");
                    holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                    holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                    final ViewHolder signHolder = holder;
                    holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Sign(signHolder, position);
                        }
                    });
                } else {
                    holder.laundryOrderStatusRl.setVisibility(View.GONE);
                }
                break;
            case 11:
                // Codes 11, 12 and 13 all show as cancelled with no actions.
                holder.laundryOrderStatusTv.setText("已取消");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
            case 12:
                holder.laundryOrderStatusTv.setText("已取消");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
            case 13:
                holder.laundryOrderStatusTv.setText("已取消");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
            case 14:
                // Price top-up: the right button always continues payment, and the left logistics
                // button is added only when show_logistics is 1.
                holder.laundryOrderStatusTv.setText("补差价");
                holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
                holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
                holder.laundryOrderViolet02Tv.setText("继续支付");
                holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff9999));
                holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                if (1 == list.get(position).getShow_logistics()) {
                    holder.laundryOrderViolet01Tv.setText("查看物流");
                    holder.laundryOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.laundryOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                    holder.laundryOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.laundryOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //进入物流界面
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", list.get(position).getId());
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        }
                    });
                }
                holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("send_type", list.get(position).getSend_type());
                        intent.putExtra("order_id", list.get(position).getId());
                        intent.putExtra("type", 9);
                        intent.putExtra("order_no", list.get(position).getOrder_no());
                        // Passes supplementary_price as the amount instead of total_sale, under
                        // pay type 9.
                        intent.putExtra("pay_amount", list.get(position).getSupplementary_price());
                        intent.putExtra("order_subject", list.get(position).getOrder_subject());
                        intent.putExtra("is_need_pay", true);
                        context.startActivity(intent);
                    }
                });
                break;
            case 18:
                holder.laundryOrderStatusTv.setText("已完成");
                // Status 18 is also what Sign writes locally after a confirmed receipt, so a
                // confirmed row redraws through this branch.
                showLogistics(holder, position);
                break;
            default:
                // Unknown codes still get a label so a recycled row does not keep the previous
                // order's status text.
                holder.laundryOrderStatusTv.setText("未知状态");
                holder.laundryOrderStatusRl.setVisibility(View.GONE);
                break;
        }
        //整体跳转订单页面
        holder.laundryOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入订单界面
                Intent intent = new Intent(context, LaundryOrderDetailActivity.class);
                intent.putExtra("data", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        //listView跳转订单页面
        holder.laundryOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                //进入订单界面
                Intent intent = new Intent(context, LaundryOrderDetailActivity.class);
                intent.putExtra("data", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shared by statuses 3, 4, 5, 7, 8, 9 and 18: when show_logistics is 1 it shows only the
     * right-hand button styled as a logistics link, otherwise it hides the bar. The click listener
     * is attached in both cases, replacing whatever the recycled row had on that button.
     */
    private void showLogistics(ViewHolder holder, int position) {
        if (1 == list.get(position).getShow_logistics()) {
            //查看物流
            holder.laundryOrderStatusRl.setVisibility(View.VISIBLE);
            holder.laundryOrderBlack01Tv.setVisibility(View.INVISIBLE);
            holder.laundryOrderBlack02Tv.setVisibility(View.INVISIBLE);
            holder.laundryOrderViolet01Tv.setVisibility(View.INVISIBLE);
            holder.laundryOrderViolet02Tv.setVisibility(View.VISIBLE);
            holder.laundryOrderViolet02Tv.setText("查看物流");
            holder.laundryOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            holder.laundryOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
        } else {
            holder.laundryOrderStatusRl.setVisibility(View.GONE);
        }
        holder.laundryOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入物流界面
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("data", list.get(position).getId());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
    }

    //确认收货
    private void Sign(final ViewHolder holder, final int postion) {
        // Hashtable rejects null keys and values, so a null MyApplication.token throws
        // NullPointerException here before any request is sent.
        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", list.get(postion).getId());
        // order_split_id is sent with the same value as order_id.
        map.put("order_split_id", list.get(postion).getId());
        map.put("type", 1);
        // The map is sent as a JSON body, e.g. access_token, order_id 42, order_split_id 42 and
        // type 1, in whatever key order JsonUtil produces from the Hashtable.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        Call<BaseBean> call = HttpServiceClient.getInstance().orderSign(requestBody);
        // enqueue runs the call off the calling thread; on Android, Retrofit delivers the
        // callbacks on the main thread by default, which lets them touch the list and call
        // notifyDataSetChanged.
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Non-2xx replies change nothing and show nothing; for 2xx, status ok marks the
                // order done and any other status shows the server's error message as a toast.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        //改变该条信息的状态
                        list.get(postion).setStatusX(18);
                        notifyDataSetChanged();
                    } else {
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Replaces the backing list by reference and redraws; existing click listeners read the field,
     * so they see the new list at their captured positions.
     */
    public void setData(List<LaundryListBean.DataEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields through ButterKnife.bind
     * once per inflated row, and the holder is then reused with that row.
     */
    static
    class ViewHolder {
        @BindView(R.id.laundry_order_codeTv)
        TextView laundryOrderCodeTv;
        @BindView(R.id.laundry_order_statusTv)
        TextView laundryOrderStatusTv;
        @BindView(R.id.laundry_order_Lv)
        ListView laundryOrderLv;
        @BindView(R.id.laundry_order_num_tv)
        TextView laundryOrderNumTv;
        @BindView(R.id.laundry_order_heji_tv)
        TextView laundryOrderHejiTv;
        @BindView(R.id.laundry_order_price_tv)
        TextView laundryOrderPriceTv;
        @BindView(R.id.laundry_order_black01_tv)
        TextView laundryOrderBlack01Tv;
        @BindView(R.id.laundry_order_black02_tv)
        TextView laundryOrderBlack02Tv;
        @BindView(R.id.laundry_order_violet01_tv)
        TextView laundryOrderViolet01Tv;
        @BindView(R.id.laundry_order_violet02_tv)
        TextView laundryOrderViolet02Tv;
        @BindView(R.id.laundry_order_status_Rl)
        RelativeLayout laundryOrderStatusRl;
        @BindView(R.id.laundry_order_View)
        LinearLayout laundryOrderView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
