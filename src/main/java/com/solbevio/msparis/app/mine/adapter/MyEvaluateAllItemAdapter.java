/*
 * Backs a RecyclerView of the user's product evaluations, filling each row the same way as the
 * ListView adapter: image, brand, name, specification and code, plus a button whose label and
 * action depend on the row's integrity value. Rows with integrity 1 or 2 call getEvaluateDetails,
 * which shows a dialog, queries the server and, on an ok reply with storage permission, opens the
 * slide-show screen; 3 or 4 open the details screen. setData only stores the rows and mode, so
 * redrawing is left to the caller. One Intent, dialog and reply bean are shared across all rows
 * and requests.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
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

public class MyEvaluateAllItemAdapter extends RecyclerView.Adapter<MyEvaluateAllItemAdapter.ViewHolder> {
    /**
     * Rows being shown; null until setData runs, and getItemCount reports zero in that case.
     */
    private List<MyEvaluateAllBean.DataBean.RowsBean> data;
    private Context context;
    /**
     * A single Intent is reused by every launch; its class and extras are overwritten just before
     * each start, and extras from earlier clicks stay on it.
     */
    private Intent intent = new Intent();
    /**
     * Mode number, default 1; mode 3 shows the header on the first row and closes the host after
     * the slide-show screen starts.
     */
    private int type = 1;
    /**
     * Progress dialog shown while getEvaluateDetails waits, built from the constructor's Context.
     */
    public SweetAlertDialog dialog;
    /**
     * Holds the last reply body so the permission callback can serialize it.
     */
    public EvaluateSeleteBean bean;

    public MyEvaluateAllItemAdapter(Context context) {
        // Click handling casts this context to Activity and BaseActivity, so it is expected to be
        // a BaseActivity screen.
        this.dialog = new SweetAlertDialog(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * No notify call is made here, so the RecyclerView redraws only when the caller notifies it.
     */
    public void setData(List<MyEvaluateAllBean.DataBean.RowsBean> data, int type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row RecyclerView layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_evaluate_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        //图片加载
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getImage_url())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始图片
                .crossFade()//渐变
                .into(viewHolder.evaluate_item_image);
        // The image request above uses the application context, so it follows the app's lifecycle;
        // DiskCacheStrategy.SOURCE caches the original download.
        viewHolder.evaluate_item_band.setText(data.get(position).getProduct_brand());
        viewHolder.evaluate_item_name.setText(data.get(position).getProduct_name());
        viewHolder.evaluate_item_size.setText(data.get(position).getSpecification());
        viewHolder.evaluate_item_sku.setText(data.get(position).getProduct_spu());
        // Reset to GONE in the else branch because a reused holder may still show the header from
        // position 0.
        if (type == 3&&position == 0) {
            viewHolder.evaluate_head.setVisibility(View.VISIBLE);
        } else {
            viewHolder.evaluate_head.setVisibility(View.GONE);
        }
        // Integrity 3 and 4 share a label; other values leave the holder's previous text.
        if (data.get(position).getIntegrity() == 1) {
            viewHolder.evaluate_item_button.setText("评价晒图");
        } else if (data.get(position).getIntegrity() == 2) {
            viewHolder.evaluate_item_button.setText("添加晒图");
        } else if (data.get(position).getIntegrity() == 3) {
            viewHolder.evaluate_item_button.setText("查看评价");
        } else if (data.get(position).getIntegrity() == 4) {
            viewHolder.evaluate_item_button.setText("查看评价");
        }

        // A new listener replaces the reused holder's one on each bind; the position captured at
        // bind time is used to read the list when the click happens.
        viewHolder.evaluate_item_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.get(position).getIntegrity() == 1 || data.get(position).getIntegrity() == 2) {
                    getEvaluateDetails(data.get(position).getSplit_order_id(), data.get(position).getId());
                    // The host screen is finished by the callback after it starts the next screen.
                } else if (data.get(position).getIntegrity() == 3 || data.get(position).getIntegrity() == 4) {
                    intent.setClass(context, EvaluateDetailsActivity.class);
                    intent.putExtra("order_split_item_id", data.get(position).getId());
                    // The details screen gets the row id under order_split_item_id.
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
    }

    /**
     * Static holder, so it keeps no reference to the adapter and only caches the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView evaluate_item_image;
        public TextView evaluate_item_band, evaluate_item_name, evaluate_item_size, evaluate_item_sku, evaluate_item_title, evaluate_item_button;
        public LinearLayout evaluate_head;

        public ViewHolder(View view) {
            super(view);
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
        // The dialog is dismissed first in both callbacks below.
        dialog.show();
        // The token is read from shared storage and passed on as is, null if none is saved.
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
                                // Runs only once WRITE_EXTERNAL_STORAGE is granted; a new Gson
                                // serializes the stored reply under the key EvaluateSeleteBean.
                                intent.setClass(context, EvaluateSlideShowActivity.class);
                                intent.putExtra("EvaluateSeleteBean", new Gson().toJson(bean));
                                context.startActivity(intent);
                                if (type == 3) {
                                    ((Activity) context).finish();
                                }
                            }
                        }, new Runnable() {
                            // On denial nothing happens, and the dialog is already closed.
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // Shows the server's own error text for a reply that is not ok.
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    // A non-success HTTP status gets the generic network error message.
                    ToastUtil.showMessage("网络连接异常");
                }
            }

            @Override
            public void onFailure(Call<EvaluateSeleteBean> call, Throwable t) {
                // A transport failure closes the dialog and shows the generic message.
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接异常");
            }
        });
    }

}
