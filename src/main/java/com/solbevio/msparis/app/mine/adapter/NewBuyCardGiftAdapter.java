/*
 * Binds gift rows for a list, showing an image, a name and a "¥" price in each row. The layout and
 * the three view ids are stored in fields, so a subclass can reuse the binding with its own layout
 * through the protected constructor; the public constructor supplies the defaults. Rows come in
 * through setData, and getView keeps the looked-up views in a ViewHolder stored as the row's tag.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.mine.bean.GiftBean;

import java.util.List;

/**
 * 开卡弹窗里的赠品列表：每行显示赠品图片、名称和价值。
 */
public class NewBuyCardGiftAdapter extends BaseAdapter {

    private final Context context;
    /**
     * These ids are read by ViewHolder. That is why ViewHolder is an inner class and not a static
     * one.
     */
    private final int layout, imageId, nameId, priceId;
    private List<GiftBean.RowsBean> data;

    public NewBuyCardGiftAdapter(Context context) {
        this(context, R.layout.new_buy_card_gift_item, R.id.new_buy_card_gift_image, R.id.new_buy_card_gift_name, R.id.new_buy_card_gift_price);
    }

    /** 每行的布局，和其中图片、名称、价值的 id */
    protected NewBuyCardGiftAdapter(Context context, int layout, int imageId, int nameId, int priceId) {
        this.context = context;
        this.layout = layout;
        this.imageId = imageId;
        this.nameId = nameId;
        this.priceId = priceId;
    }

    /**
     * Passing null empties the list, because getCount then returns 0.
     */
    public void setData(List<GiftBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated from the configured layout and tagged with its holder. A recycled
        // row gets the holder back from the tag, so nothing else may overwrite that tag.
        if (convertView == null) {
            convertView = View.inflate(context, layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftBean.RowsBean row = data.get(position);
        holder.name.setText(row.getName());
        // The price goes through AndroidUtil.getIntPrice_not and gets the yuan sign in front of
        // it.
        holder.price.setText("¥" + AndroidUtil.getIntPrice_not(row.getPrice()));
        // The Glide request is tied to the application context, not to the row's context.
        Glide.with(MyApplication.getApp()).load(row.getImage()).into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(imageId);
            name = (TextView) view.findViewById(nameId);
            price = (TextView) view.findViewById(priceId);
        }
    }
}
