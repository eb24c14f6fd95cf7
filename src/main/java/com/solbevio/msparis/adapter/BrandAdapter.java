/*
 * Shows a list of BrandBean.Brand entries as image-only rows, one item_brand layout each, for a
 * BrandFragment. Images load asynchronously through Universal Image Loader, using one shared set
 * of display options. Each image is sized from the screen width on every bind, so tiles match the
 * display whatever the layout file declares.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.BrandBean;
import com.solbevio.msparis.fragment.BrandFragment;
import com.mireno.frame.util.TXSysInfoUtils;

import java.util.ArrayList;

public class BrandAdapter extends BaseAdapter {

    private BrandFragment context;
    private LayoutInflater inflater;
    private ArrayList<BrandBean.Brand> data;

    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public BrandAdapter(BrandFragment context) {
        this.context = context;
        // Reads the system inflater through the fragment's activity, so the fragment must be
        // attached when the adapter is built.
        this.inflater = (LayoutInflater) context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same logo drawable appears while loading, for an empty URI and on failure, so a tile
        // is never blank.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo)
                .showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    public void setDataList(ArrayList<BrandBean.Brand> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // The row data is read before the null check on convertView; with no data set, getCount
        // returns zero and this line is not reached.
        BrandBean.Brand bean = data.get(position);
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_brand, null);
            viewholder.imgBrand = (ImageView) convertView.findViewById(R.id.imgBrand);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Width is a third of the screen and height is that width times 23/36 with integer
        // division; a 1080-pixel screen gives 360 wide and 360*23/36 = 230 tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TXSysInfoUtils.getDisplayMetrics(context.getActivity()).widthPixels / 3
                , TXSysInfoUtils.getDisplayMetrics(context.getActivity()).widthPixels / 3 * 23 / 36);
        viewholder.imgBrand.setLayoutParams(params);
        // displayImage replaces any earlier load on a recycled view, so a row does not keep the
        // previous brand's picture once its own image is shown.
        imageLoader.displayImage(bean.img_src, viewholder.imgBrand, options);
        return convertView;
    }

    private class ViewHolder {
        public ImageView imgBrand;
    }

}
