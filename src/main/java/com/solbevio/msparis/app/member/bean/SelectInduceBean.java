/*
 * A mutable pair: a filter panel key and its selected values. list starts as an empty ArrayList so
 * a caller can add to it at once, but setList can replace it with null.
 */
package com.solbevio.msparis.app.member.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板的一组已选项：panel 为面板 key，list 为选中的值（没有选项的面板为空表）。
 */
public class SelectInduceBean {
    private String panel;
    private List<String> list = new ArrayList<>();

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
