/*
 * Same pairing as the picker_time version but with plain strings: each first-column string is
 * joined with its list of second-column strings, kept in input order.
 */
package com.solbevio.msparis.app.mine.view;

import java.util.ArrayList;
import java.util.List;

public class ArrayData {
    private List<PickDataBean> data;

    /**
     * Pair i uses time2.get(i), so time2 must be at least as long as time1 or an
     * IndexOutOfBoundsException is thrown.
     */
    public void init(List<String> time1, List<List<String>> time2) {
        data = new ArrayList<>();
        for (int i = 0; i < time1.size(); i++) {
            data.add(new PickDataBean(time1.get(i), time2.get(i)));
        }
    }

    public List<PickDataBean> getAll() {
        return data;
    }

    class PickDataBean {
        public String key;
        public List<String> stringList;

        public PickDataBean(String key, List<String> stringList) {
            this.key = key;
            this.stringList = stringList;
        }

        public PickDataBean() {

        }

    }
}
