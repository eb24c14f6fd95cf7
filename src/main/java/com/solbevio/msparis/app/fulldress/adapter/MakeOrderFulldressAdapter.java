/*
 * Lists the items of a confirmed order in a ListView, one row per entry of
 * bean.getData().getItems(), with image, name, brand, specification, spu and rental price per
 * days. Rows are recycled through a holder kept in each view's tag, and updata swaps the whole
 * bean and redraws.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfirmDressBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

public class MakeOrderFulldressAdapter extends BaseAdapter {

    private Context context;
    private ConfirmDressBean bean;

    public MakeOrderFulldressAdapter(Context context, ConfirmDressBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, but bean and its data must be non-null or this call
        // throws.
        return bean.getData().getItems() != null ?
                bean.getData().getItems().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bean.getData().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Inflates and looks up views only for a new row; a recycled row reuses the holder stored
        // in its tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_make_order, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        Eutil.glideImage(context, bean.getData().getItems().get(position).getImages(), viewholder.image);
        viewholder.name.setText(bean.getData().getItems().get(position).getName());
        viewholder.brand.setText(bean.getData().getItems().get(position).getBrand());
        viewholder.specification.setText(bean.getData().getItems().get(position).getSpecification_name());
        // The text is the rental price passed through Eutil.fenToyuan, then "/", the item's days
        // and the word for days; for 4 days it ends in "/4天".
        viewholder.rental_price.setText(Eutil.fenToyuan(""+bean.getData().getItems().get(position).getRental_price()) + "/" + bean.getData().getItems().get(position).getDays() + "天");
        viewholder.spu.setText(bean.getData().getItems().get(position).getSpu());
        return convertView;
    }

    /**
     * Replaces the bean reference and redraws; getCount and getView read the new item list on the
     * next layout.
     */
    public void updata(ConfirmDressBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    private class ViewHolder {


        TextView name;
        TextView brand;
        TextView specification;
        TextView rental_price;
        SimpleDraweeView image;
        TextView spu;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            brand = (TextView) view.findViewById(R.id.brand);
            specification = (TextView) view.findViewById(R.id.specification);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            rental_price = (TextView) view.findViewById(R.id.rental_price);
            spu = (TextView) view.findViewById(R.id.spu);
        }
    }
}
