/*
 * Supplies the rows of a ListView listing one record's items. Each row shows the item's image,
 * brand, product name and specification, a return icon for refunded items, and a tappable area
 * that opens the product's details. CarefreeRecordAdapter creates one adapter per record, passes
 * in that record's item list and calls setAllRefund before attaching it. Both flags are read in
 * getView and in the click handler, so a change shows on the next redraw or tap.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.CarefreeInfoBean;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Rutil;

import java.util.List;

public class CarefreeListInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held as is; getCount and getView index into it, so a null list throws
     * on first use.
     */
    private List<CarefreeInfoBean> list;
    /**
     * While true, taps on the return area do nothing. It defaults to false, so taps navigate
     * unless setApply(true) is called.
     */
    private boolean isApply;
    /**
     * When true, every row hides the return icon whatever the item's own refund flag is.
     */
    private boolean is_all_refund;

    public CarefreeListInfoAdapter(Context context, List<CarefreeInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and binds only when the ListView offers no recycled row. A recycled row carries
        // its holder as its tag, so every field below is set again on each call, and the icon's
        // visibility is set in both branches.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_carefree_list_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExclusiveUtils.loadImageUrl(list.get(position).getImage(), viewHolder.itemCarefreeDraweeView);
        viewHolder.carefreeInfoBrandTv.setText(list.get(position).getBrand_name());
        viewHolder.carefreeInfoNameTv.setText(list.get(position).getProduct_name());
        viewHolder.carefreeInfoCodeTv.setText(list.get(position).getSpecification());
        if(is_all_refund){
            viewHolder.returnIv.setVisibility(View.GONE);
        }else {
            // Per item, the icon shows only when getIs_refund() returns 1; 0 or any other value
            // hides it.
            viewHolder.returnIv.setVisibility(1 == list.get(position).getIs_refund() ? View.VISIBLE : View.GONE);
        }
        // A new listener replaces the previous one on every call, so a recycled row opens the
        // product at its current position, not the one it was first built for.
        viewHolder.returnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isApply) {
                    new Rutil().toDetails(String.valueOf(list.get(position).getProduct_id()), 2, -1, -1, 0);
                }
            }
        });
        return convertView;
    }

    public void setApply(boolean isApply) {
        this.isApply = isApply;
    }

    public void setAllRefund(boolean is_all_refund) {
        this.is_all_refund = is_all_refund;
    }

    /**
     * Stored as the row's tag; ButterKnife fills its fields from the annotated ids when the
     * constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.item_carefree_draweeView)
        ImageView itemCarefreeDraweeView;
        @BindView(R.id.carefree_info_brand_Tv)
        TextView carefreeInfoBrandTv;
        @BindView(R.id.carefree_info_name_Tv)
        TextView carefreeInfoNameTv;
        @BindView(R.id.carefree_info_code_Tv)
        TextView carefreeInfoCodeTv;
        @BindView(R.id.item_carefree_returnIv)
        ImageView returnIv;
        @BindView(R.id.item_carefree_returnLl)
        LinearLayout returnLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
