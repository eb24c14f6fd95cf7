/*
 * Backs a ListView of the user's product evaluations. setData stores the rows and a mode number
 * and triggers a redraw, and getView fills each recycled row with its image, brand, name,
 * specification and code. Each row's integrity value sets its button label and click action: 1 or
 * 2 fetch evaluation details through getEvaluateDetails, and on an ok reply with storage
 * permission granted the slide-show screen opens; 3 or 4 open the details screen directly. Tapping
 * the image opens the product page. One Intent, dialog and reply bean are shared by every row and
 * every request.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.EvaluateDetailsActivity;
import com.solbevio.msparis.app.mine.activity.EvaluateSlideShowActivity;
import com.solbevio.msparis.app.mine.bean.EvaluateSeleteBean;
import com.solbevio.msparis.app.mine.bean.MyEvaluateAllBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部的评价
 */
public class MyEvaluateAllIBaseAdapter extends BaseAdapter {
    /**
     * Rows being shown; null until setData is first called, and getCount reports zero in that
     * case.
     */
    private List<MyEvaluateAllBean.DataBean.RowsBean> data;
    private Context context;
    /**
     * A single Intent is reused by every launch from this adapter; its target class and extras are
     * set just before each startActivity, and extras put by earlier clicks stay on it.
     */
    private Intent intent = new Intent();
    /**
     * Mode number from setData, defaulting to 1; mode 3 shows the header on the first row and
     * finishes the host Activity after a click on a row with integrity 1 or 2.
     */
    private int type = 1;
    /**
     * Progress dialog shown while getEvaluateDetails waits for the server, built from the
     * constructor's Context.
     */
    public SweetAlertDialog dialog;
    /**
     * Holds the last reply body from getEvaluateDetails; the permission callback serializes it
     * into the Intent.
     */
    public EvaluateSeleteBean bean;

    public MyEvaluateAllIBaseAdapter(Context context) {
        // Click handling later casts this context to Activity and BaseActivity, so it is expected
        // to be a BaseActivity screen.
        this.dialog = new SweetAlertDialog(context);
        this.context = context;
    }

    public void setData(List<MyEvaluateAllBean.DataBean.RowsBean> data, int type) {
        this.data = data;
        this.type = type;
        // Makes the ListView call getCount and getView again for the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // data.get throws for a position outside the list.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs follow list order rather than the row's content.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no old view is offered; its holder is kept in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.my_evaluate_item, null);
            } catch (InflateException e1) {
                // The exception is rethrown unchanged, so an inflation failure still reaches the
                // caller.
                throw e1;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片加载
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getImage_url())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始图片
                .crossFade()//渐变
                .into(viewHolder.evaluate_item_image);
        // The image request above uses the application context, so it follows the app's lifecycle
        // rather than the screen's; DiskCacheStrategy.SOURCE keeps the original download on disk.
        viewHolder.evaluate_item_band.setText(data.get(position).getProduct_brand());
        viewHolder.evaluate_item_name.setText(data.get(position).getProduct_name());
        viewHolder.evaluate_item_size.setText(data.get(position).getSpecification());
        viewHolder.evaluate_item_sku.setText(data.get(position).getProduct_spu());
        // The else branch matters because a recycled row may still carry a visible header from
        // position 0.
        if (type == 3 && position == 0) {
            viewHolder.evaluate_head.setVisibility(View.VISIBLE);
        } else {
            viewHolder.evaluate_head.setVisibility(View.GONE);
        }
        // Integrity 3 and 4 share one label; any other value leaves the text the row already had.
        if (data.get(position).getIntegrity() == 1) {
            viewHolder.evaluate_item_button.setText("评价晒图");
        } else if (data.get(position).getIntegrity() == 2) {
            viewHolder.evaluate_item_button.setText("添加晒图");
        } else if (data.get(position).getIntegrity() == 3) {
            viewHolder.evaluate_item_button.setText("查看评价");
        } else if (data.get(position).getIntegrity() == 4) {
            viewHolder.evaluate_item_button.setText("查看评价");
        }

