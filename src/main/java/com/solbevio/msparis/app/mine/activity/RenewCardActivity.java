/*
 * Forwards to renewal elsewhere rather than showing a screen of its own: onCreate sets the
 * activity_test layout, calls Eutil.toMembershipModuleFragment with 0 and finishes at once. The
 * view fields are declared, but nothing in this class assigns them. onClick finishes on every tap
 * and calls the same Eutil method first unless the tapped view is left_layout.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.util.AllListView;

public class RenewCardActivity extends BaseActivity {
  // RenewCardActivity_ViewBinding 的视图（本页不绑定：续费在会员模块里办）
  TextView renewCardType;
  TextView renewCardJidian;
  TextView renewCardTime;
  TextView renewCardTitle;
  AllListView renewCardListview;
  RelativeLayout leftLayout;
  ImageView messageRed;
  RelativeLayout rightLayout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
    Eutil.toMembershipModuleFragment(0);
    // Finishing inside onCreate closes the activity straight after the forward call, so its layout
    // gets no use.
    finish();
  }

  /**
   * VB 把返回、右上角、续费协议接到这里：返回只关页面，其余同 onCreate，转去会员模块续费
   */
  public void onClick(View view) {
    if (view.getId() != R.id.left_layout) {
      Eutil.toMembershipModuleFragment(0);
    }
    finish();
  }
}
