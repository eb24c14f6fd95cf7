/*
 * Shows the selected colour answers as a horizontal strip of swatches, each with its name and a
 * picture loaded through Glide. InformationAdapter creates one instance per colour row, passes the
 * selected answers through setData and sets the listener. Every swatch tap calls that listener.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;

import java.util.List;

public class InformationColorIRecyclerViewAdapter extends RecyclerView.Adapter<InformationColorIRecyclerViewAdapter.ViewHolder> {
    /**
     * Null until setData is called; getItemCount reports zero until then.
     */
    private List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> data;

    private Context context;

    public InformationColorIRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    OnClickListener listener;

    public interface OnClickListener {
        void setDialogOnClickListener();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public InformationColorIRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the root's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_color_item, parent, false);
        return new InformationColorIRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InformationColorIRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemColorText.setText(data.get(position).getName());
        // Images are requested through the application context, so the loads follow the
        // application's lifecycle rather than an Activity's. SOURCE caches the original downloaded
        // data on disk, and crossFade fades each image in.
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getColor_pic())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(viewHolder.itemColorImage);
        // The listener is not null-checked, so it must be set before a tap; InformationAdapter
        // sets it right after it creates this adapter.
        viewHolder.itemColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setDialogOnClickListener();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_color_image)
        ImageView itemColorImage;
        @BindView(R.id.item_color_text)
        TextView itemColorText;
        @BindView(R.id.item_color_layout)
        LinearLayout itemColorLayout;

        /**
         * ButterKnife.bind fills the three fields before onBindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
