/*
 * Drives a one-row RecyclerView that shows the currently chosen rental time, place and day count
 * for the filter panel. It reads and writes the shared selection kept in MyApplication statics.
 * onBindViewHolder fills the row from that selection according to Mode, and a join-plan flag can
 * override it. Tapping the row leads either to a calendar picker or, for logged-in Mode 1 users,
 * first to a server request for existing plans. Tapping the delete view wipes the stored dates and
 * announces the reset by broadcast.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.selfview.SelectBagDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.MyViewHodler> {
    private Context context;
    private View line;
    /**
     * Mode 1 reads STAR_TIME_DATE and LIMIT_DAYS. Mode 2 reads STAR_TIME_DATE_FULL_DRESS with a
     * fixed three days. Any other value leaves the row texts unset on bind.
     */
    private int Mode = 0;//当前是　日租  还是　正装

    public static String now_to_go_Time = "";
    public static  String join_to_go_Time = "";
    public static  String cityName = "";
    /**
     * These statics are shared by every adapter instance and are set from outside this class.
     * cityName and join_to_go_Time are read only when is_Join_in_a_single is true.
     */
    public static boolean is_Join_in_a_single = false ;//   是否是 加入计划 单个模式

    /**
     * Holds the most recently created plan-selection dialog. It is replaced on each successful
     * Mode 1 request that returns plans.
     */
    public static SelectBagDialog dialog;
    /**
     * Set only by the four-argument constructor, with that adapter's own context.
     */
    private SweetAlertDialog sheetDialog;
    private String date = "";
    private String dateTME = "";

    public ColorAdapter2(Context context, String timeData, int Mode ) {
        this.context = context;
        this.Mode = Mode;
        this.dateTME = timeData;
    }

    /**
     * Only this constructor sets line, the anchor passed to the calendar and the plan dialog. The
     * three-argument constructor leaves both line and sheetDialog null.
     */
    public ColorAdapter2(Context context, String timeData, int Mode, View line) {
        this.context = context;
        this.Mode = Mode;
        this.dateTME = timeData;
        this.line = line;
        sheetDialog = new SweetAlertDialog(context);
    }

    /**
     * Because this writes a static field, the change applies to every ColorAdapter2 and only shows
     * once rows are bound again.
     */
    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        ColorAdapter2.is_Join_in_a_single = is_Join_in_a_single;
    }

    @Override
    public ColorAdapter2.MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        ColorAdapter2.MyViewHodler viewHodler = new ColorAdapter2.MyViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(MyViewHodler viewholder, final int position) {
        // The first else pairs with the inner empty-date test, and the else-if pairs with the Mode
        // 2 test. So Mode 2 has two branches, unselected and selected, and Mode 1 has its own
        // pair.
        if (2 == Mode) if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
            viewholder.itemWardrobeTimeTv.setText(context.getString(R.string.selectTime));//正装、晚礼服未选择时间
            viewholder.detelTv.setVisibility(View.GONE);
            viewholder.Detle.setEnabled(false);
        } else {
            // Mode 2 shows a constant three days, whatever dates were picked.
            viewholder.timesTv.setText("3天");//正装单次消费只能多大３天
            viewholder.addressTv.setText(MyApplication.label_location_name);
            viewholder.itemWardrobeTimeTv.setText(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS));//已选择时间
            viewholder.detelTv.setVisibility(View.VISIBLE);
            viewholder.Detle.setEnabled(true);
        } else if (1 == Mode){//日租模式
            if ("".equals(MyApplication.STAR_TIME_DATE)) {
                viewholder.itemWardrobeTimeTv.setText(context.getString(R.string.selectTime));//未选择时间
                viewholder.detelTv.setVisibility(View.GONE);
                viewholder.Detle.setEnabled(false);
            } else {
                viewholder.addressTv.setText(MyApplication.label_location_name);
                viewholder.itemWardrobeTimeTv.setText(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE));//已选择时间
                // The day count comes from the shared limit. For example, LIMIT_DAYS of 5 shows
                // "5天".
                viewholder.timesTv.setText(MyApplication.LIMIT_DAYS + "天");
                viewholder.detelTv.setVisibility(View.VISIBLE);
                viewholder.Detle.setEnabled(true);
            }
        }
        // Join-plan single mode runs after the mode branches and overwrites their address and day
        // texts. It also blanks the time, hides the delete view and disables the row.
        if(is_Join_in_a_single){
//            非 可移动，可修改状态  加入计划移动模式做出的变化
            viewholder.addressTv.setText(cityName);
            viewholder.itemWardrobeTimeTv.setText("");
            viewholder.timesTv.setText(join_to_go_Time);
            viewholder.Detle.setVisibility(View.GONE);
            viewholder.itemWardrobeRl.setEnabled(false);

        }
        viewholder.itemWardrobeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in Mode 1 user goes through the plan request. Every other case
                // opens the calendar directly.
                if (1 == Mode) {
                    if (MyApplication.isLogin) {
                        //请求当前用户的记录 弹PopupWindow
                        Eutil.show_base(sheetDialog);
                        // The request is asynchronous, so the progress dialog shown just before is
                        // dismissed in every outcome of onResponse and in onFailure.
                        HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                            @Override
                            public void onResponse(Call<PlansFilterBean> call, final Response<PlansFilterBean> response) {
                                if (response.isSuccessful()) {
                                    // A successful HTTP reply can still carry a non-"ok" status.
                                    // In that case the server's own error message is shown as a
                                    // toast.
                                    if ("ok".equals(response.body().getStatus())) {
                                        Eutil.dismiss_base(sheetDialog);
                                        PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                        // When plans exist, the user first picks from the bag
                                        // dialog, whose OnClick then opens the calendar. With no
                                        // plans, the calendar opens straight away.
                                        if (dataEntity.getPlans()!=null) {
                                            dialog = new SelectBagDialog(context, new SelectBagDialog.OnClickListener() {
                                                @Override
                                                public void OnClick() {
                                                    CalendarShowUtil.getInstance().calendarShow(context, line,Mode,false,"");
                                                }
                                            }, response.body(), Mode, 2);
                                            dialog.show(line);
                                        } else {//暂无计划时也显示时间选择
                                            CalendarShowUtil.getInstance().calendarShow(context, line,Mode,false,"");
                                        }
                                    } else {
                                        Eutil.dismiss_base(sheetDialog);
                                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                                    }
                                } else {
                                    Eutil.dismiss_base(sheetDialog);
                                    ContentUtil.makeToast(context, "系统太忙啦，等等再试哦");
                                }
                            }

                            @Override
                            public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                                Eutil.dismiss_base(sheetDialog);
                                // Only failures whose text contains "timeout" produce a toast.
                                // Other failures just close the progress dialog.
                                if(t!=null && t.toString().contains("timeout"))
                                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                            }
                        });
                    } else CalendarShowUtil.getInstance().calendarShow(context, line,Mode,false,"");
                } else  CalendarShowUtil.getInstance().calendarShow(context, line,Mode,false,"");
            }
        });

        viewholder.Detle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 clears both start and end dates. Any other mode clears only the
                // full-dress start date. Each value is cleared both in memory and in the
                // TXShareFileUtil store, so the reset survives a restart.
                if (1 == Mode) {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.END_TIME_DATE = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", "");
                    TXShareFileUtil.getInstance().putString("END_TIME_DATE", "");
                    // The day limit returns to 5 in memory and in storage together.
                    MyApplication.LIMIT_DAYS = 5;
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS",5);
                } else {
                    MyApplication.STAR_TIME_DATE_FULL_DRESS = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS","");
                }
                // Receivers registered for the "file_data" action get the mode and a four-slot
                // empty filter, telling them the date filter was reset for that mode.
                Intent intent = new Intent();//重置筛选状态 发送广播
                intent.setAction("file_data");//action与接收器相同
                intent.putExtra("mode_id", Mode);
                intent.putExtra("value", "date");
                intent.putExtra("filter", new String[]{"", "", "", ""});
                context.sendBroadcast(intent);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. With a single row, the only id is 0.
        return position;
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one row, whatever its data.
        return 1;
    }

    /**
     * ButterKnife.bind in the constructor fills these annotated fields through the generated
     * ViewBinding class, so every field is set once the holder is created.
     */
    class MyViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wardrobeTimeTv)
        TextView itemWardrobeTimeTv;
        @BindView(R.id.item_wardrobeRl)
        View itemWardrobeRl;
        @BindView(R.id.item_wardrobeaddressTv)
        TextView addressTv;
        @BindView(R.id.item_wardrobeDelteTv)
        TextView detelTv;
        @BindView(R.id.item_wardrobeTimesTv)
        TextView timesTv;
        @BindView(R.id.DelteView)
        View Detle;
        @BindView(R.id.view_nowtogo)
        View view_nowtogo;


        public MyViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
