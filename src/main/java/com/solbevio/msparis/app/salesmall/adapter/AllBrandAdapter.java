/*
 * Adapts a list of brand rows. Each row shows a logo, a name, a divider on every row but the last,
 * and a follow icon chosen from is_favorite. Tapping the icon flips the icon and is_favorite at
 * once, then calls follow_brands. A failed or non-ok reply reverts is_favorite and redraws, while
 * success only shows a toast. Tapping the row opens brand details. setData replaces the list and
 * redraws, and until it runs data is null, giving zero rows.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.FollowBrandBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.AllBrandBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBrandAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as given to setData. Clicks and the rollback callbacks change is_favorite on these row
     * objects in place.
     */
    private List<AllBrandBean.DataBean.AllBean.RowsBean> data;

    public AllBrandAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AllBrandBean.DataBean.AllBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view gets its holder stored as a tag, and a recycled view reads that holder
        // back.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.all_brand_item, null);
            } catch (InflateException e) {
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ExclusiveUtils.setImageUrl(viewHolder.itemImagel, data.get(position).getLogo(), -100);
        viewHolder.itemName.setText(data.get(position).getName());

        // With 5 rows, positions 0 to 3 show the divider and position 4 hides it.
        if (position != data.size() - 1) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }
        if (data.get(position).getIs_favorite() == 1) {
            viewHolder.itemType.setImageResource(R.mipmap.member_dinyue1);
        } else {
            viewHolder.itemType.setImageResource(R.mipmap.member_dinyue0);
        }
        // A final copy lets the click listener capture the holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.itemType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes unless showLoginView returns false.
                if (!AccountUtil.showLoginView(context)) {
                    // A followed row sends isfollow 0 and an unfollowed row sends 1. The icon and
                    // flag change before the reply, and follow_brands reverts the flag if the call
                    // fails.
                    if (data.get(position).getIs_favorite() == 1) {

                        finalViewHolder.itemType.setImageResource(R.mipmap.member_dinyue0);
                        follow_brands(position, data.get(position).getId() + "", 0, finalViewHolder);
                        data.get(position).setIs_favorite(0);
                    } else {
                        follow_brands(position, data.get(position).getId() + "", 1, finalViewHolder);
                        finalViewHolder.itemType.setImageResource(R.mipmap.member_dinyue1);
                        data.get(position).setIs_favorite(1);
                    }
                }
            }
        });
        viewHolder.allBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 3 and the row id to Eutil.toBrandDetailsActivity.
                Eutil.toBrandDetailsActivity(context, 3, data.get(position).getId());
            }
        });


        return convertView;
    }


    /**
     * isfollow 1 calls user_brands_0; any other value calls user_brands_1. The body is JSON
     * holding access_token and id. position is used to undo the optimistic change.
     */
    public void follow_brands(final int position, String id, int isfollow, final ViewHolder viewHolder) {
        // Logs a tap event before the request is built.
        Eutil.onEvent(context,"BTN_BRAND_SUBSCRIBE");
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody imgRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        if (isfollow == 1) {
            HttpServiceClient.getInstance().user_brands_0(imgRequestBody).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    // A non-ok status reverts just like a failure, so isfollow 1 sets is_favorite
                    // back to 0. The rollback addresses data by position at the time the reply
                    // arrives.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "收藏成功");
                    } else {
                        data.get(position).setIs_favorite(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    data.get(position).setIs_favorite(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().user_brands_1(imgRequestBody).enqueue(new Callback<FollowBrandBean>() {
                @Override
                public void onResponse(Call<FollowBrandBean> call, Response<FollowBrandBean> response) {
                    // Mirror of the branch above: any failure sets is_favorite back to 1 and
                    // redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        ContentUtil.makeToast(MyApplication.getApp(), "取消收藏成功");
                    } else {
                        data.get(position).setIs_favorite(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<FollowBrandBean> call, Throwable t) {
                    data.get(position).setIs_favorite(1);
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the view given to the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.item_imagel)
        SimpleDraweeView itemImagel;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_type)
        ImageView itemType;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.all_brand_layout)
        LinearLayout allBrandLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
