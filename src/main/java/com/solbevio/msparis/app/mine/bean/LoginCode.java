package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 发送验证码的结果，只看 status 与 error。
 */
public class LoginCode extends BaseBean {

    // 只有 status 与 error
}
