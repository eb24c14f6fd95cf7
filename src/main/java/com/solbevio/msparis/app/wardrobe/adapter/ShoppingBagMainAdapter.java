/*
 * Lists the items of one bag in a ListView with brand, name, specification and a Glide-loaded
 * cover image. Items whose is_valid flag is false are drawn at 40% opacity. The constructor takes
 * the bag bean and both fragment references along with the item list.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.wardrobe.fragment.OneShoppingBagMainFragment;
import com.solbevio.msparis.app.wardrobe.fragment.ShoppingBagDailyMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个衣袋（旧版衣袋页）里的美衣：图片、品牌、名称、尺码；已失效的美衣置灰。
 */
public class ShoppingBagMainAdapter extends BaseAdapter {
    private Context context;
    private List<DataBean.ItemsBean> data;
    private ShoppingPlansOneBean bean;
    private OneShoppingBagMainFragment fragment_one;
    private ShoppingBagDailyMainFragment fragment;

    public ShoppingBagMainAdapter(Context context, List<DataBean.ItemsBean> data, ShoppingPlansOneBean bean,
                                  OneShoppingBagMainFragment fragment_one, ShoppingBagDailyMainFragment fragment) {
        this.context = context;
        // A null list becomes an empty one so getCount returns 0.
        this.data = data == null ? new ArrayList<DataBean.ItemsBean>() : data;
        this.bean = bean;
        this.fragment_one = fragment_one;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return data.size();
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
        if (convertView == null) {
            // Row views are reused; the text fields and alpha below are set on every call.
            convertView = View.inflate(context, R.layout.item_shopping_bag_main, null);
        }
        DataBean.ItemsBean item = data.get(position);
        // Views are looked up on each call; no holder is cached on the row.
        ImageView image = (ImageView) convertView.findViewById(R.id.item_shopping_bag_main_image);
        ((TextView) convertView.findViewById(R.id.item_shopping_bag_main_brand)).setText(item.getBrand());
        ((TextView) convertView.findViewById(R.id.item_shopping_bag_main_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.item_shopping_bag_main_spec)).setText(item.getSpecification());
        // Alpha is set in both cases so a reused row regains full opacity: 0.4 for an invalid
        // item, 1 for a valid one.
        convertView.setAlpha(item.isIs_valid() ? 1f : 0.4f);
        // A Glide load starts only when the item has a non-empty image URL.
        if (item.getImages() != null && item.getImages().length() > 0) {
            Glide.with(context).load(item.getImages()).into(image);
        }
        return convertView;
    }
}
