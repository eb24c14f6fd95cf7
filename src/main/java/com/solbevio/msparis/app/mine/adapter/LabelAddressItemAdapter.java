/*
 * RecyclerView adapter for the saved-address list on the city picker. setData supplies the rows
 * and redraws everything. Each bind writes the contact and address text and sets a click listener
 * that hands the caller the view and position. No selection or mode state is kept, so every row
 * looks the same apart from its text.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.bean.AddressBean;

import java.util.List;

/**
 * 选择送货城市页里的“我的收货地址”列表：每行显示联系人、电话和地址，点击交给调用方。
 */
public class LabelAddressItemAdapter extends RecyclerView.Adapter<LabelAddressItemAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list is kept by reference, so edits to it appear after the next notify.
     */
    private List<AddressBean.DataBean.RowsBean> data;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public LabelAddressItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AddressBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.label_address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddressBean.DataBean.RowsBean row = data.get(position);
        // Contact name and mobile share one text view, separated by two spaces.
        holder.name.setText(row.getContact_name() + "  " + row.getContact_mobile());
        // The region name and the detail are joined with no separator between them.
        holder.address.setText(row.getRegion_name() + row.getAddress_detail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing. The position is the one captured at
                // the latest bind.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, and the adapter reports zero rows.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.label_address_item_name);
            address = (TextView) itemView.findViewById(R.id.label_address_item_address);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
