/*
 * Lists delivery addresses that cannot be chosen, each drawn greyed out with a violet "(无法送达)"
 * label and no selection mark. The caller supplies rows through setData, which refreshes the list;
 * getView then binds the contact, phone, address and expected delivery days for each position.
 * Each row's edit area starts UpdateAddressActivity with a copy of that address so the user can
 * change it.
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

public class SeleteNoAddressAdapter extends BaseAdapter {
    // 上下文
    public Context context;
    // 地址列表数据
    public List<SeleteAddressBean.DataBean.CannotChooseBean.RowsBeanX> data = null;

    public SeleteNoAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setData(List<SeleteAddressBean.DataBean.CannotChooseBean.RowsBeanX> data) {
        // Stores the reference as given, so later changes to that list show only after another
        // setData or refresh.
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Recycled rows reuse the ViewHolder kept in their tag; only new rows are inflated and
        // looked up.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.selete_address_item, null);
            } catch (InflateException e) {
                throw e;

            }
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Colours are set on every bind, so each row is grey whatever a recycled view held before.
        viewholder.item_selete_name.setTextColor(context.getResources().getColor(R.color.card_gray));
        viewholder.item_selete_phone.setTextColor(context.getResources().getColor(R.color.card_gray));
        viewholder.item_selete_address.setTextColor(context.getResources().getColor(R.color.card_gray));
        viewholder.item_selete_days.setTextColor(context.getResources().getColor(R.color.card_gray));

        viewholder.item_selete_name.setText(data.get(position).getContact_name());
        viewholder.item_selete_phone.setText(data.get(position).getContact_mobile());
        // Region and detail are joined without a separator, so region "X" and detail "Y" give
        // "XY".
        viewholder.item_selete_address.setText(data.get(position).getRegion_name() + data.get(position).getAddress_detail());
        // Example: express_days 3 gives "预计物流时间3天".
        viewholder.item_selete_days.setText("预计物流时间" + data.get(position).getExpress_days() + "天");
        viewholder.item_selete_type.setText("(无法送达)");
        viewholder.item_selete_type.setTextColor(context.getResources().getColor(R.color.violet));
        // INVISIBLE rather than GONE keeps the mark's space, so the row keeps the same layout as
        // when the mark is shown.
        viewholder.item_selete_image.setVisibility(View.INVISIBLE);
        // The edit screen gets a new AddressBean row under the key "address" with only id, region
        // name and code, detail, contact name and mobile, and the default flag copied. The list is
        // read at click time, so the position is looked up in whatever list is set then.
        viewholder.item_selete_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is added, so context is expected to be an Activity context for
                // startActivity.
                Intent intent = new Intent();
                intent.setClass(context, UpdateAddressActivity.class);
                Bundle bundle = new Bundle();
                AddressBean.DataBean.RowsBean address = new AddressBean.DataBean.RowsBean();
                address.setId(data.get(position).getId());
                address.setRegion_name(data.get(position).getRegion_name());
                address.setAddress_detail(data.get(position).getAddress_detail());
                address.setContact_name(data.get(position).getContact_name());
                address.setContact_mobile(data.get(position).getContact_mobile());
                address.setRegion_code(data.get(position).getRegion_code());
                address.setIs_default(data.get(position).getIs_default());
                bundle.putSerializable("address", address);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds row views looked up once per inflated row; the selection image is only hidden here,
     * and the edit area carries the click.
     */
    public class ViewHolder {
        public ImageView item_selete_image;
        public TextView item_selete_name;
        public TextView item_selete_phone;
        public TextView item_selete_address;
        public TextView item_selete_days;
        public TextView item_selete_type;   // 无法送达
        public RelativeLayout item_selete_update;// 跳转更新地址

        public ViewHolder(View view) {
            item_selete_image = (ImageView) view.findViewById(R.id.item_selete_image);
            item_selete_name = (TextView) view.findViewById(R.id.item_selete_name);
            item_selete_phone = (TextView) view.findViewById(R.id.item_selete_phone);
            item_selete_address = (TextView) view.findViewById(R.id.item_selete_address);
            item_selete_days = (TextView) view.findViewById(R.id.item_selete_days);
            item_selete_type = (TextView) view.findViewById(R.id.item_selete_type);
            item_selete_update = (RelativeLayout) view.findViewById(R.id.item_selete_update);
        }
    }
}
