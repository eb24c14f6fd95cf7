/*
 * Fills one membership row inside a service row with its name, expiry text and use status, plus an
 * extra expiry line shown only when the item has a non-empty privileged expiry string.
 */
package com.solbevio.msparis.app.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.bean.MemberShipBean;

import java.util.List;

public class ViewingInterestsSonAdapter extends BaseQuickAdapter<MemberShipBean.DataEntity.ServiceEntity.MembershipEntity, BaseViewHolder> {

    public ViewingInterestsSonAdapter(int layoutResId, List<MemberShipBean.DataEntity.ServiceEntity.MembershipEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberShipBean.DataEntity.ServiceEntity.MembershipEntity item) {
        helper.setText(R.id.viewingInterests_nameTv,item.getMembership_name());
        helper.setText(R.id.viewingInterests_timeTv,item.getExpiry_string());
        // The empty-string test cannot throw on null and the null test then rejects null, so both
        // null and "" fall to the else branch and hide the line.
        if(!"".equals(item.getPrivileged_expiry_string())&&item.getPrivileged_expiry_string()!=null){
            helper.setGone(R.id.viewingInterests_strengthenTv,true);
            helper.setText(R.id.viewingInterests_strengthenTv,item.getPrivileged_expiry_string());
        }else {
            helper.setGone(R.id.viewingInterests_strengthenTv,false);
        }
        helper.setText(R.id.viewingInterests_statusTv,item.getUse_string());

    }
}
