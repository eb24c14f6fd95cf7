/*
 * Supplies ListView rows for a list of HardBean items, showing each item's image, brand, name,
 * code, size, prices, VIP badge and check state. getView inflates item_replacement only when no
 * row can be recycled, caches the row's views in a ViewHolder, and rebinds them from the item at
 * that position on every call. Tapping a row's check area flips the item's own checked flag in the
 * shared list, redraws the adapter and then notifies the optional ClickListener. Callers therefore
 * read the selection back through getDatas. Only items that are both in stock and on sale can be
 * toggled.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.mine.bean.HardBean;

import java.util.List;

public class HardAdapter<T> extends BaseAdapter {


    private Context context;
    /**
     * Backing list. The adapter flips checked flags directly on these items, and updata swaps in a
     * new list.
     */
    private List<HardBean.DataBean.ItemsBean> datas;
    private ClickListener clickListener;
    private boolean isOldRent = false;
    private boolean has_checked;
    private boolean has_price;


    public HardAdapter(List<HardBean.DataBean.ItemsBean> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<HardBean.DataBean.ItemsBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list view never asks getView for a
        // position.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. Otherwise the holder stored in
        // the tag is reused, which is why every view state below is set again on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_replacement, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title bar is hidden on every row of this adapter.
        holder.title_layout.setVisibility(View.GONE);

        ExclusiveUtils.loadImageUrl(datas.get(position).getImages(), holder.itemOrderDraweeView);
        holder.orderInfoBrandTv.setText(datas.get(position).getBrand());
        holder.orderInfoNameTv.setText(datas.get(position).getName());
        holder.orderInfoCodeTv.setText(datas.get(position).getSpu());
        holder.orderInfoSizeTv.setText(datas.get(position).getSpecification_name());
        // A market price of 0 hides the reference-price line. Any other value is shown with a
        // label in front of the formatted price.
        if (datas.get(position).getMarket_price() == 0) {
            holder.marketPriceTv.setVisibility(View.GONE);
        } else {
            holder.marketPriceTv.setVisibility(View.VISIBLE);
            holder.marketPriceTv.setText("参考价" + DisplayUtil.getPriceOr("" + datas.get(position).getMarket_price()));
        }
        // The reserve price is always shown. It is joined to an empty string so DisplayUtil
        // receives it as text.
        holder.buyPriceTv.setText(DisplayUtil.getPriceOr("" + datas.get(position).getReserve_price()));

        if (datas.get(position).isIs_vip()) {
            holder.rent_new_vip.setVisibility(View.VISIBLE);
        } else {
            holder.rent_new_vip.setVisibility(View.GONE);
        }


        // The check icon has three states: checked or unchecked for selectable items, and a
        // disabled icon when the item is out of stock or not on sale.
        if (datas.get(position).isIs_stock() && datas.get(position).isIs_sale()) {
            // 选中状态
            holder.checkedIv.setImageResource(datas.get(position).checked ? R.mipmap.checked : R.mipmap.unchecked);
        } else {
            // 不可选
            holder.checkedIv.setImageResource(R.mipmap.unable_check);
        }

        // Both unavailable cases show the same status text. For selectable items the label is
        // hidden, which also clears a label left over on a recycled row.
        if (!datas.get(position).isIs_stock()) {
            holder.statusTv.setText("无库存");
            holder.statusTv.setVisibility(View.VISIBLE);
        } else if (!datas.get(position).isIs_sale()) {
            holder.statusTv.setText("无库存");
            holder.statusTv.setVisibility(View.VISIBLE);
        } else {
            holder.statusTv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so the captured position always matches the item
        // this row currently shows. Example: tapping an in-stock, on-sale row whose checked is
        // false sets it to true, redraws the list so the icon turns to checked, and then calls
        // click.
        holder.checkedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datas.get(position).isIs_stock() && datas.get(position).isIs_sale()) {
                    datas.get(position).checked = !datas.get(position).checked;
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.click();
                    }
                }
            }
        });
        // The after-sale status is hidden on every row.
        holder.afterTv.setVisibility(View.GONE);
        return convertView;

    }

    /**
     * Replaces the whole list and redraws. Check state comes from the new items' own flags.
     */
    public void updata(List<HardBean.DataBean.ItemsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setChecked(boolean checked) {
        has_checked = checked;
    }

    public void setHas_price(boolean has_price) {
        this.has_price = has_price;
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields from the inflated row in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.old_rent_layout)
        View old_rent_layout;
        @BindView(R.id.title_layout)
        View title_layout;
        @BindView(R.id.item_order_draweeView)
        ImageView itemOrderDraweeView;
        @BindView(R.id.order_info_brand_Tv)
        TextView orderInfoBrandTv;
        @BindView(R.id.order_info_name_Tv)
        TextView orderInfoNameTv;
        @BindView(R.id.order_info_code_Tv)
        TextView orderInfoCodeTv;
        @BindView(R.id.order_info_size_Tv)
        TextView orderInfoSizeTv;
        @BindView(R.id.marketPriceTv)
        TextView marketPriceTv;
        @BindView(R.id.buyPriceTv)
        TextView buyPriceTv;
        @BindView(R.id.item_order_checkedRl)
        RelativeLayout checkedRl;
        @BindView(R.id.item_order_checkedIv)
        ImageView checkedIv;
        @BindView(R.id.wearNewClothesRl)
        View wearNewView;
        @BindView(R.id.order_info_statusIv)
        TextView statusTv;
        @BindView(R.id.order_after_status_tv)
        TextView afterTv;
        @BindView(R.id.rent_new_vip)
        TextView rent_new_vip;
        @BindView(R.id.title_order_no)
        TextView title_order_no;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with no arguments after a row's checked flag has been toggled and the list redrawn,
     * so the receiver must inspect the data itself.
     */
    public interface ClickListener {
        void click();
    }

}
