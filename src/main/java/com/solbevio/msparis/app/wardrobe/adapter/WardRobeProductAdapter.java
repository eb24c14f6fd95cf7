/*
 * Binds rental products to a two-column RecyclerView showing a cover, brand, name, reference price
 * and favorite heart; tapping a cell opens ProductDetailsActivity for that product. Tapping the
 * heart, once past the login check, flips the favorite locally at once and calls to_wish or
 * to_no_wish. It puts the old value back if the server does not answer "ok" or the call fails.
 * setListHight sizes the RecyclerView to show every row when it sits inside another scrolling
 * view.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 租衣商品两列网格（猜你喜欢、每日上新、搜索结果、标签页、详情页推荐）。
 * 每格：封面、品牌、名称、参考价、心形收藏；点格子进商品详情。
 * type：1 首页猜你喜欢，4 详情页推荐，其余为普通列表。
 */
public class WardRobeProductAdapter extends RecyclerView.Adapter<WardRobeProductAdapter.ViewHolder> {
    private Context context;
    private List<RowsBean> data;
    private int type;

    public WardRobeProductAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<RowsBean>() : data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 保存同一个列表（null 为空列表）并刷新。 */
    public void updateData(List<RowsBean> data) {
        // Keeps the caller's list by reference; null becomes an empty list.
        this.data = data == null ? new ArrayList<RowsBean>() : data;
        notifyDataSetChanged();
    }

    /** 嵌在滚动页里的列表：按行数把列表撑开到全部高度。 */
    public void setListHight(RecyclerView recyclerView) {
        // With no items the height is left unchanged.
        if (getItemCount() == 0) {
            return;
        }
        View item = LayoutInflater.from(context).inflate(R.layout.item_wardrobe_product, recyclerView, false);
        // Measuring with UNSPECIFIED gives the item layout's natural height, independent of the
        // parent's size.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Two items per row, rounded up: 5 items give (5+1)/2 = 3 rows, and 4 give 2.
        int rows = (getItemCount() + 1) / 2;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Every row is taken as the measured template height, so a 240 px item with 3 rows gives
        // 720 px.
        params.height = item.getMeasuredHeight() * rows;
        recyclerView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wardrobe_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RowsBean bean = data.get(position);
        holder.nameTv.setText(bean.getName());
        holder.brandTv.setText(bean.getBrand());
        // The price is in fen, and integer division drops the fen, so 12999 shows "参考价 ¥129"; a
        // price of 0 shows nothing.
        holder.priceTv.setText(bean.getMarket_price() == 0 ? "" : "参考价 ¥" + bean.getMarket_price() / 100);
        // is_favorite 1 shows the filled icon; any other value shows the empty one.
        holder.zanIv.setImageResource(bean.getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        // A Glide load starts only when there is a non-empty cover URL.
        if (bean.getCover_image() != null && bean.getCover_image().length() > 0) {
            Glide.with(context).load(bean.getCover_image()).into(holder.imageIv);
        }
        holder.zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collect runs only when showLoginView returns false.
                if (!AccountUtil.showLoginView(context)) {
                    collect(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The id goes as a string in the "data" extra, and mode_id goes as it is.
                intent.putExtra("data", bean.getId() + "");
                intent.putExtra("mode_id", bean.getMode_id());
                context.startActivity(intent);
            }
        });
    }

    /** 收藏/取消收藏；失败时恢复原状态。 */
    private void collect(final int position) {
        final RowsBean bean = data.get(position);
        // The old value both picks the endpoint and is what a failure restores.
        final int before = bean.getIs_favorite();
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", bean.getId() + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // When before is 0 the item is added with to_wish; otherwise it is removed with
        // to_no_wish.
        Call<BaseBean> call = before == 0 ? HttpServiceClient.getInstance().to_wish(body)
                : HttpServiceClient.getInstance().to_no_wish(body);
        // Flips the flag before the request finishes and redraws, so the heart changes
        // immediately.
        bean.setIs_favorite(before == 0 ? 1 : 0);
        notifyDataSetChanged();
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A failure here is either an HTTP error or a body status other than "ok".
                if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                    // The server's message is shown only when the HTTP call succeeded and the body
                    // carries an error.
                    if (response.isSuccessful() && response.body().getError() != null) {
                        ContentUtil.makeToast(response.body().getError().getMessage());
                    }
                    // Restores the value from before the tap and redraws.
                    bean.setIs_favorite(before);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure reverts silently, with no toast.
                bean.setIs_favorite(before);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        ImageView zanIv;
        TextView brandTv;
        TextView nameTv;
        TextView priceTv;

        ViewHolder(View itemView) {
            super(itemView);
            imageIv = (ImageView) itemView.findViewById(R.id.item_wardrobe_product_iv);
            zanIv = (ImageView) itemView.findViewById(R.id.item_wardrobe_product_zan);
            brandTv = (TextView) itemView.findViewById(R.id.item_wardrobe_product_brand);
            nameTv = (TextView) itemView.findViewById(R.id.item_wardrobe_product_name);
            priceTv = (TextView) itemView.findViewById(R.id.item_wardrobe_product_price);
        }
    }
}
