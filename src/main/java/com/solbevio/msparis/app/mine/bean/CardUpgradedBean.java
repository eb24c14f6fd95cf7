package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 卡升级结果，只看 status 与 error。
 */
public class CardUpgradedBean extends BaseBean {

    // 只有 status 与 error
}
