package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 签到信息，只看 status 与 error。
 */
public class SignsBean extends BaseBean {

    // 只有 status 与 error
}
