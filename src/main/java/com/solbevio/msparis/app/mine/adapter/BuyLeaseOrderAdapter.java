/*
 * Binds each order of an order list to a recycled item view and wires its buttons to the screens
 * they open. getView fills the header, a nested OrderInfoAdapter for the goods and the totals, and
 * then switches on the order status. Most statuses go through showReturnStatus. It calls
 * JudgeBuyOrRetuen for rows whose isClothes_sale flag is set and JudgeNot otherwise, and both pick
 * which of four action slots to show from the review value, the return flag and the logistics
 * flag. Status 4 builds its own buttons, including a confirm-receipt action that posts through
 * Sign and broadcasts lease_data on success.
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

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OrderListBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.mine.activity.EvaluateOrderActivity;
import com.solbevio.msparis.app.mine.activity.LogisticsActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderDetailsActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.activity.NewBuyActivity;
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
 * 我的租赁购买订单列表
 */
public class BuyLeaseOrderAdapter extends BaseAdapter {
    /**
     * Rows shown by the list. The adapter keeps the caller's list itself, not a copy, so it must
     * be non-null before getCount runs. Every click listener reads this field when tapped, not
     * when bound, so a tap always sees the list that update last installed.
     */
    private List<OrderListBean.DataEntity.RowsEntity> datas;
    /**
     * Used to inflate rows, resolve colors and start activities. The pay button casts it to
     * Activity, so the adapter must be built with an Activity for that path to work.
     */
    private final Context context;
    /**
     * Hint from the owner. getView shows the rental period line only when it is 1 and the order
     * mode is not 2, and it is passed on to each OrderInfoAdapter. The helpers showComment and
     * JudgeBuyOrRetuen declare a parameter with the same name that hides this field inside them.
     */
    private int type;

    /**
     * Stores the three arguments as given; no view work happens until getView runs.
     */
    public BuyLeaseOrderAdapter(Context context, List<OrderListBean.DataEntity.RowsEntity> datas, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
    }

    /**
     * Shared entry for most statuses. It forces the action row visible and then hands off by the
     * row's isClothes_sale flag. The row can still end up hidden, because JudgeNot sets it GONE
     * when the review value is 2 and neither the return flag nor the logistics flag is set.
     */
    private void showReturnStatus(final ViewHodler holder, final int position) {
        holder.leaseOrderStatusRl.setVisibility(View.VISIBLE);
        // Example: a sale row goes to showComment with 1 and so to JudgeBuyOrRetuen; a row that is
        // not on sale goes with 0 to JudgeNot.
        if (datas.get(position).isClothes_sale()) {
            showComment(holder, 1, position);
        } else {
            showComment(holder, 0, position);
        }
    }

    /**
     * Routes by the hint parameter, not by the adapter's own type field, which this parameter
     * hides. Only 0 and 1 are handled, and showReturnStatus passes nothing else.
     */
    private void showComment(ViewHodler holder, int type, int position) {
        switch (type) {
            case 0:
                JudgeNot(holder, datas.get(position).getIs_comment(), position);
                break;
            case 1:
                // The literal 1 is the only value this adapter passes, so inside JudgeBuyOrRetuen
                // every 1 == type test is true and the ternaries take their first choice.
                JudgeBuyOrRetuen(holder, datas.get(position).getIs_comment(), 1,position);

                break;
        }
    }

