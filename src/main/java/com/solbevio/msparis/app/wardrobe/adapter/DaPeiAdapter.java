/*
 * Shows a list of RowsBean products in a RecyclerView, using one item_dapei row per product. The
 * type given to the constructor picks the row style. Types 2 and 5 show the sale panel with a
 * discount badge, a price and a struck-through market price. Every other type shows the wardrobe
 * panel with a reference price. Clicking a row opens the general product details, except for type
 * 3, which starts JoinDetailsActivity with the values stored by setData. setData should therefore
 * be called before a type-3 row can be clicked, or the activity gets nulls, zeros and false.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.wardrobe.activity.JoinDetailsActivity;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.List;

public class DaPeiAdapter extends RecyclerView.Adapter<DaPeiAdapter.ViewHolder> {
    /**
     * Kept as the caller's list object, so getItemCount and every bind read it directly.
     */
    private List<RowsBean> list;
    private Context context;
    /**
     * Selects the row style: 2 and 5 use the sale layout (2 shows the sale price, 5 the point
     * price). 3 changes where a click leads.
     */
    private int type;

    /**
     * These public fields are sent only as extras in the type-3 click intent.
     */
    public String text_datetime;
    public String text_time;
    public int text_num;
    public int text_day;
    public String text_address;
    public boolean text_isfull = false;
    public boolean isGoChoose = false;
    public boolean is_pay_grid = false;
    public int dots;
    public int plan_id;

    public DaPeiAdapter() {

    }

    /**
     * Does not call notifyDataSetChanged, because the values are read when a row is clicked, not
     * when it is bound, so new values apply even to rows already on screen.
     */
    public void setData(String datetime, String time, int day, String address, int num, boolean isfull, boolean isGoChoose, boolean is_pay_grid, int dots, int plan_id) {
        text_datetime = datetime;
        text_time = time;
        text_day = day;
        text_address = address;
        text_num = num;
        text_isfull = isfull;
        this.isGoChoose = isGoChoose;
        this.is_pay_grid = is_pay_grid;
        this.dots = dots;
        this.plan_id = plan_id;
    }

    public DaPeiAdapter(List<RowsBean> list, int type) {
        // Uses the application context, which is why the click handler must add
        // FLAG_ACTIVITY_NEW_TASK before starting an activity.
        context = MyApplication.getApp();
        this.list = list;
        this.type = type;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the RecyclerView does not apply the root layout's
        // params.
        View inflate = View.inflate(context, R.layout.item_dapei, null);
        return new ViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        ExclusiveUtils.loadImageUrl(list.get(position).getCover_image(), viewHolder.dapeiSkuIv);
        viewHolder.dapeiNameTv.setText(list.get(position).getName());

        if (2 == type || 5 == type) {
            viewHolder.dapeiBrandTv.setText("全新 | " + list.get(position).getBrand());
            viewHolder.dapeiSalesmallRl.setVisibility(View.VISIBLE);
            viewHolder.skuDapeiWardrobe.setVisibility(View.GONE);
            // A null or empty discount or "10" hides the discount badge. Any other value is shown
            // with "折" appended, e.g. "8" becomes "8折".
            if (null == list.get(position).getNew_buy_discount()||"".equals(list.get(position).getNew_buy_discount())||"10".equals(list.get(position).getNew_buy_discount())) {
                viewHolder.skuDapeiZheRl.setVisibility(View.GONE);
            } else {
                viewHolder.skuDapeiZheRl.setVisibility(View.VISIBLE);
                viewHolder.skuDapeiZheTv2.setText(""+list.get(position).getNew_buy_discount()+"折");
            }

            // Both prices are turned into strings with "" + before formatting. For example, a sale
            // price of 199 is passed as "199".
            if (2 == type) {
                viewHolder.dapeiSkuPrice02Tv.setText(DisplayUtil.getPriceOr(""+list.get(position).getSale_price()));
            } else {
                viewHolder.dapeiSkuPrice02Tv.setText(DisplayUtil.getPriceOr(""+list.get(position).getPoint_price()));
            }
            // A market price of exactly 0 hides the original-price text.
            if (list.get(position).getMarket_price()==0) {
                viewHolder.dapeiSkuPrice03Tv.setVisibility(View.GONE);
            } else {
                viewHolder.dapeiSkuPrice03Tv.setVisibility(View.VISIBLE);
                viewHolder.dapeiSkuPrice03Tv.setText(DisplayUtil.getPriceOr(""+list.get(position).getMarket_price()) );
                // setFlags replaces the whole flag set with strike-through alone, which clears
                // anti-aliasing, so the next line turns it back on.
                viewHolder.dapeiSkuPrice03Tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.dapeiSkuPrice03Tv.getPaint().setAntiAlias(true);//抗锯齿
            }
        }else {
            viewHolder.dapeiBrandTv.setText(list.get(position).getBrand());
            viewHolder.dapeiSalesmallRl.setVisibility(View.GONE);
            viewHolder.skuDapeiWardrobe.setVisibility(View.VISIBLE);
            viewHolder.dapeiBrandTv.setText(list.get(position).getBrand());
            // In the wardrobe layout a market price of 0 hides the whole reference-price row.
            if (list.get(position).getMarket_price()==0) {
                viewHolder.skuDapeiWardrobeRl.setVisibility(View.GONE);
            } else {
                viewHolder.skuDapeiWardrobeRl.setVisibility(View.VISIBLE);
                viewHolder.skuDapeiCankaojiaTv2.setText("参考价 " + DisplayUtil.getPriceOr(list.get(position).getMarket_price()+""));
            }

        }
        // Tags are set on every bind in both layouts, so reused holders always get the current
        // item's tags.
        TagUtil.getInstance().setTag(viewHolder.newVipLl, list.get(position));
        TagUtil.getInstance().setLableTag(viewHolder.tagTopTv, list.get(position));

        // A new listener is attached on each bind. It captures this bind's position and reads type
        // and the setData fields when the click happens.
        viewHolder.dapeiRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every type except 3 goes to the general product details with -1 for both extra
                // arguments.
                if (3 != type) {
                    Rutil.getInstance().toGeneralMerchandiseDetails(list.get(position), -1, -1);

                } else {
                    Intent intent = new Intent(context, JoinDetailsActivity.class);//跳转衣橱详情
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The item id is sent as a string under "data", while the other extras keep
                    // their own types.
                    intent.putExtra("data", list.get(position).getId() + "");
                    intent.putExtra("plan_id", plan_id);
                    intent.putExtra("use_limit_days", text_day);
                    intent.putExtra("date_time", text_datetime);
                    intent.putExtra("text_time", text_time);
                    intent.putExtra("address", text_address);
                    intent.putExtra("number", text_num);
                    intent.putExtra("isFull", text_isfull);
                    intent.putExtra("isGoChoose", isGoChoose);
                    intent.putExtra("is_pay_grid", is_pay_grid);
                    intent.putExtra("dots", dots);
                    context.startActivity(intent);
                }
            }
        });
    }

    //ButterKnife 绑定控件
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dapei_sku_iv)
        ImageView dapeiSkuIv;
        @BindView(R.id.item_sku_Rl)
        RelativeLayout itemSkuRl;
        @BindView(R.id.dapei_brand_Tv)
        TextView dapeiBrandTv;
        @BindView(R.id.dapei_nameTv)
        TextView dapeiNameTv;
        @BindView(R.id.dapei_sku_price02Tv)
        TextView dapeiSkuPrice02Tv;
        @BindView(R.id.dapei_sku_price03Tv)
        TextView dapeiSkuPrice03Tv;
        @BindView(R.id.sku_zhe_Tv1)
        TextView skuZheTv1;
        @BindView(R.id.sku_dapei_zhe_Tv2)
        TextView skuDapeiZheTv2;
        @BindView(R.id.sku_dapei_zheRl)
        RelativeLayout skuDapeiZheRl;
        @BindView(R.id.dapei_salesmallRl)
        LinearLayout dapeiSalesmallRl;
        @BindView(R.id.sku_dapeiVipTv)
        TextView skuDapeiVipTv;
        @BindView(R.id.sku_dapei_cankaojia_Tv2)
        TextView skuDapeiCankaojiaTv2;
        @BindView(R.id.sku_dapeiWardrobeRl)
        RelativeLayout skuDapeiWardrobeRl;
        @BindView(R.id.sku_dapei_wardrobe)
        LinearLayout skuDapeiWardrobe;
        @BindView(R.id.dapei_root_layout)
        RelativeLayout dapeiRootLayout;
        @BindView(R.id.sku_newVipLl)
        LinearLayout newVipLl;
        @BindView(R.id.item_sku_tagTv)
        TextView tagTopTv;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view, and throws if item_dapei lacks any of those
            // ids.
            ButterKnife.bind(this, view);
        }
    }
}
