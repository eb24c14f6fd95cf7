/*
 * Lists plan entries, each row showing a delivery day, a region name and the number of days
 * between delivery and send-back. When TYPE is 1, tapping a row broadcasts the plan as a
 * FIRST_DATA filter. For any other TYPE, the tap makes the plan the app's chosen date range and
 * region: it writes MyApplication fields and TXShareFileUtil storage, updates the home page title,
 * broadcasts file_data and posts an EventBusBean. The list is held by reference and swapped
 * through update.
 */
package com.solbevio.msparis.app.commom.adapter;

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
import com.solbevio.msparis.app.homepage.HomePageFragment;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.List;

public class HomeDateBagAdapter extends RecyclerView.Adapter<HomeDateBagAdapter.ViewHolder>{
    private Context context;
    private List<PlansFilterBean.DataEntity.PlansEntity> datas;
    /**
     * Mode is passed on to sendIntent, while TYPE picks which click branch runs.
     */
    private int Mode;
    private int TYPE;

    public HomeDateBagAdapter(Context context, List<PlansFilterBean.DataEntity.PlansEntity> datas, int Mode,
                              int TYPE) {
        this.context = context;
        this.datas = datas;
        this.Mode = Mode;
        this.TYPE = TYPE;

    }

    @Override
    public HomeDateBagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_home_date,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeDateBagAdapter.ViewHolder viewHolder, int position) {
        final PlansFilterBean.DataEntity.PlansEntity dataEntity = datas.get(position);
        viewHolder.itemDialogBagTimeTv.setText(DateUtil.getDay(dataEntity.getDelivery_date()));
        // The same day difference feeds both time02, with a unit suffix, and daysTv, as a bare
        // number.
        viewHolder.time02.setText(DateUtil.getTimeDifference(dataEntity.getDelivery_date(),dataEntity.getSend_back_date())+"天");
        viewHolder.itemDialogBagPointTv.setText(dataEntity.getRegion_name());
        viewHolder.daysTv.setText("" + DateUtil.getTimeDifference(dataEntity.getDelivery_date(),dataEntity.getSend_back_date()));


        viewHolder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the TYPE 1 branch, the filter array holds the region name, region code, raw
                // delivery date, raw send-back date and an empty fifth entry, and no stored state
                // changes.
                if (1 == TYPE) {
                    ContentUtil.makeLog("lzz","TYPE");
                    String[] filter = new String[]{dataEntity.getRegion_name(), String.valueOf(dataEntity.getRegion()),
                            String.valueOf(dataEntity.getDelivery_date()), String.valueOf(dataEntity.getSend_back_date()), ""};
                    Intent intent = new Intent();
                    intent.setAction("FIRST_DATA");
                    intent.putExtra("value", "date");
                    intent.putExtra("filter", filter);
                    context.sendBroadcast(intent);
                } else {
                    // For other TYPE values, the day difference is cast to int and stored both in
                    // MyApplication.LIMIT_DAYS and under LIMIT_DAYS in TXShareFileUtil.
                    MyApplication.days = -1;
                    String star_date = DateUtil.getDate(dataEntity.getDelivery_date());
                    String end_date = DateUtil.getDate(dataEntity.getSend_back_date());
                    String code = String.valueOf(dataEntity.getRegion());
                    String name = dataEntity.getRegion_name();
                    MyApplication.LIMIT_DAYS = (int)DateUtil.getTimeDifference(dataEntity.getDelivery_date(), dataEntity.getSend_back_date());
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", (int)DateUtil.getTimeDifference(dataEntity.getDelivery_date(), dataEntity.getSend_back_date()));
                    // The array order start, end, code, name is what sendIntent reads by index.
                    sendIntent(Mode,new String[]{star_date, end_date, code, name});
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null; update can replace it, and the count then follows the new list.
        return datas.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void update(List<PlansFilterBean.DataEntity.PlansEntity> data) {
        datas = data;
        notifyDataSetChanged();
    }

    /**
     * 自定义viewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_dialogBag_TimeTv)
        TextView itemDialogBagTimeTv;
        @BindView(R.id.item_dialogBag_PointTv)
        TextView itemDialogBagPointTv;
        @BindView(R.id.item_dialogBag_Time02Tv)
        TextView time02;
        @BindView(R.id.home_date_Rl)
        View line;
        @BindView(R.id.home_date_daysTv)
        TextView daysTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Expects value as start date, end date, region code and region name. Only the first two are
     * required; the region part is applied only when the array has more than three entries.
     */
    private void sendIntent(int Mode, String[] value) {
        Intent intent = new Intent();
        intent.setAction("file_data");
        intent.putExtra("value", "date");
        intent.putExtra("mode_id", 1);
        intent.putExtra("filter", value);
        // Globals and stored preferences are written before the broadcast and the event go out.
        MyApplication.STAR_TIME_DATE = value[0];
        MyApplication.END_TIME_DATE = value[1];

        TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", value[0]);
        TXShareFileUtil.getInstance().putString("END_TIME_DATE", value[1]);
        if (value.length > 3) {

            TXShareFileUtil.getInstance().putString("cityName",value[3]);
            TXShareFileUtil.getInstance().putString("regionCode",value[2]);

            MyApplication.label_location_name =  value[3];
            MyApplication.label_location_code = value[2];

            // HomePageFragment.title is static and is checked for null. Names longer than four
            // characters are cut, so a six-character name shows its first four characters followed
            // by "...".
            if(HomePageFragment.title != null){
                if(value[3].length() > 4){
                    HomePageFragment.title.setText(value[3].substring(0,4) + "...");
                }else{
                    HomePageFragment.title.setText(value[3]);
                }
            }
        }
        context.sendBroadcast(intent);

        // Besides the broadcast, the same filter array goes out as an EventBusBean with type 55,
        // mode_id 1 and selectType "date" through EventBusUtils.sendStickyMsg.
        EventBusBean busBean = new EventBusBean();
        busBean.type = 55;
        busBean.filter = value;
        busBean.mode_id = 1;
        busBean.selectType = "date";
        EventBusUtils.sendStickyMsg(busBean);

    }



}
