/*
 * Shows a card-purchase dialog in AlertDialogStyle that holds a gift list and a privilege grid.
 * The constructor binds the views, creates both adapters and attaches them. setCardGift fills the
 * gift adapter, hides the grid, shows the list and sets the title from the GiftBean. The bottom
 * button only cancels the dialog, and the caller must show it.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.adapter.NewBuyCardGiftAdapter;
import com.solbevio.msparis.app.mine.adapter.NewBuyCardPrivilegeAdapter;
import com.solbevio.msparis.app.mine.bean.GiftBean;

/**
 * 购卡弹窗
 */
public class NewBuyCardDialog extends Dialog {
    private Context context;
    @BindView(R.id.dialog_buy_card_title)
    TextView dialogBuyCardTitle;
    @BindView(R.id.dialog_buy_card_layout)
    LinearLayout dialogBuyCardLayout;
    @BindView(R.id.dialog_buy_card_button)
    TextView dialogBuyCardButton;
    @BindView(R.id.dialog_buy_card_list)
    AllListView dialogBuyCardList;
    @BindView(R.id.dialog_buy_card_grid)
    AllGridView dialogBuyCardGrid;
    NewBuyCardPrivilegeAdapter newBuyCardPrivilegeAdapter;
    NewBuyCardGiftAdapter newBuyCardGiftAdapter;

    public NewBuyCardDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_new_buy_card);
        // ButterKnife.bind needs setContentView to have run, or the required lookups throw.
        ButterKnife.bind(this);
        newBuyCardPrivilegeAdapter = new NewBuyCardPrivilegeAdapter(context);
        newBuyCardGiftAdapter = new NewBuyCardGiftAdapter(context);
        dialogBuyCardList.setAdapter(newBuyCardGiftAdapter);
        dialogBuyCardGrid.setAdapter(newBuyCardPrivilegeAdapter);
        dialogBuyCardList.setDividerHeight(0);
    }

    /**
     * Only the gift adapter gets data here; the privilege grid is hidden and left empty.
     */
    public void setCardGift(GiftBean gift) {
        newBuyCardGiftAdapter.setData(gift.getRows());
        dialogBuyCardGrid.setVisibility(View.GONE);
        dialogBuyCardList.setVisibility(View.VISIBLE);
        dialogBuyCardTitle.setText(gift.getTitle());
    }

    @OnClick(R.id.dialog_buy_card_button)
    public void onClick() {
        cancel();
    }
}
