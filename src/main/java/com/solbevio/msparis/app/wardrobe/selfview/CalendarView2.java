/*
 * Shows a full-screen rental calendar popup in one of two layouts, chosen by the mode passed to
 * the constructor: mode 1 adds a selectable rent-days strip, and mode 2 does not. The constructor
 * inflates the layout, then calls setViews, setListeners, the matching setCalendar method and
 * setPopup in that order, because each step reads views that the earlier steps looked up. Size
 * picks, rent-day picks and the address tap go out through the OnClickListener interface or an
 * Activity result. Only the first specification in the size list is shown.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutEight;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutSeven;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
import com.solbevio.msparis.app.mine.activity.LabelSeleteAddressActivity;
import com.solbevio.msparis.app.wardrobe.adapter.CalendarAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;

import java.util.List;

public class CalendarView2 extends PopupWindow {

    public TextView locationTv;
    private View myMenuView;
    private Context context;
    private OnClickListener listener;
    private View locationView;
    private View line;
    private RentalMonitor.DataEntity entity;
    private RecyclerView recycler;
    private LayoutInflater inflater = null;
    private int mode_id;
    private HorizontalListView recyclerView;
    private CalendarAdapter adapter;
    private ConfigsBean.DataEntity.RentDaysEntity rentDaysEntity;
    private CalendarLayoutSeven calendarLayoutSeven;
    public CalendarLayoutEight calendarLayoutEight;
    private List<ProductsBean.DataEntity.SpecificationsEntity> sizeBeanList;
    private ProductSizeAdapter productOrAdapter;

    /**
     * Scrolls the RecyclerView carried in msg.obj to position arg1. The Handler is bound to the
     * constructing thread's looper, so queued scrolls run only after the current code returns.
     * Returning false lets Handler's own handleMessage run too, and that method does nothing by
     * default.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ContentUtil.makeLog("lzz", "HandlerHandlerHandler");
            RecyclerView itemTopRecyler = (RecyclerView) msg.obj;
            itemTopRecyler.smoothScrollToPosition(msg.arg1);
            return false;
        }
    });

    /**
     * MODE_ID must be 1 or 2. Any other value inflates no layout, and setPopup then reads views
     * from a null menu view. sizeBean must hold at least one specification, because setViews reads
     * index 0.
     */
    public CalendarView2(Context context, RentalMonitor.DataEntity entity, REntity rentalMonitor, List<ProductsBean.DataEntity.SpecificationsEntity> sizeBean, int MODE_ID, OnClickListener listener) {
        super();
        this.context = context;
        this.entity = entity;
        this.mode_id = MODE_ID;
        this.listener = listener;
        this.sizeBeanList = sizeBean;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (MODE_ID) {
            case 1:
                myMenuView = inflater.inflate(R.layout.calendar7, null);
                calendarLayoutSeven = ((CalendarLayoutSeven) myMenuView.findViewById(R.id.cl));
                setViews(1);
                setListeners(1);
                setCalendarOne(rentalMonitor);
                break;
            case 2:
                myMenuView = inflater.inflate(R.layout.calendar8, null);
                calendarLayoutEight = ((CalendarLayoutEight) myMenuView.findViewById(R.id.cl));
                setViews(2);
                setListeners(2);
                setCalendarFour(rentalMonitor);
                break;
        }
        setPopup();
    }

    /**
     * Wires the size list for both modes, and in mode 1 also the rent-days strip. It has to run
     * before setListeners, which attaches handlers to recyclerView and locationView, both assigned
     * here.
     */
    private void setViews(int type) {
        locationTv = (TextView) myMenuView.findViewById(R.id.tv_location);
        locationView = myMenuView.findViewById(R.id.calendar_pager_address);
        recycler = (RecyclerView)myMenuView.findViewById(R.id.calendarRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        productOrAdapter = new ProductSizeAdapter(context, sizeBeanList.get(0) , recycler,2);
        // scroll the size list to each selected option once it is laid out
        for (int i = 0; i < sizeBeanList.get(0).getOptions().size(); i++) {
            if (sizeBeanList.get(0).getOptions().get(i).select) {
                Message message = new Message();
                message.what =0;
                message.arg1=i;
                message.obj = recycler;
                handler.sendMessageDelayed(message,50);
            }
        }
        productOrAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes the options of the first specification, and the listener
                // receives that option's id rather than its position.
                listener.onSizeClick(CalendarView2.this.sizeBeanList.get(0).getOptions().get(postion).getId());
            }
        });
        recycler.setAdapter(productOrAdapter);

        if (1 == type) {

            this.recyclerView = (HorizontalListView) myMenuView.findViewById(R.id.calendar_lv);
            // The rent-day flags are set on the entity held by MyApplication itself, so they
            // persist between popups. Only the entry whose key is "7" starts selected. If none has
            // that key, nothing is highlighted. A null list skips this loop, but the item-click
            // handler reads the list without that check.
            rentDaysEntity = MyApplication.getRentDaysEntity();
            if (rentDaysEntity.getRent_days() != null) {
                for (int i = 0; i < rentDaysEntity.getRent_days().size(); i++) {
                    rentDaysEntity.getRent_days().get(i).flag = "7".equals(rentDaysEntity.getRent_days().get(i).getKey());
                }
            }
            adapter = new CalendarAdapter(context, rentDaysEntity);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Hands the rental data and mode to the seven-layout calendar and hides its value text. Only
     * valid after mode 1 has assigned calendarLayoutSeven.
     */
    public void setCalendarOne(REntity rentalMonitor) {
        calendarLayoutSeven.setRentalData(rentalMonitor, mode_id);
        calendarLayoutSeven.valueTv.setVisibility(View.GONE);
    }

    /**
     * Same as setCalendarOne for the mode 2 layout. It uses calendarLayoutEight, which is null in
     * mode 1.
     */
    public void setCalendarFour(REntity rentalMonitor) {
        calendarLayoutEight.setRentalData(rentalMonitor);
        calendarLayoutEight.valueTv.setVisibility(View.GONE);
    }

    private void setPopup() {
        line = myMenuView.findViewById(R.id.calendar_line);
        setContentView(myMenuView);
        // Match-parent width and height make the popup cover the whole window. Focusable lets it
        // receive key events such as Back.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        update();
        // Converts 161 dp to pixels with rounding. At density 2.0 that is 161 * 2 + 0.5 = 322.5,
        // truncated to 322 px. The line view then slides up from 322 px below its place over 150
        // ms.
        float scale = context.getResources().getDisplayMetrics().density;
        Animation a = new TranslateAnimation(0, 0, (int) (161 * scale + 0.5f), 0);
        a.setDuration(150);
        a.setInterpolator(new LinearInterpolator());
        line.startAnimation(a);
        a = new TranslateAnimation(0, 0, 0, (int) (161 * scale + 0.5f));
        a.setDuration(150);
        a.setInterpolator(new LinearInterpolator());
    }

    private void setListeners(int type) {
        myMenuView.findViewById(R.id.calendar_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (1 == type) {
            this.recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every flag first, so exactly one rent day stays selected. The key is
                    // passed to Integer.parseInt, so a non-numeric key throws here. initMerge runs
                    // after the callback and refreshes the strip from the updated flags.
                    for (int i = 0; i < rentDaysEntity.getRent_days().size(); i++) {
                        rentDaysEntity.getRent_days().get(i).flag = false;
                    }
                    rentDaysEntity.getRent_days().get(position).flag = true;
                    listener.onClick(Integer.parseInt(rentDaysEntity.getRent_days().get(position).getKey()));
                    adapter.initMerge(rentDaysEntity);
                }
            });
        }
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back with request code 66 to the host Activity's
                // onActivityResult, not to this popup. context must be an Activity or the cast
                // fails.
                Intent intent = new Intent(context, LabelSeleteAddressActivity.class);
                intent.putExtra("type", 3);
                ((Activity) context).startActivityForResult(intent, 66);
            }
        });
    }

    /**
     * view only supplies the window token. The popup is placed at offset 0,0 with no gravity, and
     * since it is match-parent it fills the window.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * onClick receives the parsed key of the chosen rent day. onSizeClick receives the id of the
     * chosen size option.
     */
    public interface OnClickListener {
        void onClick(int days);

        void onSizeClick(int sizeId);
    }
}
