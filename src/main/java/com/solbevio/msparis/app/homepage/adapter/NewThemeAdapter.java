/*
 * Binds each dress theme to a row holding its title, subtitle, a single header image through
 * MultiImageView, and a horizontal RecyclerView of its products fed by DressSkuAdapter. The
 * theme's category id and tag id, as strings, form a two-element key. That key goes both to the
 * nested adapter and to FullDressActivity under the extra "data" when more is tapped. The list may
 * be absent at construction and set later with updata.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.find.view.MultiImageView;
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;

import java.util.ArrayList;
import java.util.List;

public class NewThemeAdapter extends BaseAdapter {
    private Context context;
    public List<HomePageBean.DataBean.DressBean> data;

    public NewThemeAdapter(Context context, List<HomePageBean.DataBean.DressBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Leaves data null, so getCount reports zero rows until updata is called.
     */
    public NewThemeAdapter(Context context) {
        this.context = context;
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
        // A null field in the bean silently stops binding for this row. The row keeps whatever it
        // had already shown. An inflate error is rethrown.
        try {
            ViewHolder viewholder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_new_theme, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                // Reuses the holder stored in the tag when the list hands back a recycled row.
                viewholder = (ViewHolder) convertView.getTag();
            }
            viewholder.title.setText(data.get(position).getTitle());
            viewholder.sub_title.setText(data.get(position).getSub_title());
            viewholder.new_theme.setFocusable(false);
            // A new layout manager and adapter are built on every bind, recycled rows included, so
            // the nested list always shows this row's products.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewholder.new_theme.setLayoutManager(linearLayoutManager);
            // The key array holds category id then tag id, so ids 3 and 7 give {"3", "7"}; the
            // more button builds the same array in the same order.
            viewholder.new_theme.setAdapter(
                    new DressSkuAdapter(context, data.get(position).getProducts(),
                            new String[]{data.get(position).getCategory_id() + "", data.get(position).getTag_id() + ""}));

            // position is captured per bind, and rebinding replaces the listener, so the launched
            // screen gets this row's key.
            viewholder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, FullDressActivity.class).
                            putExtra("data", new String[]{data.get(position).getCategory_id() + "", data.get(position).getTag_id() + ""}));
                }
            });
            // The header image list always has exactly one entry, the theme's image title.
            List<String> strings = new ArrayList<>();
            strings.add(data.get(position).getImg_title());
            viewholder.top_list_image.setList(strings);
        } catch (NullPointerException e) {
        } catch (InflateException e) {
            throw e;
        }
        return convertView;
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void updata(List<HomePageBean.DataBean.DressBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflated row, kept in the view's tag.
     */
    private class ViewHolder {
        private RecyclerView new_theme;
        View more;
        TextView title;
        TextView sub_title;
        ImageView top_iv;
        MultiImageView top_list_image;

        public ViewHolder(View view) {
            new_theme = (RecyclerView) view.findViewById(R.id.new_theme);
            more = view.findViewById(R.id.more);
            title = (TextView) view.findViewById(R.id.title);
            sub_title = (TextView) view.findViewById(R.id.sub_title);
            top_iv = (ImageView) view.findViewById(R.id.top_iv);
            top_list_image = (MultiImageView) view.findViewById(R.id.top_list_image);
        }
    }
}
