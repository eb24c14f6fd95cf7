/*
 * Stand-in for the jeesoft CharacterPickerView library (cn.jeesoft.widget.pickerview), which the
 * registry does not serve. Listener called with the chosen index of each column (-1 when nothing
 * can be chosen).
 */
package cn.jeesoft.widget.pickerview;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
