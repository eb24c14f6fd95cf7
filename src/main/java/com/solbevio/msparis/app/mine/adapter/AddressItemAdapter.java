/*
 * Binds address rows for a RecyclerView. Each row shows either an edit icon or a check mark,
 * chosen by the isSetUp mode. Callers supply the rows with setData, the mode with setIsSetUp and
 * the selected address id with setCheckIndexId, and each setter redraws the whole list. Row clicks
 * and long clicks hand the caller only the view and the adapter position, so the caller maps that
 * position back to a row.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.bean.AddressBean;

import java.util.List;

/**
 * 我的收货地址列表。管理模式（默认）下每行显示编辑图标；下单选地址时（setIsSetUp(false)）
 * 改为在 setCheckIndexId 指定 id 的那一行显示选中标记。点击、长按交给调用方的监听。
 */
public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list is kept by reference, so changes to it appear after the next notify.
     */
    private List<AddressBean.DataBean.RowsBean> data;
    /** true：管理地址；false：下单时选择地址。 */
    private boolean isSetUp = true;
    /**
     * This holds the address id to mark, not a position. It defaults to 0, which marks no row
     * unless some address has id 0.
     */
    private int checkIndexId;
    private OnRecyclerViewItemClickListener onItemClickListener;
    private OnRecyclerItemLongListener onItemLongClickListener;

    public AddressItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<AddressBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setIsSetUp(boolean isSetUp) {
        this.isSetUp = isSetUp;
        notifyDataSetChanged();
    }

    public void setCheckIndexId(int checkIndexId) {
        this.checkIndexId = checkIndexId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerItemLongListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddressBean.DataBean.RowsBean row = data.get(position);
        holder.name.setText(row.getContact_name());
        holder.phone.setText(row.getContact_mobile());
        // The region name and the detail are joined with no separator between them.
        holder.address.setText(row.getRegion_name() + row.getAddress_detail());
        if (isSetUp) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.check.setVisibility(View.GONE);
        } else {
            holder.edit.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows line
            // up.
            holder.check.setVisibility(checkIndexId == row.getId() ? View.VISIBLE : View.INVISIBLE);
        }
        // Listeners are set again on every bind and capture that bind's position, so the reported
        // position is the one from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    // It returns true only when a listener handled the press. With no listener
                    // set, the long press is left unconsumed.
                    return true;
                }
                return false;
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
        TextView phone;
        TextView address;
        ImageView edit;
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.address_item_name);
            phone = (TextView) itemView.findViewById(R.id.address_item_phone);
            address = (TextView) itemView.findViewById(R.id.address_item_address);
            edit = (ImageView) itemView.findViewById(R.id.address_item_edit);
            check = (ImageView) itemView.findViewById(R.id.address_item_check);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }
}
