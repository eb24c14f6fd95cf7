/*
 * A ListView that shows the items of a WheelAdapter as centred text rows and tracks one current
 * row, drawn dark while the others are grey. An inner BaseAdapter, installed at construction,
 * wraps whichever WheelAdapter is set. setAdapter swaps that source and resets the current row to
 * 0 without notifying anyone. Taps and setCurrentItem move the current row and notify every
 * registered listener when it actually changes.
 */
package com.solbevio.msparis.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列（省/市/区）：列出 WheelAdapter 的各项，点中一项即为当前项，并通知 OnWheelChangedListener。
 */
public class WheelView extends ListView {

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Reports zero rows while no WheelAdapter is set, so getView is never asked for a row
            // of a null adapter.
            return adapter == null ? 0 : adapter.getItemsCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setText(adapter.getItem(position));
            tv.setTextColor(position == currentItem ? 0xff333333 : 0xff999999);
            return tv;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(listAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps go through the same range check and listener notification as programmatic
                // changes.
                setCurrentItem(position);
            }
        });
    }

    /**
     * Overloads ListView.setAdapter. The constructor passes a BaseAdapter, which goes to the
     * ListView version, not this one.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Reset to 0 even when the new adapter is empty, so getCurrentItem then returns 0 with
        // nothing shown.
        currentItem = 0;
        listAdapter.notifyDataSetChanged();
    }

    public WheelAdapter getWheelAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = listAdapter.getCount();
        // Out-of-range requests are ignored silently, leaving the current row and listeners
        // untouched.
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        listAdapter.notifyDataSetChanged();
        setSelection(index);
        // Re-selecting the current row still refreshes and scrolls, but fires no change.
        if (old != index) {
            // Iterates over a copy, so a listener can add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice; each remove call
        // drops one occurrence.
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }
}