        // A fresh listener replaces the recycled row's one on every bind; the captured position is
        // used to read the current list when the click happens.
        viewHolder.evaluate_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getIntegrity() == 1 || data.get(position).getIntegrity() == 2) {
                    getEvaluateDetails(data.get(position).getSplit_order_id(), data.get(position).getId());
                    // In mode 3 the host is finished right after the request is queued, before its
                    // reply arrives.
                    if (type == 3) {
                        ((Activity) context).finish();
                    }
                } else if (data.get(position).getIntegrity() == 3 || data.get(position).getIntegrity() == 4) {
                    intent.setClass(context, EvaluateDetailsActivity.class);
                    intent.putExtra("order_split_item_id", data.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        viewHolder.evaluate_item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is turned into a string; the first argument 1 is passed through
                // unchanged.
                Eutil.toProductDetailsActivity(1, data.get(position).getProduct_id() + "");
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views, found once when the row is inflated and then kept in its tag.
     */
    public class ViewHolder {
        public ImageView evaluate_item_image;
        public TextView evaluate_item_band, evaluate_item_name, evaluate_item_size, evaluate_item_sku, evaluate_item_title, evaluate_item_button;
        public LinearLayout evaluate_head;

        public ViewHolder(View view) {
            evaluate_item_image = (ImageView) view.findViewById(R.id.evaluate_item_image);
            evaluate_item_band = (TextView) view.findViewById(R.id.evaluate_item_band);
            evaluate_item_name = (TextView) view.findViewById(R.id.evaluate_item_name);
            evaluate_item_size = (TextView) view.findViewById(R.id.evaluate_item_size);
            evaluate_item_sku = (TextView) view.findViewById(R.id.evaluate_item_sku);
            evaluate_item_title = (TextView) view.findViewById(R.id.evaluate_item_title);
            evaluate_item_button = (TextView) view.findViewById(R.id.evaluate_item_button);
            evaluate_head = (LinearLayout) view.findViewById(R.id.evaluate_head);
        }
    }

    /**
     * 根据子订单和子订单详情查看评价详情
     */

    public void getEvaluateDetails(int order_split_id, int order_split_item_id) {
        // The dialog is shown before the request and dismissed first in both callbacks.
        dialog.show();
        // The token is read from shared storage and passed on as is, null when none is saved.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        Call<EvaluateSeleteBean> call = HttpServiceClient.getInstance().evaluate_details_selete(token, order_split_id, order_split_item_id);
        call.enqueue(new Callback<EvaluateSeleteBean>() {
            @Override
            public void onResponse(Call<EvaluateSeleteBean> call, Response<EvaluateSeleteBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {//网络请求成功
                    bean = response.body();
                    // Comparing against the literal sends a null status to the else branch.
                    if ("ok".equals(bean.getStatus())) {
                        ((BaseActivity) context).requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                            @Override
                            public void run() {
                                // Runs only after WRITE_EXTERNAL_STORAGE is granted; the whole
                                // reply goes to the slide-show screen as JSON under the key
                                // EvaluateSeleteBean.
                                intent.setClass(context, EvaluateSlideShowActivity.class);
                                intent.putExtra("EvaluateSeleteBean", JsonUtil.toJson(bean));
                                context.startActivity(intent);
                            }
                        }, new Runnable() {
                            // On denial nothing is done, and the dialog is already closed.
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // Shows the server's own error text for a reply that is not ok.
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    // A non-success HTTP status gets a generic network error message.
                    ToastUtil.showMessage("网络连接异常");
                }
            }

            @Override
            public void onFailure(Call<EvaluateSeleteBean> call, Throwable t) {
                // A transport failure only closes the dialog; no message is shown.
                Eutil.dismiss_base(dialog);
            }
        });
    }

}
