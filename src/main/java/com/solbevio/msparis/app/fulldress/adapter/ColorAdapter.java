/*
 * Shows a single row with a chosen rental date, its length in days and a location, and lets the
 * user pick or clear that date. The mode given to the constructor (1 or 2) decides which static
 * date fields in MyApplication the row reads and clears. This class's own static join-in fields
 * can override those texts. Tapping the row opens a calendar; in mode 1 a logged-in user first
 * gets plans from the server and may see a bag-selection dialog. Tapping delete clears and stores
 * the empty date for the mode, then announces the change by broadcast and event bus.
 */
package com.solbevio.msparis.app.fulldress.adapter;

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
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.SelectBagDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHodler> {

    public static String now_to_go_Time = "";
    /**
     * Shown as the days text when is_Join_in_a_single is set. Being static, it holds one value for
     * every adapter instance.
     */
    public static String join_to_go_Time = "";
    public static String cityName = "";
    public static boolean is_Join_in_a_single = false;

    /**
     * Each adapter creates its own dialog with its own context.
     */
    private SweetAlertDialog sheetDialog;
    /**
     * Static and replaced each time plans arrive with a non-null plan list, so it refers to the
     * last dialog built by any adapter.
     */
    public static SelectBagDialog dialog;
    private Context context;
    /**
     * 1 and 2 choose which date fields are shown. On delete, 1 clears the mode-1 dates and any
     * other value clears the full-dress date. Any mode other than 1 opens the calendar directly.
     */
    private int Mode;
    private String date = "";
    private String dateTME = "";
    /**
     * Anchor for the calendar and the bag dialog; it stays null when the three-argument
     * constructor is used.
     */
    private View line;

    public ColorAdapter(Context context, String tiemDate, int mode) {
        this.context = context;
        this.Mode = mode;
        dateTME = tiemDate;
        // Loading dialog shown while the plans request is in flight and dismissed in every
        // response and failure path.
        sheetDialog = new SweetAlertDialog(context);
    }

    public ColorAdapter(Context context, String tiemDate, int mode,View v) {
        this.context = context;
        this.Mode = mode;
        dateTME = tiemDate;
        this.line=v;
        sheetDialog = new SweetAlertDialog(context);
    }

    /**
     * Writes a static flag, so it affects the next bind of every ColorAdapter, not just this one.
     */
    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        ColorAdapter.is_Join_in_a_single = is_Join_in_a_single;
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        MyViewHodler viewHodler = new MyViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(final MyViewHodler viewHolder, int position) {
        if (2 == Mode) {
            if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                viewHolder.itemWardrobeTimeTv.setText(context.getString(R.string.selectTime));
                viewHolder.detelTv.setVisibility(View.GONE);
                viewHolder.Detle.setEnabled(false);
            } else {
                // The length is fixed at 3 days in mode 2, while mode 1 reads
                // MyApplication.LIMIT_DAYS.
                viewHolder.timesTv.setText("3天");
                viewHolder.addressTv.setText(MyApplication.label_location_name);
                viewHolder.itemWardrobeTimeTv.setText(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS));
                viewHolder.detelTv.setVisibility(View.VISIBLE);
                viewHolder.Detle.setEnabled(true);
            }
        } else if (1 == Mode) {
            // Unlike mode 2, the empty case sets no time text, so the row keeps whatever text it
            // already had.
            if ("".equals(MyApplication.STAR_TIME_DATE)) {
                viewHolder.detelTv.setVisibility(View.GONE);
                viewHolder.Detle.setEnabled(false);
            } else {
                viewHolder.addressTv.setText(MyApplication.label_location_name);
                viewHolder.itemWardrobeTimeTv.setText(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE));
                viewHolder.timesTv.setText(MyApplication.LIMIT_DAYS + "天");
                viewHolder.detelTv.setVisibility(View.VISIBLE);
                viewHolder.Detle.setEnabled(true);
            }
        }

        // Runs after the mode branch so its texts win. It hides the delete view and disables the
        // row, and nothing in this method makes them visible or enabled again.
        if (is_Join_in_a_single) {
            viewHolder.addressTv.setText(cityName);
            viewHolder.itemWardrobeTimeTv.setText("");
            viewHolder.timesTv.setText(join_to_go_Time);
            viewHolder.Detle.setVisibility(View.GONE);
            viewHolder.itemWardrobeRl.setEnabled(false);

        }

        //选择租赁日历
        viewHolder.itemWardrobeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 1 with a logged-in user goes to the server first; every other case
                // opens the calendar at once.
                if (1 == Mode) {
                    if (MyApplication.isLogin) {
                        Eutil.show_base(sheetDialog);
                        HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                            @Override
                            public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        Eutil.dismiss_base(sheetDialog);
                                        PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                        // With a plan list, the bag dialog is shown and its click
                                        // opens the calendar. Without one, the calendar opens
                                        // straight away.
                                        if (dataEntity.getPlans() != null) {
                                            dialog = new SelectBagDialog(context, new SelectBagDialog.OnClickListener() {
                                                @Override
                                                public void OnClick() {
                                                    CalendarShowUtil.getInstance().calendarShow(context,line, Mode, false, "");
                                                }
                                            }, response.body(), Mode, 2);
                                            dialog.show(line);
                                        }else{
                                            CalendarShowUtil.getInstance().calendarShow(context,line, Mode, false, "");
                                        }
                                    } else {
                                        // A non-ok status shows the server's own error message.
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
                                // Only a timeout is reported to the user; other failures just
                                // close the loading dialog.
                                if (t != null && t.toString().contains("timeout")) {
                                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                }
                            }
                        });
                    } else {
                        CalendarShowUtil.getInstance().calendarShow(context,line, Mode, false, "");
                    }
                } else {
                    CalendarShowUtil.getInstance().calendarShow(context,line, Mode, false, "");
                }
            }
        });
        //点击删除按钮
        viewHolder.Detle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusBean eventBusBean = new EventBusBean();
                // Receivers use mode_id to tell which date was cleared; type is 55 for mode 1 and
                // 56 otherwise.
                eventBusBean.mode_id = Mode;
                if (1 == Mode) {
                    // The dates are cleared both in memory and in the stored values, so the next
                    // read of either finds them empty.
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.END_TIME_DATE = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", "");
                    TXShareFileUtil.getInstance().putString("END_TIME_DATE", "");

                    // Clearing the mode-1 dates also resets the day limit to 5, in memory and in
                    // storage.
                    MyApplication.LIMIT_DAYS = 5;
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", 5);
                    eventBusBean.type = 55;
                } else {
                    MyApplication.STAR_TIME_DATE_FULL_DRESS = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS", "");
                    eventBusBean.type = 56;
                }
                // Receivers of "file_data" get the mode, the value "date" and a filter of four
                // empty strings. The event bus message is sent after this broadcast.
                Intent intent = new Intent();
                intent.setAction("file_data");
                intent.putExtra("mode_id", Mode);
                intent.putExtra("value", "date");
                intent.putExtra("filter", new String[]{"", "", "", ""});
                context.sendBroadcast(intent);
                EventBusUtils.sendMsg(eventBusBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the data.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Its fields are filled by the generated ColorAdapter$MyViewHodler_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    class MyViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wardrobeTimeTv)
        TextView itemWardrobeTimeTv;
        @BindView(R.id.item_wardrobeRl)
        View itemWardrobeRl;
        @BindView(R.id.DelteView)
        View Detle;
        @BindView(R.id.item_wardrobeDelteTv)
        TextView detelTv;
        @BindView(R.id.item_wardrobeTimesTv)
        TextView timesTv;
        @BindView(R.id.item_wardrobeaddressTv)
        TextView addressTv;
        @BindView(R.id.view_nowtogo)
        View view_nowtogo;


        public MyViewHodler(View itemView) {
            super(itemView);
            // The Unbinder that bind returns is not kept, so these views are never unbound from
            // here.
            ButterKnife.bind(this, itemView);

        }

    }
}
