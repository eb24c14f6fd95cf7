/*
 * Binds a list of product rows to recycled item views, choosing which edge lines each cell shows
 * from its position and the list size. It also fills price details by mode, splits a limit tag
 * into short lines, dims unavailable items and runs a favorite toggle. A tap on the favorite icon
 * flips the item's is_favorite flag at once and redraws, then sends an add or remove request
 * chosen from the flag as it was before the flip. A non-ok reply or a network failure flips the
 * flag back. The last tapped position is kept in a field so the next redraw animates that icon,
 * and updata swaps in a new list.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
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

public class TagInfo2Adapter extends BaseAdapter {
    private Context context;
    public List<RowsBean> data;
    /**
     * Position of the last tapped favorite icon; -1 until the first tap. Nothing here resets it,
     * so any later redraw of that position plays the animation again.
     */
    private int zan_position=-1;

    public TagInfo2Adapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing rather than failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift after updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Recycled views keep the visibility they had for an earlier row, so every branch below
        // sets each view it uses explicitly.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product_brand, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A null or empty name hides the whole row content, but the row is still counted by
        // getCount and still takes a position.
        if (data.get(position).getName() != null && !"".equals(data.get(position).getName())) {
            viewholder.root_layout.setVisibility(View.VISIBLE);
            // The first two branches hide the same four edge views, so the last item always shows
            // none of them. With 5 items, position 4 is last and odd-sized, so all four are
            // hidden.
            if (data.size() == position + 1 && data.size() % 2 == 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (data.size() % 2 == 0 && data.size() == position + 1) {
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else if (data.size() % 2 == 0 && position == data.size() - 2) {
                viewholder.getTopRightView.setVisibility(View.VISIBLE);
                viewholder.TopView.setVisibility(View.GONE);
                viewholder.getBottomRightView.setVisibility(View.GONE);
                viewholder.getGetBottomLeftView.setVisibility(View.GONE);
            } else {
                // Even positions show the bottom-left edge, and odd positions show only the
                // bottom-right edge. Position 0 shows TopView instead of the top-right edge. With
                // 5 items, position 2 shows top-right and bottom-left, and position 3 shows
                // bottom-right.
                if (position % 2 == 0) {
                    if(position==0){
                        viewholder.getTopRightView.setVisibility(View.GONE);
                        viewholder.TopView.setVisibility(View.VISIBLE);
                    }else{
                        viewholder.getTopRightView.setVisibility(View.VISIBLE);
                        viewholder.TopView.setVisibility(View.GONE);
                    }
                    viewholder.getBottomRightView.setVisibility(View.GONE);
                    viewholder.getGetBottomLeftView.setVisibility(View.VISIBLE);
                } else {
                    viewholder.getTopRightView.setVisibility(View.GONE);
                    viewholder.TopView.setVisibility(View.GONE);
                    viewholder.getBottomRightView.setVisibility(View.VISIBLE);
                    viewholder.getGetBottomLeftView.setVisibility(View.GONE);
                }
            }
            // The tag is split into lines of two characters, so a four-character tag becomes its
            // first two characters, a newline, then its last two. Any length other than 2, 4 or 6
            // leaves the text empty while the tag layout stays visible.
            if (data.get(position).getLimit_tag() != null && !"".equals(data.get(position).getLimit_tag())) {
                viewholder.limit_tag_layout.setVisibility(View.VISIBLE);
                String tagValue = "";
                int length = data.get(position).getLimit_tag().length();
                String value = data.get(position).getLimit_tag();
                ContentUtil.makeLog("lzz", "length:" + length);
                if (length == 2) {
                    tagValue = value;
                } else if (length == 4) {
                    tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4);
                } else if (length == 6) {
                    tagValue = value.substring(0, 2) + "\n" + value.substring(2, 4) + "\n" + value.substring(4, 6);
                }
                viewholder.limit_tag.setText(tagValue);
            } else {
                viewholder.limit_tag_layout.setVisibility(View.GONE);
            }


            // Mode 1 shows the diamond row with its count and mode 2 shows the rental price. Any
            // other mode sets neither section, so the views keep whatever the recycled view last
            // showed.
            if (1 == data.get(position).getMode_id()) {
                viewholder.type_richang.setVisibility(View.VISIBLE);
                viewholder.type_lifu.setVisibility(View.GONE);
                Eutil.showDiamonds(viewholder.zuanshi, data.get(position).getDots());
                viewholder.dots.setText("x" + data.get(position).getDots());
                // For type 1 the market price text is blanked. Other types get a label prefix and
                // the converted price.
                viewholder.market_price.setText(data.get(position).getType_id()==1?"":"参考价:" + Eutil.fenToyuan("" + data.get(position).getMarket_price()));
            } else if (2 == data.get(position).getMode_id()) {
                viewholder.type_richang.setVisibility(View.GONE);
                viewholder.type_lifu.setVisibility(View.VISIBLE);

                // The rental text is the converted rental price, a slash, then the limit in days
                // followed by the day unit.
                viewholder.rental_price.setText(Eutil.fenToyuan("" + data.get(position).getRental_price()) + "/" + data.get(position).getRental_limit_days() + "天");
                viewholder.market_price.setText("参考价:" + Eutil.fenToyuan("" + data.get(position).getMarket_price()));
            }
            viewholder.brand.setText(data.get(position).getName());
            viewholder.name.setText(data.get(position).getBrand());
            viewholder.size.setText(data.get(position).getShow_specifications());

            // ImageView.setAlpha(int) takes 0 to 255. Enabled 0 shows the overlay and fades the
            // image to 55, and every other value hides the overlay and uses 220.
            if (data.get(position).getEnabled() == 0) {
                viewholder.enabled.setVisibility(View.VISIBLE);
                viewholder.sku_img.setAlpha(55);
            } else if (data.get(position).getEnabled() == 1) {
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);
            } else {
                viewholder.enabled.setVisibility(View.GONE);
                viewholder.sku_img.setAlpha(220);
            }

            // Hidden first, then shown only for type 2 items in mode 1, so a recycled view never
            // keeps a stale badge.
            viewholder.type_id.setVisibility(View.GONE);
            if (data.get(position).getType_id() == 1) {
                viewholder.type_id.setVisibility(View.GONE);
            } else if (data.get(position).getType_id() == 2 && 1 == data.get(position).getMode_id()) {
                viewholder.type_id.setVisibility(View.VISIBLE);
            }

            // A flag of 0 shows the empty icon, and any other value counts as a favorite.
            if (data.get(position).is_favorite == 0) {
                viewholder.zan.setImageResource(R.mipmap.icon_no);
            } else {
                viewholder.zan.setImageResource(R.mipmap.icon_yes);
            }
            if(zan_position==position){
                Eutil.toBigThenSmallAnimation(viewholder.zan);
            }
            viewholder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dianzan must run before the local flip, because it reads the old flag to
                    // choose between adding and removing. The flip and redraw then show the new
                    // state before the server replies.
                    zan_position=position;
                    dianzan(position, data.get(position).getId() + "");
                    if(1==data.get(position).is_favorite){
                        data.get(position).is_favorite=0;
                    }else{
                        data.get(position).is_favorite=1;
                    }
                    notifyDataSetChanged();
                }
            });

            // The image click first logs an analytics event, then opens the detail screen for this
            // item's mode and id.
            ExclusiveUtils.setImageUrl(viewholder.sku_img,data.get(position).getCover_image(),-1);
            viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(context, "BTN_MY_FAV_GO_DRESS_DETAIL");
                    Eutil.toProductDetailsActivity(data.get(position).getMode_id(), data.get(position).getId() + "");
                }
            });

        } else {
            viewholder.root_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 点赞不点赞
     *
     * @param the_position
     * @param id
     */
    private void dianzan(final int the_position, final String id) {
        // Hashtable rejects null keys and values, so a null token throws here before any request
        // is built.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        // The two map entries are sent as a JSON object in the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // By this point the caller has not flipped the flag yet, so 0 means the user is adding a
        // favorite.
        final RowsBean bean = data.get(the_position);
        if (bean.is_favorite == 0) {
            HttpServiceClient.getInstance().to_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // A failed HTTP status or a status other than "ok" undoes the flip made at tap
                    // time and redraws the list.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // The id string is parsed back to an int for Eutil.to_zan.
                        Eutil.to_zan(Integer.valueOf(id));
                    } else {
                        if(1==bean.is_favorite){
                            bean.is_favorite=0;
                        }else{
                            bean.is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A network failure also undoes the flip. The item is taken when the request
                    // is sent, so it stays the same even if the list changes meanwhile.
                    if(1==bean.is_favorite){
                        bean.is_favorite=0;
                    }else{
                        bean.is_favorite=1;
                    }
                    // Only failures whose text contains "timeout" show the busy toast, and other
                    // failures just roll back quietly.
                    if(t!=null&&t.toString().contains("timeout")){
                        ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // Removing a favorite mirrors the add path: on success the id goes to Eutil.to_no_zan,
            // and otherwise the flip is undone.
            HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.to_no_zan(Integer.valueOf(id));
                    } else {
                        if(1==bean.is_favorite){
                            bean.is_favorite=0;
                        }else{
                            bean.is_favorite=1;
                        }
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A failure here undoes the flip in the same way, acting on the item captured
                    // when the request was sent.
                    if(1==bean.is_favorite){
                        bean.is_favorite=0;
                    }else{
                        bean.is_favorite=1;
                    }
                    if(t!=null&&t.toString().contains("timeout")){
                        ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Replaces the list reference and redraws all rows. zan_position is left as it was.
     */
    public void updata(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds each child view found once per inflated row, so getView can skip repeated findViewById
     * lookups when it reuses a view.
     */
    private class ViewHolder {
        public ViewHolder(View view) {
            brand = ((TextView) view.findViewById(R.id.brand));
            sku_img = ((SimpleDraweeView) view.findViewById(R.id.sku_img));
            zan = ((ImageView) view.findViewById(R.id.zan));
            name = ((TextView) view.findViewById(R.id.name));
            size = ((TextView) view.findViewById(R.id.size));
            enabled = ((ImageView) view.findViewById(R.id.enabled));
            type_id = ((ImageView) view.findViewById(R.id.type_id));
            limit_tag = ((TextView) view.findViewById(R.id.limit_tag));
            limit_tag_layout = ((RelativeLayout) view.findViewById(R.id.limit_tag_layout));
            // These four edge views are the ones getView shows or hides by position and list size.
            getGetBottomLeftView = view.findViewById(R.id.item_sku_BottomLeftView);
            getBottomRightView = view.findViewById(R.id.item_sku_BottomRightView);
            getTopRightView = view.findViewById(R.id.item_sku_RightView);
            TopView = view.findViewById(R.id.item_sku_RightTopView);
            // These two sections are switched by mode_id: the first is used for mode 1 and the
            // second for mode 2.
            type_richang = view.findViewById(R.id.type_richang);
            type_lifu = view.findViewById(R.id.type_lifu);
            rental_price = ((TextView) view.findViewById(R.id.rental_price));
            market_price = ((TextView) view.findViewById(R.id.market_price));
            dots = ((TextView) view.findViewById(R.id.dots));
            zuanshi = ((ImageView) view.findViewById(R.id.zuanshi));
            root_layout = view.findViewById(R.id.root_layout);
        }

        TextView brand;
        private SimpleDraweeView sku_img;
        ImageView zan;
        TextView name;
        TextView size;
        ImageView enabled;
        ImageView type_id;
        TextView limit_tag;
        RelativeLayout limit_tag_layout;
        View getGetBottomLeftView;
        View getBottomRightView;
        View getTopRightView;
        View TopView;
        View type_richang;
        View type_lifu;
        TextView rental_price;
        TextView market_price;

        TextView dots;
        ImageView zuanshi;
        View root_layout;
    }
}
