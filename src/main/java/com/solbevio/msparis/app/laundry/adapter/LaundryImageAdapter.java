/*
 * Backs a photo picker grid that shows up to five chosen image paths plus one "add" tile, while
 * fewer than five are chosen. The add tile always sits at the index equal to the number of photos,
 * and getItem returns null for it. getView inflates a new item every time, loads photos with
 * Glide, and labels the add tile with either an upload prompt or an n/5 counter. updatas swaps in
 * a new path list and redraws.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.ArrayList;

public class LaundryImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> result;

    public LaundryImageAdapter(Context context, ArrayList<String> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        if (result == null) {
            // With 2 photos the count is 3, the third cell being the add tile; at exactly 5 the
            // add tile is dropped.
            return 1;
        } else if (result.size() == 5) {
            return 5;
        } else {
            return result.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (result != null && result.size() == 5) {
            return result.get(position);
        } else if (result != null && position >= 0 && position < result.size()) {
            return result.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are ignored, so each call inflates a fresh item; this is acceptable only
        // for grids of at most six cells.
        View itemView = View.inflate(context, R.layout.item_image, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        TextView tv = (TextView) itemView.findViewById(R.id.image_tv);
        if (isShowAddItem(position)) {
            tv.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.photo);
            // Position 0 as the add tile means there are no photos yet, so it shows the upload
            // prompt; otherwise it shows progress such as "3/5".
            if (position == 0) {
                tv.setText("上传照片");
            } else {
                tv.setText(result.size() + "/5");
            }
        } else {
            tv.setVisibility(View.GONE);
            // Loading through the application context means Glide does not tie these requests to
            // the hosting screen's lifecycle.
            Glide.with(MyApplication.getApp()).load(result.get(position)).centerCrop().into(imageView);
        }

        return itemView;
    }

    public void updatas(ArrayList<String> results) {
        this.result = results;
        notifyDataSetChanged();
    }

    private boolean isShowAddItem(int position) {
        // A null list is treated as empty, so position 0 becomes the add tile.
        int size = result == null ? 0 : result.size();
        return position == size;
    }

}
