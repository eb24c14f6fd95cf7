/*
 * Orders options by sort_az: "@" sorts before everything else, "#" after everything else, and all
 * other values use String.compareTo.
 */
package com.solbevio.msparis.app.salesmall.util;

import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity.OptionsEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<OptionsEntity> {

    @Override
    public int compare(OptionsEntity o1, OptionsEntity o2) {
        // Equal keys are checked first, so two "@" or two "#" compare as 0. Example: "@" < "A" <
        // "Z" < "#".
        if (o1.sort_az.equals(o2.sort_az)) {
            return 0;
        } else if (o1.sort_az.equals("@")
                || o2.sort_az.equals("#")) {
            return -1;
        } else if (o1.sort_az.equals("#")
                || o2.sort_az.equals("@")) {
            return 1;
        } else {
            return o1.sort_az.compareTo(o2.sort_az);
        }
    }
}
