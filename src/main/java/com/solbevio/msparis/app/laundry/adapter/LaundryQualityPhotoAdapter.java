/*
 * Shows a list of photo URL strings as images. A tap on any image opens a full-size viewer of all
 * the photos at the tapped index. Rows are reused through a ViewHolder stored in the view's tag.
 * setData swaps the list and redraws; until it is called, the list is null and the count is 0.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;

import java.util.ArrayList;
import java.util.List;

public class LaundryQualityPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    Intent intent = new Intent();

    public LaundryQualityPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> item) {
        list = item;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so nothing is drawn before setData.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no row to reuse; a reused row brings its holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_laundry_photos, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every getView, so a reused row always opens the viewer at
        // its current position.
        holder.checkImageUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls_with = new ArrayList<>();
                ArrayList<String> urls_height = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each photo gets the screen width and 1.5 times that width, cut off at the
                    // decimal point. Example: a width of 1080 gives 1620.0, which is stored as
                    // "1620".
                    String with = String.valueOf(ExclusiveUtils.getScreenWidth(context));
                    urls_with.add(with);
                    String height = String.valueOf(ExclusiveUtils.getScreenWidth(context) * 1.5);
                    urls_height.add(height.substring(0, height.indexOf(".")));
                }
                // The cast needs the list passed to setData to be an ArrayList at runtime.
                ExclusiveUtils.toShowBigImages(context, (ArrayList<String>) list, position, urls_with, urls_height);

            }
        });

        // Loads the URL at this position into the image view on each bind, replacing whatever a
        // reused row showed before.
        ExclusiveUtils.loadMemberImageView(context, holder.checkImageUrl, list.get(position), 0);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.check_image_url)
        ImageView checkImageUrl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
