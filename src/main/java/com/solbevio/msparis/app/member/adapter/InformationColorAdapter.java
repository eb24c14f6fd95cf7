/*
 * Subclass with no overrides, so cells are drawn exactly as EvaluateAdapter draws them.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;

/**
 * 会员问卷“喜欢的颜色”弹窗：每个答案一个色块和名称，画法同 EvaluateAdapter。
 */
public class InformationColorAdapter extends EvaluateAdapter {

    public InformationColorAdapter(Context context) {
        super(context);
    }
}
