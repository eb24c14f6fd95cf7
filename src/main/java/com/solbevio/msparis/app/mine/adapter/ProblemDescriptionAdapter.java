/*
 * Renders a list of description entries. Each row shows a formatted creation time, optional text,
 * an optional image grid, and a separator line that is hidden on the last visible row. setData
 * replaces the list and shows all of it, while showItem changes only how many rows getCount
 * reports, so the list can collapse or expand without touching the data. getView recycles rows
 * through the ButterKnife-bound ViewHolder. It attaches a new ImageAdapter to each row that has
 * images, and tapping one of them opens the full-size viewer with that row's URLs and sizes.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBean;
import com.solbevio.msparis.app.mine.util.AllGridView;

import java.util.ArrayList;
import java.util.List;

public class ProblemDescriptionAdapter extends BaseAdapter {

    private Context context;
    private List<RecordDetailsBean.DataBean.DescriptionDetailBean> data = new ArrayList<>();
    /**
     * Number of rows reported to the list; this can be smaller than data.size() after showItem.
     */
    private int size = 0;
    /**
     * Replaced on every getView call for a row with images, so it refers only to the most recently
     * bound row's grid adapter.
     */
    private ImageAdapter imageAdapter;

    public ProblemDescriptionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecordDetailsBean.DataBean.DescriptionDetailBean> data) {
        this.data = data;
        this.size = data == null ? 0 : data.size();
        notifyDataSetChanged();
    }

    /**
     * num is not checked against the list length, and getView indexes data directly. Callers must
     * therefore keep num no larger than the number of entries.
     */
    public void showItem(int num){
        this.size = num;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the visible count rather than the list length, so showItem(2) on five entries
        // shows two rows.
        return data == null ? 0 : size;
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_problem_description, null);
            } catch (InflateException e) {
                throw e;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The separator is hidden on the real last entry or on the last shown row. For example,
        // with size 2 and five entries, position 1 hides it.
        if (data.size() - 1 == position || size - 1 == position) {
            holder.descriptionXian.setVisibility(View.GONE);
        } else {
            holder.descriptionXian.setVisibility(View.VISIBLE);
        }
        holder.descriptionTime.setText(DateUtil.getCurForStringBylong(data.get(position).getCreated_at()));
        // Empty content hides the text view, so a recycled row does not keep the previous entry's
        // text visible.
        if (data.get(position).getContent().length() > 0) {
            holder.descriptionDes.setText(data.get(position).getContent());
            holder.descriptionDes.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionDes.setVisibility(View.GONE);
        }
        if (data.get(position).getImage() != null && data.get(position).getImage().size() > 0) {
            holder.descriptionImage.setVisibility(View.VISIBLE);
            // These three lists are filled in the same loop, so index i in each refers to the same
            // image; the viewer relies on that alignment.
            final ArrayList<String> lists = new ArrayList<>();
            final ArrayList<String> urls_with = new ArrayList<>();
            final ArrayList<String> urls_height = new ArrayList<>();

            for (int i = 0; i < data.get(position).getImage().size(); i++) {
                lists.add(data.get(position).getImage().get(i).getUrl());
                urls_height.add("" + data.get(position).getImage().get(i).getHight());
                urls_with.add("" + data.get(position).getImage().get(i).getWidth());
            }
            imageAdapter = new ImageAdapter(context);
            holder.descriptionImage.setAdapter(imageAdapter);
            imageAdapter.setData(data.get(position).getImage());
            // The listener's position parameter shadows the row position, and it is the index of
            // the tapped image within the grid.
            holder.descriptionImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExclusiveUtils.toShowBigImages(context, lists, position,urls_with,urls_height);
                }
            });
        } else {
            holder.descriptionImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Cached in the row view's tag so that a recycled row skips the view lookups; the bindings
     * come from the generated ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.description_time)
        TextView descriptionTime;
        @BindView(R.id.description_des)
        TextView descriptionDes;
        @BindView(R.id.description_image)
        AllGridView descriptionImage;
        @BindView(R.id.description_xian)
        View descriptionXian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
