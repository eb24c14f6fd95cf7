/*
 * Shows product cards half the screen wide in a RecyclerView and lets the user toggle each
 * product's favorite state. setData supplies the list of RowsBean rows. onBindViewHolder sizes
 * each card from the screen width and fills its text, price, discount, stock and tag views; it
 * greys the card out through setUi when the item is off shelf or has zero stock. Tapping the heart
 * calls collect, which posts to the wish or un-wish endpoint. When the reply arrives, collect
 * writes the new favorite flag back into the same row object and redraws the whole list, so the
 * heart icon follows the stored flag.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductPointAdapter extends RecyclerView.Adapter<ProductPointAdapter.ViewHolder> {

    /**
     * Application context, used for inflation, colors and pixel conversions, so the adapter holds
     * no Activity.
     */
    private Context context = MyApplication.getApp();
    /**
     * Rows shown by the list. collect changes favorite flags directly on these objects.
     */
    private List<RowsBean> data;

    public void setData(List<RowsBean> data) {
        // The list is kept by reference, not copied, so later changes the caller makes to it
        // appear on the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    @Override
    public ProductPointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_point_sku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Card width is half the screen minus 10dp. For example, a 1080px screen where 10dp is
        // 30px gives 540 - 30 = 510px.
        int itemWidth = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);

        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image area is 1.5 times the card width: 510px wide gives 765px tall in that example.
        rlParams.height = (int) (itemWidth * 1.5);
        holder.itemSkuRl.setLayoutParams(rlParams);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.height = RefreshUtil.getItemHeight();
        params2.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
        // holder.itemView here is the ViewHolder's own root_layout field, which hides the
        // superclass field of the same name. Its height comes from RefreshUtil, and it gets 5dp
        // side margins.
        holder.itemView.setLayoutParams(params2);

        //设置图片
        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.skuIv);

        //品牌
        holder.skuBrandTv.setText(data.get(position).getBrand());
        holder.skuNameTv.setText("| "+data.get(position).getName());
        //折扣
        if (data.get(position).getNew_buy_discount() != null && !"".equals(data.get(position).getNew_buy_discount()) && !"10".equals(data.get(position).getNew_buy_discount())) {
            // The discount badge shows only when the value is non-null, non-empty and not "10"; a
            // value of "8" becomes "8折". Both branches set visibility because a recycled holder
            // keeps the previous row's state.
            holder.zheRl.setVisibility(View.VISIBLE);
            holder.skuZheTv.setText(data.get(position).getNew_buy_discount() + "折");
        } else {
            holder.zheRl.setVisibility(View.GONE);
        }
        //售价
        holder.skuPrice02Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getSale_price()));
        //市场价
        if (data.get(position).getMarket_price() == 0) {
            // A market price of exactly 0 hides the crossed-out price.
            holder.skuPrice03Tv.setVisibility(View.GONE);
        } else {
            holder.skuPrice03Tv.setVisibility(View.VISIBLE);
            holder.skuPrice03Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            // setFlags replaces every paint flag with strike-through alone, which also clears
            // anti-aliasing, so anti-aliasing is turned back on next.
            holder.skuPrice03Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.skuPrice03Tv.getPaint().setAntiAlias(true);
        }
        //库存在1到5件之间时显示剩余数量
        if (data.get(position).getSale_stock() > 0 && data.get(position).getSale_stock() <= 5) {
            // Only stock from 1 to 5 shows a count. Zero stock gets the greyed-out state below,
            // and 6 or more hides the label.
            holder.numberTv.setText("只剩" + data.get(position).getSale_stock() + "件");
            holder.numberTv.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The top margin puts the label 8dp above the image area's bottom edge: 765 - 24 =
            // 741px with the earlier example numbers.
            params3.setMargins(DisplayUtil.dip2px(context, 15),(int) (itemWidth * 1.5 - DisplayUtil.dip2px(context, 8)),0,0);
            holder.numberTv.setLayoutParams(params3);

        } else {
            holder.numberTv.setVisibility(View.GONE);
        }
        //闲置或全新标签
        if (1 == data.get(position).getIs_second_hand()) {
            // Second-hand takes precedence over mode 3, so a row with both shows only 闲置. The
            // empty text clears a recycled holder's old tag.
            holder.tagTv.setText("闲置");
        } else if (3 == data.get(position).getMode_id()) {
            holder.tagTv.setText("全新");
        } else {
            holder.tagTv.setText("");
        }
        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));
        //是否收藏
        holder.zanIv.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);

        //1上架 其他下架
        if (1 == data.get(position).getEnabled()) {
            // 0 库存不够时
            if (data.get(position).getSale_stock() == 0) {
                // Only exactly zero stock greys out an enabled item. Any other value, including a
                // negative one, shows the item as available.
                setUi(holder, false);
            } else {
                setUi(holder, true);
            }
        } else {
            // 下架
            setUi(holder, false);
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail page for the row at the bound position, passing -1 for both
                // extra arguments.
                Rutil.getInstance().toGeneralMerchandiseDetails(data.get(position),-1,-1);
            }
        });
        //收藏
        holder.zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If showLoginView returns true, the tap stops here and no request is sent.
                if (AccountUtil.showLoginView(context)) return;
                // An index outside the current list is caught and ignored, so the tap does
                // nothing.
                try {
                    collect(position, data.get(position).getId() + "");
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });
    }

    /**
     * Toggles the favorite state of the row at position, choosing the request by the current flag:
     * 0 sends to_wish, and any other value sends to_no_wish. The JSON body carries the access
     * token and the item id. The flag changes only in the callbacks. They restore the previous
     * value on a non-"ok" status, a non-success HTTP code or a network failure, then redraw every
     * row.
     */
    private void collect(final int position, String item_id) {
        // Hashtable rejects null values, so a null token throws here before any request is made.
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", item_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The row object is captured now, so the callbacks update this item even if the list is
        // replaced before the reply.
        final RowsBean item = data.get(position);
        // 是否收藏 0未收藏 非0已收藏
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) call.cancel();
                    // A non-success response or any status other than "ok" keeps the flag at 0.
                    if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    } else {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) call.cancel();
                    // A network failure also leaves the item unfavorited.
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) call.cancel();
                    // If the removal is refused, the flag returns to 1 and the heart stays filled.
                    if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    } else {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) call.cancel();
                    item.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A true b means the item is on shelf with stock: it hides enabledIv and uses normal colors.
     * False shows enabledIv and paints every text in font28. Both branches set the same five text
     * colors, so a recycled holder never keeps the other state's colors.
     */
    private void setUi(ViewHolder holder, boolean b) {
        if (b) {
            //上架 库存足够
            holder.enabledIv.setVisibility(View.GONE);
            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font58));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.card_black));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));

        } else {
            // 下架 库存不够时
            holder.enabledIv.setVisibility(View.VISIBLE);
            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }
    }


    /**
     * Holds the views of one item_point_sku card, filled by ButterKnife.bind in the constructor
     * through the matching ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder.itemView. Adapter code using holder.itemView
         * gets this root_layout view, which need not be the view passed to the constructor.
         */
        @BindView(R.id.root_layout)
        View itemView;
        @BindView(R.id.point_sku_iv)
        ImageView skuIv;
        @BindView(R.id.point_sku__zanRl)
        View zanRl;
        @BindView(R.id.point_sku_zan)
        ImageView zanIv;

        @BindView(R.id.point_sku_type)
        ImageView enabledIv;
        @BindView(R.id.point_sku_newTv)
        TextView skuNewTv;
        @BindView(R.id.sku_zhe_Tv2)
        TextView skuZheTv;
        @BindView(R.id.point_sku_munTv)
        TextView skuMunTv;
        @BindView(R.id.point_sku_brandTv)
        TextView skuBrandTv;
        @BindView(R.id.point_sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.point_sku_price01Tv)
        TextView skuPrice01Tv;
        @BindView(R.id.point_sku_text1)
        TextView skuText1;
        @BindView(R.id.point_sku_text2)
        TextView skuText2;
        @BindView(R.id.point_sku_pointLl)
        View pointView;
        @BindView(R.id.point_sku_price02Tv)
        TextView skuPrice02Tv;
        @BindView(R.id.point_sku_price03Tv)
        TextView skuPrice03Tv;

        @BindView(R.id.point_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.sku_zheRl)
        RelativeLayout zheRl;
        @BindView(R.id.point_sku_numTv)
        TextView numberTv;
        @BindView(R.id.point_sku_tagTv)
        TextView tagTv;     //闲置、全新或者无标签
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;  //上面的标签

        public ViewHolder(View itemView) {
            super(itemView);
            // Without this call every bound field stays null, and onBindViewHolder would throw on
            // its first field access.
            ButterKnife.bind(this, itemView);
        }

    }
}
