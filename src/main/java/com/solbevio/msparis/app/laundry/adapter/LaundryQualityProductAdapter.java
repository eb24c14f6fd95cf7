/*
 * Fills one list row per quality-inspection item, from the list and status passed to setData.
 * getView reuses rows through a ViewHolder stored as the view tag. It sets the texts, price and
 * check status, and wires two taps. The photo tap opens LaundryQualityInspectionPhotosActivity
 * with the item's image lists. When the status is 6 and the item's check_status is not 1, the
 * status tap opens a SelectStatusDialog. The choice made there writes confirm 4 or 5 into that
 * item and hands the whole list to the registered OnClickListener.
 */
package com.solbevio.msparis.app.laundry.adapter;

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
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.laundry.activity.LaundryQualityInspectionPhotosActivity;
import com.solbevio.msparis.app.laundry.bean.QualityInspectionReportBean;
import com.solbevio.msparis.app.laundry.util.SelectStatusDialog;

import java.util.ArrayList;
import java.util.List;

public class LaundryQualityProductAdapter extends BaseAdapter {
    /**
     * Called with no null check after a dialog choice, so it has to be set whenever setData may
     * receive status 6.
     */
    OnClickListener listener;
    /**
     * One Intent shared by every photo tap; each tap overwrites its class and both extras before
     * starting the activity.
     */
    Intent intent = new Intent();
    /**
     * Compared only against 6, which enables status selection in getView.
     */
    int status = 0;

    public LaundryQualityProductAdapter(Context context) {
        this.context = context;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference, so the confirm values written by dialog choices change
     * the caller's item objects too.
     */
    public void setData(List<QualityInspectionReportBean.DataBean.ItemsBean> item, int status) {
        list = item;
        this.status = status;
        notifyDataSetChanged();
    }

    private Context context;
    private List<QualityInspectionReportBean.DataBean.ItemsBean> list;

    @Override
    public int getCount() {
        // Before setData runs the list is null and the adapter reports no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and attach a new holder as its tag.
        // Otherwise reuse the holder from the recycled row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_laundry_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first product image URL is shown; a null or empty URL list skips the load.
        if (list.get(position).getProduct_image_url() != null && list.get(position).getProduct_image_url().size() > 0) {
            ExclusiveUtils.loadMemberImageView(context, holder.checkImageUrl, list.get(position).getProduct_image_url().get(0), 0);
        }
        holder.name.setText(list.get(position).getName());
        holder.productName.setText("品类：" + list.get(position).getProduct_name());
        holder.remark.setText(list.get(position).getCheck_status_text());
        holder.priceType.setText(list.get(position).getShow_text());
        // The flag only chooses the minus prefix; the amount itself is formatted by
        // AndroidUtil.getIntPriceToZero in both branches.
        if (list.get(position).isShow_price_negative()) {
            holder.price.setText("- ¥" + AndroidUtil.getIntPriceToZero(list.get(position).getShow_price()));
        } else {
            holder.price.setText("¥" + AndroidUtil.getIntPriceToZero(list.get(position).getShow_price()));
        }
        if (list.get(position).getCheck_remark() != null && list.get(position).getCheck_remark().length() > 0) {
            holder.quality.setText(list.get(position).getCheck_remark());
            holder.status.setTextColor(context.getResources().getColor(R.color.font19));
        } else {
            holder.quality.setText("无描述");
            holder.status.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // Reset to the default label, hidden arrow and gray color first, because a recycled row
        // still carries the previous item's values. check_status values outside 1 to 4 keep these
        // defaults.
        holder.status.setText("暂无");
        holder.statusImage.setVisibility(View.GONE);
        holder.status.setTextColor(context.getResources().getColor(R.color.gray));
        // For check_status 2 to 4 the label follows confirm: 4 gives the first dialog label, 5 the
        // second, anything else the prompt label. For example, check_status 3 with confirm 5 shows
        // the second label in the font19 color.
        switch (list.get(position).getCheck_status()) {
            case 1:
                holder.status.setText("退款");
                holder.statusImage.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(R.color.font19));
                break;
            case 2:
            case 3:
            case 4:
                if (list.get(position).getConfirm() == 4) {
                    holder.status.setText("不洗了");
                    holder.status.setTextColor(context.getResources().getColor(R.color.font19));
                } else if (list.get(position).getConfirm() == 5) {
                    holder.status.setText("继续清洗");
                    holder.status.setTextColor(context.getResources().getColor(R.color.font19));
                } else {
                    holder.status.setText("请选择");
                    holder.status.setTextColor(context.getResources().getColor(R.color.gray));
                }
                holder.statusImage.setVisibility(View.VISIBLE);
                break;

        }
        // Set again on every bind so that the captured position matches this row. The casts
        // require the bean getters to return ArrayList instances.
        holder.lookImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context, LaundryQualityInspectionPhotosActivity.class);
                intent.putStringArrayListExtra("check_image_url", (ArrayList<String>) list.get(position).getCheck_image_url());
                intent.putStringArrayListExtra("image_url", (ArrayList<String>) list.get(position).getImage_url());
                context.startActivity(intent);
            }
        });
        // The arrow visibility set in the switch is replaced here. Selection is enabled only for
        // status 6 and check_status other than 1.
        if (list.get(position).getCheck_status() != 1 && status == 6) {
            holder.statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectStatusDialog statusDialog = new SelectStatusDialog(context);
                    List<String> listStr = new ArrayList<>();
                    listStr.add("不洗了");
                    listStr.add("继续清洗");
                    statusDialog.setData(listStr);
                    statusDialog.setListener(new SelectStatusDialog.OnClickListener() {
                        @Override
                        public void setDialogOnClickListener(String text) {
                            // The choice is matched by its exact label text, so these strings must
                            // stay identical to the ones added to listStr.
                            if ("不洗了".equals(text)) {
                                list.get(position).setConfirm(4);
                            } else if ("继续清洗".equals(text)) {
                                list.get(position).setConfirm(5);
                            }
                            // The whole list goes to the callback, not only the changed item.
                            listener.returnListener(list);
                        }
                    });
                }
            });
            holder.statusLayout.setClickable(true);
            holder.statusImage.setVisibility(View.VISIBLE);
        } else {
            // A listener attached during an earlier bind of this recycled row stays set; making
            // the layout non-clickable keeps it from firing.
            holder.statusLayout.setClickable(false);
            holder.statusImage.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Its fields are filled by the binding class through ButterKnife.bind, and the holder lives as
     * the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.check_image_url)
        ImageView checkImageUrl;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.price_type)
        TextView priceType;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.look_image_layout)
        LinearLayout lookImageLayout;
        @BindView(R.id.quality)
        TextView quality;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.status_layout)
        LinearLayout statusLayout;
        @BindView(R.id.status_image)
        ImageView statusImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the adapter's full item list each time a status is chosen in the dialog.
     */
    public interface OnClickListener {
        void returnListener(List<QualityInspectionReportBean.DataBean.ItemsBean> itemsBeen);
    }
}
