/*
 * Shows recommended products as RecyclerView cards and lets the user favorite them. The list in
 * mDatas drives every card: brand, specifications, cover image, an optional tag, and a price panel
 * picked by mode_id. Only the last card shows a "more" button, which opens AllDayNewActivity.
 * Tapping the heart flips is_favorite on the item at once, remembers the position in zan_position
 * so the rebind animates that heart, and sends a to_wish or to_no_wish request through dianzan.
 * That request flips the flag back if the server does not answer "ok".
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.HomePageBean.DataBean.ProductCommendBean.MemberBeanX;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.activity.AllDayNewActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendAdapter2 extends RecyclerView.Adapter<RecommendAdapter2.ViewHolder> {
    Context context;
    private LayoutInflater mInflater;
    private List<MemberBeanX> mDatas;
    /**
     * Position of the last heart the user tapped, whose bind plays the grow-then-shrink animation;
     * -1 until the first tap.
     */
    private int zan_position = -1;

    /**
     * The adapter keeps the given list reference as is, so later changes to that list show only
     * after a notify call.
     */
    public RecommendAdapter2(Context context, List<MemberBeanX> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this. mDatas = datats;
    }

    /**
     * Swaps in a new list reference and rebinds every visible card.
     */
    public void updata(List<MemberBeanX> mDatas) {
        this. mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        View view = mInflater.inflate(R.layout.item_homepage_recommend, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.dots = (TextView) view.findViewById(R.id.dots);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.show_specifications = (TextView) view.findViewById(R.id.show_specifications);
        viewHolder.cover_image = (SimpleDraweeView) view.findViewById(R.id.cover_image);
        viewHolder.type_id = (ImageView) view.findViewById(R.id.type_id);
        viewHolder.zan = (ImageView) view.findViewById(R.id.zan);
        viewHolder.type_richang = view.findViewById(R.id.type_richang);
        viewHolder.type_lifu = view.findViewById(R.id.type_lifu);
        viewHolder.rental_price = (TextView) view.findViewById(R.id.rental_price);
        viewHolder.market_price = (TextView) view.findViewById(R.id.market_price);
        viewHolder.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
        viewHolder.limit_tag_layout=(RelativeLayout)view.findViewById(R.id.limit_tag_layout);
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        viewHolder.zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) throws NullPointerException {
        // A null entry keeps its slot but is drawn invisible, and nothing else is bound for it.
        viewHolder.itemView.setVisibility(mDatas.get(i) == null ? View.INVISIBLE : View.VISIBLE);
        if (mDatas.get(i) != null) {
            // Only the final index gets the "more" button; with 5 items only position 4 shows it.
            if (i==mDatas.size()-1){
                viewHolder.more.setVisibility(View.VISIBLE);
            }else {
                viewHolder.more.setVisibility(View.GONE);
            }
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full list with extras isNew=0 and type=1.
                    context.startActivity(new Intent(context, AllDayNewActivity.class).putExtra("isNew",0).putExtra("type",1));
                }
            });
            //拼接标签，每两个字一行
            if (mDatas.get(i).getLimit_tag() != null && !"".equals(mDatas.get(i).getLimit_tag())) {
                viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
                String content = "";
                // Only lengths 2, 4 and 6 are split into two-character lines, e.g. "ABCD" becomes
                // "AB\nCD". Any other length shows the tag as it is.
                int length = mDatas.get(i).getLimit_tag().length();
                String value = mDatas.get(i).getLimit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                if (length == 2) {
                    content = value;
                } else if (length == 4) {
                    content = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    content = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                } else {
                    content = value;
                }
                viewHolder.limit_tag.setText(content);
            }else{
                // Hiding it for a null or empty tag stops a recycled holder from showing the
                // previous item's tag.
                viewHolder.limit_tag_layout.setVisibility(View.GONE);
            }
            viewHolder.name.setText(mDatas.get(i).getBrand());
            viewHolder.show_specifications.setText(mDatas.get(i).getShow_specifications());
            ExclusiveUtils.setImageUrl(viewHolder.cover_image, mDatas.get(i).getCover_image(), -1);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_HOME_STYLIST_PICKS_MODERN_MIX_GO_DRESS_DETAIL");
                    // The item is read from mDatas when the click happens, so it uses whatever
                    // list holds that index at that moment.
                    Eutil.toProductDetailsActivity(mDatas.get(i).getMode_id(),mDatas.get(i).getId()+"");
                }
            });
            // 0 shows the empty heart; any other value shows the filled one.
            if (mDatas.get(i).getIs_favorite()==0){
                viewHolder.zan.setImageResource(R.mipmap.icon_no);
            }else {
                viewHolder.zan.setImageResource(R.mipmap.icon_yes);
            }
            // mode_id 1 shows the daily panel with diamonds from dots; its reference price stays
            // blank when type_id is 1. mode_id 2 shows the rental panel. Any other mode_id leaves
            // both panels and prices as they were.
            if (1 == mDatas.get(i).getMode_id()) {
                viewHolder.type_richang.setVisibility(View.VISIBLE);
                viewHolder.type_lifu.setVisibility(View.GONE);
                Eutil.showDiamonds(viewHolder.zuanshi, mDatas.get(i).getDots());
                viewHolder.market_price.setText(mDatas.get(i).getType_id() == 1?"":("参考价:"+Eutil.fenToyuan(mDatas.get(i).getMarket_price()+"")));
            } else if (2 == mDatas.get(i).getMode_id()) {

                viewHolder.type_richang.setVisibility(View.GONE);
                viewHolder.type_lifu.setVisibility(View.VISIBLE);
                // Rental text is Eutil.fenToyuan of the rental price, then "/", the rental day
                // limit, and "天".
                viewHolder.rental_price.setText(Eutil.fenToyuan(mDatas.get(i).getRental_price()+"")+"/"+ mDatas.get(i).getRental_limit_days()+"天");
                viewHolder.market_price.setText("参考价:"+Eutil.fenToyuan(mDatas.get(i).getMarket_price()+""));
            }
            // The type_id badge shows only for type_id 2.
            if (2 == mDatas.get(i).getType_id()) {
                viewHolder.type_id.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_id.setVisibility(View.GONE);
            }
            // Runs on every bind of the remembered position, including the full rebind that a
            // heart tap triggers.
            if (zan_position == i) {
                Eutil.toBigThenSmallAnimation(viewHolder.zan);
            }
            viewHolder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rest runs only when AccountUtil.showLoginView returns false.
                    if (!AccountUtil.showLoginView(context)) {
                        zan_position = i;
                        // dianzan must run before the flag is flipped, because it reads the
                        // current value to pick the endpoint. Flipping first would send the
                        // opposite request.
                        dianzan(i,mDatas.get(i).getId()+"");
                        if (1==mDatas.get(i).getIs_favorite()){
                            mDatas.get(i).setIs_favorite(0);
                        }else {
                            mDatas.get(i).setIs_favorite(1);
                        }
                        // A full rebind redraws the heart icon and, through zan_position, plays
                        // the animation on this card.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * Sends the favorite change for the item at position, with the access token and the item id as
     * a JSON body. The caller flips the local flag right after this, and both callbacks undo that
     * flip when the request fails.
     */
    private void dianzan(final int position, String id) {
        // Hashtable rejects null keys and values, so a null MyApplication.token or id makes put
        // throw a NullPointerException before any request is made.
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The item object is captured here, so a late callback reverts that same object even if
        // mDatas has since been replaced or reordered.
        final MemberBeanX item = mDatas.get(position);
        // The flag still holds its value from before the tap: 0 means the user is adding the item,
        // so to_wish is called. Any other value calls to_no_wish.
        if (item.is_favorite==0){
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // A successful response with status "ok" keeps the flipped state. Any other
                    // status, or an unsuccessful HTTP code, flips it back.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {

                    }else{
                        // Flipping, rather than setting a fixed value, undoes exactly the flip the
                        // click handler made. For example, 0 became 1 on tap and goes back to 0
                        // here.
                        if (1==item.is_favorite){
                            item.is_favorite=0;
                        }else {
                            item.is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Network errors and other failures revert the same way as a rejected
                    // response.
                    if (1== item.is_favorite){
                        item.is_favorite=0;
                    }else {
                        item.is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            });
        }else {
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // This mirrors the to_wish branch: "ok" keeps the item removed from favorites,
                    // and anything else restores it.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    }else{
                        if (1==item.is_favorite){
                            item.is_favorite=0;
                        }else {
                            item.is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (1== item.is_favorite){
                        item.is_favorite=0;
                    }else {
                        item.is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds the card's views, looked up once in onCreateViewHolder and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView cover_image;
        TextView dots;
        ImageView zan;
        TextView name;
        TextView show_specifications;
        ImageView type_id;
        TextView rental_price;
        TextView market_price;
        TextView limit_tag;
        RelativeLayout limit_tag_layout;
        ImageView zuanshi;
        ImageView more;
        View type_richang;
        View type_lifu;

        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
