/*
 * Shows a product's detail images in a RecyclerView. setData must be called before the adapter is
 * counted or bound, because list starts out null. With more than one image, each row uses an
 * ImageView sized to that image's aspect ratio and filled by Glide. With exactly one image, the
 * row uses a WebView whose HTML draws the image at full width. The handler field is created
 * without a Looper argument, so it runs on the looper of the thread that builds the adapter and
 * puts a message's stream into an IntensifyImageView.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;

import java.io.InputStream;
import java.util.List;

import me.kareluo.intensify.image.IntensifyImageView;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {

        private List<ProductsBean.DataEntity.ImageBean> list;
        private Context context =MyApplication.getApp();


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = View.inflate(context, R.layout.item_detail, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Zero width or height would divide by zero in the ratio below, so the row is skipped
            // and its views are hidden.
            if (list.get(position).getHeight()==0||list.get(position).getWidth()==0)
            {
                // Clearing Glide first stops an earlier request for this recycled view from
                // filling it later.
                Glide.clear(holder.skuIv);
                holder.skuIv.setVisibility(View.GONE);
                holder.webView.setVisibility(View.GONE);
                return;
            }
            // The layout is chosen by the size of the whole list, not by the row, so every row of
            // one list uses the same kind of view.
            if (list.size() > 1) {
                holder.skuIv.setVisibility(View.VISIBLE);
                holder.webView.setVisibility(View.GONE);
                int disWith = DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext());
                // The row is the screen width less 30dp wide, and its height keeps the image's
                // ratio: the width divided by width/height. For example, at 1080px and density 3
                // the width is 990; an 800x1200 image gives a ratio of 0.667 and a height of
                // 1485px.
                int with =disWith - DisplayUtil.dip2px(context, 30);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.width = with;
                layout.height = (int) (with / (1.0 * list.get(position).getWidth() / list.get(position).getHeight()));
                holder.skuIv.setLayoutParams(layout);

                // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so rebinding a
                // row reads it from the cache rather than downloading it again.
                Glide.with(MyApplication.getApp())
                        .load(list.get(position).getUrl() + "?imageslim")
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.skuIv);
            } else {
                int disWith = DisplayUtil.getDisplayWidthPixels(MyApplication.getInstance().getApplicationContext());
                int with =disWith - DisplayUtil.dip2px(context, 30);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.width = with;
                holder.webView.setLayoutParams(layout);
                String html = "<html><body>" +
                        "   <style type=\"text/css\">" +
                        "    body{" +
                        "     margin:0px;" +
                        "    }" +
                        "  </style>" +
                        "  <img id=\"img\" src=\"" + list.get(position).getUrl() + "?imageslim" + "\" width=100%\"\"/>" +
                        "</body></html>";
                holder.webView.setHorizontalScrollBarEnabled(false);//水平不显示
                holder.webView.setVerticalScrollBarEnabled(false);
                holder.webView.setLayerType(View.LAYER_TYPE_NONE, null);
                holder.webView.loadData(html, "text/html", "utf-8");
                holder.skuIv.setVisibility(View.GONE);
                holder.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Replaces the list reference and rebinds all rows.
         */
        public void setData(List<ProductsBean.DataEntity.ImageBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.detailIv)
            ImageView skuIv;
            @BindView(R.id.webView)
            WebView webView;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        // 收到消息后把输入流设置到图片控件上
        public Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // msg.obj must be a MyObj whose o1 is an IntensifyImageView and whose o2 is an
                // InputStream, or the casts throw.
                MyObj myObj = (MyObj) msg.obj;
                ((IntensifyImageView) myObj.o1).setImage((InputStream) myObj.o2);

                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });


        /**
         * Pairs a target view (o1) with its image stream (o2) for one handler message.
         */
        static class MyObj {
            public Object o1;
            public Object o2;

            public MyObj(Object o1, Object o2) {
                this.o1 = o1;
                this.o2 = o2;
            }
        }
    }
