/*
 * Lists clothes items with cover image, name and brand, and lets the user pick one. datas holds
 * the rows shown, and initmerge swaps in a new list. clotensList holds items already chosen.
 * Tapping a row shows a notice if its id is already in clotensList. Otherwise it broadcasts the
 * item under action "file_addClothes" and finishes the hosting screen, so the context must be an
 * Activity.
 */
package com.solbevio.msparis.app.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;

import java.io.Serializable;
import java.util.List;

public class AddClothesAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private List<ClothesBean.DataEntity.RowsEntity> datas;
    private Context context;
    /**
     * Items already chosen elsewhere; it is read on every click, so it must be non-null by then.
     */
    private List<ClothesBean.DataEntity.RowsEntity> clotensList;

    public AddClothesAdapter(Context context, List<ClothesBean.DataEntity.RowsEntity> datas, List<ClothesBean.DataEntity.RowsEntity> clotensList) {
        this.context = context;
        this.datas = datas;
        this.clotensList = clotensList;
    }

    /**
     * Stores the caller's list reference and asks the list view to redraw from it.
     */
    public void initmerge(List<ClothesBean.DataEntity.RowsEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount there is no null check; the list only asks for positions below getCount.
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an item after initmerge reorders
        // rows.
        return i;
    }

    @Override
    public View getView(final int position, View viewp, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null viewp means no recycled row is available; otherwise the holder saved in its tag
        // is reused.
        if (viewp == null) {
            viewp = View.inflate(context, R.layout.item_add_clothes, null);
            holder = new ViewHolder(viewp);
            viewp.setTag(holder);
        } else {
            holder = (ViewHolder) viewp.getTag();
        }

        ExclusiveUtils.loadImageUrl(datas.get(position).getCover_image(), holder.itemAddClothesSkuIv);
        holder.itemAddclothesNameTv.setText(datas.get(position).getName());
        holder.itemAddclothesBarndTv.setText(datas.get(position).getBrand());

        // The listener is replaced on each bind so its captured position matches the row now
        // shown. For example, a view first bound at 0 and reused at 5 then acts for item 5.
        holder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Linear scan by id. With chosen ids [3, 7] and a clicked row id of 7, the match
                // occurs at j = 1 and the dialog is shown.
                for (int j = 0; j < clotensList.size(); j++) {
                    if (clotensList.get(j).getId().equals(datas.get(position).getId())) {
                        new AlertDialog(context).builder()
                                .setMsg("该美衣已选择,请换一件!")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                        // Leaving here skips the broadcast, so a duplicate choice stays on this
                        // screen.
                        return;
                    }

                }
                Intent intent = new Intent();
                // The cast requires RowsEntity to be Serializable, otherwise it throws
                // ClassCastException.
                intent.putExtra("data", (Serializable) datas.get(position));
                intent.setAction("file_addClothes");
                // After sending, the context is cast to Activity and finished, which would throw
                // if it were any other Context.
                context.sendBroadcast(intent);
                ((Activity) context).finish();
            }
        });
        return viewp;
    }

    /**
     * One instance is stored in each row's tag so its views are found only once per inflated row.
     */
    public class ViewHolder {
        @BindView(R.id.item_add_clothes_sku_iv)
        ImageView itemAddClothesSkuIv;
        @BindView(R.id.item_addclothes_barnd_tv)
        TextView itemAddclothesBarndTv;
        @BindView(R.id.item_addclothes_name_tv)
        TextView itemAddclothesNameTv;
        @BindView(R.id.item_add_clothes_Ll)
        LinearLayout itemAddClothesLl;
        @BindView(R.id.item_sku_BottomLeftView)
        View itemSkuBottomLeftView;
        @BindView(R.id.item_sku_BottomRightView)
        View itemSkuBottomRightView;
        @BindView(R.id.item_sku_RightView)
        View itemSkuRightView;
        @BindView(R.id.item_sku_RightTopView)
        View itemSkuRightTopView;
        @BindView(R.id.item_add_clothes_Rl)
        View line;

        public ViewHolder(View view) {
            // Fills the @BindView fields from the row by their ids through the binding class
            // above.
            ButterKnife.bind(this, view);
        }
    }

}
