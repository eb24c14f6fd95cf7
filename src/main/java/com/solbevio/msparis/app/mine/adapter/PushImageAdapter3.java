/*
 * Grid adapter over a list of image paths that ends with an "add" cell. getCount, getItem, getView
 * and isShowAddItem all treat the cell whose index equals the list size as the add cell. updatas
 * swaps in a new list and redraws the grid.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.List;

/**
 * 选中的图片（本地路径）宫格，末尾一格为“添加图片”，最多九张（满九张时不再显示添加格）。
 * 与 PushImageAdapter2 相同，只是数据是路径字符串。
 */
public class PushImageAdapter3 extends BaseAdapter {

    private static final int MAX = 9;

    private final Activity activity;
    private List<String> result;

    public PushImageAdapter3(Activity activity, List<String> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public int getCount() {
        if (result == null) {
            return 1;
        }
        // Worked cases: 0 paths give 1 cell (the add cell only); 3 paths give 4 cells, with index
        // 3 as the add cell; 9 or more paths give 9 cells, all images, and any path after the
        // ninth is not shown.
        return result.size() >= MAX ? MAX : result.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell, and any cell past the list, return null.
        if (result != null && position < result.size()) {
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
        // A new view is inflated on every call and convertView is not used, so an image from one
        // cell cannot remain in another.
        View inflate = View.inflate(activity, R.layout.item_image2, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        if (isShowAddItem(position)) {
            image.setImageResource(R.drawable.btn_add_pic);
        } else {
            Glide.with(MyApplication.getApp()).load(result.get(position)).centerCrop().into(image);
        }
        return inflate;
    }

    /**
     * 换成新的路径列表并刷新。
     */
    public void updatas(List<String> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /** 当前格是否是末尾的“添加图片”格。 */
    private boolean isShowAddItem(int position) {
        // With 9 or more paths, the highest position is 8, which is below the size, so this never
        // returns true and no add cell appears.
        int size = result == null ? 0 : result.size();
        return position == size;
    }
}
