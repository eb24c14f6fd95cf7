package com.solbevio.msparis.adapter;

import com.solbevio.msparis.bean.ProvinceBean;
import com.solbevio.msparis.customer.WheelAdapter;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
public class CityWheelAdapter implements WheelAdapter {
    // items
    private ArrayList<ProvinceBean> list;
    // length
    private int length;

    /**
     * Default max value length
     */
    public static final int DEFAULT_LENGTH = 8;

    /**
     * Constructor
     *
     * @param list   the items list
     * @param length max value length
     */
    public CityWheelAdapter(ArrayList<ProvinceBean> list, int length) {
        // The list must not be null, since getItem and getItemsCount use it without a check.
        this.list = list;
        // set max length
        this.length = length;
    }

    /**
     * Contructor
     *
     * @param list the items array
     */
    public CityWheelAdapter(ArrayList<ProvinceBean> list) {
        this(list, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // An index outside the list returns null instead of throwing. Each label shown is the
        // entry's provinceName.
        if (index >= 0 && index < list.size()) {
            return list.get(index).provinceName;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
