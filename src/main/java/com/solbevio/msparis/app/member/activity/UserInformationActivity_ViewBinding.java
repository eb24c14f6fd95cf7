/*
 * Attaches the view fields of a UserInformationActivity to views looked up by id in a layout, and
 * sends clicks on five of those views to the activity's single onClick. The one-argument
 * constructor searches the activity's window, and the two-argument constructor does the lookups,
 * casts and listener registration. unbind later reverses this: it nulls every bound field, removes
 * the listeners, and may be called only once.
 */
package com.solbevio.msparis.app.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.util.NoSlideViewPager;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected and rejected.
   */
  private UserInformationActivity target;

  /**
   * Clickable views are also kept here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners after it has nulled those fields.
   */
  private View dialogCloseView;
  private View leftButtonView;
  private View buttonSubmitView;
  private View buttonSubmitConfirmView;
  private View rightButtonView;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only feeds that error message.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.information_viewpage, "field 'viewPage'", NoSlideViewPager.class);
    target.dot_list = Utils.findRequiredViewAsType(source, R.id.dot_list, "field 'dot_list'", RecyclerView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    // Clickable views are first fetched as plain View so the same reference can be cast into the
    // target field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", RelativeLayout.class);
    dialogCloseView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the activity has to tell them apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", ImageView.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit_confirm, "field 'buttonSubmitConfirm' and method 'onClick'");
    target.buttonSubmitConfirm = Utils.castView(view, R.id.button_submit_confirm, "field 'buttonSubmitConfirm'", ImageView.class);
    buttonSubmitConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pingjiaLayout = Utils.findRequiredViewAsType(source, R.id.pingjia_layout, "field 'pingjiaLayout'", LinearLayout.class);
    target.pingjiaList = Utils.findRequiredViewAsType(source, R.id.pingjia_list, "field 'pingjiaList'", AllGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // Calling unbind twice fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.dot_list = null;
    target.dialogTitle = null;
    target.dialogClose = null;
    target.leftButton = null;
    target.buttonSubmit = null;
    target.buttonSubmitConfirm = null;
    target.dotLayout = null;
    target.rightButton = null;
    target.pingjiaLayout = null;
    target.pingjiaList = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from views that may outlive this binding.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonSubmitConfirmView.setOnClickListener(null);
    buttonSubmitConfirmView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
