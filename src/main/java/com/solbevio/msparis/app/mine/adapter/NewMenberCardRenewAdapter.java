/*
 * Shows a list of membership cards that can be renewed and lays per-card coupon prices from the
 * server over them. setData stores the cards, joins their ids with commas and, for a logged-in
 * user with a token, posts them to renewal_coupon_price. An "ok" reply comes back through
 * setDiscountPrice, which stores it and redraws every row. getView draws each row from its card
 * bean, highlights the row at check_position and, when a coupon entry matches the card, shows the
 * discounted total and makes the regular price smaller. Taps on the gift area go to the
 * ItemOnclick the caller registered.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.mine.bean.DiscountPriceBean;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.mine.util.NewBuyCardDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 续费会员卡的adapter
 */
public class NewMenberCardRenewAdapter extends BaseAdapter {

    /**
     * Card rows; null until setData, and getCount reports zero while it is null.
     */
    public List<RenewCardBean.DataBean.CardBean> list = null;
    /**
     * Index of the highlighted row; it starts at the first row and changes only through
     * setCheckId.
     */
    public int check_position = 0;
    public Context context;
    public ItemOnclick itemOnclick;
    public NewBuyCardDialog newBuyCardDialog;

    public NewMenberCardRenewAdapter(Context context) {
        newBuyCardDialog = new NewBuyCardDialog(context);
        this.context = context;
    }

    /**
     * 赠品点击回调
     */
    public interface ItemOnclick {
        void itemOnclick(int position);
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    //在这里获取到优惠卷信息  做显示 是否使用渡
    public DiscountPriceBean discountPrice;

    public void setDiscountPrice(DiscountPriceBean data) {
        this.discountPrice = data;
        // Redrawing is what makes the rows already on screen pick up the coupon prices that
        // arrived later.
        notifyDataSetChanged();
    }

    public void setCheckId(int postion) {
        this.check_position = postion;
        notifyDataSetChanged();
    }

    public void setData(List<RenewCardBean.DataBean.CardBean> list) {
        this.list = list;
        // Joins the ids for the request, putting a comma before every id except the first; for
        // example ids 5, 8 and 12 give "5,8,12".
        StringBuffer stringBuffer = new StringBuffer();
        // The list passed in must not be null, since its size is read right away.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) stringBuffer.append(",");
            stringBuffer.append(list.get(i).getId());
        }
        // The request is asynchronous, so the rows first draw with whatever discountPrice is
        // already stored and redraw when the reply arrives.
        if (MyApplication.token.length() > 0 && MyApplication.isLogin)
            getDiscountPrice(stringBuffer.toString());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view; otherwise the holder kept in the
        // view's tag is reused.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_menber_buy_card, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        if (check_position == position)
            viewHolder.layout.setBackgroundResource(R.drawable.new_menber_card_yes);
        else
            viewHolder.layout.setBackgroundResource(R.drawable.new_menber_card_no);
        viewHolder.itemCardName.setText(list.get(position).getMonth_name());
        viewHolder.itemCardOldprice.setText("¥" + AndroidUtil.getIntPrice_not(list.get(position).getMarket_price()));
        // Paint.setFlags replaces all of the paint's flags with strike-through only, and it runs
        // on every bind because the view may be recycled.
        viewHolder.itemCardOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.itemCardPrice.setText("¥" + list.get(position).getPromotion_withouttext());
        // Underline replaces the gift paint's flags, so anti-aliasing is switched back on in the
        // next line.
        viewHolder.itemCardGift.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        viewHolder.itemCardGift.getPaint().setAntiAlias(true);
        // The per-day tip shows only when there is a non-empty daily price; for example "3.5"
        // shows as "¥3.5/天".
        if (list.get(position).getDaily_price() != null && list.get(position).getDaily_price().length() > 0) {
            viewHolder.itemTips.setText("¥" + list.get(position).getDaily_price() + "/天");
            viewHolder.itemTips.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemTips.setVisibility(View.GONE);
        }

