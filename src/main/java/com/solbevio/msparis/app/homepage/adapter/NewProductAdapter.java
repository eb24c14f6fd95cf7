/*
 * Shows a list of CustomBean entries as image tiles in a RecyclerView, sizing each tile from the
 * screen width and handing the tapped entry's load type and two values to Eutil.selectType. The
 * list comes from the constructor or updata. isClassification is read twice: when a row is bound,
 * to pick the tile height, and when it is tapped, to pick the analytics event. new_tab is read
 * only at tap time, so either setter can be called before or after binding.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.bean.CustomBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class NewProductAdapter extends RecyclerView.Adapter<NewProductAdapter.ViewHolder> {
    private boolean isClassification = false;//若是分类的入口页通过判断设定高度

    public void setClassification(boolean classification) {
        isClassification = classification;
    }

    private Context context;
    private LayoutInflater mInflater;
    private List<CustomBean> mDatas;
    /**
     * When not a classification page, this chooses the click event: 0 and 1 each have their own
     * event, and any other value, including the default -1, falls to the last one.
     */
    private int new_tab = -1;

    public void setNew_tab(int new_tab) {
        this.new_tab = new_tab;
    }

    public NewProductAdapter(Context context, List<CustomBean> datats) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_quickly_understand, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image_src = (ImageView) view.findViewById(R.id.image_src);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // A null entry binds nothing, so a recycled row keeps the image, height and click listener
        // it last had.
        if (null != mDatas.get(position)) {
            ViewGroup.LayoutParams layoutParams =viewHolder.itemView.getLayoutParams();
            if (isClassification) {//若是分类的入口页通过判断设定高度
                // Height is a third of the screen width less 30dp, scaled by the fixed ratio. For
                // a 1080px screen where dip2px returns 90: (1080 - 90) / 3 = 330, and 330 times
                // the ratio is 231.57, which the cast cuts to 231.
                layoutParams.height = (int) ((ExclusiveUtils.getScreenWidth(context) - DisplayUtil.dip2px(MyApplication.getApp(), 30)) / 3.0 * 0.7017543859649122);
            } else {
                // Otherwise the height is a third of the width less 20dp; with 1080px and dip2px
                // returning 60, (1080 - 60) / 3 = 340px.
                layoutParams.height = (int) (((ExclusiveUtils.getScreenWidth(context) - DisplayUtil.dip2px(context, 20)) * 1.0f / 3));
            }
            viewHolder.itemView.setLayoutParams(layoutParams);
            Glide.with(MyApplication.getApp()).load(mDatas.get(position).getImage_src()+"?imageslim").centerCrop().into(viewHolder.image_src);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClassification) {
                        Eutil.onEvent(context,"412_BTN_HOME_Entrance",position+"");
                    } else {
                        if (0==new_tab){
                            Eutil.onEvent(context,"412_BTN_HOME_NewArrivalRent",position+"");
                        }else if (1==new_tab){
                            Eutil.onEvent(context,"412_BTN_HOME_NewArrivalBuy",position+"");
                        }else {
                            Eutil.onEvent(context,"412_BTN_HOME_NewArrivalSecondHand",position+"");
                        }
                    }
                    Eutil.selectType("", mDatas.get(position).getLoad_type() + ""
                            , mDatas.get(position).getValue1(),mDatas.get(position).getValue2());
                }
            });
        }
    }

    /**
     * Swaps in the caller's list reference and rebinds every row, which also refreshes the
     * positions captured by the click listeners.
     */
    public void updata(List<CustomBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_src;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
