/*
 * Shows a list of RowsBean items in a RecyclerView, where each row inflates one item layout that
 * holds two view groups. onBindViewHolder picks a group from mode_id and is_second_hand and hands
 * off to initMode1, initMode2 or initMode3, which fill text, prices, colours and click handlers;
 * initMode3 ends with setUi, which picks the active or greyed look. Tapping a favourite control
 * calls collect, which sends the wish or un-wish request; the handler then flips is_favorite
 * locally and redraws, and collect's callbacks flip it back if the request is rejected. The list
 * is shared through the public data field and replaced with updata.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowseRecordTestAdapter extends RecyclerView.Adapter<BrowseRecordTestAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list reference is kept as is. Every bind and every click handler reads rows
     * from it by position.
     */
    public List<RowsBean> data;

    public BrowseRecordTestAdapter(Context context, List<RowsBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so the root's layout_* attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_browse_record_text, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {

        // A NullPointerException anywhere below ends binding at that step with no log. The
        // recycled row then keeps whatever the earlier steps, or a previous binding of this
        // holder, had set.
        try {
            // Branch order matters. Mode 1 is used only for rows that are not second-hand. Mode 2
            // is taken whatever is_second_hand is. Any other row with is_second_hand 1 or 2
            // reaches mode 3. For example, mode_id 1 with is_second_hand 2 goes to mode 3, mode_id
            // 2 with is_second_hand 1 stays in mode 2, and mode_id 4 with is_second_hand 0 hides
            // both groups.
            if (1 == data.get(position).getMode_id() && 1 != data.get(position).getIs_second_hand() && 2 != data.get(position).getIs_second_hand()) {
                // Both groups get an explicit visibility on every bind, because a recycled holder
                // still carries the visibility of its last row.
                viewholder.mode_1_2.setVisibility(View.VISIBLE);
                viewholder.mode_3.setVisibility(View.GONE);
                initMode1(position, viewholder);

            } else if (2 == data.get(position).getMode_id()) {
                viewholder.mode_1_2.setVisibility(View.VISIBLE);
                viewholder.mode_3.setVisibility(View.GONE);
                initMode2(position, viewholder);

            } else if (3 == data.get(position).getMode_id() || 1 == data.get(position).getIs_second_hand() || 2 == data.get(position).getIs_second_hand()) {

                viewholder.mode_1_2.setVisibility(View.GONE);
                viewholder.mode_3.setVisibility(View.VISIBLE);
                initMode3(position, viewholder);
            } else {
                viewholder.mode_1_2.setVisibility(View.GONE);
                viewholder.mode_3.setVisibility(View.GONE);

            }
        } catch (NullPointerException e) {

        }

    }

    /**
     * Shows a date header above a row when is_show_top is set. Rows at even adapter positions get
     * the left header, formatted by getStrTime6; odd positions get the right header, formatted by
     * getStrTime7. For example, position 2 gives (2+1)%2 == 1, so left; position 3 gives 0, so
     * right. Any exception is logged under tag yc and leaves the headers as they were. It works on
     * a BaseViewHolder rather than this adapter's ViewHolder.
     */
    private void topTip(BaseViewHolder viewholder, RowsBean data) {

        try {
            int position = viewholder.getAdapterPosition();
            if (data.is_show_top) {
                if (position == 0 || (position + 1) % 2 == 1) {
                    viewholder.setGone(R.id.top_left, true);
                    viewholder.setGone(R.id.top_right, false);
                    viewholder.setText(R.id.date_left, Eutil.getStrTime6("" + data.getBrows_date()));
                } else {
                    viewholder.setGone(R.id.top_left, false);
                    viewholder.setGone(R.id.top_right, true);
                    viewholder.setText(R.id.date_right, Eutil.getStrTime7("" + data.getBrows_date()));
                }
            } else {
                viewholder.setGone(R.id.top_left, false);
                viewholder.setGone(R.id.top_right, false);
            }
        } catch (Exception e) {
            Log.e("yc", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so after updata(null) the list shows no rows.
        return null != data ? data.size() : 0;
    }

    @Override
    public long getItemId(int position) {

        // The id is the position itself, so it names a slot rather than an item and changes when
        // rows shift.
        return (long) position;
    }

    /**
     * Fills the mode 1 group. The image block height is 1.5 times (half the screen width minus
     * 10dp); the width stays WRAP_CONTENT. On a 1080 px screen where dip2px(10) returns 30, the
     * width term is 540 - 30 = 510 and the height is 765 px.
     */
    private void initMode1(int position, final ViewHolder holder) {
        int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast truncates: a width term of 511 gives 766.5, stored as 766.
        layoutParams.height = (int) (1.5 * with);
        holder.skuRl.setLayoutParams(layoutParams);
        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.iv_0);
        holder.skuNameTv.setText(data.get(position).getName());
        holder.nameTv.setText(data.get(position).getBrand());
        holder.eduTv.setText(String.valueOf(data.get(position).getDots()));

        // Every part is set shown or hidden on each bind. Otherwise a holder last used for mode 2
        // would keep lifuRl and fullDress visible.
        holder.lifuRl.setVisibility(View.GONE);
        holder.eduRl.setVisibility(View.GONE);
        holder.wardDrbe.setVisibility(View.VISIBLE);
        holder.fullDress.setVisibility(View.GONE);
        holder.vipLl.setVisibility(View.GONE);

        // A market_price of 0 hides the reference price row. Otherwise the label 参考价 is put in
        // front of the value formatted by DisplayUtil.getPriceOr.
        if (data.get(position).getMarket_price() == 0) {
            holder.cankaojiaLl.setVisibility(View.GONE);
        } else {
            holder.cankaojiaLl.setVisibility(View.VISIBLE);
            holder.cankaojiaTv.setText("参考价 " + DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
        }
        // enabled 1 hides overIv and uses the normal colours. Any other value shows overIv and
        // greys these texts with font28.
        if (1 == data.get(position).getEnabled()) {
            holder.overIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font49));
            holder.newVipTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
        } else {
            holder.overIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.newVipTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.cankaojiaTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }
        TagUtil.getInstance().setTag(holder.sku_newVipLl,data.get(position));
        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));
        // The handler keeps the position it was bound with. When showLoginView returns true,
        // nothing is sent or changed. Otherwise collect runs before the local flip, so it reads
        // the old is_favorite and picks the matching request. The flip and notifyDataSetChanged
        // then update the icon before the server replies.
        holder.zan_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(context)) {
                    return;
                } else {
                    collect(position, "" + data.get(position).getId());
                    // Toggle: 0 becomes 1, and any other value becomes 0.
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.iv_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.toProductDetailsActivity(2, "" + data.get(position).getId(), 17);
            }
        });
        // Only is_favorite 1 shows the filled icon; any other value shows the empty one.
        holder.zan_0.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
    }

    /**
     * Fills the mode 2 group, using the same image size rule as mode 1. It shows lifuRl and
     * fullDress in place of wardDrbe, and writes the rental price, a rental period and the market
     * price on every bind.
     */
    private void initMode2(int position, final ViewHolder holder) {
        int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (1.5 * with);
        holder.skuRl.setLayoutParams(layoutParams);
        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.iv_0);

        holder.lifuRl.setVisibility(View.VISIBLE);
        holder.eduRl.setVisibility(View.GONE);
        holder.vipLl.setVisibility(View.GONE);
        holder.fullDress.setVisibility(View.VISIBLE);
        holder.wardDrbe.setVisibility(View.GONE);
        holder.skuNameTv.setText(data.get(position).getName());
        holder.nameTv.setText(data.get(position).getBrand());

        holder.lifupriceTv.setText(DisplayUtil.getPriceOr("" + data.get(position).getRental_price()));
        // The period text is always /3天, whatever the row holds.
        holder.lifudaysTv.setText("/" + 3 + "天");

        // The text is written even when market_price is 0, so a hidden row still holds a formatted
        // zero.
        holder.price.setText(DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));

        // A zero market_price hides the price row, leaving the image block shown.
        if (data.get(position).getMarket_price() == 0) {
            holder.priceRl.setVisibility(View.GONE);
        } else {
            holder.priceRl.setVisibility(View.VISIBLE);
        }
        // enabled 1 hides overIv and uses the normal colours. Any other value shows overIv and
        // greys all six texts with font28.
        if (1 == data.get(position).getEnabled()) {
            holder.overIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font30));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font49));
            holder.lifupriceTv.setTextColor(ContextCompat.getColor(context, R.color.font52));
            holder.lifudaysTv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.member_dddddd));
            holder.cankaojia.setTextColor(ContextCompat.getColor(context, R.color.member_dddddd));
        } else {
            holder.overIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.lifupriceTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.lifudaysTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.cankaojia.setTextColor(ContextCompat.getColor(context, R.color.font28));


        }
        TagUtil.getInstance().setLableTag(holder.tagTopTv, data.get(position));

        holder.zan_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(context)) {
                    return;
                } else {
                    collect(position, "" + data.get(position).getId());
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.iv_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 passes 1 as the first argument where mode 1 passes 2; both pass 17 last.
                Eutil.toProductDetailsActivity(1, "" + data.get(position).getId(), 17);
            }
        });
        // The test is the reverse of mode 1's. Here only 0 shows the empty icon, so a value such
        // as 2 shows the filled icon in mode 2 but the empty one in mode 1.
        holder.zan_0.setImageResource(data.get(position).getIs_favorite() == 0 ? R.mipmap.icon_no : R.mipmap.icon_yes);
    }

    /**
     * Fills the mode 3 group, used for mode_id 3 and for second-hand rows. It sizes itemSkuRl with
     * the same half-width rule, then writes the brand, the name with a "| " prefix, the discount,
     * the prices, a low-stock hint and a tag.
     */
    private void initMode3(int position, ViewHolder holder) {
        int with = DisplayUtil.getDisplayWidthPixels(context) / 2 - DisplayUtil.dip2px(context, 10.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (1.5 * with);
        holder.itemSkuRl.setLayoutParams(layoutParams);

        ExclusiveUtils.loadImageUrl(data.get(position).getCover_image(), holder.skuIv);
        holder.skuBrandTv.setText(data.get(position).getBrand());
        holder.skuNameMode3Tv.setText("| " + data.get(position).getName());
        // The discount badge is hidden for null, "" and "10".
        if (null != data.get(position).getNew_buy_discount() && !"".equals(data.get(position).getNew_buy_discount()) && !"10".equals(data.get(position).getNew_buy_discount())) {
            holder.zheRl.setVisibility(View.VISIBLE);
            holder.skuZheTv.setText(data.get(position).getNew_buy_discount() + "折");
        } else {
            holder.zheRl.setVisibility(View.GONE);
        }
        // The sale price is always shown. The market price below is the struck-through comparison
        // value.
        holder.skuPrice02Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getSale_price()));
        if (data.get(position).getMarket_price() == 0) {
            holder.skuPrice03Tv.setVisibility(View.GONE);
        } else {
            holder.skuPrice03Tv.setVisibility(View.VISIBLE);
            holder.skuPrice03Tv.setText(DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
            // switched back on right after.
            holder.skuPrice03Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.skuPrice03Tv.getPaint().setAntiAlias(true);
        }
        // A stock of 1 to 5 shows 只剩N件; 0, negative values and 6 or more hide it. For example,
        // sale_stock 3 gives 只剩3件.
        if (data.get(position).getSale_stock() > 0 && data.get(position).getSale_stock() <= 5) {
            holder.numberTv.setText("只剩" + data.get(position).getSale_stock() + "件");
            holder.numberTv.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin puts the hint 8dp above the bottom of the image block. With a width
            // term of 510 and dip2px(8) returning 24, the margin is (int)(765 - 24) = 741 px.
            params.setMargins(DisplayUtil.dip2px(context, 15.0F), (int) (with * 1.5 - DisplayUtil.dip2px(context, 8.0F)), 0, 0);
            holder.numberTv.setLayoutParams(params);
        } else {
            holder.numberTv.setVisibility(View.GONE);
        }
        // is_second_hand 1 takes precedence over mode 3 and gives 闲置. Mode 3 alone gives 全新. Every
        // other case, such as is_second_hand 2 with mode_id 1, ends with an empty tag.
        if (1 == data.get(position).getIs_second_hand()) {
            holder.tagTv.setText("闲置");
        } else if (3 == data.get(position).getMode_id()) {
            holder.tagTv.setText("全新");
        } else {
            if (1 == data.get(position).getIs_second_hand()) {
                holder.tagTv.setText("闲置");
            } else {
                holder.tagTv.setText("");
            }
        }
        holder.zanIv.setImageResource(data.get(position).getIs_favorite() == 1 ? R.mipmap.icon_yes : R.mipmap.icon_no);
        // onBindViewHolder calls this method only for mode 3 or is_second_hand 1 or 2, so one of
        // these branches always runs and recycled views always get their colours reset. Mode 3
        // rows look active only when enabled is 1 and sale_stock is not 0. Second-hand rows of
        // other modes look active whatever enabled is.
        if (3 == data.get(position).getMode_id()) {
            if (1 == data.get(position).getEnabled()) {
                if (data.get(position).getSale_stock() == 0) {
                    setUi(holder, false);
                } else {
                    setUi(holder, true);
                }
            } else {
                setUi(holder, false);
            }
        } else if (1 == data.get(position).getIs_second_hand() || 2 == data.get(position).getIs_second_hand()) {
            setUi(holder, true);
        }
        // As in modes 1 and 2, this handler starts the request, then flips is_favorite and redraws.
        holder.zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(context)) {
                    return;
                } else {
                    collect(position, "" + data.get(position).getId());
                    data.get(position).setIs_favorite(data.get(position).getIs_favorite() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            }
        });
        holder.skuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 3 opens toProductDetailsActivity2. Otherwise is_second_hand 1 opens the
                // second-hand details, and otherwise is_clothes 0 opens toShipingDetails. A row
                // with is_second_hand 2 and is_clothes other than 0 does nothing when tapped.
                if (3 == data.get(position).getMode_id()) {
                    Eutil.toProductDetailsActivity2(1, "" + data.get(position).getId());
                } else if (1 == data.get(position).getIs_second_hand()) {
                    Rutil.getInstance().toSecondDetails("" + data.get(position).getId(), 17);
                } else if (data.get(position).getIs_clothes() == 0) {
                    Rutil.getInstance().toShipingDetails("" + data.get(position).getId(), 10);
                }
            }
        });
    }

    /**
     * true hides the enabledIv overlay and uses the normal colours. false shows the overlay and
     * greys all five mode 3 texts it touches with font28.
     */
    private void setUi(ViewHolder holder, boolean status) {
        if (status) {

            holder.enabledIv.setVisibility(View.GONE);

            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font58));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.card_black));
            holder.skuNameMode3Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font34));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font48));
        } else {

            holder.enabledIv.setVisibility(View.VISIBLE);

            holder.skuZheTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuBrandTv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuNameMode3Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice02Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
            holder.skuPrice03Tv.setTextColor(ContextCompat.getColor(context, R.color.font28));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sku_iv)
        ImageView iv_0;
        @BindView(R.id.sku_vipTv)
        TextView vipTv;
        @BindView(R.id.sku_svipTv)
        TextView svipTv;
        @BindView(R.id.sku_Rl)
        RelativeLayout priceRl;
        @BindView(R.id.sku_edunumTv)
        TextView eduTv;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.fullDress_zan)
        ImageView zan_0;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;
        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;
        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;
        @BindView(R.id.sku_price03_Tv)
        TextView price;
        @BindView(R.id.quatoiv)
        ImageView eduIv;
        @BindView(R.id.edutv)
        TextView edutv_edutxt;
        @BindView(R.id.item_salesmall_type)
        ImageView overIv;
        @BindView(R.id.item_sku_Rl)
        RelativeLayout skuRl;
        @BindView(R.id.sku_wardrobe)
        LinearLayout wardDrbe;
        @BindView(R.id.sku_fulldressLl)
        LinearLayout fullDress;
        @BindView(R.id.sku_cankaojiaRl)
        RelativeLayout cankaojiaLl;
        @BindView(R.id.sku_cankaojia_Tv2)
        TextView cankaojiaTv;
        @BindView(R.id.sku_newVipTv)
        TextView newVipTv;
        @BindView(R.id.sku_price02_Tv)
        TextView cankaojia;

        /*sale_feature*/
        @BindView(R.id.point_sku_iv)
        ImageView skuIv;
        @BindView(R.id.point_sku__zanRl)
        View zanRl;
        @BindView(R.id.point_sku_zan)
        ImageView zanIv;
        @BindView(R.id.point_sku_type)
        ImageView enabledIv;
        @BindView(R.id.point_sku_newTv)
        TextView skuNewTv;
        @BindView(R.id.point_sku_munTv)
        TextView skuMunTv;
        @BindView(R.id.point_sku_brandTv)
        TextView skuBrandTv;
        @BindView(R.id.point_sku_name_Tv)
        TextView skuNameMode3Tv;
        @BindView(R.id.point_sku_price01Tv)
        TextView skuPrice01Tv;
        @BindView(R.id.point_sku_text1)
        TextView skuText1;
        @BindView(R.id.point_sku_text2)
        TextView skuText2;
        @BindView(R.id.point_sku_price02Tv)
        TextView skuPrice02Tv;
        @BindView(R.id.point_sku_price03Tv)
        TextView skuPrice03Tv;
        @BindView(R.id.point_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.sku_zheRl)
        RelativeLayout zheRl;
        @BindView(R.id.sku_zhe_Tv2)
        TextView skuZheTv;
        @BindView(R.id.point_sku_numTv)
        TextView numberTv;
        @BindView(R.id.point_sku_tagTv)
        TextView tagTv;
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;
        public LinearLayout top_left;
        public LinearLayout top_right;
        TextView date_left;
        TextView date_right;
        View mode_1_2;
        View mode_3;
        TextView sale_stock;
        View item_sku_Rl;
        LinearLayout sku_newVipLl;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            top_left = (LinearLayout) view.findViewById(R.id.top_left);
            top_right = (LinearLayout) view.findViewById(R.id.top_right);
            date_left = (TextView) view.findViewById(R.id.date_left);
            date_right = (TextView) view.findViewById(R.id.date_right);

            mode_1_2 = view.findViewById(R.id.mode_1_2);
            mode_3 = view.findViewById(R.id.mode_3);
            sale_stock = (TextView) view.findViewById(R.id.sale_stock);
            item_sku_Rl = view.findViewById(R.id.item_sku_Rl);
            sku_newVipLl = (LinearLayout) view.findViewById(R.id.sku_newVipLl);
        }

    }

    /**
     * Sends the favourite change for one row. The body is a JSON object holding access_token,
     * taken from MyApplication.token, and the id. Hashtable rejects null values, so a null token
     * throws here before any request is made. is_favorite 0 calls to_wish, and any other value
     * calls to_no_wish. Because the click handlers call this before flipping the flag, that value
     * is the state before the tap.
     */
    private void collect(final int position, String id) {
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The callbacks hold the bean itself rather than the position, so a revert changes the
        // tapped item whatever the list holds by then.
        final RowsBean item = data.get(position);
        if (item.is_favorite == 0) {
            HttpServiceClient.getInstance().to_wish(body)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            // A reply is rejected when its HTTP code is not successful or its
                            // status is not "ok". The || short-circuit means body() is read only
                            // for successful responses. On rejection, the flip made by the click
                            // handler is undone and the list is redrawn.
                            if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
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
                            // A failed call, such as a network error or an unreadable reply,
                            // undoes the flip in the same way.
                            if (1 == item.is_favorite) {
                                item.is_favorite = 0;
                            } else {
                                item.is_favorite = 1;
                            }
                            notifyDataSetChanged();
                        }
                    });
        } else {
            // The un-wish request reverts on rejection or failure exactly like the wish request.
            HttpServiceClient.getInstance().to_no_wish(body)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (!response.isSuccessful() || !"ok".equals(response.body().getStatus())) {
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
                        }
                    });
        }
    }

    /**
     * Replaces the list reference and redraws all rows. Click handlers already attached read
     * data.get(position) from the new list, even before their rows are bound again.
     */
    public void updata(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


}
