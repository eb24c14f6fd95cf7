/*
 * Fills a short list of rows from CartPriceBean items, each showing a name, a price formatted by
 * Eutil.fenToyuan2, and a marker shown only when the item's rent_new_vip is 1. getListHeight gives
 * the caller a height for the list that grows with the item count but stops at half the screen
 * height.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CartPriceBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

/**
 *************************************
 * @Package: com.solbevio.msparis.app.shoppingbag.adapter
 * @Description: 款式的价格提示列表
 *************************************
 */
public class NewCartDetailedAdapter extends BaseAdapter {
    private List<CartPriceBean.DataBean.ItemsBean> data;
    private Context context;

    public NewCartDetailedAdapter(Context context, List<CartPriceBean.DataBean.ItemsBean> bean) {
        this.context = context;
        this.data = bean;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cart_detailed, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        Eutil.makeLog("data.get(position).getName(): " + data.get(position).getName());
        viewholder.name.setText(data.get(position).getName());
        viewholder.price.setText(Eutil.fenToyuan2(data.get(position).getPrice() + ""));
        // Only the value 1 shows the marker; visibility is set either way so recycled rows stay
        // correct.
        if (1 == data.get(position).getRent_new_vip()) {
            viewholder.rent_new_vip.setVisibility(View.VISIBLE);
        } else {
            viewholder.rent_new_vip.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the list reference; a null list makes getCount return 0.
     */
    public void updata(List<CartPriceBean.DataBean.ItemsBean> bean) {
        this.data = bean;
        notifyDataSetChanged();
    }

    /**
     * Redraws without a new list, for when the caller has changed the items of the list already
     * held.
     */
    public void updata() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView name, price, rent_new_vip;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            rent_new_vip = (TextView) view.findViewById(R.id.rent_new_vip);
        }
    }

    /**
     * Allows 30dp per row and caps the result at half the display height. For example, if 30dp is
     * 90px and the screen is 1920px tall, 10 rows give 900px, under the 960px cap, while 12 rows
     * give 1080px and are cut to 960px.
     */
    public int getListHeight() {
        int h = DisplayUtil.dip2px(MyApplication.getApp(), 30f) * getCount();
        if (h > DisplayUtil.getDisplayheightPixels(MyApplication.getApp()) * 0.5) {
            h = (int) (DisplayUtil.getDisplayheightPixels(MyApplication.getApp()) * 0.5);
        }
        return h;
    }
}
