/*
 * Connects CircleFriendsActivity's view fields to views in its layout, and clears them again. The
 * one-argument constructor roots every lookup at the window decor view, so the content view must
 * already be set; the two-argument form takes any root holding the same ids. Each lookup throws,
 * naming the quoted field, when an id is missing, and the typed ones also throw when the view is
 * of another type. unbind nulls all twenty-five fields and clears target, so it succeeds only
 * once.
 */
package com.solbevio.msparis.app.find.activity;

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
import com.solbevio.msparis.app.commom.util.ninegrid.NineGridView;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;

public class CircleFriendsActivity_ViewBinding implements Unbinder {
  private CircleFriendsActivity target;

  @UiThread
  public CircleFriendsActivity_ViewBinding(CircleFriendsActivity target) {
    // The decor view covers the whole window, so the ids may sit anywhere in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFriendsActivity_ViewBinding(CircleFriendsActivity target, View source) {
    this.target = target;

    // Field names and ids do not always match (itemFindTimeTv comes from item_find_timeTv, line
    // from friends_line), so renaming an id means changing it here and in the layout together.
    target.findUserImage = Utils.findRequiredViewAsType(source, R.id.find_user_image, "field 'findUserImage'", ImageView.class);
    target.findUserName = Utils.findRequiredViewAsType(source, R.id.find_user_name, "field 'findUserName'", TextView.class);
    target.findUserMessages = Utils.findRequiredViewAsType(source, R.id.find_user_messages, "field 'findUserMessages'", TextView.class);
    // findImageList must be a NineGridView, and findClothesList and findEvaluateList an
    // AllGridView and AllListView, or one of their subclasses, or the lookup throws.
    target.findImageList = Utils.findRequiredViewAsType(source, R.id.find_image_list, "field 'findImageList'", NineGridView.class);
    target.findClothesNum = Utils.findRequiredViewAsType(source, R.id.find_clothes_num, "field 'findClothesNum'", TextView.class);
    target.findClothesList = Utils.findRequiredViewAsType(source, R.id.find_clothes_list, "field 'findClothesList'", AllGridView.class);
    target.findClothesLayout = Utils.findRequiredViewAsType(source, R.id.find_clothes_layout, "field 'findClothesLayout'", LinearLayout.class);
    target.findEvaluateList = Utils.findRequiredViewAsType(source, R.id.find_evaluate_list, "field 'findEvaluateList'", AllListView.class);
    target.notFindEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.not_find_evaluate_layout, "field 'notFindEvaluateLayout'", LinearLayout.class);
    target.findEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.find_evaluate_layout, "field 'findEvaluateLayout'", LinearLayout.class);
    target.findEvaluate = Utils.findRequiredViewAsType(source, R.id.find_evaluate, "field 'findEvaluate'", TextView.class);
    target.findEvaluateButton = Utils.findRequiredViewAsType(source, R.id.find_evaluate_button, "field 'findEvaluateButton'", ImageView.class);
    // backBtn uses the same back_btn id that AddClothesActivity binds.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.friendsReport = Utils.findRequiredViewAsType(source, R.id.friends_report, "field 'friendsReport'", RelativeLayout.class);
    target.itemFindTimeTv = Utils.findRequiredViewAsType(source, R.id.item_find_timeTv, "field 'itemFindTimeTv'", TextView.class);
    target.itemFindAddressTv = Utils.findRequiredViewAsType(source, R.id.item_find_addressTv, "field 'itemFindAddressTv'", TextView.class);
    target.friendsGuanzhu = Utils.findRequiredViewAsType(source, R.id.friends_guanzhu, "field 'friendsGuanzhu'", ImageView.class);
    target.findImageLayout = Utils.findRequiredViewAsType(source, R.id.find_image_layout, "field 'findImageLayout'", LinearLayout.class);
    target.itemFindZanIv = Utils.findRequiredViewAsType(source, R.id.item_find_zanIv, "field 'itemFindZanIv'", ImageView.class);
    target.itemFindCollectTv = Utils.findRequiredViewAsType(source, R.id.item_find_collectTv, "field 'itemFindCollectTv'", TextView.class);
    target.friendsZan = Utils.findRequiredViewAsType(source, R.id.friends_zan, "field 'friendsZan'", RelativeLayout.class);
    target.itemFindCommentTv = Utils.findRequiredViewAsType(source, R.id.item_find_commentTv, "field 'itemFindCommentTv'", TextView.class);
    target.friendsPinglun = Utils.findRequiredViewAsType(source, R.id.friends_pinglun, "field 'friendsPinglun'", RelativeLayout.class);
    target.friendsShare = Utils.findRequiredViewAsType(source, R.id.friends_share, "field 'friendsShare'", RelativeLayout.class);
    // line is the only field fetched as a plain View, so its layout element may be of any view
    // type.
    target.line = Utils.findRequiredView(source, R.id.friends_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendsActivity target = this.target;
    // Guards against a repeated unbind: target is cleared right after, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; this list mirrors the
    // constructor, so a field added there must be cleared here too.
    target.findUserImage = null;
    target.findUserName = null;
    target.findUserMessages = null;
    target.findImageList = null;
    target.findClothesNum = null;
    target.findClothesList = null;
    target.findClothesLayout = null;
    target.findEvaluateList = null;
    target.notFindEvaluateLayout = null;
    target.findEvaluateLayout = null;
    target.findEvaluate = null;
    target.findEvaluateButton = null;
    target.backBtn = null;
    target.friendsReport = null;
    target.itemFindTimeTv = null;
    target.itemFindAddressTv = null;
    target.friendsGuanzhu = null;
    target.findImageLayout = null;
    target.itemFindZanIv = null;
    target.itemFindCollectTv = null;
    target.friendsZan = null;
    target.itemFindCommentTv = null;
    target.friendsPinglun = null;
    target.friendsShare = null;
    target.line = null;
  }
}
