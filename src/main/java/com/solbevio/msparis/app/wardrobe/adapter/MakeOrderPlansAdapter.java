package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

/**
 * A ListView adapter over the items inside a CanPlansBean. getView reuses convertView, keeping its
 * ViewHolder in the view's tag, and fills name, brand, specification, image, dots and spu for each
 * position. updata swaps in a new bean and refreshes the list.
 */
public class MakeOrderPlansAdapter extends BaseAdapter {

    private Context context;
    private CanPlansBean bean;

    public MakeOrderPlansAdapter(Context context, CanPlansBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null items list gives zero rows, but bean and getData() must be non-null.
        return bean.getData().getItems()!=null?bean.getData().getItems().size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the item object itself. getItemId below uses the position as the id.
        return bean.getData().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder=null;
        // Inflates and looks up the views only when there is no recycled view, and stores the
        // holder in the tag for later calls.
        if (convertView==null) {
            convertView=View.inflate(context, R.layout.item_make_order_plans, null);
            viewholder=new ViewHolder(convertView);
            convertView.setTag(viewholder);
        }else {
            viewholder= (ViewHolder) convertView.getTag();
        }

        // Loads the image with the application context, not the adapter's context.
        Glide.with(MyApplication.getApp()).load(bean.getData().getItems().get(position).getImages()).into(viewholder.image);
        viewholder.name.setText(bean.getData().getItems().get(position).getName());
        viewholder.brand.setText(bean.getData().getItems().get(position).getBrand());
        viewholder.specification.setText(bean.getData().getItems().get(position).getSpecification_name());
        // Dots are shown twice: as diamond icons through Eutil and as text, so 3 dots gives "x3".
        Eutil.showDiamonds(viewholder.zuanshi,bean.getData().getItems().get(position).getDots());
        viewholder.sku_point.setText("x"+bean.getData().getItems().get(position).getDots());
        viewholder.spu.setText(bean.getData().getItems().get(position).getSpu());

        return convertView;
    }

    /**
     * Caches the child views so findViewById runs once per inflated row, not on every getView
     * call.
     */
    private class ViewHolder{
        TextView name;//名字
        TextView brand;
        TextView specification;
        SimpleDraweeView image;
        TextView sku_point;
        TextView spu;
        ImageView zuanshi;


        public ViewHolder(View view){
            name= (TextView) view.findViewById(R.id.name);
            brand= (TextView) view.findViewById(R.id.brand);
            specification= (TextView) view.findViewById(R.id.specification);
            image= (SimpleDraweeView) view.findViewById(R.id.image);
            sku_point= (TextView) view.findViewById(R.id.sku_point);
            spu= (TextView) view.findViewById(R.id.spu);
            zuanshi= (ImageView) view.findViewById(R.id.zuanshi);
        }
    }

    /**
     * Replaces the whole bean, so getCount and getView read the new items on the refresh that
     * follows.
     */
    public void updata(CanPlansBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

}
