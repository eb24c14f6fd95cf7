/*
 * The app's copy of the jeesoft picker (cn.jeesoft.widget.pickerview.msparis). Two linked columns (android.widget.NumberPicker): the first lists the
 * options1 (days), the second the options2 of the chosen day (time slots); each shows content.
 * Given only a list of strings (reasons, couriers, sizes) it is one column.
 */
package cn.jeesoft.widget.pickerview.msparis;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class CharacterPickerView extends LinearLayout {

    /**
     * Left column, listing one entry per element of options1.
     */
    private final NumberPicker column1;
    /**
     * Right column, listing the entries of options2.get(i), where i is the left column's current
     * value.
     */
    private final NumberPicker column2;
    private List<TimeBean> options1;
    /**
     * Parallel to options1 by index: element i holds the second-column entries for options1 entry
     * i, and null here means one column only.
     */
    private List<List<TimeBean>> options2;
    private OnOptionChangedListener listener;

    public CharacterPickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        column1 = newColumn(context);
        column2 = newColumn(context);
        // A user turn of the left column refills the right column, which resets it to position 0,
        // then reports both indexes.
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn2(newVal);
                changed();
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        });
        addView(column1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(column2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Blocking descendant focus stops the wheel's inner text field from taking focus and opening
     * the keyboard. With wrapping off, the wheel stops at the first and last entries instead of
     * cycling.
     */
    private static NumberPicker newColumn(Context context) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        return p;
    }

    private static void fill(NumberPicker column, List<TimeBean> list) {
        // Clearing the labels before the range changes keeps the picker from reading a label array
        // sized for the previous list while min and max move.
        column.setDisplayedValues(null);
        column.setMinValue(0);
        if (list == null || list.isEmpty()) {
            // An empty or null list leaves a single unlabeled position 0. getOption1 and
            // getOption2 report -1 for that case instead of the 0.
            column.setMaxValue(0);
            return;
        }
        String[] shown = new String[list.size()];
        for (int i = 0; i < shown.length; i++) {
            // Each label is content when it is set, and time otherwise. For example, a bean with
            // null content and time "09:00~12:00" shows "09:00~12:00".
            shown[i] = list.get(i).content != null ? list.get(i).content : list.get(i).time;
        }
        column.setValue(0);
        column.setMaxValue(shown.length - 1);
        column.setDisplayedValues(shown);
    }

    private void fillColumn2(int index1) {
        // An index past the end of options2, or a null options2, yields an empty right column.
        fill(column2, options2 != null && index1 < options2.size() ? options2.get(index1) : null);
    }

    private void changed() {
        if (listener != null) {
            // The third index is always -1 because there are only two columns.
            listener.onOptionChanged(getOption1(), getOption2(), -1);
        }
    }

    /**
     * Both columns restart at position 0 and the listener is not called, since setValue on a
     * NumberPicker does not fire its change listener. A null options2 hides the right column, so
     * the left one takes the full width.
     */
    public void setPicker(List<TimeBean> options1, List<List<TimeBean>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        column2.setVisibility(options2 == null ? GONE : VISIBLE);
        fill(column1, options1);
        fillColumn2(0);
    }

    /** One column of strings; the chosen index comes back as option1 (option2 is -1). */
    public void setPicker(List<String> options1) {
        List<TimeBean> list = new ArrayList<>();
        if (options1 != null) {
            for (String text : options1) {
                TimeBean bean = new TimeBean();
                bean.content = text;
                list.add(bean);
            }
        }
        setPicker(list, null);
    }

    public void setSelectOptions(int option1, int option2) {
        if (options1 != null && option1 >= 0 && option1 < options1.size()) {
            column1.setValue(option1);
            fillColumn2(option1);
            // The check uses column2's range after the refill. For example, a day with 3 slots
            // gives max 2, so option2 = 3 is ignored and the slot stays at 0.
            if (option2 >= 0 && option2 <= column2.getMaxValue()) {
                column2.setValue(option2);
            }
        }
    }

    /** Index of the chosen day, -1 when there is none. */
    public int getOption1() {
        return options1 == null || options1.isEmpty() ? -1 : column1.getValue();
    }

    /** Index of the chosen slot of that day, -1 when there is none. */
    public int getOption2() {
        int o1 = getOption1();
        if (o1 < 0 || options2 == null || o1 >= options2.size() || options2.get(o1).isEmpty()) {
            return -1;
        }
        // The right column was last filled from options2.get(o1), so its value indexes that list.
        return column2.getValue();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }
}
