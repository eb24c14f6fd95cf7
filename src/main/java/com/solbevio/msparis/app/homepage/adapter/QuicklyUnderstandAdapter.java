/*
 * Shows a list of how-to-use entries as image rows in a RecyclerView. onCreateViewHolder inflates
 * item_quickly_understand and attaches its image view to the holder by hand. onBindViewHolder
 * loads the entry's image with Glide and makes a tap report an event. It then hands the entry's
 * load type and two values to Eutil.selectType. updata replaces the list and redraws every row.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.GlideRoundTransform;

import java.util.List;

public class QuicklyUnderstandAdapter extends RecyclerView.Adapter<QuicklyUnderstandAdapter.ViewHolder> {

    Context context;

    private List<HomePageBean.DataBean.HowToUseBean> mDatas;
    public QuicklyUnderstandAdapter(Context context, List<HomePageBean.DataBean.HowToUseBean> datats) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = datats;
    }

    /**
     * 获取总条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list means no rows, so binding never reads from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    private LayoutInflater mInflater;



    /**
     * 初始化View
     *
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        // The parent supplies layout params; attachToRoot is false because the RecyclerView adds
        // the row itself.
        View view = mInflater.inflate(R.layout.item_quickly_understand, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder has no binding of its own, so image_src must be set here before any bind uses
        // it.
        viewHolder.image_src = (SimpleDraweeView) view.findViewById(R.id.image_src);
        return viewHolder;
    }

    /**
     * 数据绑定
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) throws NullPointerException {
        // A null entry makes the row INVISIBLE and ends the bind with no image load and no new
        // listener. Non-null entries make the row VISIBLE again after reuse.
        viewHolder.itemView.setVisibility(mDatas.get(position) == null ? View.INVISIBLE : View.VISIBLE);
        if (mDatas.get(position) == null) {
            return;
        }
        // The fixed suffix "!w375" is appended to the image URL as given. The application context
        // is used, so the request is not tied to this adapter's context. CenterCrop runs before
        // GlideRoundTransform, in the order passed.
        Glide.with(MyApplication.getApp())
                .load(mDatas.get(position).getImage_src() + "!w375")
                .transform(new CenterCrop(MyApplication.getApp()), new GlideRoundTransform(MyApplication.getApp()))
                .into(viewHolder.image_src);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the entry id as a string. Navigation is delegated to
                // Eutil.selectType with an empty first argument and the load type turned into a
                // string.
                Eutil.onEvent(MyApplication.getApp(),"HOME_WFMD_CLICK", mDatas.get(position).getId()+"");
                /**********跳转**********/
                Eutil.selectType("", mDatas.get(position).getLoad_type() + "", mDatas.get(position).getValue1(), mDatas.get(position).getValue2());

            }
        });
    }

    /**
     * The new list replaces the old one, and all rows are rebound.
     */
    public void updata(List<HomePageBean.DataBean.HowToUseBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image_src;

        public ViewHolder(View arg0) {
            super(arg0);

        }
    }
}
