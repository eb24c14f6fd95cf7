/*
 * Holds one laundry product entry as a mutable, Serializable value object, with catalogue fields,
 * per-entry flags and three picture lists behind plain getters and setters. There is no logic
 * beyond storing values. Each setter replaces its field and each getter returns the field itself,
 * lists included, so list contents are shared with whoever holds the reference.
 */
package com.solbevio.msparis.app.laundry.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class implements Serializable, every value must itself be serializable when the
 * object is written. That includes whatever ends up in the three Object-typed fields and the
 * concrete List instances passed to the setters.
 */
public class LaundryCategoryBean implements Serializable {
    private int id;
    private String name;
    private String description;
    private int productTypeId;
    /**
     * This field is typed as Object, so the stored value can be of any runtime type and callers
     * must check or cast it before use; the same holds for erpProductId and logisticWeight.
     */
    private Object detailImgs;
    private String status;
    private int saleStock;
    private int marketPriceFen;
    private int salePriceFen;
    private Object erpProductId;
    private String skuId;
    private Object logisticWeight;
    private int num;
    private boolean isCompleted;
    private String mark;
    private String nickname;
    /**
     * Unlike the picture lists below, image starts null and stays null until setImage is called,
     * so readers must null-check it.
     */
    private List<String> image;
    private boolean isAllCompleted;

    public boolean isAllCompleted() {
        return isAllCompleted;
    }

    public void setAllCompleted(boolean allCompleted) {
        isAllCompleted = allCompleted;
    }

    /**
     * Starts as an empty ArrayList, so getLocalPicUri returns null only if a caller has passed
     * null to the setter. The getter hands out this same list, so adding to the returned list
     * changes the bean.
     */
    private List<String> localPicUri = new ArrayList<String>();

    private List<String> oldPicUri = new ArrayList<String>();
    public List<String> getOldPicUri() {
        return oldPicUri;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setOldPicUri(List<String> oldPicUri) {
        this.oldPicUri = oldPicUri;
    }

    private boolean isOpen;

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public List<String> getLocalPicUri() {
        return localPicUri;
    }

    public void setLocalPicUri(List<String> localPicUri) {
        this.localPicUri = localPicUri;
    }

    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList; like the
     * other picture lists it starts empty.
     */
    private ArrayList<String> networkPicUrl = new ArrayList<>();

    public ArrayList<String> getNetworkPicUrl() {
        return networkPicUrl;
    }

    public void setNetworkPicUrl(ArrayList<String> networkPicUrl) {
        this.networkPicUrl = networkPicUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public LaundryCategoryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int productTypeId) {
        this.productTypeId = productTypeId;
    }

    public Object getDetailImgs() {
        return detailImgs;
    }

    public void setDetailImgs(Object detailImgs) {
        this.detailImgs = detailImgs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSaleStock() {
        return saleStock;
    }

    public void setSaleStock(int saleStock) {
        this.saleStock = saleStock;
    }

    public int getMarketPriceFen() {
        return marketPriceFen;
    }

    public void setMarketPriceFen(int marketPriceFen) {
        this.marketPriceFen = marketPriceFen;
    }

    public int getSalePriceFen() {
        return salePriceFen;
    }

    public void setSalePriceFen(int salePriceFen) {
        this.salePriceFen = salePriceFen;
    }

    public Object getErpProductId() {
        return erpProductId;
    }

    public void setErpProductId(Object erpProductId) {
        this.erpProductId = erpProductId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Object getLogisticWeight() {
        return logisticWeight;
    }

    public void setLogisticWeight(Object logisticWeight) {
        this.logisticWeight = logisticWeight;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
