/*
 * Plain data holder for one card entry: an image number and path, a user name and a like count.
 */
package com.solbevio.msparis.app.homepage.flycard;

public class CardDataItem {
    /**
     * 图片编号
     */
    int imageNum;

    /**
     * 图片路径
     */
    String imagePath;

    /**
     * 用户名称
     */
    String userName;

    /**
     * 点赞数量
     */
    int likeNum;
}
