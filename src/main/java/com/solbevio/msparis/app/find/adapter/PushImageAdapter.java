/*
 * Shows a grid of picked local image paths followed by one add tile, capped at MAX cells.
 * getCount, getItem and getView all work out where the add tile sits from the current list size.
 * updatas swaps in a new list and asks the grid to redraw, so the three methods then read the new
 * size.
 */
package com.solbevio.msparis.app.find.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.ArrayList;

/**
 * 选好的图片（本地路径）九宫格，后面跟一个“添加”格子，最多九张。
 */
public class PushImageAdapter extends BaseAdapter {
    private static final int MAX = 9;
    private final Activity context;
    private ArrayList<String> result;

    public PushImageAdapter(Activity context, ArrayList<String> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        int size = result == null ? 0 : result.size();
        // One extra cell is kept for the add tile until the list reaches MAX, then the tile is
        // dropped: 3 paths give 4 cells, while 9 or more give 9.
        return size >= MAX ? MAX : size + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add tile's position, and any position when the list is null, returns null instead of
        // a path.
        return result != null && position < result.size() ? result.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = View.inflate(context, R.layout.item_image2, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        int size = result == null ? 0 : result.size();
        // Index size is the add tile; with 9 paths getCount stops at 9, so position never reaches
        // 9 and no tile is drawn.
        if (position == size) {
            image.setImageResource(R.drawable.btn_add_pic);
        } else {
            Glide.with(MyApplication.getApp()).load(result.get(position)).centerCrop().into(image);
        }
        return inflate;
    }

    /**
     * Keeps the caller's list reference as given; notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void updatas(ArrayList<String> result) {
        this.result = result;
        notifyDataSetChanged();
    }
}
