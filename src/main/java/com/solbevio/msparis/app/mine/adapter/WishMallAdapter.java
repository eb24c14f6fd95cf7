/*
 * Binds favorited mall items to a RecyclerView and lets the user toggle each favorite.
 * onBindViewHolder fills the sale and market price, the discount badge, a low-stock note, the
 * sold-out or delisted look and the favorite icon. Unlike the ListView adapter, it keeps binding a
 * row after hiding its root layout for an empty name. Heart taps flip is_favorite at once and call
 * collect, which sends the wish or un-wish request and restores the old flag on failure. The
 * strings list set by the caller is passed along when an item's image opens its detail page.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 收藏页面商城的适配器
 */
public class WishMallAdapter extends RecyclerView.Adapter<WishMallAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference, not copied, so flag flips show in the caller's list; a null list gives
     * zero items.
     */
    public List<RowsBean> data;
    /**
     * Handed unchanged to toProductDetailsActivity2 on image taps; stays null until setStrings is
     * called.
     */
    private List<String> strings;
    
    /**
     * Position of the last tapped heart, -1 while none has been; each bind of that position
     * replays the icon animation.
     */
    private  int zan_position = -1;

    public WishMallAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }

    @Override
    public WishMallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from XML are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_yc_mall_brand, null);
        return new WishMallAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {


        // The root is hidden for an empty name, but binding continues, so a hidden row's views are
        // still filled.
        if (data.get(position).getName()==null||"".equals(data.get(position).getName())){
            viewholder.root_layout.setVisibility(View.GONE);
        }else {
            viewholder.root_layout.setVisibility(View.VISIBLE);
        }

        if(null != data.get(position).getLimit_tag() && !"".equals(data.get(position).getLimit_tag())){
            viewholder.limit_tag_layout.setVisibility(View.VISIBLE);
            String tag = "";
            // Same two-character line split as in the list adapter: "ABCDEF" becomes three lines;
            // lengths other than 2, 4 or 6 leave the text empty with the layout visible.
            int length = data.get(position).getLimit_tag().length();
            String limit_tag = data.get(position).getLimit_tag();
            ContentUtil.makeLog("wish","length:" + length);
            if (length == 2) {
                tag = limit_tag;
            } else if (length == 4) {
                tag = limit_tag.substring(0, 2) + "\n" + limit_tag.substring(2, 4);
            } else if (length == 6) {
                tag = limit_tag.substring(0, 2) + "\n" + limit_tag.substring(2, 4) + "\n" + limit_tag.substring(4, 6);
            }
            viewholder.limit_tag.setText(tag);
        }else{
            viewholder.limit_tag_layout.setVisibility(View.GONE);
        }

        //商城加上市场原价
        viewholder.sale_price.setText(Eutil.fenToyuan(data.get(position).getSale_price() + ""));
        // Eutil.makeLine is applied over the whole formatted market price, from index 0 to its
        // full length.
        viewholder.market_price.setText(Eutil.makeLine(Eutil.fenToyuan(data.get(position).getMarket_price() + ""), 0, Eutil.fenToyuan(data.get(position).getMarket_price() + "").length()));

        // A discount of null, "" or "10" (10折, full price) hides the badge. Any other value, e.g.
        // "8", shows as "8折".
        if(null == data.get(position).getNew_buy_discount() || "".equals(data.get(position).getNew_buy_discount()) || "10".equals(data.get(position).getNew_buy_discount())){
            viewholder.new_buy_discount.setVisibility(View.GONE);
        }else{
            viewholder.new_buy_discount.setVisibility(View.VISIBLE);
            viewholder.new_buy_discount.setText(data.get(position).getNew_buy_discount() + "折");
        }

        // The note shows only for listed items with 1 to 5 left, so 3 gives "只剩3件". Its text is
        // also cleared when hidden, so a recycled holder keeps no old count.
        if(data.get(position).getSale_stock()>0 && data.get(position).getSale_stock()<=5 && data.get(position).getEnabled() == 1){
            viewholder.sale_stock.setVisibility(View.VISIBLE);
            viewholder.sale_stock.setText("只剩" + data.get(position).getSale_stock() + "件");
        }else{
            viewholder.sale_stock.setVisibility(View.GONE);
            viewholder.sale_stock.setText("");
        }

        viewholder.brand.setText(data.get(position).getName());// 品牌
        viewholder.name.setText(data.get(position).getBrand());//名称
        viewholder.size.setText(data.get(position).getShow_specifications());//尺寸

//                    enabled  是否上架  0下架  1在架
//            type_id  商品类型  1为官方定制    2为非官方
//            mode_id  商品模式 1 日常模式  2 礼服模式
        //商城特有,判断商品是否上下架,如果商品有货,不显示已售罄  0是下架
        if(data.get(position).getEnabled() == 1){
            // A listed item with stock 0 gets a half-transparent image and the sold-out icon; with
            // stock it gets full opacity and no badge. Any enabled value other than 1 gets the
            // same dimmed sold-out look whatever the stock. These calls use View.setAlpha with a
            // 0–1 float.
            if(data.get(position).getSale_stock() == 0){
                viewholder.sku_img.setAlpha(0.5f);
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.enabled.setImageResource(R.mipmap.yc_sell_out_cricle);
            }else{
                viewholder.sku_img.setAlpha(1.0f);
                viewholder.enabled.setVisibility(View.GONE);
            }
        }else{
            viewholder.enabled.setVisibility(View.VISIBLE);
            viewholder.sku_img.setAlpha(0.5f);
            viewholder.enabled.setImageResource(R.mipmap.yc_sell_out_cricle);
        }

        // Reset to hidden first so a recycled holder loses an old badge; it ends visible only for
        // type_id 2 with mode_id 1.
        viewholder.type_id.setVisibility(View.GONE);
        if (data.get(position).getType_id() == 1) {//官方定制
            viewholder.type_id.setVisibility(View.GONE);
        } else if (data.get(position).getType_id() == 2) {//非官方
            if (1 == data.get(position).getMode_id()) {//日常模式
                viewholder.type_id.setVisibility(View.VISIBLE);
            }
        }
        if (0 == data.get(position).is_favorite) {
            viewholder.zan.setImageResource(R.mipmap.icon_no);
        } else {
            viewholder.zan.setImageResource(R.mipmap.icon_yes);
        }

        // Replays the animation each time the last tapped row is bound, including the rebind after
        // notifyDataSetChanged.
        if(zan_position == position){
            Eutil.toBigThenSmallAnimation(viewholder.zan);
        }

        viewholder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collect runs before the flip because it reads the pre-tap is_favorite to choose
                // the request. The flip and notifyDataSetChanged then redraw the icon without
                // waiting for the reply.
                if (!AccountUtil.showLoginView(context)) {
                    zan_position = position;
                    collect(position, data.get(position).getId() + "");
                    if(1==data.get(position).is_favorite){
                        data.get(position).is_favorite=0;
                    }else {
                        data.get(position).is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            }
        });

        ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position).getCover_image(), -1);
        viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context,"BTN_MY_FAV_GO_DRESS_DETAIL");
                // Opens details with the raw mode_id, the id as a string, the caller's strings
                // list and 14.
                Eutil.toProductDetailsActivity2(data.get(position).getMode_id(), data.get(position).getId() + "",getStrings(),14);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it follows position rather than the item.
        return position;
    }

    /**
     * Builds the same JSON body of access_token and id as the list adapter and chooses to_wish
     * when the pre-tap flag is 0. It differs only in showing no dialog on success. A null
     * MyApplication.token makes Hashtable.put throw NullPointerException.
     */
    private void collect(final int position, final String id){
        Map<String,String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (data.get(position).is_favorite == 0) {
            HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both a 2xx reply and a body status of "ok"; then Eutil.to_zan
                    // gets the id as an Integer.
                    if(response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                        Eutil.to_zan(Integer.valueOf(id));
                    }else{
                        // Any other reply undoes the optimistic flip, putting the flag and icon
                        // back as they were before the tap.
                        if(1==data.get(position).is_favorite){
                            data.get(position).is_favorite=0;
                        }else {
                            data.get(position).is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network or conversion failure reverts the flip the same way; Retrofit on
                    // Android runs this on the main thread.
                    if(1==data.get(position).is_favorite){
                        data.get(position).is_favorite=0;
                    }else {
                        data.get(position).is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            HttpServiceClient.getInstance().to_no_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if(response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                        // A successful removal only passes the id to Eutil.to_no_zan.
                        Eutil.to_no_zan(Integer.valueOf(id));
                    }else{
                        // A rejected removal restores the favorited flag and icon.
                        if(1==data.get(position).is_favorite){
                            data.get(position).is_favorite=0;
                        }else {
                            data.get(position).is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A failed removal call also restores the favorited state.
                    if(1==data.get(position).is_favorite){
                        data.get(position).is_favorite=0;
                    }else {
                        data.get(position).is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
    
    /**
     * Looks up the child views once when the holder is created, so onBindViewHolder only sets
     * their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView brand;
        private SimpleDraweeView sku_img;
        ImageView zan;
        TextView name;
        TextView size;
        ImageView enabled;
        ImageView type_id;

        TextView limit_tag;
        RelativeLayout limit_tag_layout;

        View getTopRightView;
        View TopView;
        View getGetBottomLeftView;
        View getBottomRightView;

        TextView market_price;
        TextView rental_price;
        View root_layout;

        TextView sale_price;
        TextView new_buy_discount;
        TextView sale_stock;


        public ViewHolder(View view) {
            super(view);
            brand = (TextView) view.findViewById(R.id.brand);
            sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            zan = (ImageView) view.findViewById(R.id.zan);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            enabled = (ImageView) view.findViewById(R.id.enabled);
            type_id = (ImageView) view.findViewById(R.id.type_id);

            limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
            getGetBottomLeftView = view.findViewById(R.id.item_sku_BottomLeftView);
            getBottomRightView = view.findViewById(R.id.item_sku_BottomRightView);
            getTopRightView = view.findViewById(R.id.item_sku_RightView);
            TopView = view.findViewById(R.id.item_sku_RightTopView);

            rental_price = (TextView) view.findViewById(R.id.rental_price);
            market_price = (TextView) view.findViewById(R.id.market_price);
            root_layout = view.findViewById(R.id.root_layout);

            sale_price = (TextView) view.findViewById(R.id.sale_price);
            new_buy_discount = (TextView) view.findViewById(R.id.new_buy_discount);
            sale_stock = (TextView) view.findViewById(R.id.sale_stock);
        }
    }

    public void updata(List<RowsBean> data) {
        // Replaces the list reference without copying and rebinds every item.
        this.data = data;
        notifyDataSetChanged();
    }
}
