/*
 * Backs a picture grid of up to nine chosen images, followed by an add tile while there are fewer
 * than nine. getCount reports the image count plus one, or exactly nine when the list is full, and
 * isShowAddItem treats position == list size as the add tile. getView inflates a new cell on every
 * call and loads each image path with Glide. updatas swaps in a new list and redraws the grid.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.mine.activity.EvaluateSlideShowActivity;

import java.util.List;

public class PushImageAdapter2 extends BaseAdapter {
    private List<EvaluateSlideShowActivity.ImageBean> result;
    private Context context;

    public PushImageAdapter2(Context context, List<EvaluateSlideShowActivity.ImageBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public int getCount() {
        // Examples: a null list gives 1 (only the add tile), three images give 4, and nine images
        // give 9 with no add tile.
        int i = 1;
        if (result == null) {
            i = 1;
        } else if (result.size() == 9) {
            i = 9;
        } else {
            i = result.size() + 1;
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // Positions map one to one, as in getView; the add tile returns null.
        if (result != null && result.size() == 9) {
            // When the list is full, no add tile exists, so every position is an image.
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
        // convertView is ignored, so each call inflates a fresh cell instead of reusing one.
        View inflate = View.inflate(context, R.layout.item_image2, null);
        ImageView image = (ImageView)inflate.findViewById(R.id.image);
        if (isShowAddItem(position)) {
            image.setImageResource(R.drawable.btn_add_pic);
        } else {
            // Glide is bound to the application context, so the load is not tied to any activity's
            // lifecycle.
            Glide.with(MyApplication.getApp()).load(result.get(position).path).centerCrop().into(image);
        }
        return inflate;
    }

    public void updatas(List<EvaluateSlideShowActivity.ImageBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * 判断当前索引是否是最后一项
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as empty, so position 0 is then the add tile.
        int size = result == null ? 0 : result.size();
        return position == size;
    }


}