    /**
     * Lays out the action slots for a row whose clothes are on sale. A comment value of 2 shows no
     * review button; any other value adds one, labelled for writing a review when it is 0 and for
     * viewing it otherwise. Inside each half, is_return and show_logistics == 1 pick one of four
     * layouts, tested in the order both, return only, logistics only, neither. Actions fill the
     * slots ending at leaseOrderViolet02Tv, and unused leading slots are made INVISIBLE.
     */
    private void JudgeBuyOrRetuen(final ViewHodler holder, final int comment, int type, final int position) {
        // Example: comment 2, is_return true and show_logistics 1 takes the first branch below and
        // shows three buttons: logistics, keep-to-buy and one-tap return.
        if (2 == comment) {//可立即归还
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {//退货和物流
                // INVISIBLE rather than GONE keeps this slot's space, so the visible buttons stay
                // where they are. Every branch sets the visibility of all four slots because the
                // item view may be recycled from another row.
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                // With type 1 this slot gets the red text and the violet shape. The same styling
                // expression is reused on Violet02 in every branch, whatever label that slot
                // carries.
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderBlack02Tv.setText("查看物流");
                holder.leaseOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet02Tv.setText("一键还衣");

                // Records an analytics event and then opens one of two logistics screens chosen by
                // the order's type; the same block recurs in every branch that offers logistics.
                holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_VIEW_LOGISTICS");
                        // Order type 7 goes to BuyLogisticsActivity under the extra key order_id;
                        // every other type goes to LogisticsActivity under data, so the two
                        // screens read different keys.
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

                // Opens NewBuyActivity with this order's id under data; the label set above may
                // read 留购 or 换货, but the target is the same either way.
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                // Starts MyWardrobeActivity with no extras, so the wardrobe screen gets nothing
                // about which order was tapped.
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {//退货不含物流
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (1 == datas.get(position).getShow_logistics()) {//物流不含退货
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderViolet01Tv.setText("查看物流");
                // Here the keep-to-buy label sits in Violet02 and follows the type-based styling
                // set just above.
                holder.leaseOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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

                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else {//都不带
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Review value other than 2: every layout adds a review button ahead of the others.
            // With both flags set, all four slots are visible: review, logistics, keep-to-buy and
            // return.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {//退货和物流
                holder.leaseOrderBlack01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderBlack01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderBlack01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderBlack02Tv.setText("查看物流");
                // A comment value of 0 labels the button for writing a review with photos; any
                // other value that reaches here, including negatives, labels it for viewing the
                // existing review.
                holder.leaseOrderBlack01Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet02Tv.setText("一键还衣");

                holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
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


                // The comment value is captured in this listener when the row is bound, unlike the
                // order data, which is read from datas when the button is tapped.
                holder.leaseOrderBlack01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches open EvaluateOrderActivity with the same split_order_id;
                        // only the analytics event name differs, so this adapter passes nothing
                        // that tells writing from viewing.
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
            } else if (datas.get(position).isIs_return()) {//退货不含物流
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                // Black02 carries the review label here, not logistics as in the branch above, so
                // its listener below is the review action.
                holder.leaseOrderBlack02Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet01Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else if (1 == datas.get(position).getShow_logistics()) {//物流不含退货
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderBlack02Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet01Tv.setText("查看物流");
                holder.leaseOrderViolet02Tv.setText(1 == type ? "留购" : "换货");

                holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            } else {//都不带
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, 1 == type ? R.color.ff3333 : R.color.font34));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setBackgroundResource(1 == type ? R.drawable.violet_round_shape6 : R.drawable.black_round_shap5);

                holder.leaseOrderViolet01Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet02Tv.setText(1 == type ? "留购" : "换货");
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//留购或换货
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("data", datas.get(position).getId());
                        context.startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Same four-way split as JudgeBuyOrRetuen, for rows not on sale, but with no keep-to-buy
     * button and fixed styling, since no type hint is involved. The return button is always red
     * violet here, and the logistics and review buttons are always grey. One case differs in
     * shape: a comment value of 2 with neither flag hides the whole action row instead of leaving
     * a single button.
     */
    private void JudgeNot(final ViewHodler holder, final int comment, final int position) {
        // A comment value of 2 means no review button in any branch below.
        if (2 == comment) {
            //显示归还或退货 和物流都存在
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.leaseOrderViolet01Tv.setText("查看物流");
                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });


            } else if (datas.get(position).isIs_return()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
                //显示归还或退货 没有物流
            } else if (1 == datas.get(position).getShow_logistics()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);

                holder.leaseOrderViolet02Tv.setText("查看物流");
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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
            } else {//都没有
                // Neither flag: the whole action row is set GONE, which removes its space, unlike
                // the other branches, which only hide slots. A recycled view gets the row back
                // because every handled status sets its visibility before this point is reached
                // again.
                holder.leaseOrderStatusRl.setVisibility(View.GONE);
            }
        } else {
            // Both flags with a review: logistics in Black02, review in Violet01 and return in
            // Violet02.
            if (datas.get(position).isIs_return() && 1 == datas.get(position).getShow_logistics()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.leaseOrderBlack02Tv.setText("查看物流");
                // The review label uses the captured comment value: 0 for writing, anything else
                // for viewing.
                holder.leaseOrderViolet01Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//评论
                    @Override
                    public void onClick(View v) {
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });


            } else if (datas.get(position).isIs_return()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);

                holder.leaseOrderViolet01Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet02Tv.setText("一键还衣");
                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//评论
                    @Override
                    public void onClick(View v) {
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//一键还衣
                    @Override
                    public void onClick(View v) {
                        //跳转衣橱
                        Intent intent = new Intent(context, MyWardrobeActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (1 == datas.get(position).getShow_logistics()) {
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);

                holder.leaseOrderViolet01Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet02Tv.setText("查看物流");

                holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//评论
                    @Override
                    public void onClick(View v) {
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
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//查看物流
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
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);

                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.black_round_shap5);
                holder.leaseOrderViolet02Tv.setText(0 == comment ? "评价晒图" : "查看评价");
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {//评论
                    @Override
                    public void onClick(View v) {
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
     * Confirms receipt of this order on the server. It posts the access token, the order id and
     * the split order id as a JSON body and runs asynchronously, so the row does not change when
     * the dialog closes. On an ok status it only logs an event and broadcasts lease_data; nothing
     * here reloads datas, so the list changes only if a receiver of that broadcast calls update.
     */
    private void Sign(final ViewHodler holder, final int postion) {
        // Hashtable throws NullPointerException on a null value, so MyApplication.token and any id
        // that is an object must be non-null here, or the tap fails before a request is sent.
        Map<String, Object> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", datas.get(postion).getId());
        map.put("order_split_id", datas.get(postion).getSplit_order_id());
        // The map is serialised with JsonUtil and sent as UTF-8 JSON. The key here is
        // order_split_id, while the intents in this adapter use split_order_id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // enqueue sends the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the toast and the broadcast below can run directly.
        HttpServiceClient.getInstance().orderSign(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-2xx HTTP response matches neither branch and is dropped with no message.
                if (response.isSuccessful()) {
                    // Success is decided by the body's status string; the comparison is made on
                    // the literal, so a null status counts as failure and goes to the error toast.
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_CONFIRM");
                        Intent intent = new Intent();
                        // A bare action broadcast with no extras; it tells listeners to refresh
                        // without saying which order changed.
                        intent.setAction("lease_data");
                        context.sendBroadcast(intent);
                    } else {
                        // Shows the server's own error message for any status other than ok.
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Network and parsing failures end here with a generic retry message; the row
                // stays as it was, so the user can tap again.
                ContentUtil.makeToast(context, "网络异常，请稍后重试");

            }
        });

    }


    /**
     * Swaps in a new list by reference and redraws. Listeners already bound keep only indexes, so
     * a tap after update reads the new list at that index.
     */
    public void update(List<OrderListBean.DataEntity.RowsEntity> rowsEntities) {
        datas = rowsEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null datas fails here, so the owner must pass a list; an empty one shows no rows.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across update.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        // Only a fresh view is inflated and bound through ViewHodler; a recycled one brings its
        // holder back from its tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_buy_order, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // The rental period line is hidden for mode 2 orders whatever the adapter's type;
        // otherwise it shows only when type is 1. Example: mode 1 with type 0 hides it, and mode 1
        // with type 1 shows it.
        if (2 == datas.get(position).getMode()) {
            holder.buyOrderTimeTv.setVisibility(View.GONE);
        } else {
            holder.buyOrderTimeTv.setVisibility(1 == type ? View.VISIBLE : View.GONE);
        }
        //订单信息
        OrderInfoAdapter adapter = new OrderInfoAdapter(context, datas.get(position).getOrder_detail(), type, datas.get(position).getId(), datas.get(position).getDelivery_date(), datas.get(position).getReturn_date());
        // A new OrderInfoAdapter is built on each bind with the goods, the adapter's type, the
        // order id and both dates.
        holder.buyOrderInfoLv.setAdapter(adapter);
        // ListUtils sets the nested list's height from its children, so it must run after
        // setAdapter; called before, it would measure no items.
        ListUtils.setListViewHeightBasedOnChildrens(holder.buyOrderInfoLv);

        holder.buyOrderCodeTv.setText("订单编号 " + datas.get(position).getOrder_no());
        // Delivery and return dates are in seconds and are multiplied by 1000L for DateUtil. The
        // long literal makes the product long, so large values do not overflow int. Example:
        // 1500000000 seconds becomes 1500000000000 ms.
        holder.buyOrderTimeTv.setText("租期 " + DateUtil.getTime(datas.get(position).getDelivery_date() * 1000L) + "-" + DateUtil.getTime(datas.get(position).getReturn_date() * 1000L));
        //数量和实际价格
        holder.leaseOrderNumTv.setText("共" + datas.get(position).getCnt_items() + "件商品，"
                + (1 == datas.get(position).getType() ? "含包装处理费:" : "含运费:") + DisplayUtil.getPrice(datas.get(position).getAmount_shipping() + ""));
        // The count line above labels the extra fee as a packaging fee when the order type is 1
        // and as shipping otherwise. Both that fee and this total reach DisplayUtil.getPrice as
        // strings built by appending an empty string.
        holder.leaseOrderPriceTv.setText(DisplayUtil.getPrice(datas.get(position).getTotal_sale() + ""));

        //点击跳转订单详情
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens MyOrderDetailsActivity. The id is sent as a String here,
                // while the other screens in this adapter receive it as getId returns it.
                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_ORDERE_DETAIL");
                Intent intent = new Intent(context, MyOrderDetailsActivity.class);
                intent.putExtra("data", datas.get(position).getId() + "");
                context.startActivity(intent);
            }
        });
        // Taps on a goods line go to the same detail screen as the row; the inner index is ignored
        // and the outer position is used.
        holder.buyOrderInfoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_ORDERE_DETAIL");
                Intent intent = new Intent(context, MyOrderDetailsActivity.class);
                intent.putExtra("data", datas.get(position).getId() + "");
                context.startActivity(intent);
            }
        });
        /**
         * 1待支付 ； 2待发货 ；3部分发货；4已发货；5待归还；6部分归还；7已完成；
         * 8已超时； 9已取消；10部分退货；11整单退货；12已关闭；13已收货；14已逾期
         */

