package com.solbevio.msparis.app.mine.activity;

/**
 * 密码登录（验证码登录页、找回密码页带 "phone_number" 打开）。
 * 与 PasswordLoginActivity 是同一个页面，沿用它。
 */
public class NewPasswordLoginActivity extends PasswordLoginActivity {
}
