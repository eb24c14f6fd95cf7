/*
 * Shows search results as a product grid with one optional full-width placeholder row. The row at
 * notPosition gets the placeholder type, and onAttachedToRecyclerView makes that same row span the
 * whole grid, so both read the one notPosition field. Callers set it and isNotDate before the list
 * redraws. Other rows show a product's image, name, brand, prices, tag and favourite heart, with
 * colors set by the enabled flag. Tapping the heart flips the item's favourite flag at once and
 * redraws, while collect sends the matching add or remove request, whose callbacks restore the
 * flag when the server does not confirm.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

/**
 * 搜索商品列表
 */
public class FulldressSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_OK = 0;
    private static final int ITEM_TYPE_NO = 1;
    private Context context;
    private List<RowsBean> data;
    /**
     * Position of the last row whose heart was tapped; binding that row runs the heart animation.
     * It stays set until another heart is tapped, so each later rebind of that row animates again.
     * -1 matches no row.
     */
    private int zan_position = -1;
    private int type = -1;
    /**
     * Index of the placeholder row; -1 matches no row, so by default every row is a product row.
     */
    private int notPosition = -1;
    /**
     * When true the placeholder also shows its no-data image; when false only its layout shows.
     */
    private boolean isNotDate = false;

    public FulldressSearchAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    /**
     * getItemViewType and the span lookup read the field each time they run, so a new value shows
     * after the next rebind and layout pass.
     */
    public void setNotPosition(int notPosition) {
        this.notPosition = notPosition;
    }

    public void setNotDate(boolean isNotDate) {
        this.isNotDate = isNotDate;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with notPosition 0, row 0 is the placeholder and rows 1 onward are product
        // rows. The placeholder still uses a slot of data, because getItemCount counts every
        // element.
        return position == notPosition ? ITEM_TYPE_NO : ITEM_TYPE_OK;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout gets the span rule; with other managers the placeholder is laid out
        // like any other row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2 the placeholder takes both columns and each
                    // product takes one, so products sit two per line.
                    return (position == notPosition) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 根据ViewType 来创建相对应的ViewHolder
     *
     * @param viewType
     * @return
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        View view_ok = View.inflate(context, R.layout.item_shop_sku, null);
        View view_no = View.inflate(context, R.layout.search_type_item, null);
        RecyclerView.ViewHolder holder = null;
        // Yields null for any viewType other than the two codes; getItemViewType only returns
        // those two.
        switch (viewType) {
            case ITEM_TYPE_OK:
                holder = new OkViewHolder(view_ok);
                break;
            case ITEM_TYPE_NO:
                holder = new NoViewHolder(view_no);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NoViewHolder) {
            // Both branches keep the placeholder layout visible; isNotDate only toggles the
            // no-data image.
            if (isNotDate) {

                ((NoViewHolder) holder).not_data.setVisibility(View.VISIBLE);
                ((NoViewHolder) holder).not_product_layout.setVisibility(View.VISIBLE);
            } else {
                ((NoViewHolder) holder).not_data.setVisibility(View.GONE);
                ((NoViewHolder) holder).not_product_layout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof OkViewHolder) {
            // Width of one grid column: half the screen less 10dp. Example: on a 1080px screen
            // where dip2px turns 10dp into 30px, this gives 540 - 30 = 510.
            int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The image area is 1.5 times the column width tall, so 510 gives 765; the int cast
            // drops any fraction.
            layoutParams.height = (int) (with * 1.5);
            ((OkViewHolder) holder).itemSkuRl.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Row height comes from RefreshUtil.getItemHeight, and the 5dp side margins leave a
            // gap between neighbouring columns.
            params.height = RefreshUtil.getItemHeight();
            params.setMargins(DisplayUtil.dip2px(context, 5), 0, DisplayUtil.dip2px(context, 5), 0);
            ((OkViewHolder) holder).root_layout.setLayoutParams(params);

            // The visibility toggles below are the same for every item: the rental block and
            // full-dress strip are shown, the other blocks hidden. The days label is a fixed "/3"
            // plus the word for days, not read from the item.
            ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), ((OkViewHolder) holder).skuIv);
            ((OkViewHolder) holder).lifuRl.setVisibility(View.VISIBLE);
            ((OkViewHolder) holder).eduRl.setVisibility(View.GONE);
            ((OkViewHolder) holder).vipLl.setVisibility(View.GONE);
            ((OkViewHolder) holder).fullDress.setVisibility(View.VISIBLE);
            ((OkViewHolder) holder).wardDrbe.setVisibility(View.GONE);
            ((OkViewHolder) holder).skuNameTv.setText(data.get(position).getName());
            ((OkViewHolder) holder).nameTv.setText(data.get(position).getBrand());
            ((OkViewHolder) holder).lifupriceTv.setText(DisplayUtil.getPriceOr("" + data.get(position).getRental_price()));
            ((OkViewHolder) holder).lifudaysTv.setText("/3" + "天");
            ((OkViewHolder) holder).price.setText(DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));

            // A market price of 0 hides the skuRl block, so no zero price is shown.
            if (data.get(position).getMarket_price() == 0) {
                ((OkViewHolder) holder).skuRl.setVisibility(View.GONE);
            } else {
                ((OkViewHolder) holder).skuRl.setVisibility(View.VISIBLE);
            }

            // Only enabled == 1 counts as available; any other value greys the row out through
            // setUi.
            if (1 == data.get(position).getEnabled()) {
                setUi((OkViewHolder) holder, true);
            } else {
                setUi((OkViewHolder) holder, false);
            }
            //设置标签
            TagUtil.getInstance().setLableTag(((OkViewHolder) holder).tagTopTv, data.get(position));
            if(zan_position == position)
            {
                Eutil.toBigThenSmallAnimation(((OkViewHolder) holder).zan);
            }
            ((OkViewHolder) holder).zanRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the login check, so the field changes even when the tap
                    // stops at the login prompt.
                    zan_position = position;
                    // When AccountUtil.showLoginView returns true the tap ends here, with no
                    // request and no flag change.
                    if (AccountUtil.showLoginView(context)) return;
                    // collect must run before the flip below, because it chooses add or remove
                    // from the current flag: 0 sends to_wish, 1 sends to_no_wish.
                    collect(position, "" + data.get(position).getId());
                    // Optimistic flip shown at once; the request callbacks put the old value back
                    // if the server does not answer "ok".
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    // Redraws every row so the new heart icon and the animation for zan_position
                    // appear.
                    notifyDataSetChanged();
                }
            });

            ((OkViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Rutil.getInstance().toGeneralMerchandiseDetails(data.get(position), -1, -1);
                }
            });

            ((OkViewHolder) holder).zan
                    .setImageResource(data.get(position).getIs_favorite() == 0 ? R.mipmap.icon_no : R.mipmap.icon_yes);
        }
    }

    /**
     * 设置UI显示的颜色和样式
     *
     * @param holder
     * @param status true 显示可以选择的状态  false 显示无法选择的状态
     */
    private void setUi(OkViewHolder holder, boolean status) {
        // Available rows hide the overIv badge and give each text its own color; unavailable rows
        // show the badge and paint every text font28.
        if (status) {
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
     * The callbacks change the row taken when the request is sent, so a list replaced meanwhile
     * is left alone. Hashtable rejects null values, so MyApplication.token must be non-null here.
     */
    private void collect(final int position, String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        final RowsBean item = data.get(position);
        // The flag has not been flipped yet when this runs, so 0 means the user is adding a
        // favourite.
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both an HTTP 2xx and a body status of "ok". It sets the value
                    // the UI already shows, so no redraw follows; any other answer reverts the
                    // flag and redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        item.setIs_favorite(1);
                    } else {
                        item.setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure reverts to not-favourite and redraws; the toast appears
                    // only when the error text contains "timeout".
                    item.setIs_favorite(0);
                    notifyDataSetChanged();
                    if (t != null) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                }
            });
        } else {
            // Mirrors the branch above for removal: success keeps 0, and a refusal or failure
            // restores 1 and redraws.
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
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
                    if (t != null) {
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
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }


    /**
     * Holder for a product row; ButterKnife.bind fills these fields in the constructor through
     * FulldressSearchAdapter$OkViewHolder_ViewBinding, using the ids in the annotations.
     */
    public class OkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sku_iv)
        ImageView skuIv;
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_Rl)
        View skuRl;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;
        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;
        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;
        @BindView(R.id.sku_price03_Tv)
        TextView price;
        @BindView(R.id.root_layout)
        View root_layout;
        @BindView(R.id.item_salesmall_type)
        ImageView overIv;
        @BindView(R.id.fullDress_zanRl)
        RelativeLayout zanRl;
        @BindView(R.id.item_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;
        @BindView(R.id.sku_fulldressLl)
        LinearLayout fullDress;
        @BindView(R.id.sku_price02_Tv)
        TextView cankaojia;

        //标签
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;

        public OkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the placeholder row; binding only sets the visibility of its two views.
     */
    public class NoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.not_product_layout)
        LinearLayout not_product_layout;
        @BindView(R.id.not_data)
        ImageView not_data;

        public NoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces the list reference and redraws all rows. notPosition and isNotDate are left
     * unchanged, so callers set them for the new list.
     */
    public void updateData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
