/*
 * Fills a two-column product grid from a list of RowsBean, with one inflated item_point_sku cell
 * per entry. onBindViewHolder sizes each cell from the screen width and RefreshUtil's item height,
 * and picks the prices and the new or second-hand label from mode_id and is_second_hand. It also
 * greys the cell through setUi when the item is off the shelf or out of stock. Tapping the heart
 * calls collect, which posts a wish or un-wish request and redraws once the reply arrives; tapping
 * the cell opens the detail page, passing the value from setType. setListHight must run after the
 * data is in place, since it fixes the RecyclerView height from the item count.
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
import android.widget.LinearLayout;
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
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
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

public class BuyProductAdapter extends RecyclerView.Adapter<BuyProductAdapter.ViewHolder> {
    private List<String> strings = new ArrayList<>();
    //普通的数据源
    private List<RowsBean> data;
    private Context context;
    private int source = 0;
    /**
     * -1 means no click event is logged; any other value is also forwarded to the detail page.
     */
    private int type = -1;

    public BuyProductAdapter(Context context) {
        this.context = context;
    }

    public BuyProductAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;

    }

    public void setSourceId(int id) {
        this.source = id;
    }


    public void setType(int b) {
        type = b;
    }

    private boolean isSecond;

    public void setSecound(boolean b) {
        isSecond = b;
    }


    /**
     * Its fields are package-private so the binding class in this package can assign them. Note
     * that the itemView field hides the inherited RecyclerView.ViewHolder.itemView, so
     * holder.itemView in this adapter is the root_layout child.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_layout)
        View itemView;//点击事件
        @BindView(R.id.point_sku_iv)
        ImageView skuIv;
        @BindView(R.id.point_sku__zanRl)
        View zanRl;//点赞布局
        @BindView(R.id.point_sku_zan)
        ImageView zanIv;
        @BindView(R.id.point_sku_type)
        ImageView enabledIv;//已下架
        @BindView(R.id.point_sku_newTv)
        TextView skuNewTv;//全新//闲置
        @BindView(R.id.point_sku_munTv)
        TextView skuMunTv;//件数
        @BindView(R.id.point_sku_brandTv)
        TextView skuBrandTv;//品牌
        @BindView(R.id.point_sku_name_Tv)
        TextView skuNameTv;//名称
        @BindView(R.id.point_sku_price01Tv)
        TextView skuPrice01Tv;

        @BindView(R.id.point_sku_text1)
        TextView skuText1;
        @BindView(R.id.point_sku_text2)
        TextView skuText2;

        @BindView(R.id.point_sku_price02Tv)
        TextView skuPrice02Tv;
        @BindView(R.id.point_sku_price03Tv)
        TextView skuPrice03Tv;
        @BindView(R.id.point_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.sku_zheRl)
        RelativeLayout zheRl;
        @BindView(R.id.sku_zhe_Tv2)
        TextView skuZheTv;

        @BindView(R.id.point_sku_numTv)
        TextView numberTv;//数量
        @BindView(R.id.point_sku_tagTv)
        TextView tagTv;//全新

        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;//商品的标签

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Picks add or remove from the row's current is_favorite. Each reply writes back to the item
     * that was at position when the request was sent, then redraws the whole list.
     */
    private void collect(final int position, String id) {
        // Hashtable rejects null values, so a null token makes put throw NullPointerException
        // before any request is sent.
        Map<String, String> params = new Hashtable<>();
        params.put("access_token", MyApplication.token);
        params.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        final RowsBean item = data.get(position);

        // The flag is not changed optimistically; the heart icon keeps its old state until the
        // reply or failure callback sets the flag and redraws.
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    // Success needs both an HTTP success code and a body status of "ok"; anything
                    // else puts the flag back to 0.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    } else {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) {
                        call.cancel();
                    }
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });

        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (call != null) {
                        call.cancel();
                    }
                    // The mirror of the add branch: only a confirmed "ok" clears the flag, and any
                    // other outcome restores it to 1.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    } else {
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (call != null) {
                        call.cancel();
                    }
                    item.setIs_favorite(1);
                    notifyDataSetChanged();
                }
            });

        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_point_sku, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // This is half the screen width minus 10dp. For example, on a 1080px-wide screen where
        // dip2px gives 30px for 10dp, that is 540 - 30 = 510px, and the image block becomes 765px
        // tall.
        int with = ((DisplayUtil.getDisplayWidthPixels(context)) / 2 - DisplayUtil.dip2px(context, 10));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.height = (int) (with * 1.5);
        holder.itemSkuRl.setLayoutParams(layoutParams2);


        //固定高度
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same item height is used by setListHight, so the list height it computes lines up
        // with the cells sized here.
        layoutParams3.height = RefreshUtil.getItemHeight();
        layoutParams3.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);

        holder.itemView.setLayoutParams(layoutParams3);


        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.skuIv);
        holder.skuBrandTv.setText(data.get(position).getBrand());
        holder.skuNameTv.setText("| " + data.get(position).getName());

        // The discount badge is hidden for an empty string or "10", which means no reduction in
        // the 折 convention. A null discount matches neither check, so the badge is shown.
        if (("").equals(data.get(position).getNew_buy_discount()) || "10".equals(data.get(position).getNew_buy_discount())) {
            holder.zheRl.setVisibility(View.GONE);
        } else {
            holder.zheRl.setVisibility(View.VISIBLE);
        }


        // Mode 3 always takes the new-item path, even when is_second_hand is set.
        if (3 == data.get(position).getMode_id()) {
            holder.skuZheTv.setText(data.get(position).getNew_buy_discount() + "折");
            holder.skuPrice02Tv.setText(DisplayUtil.getPriceOr(data.get(position).getSale_price() + ""));
            holder.tagTv.setText("全新");

            // The cell is shown as available only when enabled is 1 and sale_stock is non-zero;
            // otherwise setUi greys it out.
            if (1 == data.get(position).getEnabled()) {
                if (data.get(position).getSale_stock() == 0) {
                    setUi(holder, false);
                } else {
                    setUi(holder, true);
                }

            } else {//已下架
                setUi(holder, false);
            }

        } else {
            // Second-hand items use the second-hand discount and price, and are always shown as
            // available, whatever their stock or enabled state.
            if (data.get(position).getIs_second_hand() != 0) {//闲置
                holder.skuZheTv.setText(data.get(position).getSecond_hand_discount() + "折");
                holder.skuPrice02Tv.setText(DisplayUtil.getPriceOr(data.get(position).getSecond_sale_price() + ""));
                holder.tagTv.setText("闲置");
                setUi(holder, true);

            } else {
                holder.skuZheTv.setText(data.get(position).getNew_buy_discount() + "折");
                holder.skuPrice02Tv.setText(DisplayUtil.getPriceOr(data.get(position).getSale_price() + ""));
                holder.tagTv.setText("全新");

                if (1 == data.get(position).getEnabled()) {
                    if (data.get(position).getSale_stock() == 0) {
                        setUi(holder, false);
                    } else {
                        setUi(holder, true);
                    }

                } else {
                    setUi(holder, false);
                }

            }
        }

        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));

        // A market price of 0 hides the struck-through original price. Otherwise the price is
        // shown and formatted like the sale price.
        if (data.get(position).getMarket_price() == 0) {
            holder.skuPrice03Tv.setVisibility(View.GONE);
        } else {
            holder.skuPrice03Tv.setVisibility(View.VISIBLE);
            holder.skuPrice03Tv.setText(DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));
            // setFlags replaces every paint flag, which also clears anti-aliasing; the next line
            // turns it back on.
            holder.skuPrice03Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.skuPrice03Tv.getPaint().setAntiAlias(true);//抗锯齿

        }


        // The low-stock note appears only for 1 to 5 units in stock. It sits 8dp above the bottom
        // of the image block: with the 510px width above and dip2px giving 24px, that is 765 - 24
        // = 741px from the top. The else branch hides it again on recycled cells.
        if (data.get(position).getSale_stock() > 0 && data.get(position).getSale_stock() <= 5) {
            holder.numberTv.setText("只剩" + data.get(position).getSale_stock() + "件");
            holder.numberTv.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams22 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams22.setMargins(DisplayUtil.dip2px(context, 10), (int) (with * 1.5 - DisplayUtil.dip2px(context, 8)), 0, 0);
            holder.numberTv.setLayoutParams(layoutParams22);
        } else {
            holder.numberTv.setVisibility(View.GONE);
        }

        // The icon is reset on every bind, so the redraw after collect is what shows the new
        // favourite state.
        holder.zanIv.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);

        holder.zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // collect only runs when showLoginView returns false. The position comes from this
                // bind, which stays current because every collect reply triggers a full rebind.
                if (!AccountUtil.showLoginView(context)) {
                    collect(position, data.get(position).getId() + "");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The analytics event is sent only when setType supplied a value other than -1.
                if (-1 != type) {
                    Eutil.onEvent(context,"SHOPPING_DETAIL_RECOM_CLICK",data.get(position).getSpu());
                }

                Rutil.getInstance().toGeneralMerchandiseDetails(data.get(position), -1, type);

            }
        });
    }


    public void setStrings(List<String> strings) {
        this.strings = strings;

    }

    /**
     * true shows normal colours and hides the off-shelf marker; false shows the marker and turns
     * all the text to font28.
     */
    private void setUi(ViewHolder holder, boolean isOn) {

        if (isOn) {
            holder.enabledIv.setVisibility(View.GONE);
            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font58));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.card_black));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font48));//name
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
        } else {
            holder.enabledIv.setVisibility(View.VISIBLE);
            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter made with the one-argument constructor shows
        // nothing until updateData supplies a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Makes the RecyclerView tall enough to show every row at once, at two items per row.
     */
    public void setListHight(RecyclerView recyclerView) {
        if (null == data || data.size() == 0) {
            return;
        }

        if (null == recyclerView) {
            return;
        }

        // This is the row count rounded up: 5 items give 5/2 + 1 = 3 rows, and 4 items give 2.
        int kk;
        if (getItemCount() % 2 == 0) {
            kk = getItemCount() / 2;
        } else {
            kk = (getItemCount() / 2) + 1;
        }

        // The new params are LinearLayout ones, so this expects the RecyclerView's parent to be a
        // LinearLayout. Width is set to match the parent.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.height = kk * RefreshUtil.getItemHeight();
        recyclerView.setLayoutParams(layoutParams3);


    }

    /**
     * Keeps the caller's list reference as given and rebinds every visible cell.
     */
    public void updateData(List<RowsBean> data) {

        this.data = data;
        this.notifyDataSetChanged();
    }
}
