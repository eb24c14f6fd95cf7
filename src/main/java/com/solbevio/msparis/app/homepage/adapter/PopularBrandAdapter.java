/*
 * Shows BrandsBean entries from the home page data in a RecyclerView, loading each image with
 * Glide and passing the tapped entry's load type and values to Eutil.selectType after logging its
 * id. Row position alone decides the extra views: the first row shows start_view, and the last row
 * shows a "more" image. Tapping "more" calls Eutil.setMainTab(0) and then Eutil.toHomePageTab(1).
 * A one-item list shows both.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class PopularBrandAdapter extends RecyclerView.Adapter<PopularBrandAdapter.ViewHolder> {
    Context context;
    private LayoutInflater mInflater;
    private List<HomePageBean.DataBean.BrandsBean> mDatas;

    public PopularBrandAdapter(Context context, List<HomePageBean.DataBean.BrandsBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) throws InflateException {
        View view = mInflater.inflate(R.layout.item_popular_brand, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image_src = (ImageView) view.findViewById(R.id.image_src);
        viewHolder.start_view = view.findViewById(R.id.start_view);
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) throws NullPointerException {
        // Only non-null entries are bound; a null entry leaves a recycled row as it was.
        if (null != mDatas.get(position)) {
            // Both branches set visibility explicitly because holders are reused, so a holder that
            // was last must hide the button when it is rebound to another position.
            if (position == mDatas.size() - 1) {
                viewHolder.more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.GONE);
            }
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eutil.setMainTab(0);
                    Eutil.toHomePageTab(1);
                }
            });
            if (0 == position) {
                viewHolder.start_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.start_view.setVisibility(View.GONE);
            }
            // The "!w375" suffix is appended to every image address before Glide loads it and
            // center-crops it into the tile.
            Glide.with(MyApplication.getApp()).load(mDatas.get(position).getImage_src()+"!w375").centerCrop().into(viewHolder.image_src);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap with the entry's id as the event value before handing its load
                    // type and two values to selectType.
                    Eutil.onEvent(MyApplication.getApp(),"HOME_BRAND_BANNER_CLICK",mDatas.get(position).getId()+"");
                    Eutil.selectType("", mDatas.get(position).getLoad_type() + ""
                            , mDatas.get(position).getValue1(),mDatas.get(position).getValue2());
                }
            });
        }
    }

    /**
     * Replaces the list reference and rebinds all rows, so the first and last row views follow the
     * new size.
     */
    public void updata(List<HomePageBean.DataBean.BrandsBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_src;
        ImageView more;
        View start_view;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
