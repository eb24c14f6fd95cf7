/*
 * Backs a selectable list of membership card offers and overlays per-card coupon prices fetched
 * from the server. setData stores the list and, when a token exists and the user is logged in,
 * joins the card ids into one string and posts it to the coupon price endpoint. The asynchronous
 * reply lands in setDiscountPrice, which redraws the list. getView paints each row from three
 * pieces of shared state: the checked position, the discount data and the gift flag. Each of the
 * three setters triggers a redraw.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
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
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.mine.bean.DiscountPriceBean;
import com.solbevio.msparis.app.mine.util.NewBuyCardDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMenberCardAdapter extends BaseAdapter {
    public List<CardInfoBean.RowsBeanXX.PrivilegeDataBean.RowsBeanX> list = null;
    public NewBuyCardDialog newBuyCardDialog;
    public Context context;
    /**
     * Defaults to 0, so the first row is drawn as selected until setCheckId is called.
     */
    public int check_position = 0;
    /**
     * When true, getView hides the gift row; when false, it shows it.
     */
    public boolean isShow = false;
    /**
     * Replaced by each successful HTTP reply to the price request. getView treats null or an empty
     * data list as meaning no coupon applies to any row.
     */
    public DiscountPriceBean discountPrice;

    public void setDiscountPrice(DiscountPriceBean discountPrice) {
        this.discountPrice = discountPrice;
        notifyDataSetChanged();
    }

    public void setCheckId(int position) {
        this.check_position = position;
        notifyDataSetChanged();
    }

    public void setShowGift(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }


    public NewMenberCardAdapter(Context context) {
        this.newBuyCardDialog = new NewBuyCardDialog(context);
        this.context = context;
    }


    public void setData(List<CardInfoBean.RowsBeanXX.PrivilegeDataBean.RowsBeanX> list) {
        this.list = list;
        // Fetching needs a non-empty token and the logged-in flag. Otherwise no coupon prices are
        // requested, and rows keep the plain price style.
        if (MyApplication.token.length() > 0 && MyApplication.isLogin){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                // Puts a comma before every id except the first. For example, ids 12, 7 and 30
                // give "12,7,30".
                if (i != 0) stringBuffer.append(",");
                stringBuffer.append(list.get(i).getId());
            }
            getDiscountPrice(stringBuffer.toString());
        }
        // Redraws at once with the new list. Coupon prices arrive later through setDiscountPrice,
        // which causes a second redraw.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. A row is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the saved holder is reused. That reuse is why the
        // branches below must set every style they touch.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_menber_buy_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the row at check_position gets the selected background, and every other row is
        // reset to the unselected one.
        if (check_position == position) {
            holder.layout.setBackgroundResource(R.drawable.new_menber_card_yes);
        } else {
            holder.layout.setBackgroundResource(R.drawable.new_menber_card_no);
        }

        // Show the coupon price when one applies to this card
        if(discountPrice != null && discountPrice.getData().size() > 0){
            // Walks the discount entries in order. The first entry with is_user_coupon 1 and this
            // row's card id applies the coupon style and stops the loop. Each entry before it
            // resets the plain style, so a row with no match ends up plain. Example: for row id 9
            // with entries (5, coupon) then (9, coupon), the first entry resets and the second
            // shows the coupon price.
            for(int i = 0; i < discountPrice.getData().size(); i++){
                if(discountPrice.getData().get(i).getIs_user_coupon() == 1 && list.get(position).getId() == discountPrice.getData().get(i).getId()){
                    // The server total is formatted by AndroidUtil.getIntPrice_not, then prefixed
                    // with the yen sign.
                    holder.discount_price.setText("¥" + AndroidUtil.getIntPrice_not(discountPrice.getData().get(i).getTotal()));
                    holder.discount_layout.setVisibility(View.VISIBLE);
                    holder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.font44));
                    holder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    holder.discount_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    break;
                }else{
                    holder.discount_layout.setVisibility(View.GONE);
                    holder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.d87182));
                    holder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
            }
        }else{
            // With no discount data, this applies the same plain style as a non-match. A recycled
            // row therefore drops any coupon styling left from the position it last showed.
            holder.discount_layout.setVisibility(View.GONE);
            holder.itemCardPrice.setTextColor(context.getResources().getColor(R.color.d87182));
            holder.itemCardPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        if (isShow) {
            holder.itemCardGiftLayout.setVisibility(View.GONE);
        } else {
            holder.itemCardGiftLayout.setVisibility(View.VISIBLE);
        }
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
        @BindView(R.id.item_card_huabei)
        TextView itemCardHuabei;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.discount_layout)
        LinearLayout discount_layout;
        @BindView(R.id.discount_price)
        TextView discount_price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the access token and the comma-separated ids as a JSON body. On an ok reply it goes
     * through setDiscountPrice; a non-ok status shows the server's error message, and an HTTP
     * error shows a fixed network-error message.
     */
    public void getDiscountPrice(String ids) {
        Map map = new HashMap();
        map.put("access_token", MyApplication.token);
        map.put("ids", ids);
        // The map is serialized to one JSON object, for example with access_token and ids
        // "12,7,30", and sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().coupon_price(body).enqueue(new Callback<DiscountPriceBean>() {
            // Retrofit on Android delivers this callback on the main thread, so updating the
            // adapter from here is allowed.
            @Override
            public void onResponse(Call<DiscountPriceBean> call, Response<DiscountPriceBean> response) {
                if (response.isSuccessful()) {
                    // The reply is stored in the field before its status is checked, and only an
                    // ok status goes on to redraw through setDiscountPrice.
                    discountPrice = response.body();
                    if ("ok".equals(discountPrice.getStatus())) {
                        setDiscountPrice(discountPrice);
                    } else {
                        ToastUtil.showMessage(discountPrice.getError().getMessage());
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
