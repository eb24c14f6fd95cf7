/*
 * Binds a list of favorited RowsBean items to ListView rows and lets the user toggle each item's
 * favorite state. getView reuses row views through a ViewHolder stored as the view's tag. It
 * collapses rows whose name is null or empty, and otherwise fills the tag, the mode-specific
 * price, the listing status and the favorite icon. A tap on the heart flips is_favorite at once
 * and calls collect, which sends the wish or un-wish request and flips the flag back on any non-ok
 * or failed reply. updata swaps in a new list and redraws.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.solbevio.msparis.app.homepage.util.Rutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏页面的适配器
 */
public class WishAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so the is_favorite flips made here show in the caller's list
     * too; a null list gives zero rows.
     */
    public List<RowsBean> data;

    /**
     * Position of the last row whose heart was tapped, -1 while none has been; every later bind of
     * that position replays the icon animation until another row is tapped.
     */
    private  int zan_position = -1;

    public WishAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so it follows position rather than the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView offers no recycled view; otherwise the
        // ViewHolder saved in the tag skips repeated findViewById calls. Because views are reused,
        // each branch below sets visibility explicitly so a row does not keep the look of the item
        // it showed before.
        ViewHolder viewholder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product_brand, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A nameless item collapses the whole row and skips all other binding for it.
        if (data.get(position).getName()==null||"".equals(data.get(position).getName())){
            viewholder.root_layout.setVisibility(View.GONE);
        }else {
            viewholder.root_layout.setVisibility(View.VISIBLE);
            if(null != data.get(position).getLimit_tag() && !"".equals(data.get(position).getLimit_tag())){
                viewholder.limit_tag_layout.setVisibility(View.VISIBLE);
                String tag = "";
                // The tag is split into two-character lines: "ABCD" becomes "AB\nCD", six
                // characters give three lines, two stay as they are, and any other length leaves
                // the text empty while the tag layout stays visible.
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


            // Mode 1 shows the diamond views and hides the rental view; for type_id 1 the
            // reference-price text is set to empty, otherwise it is "参考价:" plus the formatted
            // market_price.
            if (1 == data.get(position).getMode_id()) {//日常
                viewholder.type_richang.setVisibility(View.VISIBLE);
                viewholder.type_lifu.setVisibility(View.GONE);
                Eutil.showDiamonds(viewholder.zuanshi,1);
                viewholder.dots.setText(""+data.get(position).getDots());// 钻石
                viewholder.market_price.setText(data.get(position).getType_id() == 1 ? "" : ("参考价:" + Eutil.fenToyuan(data.get(position).getMarket_price() + ""))); //市场价
            } else if (2 == data.get(position).getMode_id()) {//礼服
                // Mode 2 shows the formatted rental_price, a slash, rental_limit_days and 天, so a
                // 4-day limit ends in "/4天", and always shows the reference price.
                viewholder.type_richang.setVisibility(View.GONE);
                viewholder.type_lifu.setVisibility(View.VISIBLE);
                viewholder.rental_price.setText(Eutil.fenToyuan(data.get(position).getRental_price() + "") + "/" + data.get(position).getRental_limit_days() + "天"); //租金
                viewholder.market_price.setText("参考价:" + Eutil.fenToyuan(data.get(position).getMarket_price() + ""));
            }
            viewholder.brand.setText(data.get(position).getName());// 品牌
            viewholder.name.setText(data.get(position).getBrand());//名称
            viewholder.size.setText(data.get(position).getShow_specifications());//尺寸

//                    enabled  是否上架  0下架  1在架
//            type_id  商品类型  1为官方定制    2为非官方
//            mode_id  商品模式 1 日常模式  2 礼服模式


            //判断商品是否上下架;0是下架
            if (data.get(position).getEnabled() == 0) {//下架
                // A delisted item shows the enabled badge and dims the image. The int setAlpha
                // here is ImageView's image alpha on a 0–255 scale, so 55 is far fainter than the
                // 220 used otherwise. Any value other than 0 is shown like a listed item.
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.sku_img.setAlpha(55);
            } else if (data.get(position).getEnabled() == 1) {//上架
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);
            }else {
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);
            }
            // Reset to hidden first so a recycled row loses an old badge; it ends up visible only
            // for type_id 2 together with mode_id 1.
            viewholder.type_id.setVisibility(View.GONE);
            if (data.get(position).getType_id() == 1) {//官方定制
                viewholder.type_id.setVisibility(View.GONE);
            } else if (data.get(position).getType_id() == 2) {//非官方
                if (1 == data.get(position).getMode_id()) {//日常模式
                    viewholder.type_id.setVisibility(View.VISIBLE);
                }
            }
            // The icon follows is_favorite, which the click handler flips before the server
            // replies.
            if (0==data.get(position).is_favorite) {
                viewholder.zan.setImageResource(R.mipmap.icon_no);
            } else {
                viewholder.zan.setImageResource(R.mipmap.icon_yes);
            }
            if(zan_position == position){
                Eutil.toBigThenSmallAnimation(viewholder.zan);
            }
            viewholder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when AccountUtil.showLoginView returns false. collect must run
                    // before the flip, because it reads is_favorite to choose between the wish and
                    // un-wish request. The flip and notifyDataSetChanged then update the icon
                    // without waiting for the network.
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
                    // Mode 1 items open details with their own mode field, all others with 1; the
                    // id goes as a string and 14 is passed unchanged.
                    Eutil.toProductDetailsActivity(data.get(position).getMode_id() == 1 ? data.get(position).mode : 1, data.get(position).getId() + "",14);
                }
            });
        }
        return convertView;
    }

    /**
     * Sends one item's favorite change as a JSON body holding access_token and id. The still
     * pre-tap is_favorite picks to_wish for 0 and to_no_wish for anything else. Hashtable rejects
     * null values, so put throws NullPointerException if MyApplication.token is null.
     */
    private void collect(final int position, final String id){
        Map<String,String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        if (data.get(position).is_favorite==0) {
            // Retrofit on Android runs these callbacks on the main thread, so they can change the
            // list and refresh the adapter directly; they find the item by the position saved at
            // tap time.
            HttpServiceClient.getInstance().to_wish(requestBody).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Success needs both a 2xx reply and a body status of "ok"; then a dialog
                    // shows the item's wait_back text and Eutil.to_zan gets the id as an Integer.
                    if(response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                        Rutil.getInstance().showDialog(context,data.get(position).getWait_back());
                        Eutil.to_zan(Integer.valueOf(id));
                    }else{
                        // Any other reply undoes the flip made by the click, putting the flag and
                        // icon back to their pre-tap state.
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
                    // A network or conversion failure reverts the flip the same way.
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
                        // A successful removal only passes the id to Eutil.to_no_zan, with no
                        // dialog.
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
    public void updata(List<RowsBean> data) {
        // Replaces the list reference without copying and redraws all rows.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once per inflated row so getView can rebind them
     * without searching the layout again.
     */
    private class ViewHolder {
        TextView brand;
        private SimpleDraweeView sku_img;
        ImageView zan;
        TextView name;
        TextView size;
        ImageView enabled;
        ImageView type_id;

        TextView limit_tag;
        RelativeLayout limit_tag_layout;

        View type_richang;
        View type_lifu;

        TextView dots;
        TextView market_price;
        TextView rental_price;

        ImageView zuanshi;
        View root_layout;

        public ViewHolder(View view) {
            brand = (TextView) view.findViewById(R.id.brand);
            sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            zan = (ImageView) view.findViewById(R.id.zan);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            enabled = (ImageView) view.findViewById(R.id.enabled);
            type_id = (ImageView) view.findViewById(R.id.type_id);

            limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);

            type_richang = view.findViewById(R.id.type_richang);
            type_lifu = view.findViewById(R.id.type_lifu);

            rental_price = (TextView) view.findViewById(R.id.rental_price);
            market_price = (TextView) view.findViewById(R.id.market_price);
            dots = (TextView) view.findViewById(R.id.dots);
            zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
            root_layout = view.findViewById(R.id.root_layout);
        }
    }
}
