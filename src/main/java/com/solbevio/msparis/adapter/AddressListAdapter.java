/*
 * Shows a list of AddressBean records as ListView rows, one item_address layout per row, reusing
 * rows through a ViewHolder stored in the view's tag. The owning ConsAddressListActivity supplies
 * the inflater and is also the click listener for each row's edit and delete images. Each image
 * carries its row position as a tag, so the activity can tell which address was tapped.
 * setDataList only swaps the list reference, so visible rows change only after
 * notifyDataSetChanged is called.
 */
package com.solbevio.msparis.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ConsAddressListActivity;
import com.solbevio.msparis.bean.AddressBean;

import java.util.ArrayList;

/**
 * Function:  收货地址列表适配器
 */
public class AddressListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ConsAddressListActivity consAddressListActivity;
    private ArrayList<AddressBean> addressList = new ArrayList<AddressBean>();
    private AddressBean address;


    /**
     * Takes the inflater from the activity once, so the activity must be able to return a
     * LayoutInflater at construction time.
     */
    public AddressListAdapter(ConsAddressListActivity consAddressListActivity, ArrayList<AddressBean> addressList) {
        this.consAddressListActivity = consAddressListActivity;
        this.addressList = addressList;
        this.inflater = this.consAddressListActivity.getLayoutInflater();
    }

    /**
     * Replaces the reference without copying or notifying; passing null makes getCount report zero
     * rows.
     */
    public void setDataList(ArrayList<AddressBean> addressList) {
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so getView is never asked for a row when no data has
        // been set.
        return addressList != null ? addressList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return addressList != null ? addressList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay stable when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_address, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.txtNeme);
            viewHolder.txtLinkPhone = (TextView) convertView
                    .findViewById(R.id.txtLinkPhone);
            viewHolder.txtAddressInfo = (TextView) convertView
                    .findViewById(R.id.txtAddressInfo);
            viewHolder.txtPostCodeInfo = (TextView) convertView
                    .findViewById(R.id.txtPostCodeInfo);
            viewHolder.btnUpdateAddress = (ImageView) convertView
                    .findViewById(R.id.btnUpdateAddress);
            viewHolder.btnDeleteAddress = (ImageView) convertView.findViewById(R.id.btnDeleteAddress);
            // The postcode and delete views are hidden only when a row is first inflated; recycled
            // rows keep that state, so they stay hidden on every bind.
            viewHolder.txtPostCodeInfo.setVisibility(View.GONE);
            viewHolder.btnDeleteAddress.setVisibility(View.GONE);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        AddressBean address = addressList.get(position);

        // 姓名
        viewHolder.tvName.setText(address.name);
        // 电话
        viewHolder.txtLinkPhone.setText(address.mobile);
        // 地址
        viewHolder.txtAddressInfo.setText(address.address);
        // The email is written into the hidden postcode field, so it is set but not visible.
        viewHolder.txtPostCodeInfo.setText(address.email);

        // 修改当前地址
        viewHolder.btnUpdateAddress.setOnClickListener(consAddressListActivity);
        // 删除当前地址
        viewHolder.btnDeleteAddress.setOnClickListener(consAddressListActivity);
        // Positions are set again on every bind because a recycled row would otherwise still carry
        // the position of the address it showed before.
        viewHolder.btnUpdateAddress.setTag(position);
        viewHolder.btnDeleteAddress.setTag(position);

        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView txtLinkPhone;
        private TextView txtAddressInfo;
        private TextView txtPostCodeInfo;
        private ImageView btnUpdateAddress;
        private ImageView btnDeleteAddress;
    }
}
