package com.solbevio.msparis.app.commom.bean;

/**
 * 关注 / 取消关注品牌（user_brands_1 / user_brands_0）的结果，只看 status 和 error。
 */
public class FollowBrandBean extends BaseBean {
}
