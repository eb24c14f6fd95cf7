/*
 * Fills an AdapterView through BaseAdapter with product rows, each showing a cover image, texts, a
 * price block chosen by mode_id, badges and a favorite heart. Tapping the heart when
 * AccountUtil.showLoginView returns false records the position and calls collect, which picks an
 * add or remove request from the current is_favorite. The handler then flips is_favorite locally
 * and redraws at once. The Retrofit callbacks flip it back when the request fails or the reply
 * status is not "ok". Tapping the cover opens product details only when enabled is 1.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductBrandAdapter extends BaseAdapter {
    private Context context;
    public List<RowsBean> data;
    /**
     * Position of the last tapped heart. getView plays Eutil.toBigThenSmallAnimation on the heart
     * of the row at this position, and the starting value of -1 keeps every row still until a tap.
     */
    private int zan_position = -1;

    public ProductBrandAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return null != data ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) throws InflateException, NullPointerException {
        ViewHolder viewholder;
        // Views are recycled through the holder stored as the tag, so each branch below must set
        // view state explicitly or values from an earlier row show through.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product_brand, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // A row whose name is null or empty collapses root_layout and skips all other binding,
        // including the click listeners.
        if (data.get(position).getName() == null || "".equals(data.get(position).getName())) {
            viewholder.root_layout.setVisibility(View.GONE);
        } else {
            viewholder.root_layout.setVisibility(View.VISIBLE);

            //标记
            if (data.get(position).getLimit_tag() == null || "".equals(data.get(position).getLimit_tag())) {
                viewholder.limit_tag.setVisibility(View.GONE);
            } else {
                viewholder.limit_tag.setVisibility(View.VISIBLE);
                viewholder.limit_tag.setText(data.get(position).getLimit_tag());
            }

            // Mode 1 shows the type_richang block with diamonds and dots, and its reference price
            // is blank when type_id is 1. Mode 2 shows the type_lifu block with the rental price
            // per day limit: rental_price 9900 with 4 days gives the converted 9900 followed by
            // "/4天". Other mode ids change neither block.
            if (1 == data.get(position).getMode_id()) {

                viewholder.type_richang.setVisibility(View.VISIBLE);
                viewholder.type_lifu.setVisibility(View.GONE);

                Eutil.showDiamonds(viewholder.zuanshi, 1);
                viewholder.dots.setText(data.get(position).getDots() + "");
                viewholder.market_price.setText(data.get(position).getType_id() == 1 ? "" : "参考价:" + Eutil.fenToyuan(data.get(position).getMarket_price() + ""));
            } else if (2 == data.get(position).getMode_id()) {
                viewholder.type_richang.setVisibility(View.GONE);
                viewholder.type_lifu.setVisibility(View.VISIBLE);
                viewholder.rental_price.setText(Eutil.fenToyuan(data.get(position).getRental_price() + "") + "/" + data.get(position).getRental_limit_days() + "天");
                viewholder.market_price.setText("参考价:" + Eutil.fenToyuan(data.get(position).getMarket_price() + ""));
            }
            // The brand view gets the item's name and the name view gets its brand.
            viewholder.brand.setText(data.get(position).getName());
            viewholder.name.setText(data.get(position).getBrand());
            viewholder.size.setText(data.get(position).getShow_specifications());


            // Enabled 0 shows the disabled mark and dims the cover to alpha 55 out of 255; enabled
            // 1 hides the mark and uses 220.
            if (data.get(position).getEnabled() == 0) {
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.sku_img.setAlpha(55);
            } else if (data.get(position).getEnabled() == 1) {
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);

            }

            // Hidden first so that the type badge appears only for type_id 2 with mode_id 1; every
            // other combination leaves it hidden.
            viewholder.type_id.setVisibility(View.GONE);
            if (data.get(position).getType_id() == 1) {
                viewholder.type_id.setVisibility(View.GONE);
            } else if (data.get(position).getType_id() == 2) {

                if (1 == data.get(position).getMode_id()) {
                    viewholder.type_id.setVisibility(View.VISIBLE);
                }
            }

            /**
             * mode_id 模式id 1 日常 2 礼服
             */
            if (data.get(position).is_favorite == 0) {
                viewholder.zan.setImageResource(R.mipmap.icon_no);
            } else {
                viewholder.zan.setImageResource(R.mipmap.icon_yes);
            }
            if (zan_position == position) {
                Eutil.toBigThenSmallAnimation(viewholder.zan);
            }
            viewholder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // collect must run before the local flip, because it picks the request from
                    // the old value: with is_favorite 0 it sends to_wish, and only then does the
                    // flag become 1.
                    if (!AccountUtil.showLoginView(context)) {
                        zan_position = position;
                        collect(position, data.get(position).getId() + "");
                        if (1 == data.get(position).is_favorite) {
                            data.get(position).is_favorite = 0;
                        } else {
                            data.get(position).is_favorite = 1;
                        }
                        // Redraws the whole list so the new heart icon and the animation for
                        // zan_position show before the server replies.
                        notifyDataSetChanged();
                    }
                }
            });

            ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position).getCover_image(), -1);

            viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_BRAND_DETAIL_GO_DRESS_DETAIL");
                    // Disabled items log the tap but do not navigate. Mode 1 items pass their own
                    // mode field and other modes pass 1; the id is sent as a string.
                    if (data.get(position).getEnabled() == 1) {
                        Eutil.toProductDetailsActivity(data.get(position).getMode_id() == 1 ?
                                        data.get(position).mode : 1, data.get(position).getId() + "",
                                2);
                    }
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        TextView brand;
        private SimpleDraweeView sku_img;
        ImageView enabled;
        ImageView zan;
        TextView name;
        TextView size;
        TextView type_id;
        TextView limit_tag;
        View type_richang;
        View type_lifu;
        TextView rental_price;
        TextView market_price;
        TextView dots;
        ImageView zuanshi;

        LinearLayout root_layout;

        public ViewHolder(View view) {
            this.brand = (TextView) view.findViewById(R.id.brand);
            this.sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            this.zan = (ImageView) view.findViewById(R.id.zan);
            this.name = (TextView) view.findViewById(R.id.name);
            this.size = (TextView) view.findViewById(R.id.size);
            this.enabled = (ImageView) view.findViewById(R.id.enabled);
            this.type_id = (TextView) view.findViewById(R.id.type_id);
            this.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            this.type_richang = view.findViewById(R.id.type_richang);
            this.type_lifu = view.findViewById(R.id.type_lifu);
            this.rental_price = (TextView) view.findViewById(R.id.rental_price);
            this.market_price = (TextView) view.findViewById(R.id.market_price);
            this.dots = (TextView) view.findViewById(R.id.dots);
            this.zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
            this.root_layout = (LinearLayout) view.findViewById(R.id.root_layout);
        }
    }

    /**
     * Sends the favorite change for one item as a JSON body holding the access token and id. The
     * item is captured before enqueue, so the callbacks undo the change on that object even if the
     * list is replaced later. Each callback inverts whatever is_favorite holds when it runs,
     * which, after the click handler's flip, restores the value from before the tap.
     */
    private void collect(final int position, String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        final RowsBean item = data.get(position);
        // 0 means not yet a favorite, so this branch adds it; any other value takes the remove
        // branch.
        if (item.is_favorite == 0) {
            HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            // A reply that is not successful, or whose status is not "ok", counts
                            // as failure and reverts the flag.
                            if (!(response.isSuccessful() && "ok".equals(response.body().getStatus()))) {
                                if (1 == item.is_favorite) {
                                    item.is_favorite = 0;
                                } else {
                                    item.is_favorite = 1;
                                }
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            if (1 == item.is_favorite) {
                                item.is_favorite = 0;
                            } else {
                                item.is_favorite = 1;
                            }
                            notifyDataSetChanged();
                            // A timeout is detected from the throwable's text, and only then is a
                            // toast shown; other failures revert without a message.
                            if(t!=null) {
                                String s = t.toString();
                                if (s.contains("timeout")) {
                                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                }
                            }
                        }
                    }
            );
        } else {
            // Mirrors the add branch with the remove request; reverting works the same way.
            HttpServiceClient.getInstance().to_no_wish(requestBody).enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (!(response.isSuccessful() && "ok".equals(response.body().getStatus()))) {
                                if (1 == item.is_favorite) {
                                    item.is_favorite = 0;
                                } else {
                                    item.is_favorite = 1;
                                }
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            if (1 == item.is_favorite) {
                                item.is_favorite = 0;
                            } else {
                                item.is_favorite = 1;
                            }
                            notifyDataSetChanged();
                            if(t!=null) {
                                String s = t.toString();
                                if (s.contains("timeout")) {
                                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void updata(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
