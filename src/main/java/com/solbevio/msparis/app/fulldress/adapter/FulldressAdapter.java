/*
 * Shows a list of RowsBean items as grid cards and lets the user toggle each item's favorite flag.
 * onBindViewHolder sizes each card from the display width and fills in the image, name, brand and
 * prices, using setUi to style enabled or disabled items. It also wires two clicks: the heart area
 * flips the flag and calls collect, and the card opens the item's details. collect picks the add
 * or remove request from the flag before the flip, and reverts the flag if the request fails.
 * zan_position is shared between a heart click and later binds so the tapped heart animates, and
 * setListHight sizes the RecyclerView itself to fit the cards two per row.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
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

public class FulldressAdapter extends RecyclerView.Adapter<FulldressAdapter.ViewHolder> {
    private List<RowsBean> data;
    /**
     * Position of the last tapped heart; -1 means none. It stays set until another heart is
     * tapped.
     */
    private int zan_position = -1;
    private int type = -1;
    /**
     * All inflation, size, color and dialog lookups in this adapter use this application-wide
     * context.
     */
    private Context context = MyApplication.getApp();

    public FulldressAdapter(Context context, List<RowsBean> data) {
        this.data = data;

    }

    @Override
    public FulldressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_shop_sku, null);
        return new FulldressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FulldressAdapter.ViewHolder holder, final int position) {
        // The card height is 1.5 times half the display width, minus a 10-unit margin converted by
        // DisplayUtil. For example, if the display is 1080 px and dip2px returns 30, then width =
        // 540 - 30 = 510 and height = 765.
        int width = (DisplayUtil.getDisplayWidthPixels(context) / 2) - DisplayUtil.dip2px(context, 10);
        RelativeLayout.LayoutParams layp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layp.height = (int) (width * 1.5);
        holder.itemSkuRl.setLayoutParams(layp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The outer height comes from RefreshUtil.getItemHeight, the same value setListHight
        // multiplies by the row count, so the list height matches its cards.
        lp.height = RefreshUtil.getItemHeight();
        lp.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
        holder.root_layout.setLayoutParams(lp);
        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.skuIv);
        // Each visibility here is set on every bind, so a recycled holder shows the rental-price
        // and full-dress blocks no matter how it was used before.
        holder.lifuRl.setVisibility(View.VISIBLE);
        holder.eduRl.setVisibility(View.GONE);
        holder.vipLl.setVisibility(View.GONE);
        holder.fullDress.setVisibility(View.VISIBLE);
        holder.wardDrbe.setVisibility(View.GONE);
        holder.skuNameTv.setText(data.get(position).getName());
        holder.nameTv.setText(data.get(position).getBrand());
        holder.lifupriceTv.setText(DisplayUtil.getPriceOr(data.get(position).getRental_price() + ""));
        holder.lifudaysTv.setText("/3天");
        holder.price.setText(DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));
        // A market price of 0 hides the whole reference-price block instead of showing a zero
        // price.
        if (0 == data.get(position).getMarket_price()) {
            holder.skuRl.setVisibility(View.GONE);
        } else {
            holder.skuRl.setVisibility(View.VISIBLE);
        }
        // Only an enabled value of exactly 1 counts as available. Any other value shows overIv and
        // greys the text.
        if (1 == data.get(position).getEnabled()) {
            setUi(holder, true);
        } else {
            setUi(holder, false);
        }
        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));
        if (zan_position == position) {
            Eutil.toBigThenSmallAnimation(holder.zan);
        }

        // The listener captures the position at bind time. The notifyDataSetChanged call rebinds
        // every card, which refreshes these captured positions.
        holder.zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                zan_position = position;
                // The toggle goes ahead only when AccountUtil.showLoginView returns false.
                if (!(AccountUtil.showLoginView(context))) {
                    // collect must run before the flag flip below, because it reads the current
                    // flag to choose between the add and remove requests.
                    collect(position, data.get(position).getId() + "");
                    // The flip is optimistic: 0 becomes 1 and any other value becomes 0. The
                    // redraw then updates the heart and plays the animation for zan_position.
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rutil.getInstance().toGeneralMerchandiseDetails(data.get(position), -1, -1);
            }
        });
        // A flag of 0 shows icon_no; any other value shows icon_yes.
        holder.zan.setImageResource(data.get(position).getIs_favorite() == 0 ? R.mipmap.icon_no : R.mipmap.icon_yes);
    }

    /**
     * Both branches set overIv and the same six text colors, so a recycled holder never keeps the
     * previous item's styling. A true tag means the item is enabled.
     */
    private void setUi(FulldressAdapter.ViewHolder holder, boolean tag) {
        if (tag) {
            holder.overIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font49));
            holder.lifupriceTv.setTextColor(ContextCompat.getColor(context, R.color.font52));
            holder.lifudaysTv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.member_dddddd));
            holder.cankaojia.setTextColor(ContextCompat.getColor(context, R.color.member_dddddd));
        } else {
            holder.overIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.lifupriceTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.lifudaysTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.cankaojia.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }
    }

    /**
     * Sends the access token and item id as a JSON body. The item object is captured now, so the
     * callbacks update that object even if the list is later replaced by updateData.
     */
    private void collect(final int position, final String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        final RowsBean item = data.get(position);
        // The flag is still the value from before the click. So 0 means the user is adding the
        // item and sends to_wish, and any other value sends to_no_wish.
        if (data.get(position).getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both an HTTP success code and a body status of "ok". The flag
                    // is confirmed as 1 and no redraw is needed, since the optimistic flip already
                    // showed it.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                        Rutil.getInstance().showDialog(context, item.getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        // The server refused the request, so the flag goes back to 0 and the heart
                        // is redrawn.
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // On a network failure the optimistic change is reverted. A toast is shown
                    // only when the error text contains "timeout"; other failures are silent.
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                    if (null != t) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }

                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // Removal succeeded, so the flag is confirmed as 0 and Eutil.to_no_zan
                        // receives the numeric id.
                        item.setIs_favorite(0);
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        // The server refused the removal, so the flag goes back to 1.
                        item.setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    ContentUtil.makeLog("lzz", "t:" + t.toString());
                    // On a failure the removal is reverted, so the heart shows as a favorite
                    // again.
                    item.setIs_favorite(1);
                    notifyDataSetChanged();
                    if (null != t) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        return null == data ? 0 : data.size();
    }


    /**
     * Sets the RecyclerView height to the rows needed for two cards per row. It does nothing for
     * null or empty data or a null view. The new params are LinearLayout ones, so this fits a
     * RecyclerView whose parent is a LinearLayout.
     */
    public void setListHight(RecyclerView recyclerView) {
        if (null == data || data.size() == 0 || null == recyclerView) {
            return;
        } else {
            int temp;
            // The row count rounds up. For 5 items, 5 / 2 = 2 plus 1 gives 3 rows, so the height
            // is 3 × getItemHeight(). For 4 items the height is 2 rows.
            if (getItemCount() % 2 == 0) {
                temp = getItemCount() / 2;
            } else {
                temp = getItemCount() / 2 + 1;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = RefreshUtil.getItemHeight() * temp;
            recyclerView.setLayoutParams(lp);
        }
    }

    /**
     * The list is replaced by reference, and every card is rebound. The height is not recalculated
     * here, so call setListHight again if the item count changes.
     */
    public void updateData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;
        @BindView(R.id.sku_iv)
        ImageView skuIv;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;
        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;
        @BindView(R.id.sku_Rl)
        View skuRl;
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.item_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.sku_price03_Tv)
        TextView price;
        @BindView(R.id.item_salesmall_type)
        ImageView overIv;
        @BindView(R.id.root_layout)
        View root_layout;
        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;
        @BindView(R.id.sku_fulldressLl)
        LinearLayout fullDress;
        @BindView(R.id.fullDress_zanRl)
        RelativeLayout zanRl;
        @BindView(R.id.sku_price02_Tv)
        TextView cankaojia;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
