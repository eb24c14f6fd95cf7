/*
 * Shows membership card options in a RecyclerView, with one row for each entry in CardInfoBean's
 * rows: prices, discount and note labels, a check mark on the selected row, and an optional gift
 * section. Callers feed it through setData and the setters. setData, setCheckId and
 * setCheckVisibility refresh the list, while setRenew, setType and setShowGif only take effect on
 * the next bind. The adapter is itself the click listener of every row; it reads the position
 * stored in the row's tag and passes it to OnItemClickListener. A tap on a row's gift area either
 * opens the gift dialog from the row's own data or, in renewal mode, asks the server for gift
 * details through requestCardGift.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.member.bean.RenewalGiftBean;
import com.solbevio.msparis.app.member.util.GiftBagDialog;
import com.solbevio.msparis.app.mine.util.NewBuyCardDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardInfoAdapter extends RecyclerView.Adapter<CardInfoAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until setData is called; getItemCount then reports zero, so no row is bound.
     */
    private CardInfoBean cardInfoBean;
    private Context context;
    private OnItemClickListener mListener;
    /**
     * Read only by requestCardGift: "VIP" or "VIP_TRY" selects the VIP gift title, and any other
     * value selects the plain one.
     */
    private String type = "VIP"; //决定续费礼包弹窗的标题
    public NewBuyCardDialog newBuyCardDialog; //礼包详情弹窗

    /**
     * When true, rows use the month name, hide the price-cut block, and send gift taps to the
     * server request instead of the local dialog.
     */
    private boolean isRenew = false;
    private boolean isShowGif;

    /**
     * When true, the check icon on every row is hidden.
     */
    private boolean isVisibility;
    /**
     * Index of the highlighted row; it starts at 0, so the first row begins selected. An index
     * outside the list marks no row.
     */
    private int check_position = 0;

    /**
     * Shown while requestCardGift is running; both network callbacks dismiss it.
     */
    public SweetAlertDialog dialog; //进度对话框
    GiftBagDialog giftBagDialog; //续费礼包详情对话框


    public CardInfoAdapter(Context context) {
        this.context = context;
        // Both dialogs are created once per adapter and shared by all rows.
        newBuyCardDialog = new NewBuyCardDialog(context);
        dialog = new SweetAlertDialog(context);

    }

    public void setData(CardInfoBean cardInfoBean) {
        this.cardInfoBean = cardInfoBean;
        notifyDataSetChanged();
    }

    public void setRenew(boolean isRenew) {
        // No refresh here, so rows already on screen keep their old layout until they are bound
        // again.
        this.isRenew = isRenew;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCheckId(int position) {
        this.check_position = position;
        notifyDataSetChanged();
    }

    //为true时隐藏礼包
    public void setShowGif(boolean isShowGif) {
        this.isShowGif = isShowGif;
    }

    //为true时隐藏选择按钮
    public void setCheckVisibility(boolean isCheckable) {
        this.isVisibility = isCheckable;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_card_info, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The single listener relies on the position tag that onBindViewHolder sets on the same
        // view.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Stores the position at bind time as an Integer; onClick casts it back.
        holder.itemView.setTag(position);
        // Rows is non-null and non-empty here, because getItemCount returns zero otherwise.
        final CardInfoBean.RowsBeanXX rowBean = cardInfoBean.getRows().get(position);
        // The two branches differ only in colour. In the selected row the emphasised price is
        // ff3333; in other rows it is font34.
        if (check_position == position) {
            //选中状态
            holder.cardCheckedIv.setImageResource(R.mipmap.checked);
            // Any nonzero value shows the coupon block and moves the bold emphasis from presentTv
            // to voucherTv; zero hides the block and makes presentTv bold instead.
            if (rowBean.getIs_user_coupon() != 0) { //有限时折扣
                holder.discountPriceRl.setVisibility(View.VISIBLE);
                holder.voucherTv.getPaint().setFakeBoldText(true);
                holder.voucherTv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
                holder.presentTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
                holder.presentTv.getPaint().setFakeBoldText(false);
                holder.voucherTv.setText("¥" + AndroidUtil.getIntPrice_not(rowBean.getCoupon_price()));
            } else {
                holder.discountPriceRl.setVisibility(View.GONE);
                holder.voucherTv.getPaint().setFakeBoldText(false);
                holder.presentTv.getPaint().setFakeBoldText(true);
                holder.presentTv.setTextColor(ContextCompat.getColor(context, R.color.ff3333));
            }
        } else {
            holder.cardCheckedIv.setImageResource(R.mipmap.unchecked);
            holder.voucherTv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            if (rowBean.getIs_user_coupon() != 0) { //有限时折扣
                holder.discountPriceRl.setVisibility(View.VISIBLE);
                holder.voucherTv.getPaint().setFakeBoldText(true);
                holder.voucherTv.setTextColor(ContextCompat.getColor(context, R.color.font34));
                holder.presentTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
                holder.presentTv.getPaint().setFakeBoldText(false);
                holder.voucherTv.setText("¥" + AndroidUtil.getIntPrice_not(rowBean.getCoupon_price()));
            } else {
                holder.discountPriceRl.setVisibility(View.GONE);
                holder.voucherTv.getPaint().setFakeBoldText(false);
                holder.presentTv.getPaint().setFakeBoldText(true);
                holder.presentTv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            }
        }


        // This is applied after the check image is chosen, so a row can hold the right image while
        // its icon stays hidden.
        holder.cardCheckedIv.setVisibility(isVisibility ? View.GONE : View.VISIBLE);


        // Only the last row shows the bottom divider.
        if (position == getItemCount() - 1) {
            holder.xianBottom.setVisibility(View.VISIBLE);
        } else {
            holder.xianBottom.setVisibility(View.GONE);
        }

        //直降标签
        if ("".equals(rowBean.getSpecial_note_new())) { //没有注明
            // Recycled rows may still carry the strike-through from another branch. setFlags(0)
            // clears it, but it also clears anti-aliasing, which the next line turns back on.
            holder.cardPriceTv.getPaint().setFlags(0);
            holder.cardPriceTv.getPaint().setAntiAlias(true);
            holder.contentLl.setVisibility(View.GONE);
            if ("".equals(rowBean.getDescription())) {
                holder.cardHuabeiTv.setVisibility(View.GONE);
                holder.cardTagTv.setVisibility(View.GONE);
            } else {
                holder.cardTagTv.setVisibility(View.VISIBLE);
                holder.cardHuabeiTv.setVisibility(View.GONE);
                holder.cardTagTv.setText(rowBean.getDescription());
            }

            if (rowBean.getGift() != null) {
                holder.gifLl.setVisibility(View.VISIBLE);
                holder.gifPriceTv.setText("¥" + AndroidUtil.getIntPrice_not(rowBean.getGift().getTotal_value()));
            } else {
                holder.gifLl.setVisibility(View.GONE);
            }

        } else {
            //有注明的
            holder.cardTagTv.setVisibility(View.VISIBLE);
            holder.gifLl.setVisibility(View.GONE);
            // For rows with these four ids, the note goes to cardHuabeiTv with no strike-through.
            // Every other id shows the note as the tag, strikes the daily price and shows the
            // content block.
            if (48 == rowBean.getId() || 39 == rowBean.getId() || 59 == rowBean.getId() || 60 == rowBean.getId()) {
                holder.cardHuabeiTv.setText(rowBean.getSpecial_note_new());
                holder.cardHuabeiTv.setVisibility(View.VISIBLE);
                holder.cardTagTv.setVisibility(View.GONE);
                holder.contentLl.setVisibility(View.GONE);
                //原价去掉直降标签
                holder.cardPriceTv.getPaint().setFlags(0);
                holder.cardPriceTv.getPaint().setAntiAlias(true);

            } else {
                //原价加上直降标签
                holder.cardPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.cardPriceTv.getPaint().setAntiAlias(true);
                holder.cardTagTv.setText(rowBean.getSpecial_note_new());
                holder.contentLl.setVisibility(View.VISIBLE);
                // When special_note_new2 is null, the two texts are left unchanged, so they keep
                // whatever they held before.
                if (rowBean.getSpecial_note_new2() != null) {
                    holder.cardContentTv.setText(rowBean.getSpecial_note_new2().getNote());
                    holder.cardDescribeTv.setText("¥" + rowBean.getSpecial_note_new2().getPrice());
                }
                if ("".equals(rowBean.getDescription())) {
                    holder.cardHuabeiTv.setVisibility(View.GONE);
                } else {
                    holder.cardHuabeiTv.setVisibility(View.VISIBLE);
                    holder.cardHuabeiTv.setText(rowBean.getDescription());
                }

            }
        }


        // This runs after the note block, so in renewal mode its settings win. For example,
        // contentLl is hidden even when a note is present.
        if (isRenew) {
            holder.cardNameTv.setText(rowBean.getMonth_name());
            //直降标签
            holder.contentLl.setVisibility(View.GONE);
            //续费礼包
            if (rowBean.getGift() != null) {
                holder.gifLl.setVisibility(View.VISIBLE);
                holder.gifPriceTv.setText("¥" + AndroidUtil.getIntPrice_not(rowBean.getGift().getTotal_value()));
            } else {
                holder.gifLl.setVisibility(View.GONE);
            }
            if ("".equals(rowBean.getDescription())) {
                holder.cardTagTv.setVisibility(View.GONE);
            } else {
                holder.cardTagTv.setVisibility(View.VISIBLE);
                holder.cardTagTv.setText(rowBean.getDescription());
            }
            //分期说明
            holder.cardHuabeiTv.setVisibility(View.GONE);

        } else {
            //不是续费页面的卡名参照后台
            holder.cardNameTv.setText(rowBean.getName());
        }

        // A daily price of 3 renders as ¥3/天.
        holder.cardPriceTv.setText("¥" + rowBean.getDaily_price() + "/天");
        holder.originalTv.setText("¥" + AndroidUtil.getIntPrice_not(rowBean.getMarket_price()));
        // The market price is always struck through, whatever branch ran above.
        holder.originalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalTv.getPaint().setAntiAlias(true);
        holder.presentTv.setText("¥" + rowBean.getPromotion_withouttext());

        // This is checked last so it overrides any gift visibility set above.
        if (isShowGif) { //隐藏赠送
            holder.gifLl.setVisibility(View.GONE);
        }

        //赠送
        holder.gifLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRenew) {
                    // Outside renewal mode, the dialog opens only when special_note (not
                    // special_note_new) is null or empty and a gift exists. Otherwise the tap does
                    // nothing.
                    if ((rowBean.getSpecial_note() == null || rowBean.getSpecial_note().length() == 0)) {
                        if (rowBean.getGift() != null) {
                            newBuyCardDialog.setCardGift(rowBean.getGift());
                            newBuyCardDialog.show();
                        }
                    }
                } else {
                    requestCardGift();
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // Returns zero for a null bean, null rows or an empty list; otherwise it returns the
        // number of rows.
        return cardInfoBean == null || cardInfoBean.getRows() == null || cardInfoBean.getRows().size() <= 0 ? 0 :
                cardInfoBean.getRows().size();
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The cast expects the Integer tag set in onBindViewHolder.
            mListener.onItemClick((int) v.getTag());
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.card_checkedIv)
        ImageView cardCheckedIv;
        @BindView(R.id.card_checkedRl)
        RelativeLayout cardCheckedRl;
        @BindView(R.id.cardNameTv)
        TextView cardNameTv;
        @BindView(R.id.cardTagTv)
        TextView cardTagTv; //直降标签
        @BindView(R.id.cardRl02)
        RelativeLayout cardRl02;
        @BindView(R.id.cardPriceTv)
        TextView cardPriceTv; //原价
        @BindView(R.id.cardContentTv)
        TextView cardContentTv; //副标签
        @BindView(R.id.cardDescribeTv)
        TextView cardDescribeTv; //直降标签下对应的价格
        @BindView(R.id.cardHuabeiTv)
        TextView cardHuabeiTv; //花呗分期折合
        @BindView(R.id.originalTv)
        TextView originalTv; //会员原价
        @BindView(R.id.presentTv)
        TextView presentTv;  //会员价
        @BindView(R.id.cardRl01)
        RelativeLayout cardRl01;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.voucherTv)
        TextView voucherTv; //限时折扣
        @BindView(R.id.cardContentLl)
        LinearLayout contentLl;
        @BindView(R.id.item_card_gift_layout)
        LinearLayout gifLl;
        @BindView(R.id.item_card_promotion_price)
        TextView gifPriceTv;

        @BindView(R.id.quanhouPriceRl)
        RelativeLayout discountPriceRl; //券后价

        @BindView(R.id.xianBottom)
        View xianBottom;

    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    //将listview控件高度重新设置
    public void setListHight(RecyclerView choiceCardRv) {
        // The height is the per-row 70dp, converted to pixels, times the current item count; for
        // example, 3 rows give three times the converted 70dp. Call it after setData, and only on
        // a view whose parent takes LinearLayout parameters.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.height = DisplayUtil.dip2px(context, 70) * getItemCount();
        choiceCardRv.setLayoutParams(layoutParams3);
    }

    /**
     * 请求礼包简介
     */
    public void requestCardGift() {
        // The progress dialog appears before the request is queued and is dismissed first in both
        // callbacks.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_renewal_gift(MyApplication.token,"").enqueue(new Callback<RenewalGiftBean>() {
            @Override
            public void onResponse(Call<RenewalGiftBean> call, Response<RenewalGiftBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    RenewalGiftBean renewalGiftBean = response.body();
                    // On status "ok", a new GiftBagDialog is built for each response and filled
                    // with its data and title.
                    if ("ok".equals(renewalGiftBean.getStatus())) {
                        giftBagDialog = new GiftBagDialog(context);
                        giftBagDialog.setData(renewalGiftBean.getData());
                        if (("VIP".equals(type) || "VIP_TRY".equals(type))) {
                            giftBagDialog.setTitleText("VIP会员赠送礼包");
                        } else {
                            giftBagDialog.setTitleText("会员赠送礼包");
                        }
                    } else {
                        // When the status is not "ok", the server's error message is shown as a
                        // toast.
                        ToastUtil.showMessage(renewalGiftBean.getError().getMessage());
                    }
                } else {
                    // A non-successful HTTP response shows a generic data-error toast without
                    // reading the body.
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<RenewalGiftBean> call, Throwable t) {
                // Network or conversion failures end here and show a network-error toast.
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }

        });
    }

}
