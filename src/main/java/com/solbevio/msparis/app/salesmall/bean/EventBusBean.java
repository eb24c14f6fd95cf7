/*
 * Carries data posted through EventBus. It is only a set of public fields, and each receiver reads
 * just the fields that its kind of event needs.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class EventBusBean implements Serializable {
    /**
     * In BuyClothesUtil, type picks the event group and Type picks the action within that group.
     * The two fields differ only by case.
     */
    public  int type;
    public  int Type;
    public  boolean status;
    public  boolean isZan;
    public  String key;
    public  String[] filter;
    public  String selectType;
    public  String filterValue;
    public  String id;
    public  int brandId;
    public  int zanId;
    public  String value;
    public  String name;
    public  String select;
    public  ArrayList<String>ids;
    public  ArrayList<String>values;
    /**
     * Unlike ids and values, chooseIds starts as an empty list rather than null.
     */
    public  ArrayList<String>chooseIds=new ArrayList<>();
    public  int number;
    public  boolean is_show_cart = false;
    public int POSTION;
    public int mode;//1租，2购
    public int mode_id;
    public boolean is_old_user;
    public int tab;
    public int main_tab = -1;
    public int new_main_tab = -1;
    public boolean isShowBottom=true;
    public boolean isVip;
    public boolean isSubscribe;
    public int plan_id;
    public  int daysValue;
    public  int typeValue;
    public String card_type;
    public ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean;
}
