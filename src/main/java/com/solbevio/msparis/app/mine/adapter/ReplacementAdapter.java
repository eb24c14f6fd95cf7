/*
 * Renders a list of order items, each either an OrderDetailEntity or a ConfirmMallBean item, into
 * one shared row layout. getView checks each item's runtime class and fills the same view holder
 * differently. Order entries get an order-number header, a checkbox, a status label and an
 * optional three-icon rating row, while mall items show only product and price fields. The caller
 * sets the has_checked, has_price and isOldRent flags, which control which parts of the row
 * appear. Checkbox and rating clicks write straight into the entity, so callers read the selection
 * back from getDatas. Two helper methods flatten grouped order data into the entity list this
 * adapter shows, marking the first product of each group with its order number so that row draws a
 * header.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.NewReturnMultiBean;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.util.TagUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplacementAdapter<T> extends BaseAdapter {
    /**
     * Rows of any type. Only OrderDetailEntity and ConfirmMallBean.DataBean.ItemsBean get content,
     * and a row of any other type is returned with only its header hidden. A null list gives a
     * count of 0.
     */
    private List<T> datas;
    private Context context;
    private ClickListener clickListener;
    /**
     * When true, the per-row checkbox area is hidden. It is read on each getView call.
     */
    private boolean has_checked;
    /**
     * When true, wearNewView is hidden on order rows.
     */
    private boolean has_price;
    /**
     * Switches order rows to rating mode: the checkbox is hidden and old_rent_layout with its
     * three rating icons is shown.
     */
    private boolean isOldRent = false;

    public void setOldRent(boolean oldRent) {
        isOldRent = oldRent;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<T> getDatas() {
        return datas;
    }

    public ReplacementAdapter(List<T> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_replacement, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header is hidden up front because a recycled row may still show the previous item's
        // header. Mall rows and entities without an order number then stay headerless.
        viewHolder.title_layout.setVisibility(View.GONE);
        if (datas.get(position) instanceof OrderDetailEntity) {
            // The header appears only for a non-null, non-empty title_order_no. getAdapterData and
            // getAdapterDataOne set this on the first product of an order.
            if (((OrderDetailEntity) datas.get(position)).getTitle_order_no() == null || "".equals(((OrderDetailEntity) datas.get(position)).getTitle_order_no())) {
                viewHolder.title_layout.setVisibility(View.GONE);
            } else {
                viewHolder.title_layout.setVisibility(View.VISIBLE);
                viewHolder.title_order_no.setText("订单编号 " + ((OrderDetailEntity) datas.get(position)).getTitle_order_no());
            }
            // Each of these fields uses one of two alternative getters: the first value is used
            // unless it is null. For example, a null image_url falls back to image.
            ExclusiveUtils.loadImageUrl(((OrderDetailEntity) datas.get(position)).getImage_url() == null ? ((OrderDetailEntity) datas.get(position)).getImage() : ((OrderDetailEntity) datas.get(position)).getImage_url(), viewHolder.itemOrderDraweeView);
            viewHolder.orderInfoBrandTv.setText(((OrderDetailEntity) datas.get(position)).getBrand_name() == null ? ((OrderDetailEntity) datas.get(position)).getBrand() : ((OrderDetailEntity) datas.get(position)).getBrand_name());
            viewHolder.orderInfoNameTv.setText(((OrderDetailEntity) datas.get(position)).getName());
            viewHolder.orderInfoCodeTv.setText(((OrderDetailEntity) datas.get(position)).getProduct_spu() == null ? ((OrderDetailEntity) datas.get(position)).getSpu() : ((OrderDetailEntity) datas.get(position)).getProduct_spu());
            viewHolder.orderInfoSizeTv.setText(((OrderDetailEntity) datas.get(position)).getSpecification() == null ? ((OrderDetailEntity) datas.get(position)).getSpecification_name() : ((OrderDetailEntity) datas.get(position)).getSpecification());
            // A market price of exactly 0 hides the reference-price label entirely instead of
            // showing a zero price.
            if (((OrderDetailEntity) datas.get(position)).getMarket_price() == 0) {
                viewHolder.marketPriceTv.setVisibility(View.GONE);
            } else {
                viewHolder.marketPriceTv.setVisibility(View.VISIBLE);
                viewHolder.marketPriceTv.setText("参考价" + DisplayUtil.getPriceOr("" + ((OrderDetailEntity) datas.get(position)).getMarket_price()));
            }
            viewHolder.buyPriceTv.setText(DisplayUtil.getPriceOr("" + ((OrderDetailEntity) datas.get(position)).getReserve_price()));
            // Items not for sale cannot be toggled: the click area is disabled and the icon is
            // fixed to the unable state, whatever checked holds.
            viewHolder.checkedRl.setEnabled(((OrderDetailEntity) datas.get(position)).isIs_sale());
            viewHolder.wearNewView.setVisibility(has_price ? View.GONE : View.VISIBLE);
            if (((OrderDetailEntity) datas.get(position)).isIs_sale()) {
                viewHolder.checkedIv.setImageResource(((OrderDetailEntity) datas.get(position)).checked ? R.mipmap.checked : R.mipmap.unchecked);
            } else {
                viewHolder.checkedIv.setImageResource(R.mipmap.unable_check);
            }
            // Status codes 1 to 10 each show a fixed label. Any other code makes statusTv
            // INVISIBLE, so it keeps its space in the row without text.
            switch (((OrderDetailEntity) datas.get(position)).getStatus()) {
                case 1:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("待发货");
                    break;
                case 2:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已发货");
                    break;
                case 3:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("待归还");
                    break;
                case 4:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已完成");
                    break;
                case 5:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已退货");
                    break;
                case 6:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已续租");
                    break;
                case 7:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("无法发货");
                    break;
                case 8:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已购买");
                    break;
                case 9:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已归还");
                    break;
                case 10:
                    viewHolder.statusTv.setVisibility(View.VISIBLE);
                    viewHolder.statusTv.setText("已换货");
                    break;
                default:
                    viewHolder.statusTv.setVisibility(View.INVISIBLE);
                    break;
            }
            // The checkbox is shown only when neither has_checked nor isOldRent is set.
            viewHolder.checkedRl.setVisibility(has_checked || isOldRent ? View.GONE : View.VISIBLE);
            TagUtil.getInstance().setGoodsTag(((OrderDetailEntity) datas.get(position)).getAfter_sale_status_tag(), viewHolder.afterTv);
            // A new listener is set on every bind, so a recycled row always toggles the entity at
            // its current position. notifyDataSetChanged redraws the icon from the new checked
            // value, and clickListener lets the host react, for example by recounting the
            // selection.
            viewHolder.checkedRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((OrderDetailEntity) datas.get(position)).checked = !((OrderDetailEntity) datas.get(position)).checked;
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.click();
                    }
                }
            });

            // How the rent_new_vip badge is chosen: for type 9 it follows rent_new_vip == 1, type
            // 1 always hides it, and any other type shows it only when product_type_id is 2.
            if(9 == ((OrderDetailEntity) datas.get(position)).getType()){
                if(1 == ((OrderDetailEntity) datas.get(position)).getRent_new_vip()){
                    viewHolder.rent_new_vip.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rent_new_vip.setVisibility(View.GONE);
                }
            }else if(1 == ((OrderDetailEntity) datas.get(position)).getType()){
                viewHolder.rent_new_vip.setVisibility(View.GONE);
            }else{
                if(2 == ((OrderDetailEntity) datas.get(position)).getProduct_type_id()){
                    viewHolder.rent_new_vip.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rent_new_vip.setVisibility(View.GONE);
                }
            }

            if(isOldRent){
                viewHolder.old_rent_layout.setVisibility(View.VISIBLE);
                // comment holds the selected rating. 1, 2 or 3 highlights the matching icon, and
                // any other value, such as 0, leaves all three unselected.
                int storedComment = ((OrderDetailEntity) datas.get(position)).comment;
                viewHolder.comment_1.setImageResource(storedComment == 1 ? R.mipmap.used_like_selected_1 : R.mipmap.used_like_unselected_0);
                viewHolder.comment_2.setImageResource(storedComment == 2 ? R.mipmap.used_dislike_selected_1 : R.mipmap.used_dislike_unselected_0);
                viewHolder.comment_3.setImageResource(storedComment == 3 ? R.mipmap.unused_selected_1 : R.mipmap.unused_unselected_0);
                // Each rating click stores its value in the entity and repaints the three icons
                // directly, without notifyDataSetChanged. The choice still holds after scrolling
                // because binding reads comment again.
                viewHolder.comment_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderDetailEntity) datas.get(position)).comment = 1;

                        viewHolder.comment_1.setImageResource(R.mipmap.used_like_selected_1);
                        viewHolder.comment_2.setImageResource(R.mipmap.used_dislike_unselected_0);
                        viewHolder.comment_3.setImageResource(R.mipmap.unused_unselected_0);

                        Eutil.makeLog(((OrderDetailEntity) datas.get(position)).comment + "");
                    }
                });
                viewHolder.comment_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderDetailEntity) datas.get(position)).comment = 2;

                        viewHolder.comment_1.setImageResource(R.mipmap.used_like_unselected_0);
                        viewHolder.comment_2.setImageResource(R.mipmap.used_dislike_selected_1);
                        viewHolder.comment_3.setImageResource(R.mipmap.unused_unselected_0);

                        Eutil.makeLog(((OrderDetailEntity) datas.get(position)).comment + "");
                    }
                });
                viewHolder.comment_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OrderDetailEntity) datas.get(position)).comment = 3;

                        viewHolder.comment_1.setImageResource(R.mipmap.used_like_unselected_0);
                        viewHolder.comment_2.setImageResource(R.mipmap.used_dislike_unselected_0);
                        viewHolder.comment_3.setImageResource(R.mipmap.unused_selected_1);

                        Eutil.makeLog(((OrderDetailEntity) datas.get(position)).comment + "");
                    }
                });
            }else{
                // Outside rating mode the rating row is hidden, so recycled rows do not show stale
                // icons.
                viewHolder.old_rent_layout.setVisibility(View.GONE);
            }

        } else if (datas.get(position) instanceof ConfirmMallBean.DataBean.ItemsBean) {
            // Mall items never show the checkbox or the after-sale label. Their rent_new_vip badge
            // follows the item's own flag rather than a type check.
            viewHolder.checkedRl.setVisibility(View.GONE);
            ExclusiveUtils.loadImageUrl(((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getImages(), viewHolder.itemOrderDraweeView);
            viewHolder.orderInfoBrandTv.setText(((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getBrand());
            viewHolder.orderInfoNameTv.setText(((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getName());
            viewHolder.orderInfoCodeTv.setText(((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getSpu());
            viewHolder.orderInfoSizeTv.setText(((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getSpecification_name());
            if (((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getMarket_price() == 0) {
                viewHolder.marketPriceTv.setVisibility(View.GONE);
            } else {
                viewHolder.marketPriceTv.setVisibility(View.VISIBLE);
                viewHolder.marketPriceTv.setText("参考价" + DisplayUtil.getPriceOr("" + ((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getMarket_price()));
            }
            viewHolder.buyPriceTv.setText(DisplayUtil.getPriceOr("" + ((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getReserve_price()));
            if(1 == ((ConfirmMallBean.DataBean.ItemsBean) datas.get(position)).getRent_new_vip()){
                viewHolder.rent_new_vip.setVisibility(View.VISIBLE);
            }else{
                viewHolder.rent_new_vip.setVisibility(View.GONE);
            }
            viewHolder.afterTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces the list reference and redraws. Flags set through the other setters take effect on
     * this or any later refresh, since those setters do not redraw by themselves.
     */
    public void updata(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Sets has_checked. Passing true hides every checkbox on the next getView call.
     */
    public void setChecked(boolean checked) {
        has_checked = checked;
    }

    public void setHas_price(boolean has_price) {
        this.has_price = has_price;
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, and the three rating icons are
     * then looked up directly with findViewById.
     */
    static class ViewHolder {
        @BindView(R.id.item_order_draweeView)
        ImageView itemOrderDraweeView;
        @BindView(R.id.order_info_brand_Tv)
        TextView orderInfoBrandTv;
        @BindView(R.id.order_info_name_Tv)
        TextView orderInfoNameTv;
        @BindView(R.id.order_info_code_Tv)
        TextView orderInfoCodeTv;
        @BindView(R.id.order_info_size_Tv)
        TextView orderInfoSizeTv;
        @BindView(R.id.marketPriceTv)
        TextView marketPriceTv;
        @BindView(R.id.buyPriceTv)
        TextView buyPriceTv;
        @BindView(R.id.item_order_checkedRl)
        RelativeLayout checkedRl;
        @BindView(R.id.item_order_checkedIv)
        ImageView checkedIv;
        @BindView(R.id.wearNewClothesRl)
        View wearNewView;
        @BindView(R.id.order_info_statusIv)
        TextView statusTv;
        @BindView(R.id.order_after_status_tv)
        TextView afterTv;
        @BindView(R.id.rent_new_vip)
        TextView rent_new_vip;
        @BindView(R.id.title_order_no)
        TextView title_order_no;
        @BindView(R.id.title_layout)
        View title_layout;

        @BindView(R.id.old_rent_layout)
        View old_rent_layout;
        ImageView comment_1, comment_2, comment_3;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            comment_1 = (ImageView) v.findViewById(R.id.comment_1);
            comment_2 = (ImageView) v.findViewById(R.id.comment_2);
            comment_3 = (ImageView) v.findViewById(R.id.comment_3);
        }
    }

    /**
     * Called after each checkbox toggle, once the entity's checked flag has changed and a redraw
     * has been requested.
     */
    public interface ClickListener {
        void click();
    }

    /**
     * 将订单编号设置到列表第一项的title_order_no上
     */
    public List<OrderDetailEntity> getAdapterDataOne(String order_no,List<OrderDetailEntity> replacs) {
        // A null list becomes a new empty list, so callers always get a non-null list back. The
        // first entity is changed in place and the same list is returned. For example, with 3
        // entities only element 0 gets order_no, and the others keep their current title.
        if(replacs==null){
            replacs=new ArrayList<>();
        }
        if (replacs.size() > 0) {
            replacs.get(0).setTitle_order_no(order_no);
        }
        return replacs;

    }


    /**
     * Flattens grouped orders into one list of products, in order. The first product of each group
     * takes its own order_no as title_order_no, so getView draws one header per group. For
     * example, groups with 2 and 1 products give 3 rows, and rows 0 and 2 carry headers.
     */
    public List<OrderDetailEntity> getAdapterData(List<NewReturnMultiBean.DataBean.OrdersBean> replacs) {
        List<OrderDetailEntity> replacs_all = new ArrayList<>();
        if (replacs != null) {
            for (int i = 0; i < replacs.size(); i++) {
                // A group whose product list or first product is null skips the header step here.
                // The NullPointerException or IndexOutOfBoundsException is caught and ignored, and
                // the loop continues.
                try {
                    if (replacs.get(i) != null && replacs.get(i).getProduct().size() > 0) {
                        replacs.get(i).getProduct().get(0).setTitle_order_no(replacs.get(i).getProduct().get(0).getOrder_no());
                    }
                } catch (NullPointerException | IndexOutOfBoundsException e) {

                }
                // Null groups and groups with a null product list add nothing. Other groups add
                // all their products, including empty lists.
                if (replacs.get(i) != null && replacs.get(i).getProduct() != null) {
                    replacs_all.addAll(replacs.get(i).getProduct());
                }
            }
        }
        return replacs_all;
    }
}
