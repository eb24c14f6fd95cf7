/*
 * Feeds a list view with product rows. For each RowsBean it fills a recycled item layout with an
 * image, name, brand, sale price and struck-through market price, plus a discount badge, a
 * low-stock note and a disabled or sold-out overlay. Tapping the heart icon flips the row's
 * favorite flag at once and redraws. It then sends an add or remove request, and the callback
 * restores the old flag if the server does not answer with status "ok". Tapping the row opens a
 * product detail screen with the row's id, its mode id and the list given to setStrings. Until
 * setData is called, getCount reports zero.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyProductAdapterAllListview extends BaseAdapter {
    /**
     * Rows shown by the list. This is null until setData runs, and getCount and getItem treat null
     * as empty.
     */
    private List<RowsBean> data;
    private Context context;
    /**
     * Position of the last tapped heart, or -1 before any tap. getView plays the scale animation
     * on that row whenever it is rebound.
     */
    private int zan_position = -1;
    /**
     * Passed unchanged to the detail screen on a row click. setStrings replaces it wholesale.
     */
    private List<String> strings=new ArrayList<>();


    public BuyProductAdapterAllListview(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws. Later changes to that same
     * list show up only after another redraw.
     */
    public void setData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //点赞
    private void collect(final int position, final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The callbacks write to this captured bean, not to a position, so they update this object
        // whatever the list holds by then.
        final RowsBean row = data.get(position);
        if (row.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(formBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // On "ok" the flag gets the value the click handler already applied, so no
                    // redraw is needed. Any other answer restores the previous value and redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        row.setIs_favorite(1);
                    } else {
                        row.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    row.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });

        } else {
            HttpServiceClient.getInstance().to_no_wish(formBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // This mirrors the add path: "ok" confirms 0, and anything else or a failure
                    // puts back 1.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        row.setIs_favorite(0);
                    } else {
                        row.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    row.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated once and keeps its holder in the view tag, and a recycled view
        // reuses that holder. Every property below must therefore be set on each pass, or values
        // from a previous row remain.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buy_sku, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.iv);
        holder.buy_skuNameTv.setText(data.get(position).getName());
        // Text colors are reset here because the disabled and sold-out branches below grey these
        // texts, and a recycled view would otherwise keep the grey.
        holder.buy_skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.member_FF444444));
        holder.brandTv.setText(data.get(position).getBrand());
        holder.brandTv.setTextColor(ContextCompat.getColor(context, R.color.font43));
        holder.price01Tv.setText(DisplayUtil.getPriceOr(data.get(position).getSale_price() + ""));
        holder.price01Tv.setTextColor(ContextCompat.getColor(context, R.color.font46));
        holder.price02Tv.setText(DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));
        // setFlags replaces all paint flags with strike-through only, so anti-aliasing is switched
        // back on next.
        holder.price02Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.price02Tv.getPaint().setAntiAlias(true);
        // The badge appears unless the discount is null, empty or "10". For "8.5" it reads "8.5折".
        if (data.get(position).getNew_buy_discount() != null && !"".equals(data.get(position).getNew_buy_discount()) && !"10".equals(data.get(position).getNew_buy_discount())) {
            holder.zheTv.setVisibility(View.VISIBLE);
            holder.zheTv.setText(data.get(position).getNew_buy_discount() + "折");
        } else {
            holder.zheTv.setVisibility(View.GONE);
        }
        if (zan_position == position) {
            Eutil.toBigThenSmallAnimation(holder.zan);
        }
        // A new listener is attached on every bind so that it captures this bind's position.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan_position = position;
                // The request and the toggle happen only when AccountUtil.showLoginView returns
                // false.
                if (!AccountUtil.showLoginView(context)) {
                    collect(position, data.get(position).getId() + "");
                    // The flag is flipped after collect has read it, which changes the icon
                    // immediately. The callbacks undo the flip if the request fails.
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        // A stock of 1 to 5 shows the remaining count, so 3 gives "只剩3件". Zero, negative values
        // and anything above 5 hide the note.
        if (data.get(position).getSale_stock() > 0 && data.get(position).getSale_stock() <= 5) {
            holder.numberTv.setVisibility(View.VISIBLE);
            holder.numberTv.setText("只剩" + data.get(position).getSale_stock() + "件");
        } else {
            holder.numberTv.setVisibility(View.GONE);
        }
        // An enabled value other than 1 takes precedence over stock. 0 or 2 greys the texts, hides
        // the stock note and shows the overlay, while any other non-1 value hides both status and
        // overlay. Only when enabled is 1 does a stock of 0 or below apply the same greyed look.
        if (1 != data.get(position).getEnabled()) {
            holder.statusTv.setVisibility(View.VISIBLE);
            if (data.get(position).getEnabled() == 0 || 2 == data.get(position).getEnabled()) {
                holder.numberTv.setVisibility(View.GONE);
                holder.skuView.setVisibility(View.VISIBLE);
                holder.skuView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_touming));
                holder.buy_skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font47));
                holder.brandTv.setTextColor(ContextCompat.getColor(context, R.color.font47));
                holder.price01Tv.setTextColor(ContextCompat.getColor(context, R.color.font47));
            } else {
                holder.statusTv.setVisibility(View.GONE);
                holder.skuView.setVisibility(View.GONE);
            }
        } else if (data.get(position).getSale_stock() <= 0) {
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.numberTv.setVisibility(View.GONE);
            holder.skuView.setVisibility(View.VISIBLE);
            holder.buy_skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font47));
            holder.brandTv.setTextColor(ContextCompat.getColor(context, R.color.font47));
            holder.price01Tv.setTextColor(ContextCompat.getColor(context, R.color.font47));
            holder.skuView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_touming));
        } else {
            holder.statusTv.setVisibility(View.GONE);
            holder.skuView.setVisibility(View.GONE);
        }
        // The icon is read after any optimistic toggle. Only 1 selects icon_yes; 0 or any other
        // value selects icon_no.
        holder.zan.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's mode id, its id as text and the setStrings list are handed to the
                // detail screen.
                Eutil.toProductDetailsActivity2(data.get(position).getMode_id(), data.get(position).getId() + "",strings);
            }
        });

        return convertView;
    }
    public void setStrings(List<String> strings){
        this.strings=strings;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. The holder is stored
     * as the row view's tag for reuse.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.buy_sku_name_Tv)
        TextView buy_skuNameTv;
        @BindView(R.id.buy_sku_price02_Tv)
        TextView price02Tv;
        @BindView(R.id.buy_sku_iv)
        ImageView iv;
        @BindView(R.id.item_buy_sku_BottomLeftView)
        View getGetBottomLeftView;
        @BindView(R.id.item_buy_sku_BottomRightView)
        View getBottomRightView;
        @BindView(R.id.item_buy_sku_RightView)
        View getTopRightView;
        @BindView(R.id.item_buy_sku_RightTopView)
        View TopView;
        @BindView(R.id.buy_sku_price01_Tv)
        TextView price01Tv;
        @BindView(R.id.buy_sku_statusTv)
        ImageView statusTv;
        @BindView(R.id.buy_sku_brand_Tv)
        TextView brandTv;
        /**
         * This itemView is the holder's own field, bound to the top layout, and it is the view
         * that receives the row click listener.
         */
        @BindView(R.id.item_buy_sku_TopRl)
        View itemView;
        @BindView(R.id.buy_sku_vip_View)
        View skuView;
        @BindView(R.id.fulldess_zheTv)
        TextView zheTv;
        @BindView(R.id.fulldess_numberTv)
        TextView numberTv;

        public ViewHolder(View v) {
            super(v);
            // Binding fills every annotated field and throws if any of their ids is missing from
            // v.
            ButterKnife.bind(this, v);
        }
    }

}
