package com.solbevio.msparis.app.shoppingbag.fragment;

import com.solbevio.msparis.BaseFragment;

/**
 * 衣袋、会员、我的等页面 Fragment 的父类：页面可见时 lazyLoad() 加载数据，
 * 请求网络时的等待框 dialog，运行时权限 requestPermission（都来自 BaseFragment）。
 */
public abstract class CartBaseFragment extends BaseFragment {
}
