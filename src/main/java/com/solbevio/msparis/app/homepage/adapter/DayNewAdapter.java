/*
 * Shows a list of daily-new products as cards in a RecyclerView. The list is held by reference and
 * replaced wholesale through updata(), which redraws every card; a null list counts as empty.
 * onCreateViewHolder inflates one card layout and wires the extra more icon by hand.
 * onBindViewHolder fills each card for its position: only the last card shows the more icon, which
 * opens AllDayNewActivity, and tapping a card logs an event and opens product details. Most price,
 * badge and VIP views in the card layout are hidden here, leaving image, brand and market price.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.activity.AllDayNewActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class DayNewAdapter extends RecyclerView.Adapter<DayNewAdapter.ViewHolder> {
    /**
     * Used to start activities from the click listeners, so it must be able to start an activity.
     */
    Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference, so changes the caller makes show up on the next bind.
     */
    private List<HomePageBean.DataBean.DailyNewBean.Products> data;

    public DayNewAdapter(Context context, List<HomePageBean.DataBean.DailyNewBean.Products> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        data = datats;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is never reached and its data.get
        // calls cannot run on null.
        return data == null ? 0 : data.size();
    }

    private int zan_position = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) throws InflateException {
        // attachToRoot is false because RecyclerView adds the card to its parent itself. Passing
        // parent still applies the parent's layout params.
        View view = mInflater.inflate(R.layout.item_homepage_daynew, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // more has no @BindView, so it is looked up by hand. If the layout lacked R.id.more, the
        // field would stay null and binding would throw.
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        return viewHolder;
    }

    /**
     * Attach detail data to card view.
     *
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) throws NullPointerException {
        // Null entries clear the image, texts and item click listener left by a previous binding.
        if (data.get(position) != null) {
            //最后一个项目 显示查看更多
            if (position == data.size() - 1) {
                // Example: with 5 items, only position 4 sets the icon VISIBLE. Every other
                // position sets GONE explicitly, because a recycled holder may still show the icon
                // from its earlier use as the last card.
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
            }
            //更多
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras isNew=1 and type=2 are passed as-is to AllDayNewActivity.
                    context.startActivity(new Intent(context, AllDayNewActivity.class).putExtra("isNew", 1)
                            .putExtra("type", 2));
                }
            });

            ExclusiveUtils.setImageUrl(holder.iv, data.get(position).getCover_image(), -1);
            // The remaining views are hidden on every bind, so nothing from a previous binding of
            // a recycled card stays visible.
            holder.skuNameTv.setVisibility(View.GONE);
            holder.nameTv.setText(data.get(position).getBrand());

            holder.lifuRl.setVisibility(View.GONE);
            holder.eduRl.setVisibility(View.GONE);
            //售价
            if (data.get(position).getMarket_price() == 0) {
                //没有售价
                holder.priceRl.setVisibility(View.GONE);
            } else {
                //售价
                holder.priceRl.setVisibility(View.VISIBLE);
                // The market price is turned into a string before DisplayUtil formats it. A price
                // of exactly 0 takes the branch above and hides the row.
                holder.price.setText(DisplayUtil.getPriceOr("" + data.get(position).getMarket_price()));
            }

            // The dots value is written even though eduRl, which holds eduTv, was hidden above.
            holder.eduTv.setText(data.get(position).getDots() + "");
            holder.vipTv.setVisibility(View.GONE);
            holder.vipLl.setVisibility(View.GONE);
            holder.svipTv.setVisibility(View.GONE);
            // The listener captures the position from this bind and reads data at click time, so
            // it uses whatever list the adapter holds then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.onEvent(MyApplication.getApp(), "HOME_UNLIMITED_BANNER_CLICK",
                            data.get(position).getId() + "");
                    // The product's mode field is read directly and passed with its id as text.
                    Eutil.toProductDetailsActivity(data.get(position).mode,data.get(position).getId() + "",
                            1);
                }
            });
        } else {
            // The Uri cast picks the setImageURI overload that takes a Uri, which clears the
            // image.
            holder.iv.setImageURI((Uri) null);
            holder.nameTv.setText("");
            holder.priceRl.setVisibility(View.GONE);
            holder.eduTv.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Swaps the list reference and redraws every card. Passing null leaves zero items.
     */
    public void updata(List<HomePageBean.DataBean.DailyNewBean.Products> mDatas) {
        this.data = mDatas;
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor; more is filled
     * afterwards by onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;
        @BindView(R.id.sku_price02_Tv)
        TextView skuPrice02Tv;
        @BindView(R.id.sku_iv)
        SimpleDraweeView iv;
        @BindView(R.id.sku_price03_Tv)
        TextView price;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_vipTv)
        TextView vipTv;
        @BindView(R.id.sku_svipTv)
        TextView svipTv;
        @BindView(R.id.sku_Rl)
        RelativeLayout priceRl;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;
        @BindView(R.id.sku_edunumTv)
        TextView eduTv;
        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;
        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        /**
         * Not annotated, so it stays null until onCreateViewHolder assigns it.
         */
        ImageView more;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);//view是根布局
        }
    }

}
