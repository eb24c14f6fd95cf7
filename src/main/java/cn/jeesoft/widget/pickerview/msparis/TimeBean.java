/*
 * The app's copy of the jeesoft picker (cn.jeesoft.widget.pickerview.msparis). One option of the day/time-slot picker: time is the value ("2019/05/01" or
 * "09:00~12:00"), content the text shown for it.
 */
package cn.jeesoft.widget.pickerview.msparis;

public class TimeBean {
    public String time;
    public String content;
}
