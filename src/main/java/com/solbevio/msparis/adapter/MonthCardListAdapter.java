/*
 * Fills a list of month cards and marks one of them as chosen. setDataList supplies the cards,
 * setChoosePosition records the chosen index, and getView binds each row from that state. When a
 * card's market price differs from its price, the row shows a sale line and a struck-through
 * market price. Otherwise it folds the market price into the name.
 */
package com.solbevio.msparis.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.MonthCardListActivity;
import com.solbevio.msparis.bean.CardListBean;

import java.util.ArrayList;

public class MonthCardListAdapter extends BaseAdapter {
    private MonthCardListActivity monthCardListActivity;
    /**
     * Starts empty so getCount is 0 before data arrives; setDataList replaces the list rather than
     * copying it.
     */
    private ArrayList<CardListBean.Card> productList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * -1 matches no row, so no card shows as chosen until a position is set.
     */
    private int currentPosition = -1;//当前选中的位置

    public MonthCardListAdapter(MonthCardListActivity context) {
        this.monthCardListActivity = context;
        this.inflater = monthCardListActivity.getLayoutInflater();
    }

    public void setDataList(ArrayList<CardListBean.Card> productList) {
        this.productList = productList;
    }

    /**
     * Only stores the index; the new mark shows once the list redraws its rows, for example after
     * notifyDataSetChanged.
     */
    public void setChoosePosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CardListBean.Card productBean = productList.get(position);
        // Recycled rows carry their holder in the view tag, so lookups by id run only when a row
        // is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_card_list, null);
            viewHolder.imgChooseStatus = (ImageView) convertView.findViewById(R.id.imgChooseStatus);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
            viewHolder.tvMarketPrice = (TextView) convertView.findViewById(R.id.txtMarketPrice);
            viewHolder.txtDescLead = (TextView) convertView.findViewById(R.id.txtDescLead);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Differing prices, e.g. price "199" and market_price "299", give the sale line "限时特价
        // 199元" and a struck "299元"; equal prices hide both and show the name followed by "299元".
        if (!productBean.market_price.equals(productBean.price)) {
            viewHolder.txtPrice.setVisibility(View.VISIBLE);
            viewHolder.tvMarketPrice.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(productBean.name);
            viewHolder.txtPrice.setText("限时特价 " + productBean.price + "元");
            viewHolder.tvMarketPrice.setText(productBean.market_price + "元");
        } else {
            viewHolder.txtPrice.setVisibility(View.GONE);
            viewHolder.tvMarketPrice.setVisibility(View.GONE);
            viewHolder.tvName.setText(productBean.name + productBean.market_price + "元");
        }
        // Set on every bind because a recycled row may come from any position.
        viewHolder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.txtDescLead.setText(productBean.desc_lead);

        // Both branches set the icon, so a recycled row never keeps a chosen mark from its
        // previous position.
        if (currentPosition == position) {
            viewHolder.imgChooseStatus.setImageResource(R.drawable.icon_choose_act);
        } else {
            viewHolder.imgChooseStatus.setImageResource(R.drawable.icon_choose);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
        TextView txtPrice;
        TextView tvMarketPrice;
        ImageView imgChooseStatus;
        TextView txtDescLead;
    }
}
