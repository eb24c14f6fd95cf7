/*
 * Bare public-field pair, one per garment, serialized as id and confirm.
 */
package com.solbevio.msparis.app.laundry.bean;

/**
 * 确认质检结果时提交的一件衣服：id 和用户选的处理方式 confirm。
 */
public class ReportConfirmPostBean {
    public int id;
    public int confirm;
}
