/*
 * Shows mall new-arrival products as cards in a RecyclerView, in the same way as DayNewAdapter but
 * with another card layout. updata() swaps in a new list and redraws every card; a null list
 * counts as empty. onCreateViewHolder wires two views that are not annotated, more and
 * min_cost_price. onBindViewHolder fills the brand, sale price, struck-through market price and a
 * minimum-cost line, and hides the other badges. It shows the more icon only on the last card,
 * where it opens BuyClothesListActivity, and sends card taps to product details after logging an
 * event.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.activity.BuyClothesListActivity;

import java.util.List;

public class DayNewAdapter2 extends RecyclerView.Adapter<DayNewAdapter2.ViewHolder> {
    Context context;
    private LayoutInflater mInflater;
    private List<HomePageBean.DataBean.MallBuyNewBean.Products> data;

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public DayNewAdapter2(Context context,List<HomePageBean.DataBean.MallBuyNewBean.Products> datats) {
        this.context =context;
        mInflater = LayoutInflater.from(context);
        this.data=datats;
    }

    @Override
    public int getItemCount() {
        // With a null list the count is zero, so binding never reads from null.
        return data==null?0:data.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) throws InflateException{
        // attachToRoot is false; RecyclerView attaches the card itself.
        View view=mInflater.inflate(R.layout.item_homepage_daynew_2,parent,false);

        ViewHolder viewHolder= new ViewHolder(view);
        // more and min_cost_price have no @BindView, so both are found by hand after ButterKnife
        // has bound the rest.
        viewHolder.more=(ImageView) view.findViewById(R.id.more);
        viewHolder.min_cost_price=(TextView) view.findViewById(R.id.min_cost_price);
        return viewHolder;
    }

    public void updata(List<HomePageBean.DataBean.MallBuyNewBean.Products> mDatas) {
        this.data=mDatas;
        notifyDataSetChanged();
    }

    /**
     * Attach detail data to card view.
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) throws NullPointerException{


        // Null entries clear the previous text, image and click listeners of the recycled holder.
        if (data.get(position) != null) {
            //最后一个项目 显示查看更多
            if (position == data.size() - 1) {
                // Only the final position shows the icon. For example, with 3 items only position
                // 2 shows it; the others set GONE so recycled holders lose it.
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
            }
            //更多
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the mall list without extras, unlike the daily-new adapter.
                    context.startActivity(new Intent(context, BuyClothesListActivity.class));
                }
            });
            //新品推荐价 min_cost_price
            holder.min_cost_price.setText(data.get(position).getMin_cost_text()+" "+Eutil.fenToyuan(""+data.get(position).getMin_cost_price()));
            // The cover image is loaded into the Fresco view; the null branch below clears it with
            // setController(null).
            ExclusiveUtils.setImageUrl(holder.iv, data.get(position).getCover_image(), -1);
            holder.buy_skuNameTv.setVisibility(View.GONE);
            // The color is set even though the view was hidden on the line above.
            holder.buy_skuNameTv.setTextColor(ContextCompat.getColor(context,R.color.font43));
            //名字
            holder.brandTv.setText(data.get(position).getBrand());
            // Colors are set again on every bind, so a recycled card always ends up with these
            // colors.
            holder.brandTv.setTextColor(ContextCompat.getColor(context,R.color.font43));
            //售价
            holder.price01Tv.setText(DisplayUtil.getPriceOr(""+data.get(position).getSale_price()));
            holder.price01Tv.setTextColor(ContextCompat.getColor(context,R.color.font46));
            //市场价
            holder.price02Tv.setText(DisplayUtil.getPriceOr(""+data.get(position).getMarket_price()));
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing; the next line turns it back on.
            holder.price02Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            holder.price02Tv.getPaint().setAntiAlias(true);
            //zeheTv
            holder.zheTv.setVisibility(View.GONE);
            //赞
            holder.zan.setVisibility(View.GONE);
            //个数
            holder.numberTv.setVisibility(View.GONE);
            holder.numberTv.setVisibility(View.GONE);
            // Badges, status and VIP views are hidden on every bind, so recycled cards never keep
            // them.
            holder.statusTv.setVisibility(View.GONE);
            //vip图标
            holder.skuView.setVisibility(View.GONE);
            // holder.itemView here is the holder's own field bound to item_buy_sku_TopRl, so the
            // listener goes on that view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries the product id as text and is sent before navigation.
                    Eutil.onEvent(MyApplication.getApp(), "HOME_SHOPPING_BANNER_CLICK",
                            "" + data.get(position).getId());
                    // Unlike DayNewAdapter, a fixed first argument is passed instead of a mode
                    // read from the product.
                    Eutil.toProductDetailsActivity2(3,"" + data.get(position).getId(),
                            1);
                }
            });
        } else {
            // A null entry drops both listeners, so a recycled card cannot open the previous
            // product or the mall list.
            holder.itemView.setOnClickListener(null);
            holder.more.setOnClickListener(null);
            holder.more.setVisibility(View.GONE);
            holder.min_cost_price.setText("");
            holder.brandTv.setText("");
            holder.price01Tv.setText("");
            holder.price02Tv.setText("");
            // Removing the Fresco controller stops the recycled view from showing the previous
            // product's image.
            holder.iv.setController(null);
        }
    }

    /**
     * ButterKnife fills the annotated fields in the constructor; more and min_cost_price are
     * filled by onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        @BindView(R.id.buy_sku_name_Tv)
        TextView buy_skuNameTv;
        @BindView(R.id.buy_sku_price02_Tv)
        TextView price02Tv;
        @BindView(R.id.buy_sku_iv)
        SimpleDraweeView iv;
        @BindView(R.id.buy_sku_price01_Tv)
        TextView price01Tv;
        @BindView(R.id.buy_sku_statusTv)
        TextView statusTv;
        @BindView(R.id.buy_sku_brand_Tv)
        TextView brandTv;
        @BindView(R.id.item_buy_sku_TopRl)
        View itemView;
        @BindView(R.id.buy_sku_vip_View)
        View skuView;
        @BindView(R.id.fulldess_zheTv)
        TextView zheTv;
        @BindView(R.id.fulldess_numberTv)
        TextView numberTv;
        /**
         * Not annotated, so it stays null until onCreateViewHolder assigns it.
         */
        ImageView more;
        TextView min_cost_price;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);//view是根布局
        }
    }

}
