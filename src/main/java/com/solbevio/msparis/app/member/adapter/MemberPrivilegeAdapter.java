/*
 * Subclass with no overrides, so it draws the same icon-and-name grid as MemberFragmentAdapter.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;

/**
 * 会员页普通会员权益宫格：每项一个图标和名称（同 MemberFragmentAdapter）。
 */
public class MemberPrivilegeAdapter extends MemberFragmentAdapter {

    public MemberPrivilegeAdapter(Context context) {
        super(context);
    }
}
