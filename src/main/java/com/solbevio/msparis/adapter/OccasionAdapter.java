/*
 * Lists occasion groups. Each row has a title and an image grid built by hand inside llOccasion,
 * three images per line. Every image is tagged "row#index", and its clicks go to the owning
 * OccasionFragment, which acts as the View.OnClickListener. Images load through Universal Image
 * Loader with the same placeholder for loading, an empty URI and failure. setDataList supplies the
 * groups before display.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.OccasionBean;
import com.solbevio.msparis.fragment.OccasionFragment;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.mireno.frame.util.TXSysInfoUtils;

import java.util.ArrayList;

public class OccasionAdapter extends BaseAdapter {

    /**
     * Starts as an empty list. setDataList may replace it with null, which getCount treats as zero
     * rows.
     */
    private ArrayList<OccasionBean> occasionList = new ArrayList<>();
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    /**
     * Used both as the click listener for every image and, through getActivity(), as the context
     * for views and sizes.
     */
    private OccasionFragment context;
    private int itemWidth;

    public OccasionAdapter(OccasionFragment context) {
        this.context = context;
        inflater = (LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 显示图片的配置
         */
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo).showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo).cacheInMemory(true).cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public void setDataList(ArrayList<OccasionBean> occasionList) {
        this.occasionList = occasionList;
    }

    @Override
    public int getCount() {
        return occasionList == null ? 0 : occasionList.size();
    }

    @Override
    public Object getItem(int position) {
        return occasionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OccasionBean occasionBean = occasionList.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_occasion, null);
            holder.txtOccasion = (TextView) convertView.findViewById(R.id.txtOccasion);
            holder.llOccasion = (LinearLayout) convertView.findViewById(R.id.llOccasion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        holder.txtOccasion.setText(occasionBean.title);
        // A recycled row still holds the previous group's grid, so it is cleared before
        // rebuilding.
        holder.llOccasion.removeAllViews();
        // Starter row. The first image (i == 0) adds this empty layout to llOccasion before
        // opening the first real row.
        LinearLayout l = new LinearLayout(context.getActivity());
        l.setOrientation(LinearLayout.HORIZONTAL);
        // Each cell is one third of (screen width − 30dp), with height scaled by 37/33. On a
        // 1080px screen at 3× density, 30dp is 90px, so the width is (1080−90)/3 = 330 and the
        // height is 330*37/33 = 370.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((TXSysInfoUtils.getDisplayMetrics(context.getActivity()).widthPixels -
                AndroidUtil.dip2px(context.getActivity(), 30)) / 3, (TXSysInfoUtils.getDisplayMetrics(context.getActivity()).widthPixels -
                AndroidUtil.dip2px(context.getActivity(), 30)) / 3 * 37 / 33);
        // 5dp on each side makes 10dp per cell, or 30dp for three cells, which matches the 30dp
        // subtracted from the width.
        lp.setMargins(AndroidUtil.dip2px(context.getActivity(), 5), AndroidUtil.dip2px(context.getActivity(), 5), AndroidUtil.dip2px(context.getActivity(), 5),
                AndroidUtil.dip2px(context.getActivity(), 5));
        for (int i = 0; i < occasionBean.occasions.size(); i++) {
            ImageView imgOccasion = new ImageView(context.getActivity());
            // The tag encodes the group position and image index so the fragment can locate the
            // tapped image.
            imgOccasion.setTag(position + "#" + i);
            imgOccasion.setOnClickListener(context);
            imgOccasion.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For 5 images: i=0 adds the starter and opens row A; i=1 and 2 go into A; i=3 adds A
            // and opens row B; i=4 goes into B and, being last, adds B. An empty occasions list
            // adds nothing.
            if (i % 3 == 0) {
                holder.llOccasion.addView(l);
                l = new LinearLayout(context.getActivity());
                l.setOrientation(LinearLayout.HORIZONTAL);
                l.addView(imgOccasion, lp);
            } else {
                l.addView(imgOccasion, lp);
            }
            if (i == occasionBean.occasions.size() - 1) {
                holder.llOccasion.addView(l);
            }
            imageLoader.displayImage(occasionBean.occasions.get(i).img_src, imgOccasion, options);
        }

        return convertView;
    }

    public class ViewHolder {
        LinearLayout llOccasion;
        TextView txtOccasion;
    }

}
