/*
 * Pairs each entry of a first picker column with its list of second-column entries, keeping the
 * pairs in input order for a two-level time picker.
 */
package com.solbevio.msparis.app.mine.util.picker_time;

import cn.jeesoft.widget.pickerview.msparis.TimeBean;

import java.util.ArrayList;
import java.util.List;

public class ArrayData {
    private List<PickDataBean> data;

    /**
     * Rebuilds the list on every call; pair i takes time1[i] and time2[i], so time2 must be at
     * least as long as time1, and any extra time2 entries are dropped.
     */
    public void init(List<TimeBean> time1, List<List<TimeBean>> time2) {
        data = new ArrayList<>();
        for (int i = 0; i < time1.size(); i++) {
            data.add(new PickDataBean(time1.get(i), time2.get(i)));
        }
    }

    public List<PickDataBean> getAll() {
        return data;
    }

    class PickDataBean {
        public TimeBean key;
        public List<TimeBean> stringList;

        public PickDataBean(TimeBean key, List<TimeBean> stringList) {
            this.key = key;
            this.stringList = stringList;
        }

        public PickDataBean() {

        }

    }
}
