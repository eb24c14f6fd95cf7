package com.solbevio.msparis.app.mine.activity;

/**
 * 我的订阅（“我的”页打开）：品牌列表，可关注 / 取消关注。与 BrandListActivity 是同一个页面，沿用它。
 */
public class MySubscribeActivity extends BrandListActivity {
}
