/*
 * Holds one filter category: its attribute name and alias, a delivery period and the selectable
 * values.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * 	* 分类列表数据对象
 */

public class FiltBean extends BaseBean{
	public ProdAttr prodattr;//项目属性
    public int delivery_date_period;
    public ArrayList<ProdAttrValue> values = new ArrayList<ProdAttrValue>();
    
    //项目属性
    public class ProdAttr{
        public String name;
        public String alias;
    }
    //具体值
    public static class ProdAttrValue{
        public String name;
        public String alias;
    }
    

}
