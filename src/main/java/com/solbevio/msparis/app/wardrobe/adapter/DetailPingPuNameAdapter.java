/*
 * Shows a list of strings in a RecyclerView, one item_pingpu_name row per string. setData replaces
 * the whole list and refreshes all rows.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DetailPingPuNameAdapter extends RecyclerView.Adapter<DetailPingPuNameAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so the adapter shows zero rows until setData is called.
     */
    private List<String> names = new ArrayList<>();

    public DetailPingPuNameAdapter() {
        mContext = MyApplication.getApp();
    }

    @Override
    public DetailPingPuNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context and a null parent.
        View view = View.inflate(mContext, R.layout.item_pingpu_name, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameTv.setText(names.get(position));

    }

    /**
     * The list is kept as given and must be non-null, because getItemCount calls size() on it.
     */
    public void setData(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pingpuNameTv)
        TextView nameTv;
        @BindView(R.id.pingpuNameView)
        View bottomView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
