/*
 * Binds BinDingPhoneNumActivity's two ClearEditText inputs and four TextViews, and routes clicks
 * on three of those TextViews to the activity's single onClick(View). For each clickable one,
 * findRequiredView fetches the view, castView checks its type for the field, and the raw view is
 * kept in a private field. unbind later uses those fields to detach the listeners. Each click goes
 * through DebouncingOnClickListener, which ignores clicks that arrive before the main thread has
 * handled the first, so a rapid double tap reaches onClick once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class BinDingPhoneNumActivity_ViewBinding implements Unbinder {
  private BinDingPhoneNumActivity target;

  /**
   * This and the next two fields exist so unbind can remove the click listeners it attached.
   */
  private View bandCodeButtonView;

  private View bandButtonView;

  private View bandVoiceCodeView;

  @UiThread
  public BinDingPhoneNumActivity_ViewBinding(BinDingPhoneNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinDingPhoneNumActivity_ViewBinding(final BinDingPhoneNumActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable lookups, with the previous view already saved in its
    // field.
    View view;
    target.bandPhoneNum = Utils.findRequiredViewAsType(source, R.id.band_phone_num, "field 'bandPhoneNum'", ClearEditText.class);
    target.bandCode = Utils.findRequiredViewAsType(source, R.id.band_code, "field 'bandCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.band_code_button, "field 'bandCodeButton' and method 'onClick'");
    target.bandCodeButton = Utils.castView(view, R.id.band_code_button, "field 'bandCodeButton'", TextView.class);
    bandCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons share target.onClick and pass the clicked view as v to tell them
        // apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_button, "field 'bandButton' and method 'onClick'");
    target.bandButton = Utils.castView(view, R.id.band_button, "field 'bandButton'", TextView.class);
    bandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_Voice_code, "field 'bandVoiceCode' and method 'onClick'");
    target.bandVoiceCode = Utils.castView(view, R.id.band_Voice_code, "field 'bandVoiceCode'", TextView.class);
    bandVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // band_Voice_title is only bound; it gets no click handler.
    target.band_Voice_title = Utils.findRequiredViewAsType(source, R.id.band_Voice_title, "field 'band_Voice_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BinDingPhoneNumActivity target = this.target;
    // A second unbind throws here, because target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bandPhoneNum = null;
    target.bandCode = null;
    target.bandCodeButton = null;
    target.bandButton = null;
    target.bandVoiceCode = null;
    target.band_Voice_title = null;

    // Each anonymous listener holds the final target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    bandCodeButtonView.setOnClickListener(null);
    bandCodeButtonView = null;
    bandButtonView.setOnClickListener(null);
    bandButtonView = null;
    bandVoiceCodeView.setOnClickListener(null);
    bandVoiceCodeView = null;
  }
}
