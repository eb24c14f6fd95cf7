/*
 * Builds a CharacterPickerWindow whose first column lists the keys of ArrayData's day entries and
 * whose second column lists each entry's stringList, starting at the first options. Picked indexes
 * are turned back into TimeBean values for the listener. Indexes that are negative or out of range
 * give three nulls; a valid pick gives the day key and the time slot, with the third argument
 * always null.
 */
package com.solbevio.msparis.app.mine.util.picker_time;

import android.app.Activity;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;
import cn.jeesoft.widget.pickerview.msparis.TimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 取件时间选择器：第一列为日期，第二列为该日期的时间段（数据来自 ArrayData）。
 * 确定后回调选中的日期和时间段；没有可选项时三个参数都为 null。
 */
public class OptionsWindowHelper {

    public static CharacterPickerWindow builder(Activity activity, String title, final ArrayData arrayData,
                                                final OnOptionsSelectListener listener) {
        final CharacterPickerWindow mOptions = new CharacterPickerWindow(activity);
        setPickerData(mOptions.getPickerView(), arrayData);
        // Starts at the first entry of each column.
        mOptions.setSelectOptions(0, 0, 0);
        mOptions.setTitle(title);
        mOptions.setOnoptionsSelectListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // Without a listener the pick is dropped.
                if (listener == null) {
                    return;
                }
                List<ArrayData.PickDataBean> all = arrayData.getAll();
                // Checks both indexes against the current data before reading any element.
                if (option1 < 0 || option2 < 0 || all == null || option1 >= all.size()
                        || option2 >= all.get(option1).stringList.size()) {
                    // 乱点确定时得到 -1，当作没有选择
                    listener.onOptionsSelect(null, null, null);
                    return;
                }
                ArrayData.PickDataBean day = all.get(option1);
                listener.onOptionsSelect(day.key, day.stringList.get(option2), null);
            }
        });
        return mOptions;
    }

    public static void setPickerData(CharacterPickerView pickerView, ArrayData arrayData) {
        List<TimeBean> options1 = new ArrayList<>();
        List<List<TimeBean>> options2 = new ArrayList<>();
        // Null data gives empty columns instead of an exception.
        if (arrayData.getAll() != null) {
            for (ArrayData.PickDataBean bean : arrayData.getAll()) {
                options1.add(bean.key);
                // Column two stays parallel to column one, with one list per day.
                options2.add(bean.stringList);
            }
        }
        pickerView.setPicker(options1, options2);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(TimeBean option1, TimeBean option2, TimeBean option3);
    }
}
