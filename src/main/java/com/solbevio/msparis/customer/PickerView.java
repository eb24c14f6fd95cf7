/*
 * A ListView that shows a list of strings as centred text rows, with the selected row dark and the
 * rest grey. setData replaces the list and resets the selection to 0. A tap or either setSelected
 * overload moves the selection and scrolls to it, but only taps notify the listener.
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
 * 日期选择列（年/月/日/时/分）：列出 setData 的文字，点中一项即为选中项，并通知 onSelectListener。
 */
public class PickerView extends ListView {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Never null, because setData swaps null for an empty list. The list passed in is kept as is,
     * so changes made to it elsewhere need another setData call to refresh.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Index of the highlighted row. It is 0 after setData even when the list is empty.
     */
    private int selected;
    private onSelectListener selectListener;
    private final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView row when one is given. Padding is 8dp converted to
            // pixels, e.g. 16 px at density 2.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setText(data.get(position));
            tv.setTextColor(position == selected ? 0xff333333 : 0xff999999);
            return tv;
        }
    };

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(listAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped row before notifying, so the listener sees the new state.
                setSelected(position);
                if (selectListener != null) {
                    selectListener.onSelect(data.get(position));
                }
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        selected = 0;
        listAdapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 按下标选中
     */
    public void setSelected(int index) {
        // Out-of-range indices leave the selection unchanged, including -1 from text that is not
        // in the list.
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        listAdapter.notifyDataSetChanged();
        setSelection(index);
    }

    /**
     * 按文字选中（没有这一项时不变）
     */
    public void setSelected(String text) {
        // indexOf uses equals and returns the first match, so duplicate texts always select the
        // earliest one.
        setSelected(data.indexOf(text));
    }
}
