/*
 * Binds a list of product rows to cards built from item_homepage_daynew_5, each showing brand,
 * specification, cover image, an optional limit tag and price fields that depend on mode_id.
 * onCreateViewHolder looks up each child view once and stores it in the holder, and
 * onBindViewHolder fills those views from the row at the bound position and attaches the click
 * handlers. Tapping a card opens a product detail screen, and the more button opens a web view
 * built from the constructor's title and params. Tapping the heart flips is_favorite in the shared
 * list at once, while collect sends the request and flips the flag back if the request fails.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.HomeTopicsBean;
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

public class ESpecialPrductAdapter extends RecyclerView.Adapter<ESpecialPrductAdapter.ViewHolder> {
    Context context;
    private List<HomeTopicsBean.DataBean.RowsBeanX.ProductsBean.RowsBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Position of the last tapped heart; it stays -1 until the first tap, so no card animates
     * before then.
     */
    private int zan_position = -1;
    /**
     * The title and params fields are passed unchanged to Eutil.toWebViewActivity when the more
     * button is tapped.
     */
    String title;
    String params;

    /**
     * The list is kept by reference, so favorite toggles made here write into the caller's row
     * objects; a null list gives zero items.
     */
    public ESpecialPrductAdapter(Context context, List<HomeTopicsBean.DataBean.RowsBeanX.ProductsBean.RowsBean> mDatas, String title, String params) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.title = title;
        this.params = params;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) throws InflateException {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.item_homepage_daynew_5, parent, false);
        ViewHolder myHolder = new ViewHolder(view);
        myHolder.dots = (TextView) view.findViewById(R.id.dots);
        myHolder.name = (TextView) view.findViewById(R.id.name);
        myHolder.show_specifications = (TextView) view.findViewById(R.id.show_specifications);
        myHolder.cover_image = (SimpleDraweeView) view.findViewById(R.id.cover_image);
        myHolder.type_id = (ImageView) view.findViewById(R.id.type_id);
        myHolder.zan = (ImageView) view.findViewById(R.id.zan);
        // type_richang and type_lifu are kept as plain Views because only their visibility is
        // changed.
        myHolder.type_richang = view.findViewById(R.id.type_richang);
        myHolder.type_lifu = view.findViewById(R.id.type_lifu);
        myHolder.rental_price = (TextView) view.findViewById(R.id.rental_price);
        myHolder.market_price = (TextView) view.findViewById(R.id.market_price);
        myHolder.limit_tag = (TextView) view.findViewById(R.id.limit_tag);
        myHolder.limit_tag_layout = (RelativeLayout) view.findViewById(R.id.limit_tag_layout);
        myHolder.zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
        myHolder.more = (ImageView) view.findViewById(R.id.more);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) throws NullPointerException {
        // A null row hides the recycled holder and returns early.
        viewHolder.itemView.setVisibility(mDatas.get(position) == null ? View.INVISIBLE : View.VISIBLE);
        if (mDatas.get(position) == null) {
            return;
        }
        // Only the final row shows the more button; every other row hides it again, since a
        // recycled holder may still have it visible.
        if (position == mDatas.size() - 1) {
            viewHolder.more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.more.setVisibility(View.GONE);
        }
        // A null or empty tag hides the whole tag layout instead of showing a blank badge.
        if (mDatas.get(position).getLimit_tag() != null && !"".equals(mDatas.get(position).getLimit_tag())) {
            viewHolder.limit_tag_layout.setVisibility(View.VISIBLE);
            String limit_tag = "";
            int num = mDatas.get(position).getLimit_tag().length();
            String tags = mDatas.get(position).getLimit_tag();
            ContentUtil.makeLog("lzz", "length:" + num);
            // Splits the tag into lines of two characters, e.g. four characters "ABCD" become
            // "AB\nCD". Other lengths, odd or over six, show the tag as it is.
            if (num == 2) {
                limit_tag = tags;
            } else if (num == 4) {
                limit_tag = tags.substring(0, 2) + "\n" + tags.substring(2, 4);
            } else if (num == 6) {
                limit_tag = tags.substring(0, 2) + "\n" + tags.substring(2, 4) + "\n" + tags.substring(4, 6);
            } else {
                limit_tag = tags;
            }
            viewHolder.limit_tag.setText(limit_tag);
        } else {
            viewHolder.limit_tag_layout.setVisibility(View.GONE);
        }
        viewHolder.name.setText(mDatas.get(position).getBrand());
        viewHolder.show_specifications.setText(mDatas.get(position).getShow_specifications());


        ExclusiveUtils.setImageUrl(viewHolder.cover_image, mDatas.get(position).getCover_image(), -1);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_SPECIAL_GO_DRESS_DETAIL");
                // Mode 3 goes to the second detail screen. Other modes pass the row's mode field
                // when mode_id is 1 and pass 1 otherwise, so mode_id 2 passes 1, always with a
                // last argument of 4.
                if (mDatas.get(position).getMode_id() == 3) {
                    Eutil.toProductDetailsActivity2(3, mDatas.get(position).getId() + "");
                } else {
                    Eutil.toProductDetailsActivity(mDatas.get(position).getMode_id() == 1 ? mDatas.get(position).mode : 1, mDatas.get(position).getId() + "", 4);
                }
            }
        });
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_SPECIAL_GO_SPECAIL_DETAIL");
                Eutil.toWebViewActivity(title, params, true);
            }
        });


        // Any is_favorite value other than 0 draws the filled icon.
        if (mDatas.get(position).getIs_favorite() == 0) {
            viewHolder.zan.setImageResource(R.mipmap.icon_no);
        } else {
            viewHolder.zan.setImageResource(R.mipmap.icon_yes);
        }


        // Mode 1 shows the type_richang block with diamonds and dots, and mode 2 shows the
        // type_lifu block with the rental price. Any other mode_id runs neither branch, so the
        // recycled holder keeps its previous visibility and texts.
        if (1 == mDatas.get(position).getMode_id()) {
            viewHolder.type_richang.setVisibility(View.VISIBLE);
            viewHolder.type_lifu.setVisibility(View.GONE);
            Eutil.showDiamonds(viewHolder.zuanshi, mDatas.get(position).getDots());
            // Market price is blank when type_id is 1. Otherwise it is the fixed prefix plus the
            // price, which is turned into a string and converted by Eutil.fenToyuan.
            viewHolder.market_price.setText(mDatas.get(position).getType_id() == 1 ? "" : ("参考价:" + Eutil.fenToyuan("" + mDatas.get(position).getMarket_price())));
            viewHolder.dots.setText("x" + mDatas.get(position).getDots());
        } else if (2 == mDatas.get(position).getMode_id()) {
            viewHolder.type_richang.setVisibility(View.GONE);
            viewHolder.type_lifu.setVisibility(View.VISIBLE);
            // Built as the converted rental price, a slash, rental_limit_days and a day suffix;
            // for example, 4 limit days gives the price, then /4, then the suffix.
            viewHolder.rental_price.setText(Eutil.fenToyuan("" + mDatas.get(position).getRental_price()) + "/" + mDatas.get(position).getRental_limit_days() + "天");
            viewHolder.market_price.setText("参考价:" + Eutil.fenToyuan("" + mDatas.get(position).getMarket_price()));
        }
        // The type_id icon needs both type_id 2 and mode_id 1; every other combination hides it.
        if (2 == mDatas.get(position).getType_id() && 1 == mDatas.get(position).getMode_id()) {
            viewHolder.type_id.setVisibility(View.VISIBLE);
        } else {
            viewHolder.type_id.setVisibility(View.GONE);
        }
        // The card whose position matches the last tapped heart plays the grow-then-shrink
        // animation when it is rebound.
        if (zan_position == position) {
            Eutil.toBigThenSmallAnimation(viewHolder.zan);
        }
        viewHolder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showLoginView returns true, the tap stops here with no state change and no
                // request.
                if (AccountUtil.showLoginView(context)) {
                    return;
                }
                // Set before the rebind so that notifyDataSetChanged redraws this card with the
                // animation.
                zan_position = position;
                // collect runs before the toggle below, so it reads the old flag to choose the
                // request. For example, a flag of 0 sends to_wish, and the flag then becomes 1.
                collect(position, mDatas.get(position).getId() + "");
                if (1 == mDatas.get(position).getIs_favorite()) {
                    mDatas.get(position).setIs_favorite(0);
                } else {
                    mDatas.get(position).setIs_favorite(1);
                }
                // Rebinds every card, not just the tapped one, so the new icon and the animation
                // show at once.
                notifyDataSetChanged();
            }
        });
    }

    // Sends the wish / un-wish request; on failure the favorite flag toggled by the caller is reverted.
    private void collect(final int position, String id) {
        // Hashtable throws on a null value, so MyApplication.token must be non-null here.
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        // The JSON body carries two keys, access_token and id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // By now the caller's toggle has not run yet, so 0 means not yet wished and sends to_wish;
        // any other value sends to_no_wish.
        if (mDatas.get(position).is_favorite == 0) {
            Call<BaseBean> call = HttpServiceClient.getInstance().to_wish(body);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call,
                                       Response<BaseBean> response) {
                    // A non-2xx response or a status other than ok counts as a failure and flips
                    // the local flag back to its value before the tap.
                    if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                        if (1 == mDatas.get(position).is_favorite) {
                            mDatas.get(position).is_favorite = 0;
                        } else {
                            mDatas.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (1 == mDatas.get(position).is_favorite) {
                        mDatas.get(position).is_favorite = 0;
                    } else {
                        mDatas.get(position).is_favorite = 1;
                    }
                    notifyDataSetChanged();
                    // The flag is reverted on every failure, but the toast appears only when the
                    // throwable's text contains timeout.
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });
        } else {
            // The un-wish branch follows the same revert-on-failure rules as the wish branch
            // above.
            Call<BaseBean> call = HttpServiceClient.getInstance().to_no_wish(body);
            call.enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call,
                                       Response<BaseBean> response) {
                    if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
                        if (1 == mDatas.get(position).is_favorite) {
                            mDatas.get(position).is_favorite = 0;
                        } else {
                            mDatas.get(position).is_favorite = 1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    if (1 == mDatas.get(position).is_favorite) {
                        mDatas.get(position).is_favorite = 0;
                    } else {
                        mDatas.get(position).is_favorite = 1;
                    }
                    notifyDataSetChanged();
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            });
        }
    }


    /**
     * Holder fields are filled by onCreateViewHolder, not by this constructor, so a holder created
     * elsewhere would have null views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, show_specifications, dots, limit_tag;
        SimpleDraweeView cover_image;
        ImageView type_id, zan, zuanshi, more;
        View type_richang;
        View type_lifu;
        TextView rental_price;
        TextView market_price;
        RelativeLayout limit_tag_layout;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
