/*
 * Binds order rows for a ListView: each row shows the order number, a nested list of the order's
 * items, a count and fee line, the total, a status label and up to four action buttons. getView
 * fills the fixed fields and then switches on the status code. Statuses with follow-up actions go
 * through showReturnStatus, showComment and one of three Judge methods, which lay out the buttons
 * from is_comment, is_return and show_logistics. Button handlers start other activities, or
 * confirm receipt through Sign. They read the shared datas list by position at click time.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OrderListBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.EvaluateOrderActivity;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.mine.activity.NewEasyReturnClothesActivity;
import com.solbevio.msparis.app.mine.activity.ReplacementActivity;
import com.solbevio.msparis.app.mine.activity.WearNewClothesOrderDeatilsActivity;
import com.solbevio.msparis.app.mine.fragment.WearNewClothesOrderFragment;
import com.solbevio.msparis.app.salesmall.activity.BuyLogisticsActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows use the ViewHodler pattern, so every bind must reset any button state that an earlier order
 * may have left on a recycled row view. Buttons fill from violet02 towards black01: one action
 * uses violet02, two add violet01, three add black02 and four add black01. Unused slots are set
 * INVISIBLE rather than GONE, so they keep their layout space and the used buttons stay where they
 * are.
 */
public class WearNewClothesOrderAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, resolve colors and start activities. Click handlers also cast it to
     * Activity (pay check) and to BaseActivity (keep-buy), so those buttons need a context that is
     * a BaseActivity, or the cast throws ClassCastException on tap.
     */
    private final Context context;
    /**
     * The orders currently shown. getCount, getItem and every click handler read it by position,
     * so it must stay non-null and match what the ListView was last told about.
     */
    private List<OrderListBean.DataEntity.RowsEntity> datas;
    private int type;
    /**
     * Owning fragment, used only after a successful confirm-receipt call. It may be null, in which
     * case the success path just logs the event.
     */
    WearNewClothesOrderFragment fragment;

    /**
     * Keeps the given list reference as is, without copying it. Changes the caller makes to that
     * list show up on the next bind, but only if notifyDataSetChanged is called.
     */
    public WearNewClothesOrderAdapter(Context context, WearNewClothesOrderFragment fragment, List<OrderListBean.DataEntity.RowsEntity> datas, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Swaps in a new list reference and asks the ListView to rebind. Listeners already attached to
     * visible rows resolve datas.get(position) at click time, so after this call they act on the
     * new list's entry at the same index. Passing null makes the next getCount throw.
     */
    public void update(List<OrderListBean.DataEntity.RowsEntity> rowsEntities) {
        this.datas = rowsEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if datas is null. An empty list gives zero rows.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, not an order id, so ids are not stable across update() calls.
        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // When convertView is non-null, the ListView is recycling an earlier row: its holder comes
        // back from the tag and still carries the previous order's texts, visibilities, enabled
        // state and listeners. Everything that varies by order must therefore be set again below.
        ViewHodler holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wear_new_clothes_order, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // A fresh nested adapter is built on every bind from this order's order_detail list. This
        // way a recycled row never keeps the previous order's items.
        ReplacementAdapter replacementAdapter = new ReplacementAdapter(datas.get(position).getOrder_detail(), context);
        replacementAdapter.setChecked(true);
        holder.buyOrderInfoLv.setAdapter(replacementAdapter);
        // Runs after setAdapter because it is given only the ListView and so must work from the
        // nested adapter just set. It sizes the inner list so all of this order's items fit inside
        // the outer row.
        ListUtils.setListViewHeightBasedOnChildrens(holder.buyOrderInfoLv);
        holder.buyOrderCodeTv.setText("订单编号 " + datas.get(position).getOrder_no());
        // The fee label depends on the order type: type 1 reads "含包装处理费:" (packing fee), any other
        // type "含运费:" (shipping). For example, cnt_items 3, type 2 and amount_shipping 10 give
        // "共3件商品，含运费:" followed by DisplayUtil.getPrice("10"). The amount is passed as a string
        // through string concatenation.
        holder.wearOrderNumTv.setText("共" + datas.get(position).getCnt_items() + "件商品，"
                + (1 == datas.get(position).getType() ? "含包装处理费:" : "含运费:")
                + DisplayUtil.getPrice(datas.get(position).getAmount_shipping() + ""));
        holder.wearOrderPriceTv.setText(DisplayUtil.getPrice(datas.get(position).getTotal_sale() + ""));
        // Tapping the row container opens the order detail screen, with the order id in the "data"
        // extra.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_ORDERE_DETAIL");
                Intent intent1 = new Intent(context, WearNewClothesOrderDeatilsActivity.class);
                intent1.putExtra("data", datas.get(position).getId());
                context.startActivity(intent1);
            }
        });
        // The nested ListView gets its own item listener with the same target as the row
        // container. Taps on an item line then also open this order's details, whatever item index
        // i was hit.
        holder.buyOrderInfoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_ORDERE_DETAIL");
                Intent intent1 = new Intent(context, WearNewClothesOrderDeatilsActivity.class);
                intent1.putExtra("data", datas.get(position).getId());
                context.startActivity(intent1);
            }
        });
        // Status 4 can disable violet02 when show_receiving is 2. Re-enabling it here stops a
        // recycled row from carrying that disabled state into an order with another status.
        holder.wearOrderViolet02Tv.setEnabled(true);
        // Sets the status label and its color, then decides the action bar. Statuses 3, 5, 6, 7,
        // 10, 11, 13, 14 and 20 delegate to showReturnStatus. Statuses 1 and 4 build their buttons
        // inline. Statuses 2, 8, 9, 12, 17, 21 and any unknown code hide the bar with GONE, so
        // whatever the buttons held from before is not seen.
        switch (datas.get(position).getStatus()) {
            case 1://待支付
                holder.buyOrderStatusTv.setText("待支付");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));

                // The bar must be made visible again, because a recycled row may have had it set
                // to GONE by another status.
                holder.wearOrderStatusRl.setVisibility(View.VISIBLE);

                // Pending payment uses only the violet02 slot; the other three slots are blanked
                // but keep their space.
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setText("去支付");
                // Replaces any listener left from a previous bind of this view. Without this, a
                // recycled row could act on another status's action.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_PAY_ORDER");
                        // Payment starts only after the server-side order check in
                        // NetworkDataHelp. The context is cast to Activity for that call.
                        NetworkDataHelp.getInstance().orderTesting((Activity) context, datas.get(position).getId(), new NetworkDataHelp.OrderCheckListener() {
                            @Override
                            public void onCheck(boolean is, CheckBean checkBean) {
                                // When the check reports false, nothing happens here. Any
                                // user-facing message is left to the check's own handling.
                                if (is) {
                                    Intent intent = new Intent(context, PayActivity.class);
                                    intent.putExtra("order_id", datas.get(position).getId());
                                    intent.putExtra("order_no", datas.get(position).getOrder_no());
                                    intent.putExtra("pay_amount", datas.get(position).getTotal_sale());
                                    // The payment subject comes from the check response, not from
                                    // the row, so checkBean must carry data whenever is is true.
                                    intent.putExtra("name", checkBean.getData().getOrder_subject());
                                    intent.putExtra("type", 3);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;

            // For this status, statuses 2, 9, 12, 17 and 21, and the default, the whole action bar
            // is GONE and no button is touched.
            case 8://已超时
                holder.buyOrderStatusTv.setText("已超时");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));

                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
            case 2://待发货
                holder.buyOrderStatusTv.setText("待发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));

                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
            // Partially shipped orders get the same return/buy/exchange button logic as the later
            // states, via showReturnStatus.
            case 3://部分发货
                holder.buyOrderStatusTv.setText("部分发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);

                break;
            // Shipped: the bar shows confirm receipt, plus view logistics when show_logistics is
            // 1. The comment button is never shown in this case.
            case 4://已发货
                holder.buyOrderStatusTv.setText("已发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.wearOrderStatusRl.setVisibility(View.VISIBLE);

                // show_logistics equal to 1 adds the logistics button in violet01 next to confirm
                // receipt in violet02. Any other value leaves only confirm receipt.
                if (1 == datas.get(position).getShow_logistics()) {
                    //显示物流 不展示评论
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);

                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderViolet02Tv.setText("确认收货");


                    holder.wearOrderViolet01Tv.setText("查看物流");
                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                    // show_receiving 2 greys out confirm receipt (d8d8d8 text on
                    // prohibit_round_shap1) and disables it, so its listener does not fire. Any
                    // other value restores the violet style and enables it.
                    if (2 == datas.get(position).getShow_receiving()) {
                        holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.d8d8d8));
                        holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        holder.wearOrderViolet02Tv.setEnabled(false);
                    } else {
                        holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                        holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        holder.wearOrderViolet02Tv.setEnabled(true);
                    }
                    // The logistics target depends on order type, read at click time. Type 7 opens
                    // BuyLogisticsActivity with "order_id"; every other type opens
                    // LogisticsActivity with the same id under "data". The same routing repeats in
                    // every logistics button below.
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            if (7 == datas.get(position).getType()) {
                                Intent intent = new Intent(context, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LogisticsActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    // holder is assigned in both arms of the if/else above, so it is not
                    // effectively final and the anonymous listener cannot capture it. This final
                    // copy makes the capture legal.
                    ViewHodler finalHolder = holder;
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认收货
                            AlertDialog dialog = new AlertDialog(context).builder().setMsg("确认收货？").setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the dialog's positive button sends the
                                            // confirm-receipt request. Dismissing with "取消" sends
                                            // nothing.
                                            WearNewClothesOrderAdapter.this.Sign(finalHolder, position);
                                        }
                                    });
                            // The dialog is built afresh on every tap, so repeated taps each open
                            // a new confirmation.
                            dialog.show();


                        }
                    });
                } else {
                    //不显示物流 不展示评论
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    // Without logistics, confirm receipt is the only action. violet01 is blanked
                    // so it keeps its space, and any listener left on it cannot be reached while
                    // it is invisible.
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);

                    holder.wearOrderViolet02Tv.setText("确认收货");
                    // The same enable/disable rule as in the logistics branch applies, so
                    // show_receiving 2 still blocks confirmation.
                    if (2 == datas.get(position).getShow_receiving()) {
                        holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.d8d8d8));
                        holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        holder.wearOrderViolet02Tv.setEnabled(false);
                    } else {
                        holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                        holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        holder.wearOrderViolet02Tv.setEnabled(true);
                    }
                    // A second effectively-final copy is needed here, for the same capture reason
                    // as finalHolder.
                    ViewHodler finalHolder1 = holder;
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认收货
                            AlertDialog dialog = new AlertDialog(context).builder().setMsg("确认收货？").setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            WearNewClothesOrderAdapter.this.Sign(finalHolder1, position);
                                        }
                                    });
                            dialog.show();
                        }
                    });
                }


                break;
            // Awaiting return, partial return, completed, partial refund, full refund, received,
            // overdue and returning (statuses 5, 6, 7, 10, 11, 13, 14 and 20) differ here only in
            // label and label color; their buttons all come from showReturnStatus.
            case 5://待归还
                holder.buyOrderStatusTv.setText("待归还");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            case 6://部分归还
                holder.buyOrderStatusTv.setText("部分归还");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            // Completed orders use the font48 label color, as do timed-out, cancelled, fully
            // refunded and closed orders. The other labels use font30.
            case 7://已完成
                holder.buyOrderStatusTv.setText("已完成");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                showReturnStatus(holder, position);
                break;
            // Cancelled orders hide the bar, so no action is offered.
            case 9://已取消
                holder.buyOrderStatusTv.setText("已取消");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));

                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;

            case 10://部分退货
                holder.buyOrderStatusTv.setText("部分退货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            case 11://整单退货
                holder.buyOrderStatusTv.setText("整单退货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                showReturnStatus(holder, position);
                break;
            // Received (13) still offers the return-related buttons through showReturnStatus.
            case 13://已收货
                holder.buyOrderStatusTv.setText("已收货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            case 14://已逾期
                holder.buyOrderStatusTv.setText("已逾期");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            // Closed orders hide the action bar, as cancelled and timed-out orders do.
            case 12://已关闭
                holder.buyOrderStatusTv.setText("已关闭");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
            // Paid (17) shows no buttons yet; the bar is hidden until a later status.
            case 17://已支付
                holder.buyOrderStatusTv.setText("已支付");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
            // Returning (20) keeps return-related actions available through showReturnStatus.
            case 20://归还中
                holder.buyOrderStatusTv.setText("归还中");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                showReturnStatus(holder, position);
                break;
            // Outbound (21) hides the bar, like pending shipment.
            case 21://出库中
                holder.buyOrderStatusTv.setText("出库中");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
            // Codes not listed above, such as 15, 16, 18 or 19, show "未知状态" and hide the bar
            // instead of failing.
            default://未知状态
                holder.buyOrderStatusTv.setText("未知状态");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.wearOrderStatusRl.setVisibility(View.GONE);
                break;
        }
        // The same view comes back whether it was inflated or recycled; its tag still holds the
        // holder for the next reuse.
        return convertView;
    }

    /**
     * Turns the two order flags into a button mode for showComment. The bar is made visible first,
     * and JudgeNot may later hide it again when no action applies.
     */
    private void showReturnStatus(ViewHodler holder, int position) {
        holder.wearOrderStatusRl.setVisibility(View.VISIBLE);
        // Both flags are checked before either one alone, so an order with both maps to 3 rather
        // than 1. For example, is_sale true and is_change_clothes false give mode 1; both false
        // give mode 0.
        if (datas.get(position).getIs_sale() && datas.get(position).getIs_change_clothes()) {
            //都包含
            showComment(holder, 3, position);
        } else if (datas.get(position).getIs_sale()) {
            //只包含留购
            showComment(holder, 1, position);
        } else if (datas.get(position).getIs_change_clothes()) {
            //只包含换新
            showComment(holder, 2, position);
        } else {
            //都没有
            showComment(holder, 0, position);
        }
    }

    /**
     * Dispatches on the mode from showReturnStatus and passes is_comment as read from the order.
     * Only modes 0 to 3 are produced there, so the switch needs no default.
     */
    private void showComment(ViewHodler holder, int type, int position) {
        switch (type) {
            case 0://都没有
                // Mode 0 (neither flag) has no buy or exchange button, so JudgeNot works only with
                // logistics, return and review.
                JudgeNot(holder, datas.get(position).getIs_comment(), position);
                break;
            case 1://只包含留购
                // Modes 1 and 2 share one layout method. Its type argument picks between keep-buy
                // (1) and exchange (2) for the single extra button.
                JudgeBuyOrRetuen(holder, datas.get(position).getIs_comment(), 1, position);
                break;
            case 2://只包含换新
                JudgeBuyOrRetuen(holder, datas.get(position).getIs_comment(), 2, position);
                break;
            case 3://都包含
                // Mode 3 has both keep-buy and exchange, so up to four buttons can be needed.
                JudgeBuyAndRetuen(holder, datas.get(position).getIs_comment(), position);
                break;

        }
    }

    //都包含
    private void JudgeBuyAndRetuen(ViewHodler holder, int comment, int position) {
        // comment 2 leaves out the review button. Any other value adds a review button, labelled
        // "评价晒图" (post review) for 0 and "查看评价" (view review) otherwise. Within each arm, the
        // is_return and show_logistics pair picks one of four layouts: both true, return only,
        // logistics only, or neither.
        if (2 == comment) {
            // With return allowed and logistics shown, all four slots are filled: exchange,
            // logistics, keep-buy and one-tap return, left to right from black01.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示换货 查看物流 留购 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                // Black slots use the font34 / black_round_shap5 style; violet slots use ff3333 /
                // violet_round_shape6.
                holder.wearOrderBlack01Tv.setText("换货");
                holder.wearOrderBlack02Tv.setText("查看物流");

                holder.wearOrderViolet01Tv.setText("留购");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                // Logistics logs the view-logistics event, then routes by order type as described
                // at the shipped case.
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");

                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                // Exchange opens ReplacementActivity with both the order id and the order number,
                // read from the row at click time.
                holder.wearOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReplacementActivity.class);
                        intent.putExtra("order_id", datas.get(position).getId());
                        intent.putExtra("order_no", datas.get(position).getOrder_no());
                        context.startActivity(intent);
                    }
                });
                // Keep-buy hands the order number to Rutil. The context is cast to BaseActivity
                // for that call.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //留购
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                    }
                });
                // One-tap return opens NewEasyReturnClothesActivity with the order id under the
                // key "id".
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {
                //显示换货 留购 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Return allowed without logistics needs three buttons, so black01 is blanked and
                // black02 becomes the exchange button.
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                // Here the exchange label sits on black02 rather than black01, and its listener
                // below is attached to black02 to match.
                holder.wearOrderBlack02Tv.setText("换货");
                holder.wearOrderViolet01Tv.setText("留购");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //留购
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                    }
                });
                // This listener replaces the logistics listener a recycled row may have left on
                // black02, so the exchange label and its action agree.
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReplacementActivity.class);
                        intent.putExtra("order_id", datas.get(position).getId());
                        intent.putExtra("order_no", datas.get(position).getOrder_no());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Without the return option, the return button is dropped, and logistics decides
                // between three buttons and two.
                if (1 == datas.get(position).getShow_logistics()) {
                    //显示换货 查看物流 留购
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                    holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                    // Exchange, logistics and keep-buy occupy black02, violet01 and violet02. Only
                    // violet02 gets the violet style.
                    holder.wearOrderBlack02Tv.setText("换货");
                    holder.wearOrderViolet01Tv.setText("查看物流");
                    holder.wearOrderViolet02Tv.setText("留购");
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            if (7 == datas.get(position).getType()) {
                                Intent intent = new Intent(context, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LogisticsActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Keep-buy moves to violet02 here, since no return button takes that slot.
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        }
                    });
                    holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    //显示换货 留购
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    // With neither return nor logistics, only exchange (violet01) and keep-buy
                    // (violet02) remain.
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);


                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                    // The exchange action now sits on violet01 in the black style, and its
                    // listener below opens ReplacementActivity.
                    holder.wearOrderViolet01Tv.setText("换货");
                    holder.wearOrderViolet02Tv.setText("留购");
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        }
                    });
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // In this arm is_comment is not 2. Its first layout is the same four buttons as the
            // first layout of the comment 2 arm, and no review button is placed here.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示换货 查看物流 留购 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                // Labels match the comment 2 four-button layout, so a recycled row shows the same
                // set whichever arm filled it.
                holder.wearOrderBlack01Tv.setText("换货");
                holder.wearOrderBlack02Tv.setText("查看物流");

                holder.wearOrderViolet01Tv.setText("留购");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                holder.wearOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReplacementActivity.class);
                        intent.putExtra("order_id", datas.get(position).getId());
                        intent.putExtra("order_no", datas.get(position).getOrder_no());
                        context.startActivity(intent);
                    }
                });
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //留购
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                    }
                });
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {
                //显示换货 评价 留购 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.VISIBLE);
                // Return allowed without logistics fills all four slots: exchange, review,
                // keep-buy and return.
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                holder.wearOrderBlack01Tv.setText("换货");
                // The review label follows is_comment: 0 gives "评价晒图", and any other value that is
                // not 2, such as 1, gives "查看评价".
                holder.wearOrderBlack02Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet01Tv.setText("留购");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                // Both review paths open EvaluateOrderActivity with the same split order id. They
                // differ only in the analytics event logged, GO_COMMENT for 0 and GO_VIEW_COMMENT
                // otherwise.
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            // The review screen is keyed by split order id, not by the order id
                            // the other buttons use.
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                holder.wearOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReplacementActivity.class);
                        intent.putExtra("order_id", datas.get(position).getId());
                        intent.putExtra("order_no", datas.get(position).getOrder_no());
                        context.startActivity(intent);
                    }
                });
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //留购
                        Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                    }
                });
            } else {
                // Without return but with logistics, four buttons are still used: exchange,
                // review, logistics and keep-buy.
                if (1 == datas.get(position).getShow_logistics()) {
                    //显示换货 评价 查看物流 留购
                    holder.wearOrderBlack01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                    holder.wearOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                    // violet01 holds logistics in the black style, and keep-buy takes violet02 in
                    // the violet style.
                    holder.wearOrderBlack01Tv.setText("换货");
                    holder.wearOrderBlack02Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                    holder.wearOrderViolet01Tv.setText("查看物流");
                    holder.wearOrderViolet02Tv.setText("留购");
                    // comment is a method parameter and effectively final, so the listener tests
                    // the value captured at bind time, not a fresh read from datas.
                    holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //评价晒图
                            if (0 == comment) {
                                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                                context.startActivity(intent);
                            } else {
                                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder.wearOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    });
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            if (7 == datas.get(position).getType()) {
                                Intent intent = new Intent(context, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LogisticsActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        }
                    });
                } else {
                    //显示换货 评价 留购
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    // With neither return nor logistics, three buttons remain: exchange in
                    // black02, review in violet01 and keep-buy in violet02.
                    holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                    holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                    holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                    holder.wearOrderBlack02Tv.setText("换货");
                    // Review moves to violet01 in this layout, so its listener is attached to
                    // violet01 below.
                    holder.wearOrderViolet01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                    holder.wearOrderViolet02Tv.setText("留购");
                    // Same review routing as above; only the analytics event depends on comment
                    // being 0.
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //评价晒图
                            if (0 == comment) {
                                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                                context.startActivity(intent);
                            } else {
                                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                                intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    });
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        }
                    });
                }
            }
        }
    }

    //只包含留购或只包含换新，type 1 为留购
    private void JudgeBuyOrRetuen(ViewHodler holder, int comment, int type, int position) {
        // type is 1 for keep-buy only and 2 for exchange only, as passed from showComment. Every
        // label, style and click below chooses between the two with 1 == type, so any value other
        // than 1 behaves as exchange.
        if (2 == comment) {
            // Return allowed and logistics shown gives three buttons: logistics in black02,
            // keep-buy or exchange in violet01, and one-tap return in violet02.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示查看物流 留购或换货 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));


                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                // The return button takes the violet style only for keep-buy orders (type 1); for
                // exchange orders it uses the black style.
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                holder.wearOrderBlack02Tv.setText("查看物流");

                // violet01 reads "留购" (keep-buy) when type is 1 and "换货" (exchange) otherwise.
                holder.wearOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                // The action is chosen at click time from the captured type. Keep-buy goes through
                // Rutil with the order number; exchange opens ReplacementActivity with order id
                // and number.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }

                    }
                });
                // Return opens the easy-return screen with the order id, the same as in the
                // both-flags layouts.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else if (datas.get(position).isIs_return()) {
                //显示留购或换货 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Only two buttons here, so black02 is blanked too, and any logistics or review
                // label it held from a recycled row is hidden.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                // As in the three-button layout, the return button's style follows type, while
                // violet01 is set to the violet style whatever the type.
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));


                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                holder.wearOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                // Same keep-buy or exchange choice as in the previous layout, now on violet01.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Logistics only, no return: logistics sits in violet01 and the buy or exchange
                // button moves to violet02.
                if (1 == datas.get(position).getShow_logistics()) {
                    //显示查看物流 留购或换货
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                    // violet02 shows the purchase action here, so its violet or black style
                    // follows type. For example, type 2 gives font34 on black_round_shap5.
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                    holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                    holder.wearOrderViolet01Tv.setText("查看物流");
                    holder.wearOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                    holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            if (7 == datas.get(position).getType()) {
                                Intent intent = new Intent(context, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LogisticsActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    // violet02 carries the buy or exchange action in this layout, replacing any
                    // return listener a recycled row may hold.
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 == type) {
                                //留购
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                            } else {
                                Intent intent = new Intent(context, ReplacementActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                intent.putExtra("order_no", datas.get(position).getOrder_no());
                                context.startActivity(intent);

                            }
                        }
                    });


                } else {
                    //只显示留购或换货
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    // Neither return nor logistics: a single button in violet02 for keep-buy or
                    // exchange. The bar stays visible because this action is always offered.
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    // type decides label, text color and background together, so the single button
                    // reads "留购" with the violet style for type 1, or "换货" with the black style
                    // for type 2.
                    holder.wearOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));

                    holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                    // The action again follows type at click time, matching the label set just
                    // above.
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (1 == type) {
                                //留购
                                Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                            } else {
                                Intent intent = new Intent(context, ReplacementActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                intent.putExtra("order_no", datas.get(position).getOrder_no());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            // is_comment is not 2, so review is added. With return allowed and logistics shown,
            // all four slots are filled: review, logistics, buy or exchange, and return.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示评价 查看物流 留购或换货 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                holder.wearOrderBlack02Tv.setText("查看物流");
                // Review takes black01 in this layout, with the same is_comment label rule as
                // elsewhere.
                holder.wearOrderBlack01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");

                holder.wearOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                // Same review routing to EvaluateOrderActivity by split order id; only the logged
                // event depends on comment being 0.
                holder.wearOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // violet01 carries the buy or exchange action chosen by type, in the violet style
                // regardless of type.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }

                    }
                });
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {
                //显示评价 留购或换货 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Return allowed without logistics gives three buttons: review in black02, buy or
                // exchange in violet01, return in violet02.
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                // Review moves to black02 when only three buttons are needed.
                holder.wearOrderBlack02Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                // The listener goes on black02 to match its review label and replaces any
                // logistics or exchange listener from a recycled row.
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // Return uses violet02 here, with its style depending on type as set above.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);
                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    }
                });
            } else if (1 == datas.get(position).getShow_logistics()) {
                //显示评价 查看物流 留购或换货
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Logistics shown without return gives three buttons: review, logistics, and the
                // buy or exchange action.
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));


                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                // Review in black02, logistics in violet01, buy or exchange in violet02, so each
                // listener below targets the matching slot.
                holder.wearOrderBlack02Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet01Tv.setText("查看物流");
                holder.wearOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // Logistics routing by order type, as in the other layouts.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                // The buy or exchange action on violet02 is picked by type at click time.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                //显示评价 留购或换货
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // With neither return nor logistics, review and the buy or exchange action fill
                // the two violet slots.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);


                // Review lands on violet01 in the black style. The purchase button on violet02
                // follows type for its style.
                holder.wearOrderViolet01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // Same keep-buy or exchange dispatch as the single-button case, now as the second
                // of two buttons.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            //留购
                            Rutil.getInstance().toMakeRemainInStockOrderActivity(datas.get(position).getOrder_no(), (BaseActivity) context);
                        } else {
                            Intent intent = new Intent(context, ReplacementActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    //都不包含
    private void JudgeNot(ViewHodler holder, int comment, final int position) {
        // Used when the order has neither keep-buy nor exchange. comment 2 offers only logistics
        // and return. Any other is_comment value adds a review button. If comment is 2 and neither
        // return nor logistics applies, nothing is left to show.
        if (2 == comment) {
            // Logistics in violet01 and return in violet02: two buttons, with black01 and black02
            // blanked.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示查看物流 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                holder.wearOrderViolet01Tv.setText("查看物流");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                // Logistics follows the type-7 rule described at the shipped case.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });

                // Return opens the easy-return screen with the order id under "id".
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else if (datas.get(position).isIs_return()) {
                //只显示一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Return is the only action, so it gets violet02 alone, in the violet style.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                holder.wearOrderViolet02Tv.setText("一键还衣");

                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Logistics alone takes violet02 in the black style. When show_logistics is not 1
                // either, the whole bar is set GONE, undoing the VISIBLE set in showReturnStatus.
                if (1 == datas.get(position).getShow_logistics()) {
                    //只显示查看物流
                    holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    // Three slots are blanked so the lone logistics button keeps the violet02
                    // position.
                    holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                    holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                    holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);


                    // The label and the listener below both sit on violet02, replacing whatever
                    // action a recycled row left there.
                    holder.wearOrderViolet02Tv.setText("查看物流");
                    holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                            if (7 == datas.get(position).getType()) {
                                Intent intent = new Intent(context, BuyLogisticsActivity.class);
                                intent.putExtra("order_id", datas.get(position).getId());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LogisticsActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });

                } else {
                    //都没显示
                    holder.wearOrderStatusRl.setVisibility(View.GONE);
                }
            }
        } else {
            // With review added, return plus logistics gives three buttons: logistics in black02,
            // review in violet01, return in violet02.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                //显示查看物流 评价 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));


                holder.wearOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                // Review uses the same is_comment rule: 0 gives "评价晒图", other values give "查看评价".
                holder.wearOrderBlack02Tv.setText("查看物流");
                holder.wearOrderViolet01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
                // Review routing as elsewhere; the two branches differ only in the analytics
                // event.
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // Return on violet02 in the violet style in every JudgeNot layout that offers it.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {
                //显示评价 一键还衣
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Return without logistics: review in violet01 and return in violet02.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);


                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);


                // Review takes violet01 in the black style here, so its listener follows on
                // violet01.
                holder.wearOrderViolet01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                holder.wearOrderViolet02Tv.setText("一键还衣");
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还衣
                        Intent intent = new Intent(context, NewEasyReturnClothesActivity.class);

                        intent.putExtra("id", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (1 == datas.get(position).getShow_logistics()) {
                //显示评价 查看物流
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Logistics without return: review in violet01 and logistics in violet02, both in
                // the black style.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));

                holder.wearOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);


                holder.wearOrderViolet01Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                // Logistics moves to violet02 here; its listener is set below to match.
                holder.wearOrderViolet02Tv.setText("查看物流");
                holder.wearOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
                // Same logistics routing by order type, now attached to violet02.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        if (7 == datas.get(position).getType()) {
                            Intent intent = new Intent(context, BuyLogisticsActivity.class);
                            intent.putExtra("order_id", datas.get(position).getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LogisticsActivity.class);
                            intent.putExtra("data", datas.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                //只显示评价
                holder.wearOrderBlack01Tv.setVisibility(View.INVISIBLE);
                // Neither return nor logistics, but review is available, so the bar keeps a single
                // button and is not hidden.
                holder.wearOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.wearOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.wearOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.wearOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);


                // A lone review button in violet02, in the black style.
                holder.wearOrderViolet02Tv.setText(comment == 0 ? "评价晒图" : "查看评价");
                // The only action for this row. It follows the same split-order-id routing as the
                // other review buttons.
                holder.wearOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒图
                        if (0 == comment) {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        } else {
                            Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_VIEW_COMMENT");
                            Intent intent = new Intent(context, EvaluateOrderActivity.class);
                            intent.putExtra("split_order_id", datas.get(position).getSplit_order_id());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Created once per inflated row and stored as the row's tag. Its fields are filled by
     * ButterKnife in the constructor and then reused across binds.
     */
    class ViewHodler {
        /**
         * Order number label.
         */
        @BindView(R.id.buy_order_code_Tv)
        TextView buyOrderCodeTv;
        @BindView(R.id.buy_order_status_Tv)
        TextView buyOrderStatusTv;
        /**
         * Nested list of the order's items. Its adapter and height are reset on every bind.
         */
        @BindView(R.id.buy_order_info_lv)
        ListView buyOrderInfoLv;
        @BindView(R.id.wear_order_num_tv)
        TextView wearOrderNumTv;
        @BindView(R.id.wear_order_price_tv)
        TextView wearOrderPriceTv;
        /**
         * Row container that opens the order details when tapped.
         */
        @BindView(R.id.lease_order_ll)
        View view;
        /**
         * Action bar holding the four buttons. GONE when the status offers no actions.
         */
        @BindView(R.id.wear_order_status_Rl)
        RelativeLayout wearOrderStatusRl;

        /**
         * The four action slots. Their roles change per status and layout, so each bind sets
         * label, style, visibility and listener on the ones it uses.
         */
        @BindView(R.id.wear_order_black01_tv)
        TextView wearOrderBlack01Tv;
        @BindView(R.id.wear_order_black02_tv)
        TextView wearOrderBlack02Tv;
        @BindView(R.id.wear_order_violet01_tv)
        TextView wearOrderViolet01Tv;
        @BindView(R.id.wear_order_violet02_tv)
        TextView wearOrderViolet02Tv;

        public ViewHodler(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends the confirm-receipt request for the order at postion and lets the owning fragment take
     * over on success. The call is asynchronous, so the dialog closes before any result arrives.
     */
    private void Sign(final ViewHodler holder, final int postion) {
        // Hashtable rejects null keys and values, so a null token or null id here throws
        // NullPointerException before any request is built.
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", datas.get(postion).getId());
        // The server expects the split order id under "order_split_id", while the row getter is
        // getSplit_order_id.
        map.put("order_split_id", datas.get(postion).getSplit_order_id());

        // The map is serialized to JSON and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        // orderSign is defined on the shared HttpServiceClient instance; enqueue runs it off the
        // main thread, and Retrofit on Android delivers the callback on the main thread.
        Call<BaseBean> baseBeanCall = HttpServiceClient.getInstance().orderSign(requestBody);
        baseBeanCall.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Only successful HTTP responses are inspected. For any other HTTP code body() is
                // null, and nothing is shown.
                if (response.isSuccessful()) {
                    // A body status of "ok" counts as confirmed. Any other status shows the
                    // server's error message as a toast.
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_CONFIRM");
                        // On success the event is logged and fragment.loading() is called; when no
                        // fragment was passed in, the row is not changed here.
                        if (fragment != null) {
                            fragment.loading();
                        }
                    } else {
                        // Assumes a non-ok body always carries an error with a message; a missing
                        // error object would throw here.
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                }
            }

            // Network failures and conversion errors end here with a message to the user, and the
            // row stays as it was.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ContentUtil.makeToast(context, "网络异常，请稍后重试");
            }
        });
    }


}
