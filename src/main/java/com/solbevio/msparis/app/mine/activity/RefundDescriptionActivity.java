/*
 * Shows a static refund-explanation page: onCreate inflates its layout and then styles the title
 * bar, which must come after setContentView because the bar is looked up by id in that layout. The
 * bar's left area closes the screen through the superclass back handling.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

public class RefundDescriptionActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_refund_description);
    setTitleBar();

  }

  private void setTitleBar() {
    ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
    titleBar.setTitle("退款说明");
    titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
    titleBar.setTitleColor(Color.parseColor("#000000"));
    titleBar.setLeftImageResource(R.mipmap.back);
    titleBar.setRightTitleVisibility(View.VISIBLE);

    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Calls the superclass's onBackPressed directly, skipping any override declared in this
        // class.
        RefundDescriptionActivity.super.onBackPressed();
      }
    });
  }
}
