/*
 * Lists CouponListBean.Coupon entries as ListView rows showing each coupon's label and a validity
 * line built from its date_from and date_to. Rows come from item_coupon through the given
 * activity's inflater and are reused through a ViewHolder kept in the view tag. setDataList swaps
 * the list without notifying, so the caller must refresh the list view.
 */
package com.solbevio.msparis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BaseActivity;
import com.solbevio.msparis.bean.CouponListBean;

import java.util.ArrayList;

/**
 * 优惠券页面
 */
public class CouponListAdapter extends BaseAdapter {
    private BaseActivity baseActivity;
    private ArrayList<CouponListBean.Coupon> couponList = new ArrayList<CouponListBean.Coupon>();


    public CouponListAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;

    }

    /**
     * Replacing with null makes getCount report zero rows.
     */
    public void setDataList(ArrayList<CouponListBean.Coupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        return couponList != null ? couponList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return couponList != null ? couponList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.baseActivity.getLayoutInflater().inflate(R.layout.item_coupon, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.txtTime = (TextView) convertView
                    .findViewById(R.id.txtTime);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CouponListBean.Coupon coupon = couponList.get(position);

        // 名称
        viewHolder.tvName.setText(coupon.label);
        // 根据起止日期是否为空显示有效期
        if (coupon.date_from.equals("") && !coupon.date_to.equals("")) {
            viewHolder.txtTime.setText("有效期：" + coupon.date_to + "止");
        } else if (!coupon.date_from.equals("") && !coupon.date_to.equals("")) {
            viewHolder.txtTime.setText("有效期：" + coupon.date_from + "~" + coupon.date_to);
        } else if (!coupon.date_from.equals("") && coupon.date_to.equals("")) {
            viewHolder.txtTime.setText("有效期：" + coupon.date_from + "起");
        } else if (coupon.date_from.equals("") && coupon.date_to.equals("")) {
            viewHolder.txtTime.setText("有效期：无时间限制");
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView txtTime;
    }
}
