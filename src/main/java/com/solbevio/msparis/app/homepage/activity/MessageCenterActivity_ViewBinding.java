/*
 * Binds the views of MessageCenterActivity's layout onto the activity's fields, and clears them
 * again later. The one-argument constructor searches from the activity window's decor view, while
 * the two-argument one searches from any root view it is given. Both must run on the UI thread
 * after the layout is in place, because every lookup fails when its id is missing. unbind() nulls
 * the same thirteen fields and can be called only once.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets it to null, which lets a second unbind()
   * call be detected.
   */
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // The decor view is the window's root, so every id in the content view can be reached from it.
    // setContentView must already have run, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the view is not of the given class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    // The three message rows follow one pattern, numbered 01 to 03: an image, a time text, a value
    // text and the enclosing RelativeLayout row.
    target.messageCenterImage01 = Utils.findRequiredViewAsType(source, R.id.messageCenter_image01, "field 'messageCenterImage01'", ImageView.class);
    target.messageCenterTimeTv01 = Utils.findRequiredViewAsType(source, R.id.messageCenter_timeTv01, "field 'messageCenterTimeTv01'", TextView.class);
    target.messageCenterValueTv01 = Utils.findRequiredViewAsType(source, R.id.messageCenter_valueTv01, "field 'messageCenterValueTv01'", TextView.class);
    target.messageCenterRl01 = Utils.findRequiredViewAsType(source, R.id.messageCenterRl01, "field 'messageCenterRl01'", RelativeLayout.class);
    target.messageCenterImage02 = Utils.findRequiredViewAsType(source, R.id.messageCenter_image02, "field 'messageCenterImage02'", ImageView.class);
    target.messageCenterTimeTv02 = Utils.findRequiredViewAsType(source, R.id.messageCenter_timeTv02, "field 'messageCenterTimeTv02'", TextView.class);
    target.messageCenterValueTv02 = Utils.findRequiredViewAsType(source, R.id.messageCenter_valueTv02, "field 'messageCenterValueTv02'", TextView.class);
    target.messageCenterRl02 = Utils.findRequiredViewAsType(source, R.id.messageCenterRl02, "field 'messageCenterRl02'", RelativeLayout.class);
    target.messageCenterImage03 = Utils.findRequiredViewAsType(source, R.id.messageCenter_image03, "field 'messageCenterImage03'", ImageView.class);
    target.messageCenterTimeTv03 = Utils.findRequiredViewAsType(source, R.id.messageCenter_timeTv03, "field 'messageCenterTimeTv03'", TextView.class);
    target.messageCenterValueTv03 = Utils.findRequiredViewAsType(source, R.id.messageCenter_valueTv03, "field 'messageCenterValueTv03'", TextView.class);
    target.messageCenterRl03 = Utils.findRequiredViewAsType(source, R.id.messageCenterRl03, "field 'messageCenterRl03'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Reads the target before clearing it. A null target means unbind() already ran, so a repeated
    // call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from a layout that is being torn
    // down.
    target.backBtn = null;
    target.messageCenterImage01 = null;
    target.messageCenterTimeTv01 = null;
    target.messageCenterValueTv01 = null;
    target.messageCenterRl01 = null;
    target.messageCenterImage02 = null;
    target.messageCenterTimeTv02 = null;
    target.messageCenterValueTv02 = null;
    target.messageCenterRl02 = null;
    target.messageCenterImage03 = null;
    target.messageCenterTimeTv03 = null;
    target.messageCenterValueTv03 = null;
    target.messageCenterRl03 = null;
  }
}
