/*
 * Binds each rented or bought product record into a list row: image, name, brand, a "spu |
 * specification" line, and optional VIP tag, limit tag, status label and review icon, plus an
 * after-sale view handed to TagUtil. The list comes in through the constructor or updata and is
 * read by position on each getView call. Rows are recycled through a ViewHolder kept in the view
 * tag, so every optional view has its visibility set again on every bind.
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
import com.solbevio.msparis.app.commom.bean.ClothesRecordBean;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.List;

public class ReturnProgressNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case getCount reports zero rows; getItem and getView index it
     * directly, so they rely on the list view asking only for positions below getCount.
     */
    private List<ClothesRecordBean.DataBean.ProductBean> data;
    /**
     * Fixed in the constructor; any value other than 9 decides the VIP tag by type_id instead.
     */
    private int type;// 9 时按 rent_new_vip 显示vip标签

    public ReturnProgressNewAdapter(Context context, List<ClothesRecordBean.DataBean.ProductBean> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself and is valid only for positions below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updata calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A recycled row already carries its ViewHolder in its tag; only new rows are inflated and
        // have their child views looked up.
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout params are not resolved against
            // the list.
            convertView = View.inflate(context, R.layout.item_return_progress_new, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The literal suffix "?imageslim" is appended to the stored URL before loading, and
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        Glide.with(context)
                .load(data.get(position).getImage_url() + "?imageslim")
                .fitCenter()
                .into(viewholder.image_url);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand_name.setText(data.get(position).getProduct_brand());
        // For spu "A1" and specification "M" the line reads "A1 | M".
        viewholder.specification.setText(data.get(position).getProduct_spu() + " | " + data.get(position).getSpecification());

        /*
        * vip标签
        * */

        if (9 == type) {
            // Example: with type 9, rent_new_vip 1 shows the tag and rent_new_vip 0 hides it;
            // type_id is ignored on this path.
            if (1 == data.get(position).getRent_new_vip()) {
                viewholder.vip.setVisibility(View.VISIBLE);
            } else {
                viewholder.vip.setVisibility(View.GONE);
            }
        } else {
            // Outside type 9, only type_id 2 shows the tag; for example, type_id 1 hides it.
            if (2 == data.get(position).getType_id()) {
                viewholder.vip.setVisibility(View.VISIBLE);
            } else {
                viewholder.vip.setVisibility(View.GONE);
            }
        }

        /*
        * 限量标签
        * */
        if (data.get(position).getProduct_limit_tag() == null
                || "".equals(data.get(position).getProduct_limit_tag())) {
            // Null and empty tags both hide the view; any other text is shown as given.
            viewholder.limit.setVisibility(View.GONE);
        } else {
            viewholder.limit.setVisibility(View.VISIBLE);
            viewholder.limit.setText(data.get(position).getProduct_limit_tag());
        }

        /*
        * 服饰状态
        * */
        viewholder.status.setVisibility(View.GONE);
        // Codes 1 and 7 share the same label. Any code not listed, such as 0, 2, 3 or 11, falls to
        // the default branch, where a label appears only when enabled is 0. The reset just above
        // covers recycled rows, though every branch sets visibility again.
        switch (data.get(position).getStatus()) {
            case 1:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("未发货");
                break;
            case 4:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已完成");
                break;
            case 5:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已退货");
                break;
            case 6:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已续租");
                break;
            case 7:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("未发货");
                break;
            case 8:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已购买");
                break;
            case 9:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已归还");
                break;
            case 10:
                viewholder.status.setVisibility(View.VISIBLE);
                viewholder.status.setText("已换货");
                break;
            default:
                if(data.get(position).getEnabled() == 0){
                    viewholder.status.setVisibility(View.VISIBLE);
                    viewholder.status.setText("已售罄");
                }else{
                    viewholder.status.setVisibility(View.GONE);
                }
                break;
        }
        // The after-sale view is handed to TagUtil together with the bean's tag; this adapter sets
        // nothing else on it.
        TagUtil.getInstance().setGoodsTag(data.get(position).getAfter_sale_status_tag(),viewholder.status_exchange);
        /*
   评价 1 喜欢 2 不喜欢 3 未拆封
   */
        switch (data.get(position).getComment()) {
            // Codes other than 1, 2 and 3, such as 0, hide the icon.
            case 1:
                viewholder.comment_1.setVisibility(View.VISIBLE);
                viewholder.comment_1.setImageResource(R.mipmap.used_like_1);
                break;
            case 2:
                viewholder.comment_1.setVisibility(View.VISIBLE);
                viewholder.comment_1.setImageResource(R.mipmap.used_unlike_2);
                break;
            case 3:
                viewholder.comment_1.setVisibility(View.VISIBLE);
                viewholder.comment_1.setImageResource(R.mipmap.unused_3);
                break;
            default:
                viewholder.comment_1.setVisibility(View.GONE);
                break;

        }
        return convertView;
    }

    /**
     * Replaces the list reference, not its contents, then refreshes; passing null empties the list
     * view.
     */
    public void updata(List<ClothesRecordBean.DataBean.ProductBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds child views found once per inflated row, so a rebind needs no further lookups.
     */
    private class ViewHolder {
        ImageView image_url;
        TextView name;
        TextView status;
        TextView brand_name;
        TextView specification;
        ImageView comment_1;//  1 喜欢 2 不喜欢 3 未拆封
        TextView limit;//  限量标签
        View vip;//  vip标签
        TextView status_exchange;//  售后状态

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            brand_name = (TextView) view.findViewById(R.id.brand_name);
            specification = (TextView) view.findViewById(R.id.specification);
            image_url = (ImageView) view.findViewById(R.id.image_url);
            comment_1 = (ImageView) view.findViewById(R.id.comment_1);
            status = (TextView) view.findViewById(R.id.status);
            // Kept as a plain View, so only its visibility is ever changed.
            vip = view.findViewById(R.id.vip);
            limit = (TextView) view.findViewById(R.id.limit);
            status_exchange = (TextView) view.findViewById(R.id.status_exchange);
        }
    }
}
