/*
 * Holds a textType string together with a list of AllBrandBean row entries. rows starts as an
 * empty list, so getRows returns a non-null list unless setRows is given null.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AllBrandItemBean extends BaseBean{
    private  String textType;
    private List<AllBrandBean.DataBean.AllBean.RowsBean>rows=new ArrayList<>();

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public List<AllBrandBean.DataBean.AllBean.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<AllBrandBean.DataBean.AllBean.RowsBean> rows) {
        this.rows = rows;
    }
}
