/*
 * Wires the views of a record-details screen into the fields of a RecordDetailsNewActivity and
 * routes taps on two of them to its onViewClicked method. The constructor looks up each view by id
 * in a source view and stores it in the activity, and unbind later clears every one of those
 * assignments. The two clickable views are also kept in fields of this class so unbind can detach
 * their listeners after the activity's references are cleared. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

public class RecordDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private RecordDetailsNewActivity target;

  /**
   * Held only so unbind can remove the click listener from the schedule button.
   */
  private View scheduleButtonView;

  private View recordLayoutView;

  @UiThread
  public RecordDetailsNewActivity_ViewBinding(RecordDetailsNewActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsNewActivity_ViewBinding(final RecordDetailsNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain every one of these views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ETitleBar.class);
    target.scheduleNum = Utils.findRequiredViewAsType(source, R.id.schedule_num, "field 'scheduleNum'", TextView.class);
    target.scheduleOldnum = Utils.findRequiredViewAsType(source, R.id.schedule_oldnum, "field 'scheduleOldnum'", TextView.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
    target.scheduleType = Utils.findRequiredViewAsType(source, R.id.schedule_type, "field 'scheduleType'", TextView.class);
    target.scheduleReason = Utils.findRequiredViewAsType(source, R.id.schedule_reason, "field 'scheduleReason'", TextView.class);
    target.scheduleRecyclerview = Utils.findRequiredViewAsType(source, R.id.schedule_recyclerview, "field 'scheduleRecyclerview'", RecyclerView.class);
    target.scheduleProblem = Utils.findRequiredViewAsType(source, R.id.schedule_problem, "field 'scheduleProblem'", TextView.class);
    target.detailsScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'detailsScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.schedule_button, "field 'scheduleButton' and method 'onViewClicked'");
    target.scheduleButton = Utils.castView(view, R.id.schedule_button, "field 'scheduleButton'", TextView.class);
    scheduleButtonView = view;
    // The anonymous listener captures target, so a tap on the schedule button reaches
    // onViewClicked with the tapped view; the debouncing base class drops repeat clicks that
    // arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_image, "field 'recordImage'", SimpleDraweeView.class);
    target.recordBrand = Utils.findRequiredViewAsType(source, R.id.record_brand, "field 'recordBrand'", TextView.class);
    target.recordName = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'recordName'", TextView.class);
    target.recordSku = Utils.findRequiredViewAsType(source, R.id.record_sku, "field 'recordSku'", TextView.class);
    target.recordSize = Utils.findRequiredViewAsType(source, R.id.record_size, "field 'recordSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_layout, "field 'recordLayout' and method 'onViewClicked'");
    target.recordLayout = Utils.castView(view, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    recordLayoutView = view;
    // Same routing as the schedule button: both views share onViewClicked, so the two are told
    // apart only by the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before the null check lets the field be cleared first, so a second call
    // throws instead of clearing twice.
    RecordDetailsNewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.scheduleNum = null;
    target.scheduleOldnum = null;
    target.scheduleTime = null;
    target.scheduleType = null;
    target.scheduleReason = null;
    target.scheduleRecyclerview = null;
    target.scheduleProblem = null;
    target.detailsScrollView = null;
    target.scheduleButton = null;
    target.recordImage = null;
    target.recordBrand = null;
    target.recordName = null;
    target.recordSku = null;
    target.recordSize = null;
    target.recordLayout = null;

    // Removing the listeners releases the anonymous classes that captured the activity, so the
    // views no longer hold it after unbinding.
    scheduleButtonView.setOnClickListener(null);
    scheduleButtonView = null;
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;
  }
}
