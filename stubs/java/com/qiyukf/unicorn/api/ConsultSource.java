/*
 * Stand-in for QiYu com.qiyukf.unicorn.api.ConsultSource (not served): where a chat was opened
 * from (page, title, custom text) and the product card sent along. Only what the app uses.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
