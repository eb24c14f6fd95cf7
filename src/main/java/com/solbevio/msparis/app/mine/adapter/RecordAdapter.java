/*
 * Renders the user's after-sale application records. Each row shows the application number,
 * original order number, application time, product image and details, the requested amount, a
 * colored status label and the service type. setData replaces the list, and setToDown marks that
 * no further pages exist, which adds an end-of-list note under the last row. The details link
 * opens one of two record-detail screens depending on the record type. The product area opens
 * either second-hand details or the regular product page. Rows are recycled through a
 * ButterKnife-bound ViewHolder.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.RecordDetailsActivity;
import com.solbevio.msparis.app.mine.activity.RecordDetailsNewActivity;
import com.solbevio.msparis.app.mine.bean.SaleRecordBean;
import com.solbevio.msparis.app.second.SecondHandDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

    /**
     * setData can set this to null; getCount then reports zero rows, so getView is not reached.
     */
    private List<SaleRecordBean.DataBean.RowsBean> data = new ArrayList<>();

    private Context context;

    /**
     * Read in getView to decide whether the last row shows the end-of-list note.
     */
    public boolean isDown = false;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * No redraw is triggered here, so the flag takes effect at the next setData or row rebind.
     */
    public void setToDown(boolean down) {
        this.isDown = down;
    }

    public void setData(List<SaleRecordBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so an out-of-range position throws as List.get does.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_customer_record, null);
            } catch (InflateException e) {
                throw e;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The prefixes label the application number, the original order and the application time.
        holder.recordOrdernum.setText("申请编号：" + data.get(position).getNumber());
        holder.recordOldnum.setText("原始订单：" + data.get(position).getOrder_no());
        holder.recordTime.setText("申请时间：" + DateUtil.getCurForStringPoint(data.get(position).getCreate_at()));
        ExclusiveUtils.loadImageUrl(context, holder.recordImage, data.get(position).getProduct_detail().getImage_url(), R.mipmap.placeholder);
        holder.recordBrand.setText(data.get(position).getProduct_detail().getBrand_name());
        holder.recordName.setText(data.get(position).getProduct_detail().getName());
        holder.recordSize.setText(data.get(position).getProduct_detail().getSpecification());
        holder.recordSku.setText(data.get(position).getProduct_detail().getProduct_spu());
        holder.recordPrice.setText(AndroidUtil.getIntPriceToZero(data.get(position).getApply_amount()));
        // Codes 1 to 10 map to labels running from pending review and rejected, through the
        // inspection states, shipped and completed, to not received, discrepancy and timed out.
        // Any other code leaves the label from the recycled view.
        switch (data.get(position).getStatusX()) {
            case 1:
                holder.recordType.setText("待审核");
                break;
            case 2:
                holder.recordType.setText("已拒绝");
                break;
            case 3:
                holder.recordType.setText("待质检");
                break;
            case 4:
                holder.recordType.setText("质检未通过");
                break;
            case 5:
                holder.recordType.setText("质检通过");
                break;
            case 6:
                holder.recordType.setText("已发货");
                break;
            case 7:
                holder.recordType.setText("已完成");
                break;
            case 8:
                holder.recordType.setText("未收到");
                break;
            case 9:
                holder.recordType.setText("有差异");
                break;
            case 10:
                holder.recordType.setText("已超时");
                break;
        }
        // Codes 1–10 set a color: 1, 2, 3, 4, 8, 9 and 10 get ff3333, and 5, 6 and 7 get font48.
        // Unknown codes keep whatever color the recycled view had.
        switch (data.get(position).getStatusX()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
                holder.recordType.setTextColor(context.getResources().getColor(R.color.ff3333));
                break;
            case 5:
            case 6:
            case 7:
                holder.recordType.setTextColor(context.getResources().getColor(R.color.font48));
                break;
        }

        // Only type 2 hides the price label, title and amount; type 1 and all other types show
        // them. Every branch sets the same service-type text.
        if (data.get(position).getType() == 1) {
            holder.recordServicetype.setText("服务类型：" + data.get(position).getAction_name());
            holder.record_price_text.setVisibility(View.VISIBLE);
            holder.recordTitle.setVisibility(View.VISIBLE);
            holder.recordPrice.setVisibility(View.VISIBLE);
        } else if (data.get(position).getType() == 2) {
            holder.recordServicetype.setText("服务类型：" + data.get(position).getAction_name());
            holder.record_price_text.setVisibility(View.GONE);
            holder.recordTitle.setVisibility(View.GONE);
            holder.recordPrice.setVisibility(View.GONE);
        } else {
            holder.recordServicetype.setText("服务类型：" + data.get(position).getAction_name());
            holder.record_price_text.setVisibility(View.VISIBLE);
            holder.recordTitle.setVisibility(View.VISIBLE);
            holder.recordPrice.setVisibility(View.VISIBLE);
        }

        // The note appears only on the final row after setToDown(true); otherwise it is cleared,
        // so a recycled view does not carry it to another position.
        if (position == data.size() - 1 && isDown) {
            holder.listDown.setText("已经是最后一页了哦");
        } else {
            holder.listDown.setText("");
        }

        // The listeners are replaced on every bind, so the captured position always matches the
        // row currently shown.
        holder.recordLookdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 6 opens RecordDetailsNewActivity and any other type opens
                // RecordDetailsActivity; both receive the record id as "id".
                if (6 == data.get(position).getType()) {
                    Intent intent = new Intent(context, RecordDetailsNewActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RecordDetailsActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        holder.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 marks a second-hand product, which opens SecondHandDetailsActivity
                // with the product detail id as a string and second_mode 2. All other products go
                // through Eutil with the product id.
                if (1 == data.get(position).getProduct_detail().getIs_second_hand()) {
                    Intent intent = new Intent(context, SecondHandDetailsActivity.class);
                    intent.putExtra("data",String.valueOf(data.get(position).getProduct_detail().getId()));
                    intent.putExtra("second_mode", 2);
                    context.startActivity(intent);
                } else {
                    Eutil.toProductDetailsActivity2(3,"" + data.get(position).getProduct_detail().getProduct_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Field names match those assigned by RecordAdapter$ViewHolder_ViewBinding, which fills them
     * when ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.record_ordernum)
        TextView recordOrdernum;
        @BindView(R.id.record_time)
        TextView recordTime;
        @BindView(R.id.record_type)
        TextView recordType;
        @BindView(R.id.record_brand)
        TextView recordBrand;
        @BindView(R.id.record_name)
        TextView recordName;
        @BindView(R.id.record_size)
        TextView recordSize;
        @BindView(R.id.record_sku)
        TextView recordSku;
        @BindView(R.id.record_title)
        TextView recordTitle;
        @BindView(R.id.record_price)
        TextView recordPrice;
        @BindView(R.id.record_servicetype)
        TextView recordServicetype;
        @BindView(R.id.record_lookdetails)
        LinearLayout recordLookdetails;
        @BindView(R.id.record_price_text)
        TextView record_price_text;
        @BindView(R.id.record_oldnum)
        TextView recordOldnum;
        @BindView(R.id.record_image)
        SimpleDraweeView recordImage;
        @BindView(R.id.list_down)
        TextView listDown;
        @BindView(R.id.record_layout)
        LinearLayout recordLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