        // A card with a gift shows that gift's total value; a card without one hides the whole
        // gift block.
        if (list.get(position).getGift() != null) {
            viewHolder.itemCardPromotionPrice.setText("¥" + AndroidUtil.getIntPrice_not(list.get(position).getGift().getTotal_value()));
            viewHolder.itemCardGiftLayout.setVisibility(View.VISIBLE);
        } else
            viewHolder.itemCardGiftLayout.setVisibility(View.GONE);

        if (discountPrice == null || discountPrice.getData() == null || discountPrice.getData().size() <= 0) {//无优惠卷
            viewHolder.discount_layout.setVisibility(View.GONE);
            viewHolder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.d87182));
            viewHolder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            // Every entry that does not match resets the row to the plain style, and the first
            // entry with getIs_user_coupon() equal to 1 and the card's id sets the discount style
            // and stops. For example, for card id 8 and entries with ids 5 and then 8 (flag 1),
            // the first pass hides the block and the second shows its total and breaks.
            for (int i = 0; i < discountPrice.getData().size(); i++) {
                if (discountPrice.getData().get(i).getIs_user_coupon() == 1 && list.get(position).getId() == discountPrice.getData().get(i).getId()) {
                    viewHolder.discount_price.setText("¥" + AndroidUtil.getIntPrice_not(discountPrice.getData().get(i).getTotal()));
                    viewHolder.discount_layout.setVisibility(View.VISIBLE);
                    viewHolder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.font44));
                    viewHolder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    viewHolder.discount_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    break;
                } else {
                    viewHolder.discount_layout.setVisibility(View.GONE);
                    viewHolder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.d87182));
                    viewHolder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
            }
        }
        // The listener is set again on each bind so it holds this row's position and not the
        // position of a recycled view.
        viewHolder.itemCardGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOnclick.itemOnclick(position);
            }
        });
        // The extra description line shows only when the card has non-empty text; otherwise it is
        // hidden.
        if (list.get(position).getDescription() != null && list.get(position).getDescription().length() > 0) {
            viewHolder.itemCardHuabei.setVisibility(View.VISIBLE);
            viewHolder.itemCardHuabei.setText(list.get(position).getDescription().toString());
        } else
            viewHolder.itemCardHuabei.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_card_name)
        TextView itemCardName;
        @BindView(R.id.item_card_promotion_price)
        TextView itemCardPromotionPrice;
        @BindView(R.id.item_tips)
        TextView itemTips;
        @BindView(R.id.item_card_gift)
        TextView itemCardGift;
        @BindView(R.id.item_card_gift_layout)
        LinearLayout itemCardGiftLayout;
        @BindView(R.id.item_card_oldprice)
        TextView itemCardOldprice;
        @BindView(R.id.item_card_price)
        TextView itemCardPrice;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.discount_layout)
        LinearLayout discount_layout;
        @BindView(R.id.discount_price)
        TextView discount_price;
        @BindView(R.id.item_card_huabei)
        TextView itemCardHuabei;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 获取优惠后续费价格
     */
    DiscountPriceBean discountPriceBean;

    /**
     * Posts a JSON body with access_token and the comma-joined ids; the call is enqueued, so the
     * result arrives later on the callback.
     */
    public void getDiscountPrice(String ids) {
        Map<String, Object> data = new HashMap<>();
        data.put("access_token", MyApplication.token);
        data.put("ids", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(data));
        Call<DiscountPriceBean> brandsCall = HttpServiceClient.getInstance().renewal_coupon_price(body);
        brandsCall.enqueue(new Callback<DiscountPriceBean>() {
            @Override
            public void onResponse(Call<DiscountPriceBean> call,
                                   Response<DiscountPriceBean> response) {
                // A 2xx reply with status "ok" updates the adapter, any other status shows the
                // server's error message, a non-2xx reply shows a generic network error toast, and
                // a transport failure shows nothing.
                if (response.isSuccessful()) {
                    discountPriceBean = response.body();
                    if ("ok".equals(discountPriceBean.getStatus())) {
                        setDiscountPrice(discountPriceBean);
                    } else {
                        ToastUtil.showMessage(discountPriceBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<DiscountPriceBean> call, Throwable t) {
            }
        });
    }
}
