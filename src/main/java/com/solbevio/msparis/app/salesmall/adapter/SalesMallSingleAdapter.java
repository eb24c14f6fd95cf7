/*
 * Fills a list of product rows from PopularProductBean items and lets the user add or remove each
 * item from a wish list. setData swaps the list and triggers a redraw. getView reuses row views
 * through a ViewHolder kept in the view tag and rewrites the row's shown fields, setting each
 * badge's visibility in both branches so a recycled row does not keep the last item's state. A tap
 * on the heart flips the item's favorite flag at once, sends the matching request through collect,
 * and restores the flag if the request fails or the reply status isn't "ok". A tap on the image
 * opens product details with strings_copy attached.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.PopularProductBean;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesMallSingleAdapter extends BaseAdapter {
    /**
     * Backing list, which setData may replace with null; getCount then reports an empty list.
     */
    private List<PopularProductBean> data = new ArrayList<>();
    private Context context;
    /**
     * Passed to the product-details screen on each image tap. setStringsCopy replaces it without a
     * redraw, which is enough because the click handler reads the field at click time.
     */
    public List<String> strings_copy = new ArrayList<>();
    private int zan_position = -1;

    public SalesMallSingleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes the caller
     * makes to that list show up on the next redraw.
     */
    public void setData(List<PopularProductBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setStringsCopy(List<String> strings){
        this.strings_copy = strings;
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // Inflate only when the list has no recycled row to offer; otherwise the holder stored
            // in the tag supplies the views without new lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_salesmall_single, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        } catch (InflateException e) {
            throw e;
        }

        ExclusiveUtils.setImageUrl(holder.itemSalesmallImage,data.get(position).getCover_image(),-1);
        holder.itemSalesmallBrand.setText(data.get(position).getBrand());
        holder.itemSalesmallName.setText(data.get(position).getName());
        holder.itemSalesmallSize.setText(data.get(position).getShow_specifications());
        // Sale price and market price both get a leading ¥ sign; the market price is then struck
        // through.
        holder.itemSalesmallPrice.setText("\u00a5" + AndroidUtil.getIntPrice_not(data.get(position).getSale_price()));
        holder.itemSalesmallOldprice.setText("\u00a5" + AndroidUtil.getIntPrice_not(data.get(position).getMarket_price()));
        // setPaintFlags replaces all flags, so anti-alias is set together with strike-through to
        // keep the text smooth.
        holder.itemSalesmallOldprice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount label appears only for a non-empty value other than "10". For example,
        // "8.5" becomes "8.5折", while null, "" or "10" hide the label.
        if (data.get(position).getNew_buy_discount() != null && !"".equals(data.get(position).getNew_buy_discount())){
            if (!"10".equals(data.get(position).getNew_buy_discount())){
                holder.itemSalesmallDiscount.setVisibility(View.VISIBLE);
                holder.itemSalesmallDiscount.setText(data.get(position).getNew_buy_discount() + "折");
            }else{
                holder.itemSalesmallDiscount.setVisibility(View.GONE);
            }
        }else{
            holder.itemSalesmallDiscount.setVisibility(View.GONE);
        }
        holder.itemSalesmallCollection.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        // The limit tag is split into two-character lines: "ABCD" becomes "AB\nCD" and six
        // characters give three lines. Any other length sets an empty text while the badge is
        // still shown.
        if (data.get(position).getLimit_tag() != null && data.get(position).getLimit_tag().length() > 0) {
            // 每两个字符换一行显示
            String tag = "";
            int length = data.get(position).getLimit_tag().length();
            if (length == 2) {
                tag = data.get(position).getLimit_tag();
            } else if (length == 4) {
                String tagSource = data.get(position).getLimit_tag();
                tag = tagSource.substring(0, 2) + "\n" + tagSource.substring(2, 4);
            } else if (length == 6) {
                String tagSource = data.get(position).getLimit_tag();
                tag = tagSource.substring(0, 2) + "\n" + tagSource.substring(2, 4) + "\n" + tagSource.substring(4, 6);
            }
            holder.skuXiandingTv.setText(tag);

            holder.skuXiandingRl.setVisibility(View.VISIBLE);
        } else {
            holder.skuXiandingRl.setVisibility(View.GONE);
        }
        // The VIP icon is hidden on every row.
        holder.skuVipTv.setVisibility(View.GONE);
        // The low-stock hint shows only when 1 to 5 items remain. For example, a stock of 3 shows
        // "只剩3件", while 0, a negative value or more than 5 hide the hint.
        if (data.get(position).getSale_stock() > 5 || data.get(position).getSale_stock() <= 0) {
            holder.itemSalesmallCount.setVisibility(View.GONE);
        } else {
            holder.itemSalesmallCount.setText("只剩" + data.get(position).getSale_stock() + "件");
            holder.itemSalesmallCount.setVisibility(View.VISIBLE);
        }
        // A disabled item, or an enabled item with no stock, is dimmed to half opacity and shows
        // the sold-out mark. Only an enabled item with at least 1 in stock is drawn at full
        // opacity without the mark.
        if (data.get(position).getEnabled() == 1) {
            if (data.get(position).getSale_stock() < 1) {
                holder.itemSkuRl.setAlpha(0.5f);
                holder.itemSalesmallType.setBackgroundResource(R.mipmap.yc_sell_out_cricle);
                holder.itemSalesmallType.setVisibility(View.VISIBLE);
            } else {
                holder.itemSkuRl.setAlpha(1f);
                holder.itemSalesmallType.setVisibility(View.GONE);
            }
        } else {
            holder.itemSkuRl.setAlpha(0.5f);
            holder.itemSalesmallType.setBackgroundResource(R.mipmap.yc_sell_out_cricle);
            holder.itemSalesmallType.setVisibility(View.VISIBLE);
        }
        // Listeners are attached again on each bind, so every click uses the position of the item
        // now shown in this row.
        holder.itemSalesmallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.toProductDetailsActivity2(3,data.get(position).getId()+"",strings_copy);
            }
        });
        holder.itemSalesmallCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan_position = position;
                // Continues only when AccountUtil.showLoginView returns false. collect is called
                // before the flag flips, so it picks the request from the old state; the flip and
                // redraw then update the heart right away.
                if (!AccountUtil.showLoginView(context)) {
                    collect(position,data.get(position).getId()+"");
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Sends the add or remove request for one item, choosing the direction from the item's current
     * flag, so it must run before the caller toggles that flag. The callbacks keep the bean
     * itself, not the position. Example: flag 0 sends to_wish and the caller sets the flag to 1;
     * an "ok" reply sets 1 again, while any other reply or a failure sets it back to 0 and
     * redraws.
     */
    private void collect(final int position, String id) {
        Map<String, String> map = new Hashtable<>();
        // The request body is JSON with the session token and the item id.
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        final PopularProductBean item = data.get(position);
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both an HTTP success code and status "ok". On success the list
                    // already shows the new state, so no extra redraw is needed.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                    } else {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Mirrors the add case: on success the flag stays 0; otherwise it returns to 1
                    // and the list redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                    } else {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    item.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds the row's views; ButterKnife fills them from the ids in the annotations when a row is
     * first inflated.
     */
    public class ViewHolder {
        @BindView(R.id.layout_all)
        LinearLayout layoutAll;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.item_salesmall_image)
        SimpleDraweeView itemSalesmallImage;
        @BindView(R.id.sku_xianding_Tv)
        TextView skuXiandingTv;
        @BindView(R.id.sku_xiandingRl)
        RelativeLayout skuXiandingRl;
        @BindView(R.id.sku_vip_Tv)
        ImageView skuVipTv;
        @BindView(R.id.item_salesmall_type)
        ImageView itemSalesmallType;
        @BindView(R.id.item_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.item_salesmall_count)
        TextView itemSalesmallCount;
        @BindView(R.id.item_salesmall_brand)
        TextView itemSalesmallBrand;
        @BindView(R.id.item_salesmall_name)
        TextView itemSalesmallName;
        @BindView(R.id.item_salesmall_size)
        TextView itemSalesmallSize;
        @BindView(R.id.item_salesmall_collection)
        ImageView itemSalesmallCollection;
        @BindView(R.id.item_salesmall_price)
        TextView itemSalesmallPrice;
        @BindView(R.id.item_salesmall_oldprice)
        TextView itemSalesmallOldprice;
        @BindView(R.id.item_salesmall_discount)
        TextView itemSalesmallDiscount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
