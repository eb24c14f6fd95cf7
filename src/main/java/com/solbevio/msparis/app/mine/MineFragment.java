package com.solbevio.msparis.app.mine;

/**
 * “我的” tab（MainActivity 第 4 个 tab；Eutil.selectType 按类名
 * "com.solbevio.msparis.app.mine.MineFragment" 切到这里）。
 * 页面就是最新的一版 NewMineFragment5（另有旧版 NewMineFragment2、NewMineFragment）。
 */
public class MineFragment extends NewMineFragment5 {
}
