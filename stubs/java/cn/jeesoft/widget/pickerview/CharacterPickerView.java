/*
 * Stand-in for the jeesoft CharacterPickerView library (cn.jeesoft.widget.pickerview), which the
 * registry does not serve. Only the members the app calls: a one-column picker of strings
 * (android.widget.NumberPicker) that reports the chosen index.
 */
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class CharacterPickerView extends LinearLayout {

    private final NumberPicker column;
    private List<String> options;
    private OnOptionChangedListener listener;

    public CharacterPickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        column = new NumberPicker(context);
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        column.setWrapSelectorWheel(false);
        column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onOptionChanged(newVal, 0, 0);
                }
            }
        });
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPicker(List<String> options1) {
        this.options = options1;
        column.setDisplayedValues(null);
        if (options1 == null || options1.isEmpty()) {
            column.setMinValue(0);
            column.setMaxValue(0);
            return;
        }
        column.setMinValue(0);
        column.setMaxValue(options1.size() - 1);
        column.setDisplayedValues(options1.toArray(new String[0]));
    }

    public void setSelectOptions(int option1) {
        if (options != null && option1 >= 0 && option1 < options.size()) {
            column.setValue(option1);
        }
    }

    /** The chosen index, or -1 when there is nothing to choose. */
    public int getCurrentOption() {
        return options == null || options.isEmpty() ? -1 : column.getValue();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }
}
