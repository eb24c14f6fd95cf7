/*
 * Backs a list of purchasable card entries shown through a BaseAdapter. setData stores the
 * caller's list and asks the list view to redraw, and the count and item lookups read that same
 * list, treating null as empty. Each adapter builds its own NewBuyCardDialog from the context it
 * is given and keeps that context for later use. It can also hold an Oncick listener, whose
 * callback receives a String for an item.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.mine.util.NewBuyCardDialog;

import java.util.List;

public class NewBuyCardAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference rather than a copy. It stays null until setData runs,
     * which getCount reports as zero rows.
     */
    public List<CardInfoBean.RowsBeanXX.PrivilegeDataBean.RowsBeanX> list = null;
    public NewBuyCardDialog newBuyCardDialog;
    public Context context;

    public Oncick Oncick;

    public void setOncick(Oncick oncick) {
        Oncick = oncick;
    }


    public NewBuyCardAdapter(Context context) {
        // The dialog is created eagerly, once per adapter, from the same context that the field
        // below keeps.
        this.newBuyCardDialog = new NewBuyCardDialog(context);
        this.context = context;
    }

    public interface Oncick {
        void onItemOnclick(String string);
    }


    public void setData(List<CardInfoBean.RowsBeanXX.PrivilegeDataBean.RowsBeanX> list) {
        this.list = list;
        // The list view caches the row count and row views, so without this call a new list would
        // not appear until some other redraw.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // position is not range-checked here, because the list view only asks for positions below
        // getCount.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so the same card can get a different id after setData
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills these fields through the matching binding
     * class, so each field name, type and id here must agree with that class.
     */
    class ViewHolder {
        @BindView(R.id.item_card_name)
        TextView itemCardName;
        @BindView(R.id.item_card_oldprice)
        TextView itemCardOldprice;
        @BindView(R.id.item_card_price)
        TextView itemCardPrice;
        @BindView(R.id.item_card_promotion)
        TextView itemCardPromotion;
        @BindView(R.id.item_card_promotion_price)
        TextView itemCardPromotionPrice;
        @BindView(R.id.item_card_gift)
        TextView itemCardGift;
        @BindView(R.id.item_card_button)
        ImageView itemCardButton;
        @BindView(R.id.item_card_gift_layout)
        LinearLayout itemCardGiftLayout;
        @BindView(R.id.item_card_layout)
        LinearLayout itemCardLayout;
        @BindView(R.id.renew_price_layout)
        LinearLayout renew_price_layout;
        @BindView(R.id.item_card_text)
        TextView item_card_text;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
