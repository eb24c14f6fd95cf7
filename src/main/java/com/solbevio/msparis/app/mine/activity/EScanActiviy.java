package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;

import com.solbevio.msparis.BaseActivity;

/**
 * 扫码页的父类（扫运单号：EditWaybillNumberActivity）。子类在 init_layout 里 setContentView，
 * 在 init 里找控件，扫到的文字交给 todo。
 * 这一版没有相机解码库：扫到的结果由 onScanned 交进来（取景、识别不在这里做）。
 */
public abstract class EScanActiviy extends BaseActivity {

    /**
     * 设置页面布局
     */
    public abstract void init_layout();

    /**
     * 布局设好后初始化
     */
    public abstract void init();

    /**
     * 处理扫到的文字
     */
    public abstract void todo(String result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init_layout();
        init();
    }

    /**
     * 扫到一个码：去掉首尾空白，非空时交给 todo
     */
    public void onScanned(String result) {
        if (result != null && result.trim().length() > 0) {
            todo(result.trim());
        }
    }
}
