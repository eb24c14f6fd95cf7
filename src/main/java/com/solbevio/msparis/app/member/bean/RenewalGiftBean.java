/*
 * Holds renewal gift text as three nested lists: outer groups, then rows, then the strings of each
 * row.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 续费礼包（order_renewal_gift）：data 为按组、按行排列的文字。
 */
public class RenewalGiftBean extends BaseBean {
    private List<List<List<String>>> data;

    public List<List<List<String>>> getData() {
        return data;
    }
}
