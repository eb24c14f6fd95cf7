/*
 * Feeds a RecyclerView from a list of dress entries, one item_homepage_daynew row per entry.
 * onCreateViewHolder inflates a row and builds a ViewHolder whose fields are mostly bound by id,
 * plus a hand-looked-up more button. onBindViewHolder fills a row from the entry at its position:
 * cover image, brand, rental price per three days and market price. A tap on a row opens product
 * details. The more button, shown only on the last row, opens FullDressActivity. updata swaps in a
 * new list and redraws every row.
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
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

/**
 * 这个是主页dress页面的数据适配器
 */
public class DressSkuAdapter extends RecyclerView.Adapter<DressSkuAdapter.ViewHolder> {


    Context context;
    private int zan_position=-1;
    private List<HomePageBean.DataBean.DressBean> data;
    /**
     * The inflater is built from the given context once and reused for every row. The list is kept
     * as passed, so a null list is allowed and counts as empty.
     */
    public DressSkuAdapter(Context context, List<HomePageBean.DataBean.DressBean> datats) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        data = datats;
    }

    /**
     * 获取总条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so the RecyclerView asks for no bindings.
        return data == null ? 0 : data.size();
    }

    private LayoutInflater mInflater;



    /**
     * 初始化View
     *
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        // Passing false with the parent lets the layout params come from the RecyclerView while
        // leaving the attach to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_homepage_daynew, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The more view has no @BindView, so it is found by id here; onBindViewHolder relies on it
        // being non-null.
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        return viewHolder;
    }

    /**
     * 数据绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) throws NullPointerException {
        // A null entry hides the row and drops its click listeners before returning, so a recycled
        // row shows nothing from the previous bind.
        if (data.get(position) == null) {
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.more.setOnClickListener(null);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // With 5 entries, only position 4 shows the button; positions 0 to 3 hide it with GONE, so
        // it takes no space.
        if (position == data.size() - 1) {//只有在最后一项出现更多
            holder.more.setVisibility(View.VISIBLE);
        } else {
            holder.more.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row never keeps an older one.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, FullDressActivity.class));
            }
        });
        ExclusiveUtils.setImageUrl(holder.skuIv, data.get(position).getCover_image(), -1);
        holder.lifuRl.setVisibility(View.VISIBLE);//只显示礼服价格，别的都不显示
        holder.eduRl.setVisibility(View.GONE);
        holder.vipLl.setVisibility(View.GONE);
        holder.skuNameTv.setVisibility(View.GONE);
        holder.nameTv.setText(data.get(position).getBrand());
        // The rental price is turned into a string by appending "" before DisplayUtil.getPriceOr
        // formats it.
        holder.lifupriceTv.setText(DisplayUtil.getPriceOr(data.get(position).getRental_price() + ""));
        holder.lifudaysTv.setText("/3天");

        holder.price.setText(DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));

        // A market price of 0 hides the whole skuRl block; any other value shows it. The price
        // text was already set above.
        if (data.get(position).getMarket_price() == 0) {
            holder.skuRl.setVisibility(View.GONE);

        } else {
            holder.skuRl.setVisibility(View.VISIBLE);
            holder.price.setText(DisplayUtil.getPriceOr(data.get(position).getMarket_price() + ""));
        }

        // The listener reads the entry through the captured position at tap time. It logs the id,
        // sends the HOME_ONDEMAND_BANNER_CLICK event with the id as text, then passes 1, the id
        // and 1 to Eutil.toProductDetailsActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.makeLog("id*********:" + data.get(position).getId());
                Eutil.onEvent(MyApplication.getApp(), "HOME_ONDEMAND_BANNER_CLICK",data.get(position).getId()+"");
                Eutil.toProductDetailsActivity(1, data.get(position).getId() + "", 1);

            }
        });
    }

    /**
     * The list is replaced, and notifyDataSetChanged rebinds all rows, so getItemCount uses the
     * new size at once.
     */
    public void updata(List<HomePageBean.DataBean.DressBean> mDatas) {
        this.data = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Annotated fields are filled by ButterKnife.bind in the constructor, through the ViewBinding
     * class for this holder; more is set by the adapter after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.sku_Rl)
        View skuRl;
        @BindView(R.id.root_layout)
        View root_layout;
        @BindView(R.id.sku_nameTv)
        TextView nameTv;
        @BindView(R.id.sku_lifuRl)
        RelativeLayout lifuRl;
        @BindView(R.id.sku_eduRl)
        RelativeLayout eduRl;

        @BindView(R.id.sku_vipLl)
        LinearLayout vipLl;
        @BindView(R.id.sku_priceTv)
        TextView lifupriceTv;
        @BindView(R.id.sku_daysTv)
        TextView lifudaysTv;
        @BindView(R.id.sku_iv)
        SimpleDraweeView skuIv;
        @BindView(R.id.sku_name_Tv)
        TextView skuNameTv;

        @BindView(R.id.sku_price03_Tv)
        TextView price;


        ImageView more;
        @BindView(R.id.fullDress_zan)
        ImageView zan;
        public ViewHolder(View arg0) {
            super(arg0);
            ButterKnife.bind(this,arg0);//初始化组件
        }
    }
}
