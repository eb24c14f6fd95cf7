/*
 * Lists laundry category items, showing each item's name, selected count and sale price, and
 * passes taps on the plus and minus icons to the owning LaundryActivity's add and remove methods.
 * Rows reuse recycled views through a ViewHolder stored in the view's tag. updata(list) replaces
 * the backing list, while updata() only re-renders after the beans were changed in place.
 * setListHeight sizes the list view to 50dp per row, capped at half the screen height.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.laundry.activity.LaundryActivity;
import com.solbevio.msparis.app.laundry.bean.LaundryCategoryBean;

import java.util.List;

public class LaundryDetailAdapter extends BaseAdapter {

    /**
     * Typed as LaundryActivity instead of a plain Context because the row buttons call its add and
     * remove methods.
     */
    private LaundryActivity context;
    private List<LaundryCategoryBean> data;

    public LaundryDetailAdapter(LaundryActivity context, List<LaundryCategoryBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list stays empty until updata supplies data.
        int count = 0;
        if (data != null) {
            count = data.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updata calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when there is no recycled view; otherwise the holder saved
        // in the tag avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_laundry_detailed, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A count of zero or less hides both the number and the minus icon, leaving only the plus
        // icon; for example, count 0 shows nothing to remove, and count 2 shows "2" and the minus
        // icon.
        if (data.get(position).getNum() <= 0) {
            viewHolder.num.setVisibility(View.GONE);
            viewHolder.remove.setVisibility(View.GONE);
        } else {
            viewHolder.num.setVisibility(View.VISIBLE);
            viewHolder.remove.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(data.get(position).getName());
        // Concatenating with an empty string makes an int into text; passing the bare int to
        // setText would be read as a resource id.
        viewHolder.num.setText(data.get(position).getNum() + "");
        // The sale price value is turned into a string before Eutil.fenToyuan2 formats it for
        // display.
        viewHolder.price.setText(Eutil.fenToyuan2(data.get(position).getSalePriceFen() + ""));
        // Listeners are set again on every bind so that a recycled row acts on its current
        // position and not the one it showed before.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.add(data.get(position));
                } catch (NullPointerException e) {
                }
            }
        });
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.remove(data.get(position));
                } catch (NullPointerException e) {
                }
            }
        });
        return convertView;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * on the next refresh.
     */
    public void updata(List<LaundryCategoryBean> datas) {
        data = datas;
        notifyDataSetChanged();
    }

    /**
     * For when add or remove changed counts on the existing beans, so the hide/show rule above is
     * evaluated again.
     */
    public void updata() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
        TextView num;
        ImageView add;
        ImageView remove;
        TextView price;

        public ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            num = (TextView) convertView.findViewById(R.id.num);
            add = (ImageView) convertView.findViewById(R.id.add);
            remove = (ImageView) convertView.findViewById(R.id.remove);
            price = (TextView) convertView.findViewById(R.id.price);
        }
    }

    public void setListHeight(View listView) {
        //动态改变listview的高度代码
        int listHeight = getCount() * DisplayUtil.dip2px(MyApplication.getApp(), 50);
        // Example: 8 rows at 50dp on a density-3 screen give 1200px; a 1920px-tall screen caps
        // this at 960px, and the list then scrolls within that height.
        if (listHeight > DisplayUtil.getDisplayheightPixels(MyApplication.getApp()) * 0.5) {
            listHeight = (int) (DisplayUtil.getDisplayheightPixels(MyApplication.getApp()) * 0.5);
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is overwritten with the full screen width, so the MATCH_PARENT passed to the
        // constructor has no effect.
        param.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        param.height = listHeight;
        listView.setLayoutParams(param);
    }
}
