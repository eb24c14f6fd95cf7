/*
 * Shows a list of products for the easy-return-clothes screen, built on BaseAdapter with a
 * ViewHolder that recycles row views. getView fills each row's image, texts, vip badge, limit tag
 * and status overlay from a ReturnBean product. It also wires three rating buttons whose clicks
 * write the choice back into that product's comment field, so the data list holds the user's
 * selections. updata swaps in a new list and asks the list view to redraw.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ReturnBean;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class EasyReturnClothseNewAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, and getCount then reports no rows. updata replaces it, and the click listeners
     * in getView change the comment field of its items.
     */
    private List<ReturnBean.DataBean.ProductBean> data;


    /**
     * 便捷退衣的列表适配器
     * @param context 上下文
     * @param data 数据
     */
    public EasyReturnClothseNewAdapter(Context context , List<ReturnBean.DataBean.ProductBean> data){
        this.context = context ;
        this.data = data ;
    }
    @Override
    public int getCount() {

        // A null list gives 0 rows, so getView is never asked for a position.
        return data!=null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The list view passes positions in 0..getCount()-1, so the index is used as given.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an id does not follow a product when updata changes the
        // list order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null ;
        // A new row is inflated and its ViewHolder stored as the tag; a recycled row gets its
        // holder back from the tag, so every field below must be set again for this position.
        if(convertView == null){
            convertView = View.inflate(context , R.layout.item_return_clothes_new,null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Glide uses the application context, so the load does not follow any Activity's
        // lifecycle; the placeholder shows until the image arrives.
        Glide.with(MyApplication.getApp()).load(data.get(position).getImage_url()).placeholder(R.mipmap.placeholder).fitCenter().into(viewholder.image_url);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand_name.setText(data.get(position).getBrand_name());
        viewholder.specification.setText(data.get(position).getSpecification());
        // Only product_type_id 2 shows the vip view; every other value hides it, so a recycled row
        // does not keep an old badge.
        if(2 == data.get(position).getProduct_type_id()){
            viewholder.vip.setVisibility(View.VISIBLE);
        }else{
            viewholder.vip.setVisibility(View.GONE);
        }

        if(2 == data.get(position).getProduct_type_id()){
            viewholder.vip.setVisibility(View.VISIBLE);
        }else{
            viewholder.vip.setVisibility(View.GONE);
        }

        // A null or empty tag hides the limit text; otherwise the tag text is shown as it is.
        if (data.get(position).getProduct_limit_tag() == null || "".equals(data.get(position).getProduct_limit_tag())) {
            viewholder.limit.setVisibility(View.GONE);
        } else {
            viewholder.limit.setVisibility(View.VISIBLE);
            viewholder.limit.setText(data.get(position).getProduct_limit_tag());
        }

        // Each branch sets both the image alpha and the status visibility, since a recycled row
        // would otherwise keep the dimmed state of an earlier product.
        switch (data.get(position).getStatus()) {
            case 1: //未发货
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_not_shipped);
                break;
            case 4: //已完成
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_completed);
                break;
            case 5://已归还
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_returned_goods);
                break;
            case 6://有续约
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_has_the_renewal);
                break;
            // Status 7 shows the same icon as status 1.
            case 7:
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_not_shipped);
                break;
            case 8:
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.buy_order_status01);
                break;
            case 9:
                viewholder.image_url.setAlpha(0.5f);
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setImageResource(R.mipmap.yc_returned);
                break;
            default:
                // For any other status, enabled 0 dims the image and shows the no-shelves icon;
                // any other enabled value restores full opacity and hides the overlay.
                if (data.get(position).getEnabled() == 0) {
                    viewholder.image_url.setAlpha(0.5f);
                    viewholder.status.setVisibility(View.VISIBLE);
                    viewholder.status.setImageResource(R.mipmap.yc_no_shelves);
                }else{
                    viewholder.image_url.setAlpha(1f);
                    viewholder.status.setVisibility(View.GONE);
                }
                break;

        }

        //为评价赋值
        final ViewHolder holder = viewholder;
        // Values 1, 2 and 3 each select one of the three icons; any other value, such as 0, leaves
        // all three unselected.
        int comment = data.get(position).comment;
        viewholder.comment_1.setImageResource(comment == 1 ? R.mipmap.used_like_selected_1 : R.mipmap.used_like_unselected_0);
        viewholder.comment_2.setImageResource(comment == 2 ? R.mipmap.used_dislike_selected_1 : R.mipmap.used_dislike_unselected_0);
        viewholder.comment_3.setImageResource(comment == 3 ? R.mipmap.unused_selected_1 : R.mipmap.unused_unselected_0);
        // Listeners are set again on every bind, so a recycled row's buttons act on the current
        // position. A click stores the choice in the bean and redraws only this row's icons, with
        // no notifyDataSetChanged, and the stored value survives scrolling because of the binding
        // above.
        viewholder.comment_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.get(position).comment = 1 ;
                holder.comment_1.setImageResource(R.mipmap.used_like_selected_1);
                holder.comment_2.setImageResource(R.mipmap.used_dislike_unselected_0);
                holder.comment_3.setImageResource(R.mipmap.unused_unselected_0);
                // The empty-string concatenation turns the int into a String for the log call.
                Eutil.makeLog(""+data.get(position).comment);
            }
        });

        viewholder.comment_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.get(position).comment = 2 ;
                holder.comment_1.setImageResource(R.mipmap.used_like_unselected_0);
                holder.comment_2.setImageResource(R.mipmap.used_dislike_selected_1);
                holder.comment_3.setImageResource(R.mipmap.unused_unselected_0);
                Eutil.makeLog(""+data.get(position).comment);
            }
        });

        viewholder.comment_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.get(position).comment = 3 ;
                holder.comment_1.setImageResource(R.mipmap.used_like_unselected_0);
                holder.comment_2.setImageResource(R.mipmap.used_dislike_unselected_0);
                holder.comment_3.setImageResource(R.mipmap.unused_selected_1);
                Eutil.makeLog(""+data.get(position).comment);
            }
        });

        return convertView;
    }

    /**
     * Keeps the list reference it is given and redraws. Choices stored in the old list's beans are
     * not carried over.
     */
    public void updata(List<ReturnBean.DataBean.ProductBean> datas){
        data = datas ;
        notifyDataSetChanged();
    }

    /**
     * Holds each row's child views so that findViewById runs once per inflated row, not on every
     * bind.
     */
    private class ViewHolder{
        TextView name ;
        TextView brand_name ;
        TextView specification ;
        ImageView image_url ;
        ImageView comment_1 ;
        ImageView comment_2 ;
        ImageView comment_3 ;
        ImageView status ;
        View vip;
        TextView limit;


        public ViewHolder(View view){
            name = (TextView) view.findViewById(R.id.name) ;
            brand_name = (TextView) view.findViewById(R.id.brand_name) ;
            specification = (TextView) view.findViewById(R.id.specification) ;
            image_url = (ImageView) view.findViewById(R.id.image_url) ;
            comment_1 = (ImageView) view.findViewById(R.id.comment_1) ;
            comment_2 = (ImageView) view.findViewById(R.id.comment_2) ;
            comment_3 = (ImageView) view.findViewById(R.id.comment_3) ;
            status = (ImageView) view.findViewById(R.id.status) ;
            // Kept as a plain View because the adapter only changes its visibility.
            vip= view.findViewById(R.id.vip) ;
            limit = (TextView) view.findViewById(R.id.limit) ;

        }
    }
}
