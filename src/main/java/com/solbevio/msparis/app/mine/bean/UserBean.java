package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 只看 status 与 error 的回复。
 */
public class UserBean extends BaseBean {

    // 只有 status 与 error
}
