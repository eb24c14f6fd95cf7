package com.solbevio.msparis.app.mine.bean;

/**
 * 注册结果：同密码登录结果 PasswordLoginBean。
 */
public class RegisterBean extends PasswordLoginBean {
}
