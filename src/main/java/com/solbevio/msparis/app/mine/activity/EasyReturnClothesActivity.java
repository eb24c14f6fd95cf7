package com.solbevio.msparis.app.mine.activity;

/**
 * 一键还衣（衣橱里“正在陪伴”的衣服打开，"id" 为订单 id）。
 * 与 NewEasyReturnClothesActivity 是同一个页面，沿用它。
 */
public class EasyReturnClothesActivity extends NewEasyReturnClothesActivity {
}
