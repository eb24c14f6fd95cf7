/*
 * Shows product rows in a RecyclerView and hides any row whose name is null or empty. Each row can
 * toggle a favourite flag or open a detail screen. onBindViewHolder fills a row from the list
 * item, sets spacer views by position, and wires the click listeners. A favourite click flips the
 * item's is_favorite at once and redraws; dianzan then sends the matching request and restores the
 * old flag if the request does not succeed. zan_position holds the last clicked row so that later
 * binds of that row run an animation on its icon.
 */
package com.solbevio.msparis.app.fulldress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FulldressAdapter extends RecyclerView.Adapter<FulldressAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; the adapter reads and changes its items in place.
     */
    private List<ProductBean.DataEntity.RowsEntity> data;
    private Context context;
    /**
     * Index of the row whose favourite icon was last clicked, or -1 before any click.
     */
    private int zan_position = -1;

    public FulldressAdapter(Context context, List<ProductBean.DataEntity.RowsEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the row root gets no layout params from the RecyclerView
        // at this point.
        View view = View.inflate(context, R.layout.item_shop_sku, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A hidden row still counts in getItemCount and keeps its slot; only root_layout is set to
        // GONE.
        if (data.get(position).getName() != null && !"".equals(data.get(position).getName())) {
            holder.root_layout.setVisibility(View.VISIBLE);
            // Each branch sets all four spacer views because holders are recycled and would
            // otherwise keep the visibility from their last position. Even positions show the
            // bottom-left view, plus TopView at position 0 or the top-right view elsewhere; odd
            // positions show only the bottom-right view.
            if (position % 2 == 0) {
                if (position == 0) {
                    holder.getTopRightView.setVisibility(View.GONE);
                    holder.TopView.setVisibility(View.VISIBLE);
                } else {
                    holder.getTopRightView.setVisibility(View.VISIBLE);
                    holder.TopView.setVisibility(View.GONE);
                }
                holder.getBottomRightView.setVisibility(View.GONE);
                holder.getGetBottomLeftView.setVisibility(View.VISIBLE);
            } else {
                holder.getTopRightView.setVisibility(View.GONE);
                holder.TopView.setVisibility(View.GONE);
                holder.getBottomRightView.setVisibility(View.VISIBLE);
                holder.getGetBottomLeftView.setVisibility(View.GONE);
            }
            ExclusiveUtils.loadImageUrl(context, data.get(position).getCover_image(), holder.skuIv, 1);
            if (!"".equals(data.get(position).getLimit_tag())) {
                // Break the tag into lines of two characters each
                String limit_tag = "";
                int le = data.get(position).getLimit_tag().length();
                String lt = data.get(position).getLimit_tag();
                ContentUtil.makeLog("lzz", "length:" + le);
                // Only lengths 2, 4 and 6 are split. For example, "ABCD" becomes "AB\nCD". Any
                // other length leaves limit_tag empty, so the tag text is blanked.
                if (le == 2) {
                    limit_tag = lt;
                } else if (le == 4) {
                    limit_tag = lt.substring(0, 2) + "\n" + lt.substring(2, 4);
                } else if (le == 6) {
                    limit_tag = lt.substring(0, 2) + "\n" + lt.substring(2, 4) + "\n" + lt.substring(4, 6);
                }
                holder.xiandingTv.setText(limit_tag);
            }
            holder.skuNameTv.setText(data.get(position).getName());
            holder.skuSizeTv.setText(data.get(position).getShow_specifications());
            holder.nameTv.setText(data.get(position).getBrand());
            holder.skuPrice01Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getRental_price()) + "/3天");
            holder.skuPrice02Tv.setText("参考价:" + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            holder.view.setVisibility(View.VISIBLE);
            holder.view02.setVisibility(View.GONE);
            // After a click, zan_position equals this row, so the redraw that the click triggers
            // runs Eutil.toBigThenSmallAnimation on the icon.
            if (zan_position == position) {
                Eutil.toBigThenSmallAnimation(holder.zan);
            }
            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the login check, so even a click that only opens the login view
                    // marks this row for the animation.
                    zan_position = position;
                    if (!AccountUtil.showLoginView(context)) {
                        // dianzan must run before the flag flips, because it reads the current
                        // flag to choose between adding and removing the favourite. For example,
                        // with flag 0 it calls to_wish, and the next line sets the flag to 1.
                        dianzan(position, "" + data.get(position).getId());
                        data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                        // Rebinds every row, which redraws this icon from the flipped flag before
                        // the server answers.
                        notifyDataSetChanged();
                    }
                }
            });
            // Both listeners capture the position from this bind and read data at that index when
            // clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    // The detail screen receives the product id as a string under "data". context
                    // must be an Activity for this cast, and request code 31 marks the result when
                    // it comes back.
                    intent.putExtra("data", "" + data.get(position).getId());
                    ((Activity) context).startActivityForResult(intent, 31);
                }
            });
            // A flag of 0 shows icon_no; any other value shows icon_yes.
            holder.zan.setImageResource(data.get(position).getIs_favorite() == 0 ? R.mipmap.icon_no : R.mipmap.icon_yes);
            holder.skuVipTv.setVisibility(View.GONE);
            // The limit-tag container is hidden exactly when the tag is empty, matching the
            // skipped text update above.
            holder.xianding.setVisibility("".equals(data.get(position).getLimit_tag()) ? View.GONE : View.VISIBLE);
        } else {
            holder.root_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a JSON body holding the access token and the item id. It calls to_wish when the item's
     * flag is 0 and to_no_wish otherwise. Hashtable rejects null values, so MyApplication.token
     * and sku_id must both be non-null here.
     */
    private void dianzan(final int position, final String sku_id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", sku_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // The item object is captured rather than its position, so the callbacks still update that
        // product even if the list is replaced before the reply arrives.
        final ProductBean.DataEntity.RowsEntity item = data.get(position);
        if (item.getIs_favorite() == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // A status of "ok" confirms the flag the click already set, so no redraw is
                    // needed. Any other status, an HTTP error, or a network failure resets the
                    // flag to 0 and redraws. Retrofit delivers these callbacks on the Android main
                    // thread, so notifyDataSetChanged is allowed here.
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            item.setIs_favorite(1);
                        } else {
                            item.setIs_favorite(0);
                            notifyDataSetChanged();
                        }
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
            // Mirror of the branch above for removing a favourite: the confirmed state is 0, and
            // every failure path restores 1.
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            item.setIs_favorite(0);
                        } else {
                            item.setIs_favorite(1);
                            notifyDataSetChanged();
                        }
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

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with it.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the new list by reference, not as a copy, and redraws every row.
     */
    public void updateData(List<ProductBean.DataEntity.RowsEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Its fields are set in the constructor by ButterKnife.inject. Each annotation's id must match
     * the lookup in the injector class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.sku_iv)
        ImageView skuIv;
        @InjectView(R.id.fullDress_zan)
        ImageView zan;
        @InjectView(R.id.sku_vip_Tv)
        ImageView skuVipTv;
        @InjectView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @InjectView(R.id.sku_size_Tv)
        TextView skuSizeTv;
        @InjectView(R.id.sku_price01_Tv)
        TextView skuPrice01Tv;
        @InjectView(R.id.sku_price02_Tv)
        TextView skuPrice02Tv;
        @InjectView(R.id.sku_Rl)
        View view;
        @InjectView(R.id.sku_Rl02)
        View view02;
        @InjectView(R.id.sku_xianding_Tv)
        TextView xiandingTv;
        @InjectView(R.id.item_sku_BottomLeftView)
        View getGetBottomLeftView;
        @InjectView(R.id.item_sku_BottomRightView)
        View getBottomRightView;
        @InjectView(R.id.item_sku_RightView)
        View getTopRightView;
        @InjectView(R.id.item_sku_RightTopView)
        View TopView;
        @InjectView(R.id.sku_xiandingRl)
        View xianding;
        @InjectView(R.id.sku_nameTv)
        TextView nameTv;
        @InjectView(R.id.root_layout)
        View root_layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
