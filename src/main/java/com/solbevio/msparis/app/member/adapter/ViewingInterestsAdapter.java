/*
 * Binds one service row per item: the service name, a tip icon shown only when the item has a tip
 * image, a tap on that icon that opens a member dialog with the image URL, and an inner list of
 * the item's memberships laid out by RefreshUtil and drawn by ViewingInterestsSonAdapter.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.member.bean.MemberShipBean;

import java.util.List;

public class ViewingInterestsAdapter extends BaseQuickAdapter<MemberShipBean.DataEntity.ServiceEntity, BaseViewHolder> {
    /**
     * Needed only to build the AlertDialog when the icon is tapped, since the base adapter is
     * given just the layout id and data.
     */
    private Context context;
    public ViewingInterestsAdapter(int layoutResId, List<MemberShipBean.DataEntity.ServiceEntity> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberShipBean.DataEntity.ServiceEntity item) {
        helper.setText(R.id.header_viewing_interests_name,item.getService_name());
        // In this adapter library setGone(id, true) makes the view visible and false hides it, so
        // the icon appears only for items that carry a tip image.
        if(item.getTip_img()!=null){
            helper.setGone(R.id.header_viewing_interests_Iv,true);
        }else{
            helper.setGone(R.id.header_viewing_interests_Iv,false);
        }
        helper.setOnClickListener(R.id.header_viewing_interests_Iv,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the tip image and its URL are checked again at tap time, so an item with a
                // tip image but a null URL shows the icon yet opens nothing.
                if(item.getTip_img()!=null) {
                    if (item.getTip_img().getUrl() != null) {
                        new AlertDialog(context).builder_member(item.getTip_img().getUrl()).show();
                    }
                }
            }
        });
        RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.header_viewing_interests_list);
        RefreshUtil.setLinearLayout(recyclerView);
        // A fresh child adapter is built on every bind, so a recycled row always shows the current
        // item's memberships rather than those of the item it last held.
        ViewingInterestsSonAdapter adapter2=new ViewingInterestsSonAdapter(R.layout.item_viewing_interests_son,item.getMembership());
        recyclerView.setAdapter(adapter2);
    }
}
