/*
 * Builds a single-column picker window from a list of strings, starts it at the first entry, and
 * reports the chosen string through a listener, leaving the second and third values empty.
 */
package com.solbevio.msparis.app.mine.view;

import android.app.Activity;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;

import java.util.List;

public class OptionsWindowAfterHelper {
    private List<String> options1Items = null;


    public OptionsWindowAfterHelper() {
    }

    /**
     * Stores the list before setPickerData, which reads the field. The listener type comes from
     * OptionsWindowOneHelper, not from this class's own interface.
     */
    public CharacterPickerWindow builder(Activity activity, String mTitle, List<String> list, final OptionsWindowOneHelper.OnOptionsSelectListener listener) {

        this.options1Items = list;
        final CharacterPickerWindow mOptions = new CharacterPickerWindow(activity);
        setPickerData(mOptions.getPickerView());
        mOptions.setSelectOptions(0, 0, 0);
        mOptions.setOnoptionsSelectListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // An index of -1 reports three empty strings instead of indexing the list.
                if (option1 == -1) {// 乱点确定回得到-1
                    if (listener != null) {
                        listener.onOptionsSelect("", "", "");
                    }
                } else if (listener != null) {
                    // Reads the helper's field when the callback runs, so building another window
                    // with this helper changes what earlier windows report.
                    String kuaidi = OptionsWindowAfterHelper.this.options1Items.get(option1);
                    listener.onOptionsSelect(kuaidi, "", "");

                }

            }

        });
        // The concatenation turns a null title into the text "null".
        mOptions.setTitle(""+mTitle);

        return mOptions;
    }

    public void setPickerData(CharacterPickerView pickerView) {
        pickerView.setPicker(options1Items);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(String option1, String option2, String option3);
    }

}
