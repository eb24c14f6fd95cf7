package com.solbevio.msparis.adapter;

import com.solbevio.msparis.bean.ProvinceBean;
import com.solbevio.msparis.customer.WheelAdapter;

import java.util.ArrayList;

/**
 * Wheel adapter over a list of provinces
 */
public class ProvinceWheelAdapter implements WheelAdapter {
    
    /** The default length */
    public static final int DEFAULT_LENGTH = 8;
    
    // items
    private ArrayList<ProvinceBean> list;
    // length
    private int length;
    
    /**
     * Constructor
     * @param list the items
     * @param length the max items length
     */
    public ProvinceWheelAdapter(ArrayList<ProvinceBean> list, int length) {
        this.list = list;
        this.length = length;
    }
    
    /**
     * Constructor
     * @param items the items
     */
    public ProvinceWheelAdapter(ArrayList<ProvinceBean> items) {
        this(items, DEFAULT_LENGTH);
    }
    
    /**
     * Returns the province name, or null for an index outside the list.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < list.size()) {
        	ProvinceBean bean = list.get(index);
            return bean.provinceName;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }
    
    /**
     * Returned as given, 8 by default. It is not checked against the length of any province name.
     */
    @Override
    public int getMaximumLength() {
        return length;
    }
}
