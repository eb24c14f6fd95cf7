/*
 * Shows the choices of one product specification as selectable size chips in a RecyclerView.
 * onBindViewHolder builds each chip's label from the specification name and the option's name or
 * value, greys out and disables options with no stock, and highlights the selected one. Tapping an
 * in-stock chip makes it the only selected option and rebinds the list. The list then scrolls to
 * the chip at once and again 50 ms later through the handler. Finally the tap is reported to the
 * item click listener.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;

public class ProductSizeAdapter extends RecyclerView.Adapter<ProductSizeAdapter.ViewHolder> {
    public ProductsBean.DataEntity.SpecificationsEntity data;
    private MyItemClickListener mItemClickListener;
    private Context context;
    private int TYPE;
    private RecyclerView recyclerView;
    /**
     * Bound to the looper of the thread that constructs the adapter. Each message carries the
     * RecyclerView in obj and the position in arg1, and smoothly scrolls that list to the
     * position.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ContentUtil.makeLog("dev", "HandlerHandlerHandler");
            RecyclerView itemTopRecyler = (RecyclerView) msg.obj;
            itemTopRecyler.smoothScrollToPosition(msg.arg1);
            return false;
        }
    });

    /**
     * recyclerView is the list that gets scrolled to a tapped chip; TYPE is only stored.
     */
    public ProductSizeAdapter(Context context, ProductsBean.DataEntity.SpecificationsEntity data, RecyclerView recyclerView, int TYPE) {
        this.context = context;
        this.data = data;
        this.TYPE = TYPE;
        this.recyclerView = recyclerView;
    }

    @Override
    public ProductSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_details_choose, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 1 by default; setCloshes(0) switches to plain option names with no second line.
     */
    private int is_clothes = 1;

    public void setCloshes(int isclothes) {
        this.is_clothes = isclothes;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        if (is_clothes == 0) {//不是衣服
            viewholder.chooseNameTv.setText(data.getOptions().get(position).getName());
            viewholder.chooseSizeTv.setVisibility(View.GONE);
        } else {//是衣服
            // With a specification named "中码", the chip shows that name plus the option value plus
            // "号", so value 38 gives "中码38号". A value of "均码" is shown on its own instead.
            if ("中码".equals(data.getName())) {//中码
                if ("均码".equals(data.getOptions().get(position).getValue())) {//均码
                    viewholder.chooseNameTv.setText("均码");
                    viewholder.chooseSizeTv.setVisibility(View.GONE);
                } else {
                    viewholder.chooseNameTv.setText(data.getName() + data.getOptions().get(position).getValue() + "号");//中码36号
                    viewholder.chooseSizeTv.setVisibility(View.GONE);
                }
            } else {
                // For any other specification name, the first line joins the spec name, the option
                // name and "号", and a second line shows "中码" plus the option value plus "号". A
                // value of "均码" again hides the second line.
                if ("均码".equals(data.getOptions().get(position).getValue())) {
                    viewholder.chooseNameTv.setText("均码");
                    viewholder.chooseSizeTv.setVisibility(View.GONE);
                } else {
                    viewholder.chooseNameTv.setText(data.getName() + data.getOptions().get(position).getName() + "号");
                    viewholder.chooseSizeTv.setVisibility(View.VISIBLE);
                    viewholder.chooseSizeTv.setText("中码" + data.getOptions().get(position).getValue() + "号");
                }
            }
        }
        // No-stock chips get no new click listener, and setEnabled(false) stops a listener left
        // over from an earlier bind of a recycled holder from firing.
        if (data.getOptions().get(position).getHas_stock() == 0) {//无库存
            viewholder.line.setBackgroundResource(R.drawable.gray_unselect_shap);
            viewholder.chooseNameTv.setTextColor(ContextCompat.getColor(context, R.color.xian_Top));
            viewholder.chooseSizeTv.setTextColor(ContextCompat.getColor(context, R.color.xian_Top));
            viewholder.line.setEnabled(false);
        } else {
            viewholder.line.setBackgroundResource(R.drawable.black_round_shap);
            viewholder.chooseNameTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewholder.chooseSizeTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            viewholder.line.setEnabled(true);
            // The selected state replaces the rounded background drawable with a flat font19
            // colour and turns both texts white.
            if (data.getOptions().get(position).select) {//点中了
                viewholder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.font19));
                viewholder.chooseNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.chooseSizeTv.setTextColor(ContextCompat.getColor(context, R.color.white));

            } else {//没点中
                viewholder.line.setBackgroundResource(R.drawable.black_round_shap);
                viewholder.chooseNameTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
                viewholder.chooseSizeTv.setTextColor(ContextCompat.getColor(context, R.color.font19));
            }
            viewholder.line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This delayed message repeats the scroll 50 ms after the immediate scroll
                    // that updata performs below.
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = position;
                    message.obj = recyclerView;
                    handler.sendMessageDelayed(message, 50);
                    Eutil.onEvent(context, "BTN_DRESS_DETAIL_SIZE");
                    // The flags are set before updata so the rebind draws the new selection; the
                    // listener is told last, after the list has already changed.
                    data.getOptions().get(position).select = true;
                    for (int i = 0; i < data.getOptions().size(); i++) {
                        if (i != position) {
                            data.getOptions().get(i).select = false;
                        }
                    }
                    ContentUtil.makeLog("dev", "product_p:" + position);
                    updata(data, position);
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero when the specification has no option list; data itself must not be null.
        return data.getOptions() == null ? 0 : data.getOptions().size();
    }

    /**
     * Replaces the specification, rebinds every chip and scrolls to poistion at once. The click
     * handler passes in the same object the adapter already holds.
     */
    public void updata(ProductsBean.DataEntity.SpecificationsEntity data, int poistion) {
        this.data = data;
        this.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(poistion);

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView chooseNameTv;//规格（具体内容）
        private TextView chooseSizeTv;//修改规格（再加个中码）
        private RelativeLayout line;

        public ViewHolder(View view) {
            super(view);
            chooseNameTv = (TextView) view.findViewById(R.id.item_details_choose_name);
            chooseSizeTv = (TextView) view.findViewById(R.id.item_details_choose_size);
            line = (RelativeLayout) view.findViewById(R.id.item_details_choose_ll);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