        //当前状态  提示状态是否归还
        holder.leaseOrderViolet02Tv.setEnabled(true);
        // The call just above re-enables Violet02 before the switch because status 4 can disable
        // it and the view is recycled; without it a disabled button could carry over to another
        // row. A status value with no case leaves the status label, the signing hint and the
        // action row untouched in this call.
        switch (datas.get(position).getStatus()) {
            // Awaiting payment: a single pay button, with the signing hint hidden.
            case 1://待支付
                holder.buyOrderStatusTv.setText("待支付");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.leaseOrderStatusRl.setVisibility(View.VISIBLE);
                holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);
                holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.siginView.setVisibility(View.GONE);
                holder.leaseOrderViolet02Tv.setText("去支付");
                holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //支付
                        Eutil.onEvent(context, "BTN_MY_ORDER_ALL_GO_PAY_ORDER");
                        // Asks NetworkDataHelp to check the order before paying, and the context
                        // is cast to Activity for that. PayActivity opens only when the check
                        // reports true, with order_subject from the CheckBean passed as name.
                        NetworkDataHelp.getInstance().orderTesting((Activity) context, datas.get(position).getId(),
                                new NetworkDataHelp.OrderCheckListener() {
                                    @Override
                                    public void onCheck(boolean is, CheckBean checkBean) {
                                        // A check that reports false opens nothing from this
                                        // adapter.
                                        if (is) {
                                            Intent intent = new Intent(context, PayActivity.class);
                                            intent.putExtra("order_id", datas.get(position).getId());
                                            intent.putExtra("order_no", datas.get(position).getOrder_no());
                                            intent.putExtra("pay_amount", datas.get(position).getTotal_sale());
                                            intent.putExtra("name", checkBean.getData().getOrder_subject());
                                            // isNotLimited is true exactly when the order mode is
                                            // 2, the same test that hides the rental period line.
                                            intent.putExtra("isNotLimited", 2 == datas.get(position).getMode());
                                            intent.putExtra("type", 3);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                    }
                });
                break;
            // The row is set GONE here, but showReturnStatus then sets it visible again, so its
            // final state comes from JudgeBuyOrRetuen or JudgeNot.
            case 2://待发货
                holder.buyOrderStatusTv.setText("待发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.leaseOrderStatusRl.setVisibility(View.GONE);
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            case 3://部分发货
                holder.buyOrderStatusTv.setText("部分发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.leaseOrderStatusRl.setVisibility(View.VISIBLE);
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            // Shipped: the buttons are built inline rather than through showReturnStatus, and
            // Violet02 always confirms receipt.
            case 4://已发货
                holder.buyOrderStatusTv.setText("已发货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.leaseOrderStatusRl.setVisibility(View.VISIBLE);
                holder.siginView.setVisibility(View.VISIBLE);
                // The second call replaces the first, so the signing hint shows only when
                // isShow_text_48 is set.
                holder.siginView.setVisibility(datas.get(position).isShow_text_48() ? View.VISIBLE : View.GONE);
                // A sign time of 0 means not yet signed; otherwise the value is in seconds and is
                // scaled to milliseconds like the rental dates.
                if (datas.get(position).getSign_time() == 0) {
                    holder.siginTimeTv.setText("签收时间：暂未签收");
                } else {
                    holder.siginTimeTv.setText("签收时间：" + DateUtil.getSMillon2(datas.get(position).getSign_time() * 1000L));
                }
                // With logistics, a sale row shows logistics in Black02 and keep-to-buy in
                // Violet01; a row not on sale shows logistics in Violet01 and hides Black02.
                if (1 == datas.get(position).getShow_logistics()) {
                    holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.leaseOrderViolet02Tv.setText("确认收货");
                    // Violet01 gets the grey shape first; the sale branch below replaces it with
                    // the violet one.
                    holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);

                    if (datas.get(position).isClothes_sale()) {//判断已发货购买
                        holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                        holder.leaseOrderBlack02Tv.setVisibility(View.VISIBLE);//查看物流

                        holder.leaseOrderBlack02Tv.setBackgroundResource(R.drawable.black_round_shap5);//查看物流
                        holder.leaseOrderBlack02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));

                        holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);//留购
                        holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));

