package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.util.Eutil;

/**
 * Has no screen of its own: it opens the membership module with argument 0 and closes itself.
 */
public class RenewCardActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
    Eutil.toMembershipModuleFragment(0);
    // Finishes at once, so this activity never stays on the back stack.
    finish();
  }
}
