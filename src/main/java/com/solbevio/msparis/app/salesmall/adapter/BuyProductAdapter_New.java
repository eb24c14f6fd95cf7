/*
 * Binds product rows (RowsBean) into a grid of cards and lets the user toggle each product's
 * favorite flag over the network. convert sizes the card and its image area from the screen width,
 * then picks the price, discount and tag text by mode and second-hand flag, and setUi switches
 * between an available and an unavailable color scheme. Tapping the favorite icon runs collect,
 * which posts the product id with the session token, writes the flag from the reply back into the
 * same RowsBean, and rebinds every row. setListHight sizes an outer RecyclerView so that it holds
 * all rows without scrolling.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyProductAdapter_New extends BaseQuickAdapter<RowsBean, BaseViewHolder> {
    private Context context;
    private int type = -1;
    private boolean isSecond;
    private List<String> strings = new ArrayList<>();

    public BuyProductAdapter_New(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSecound(boolean isSecond) {
        this.isSecond = isSecond;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }



    /**
     * Sizes the RecyclerView to hold every item at once, two items per row: the row count is the
     * item count divided by two, rounded up, times RefreshUtil.getItemHeight(). For example, 5
     * items give 5/2+1 = 3 rows, and 0 items give a height of 0. A null view is ignored. The new
     * params are LinearLayout params, so the RecyclerView is expected to sit in a LinearLayout.
     */
    public void setListHight(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        int count;
        if (getItemCount() % 2 == 0) {
            count = getItemCount() / 2;
        } else {
            count = getItemCount() / 2 + 1;
        }

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.height = RefreshUtil.getItemHeight() * count;
        recyclerView.setLayoutParams(layout);
    }

    //state true 可售样式，false 售罄/下架样式
    private void setUi(final BaseViewHolder helper, boolean state) {
        // The unavailable branch shows point_sku_type and greys every text with font28, while the
        // available branch hides it and restores each text's own color. Both branches set the same
        // five views, so a recycled row never keeps colors from the other state.
        if (state) {
            helper.setGone(R.id.point_sku_type, false);
            helper.setTextColor(R.id.sku_zhe_Tv2,ContextCompat.getColor(context, R.color.font58));
            helper.setTextColor(R.id.point_sku_brandTv,ContextCompat.getColor(context, R.color.card_black));
            helper.setTextColor(R.id.point_sku_name_Tv,ContextCompat.getColor(context, R.color.font48));
            helper.setTextColor(R.id.point_sku_price02Tv,ContextCompat.getColor(context, R.color.font34));
            helper.setTextColor(R.id.point_sku_price03Tv,ContextCompat.getColor(context, R.color.font48));
        } else {
            helper.setGone(R.id.point_sku_type, true);
            helper.setTextColor(R.id.sku_zhe_Tv2,ContextCompat.getColor(context, R.color.font28));
            helper.setTextColor(R.id.point_sku_brandTv,ContextCompat.getColor(context, R.color.font28));
            helper.setTextColor(R.id.point_sku_name_Tv,ContextCompat.getColor(context, R.color.font28));
            helper.setTextColor(R.id.point_sku_price02Tv,ContextCompat.getColor(context, R.color.font28));
            helper.setTextColor(R.id.point_sku_price03Tv,ContextCompat.getColor(context, R.color.font28));
        }
    }
