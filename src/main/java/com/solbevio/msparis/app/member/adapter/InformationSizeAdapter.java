/*
 * Subclass that lets EvaluateAdapter bind each cell and then hides the picture on every cell.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solbevio.msparis.R;

/**
 * 会员问卷“尺码”弹窗：每个答案一格，同 EvaluateAdapter，只是不显示图片。
 */
public class InformationSizeAdapter extends EvaluateAdapter {

    public InformationSizeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Runs after super.getView, overriding the VISIBLE that super may have set when the answer
        // has a picture.
        view.findViewById(R.id.item_member_answer_pic).setVisibility(View.GONE);
        return view;
    }
}
