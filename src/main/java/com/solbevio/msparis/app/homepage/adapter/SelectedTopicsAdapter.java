/*
 * Shows special topics as cards with a center-cropped, rounded image and a title. Tapping a card
 * logs an event with the topic id and opens the topic's params in a web view. Data is held by
 * reference and replaced through updata. Only the last row shows "more", which sets main tab 0 and
 * then home page tab 3.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideRoundTransform;

import java.util.List;

public class SelectedTopicsAdapter extends RecyclerView.Adapter<SelectedTopicsAdapter.ViewHolder> {
    /**
     * May be null, in which case no rows are shown; null entries are kept but drawn invisible.
     */
    private List<HomePageBean.DataBean.SpecialTopicBean> mDatas;
    private LayoutInflater mInflater;
    Context context;

    public SelectedTopicsAdapter(Context context, List<HomePageBean.DataBean.SpecialTopicBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        // Inflated against the parent for layout params, but not attached, since the RecyclerView
        // attaches rows itself.
        View view = mInflater.inflate(R.layout.item_select_topics, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image_src = (SimpleDraweeView) view.findViewById(R.id.image_src);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) throws NullPointerException {
        // Null entries are skipped and their recycled holder is hidden.
        viewHolder.itemView.setVisibility(mDatas.get(i) == null ? View.INVISIBLE : View.VISIBLE);
        if (mDatas.get(i) != null) {
            // Example: with 3 topics only position 2 shows "more".
            if (i == mDatas.size() - 1) {
                viewHolder.more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.GONE);
            }

            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main tab is set before the home page tab is chosen.
                    Eutil.setMainTab(0);
                    Eutil.toHomePageTab(3);
                }
            });

            viewHolder.title.setText(mDatas.get(i).getTitle());
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped image; "!w750" is appended to the URL as given.
            Glide.with(MyApplication.getApp())
                    .load(mDatas.get(i).getImage_src() + "!w750")
                    .transform(new CenterCrop(MyApplication.getApp()), new GlideRoundTransform(MyApplication.getApp()))
                    .into(viewHolder.image_src);

            // The whole row is the tap target. The event is logged before the web view opens, and
            // string concatenation turns the id into text, so a null params is passed on as
            // "null".
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.onEvent(MyApplication.getApp(), "HOME_TOPICS_BANNER_CLICK",mDatas.get(i).getId()+"");
                    Eutil.toWebViewActivity("", mDatas.get(i).getParams() + "", true);
                }
            });

        }
    }

    /**
     * Swaps the list reference and rebinds all rows; null makes getItemCount return zero.
     */
    public void updata(List<HomePageBean.DataBean.SpecialTopicBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * The fields are assigned in onCreateViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image_src;
        TextView title;
        ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
