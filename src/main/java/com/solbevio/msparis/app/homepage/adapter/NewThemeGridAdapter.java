/*
 * Fills a grid of product rows from a HomePageBean product list, one item_product_brand view per
 * entry, and reuses rows through a ViewHolder kept in each view's tag. The list lives in the
 * public data field. It is set by the two-argument constructor, or replaced by updata, which also
 * asks the attached view to redraw. Each getView call reads the entry at its position and fills
 * the row: a limit tag split into short lines, a price block that depends on mode_id, the
 * listing-state marker with a matching cover alpha, the type marker, the cover image and a tap
 * that opens product details.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.HomePageBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class NewThemeGridAdapter extends BaseAdapter {
    /**
     * Public and replaceable from outside. getCount treats null as empty, while getItem and
     * getView index it directly, so they rely on getCount having returned a positive size first.
     */
    public List<HomePageBean.DataBean.DressBean.ProductsBean> data;
    private Context context;

    /**
     * Leaves data null, so the adapter reports zero rows until updata supplies a list.
     */
    public NewThemeGridAdapter(Context oranizePageGridBeans_item){
        this.context = oranizePageGridBeans_item;
    }

    /**
     * Stores the given list reference itself, so later changes to that list appear once
     * notifyDataSetChanged runs.
     */
    public NewThemeGridAdapter(Context oranizePageGridBeans_item, List<HomePageBean.DataBean.DressBean.ProductsBean> beans){
        this.context = oranizePageGridBeans_item;
        this.data = beans;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the host never asks getView for a row while data is
        // missing.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null or range guard and is only valid for 0 <= position < getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so after updata the same id can refer to a different
        // product.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A fresh row is inflated only when there is no view to recycle. The holder is kept in the
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product_brand, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        if ((data.size()==position+1)&&(data.size()%2==1)){
            viewholder.getTopRightView.setVisibility(View.GONE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }else if((data.size()%2==0)&&(data.size()==position+1)){
            viewholder.getTopRightView.setVisibility(View.GONE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }else if((data.size()%2==0)&&(position==data.size()-2)){
            viewholder.getTopRightView.setVisibility(View.VISIBLE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }else if (position%2 ==0){
            if (position==0){
                viewholder.getTopRightView.setVisibility(View.GONE);
                viewholder.TopView.setVisibility(View.VISIBLE);
            }else{
                viewholder.getTopRightView.setVisibility(View.VISIBLE);
                viewholder.TopView.setVisibility(View.GONE);
            }
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.VISIBLE);
        }else{
            viewholder.getTopRightView.setVisibility(View.GONE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.VISIBLE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }
        if (data.size() ==2){
            viewholder.getTopRightView.setVisibility(View.VISIBLE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }else if (data.size() ==1){
            viewholder.getTopRightView.setVisibility(View.GONE);
            viewholder.TopView.setVisibility(View.GONE);
            viewholder.getBottomRightView.setVisibility(View.GONE);
            viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        }
        viewholder.getTopRightView.setVisibility(View.GONE);
        viewholder.TopView.setVisibility(View.GONE);
        viewholder.getBottomRightView.setVisibility(View.GONE);
        viewholder.getGetBottomLeftView.setVisibility(View.GONE);
        // A tag counts as present only when it is non-null and non-empty. Otherwise the whole tag
        // container is hidden, so a recycled row never shows a stale tag.
        if(data.get(position).getLimit_tag()!=null && !"".equals(data.get(position).getLimit_tag())){
            viewholder.limit_tag_layout.setVisibility(View.VISIBLE);
            String limit_tag_str ="";
            int length =data.get(position).getLimit_tag().length();
            String limit_tag = data.get(position).getLimit_tag();
            ContentUtil.makeLog("adapter","length:"+length);
            // The tag is split into two-character lines, e.g. "ABCD" gives "AB\nCD" and six
            // characters give three lines. Lengths other than 2, 4 or 6 show the tag as it is.
            if (length == 2) {
                limit_tag_str = limit_tag;
            } else if (length == 4) {
                limit_tag_str = limit_tag.substring(0,2)+"\n"+limit_tag.substring(2,4);
            } else if (length == 6) {
                limit_tag_str = limit_tag.substring(0,2)+"\n"+limit_tag.substring(2,4)+"\n"+limit_tag.substring(4,6);
            } else {
                limit_tag_str = limit_tag;
            }
            viewholder.limit_tag.setText(limit_tag_str);

        }else{
            viewholder.limit_tag_layout.setVisibility(View.GONE);
        }

        //日夜 类型判断
        if (1 == data.get(position).getMode_id()){
            viewholder.type_richang.setVisibility(View.VISIBLE);
            viewholder.type_lifu.setVisibility(View.GONE);
            Eutil.showDiamonds(viewholder.zuanshi, data.get(position).getDots());
            viewholder.dots.setText("x"+data.get(position).getDots());
            viewholder.market_price.setText(data.get(position).getType_id()==1?"":"参考价:"+Eutil.fenToyuan(data.get(position).getMarket_price()+""));
        }else if (2 == data.get(position).getMode_id()){
            viewholder.type_richang.setVisibility(View.GONE);
            viewholder.type_lifu.setVisibility(View.VISIBLE);
            // Rental and market prices are turned into strings by concatenation before being
            // passed through Eutil.fenToyuan.
            viewholder.rental_price.setText(Eutil.fenToyuan(data.get(position).getRental_price()+"")+"/"+data.get(position).getRental_limit_days()+"天");
            viewholder.market_price.setText("参考价:"+ Eutil.fenToyuan(data.get(position).getMarket_price()+""));
        }


        viewholder.brand.setText(data.get(position).getName());
        viewholder.name.setText(data.get(position).getBrand());
        viewholder.size.setText(data.get(position).getShow_specifications());
        //商品上下架状态 enabled  1 上架  0 下架
        if (data.get(position).getEnabled()==0) {
            viewholder.enabled.setVisibility(View.VISIBLE);
            viewholder.sku_img.setAlpha(55);
        }else if (data.get(position).getEnabled()==1){
            viewholder.enabled.setVisibility(View.GONE);
            viewholder.sku_img.setAlpha(220);
        }

        // The marker is reset to hidden first, so it ends visible only when type_id is 2 and
        // mode_id is 1. Every other combination leaves it hidden.
        viewholder.type_id.setVisibility(View.GONE);
        if (data.get(position).getType_id() == 1){
            viewholder.type_id.setVisibility(View.GONE);
        }else if (data.get(position).getType_id() == 2){
            if (1 == data.get(position).getMode_id()){
                viewholder.type_id.setVisibility(View.VISIBLE);
            }
        }

        ExclusiveUtils.setImageUrl(viewholder.sku_img, data.get(position).getCover_image(), -1);
        // A new listener replaces the recycled one on each bind. It captures the final position
        // and reads data at tap time, so it uses whatever list is current when the tap happens.
        viewholder.sku_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context, "BTN_MY_FAV_GO_DRESS_DETAIL");
                Eutil.toProductDetailsActivity (data.get(position).getMode_id(),data.get(position).getId()+"");
            }
        });

        viewholder.zan.setVisibility(View.GONE);

        return convertView;
    }
    /**
     * Swaps in the new list by reference and rebinds the visible rows. Passing null gives zero
     * rows through getCount.
     */
    public void updata(List<HomePageBean.DataBean.DressBean.ProductsBean> beans){
        data = beans;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views, looked up once per inflated row so that binding only sets values
     * and visibility.
     */
    private class ViewHolder{
        TextView brand;
        private SimpleDraweeView sku_img;
        ImageView zan;
        TextView name;
        TextView size;
        ImageView enabled;
        ImageView type_id;
        TextView limit_tag;
        RelativeLayout limit_tag_layout;
        View type_lifu,type_richang;
        TextView rental_price,market_price,dots;
        ImageView zuanshi;
        View getGetBottomLeftView;//判断显示竖线
        View getBottomRightView;//判断显示竖线
        View getTopRightView;//判断显示竖线
        View TopView;//判断显示竖线

        public ViewHolder(View view) {
            brand = (TextView) view.findViewById(R.id.brand);
            sku_img = (SimpleDraweeView) view.findViewById(R.id.sku_img);
            zan = (ImageView) view.findViewById(R.id.zan);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            enabled = (ImageView) view.findViewById(R.id.enabled);
            type_id = (ImageView) view.findViewById(R.id.type_id);
            limit_tag = (TextView) view.findViewById(R.id.limit_tag);
            limit_tag_layout=(RelativeLayout)view.findViewById(R.id.limit_tag_layout);
            getGetBottomLeftView =  view.findViewById(R.id.item_sku_BottomLeftView);
            getBottomRightView =  view.findViewById(R.id.item_sku_BottomRightView);
            getTopRightView =  view.findViewById(R.id.item_sku_RightView);
            TopView =  view.findViewById(R.id.item_sku_RightTopView);
            type_richang = view.findViewById(R.id.type_richang);
            type_lifu = view.findViewById(R.id.type_lifu);
            rental_price = (TextView) view.findViewById(R.id.rental_price);
            market_price = (TextView) view.findViewById(R.id.market_price);
            dots = (TextView) view.findViewById(R.id.dots);
            zuanshi = (ImageView) view.findViewById(R.id.zuanshi);

        }
    }
    private int zan_position = -1;
}
