/*
 * Fills a list with after-sale candidate order items, one row per RowsBean, and sends taps to
 * other screens. setData swaps the list and redraws it. getView reuses each row's ViewHolder
 * through the view tag, writes the item's text and image, and attaches the click listeners for the
 * current position. The apply button either requests after-sale confirmation behind a progress
 * dialog, when the skip-notice flag is set, or opens the explanation page first. isDown marks the
 * final row as the end of the list.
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
import com.google.gson.Gson;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.CustomerWebViewActivity;
import com.solbevio.msparis.app.mine.activity.ReturnProgressActivity;
import com.solbevio.msparis.app.mine.activity.ToApplyAfterSaleActivity;
import com.solbevio.msparis.app.mine.bean.AafterSaleConfirmBean;
import com.solbevio.msparis.app.mine.bean.SaleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 * 客服
 */
public class CustomerServiceAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData is called; setData may replace it with
     * null, which getCount and getItem also handle.
     */
    private List<SaleListBean.DataBean.RowsBean> data = new ArrayList<>();
    private Context context;
    public boolean isDown = false;
    /**
     * One dialog per adapter, built from the constructor's context and shared by the confirmation
     * requests of all rows.
     */
    public SweetAlertDialog dialog;

    public CustomerServiceAdapter(Context context) {
        dialog = new SweetAlertDialog(context);
        this.context = context;
    }

    public void setData(List<SaleListBean.DataBean.RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows already drawn change on their next getView, such as after the
     * next setData.
     */
    public void setToDown(boolean isDown) {
        this.isDown = isDown;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot rather than a particular item
        // across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_customer_service, null);
            } catch (InflateException e) {
                throw e;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so no view lookup
            // is repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.customerOrdernum.setText("订单编号：" + data.get(position).getOrder_no());
        holder.customerTime.setText("下单时间：" + DateUtil.getCurForStringBylong(data.get(position).getCreated_at()));
        ExclusiveUtils.loadImageUrl(context, holder.customerImage, data.get(position).getImage_url(), R.mipmap.placeholder);
        holder.customerBrand.setText(data.get(position).getBrand_name());
        holder.customerName.setText(data.get(position).getName());
        holder.customerSize.setText(data.get(position).getSpecification());
        holder.customerSku.setText(data.get(position).getProduct_spu());
        // A new listener is attached on each bind, so a recycled row never keeps the position of
        // the item it showed before; the return button below is handled the same way.
        holder.customerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已勾选不再提示：直接确认售后，否则先打开说明页
                if (TXShareFileUtil.getInstance().getBoolean("buzaitishi_customer" + MyApplication.token, false)) {
                    Rutil rutil = new Rutil();
                    dialog.show();
                    // The numeric ids are turned into strings by joining them with an empty
                    // string, e.g. order id 123 becomes "123".
                    rutil.afterSaleConfirmation(data.get(position).getOrder_id() + "", data.get(position).getOrder_split_item_id() + "", new Rutil.SaleConfirmationCallBack() {
                        @Override
                        public void callBack(boolean isSuccess, AafterSaleConfirmBean orderAafterSaleConfirmBean) {
                            // The dialog is dismissed on both outcomes; only a successful call
                            // opens the apply screen, with the confirmation bean passed as a JSON
                            // string.
                            Eutil.dismiss_base(dialog);

                            if (isSuccess) {
                                context.startActivity(new Intent(context, ToApplyAfterSaleActivity.class)
                                        .putExtra("AafterSaleConfirmBean", new Gson().toJson(orderAafterSaleConfirmBean)));
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, CustomerWebViewActivity.class);
                    intent.putExtra("order_id", data.get(position).getOrder_id() + "");
                    intent.putExtra("order_split_item_id", data.get(position).getOrder_split_item_id() + "");
                    context.startActivity(intent);
                }
            }
        });
        // setClickable runs after setOnClickListener because attaching a listener makes the view
        // clickable again; the reverse order would leave an applied item's button active.
        if (data.get(position).isIs_after_sale()) {
            holder.customerButton.setText("已申请");
            holder.customerButton.setClickable(false);
            holder.customerButton.setBackgroundResource(R.drawable.tv_textview_background_gray);
        } else {
            holder.customerButton.setText("申请售后");
            holder.customerButton.setClickable(true);
            holder.customerButton.setBackgroundResource(R.drawable.tv_textview_background_black);
        }

        // The return progress button shows only for items flagged as returned and is removed from
        // the layout otherwise.
        holder.returnClothesTv.setVisibility(data.get(position).isIs_order_return() ? View.VISIBLE : View.GONE);

        // Example: with 10 items and isDown true, only position 9 shows the end-of-list text;
        // every other row clears it so recycled rows lose stale text.
        if (position == data.size() - 1 && isDown) {
            holder.listDown.setText("已经是最后一页了哦");
        } else {
            holder.listDown.setText("");
        }

        holder.returnClothesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReturnProgressActivity.class);
                intent.putExtra("id", data.get(position).getSplit_order_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.customer_ordernum)
        TextView customerOrdernum;          //订单编号
        @BindView(R.id.customer_time)
        TextView customerTime;              //下单时间
        @BindView(R.id.customer_image)
        SimpleDraweeView customerImage;     //图片
        @BindView(R.id.customer_brand)
        TextView customerBrand;             //品牌
        @BindView(R.id.customer_name)
        TextView customerName;              //产品名称
        @BindView(R.id.customer_size)
        TextView customerSize;              //规格
        @BindView(R.id.customer_sku)
        TextView customerSku;               //SKU码
        @BindView(R.id.customer_button)
        TextView customerButton;            //按钮
        @BindView(R.id.list_down)
        TextView listDown;                  //列表到底样式
        @BindView(R.id.record_layout)
        LinearLayout recordLayout;          //申请售后记录
        @BindView(R.id.return_clothes_button)
        TextView returnClothesTv;

        /**
         * Binds the annotated fields below from the row view; each of these ids must exist in the
         * inflated item_customer_service layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