                        holder.leaseOrderViolet01Tv.setText("留购");
                        holder.leaseOrderBlack02Tv.setText("查看物流");

                        holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {//留购
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, NewBuyActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        });
                        holder.leaseOrderBlack02Tv.setOnClickListener(new View.OnClickListener() {//物流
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
                    } else {
                        holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                        holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);//物流
                        holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                        holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.black_round_shap5);
                        holder.leaseOrderViolet01Tv.setText("查看物流");
                        holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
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
                    }
                    // A show_receiving value of 2 greys out and disables the confirm button; any
                    // other value restores the red enabled style, which a recycled view needs.
                    if (2 == datas.get(position).getShow_receiving()) {
                        holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.d8d8d8));
                        holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        holder.leaseOrderViolet02Tv.setEnabled(false);
                    } else {
                        holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                        holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        holder.leaseOrderViolet02Tv.setEnabled(true);
                    }
                    // A final copy of the holder is needed for the anonymous listener below; Sign
                    // takes it but posts only order data.
                    final ViewHodler hodler = holder;
                    holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming goes through a yes/no dialog: cancel does nothing and
                            // confirm calls Sign. A disabled button never reaches here, because a
                            // view set with setEnabled(false) does not deliver clicks.
                            new AlertDialog(context).builder().setMsg("确认收货？").setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sign runs only after confirmation; the row keeps showing the
                                    // confirm button until a refresh replaces the data.
                                    Sign(hodler, position);
                                }
                            }).show();
                        }
                    });
                } else {
                    holder.leaseOrderBlack01Tv.setVisibility(View.INVISIBLE);
                    holder.leaseOrderBlack02Tv.setVisibility(View.INVISIBLE);
                    holder.leaseOrderViolet02Tv.setVisibility(View.VISIBLE);
                    holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    holder.leaseOrderViolet02Tv.setText("确认收货");
                    if (2 == datas.get(position).getShow_receiving()) {
                        holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.d8d8d8));
                        holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.prohibit_round_shap1);
                        holder.leaseOrderViolet02Tv.setEnabled(false);
                    } else {
                        holder.leaseOrderViolet02Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                        holder.leaseOrderViolet02Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        holder.leaseOrderViolet02Tv.setEnabled(true);
                    }
                    // The keep-to-buy button is set only for sale rows; otherwise Violet01 is
                    // hidden, and its old listener stays on a hidden slot.
                    if (datas.get(position).isClothes_sale()) {
                        holder.leaseOrderViolet01Tv.setVisibility(View.VISIBLE);
                        holder.leaseOrderViolet01Tv.setText("留购");
                        holder.leaseOrderViolet01Tv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                        holder.leaseOrderViolet01Tv.setBackgroundResource(R.drawable.violet_round_shape6);
                        holder.leaseOrderViolet01Tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NewBuyActivity.class);
                                intent.putExtra("data", datas.get(position).getId());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        holder.leaseOrderViolet01Tv.setVisibility(View.INVISIBLE);
                    }
                    final ViewHodler hodler = holder;
                    holder.leaseOrderViolet02Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog(context).builder().setMsg("确认收货？").setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Sign(hodler, position);
                                }
                            }).show();
                        }
                    });

                }
                break;
            // The statuses from here on, except 12, set the label and its color, hide the signing
            // hint unless the status is 13, and leave the action row to showReturnStatus.
            case 5://待归还
                holder.buyOrderStatusTv.setText("待归还");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            case 6://部分归还
                holder.buyOrderStatusTv.setText("部分归还");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            // Finished, timed-out, cancelled, fully returned and closed orders use the grey font48
            // label; every other handled status uses font30.
            case 7://已完成
                holder.buyOrderStatusTv.setText("已完成");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            case 8://已超时
                holder.buyOrderStatusTv.setText("已超时");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            case 9://已取消
                holder.buyOrderStatusTv.setText("已取消");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;

            case 10://部分退货
                holder.buyOrderStatusTv.setText("部分退货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;

            case 11://整单退货
                holder.buyOrderStatusTv.setText("整单退货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            // Closed: the action row is hidden with GONE and no buttons are set, so no action is
            // offered.
            case 12://已关闭
                holder.buyOrderStatusTv.setText("已关闭");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                holder.siginView.setVisibility(View.GONE);
                holder.leaseOrderStatusRl.setVisibility(View.GONE);
                break;
            // Received: shows the signing hint and time under the same rules as status 4, then the
            // usual action row.
            case 13:
                holder.buyOrderStatusTv.setText("已收货");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.VISIBLE);
                holder.siginView.setVisibility(datas.get(position).isShow_text_48() ? View.VISIBLE : View.GONE);

                if (datas.get(position).getSign_time() == 0) {
                    holder.siginTimeTv.setText("签收时间：暂未签收");
                } else {
                    holder.siginTimeTv.setText("签收时间：" + DateUtil.getSMillon2(datas.get(position).getSign_time() * 1000L));
                }
                showReturnStatus(holder, position);
                break;
            case 14://已逾期
                holder.buyOrderStatusTv.setText("已逾期");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;

            // Statuses 17, 20 and 21 are not in the list in the comment above; they take the same
            // path as the other showReturnStatus cases.
            case 17:
                holder.buyOrderStatusTv.setText("已支付");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;

            case 20://归还中
                holder.buyOrderStatusTv.setText("归还中");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
            case 21://出库中
                holder.buyOrderStatusTv.setText("出库中");
                holder.buyOrderStatusTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
                holder.siginView.setVisibility(View.GONE);
                showReturnStatus(holder, position);
                break;
        }
        // The same view goes back to the list; it holds this row's listeners until it is bound
        // again.
        return convertView;
    }


    /**
     * Holds the row's views, found by id through ButterKnife, once per inflated view; getView
     * keeps it in the view's tag so recycled views skip the lookup.
     */
    class ViewHodler {
        @BindView(R.id.buy_order_code_Tv)
        TextView buyOrderCodeTv;
        @BindView(R.id.buy_order_time_Tv)
        TextView buyOrderTimeTv;
        @BindView(R.id.buy_order_status_Tv)
        TextView buyOrderStatusTv;
        @BindView(R.id.buy_order_info_lv)
        ListView buyOrderInfoLv;
        @BindView(R.id.lease_order_startTime_Tv)
        TextView leaseOrderStartTimeTv;
        @BindView(R.id.lease_order_endTime_Tv)
        TextView leaseOrderEndTimeTv;
        @BindView(R.id.lease_order_ll)
        View view;
        @BindView(R.id.lease_order_num_tv)
        TextView leaseOrderNumTv;
        @BindView(R.id.lease_order_price_tv)
        TextView leaseOrderPriceTv;
        @BindView(R.id.lease_order_status_Rl)
        RelativeLayout leaseOrderStatusRl;
        @BindView(R.id.lease_order_black01_tv)
        TextView leaseOrderBlack01Tv;
        @BindView(R.id.lease_order_black02_tv)
        TextView leaseOrderBlack02Tv;
        @BindView(R.id.lease_order_violet02_tv)
        TextView leaseOrderViolet02Tv;
        @BindView(R.id.lease_order_violet01_tv)
        TextView leaseOrderViolet01Tv;
        @BindView(R.id.buy_order_sigin)
        View siginView;
        @BindView(R.id.buy_order_siginTimeTv)
        TextView siginTimeTv;
        @BindView(R.id.item_buy_oeder_count_Tv)
        TextView buyOrderCountTv;
        @BindView(R.id.item_buy_oeder_countPrice_Tv)
        TextView buyOrderCountPriceTv;

        public ViewHodler(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
