/*
 * Shows a list of stars, each with a rounded photo, a name and a description. Tapping a star logs
 * a click event and opens the star's page in a web view. Only the last row shows a more arrow,
 * which opens stars_all_href if setStars_all_href gave one. Data comes in through the constructor
 * or updata.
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

public class HallOfFameAdapter extends RecyclerView.Adapter<HallOfFameAdapter.ViewHolder> {
    Context context;
    //列表数据
    private List<HomePageBean.DataBean.StarsBean> mDatas;
    private LayoutInflater mInflater;
    //查看全部跳转地址
    private String stars_all_href;

    /**
     * Keeps the given list as it is, and a null list gives zero rows through getItemCount.
     */
    public HallOfFameAdapter(Context context, List<HomePageBean.DataBean.StarsBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    /**
     * 更多跳转链接
     *
     * @param stars_all_href
     */
    public void setStars_all_href(String stars_all_href) {
        // No notify follows, but the arrow reads this field when clicked, so a value set after
        // binding still takes effect.
        this.stars_all_href = stars_all_href;
    }

    //列表长度
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    //规定布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) throws InflateException {
        View view = mInflater.inflate(R.layout.item_hall_of_fame, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image_src = (SimpleDraweeView) view.findViewById(R.id.image_src);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.description = (TextView) view.findViewById(R.id.description);
        viewHolder.more = (ImageView) view.findViewById(R.id.more);
        return viewHolder;
    }

    //数据填充
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) throws NullPointerException {
        // A null entry is skipped, and its recycled holder is hidden.
        viewHolder.itemView.setVisibility(mDatas.get(position) == null ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the row's space, so a null star leaves a blank gap in
        // the list.
        if (mDatas.get(position) != null) {
            //最后一项显示查看更多的箭头
            if (position == mDatas.size() - 1) {
                // The arrow is reset on every bind because a recycled holder may come from the
                // last row.
                viewHolder.more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.more.setVisibility(View.GONE);
            }
            // The listener is set on every row, but it can only be reached where the arrow is
            // visible.
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stars_all_href != null) {
                        Eutil.toWebViewActivity("", stars_all_href, false);
                    }
                }
            });
            viewHolder.name.setText(mDatas.get(position).getName());
            viewHolder.description.setText(mDatas.get(position).getDescription());
            //明星图片
            Glide.with(MyApplication.getApp())
                    .load(mDatas.get(position).getImage_src() + "?imageView2/1/w/300/h/400")
                    .transform(new CenterCrop(MyApplication.getApp()), new GlideRoundTransform(MyApplication.getApp()))
                    .into(viewHolder.image_src);

            //点击事件进入明星页面
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs HOME_STAR_BANNER_CLICK with the star's id as text, then opens its
                    // location_herf page.
                    Eutil.onEvent(MyApplication.getApp(), "HOME_STAR_BANNER_CLICK", mDatas.get(position).getId() + "");
                    Eutil.toWebViewActivity("", mDatas.get(position).getLocation_herf() + "",false);
                }
            });
        }
    }

    //更新数据
    public void updata(List<HomePageBean.DataBean.StarsBean> mDatas) {
        // Swaps in the caller's list and rebinds every row. Passing null leaves zero rows.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //图片
        SimpleDraweeView image_src;
        //名字
        TextView name;
        //介绍
        TextView description;
        //查看更多和箭头
        ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
