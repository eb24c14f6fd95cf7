/*
 * A vertical layout that rebuilds its rows of square images from scratch on each setList call.
 * Image size comes from the screen width, not from this view's own width. Each image's click
 * reports its index in the list to the current listener.
 */
package com.solbevio.msparis.app.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒图的多张图片：一张时占满一行，多张时每行三张。点图片回调 OnItemClickListener。
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    /**
     * Raw pixels, used both in the size formula and as each image's right and bottom margin.
     */
    private static final int GAP = 6;
    /**
     * Holds the list passed last; setList keeps that reference.
     */
    private List<String> imagesList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> lists) {
        // A null list becomes empty, which hides the view below.
        imagesList = lists == null ? new ArrayList<String>() : lists;
        // Old rows are removed first so repeated calls do not stack images.
        removeAllViews();
        if (imagesList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int columns = imagesList.size() == 1 ? 1 : COLUMNS;
        int width = getResources().getDisplayMetrics().widthPixels;
        // A single image gets two thirds of the screen width; otherwise 3 per row with 4 gaps, so
        // a 1080 px screen gives (1080 - 24) / 3 = 352 px.
        int size = imagesList.size() == 1 ? width * 2 / 3 : (width - GAP * (COLUMNS + 1)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // A row starts at each multiple of columns: 5 images give rows of 3 and 2. Because i =
            // 0 starts a row, row is set before the first addView.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(0, 0, GAP, GAP);
            // A final copy so each listener reports its own position.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setList still receives
                    // clicks.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
                }
            });
            row.addView(iv, lp);
            Glide.with(getContext()).load(imagesList.get(i)).centerCrop().into(iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
