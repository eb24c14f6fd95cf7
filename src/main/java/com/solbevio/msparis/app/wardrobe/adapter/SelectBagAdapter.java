/*
 * Lists plan entries, each row showing a formatted delivery day, the difference between delivery
 * and send-back dates, and a region name, and turns a tap on a row into a date and region
 * selection. TYPE, fixed at construction, decides the outcome: TYPE 1 sends a FIRST_DATA broadcast
 * with the entry's values, while any other TYPE stores the chosen range in MyApplication statics
 * and TXShareFileUtil, then calls sendIntent, which broadcasts file_data and posts an EventBus
 * message. Mode only affects that EventBus message.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.List;

/**
 * 描述: 选择地点
 */
public class SelectBagAdapter extends RecyclerView.Adapter<SelectBagAdapter.ViewHolder> {
    private Context context;
    private List<PlansFilterBean.DataEntity.PlansEntity> datas;
    /**
     * The 0 default is always overwritten by the only constructor.
     */
    private int Mode  =0;
    private  int TYPE ;
    public SelectBagAdapter(Context context, List<PlansFilterBean.DataEntity.PlansEntity> datas,int Mode,int TYPE) {
        this.context = context;
        this.datas = datas;
        this.Mode = Mode;
        this.TYPE = TYPE;
        ContentUtil.makeLog("lzz","TYPE:"+TYPE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating with a null parent means the RecyclerView is not used as the parent when the
        // item root is inflated.
        View view = View.inflate(context, R.layout.item_dialog_select_bag, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final PlansFilterBean.DataEntity.PlansEntity dataEntity = datas.get(position);
        viewHolder.itemDialogBagTimeTv.setText(DateUtil.getDay(datas.get(position).getDelivery_date()));
        // This difference gets a 天 suffix here; the same value is stored as LIMIT_DAYS when the
        // row is tapped.
        viewHolder.time02.setText(DateUtil.getTimeDifference(datas.get(position).getDelivery_date(),datas.get(position).getSend_back_date()) + "天");
        viewHolder.itemDialogBagPointTv.setText(dataEntity.getRegion_name());

        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (1 == TYPE){
                    ContentUtil.makeLog("lzz","TYPE");
                    // Five values in this order: region name, region code, raw delivery date, raw
                    // send-back date, and an empty string. That differs from the four-element
                    // array built for sendIntent below.
                    String[] filter =  new String[]{dataEntity.getRegion_name(), String.valueOf(dataEntity.getRegion()),
                            String.valueOf(dataEntity.getDelivery_date()), String.valueOf(dataEntity.getSend_back_date()),""};
                    Intent intent = new Intent();
                    intent.setAction("FIRST_DATA");
                    intent.putExtra("value", "date");
                    intent.putExtra("filter", filter);
                    context.sendBroadcast(intent);
                } else {
                    // Resets days to -1 before the new range and LIMIT_DAYS are stored.
                    MyApplication.days = -1;
                    String star_date = DateUtil.getDate(dataEntity.getDelivery_date());
                    String end_date = DateUtil.getDate(dataEntity.getSend_back_date());
                    String code = String.valueOf(dataEntity.getRegion());
                    String name = dataEntity.getRegion_name();
                    MyApplication.LIMIT_DAYS = (int) DateUtil.getTimeDifference(dataEntity.getDelivery_date(), dataEntity.getSend_back_date());
                    // The same day difference is persisted through TXShareFileUtil as well as held
                    // in the static above.
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", (int) DateUtil.getTimeDifference(dataEntity.getDelivery_date(), dataEntity.getSend_back_date()));
                    // The array order is start date, end date, region code, region name, and
                    // sendIntent relies on the first two being the dates.
                    sendIntent(Mode,new String[]{star_date, end_date, code, name});
                }
            }
        });
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialogBag_TimeTv)
        TextView itemDialogBagTimeTv;
        @BindView(R.id.item_dialogBag_PointTv)
        TextView itemDialogBagPointTv;
        @BindView(R.id.item_dialogBag_Time02Tv)
        TextView time02;
        @BindView(R.id.dialogBag01Rl)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public int getItemCount() {
        // datas must not be null; update does not guard against a null list, which would make this
        // call throw.
        return datas.size();
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    public void update(List<PlansFilterBean.DataEntity.PlansEntity> data){
        datas = data;
        notifyDataSetChanged();
    }
    /**
     * 筛选数据
     */
    private void sendIntent(int Mode,String[] value){
        Intent intent = new Intent();
        //Bund传值
        intent.setAction("file_data");
        intent.putExtra("value", "date");
        // mode_id is always 1 in the broadcast whatever Mode is; only the EventBus message below
        // carries Mode.
        intent.putExtra("mode_id", 1);
        intent.putExtra("filter", value);
        // value[0] and value[1] are the start and end dates, saved both in memory and through
        // TXShareFileUtil before the broadcast goes out.
        MyApplication.STAR_TIME_DATE =value[0];
        MyApplication.END_TIME_DATE =value[1];
        TXShareFileUtil.getInstance().putString("STAR_TIME_DATE",value[0]);
        TXShareFileUtil.getInstance().putString("END_TIME_DATE",value[1]);
        context.sendBroadcast(intent);

        // EventBus
        EventBusBean busBean = new EventBusBean();
        // Mode 1 gives type 55; Mode 0 or any other value gives 56.
        busBean.type =  1 == Mode ? 55 : 56;
        busBean.filter = value;
        busBean.mode_id = Mode;
        EventBusUtils.sendMsg(busBean);
    }
}
