/*
 * Lists selectable delivery addresses and marks with a check image the one whose id equals
 * checkPositionId. Every row is labelled as deliverable and shows an estimated shipping time. Rows
 * are recycled through a ViewHolder kept in the view's tag. Tapping a row's edit area copies that
 * row into an AddressBean.DataBean.RowsBean and opens UpdateAddressActivity with it under the
 * "address" key. setData and setCheckIndexId each trigger a redraw, and setData must supply a list
 * before rows are drawn.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.activity.UpdateAddressActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;

import java.util.List;

public class SeleteOKAddressAdapter extends BaseAdapter {
    public Context context;
    /**
     * Holds an address id, not a list position. The default 0 checks no row unless some row has id
     * 0.
     */
    public int checkPositionId = 0;
    /**
     * Null until setData. getCount then returns 0, so getView, which reads this list directly, is
     * not reached.
     */
    public List<SeleteAddressBean.DataBean.CanChooseBean.RowsBean> data = null;

    public SeleteOKAddressAdapter(Context context) {
        this.context = context;
    }

    public void setCheckIndexId(int checkPositionId) {
        this.checkPositionId = checkPositionId;
        notifyDataSetChanged();
    }

    public void setData(List<SeleteAddressBean.DataBean.CanChooseBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not the address ids used for the check mark.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // An InflateException is caught only to be rethrown, so inflation failures still reach
            // the caller unchanged.
            try{
                convertView = View.inflate(context, R.layout.selete_address_item, null);
            }catch(InflateException e){
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unchecked rows use INVISIBLE rather than GONE, so the image keeps its space and rows
        // line up the same whether checked or not.
        if (checkPositionId == data.get(position).getId()) {
            viewHolder.item_selete_image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_selete_image.setVisibility(View.INVISIBLE);
        }

        // The days colour is reset to card_gray on each bind, so a recycled row always shows it in
        // that colour.
        viewHolder.item_selete_days.setTextColor(context.getResources().getColor(R.color.card_gray));
        viewHolder.item_selete_name.setText(data.get(position).getContact_name());
        viewHolder.item_selete_phone.setText(data.get(position).getContact_mobile());
        // Region name and address detail are joined with no separator.
        viewHolder.item_selete_address.setText(data.get(position).getRegion_name() + data.get(position).getAddress_detail());
        viewHolder.item_selete_days.setText("预计物流时间" + data.get(position).getExpress_days() + "天");

        // Every row gets the same green "(可送达)" label; no row data changes it.
        viewHolder.item_selete_type.setText("(可送达)");
        viewHolder.item_selete_type.setTextColor(context.getResources().getColor(R.color.green));

        // A new listener is attached on every bind. The captured final position therefore always
        // matches the row this recycled view currently shows.
        viewHolder.item_selete_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, UpdateAddressActivity.class);
                Bundle bundle = new Bundle();
                // Only id, region name, detail, contact name, mobile, region code and the default
                // flag are copied. Express days are not carried to the edit screen.
                AddressBean.DataBean.RowsBean bean = new AddressBean.DataBean.RowsBean();
                // Each field is read from the list again at click time, so the values come from
                // whatever list is set when the tap happens.
                bean.setId(data.get(position).getId());
                bean.setRegion_name(data.get(position).getRegion_name());
                bean.setAddress_detail(data.get(position).getAddress_detail());
                bean.setContact_name(data.get(position).getContact_name());
                bean.setContact_mobile(data.get(position).getContact_mobile());
                bean.setRegion_code(data.get(position).getRegion_code());
                bean.setIs_default(data.get(position).getIs_default());
                bundle.putSerializable("address", bean);
                intent.putExtras(bundle);
                // Launched from the adapter's context, the one passed to the constructor.
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView item_selete_image;
        public TextView item_selete_name;
        public TextView item_selete_phone;
        public TextView item_selete_address;
        public TextView item_selete_days;
        public TextView item_selete_type;
        public RelativeLayout item_selete_update;

        public ViewHolder(View contentView) {
            item_selete_image = (ImageView) contentView.findViewById(R.id.item_selete_image);
            item_selete_name = (TextView) contentView.findViewById(R.id.item_selete_name);
            item_selete_phone = (TextView) contentView.findViewById(R.id.item_selete_phone);
            item_selete_address = (TextView) contentView.findViewById(R.id.item_selete_address);
            item_selete_days = (TextView) contentView.findViewById(R.id.item_selete_days);
            item_selete_type = (TextView) contentView.findViewById(R.id.item_selete_type);
            item_selete_update = (RelativeLayout) contentView.findViewById(R.id.item_selete_update);

        }
    }

}
