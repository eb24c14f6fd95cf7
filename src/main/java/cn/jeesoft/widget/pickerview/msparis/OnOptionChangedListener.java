/*
 * The app's copy of the jeesoft picker (cn.jeesoft.widget.pickerview.msparis), a
 * two-level day/time-slot picker. Listener called with the chosen index
 * of each column (-1 when nothing can be chosen).
 */
package cn.jeesoft.widget.pickerview.msparis;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
