/*
 * Lists renewal card options with their prices and marks one as selected. Tapping a row reports
 * its position to the ItemOnclick listener, then selects that row and redraws the list, so the
 * highlight follows the last tap. setSelectPosition lets the owner move the highlight from
 * outside.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;

import java.util.List;

public class RenewListAdapter extends BaseAdapter {
    public List<RenewCardBean.DataBean.CardBean> list = null;
    public Context context;
    /**
     * Starts at 1, so the second option is highlighted before any tap or setSelectPosition call. A
     * value outside the list highlights nothing.
     */
    public int selectPosition = 1;
    public RenewListAdapter(Context context){
        this.context = context;
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    public void setData(List<RenewCardBean.DataBean.CardBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any row is clicked, because the click handler calls it without a check.
     */
    public ItemOnclick itemOnclick;

    public interface ItemOnclick {
        void itemOnclick(int position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_renew, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind because a recycled view would otherwise report the
        // position it was first bound to. The listener is called before selectPosition changes.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnclick.itemOnclick(position);
                selectPosition = position;
                notifyDataSetChanged();
            }
        });

        // Each branch sets the background, color and typeface, so a recycled row never keeps the
        // selected look.
        if (selectPosition == position){
            viewHolder.layout.setBackgroundResource(R.drawable.renew_layout_bg);
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.card_FFD84E6F));
            viewHolder.price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.renew_layout_not_bg);
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.member_FF444444));
            viewHolder.price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        viewHolder.name.setText(list.get(position).getMonth_name());
        viewHolder.oldprice.setText("¥" + AndroidUtil.getIntPrice_not(list.get(position).getMarket_price()));
        // The promotion and daily prices are shown as returned, with only ¥ added, while the
        // market price and gift value go through AndroidUtil.getIntPrice_not.
        viewHolder.price.setText("¥" + list.get(position).getPromotion_withouttext());
        viewHolder.oneday.setText("¥" + list.get(position).getDaily_price());
        // Rows without a gift clear the field, so a recycled view does not keep another card's
        // gift value.
        if (list.get(position).getGift() != null) {
            viewHolder.giftBag.setText("¥" + AndroidUtil.getIntPrice_not(list.get(position).getGift().getTotal_value()));
        } else {
            viewHolder.giftBag.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.oldprice)
        TextView oldprice;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.oneday)
        TextView oneday;
        @BindView(R.id.gift_bag)
        TextView giftBag;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
