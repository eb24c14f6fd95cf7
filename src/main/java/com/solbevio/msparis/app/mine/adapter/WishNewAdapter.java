/*
 * Binds wish-list products to a RecyclerView, inflating each row from the same product layout as
 * the browse list. onBindViewHolder hides rows with no name, sizes each row from the bean's height
 * field, and fills the tag, price, availability and heart views from the RowsBean at that
 * position. A heart tap does nothing unless AccountUtil.showLoginView returns false. Otherwise it
 * records zan_position, starts dianzan, flips is_favorite and redraws. dianzan reports an ok reply
 * to Eutil.to_zan or to_no_zan, and flips the flag back when the server refuses or the call fails.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏
 */
public class WishNewAdapter extends RecyclerView.Adapter<WishNewAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and replaced through updata; getItemCount treats null as empty, but onBindViewHolder
     * assumes a non-null list.
     */
    public List<RowsBean> data;
    /**
     * Position of the last tapped heart, or -1 until then; it is never reset, so that row animates
     * on every rebind.
     */
    private int zan_position = -1;

    public WishNewAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with no parent means the layout root's own layout params are not applied;
        // onBindViewHolder sets params on every bind.
        View inflate = View.inflate(context, R.layout.item_product_brand, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewholder, final int position) {

        // A null or empty name hides the whole row, though its layout params are still set below.
        if (data.get(position).getName() != null && !"".equals(data.get(position).getName())) {
            viewholder.root_layout.setVisibility(View.VISIBLE);
        } else {
            viewholder.root_layout.setVisibility(View.GONE);
        }

            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The WRAP_CONTENT height given to the constructor is replaced by the bean's height
            // value, taken as pixels. The margins convert 10, 15 and 10 dp to pixels for left, top
            // and right, with no bottom margin.
            mParams.height = data.get(position).height;
            mParams.setMargins(DisplayUtil.dip2px(context, 10),
                    DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 10), 0);
            viewholder.root_layout.setLayoutParams(mParams);

        if (data.get(position).getLimit_tag() != null && !"".equals(data.get(position).getLimit_tag())) {
            // The tag text is shown as stored, with no line breaks.
            viewholder.limit_tag.setVisibility(View.VISIBLE);
            viewholder.limit_tag.setText(data.get(position).getLimit_tag());
        } else {
            viewholder.limit_tag.setVisibility(View.GONE);
        }

        // Mode 1 always passes 1 to Eutil.showDiamonds and shows the dots count as bare digits,
        // with the market price blank for type id 1. Mode 2 shows the rental price followed by "/"
        // and the day count. Other mode ids leave these views as the previously bound item set
        // them.
        if (1 == data.get(position).getMode_id()) {
            viewholder.type_richang.setVisibility(View.VISIBLE);
            viewholder.type_lifu.setVisibility(View.GONE);
            Eutil.showDiamonds(viewholder.zuanshi, 1);
            viewholder.dots.setText(data.get(position).getDots() + "");
            viewholder.market_price.setText(data.get(position).getType_id() == 1 ? "" : "参考价:" + Eutil.fenToyuan("" + data.get(position).getMarket_price()));
        } else if (2 == data.get(position).getMode_id()) {
            viewholder.type_richang.setVisibility(View.GONE);
            viewholder.type_lifu.setVisibility(View.VISIBLE);
            viewholder.rental_price.setText(Eutil.fenToyuan("" + data.get(position).getRental_price()) + "/" + data.get(position).getRental_limit_days() + "天");
            viewholder.market_price.setText("参考价:" + Eutil.fenToyuan("" + data.get(position).getMarket_price()));
        }

        // The view held in brand shows the item name, and the view held in name shows the brand.
        viewholder.brand.setText(data.get(position).getName());
        viewholder.name.setText(data.get(position).getBrand());
        viewholder.size.setText(data.get(position).getShow_specifications());

        // Alpha is on the 0 to 255 scale: 55 dims disabled items, and 220 is used both for enabled
        // items and for any unrecognized value.
        if (data.get(position).getEnabled() == 0) {// 不可用
            viewholder.enabled.setVisibility(View.VISIBLE);
            viewholder.sku_img.setAlpha(55);
        } else if (data.get(position).getEnabled() == 1) {// 可用
            viewholder.enabled.setVisibility(View.GONE);
            viewholder.sku_img.setAlpha(220);
        } else {// 未知
            viewholder.enabled.setVisibility(View.GONE);
            viewholder.sku_img.setAlpha(220);
        }

        // Reset before the checks so a reused holder cannot keep it shown; only type id 2 in mode
        // 1 shows it.
        viewholder.type_id.setVisibility(View.GONE);
        if (data.get(position).getType_id() == 1) {
            viewholder.type_id.setVisibility(View.GONE);
        } else if (data.get(position).getType_id() == 2) {
            if (1 == data.get(position).getMode_id()) {
                viewholder.type_id.setVisibility(View.VISIBLE);
            }
        }

        // Any value other than 0 shows the filled icon.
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
                // Nothing changes unless AccountUtil.showLoginView returns false. dianzan is
                // called before the flip because it chooses add or remove from the current
                // is_favorite, and the redraw then shows the new icon before the server answers.
                if (!AccountUtil.showLoginView(context)) {
                    zan_position = position;
                    dianzan(position, data.get(position).getId() + "");
                    if (1 == data.get(position).is_favorite) {
                        data.get(position).is_favorite = 0;

                    } else {
                        data.get(position).is_favorite = 1;

                    }
                    notifyDataSetChanged();
                }
            }
        });

        // 设置商品封面,利用facebook
        ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position).getCover_image(), -1);

        viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the event, then opens product details with the mode, the id as a string and
                // the constant 14.
                Eutil.onEvent(context, "BTN_MY_FAV_GO_DRESS_DETAIL");
                Eutil.toProductDetailsActivity(
                        data.get(position).getMode_id(), data.get(position).getId() + "",
                        14);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Each holder looks its views up once when it is created, and onBindViewHolder reuses them on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView brand;
        private SimpleDraweeView sku_img;
        private ImageView zan;
        private TextView name;
        private TextView size;
        private ImageView enabled;
        TextView type_id;
        private TextView limit_tag;

        private View type_richang;
        private View type_lifu;
        private TextView rental_price;
        private TextView market_price;
        private TextView dots;
        private ImageView zuanshi;
        private View root_layout;

        public ViewHolder(View view) {
            super(view);
            brand = (TextView) view.findViewById(R.id.brand);
            sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            zan = (ImageView) view.findViewById(R.id.zan);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            enabled = (ImageView) view.findViewById(R.id.enabled);
            type_id = (TextView) view.findViewById(R.id.type_id);
            limit_tag = (TextView) view.findViewById(R.id.limit_tag);

            // 价格
            type_richang = view.findViewById(R.id.type_richang);
            type_lifu = view.findViewById(R.id.type_lifu);
            rental_price = (TextView) view.findViewById(R.id.rental_price);
            market_price = (TextView) view.findViewById(R.id.market_price);
            dots = (TextView) view.findViewById(R.id.dots);
            zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
            root_layout = view.findViewById(R.id.root_layout);
        }
    }

    /**
     * 点赞操作
     */
    private void dianzan(final int position, final String id) {
        // 赞
        Map<String, String> map = new Hashtable<String, String>();
        // Hashtable throws NullPointerException on a null value, so a null token fails here before
        // any request is sent. Gson turns the map into a JSON object body.
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The flag has not been flipped yet, so 0 selects the add request and any other value
        // selects the remove request.
        if (data.get(position).is_favorite == 0) {// 收藏
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // body() is read only after isSuccessful() returns true. On an "ok" status,
                    // the id string is parsed back with Integer.valueOf, which throws
                    // NumberFormatException if it is not an int, and passed to Eutil.to_zan. Any
                    // other reply undoes the early flip by flipping again.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.to_zan(Integer.valueOf(id));

                    } else {
                        if (1 == data.get(position).is_favorite) {
                            data.get(position).is_favorite = 0;
                        } else {
                            data.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network or conversion failure undoes the flip the same way.
                    if (1 == data.get(position).is_favorite) {
                        data.get(position).is_favorite = 0;
                    } else {
                        data.get(position).is_favorite = 1;
                    }
                    notifyDataSetChanged();
                }
            });
        } else {// 取消收藏
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // An ok reply passes the id to Eutil.to_no_zan; any other reply flips the flag
                    // back to favorited and redraws.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        if (1 == data.get(position).is_favorite) {
                            data.get(position).is_favorite = 0;
                        } else {
                            data.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Rollback on failure; the callback reads the item at position when it runs,
                    // which after updata may be a different item.
                    if (1 == data.get(position).is_favorite) {
                        data.get(position).is_favorite = 0;
                    } else {
                        data.get(position).is_favorite = 1;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void updata(List<RowsBean> data) {
        // Stores the given list reference and redraws every row, so later callbacks and clicks
        // index into this list.
        this.data = data;
        notifyDataSetChanged();
    }

}
