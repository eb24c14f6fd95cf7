/*
 * Binds one row per filter entry: a title and a horizontal RecyclerView whose inner adapter is
 * rebuilt on every bind. A row whose panel is "date" gets a ColorAdapter, fed with a start date
 * chosen by type. Every other row gets a SizeAdapter carrying the entry, its row position, type,
 * NUMBER, className and the current maxDots. Tapping an option in a SizeAdapter row posts a
 * delayed message to the shared handler, which smooth-scrolls that row to the tapped item.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.List;

/**
 * 租衣列表的筛选面板：一个筛选项一行，标题加一排横向的选项（SizeAdapter）；
 * panel 为 "date" 的一行是租期日历（ColorAdapter，选日期时弹衣袋框，框存在 colorAdapter.dialog）。
 */
public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHodler> {

    /**
     * 滚动消息中的列表到指定位置：obj 为列表，arg1 为位置
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ((RecyclerView) msg.obj).smoothScrollToPosition(msg.arg1);
            // Returning false passes the message on to Handler's own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    private Activity context;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas;
    private int type;
    private int showType;
    private int NUMBER;
    private View line;
    private String className;
    /**
     * The default -1 is handed to every SizeAdapter until setMaxDots is called.
     */
    private int maxDots = -1;
    private boolean is_Join_in_a_single = false;
    /**
     * 日历那一行的 adapter（页面关筛选时要关掉它弹的衣袋框）
     */
    public ColorAdapter colorAdapter;

    public TopAdapter(Activity context, List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> datas, int type,
                      int showType, int NUMBER, View line, String className) {
        this.context = context;
        this.datas = datas;
        this.type = type;
        this.showType = showType;
        this.NUMBER = NUMBER;
        this.line = line;
        this.className = className;
    }

    public void setMaxDots(int maxDots) {
        this.maxDots = maxDots;
        // Rebinding is what applies the new value, because it is read only when the inner adapters
        // are created in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        this.is_Join_in_a_single = is_Join_in_a_single;
        // Same rebind path; this flag reaches only the ColorAdapter of a date row.
        notifyDataSetChanged();
    }

    /**
     * 换成新的筛选项（保留调用方的列表本身，选项的勾选写在它里面）
     */
    public void initMerge(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
        // The list reference is stored as is, so later changes made through the caller's list show
        // up on the next bind.
        datas = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(View.inflate(context, R.layout.item_top_yc, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHodler holder, int position) {
        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity = datas.get(position);
        holder.itemTopTitle.setText(entity.getName());
        // A fresh horizontal layout manager is created on each bind, just as the inner
        // RecyclerView gets a new adapter each time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.itemTopRecyler.setLayoutManager(linearLayoutManager);
        if ("date".equals(entity.panel)) {
            // Type 2 reads the full-dress start date from MyApplication; any other type reads the
            // general one.
            String date = type == 2 ? MyApplication.STAR_TIME_DATE_FULL_DRESS : MyApplication.STAR_TIME_DATE;
            // colorAdapter is overwritten on each bind of a date row, so it points at the calendar
            // bound most recently.
            colorAdapter = new ColorAdapter(context, date, type, line);
            colorAdapter.setIs_Join_in_a_single(is_Join_in_a_single);
            holder.itemTopRecyler.setAdapter(colorAdapter);
            // Returning here stops the date row from falling through to a SizeAdapter.
            return;
        }
        SizeAdapter sizeAdapter = new SizeAdapter(context, entity, position, type, NUMBER, className);
        sizeAdapter.setMaxDots(maxDots);
        holder.itemTopRecyler.setAdapter(sizeAdapter);
        sizeAdapter.setClickListener(new SizeAdapter.ClickListener() {
            @Override
            public void click(int position) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                msg.obj = holder.itemTopRecyler;
                // The message carries this row's RecyclerView in obj and the tapped position in
                // arg1, and the handler scrolls it 50 ms later.
                handler.sendMessageDelayed(msg, 50);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHodler extends RecyclerView.ViewHolder {
        TextView itemTopTitle;
        RecyclerView itemTopRecyler;

        MyViewHodler(View itemView) {
            super(itemView);
            itemTopTitle = (TextView) itemView.findViewById(R.id.item_top_title);
            itemTopRecyler = (RecyclerView) itemView.findViewById(R.id.item_top_recyler);
        }
    }
}