/**
 * 仓库状态、标签、折扣率、价格、
 */
    @Override
    protected void convert(final BaseViewHolder helper, final RowsBean data) {
        // "with" is half the screen width less 10dp, which is one card column, and the image area
        // is 1.5 times that tall. For example, on a 1080px-wide screen at density 3, with = 540 -
        // 30 = 510 and the image area is 765px tall.
        int with = DisplayUtil.getDisplayWidthPixels(context)/2-DisplayUtil.dip2px(context,10);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height= (int) (with*1.5);

        helper.getView(R.id.point_sku_Rl).setLayoutParams(layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card root takes the shared item height from RefreshUtil, the same value that
        // setListHight multiplies, so the two stay in step.
        params.height = RefreshUtil.getItemHeight();
        params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
        helper.getView(R.id.root_layout).setLayoutParams(params);
        //设置商品图片
        ExclusiveUtils.loadImageUrl(data.getCover_image(),((ImageView)helper.getView(R.id.point_sku_iv)));
        //设置品牌
        helper.setText(R.id.point_sku_brandTv, data.getBrand());
        //设置名字
        helper.setText(R.id.point_sku_name_Tv, "| "+data.getName());
        // An empty discount or "10" hides the discount badge (setGone with false hides the view),
        // and any other value shows it.
        if ("".equals(data.getNew_buy_discount())||"10".equals(data.getNew_buy_discount())){
            helper.setGone(R.id.sku_zheRl,false);
        }else {
            helper.setGone(R.id.sku_zheRl,true);
        }
        // Mode 3 always shows new-item pricing from sale_price and new_buy_discount without
        // checking the second-hand flag. The row is greyed when enabled is not 1 or when sale
        // stock is zero.
        if (3 == data.getMode_id()) {
            //折扣率显示
            helper.setText(R.id.sku_zhe_Tv2, data.getNew_buy_discount() + "折");
            //当前价格
            helper.setText(R.id.point_sku_price02Tv, DisplayUtil.getPriceOr("" + data.getSale_price()));
            helper.setText(R.id.point_sku_tagTv, "全新");
            if(1 == data.getEnabled()){
                if (data.getSale_stock() == 0) {
                    setUi(helper,false);
                } else {
                    setUi(helper,true);
                }
            }else {
                setUi(helper,false);
            }
        } else {
            // Any non-zero second-hand flag switches to second_hand_discount and second_sale_price
            // and always uses the available style, whatever enabled and stock say.
            if (data.getIs_second_hand() != 0) {

                helper.setText(R.id.sku_zhe_Tv2, data.getSecond_hand_discount() + "折");
                //闲置价格
                helper.setText(R.id.point_sku_price02Tv, DisplayUtil.getPriceOr(data.getSecond_sale_price() + ""));
                helper.setText(R.id.point_sku_tagTv, "闲置");
                setUi(helper,true);
            } else {
                //折扣率显示
                helper.setText(R.id.sku_zhe_Tv2, data.getNew_buy_discount() + "折");
                //当前价格
                helper.setText(R.id.point_sku_price02Tv, DisplayUtil.getPriceOr("" + data.getSale_price()));
                helper.setText(R.id.point_sku_tagTv, "全新");
                if (1 == data.getEnabled()) {
                    if (data.getSale_stock() == 0) {
                        setUi(helper, false);
                    } else {
                        setUi(helper, true);
                    }
                }else {
                    setUi(helper,false);
                }

            }

        }

        TagUtil.getInstance().setLableTag(((TextView) helper.getView(R.id.item_sku_tagTv)), data);
        // A market price of 0 hides the struck-through price. setFlags replaces all paint flags,
        // so anti-aliasing has to be set again after it.
        if(data.getMarket_price() == 0){
            helper.setGone(R.id.point_sku_price03Tv, false);
        }else{
            helper.setGone(R.id.point_sku_price03Tv, true);
        helper.setText(R.id.point_sku_price03Tv, DisplayUtil.getPriceOr(""+data.getMarket_price()));
        ((TextView)helper.getView(R.id.point_sku_price03Tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView)helper.getView(R.id.point_sku_price03Tv)).getPaint().setAntiAlias(true);
        }
        // The low-stock label appears only when 1 to 5 items are left.
        if (data.getSale_stock() > 0 && data.getSale_stock() <= 5) {
            helper.setText(R.id.point_sku_numTv, "只剩" + data.getSale_stock() + "件");
            helper.setGone(R.id.point_sku_numTv, true);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            // A top margin of with*1.5 minus 8dp places the label 8dp above the bottom of the
            // image area; in the 510px example at density 3 that is 765 - 24 = 741px.
            params1.setMargins(DisplayUtil.dip2px(context, 10),(int)(with*1.5-DisplayUtil.dip2px(context, 8)), 0, 0);
            helper.getView(R.id.point_sku_numTv).setLayoutParams(params1);
        } else {

            helper.setGone(R.id.point_sku_numTv, false);
        }

        // 收藏、取消
        helper.setImageResource(R.id.point_sku_zan, data.getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        helper.setOnClickListener(R.id.point_sku_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showLoginView returns true, the click stops here and no request is sent.
                if (AccountUtil.showLoginView(context)) {
                    return;
                }
                collect(data);
            }
        });
    }

    /**
     * Sends a favorite or unfavorite request, chosen by the flag the bean holds now: 0 calls
     * to_wish, and any other value calls to_no_wish. The JSON body carries access_token and id.
     * Hashtable rejects null values, so a null token throws before any request is made.
     */
    private void collect(final RowsBean bean) {
        Map<String, String> params = new Hashtable<>();
        params.put("access_token", MyApplication.token);
        params.put("id", String.valueOf(bean.getId()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));

        if (bean.getIs_favorite() == 0) {
            Call<BaseBean> callBack = HttpServiceClient.getInstance().to_wish(body);
            callBack.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    // Success needs both an HTTP success code and status "ok", and then the flag
                    // becomes 1. Any other reply, or a failure in onFailure, leaves it at 0, and
                    // notifyDataSetChanged rebinds every row so the icon matches the bean.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        bean.setIs_favorite(1);
                        notifyDataSetChanged();
                    } else {
                        bean.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) {
                        call.cancel();
                    }
                    bean.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            Call<BaseBean> callBack = HttpServiceClient.getInstance().to_no_wish(body);
            callBack.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    // On an "ok" reply the flag becomes 0. Otherwise, and on failure below, it is
                    // set back to 1.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        bean.setIs_favorite(0);
                        notifyDataSetChanged();
                    } else {
                        bean.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) {
                        call.cancel();
                    }
                    bean.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
