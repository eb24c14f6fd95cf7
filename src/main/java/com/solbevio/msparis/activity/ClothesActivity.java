/*
 * Shows a static screen with a back button, a title and a visible record label; it sends no
 * requests and ignores every response and message.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.event.HttpResponseEvent;

/*
 * 一键还衣
 */
public class ClothesActivity extends BaseActivity {
	private FrameLayout btnBack;
	private TextView tvTitle;

	private FrameLayout Clotheslayout;// 查看记录布局
	private TextView ClothesText;// 查看记录文本
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_clothes);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btnBack:
			// Goes straight to the framework's back handling rather than backPage.
			super.onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {

	}

	@Override
	public void initData() {
		// Depends on initView having already bound tvTitle and ClothesText.
		tvTitle.setText("一键还衣");
		ClothesText.setText("还衣记录");
	}

	@Override
	public void initView() {
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		Clotheslayout = (FrameLayout) findViewById(R.id.Clotheslayout);
		// The record label is the layout's txtCount view.
		ClothesText = (TextView) findViewById(R.id.txtCount);
		Clotheslayout.setVisibility(View.VISIBLE);
		ClothesText.setVisibility(View.VISIBLE);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateView() {
	}

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

}
