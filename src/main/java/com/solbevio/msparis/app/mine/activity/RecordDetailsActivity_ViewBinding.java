/*
 * Binds the record details screen's views to the fields of RecordDetailsActivity and sends clicks
 * on ten of those views to its onClick method. The constructor looks up each view by id under a
 * root view and stores it on the activity. For each clickable view it also keeps a reference of
 * its own and attaches a debounced listener. unbind later nulls every activity field and detaches
 * every listener. It must be built after the activity's layout is set, and unbind may run only
 * once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

/**
 * Holds one activity's view references and click wiring so they can be released together through
 * the Unbinder interface.
 */
public class RecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private RecordDetailsActivity target;

  /**
   * The ten clickable views are kept here so unbind can remove their listeners. Two of them, set
   * in the final two lookups, have no activity field, so this class holds the only reference to
   * them.
   */
  private View logisticsButtonView;
  private View detailsListButtonView;
  private View scheduleListButtonView;
  private View logisticsAdddesView;
  private View scheduleShuomingView;
  private View homeDialogLaoyout1View;
  private View homeDialogLaoyout2View;
  private View logisticsNotDetailsButtonView;
  private View logisticsNotDetailsNameLayoutView;
  private View logisticsNotDetailsNumSaomiaoView;

  /**
   * Searches the whole window through the decor view, so the activity must already have called
   * setContentView or every required lookup will fail.
   */
  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; every id below must exist under source, because each
   * lookup is a required one.
   */
  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the activity field, kept for
    // unbind, then given its listener.
    View view;
    // A required lookup throws IllegalStateException, with the quoted field description in the
    // message, if the id is missing or the view is not an AllListView.
    target.logisticsList = Utils.findRequiredViewAsType(source, R.id.logistics_list, "field 'logisticsList'", AllListView.class);
    view = Utils.findRequiredView(source, R.id.logistics_button, "field 'logisticsButton' and method 'onClick'");
    target.logisticsButton = Utils.castView(view, R.id.logistics_button, "field 'logisticsButton'", ImageView.class);
    logisticsButtonView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the main thread
    // re-enables clicking, so one rapid double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view goes to this same onClick, so the activity must tell them apart by
        // the clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.detailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'detailsList'", AllListView.class);
    view = Utils.findRequiredView(source, R.id.details_list_button, "field 'detailsListButton' and method 'onClick'");
    target.detailsListButton = Utils.castView(view, R.id.details_list_button, "field 'detailsListButton'", ImageView.class);
    detailsListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'scheduleList'", AllListView.class);
    view = Utils.findRequiredView(source, R.id.schedule_list_button, "field 'scheduleListButton' and method 'onClick'");
    target.scheduleListButton = Utils.castView(view, R.id.schedule_list_button, "field 'scheduleListButton'", ImageView.class);
    scheduleListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'scheduleLayout'", LinearLayout.class);
    target.scheduleRecyclerview = Utils.findRequiredViewAsType(source, R.id.schedule_recyclerview, "field 'scheduleRecyclerview'", RecyclerView.class);
    target.scheduleNum = Utils.findRequiredViewAsType(source, R.id.schedule_num, "field 'scheduleNum'", TextView.class);
    target.schedulePrice = Utils.findRequiredViewAsType(source, R.id.schedule_price, "field 'schedulePrice'", TextView.class);
    target.scheduleType = Utils.findRequiredViewAsType(source, R.id.schedule_type, "field 'scheduleType'", TextView.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
    target.scheduleReason = Utils.findRequiredViewAsType(source, R.id.schedule_reason, "field 'scheduleReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logistics_adddes, "field 'logisticsAdddes' and method 'onClick'");
    target.logisticsAdddes = Utils.castView(view, R.id.logistics_adddes, "field 'logisticsAdddes'", TextView.class);
    logisticsAdddesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.details_layout, "field 'detailsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.schedule_shuoming, "field 'scheduleShuoming' and method 'onClick'");
    target.scheduleShuoming = Utils.castView(view, R.id.schedule_shuoming, "field 'scheduleShuoming'", TextView.class);
    scheduleShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.messageRed = Utils.findRequiredViewAsType(source, R.id.message_red, "field 'messageRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_dialog_laoyout1, "field 'homeDialogLaoyout1' and method 'onClick'");
    target.homeDialogLaoyout1 = Utils.castView(view, R.id.home_dialog_laoyout1, "field 'homeDialogLaoyout1'", RelativeLayout.class);
    homeDialogLaoyout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_dialog_laoyout2, "field 'homeDialogLaoyout2' and method 'onClick'");
    target.homeDialogLaoyout2 = Utils.castView(view, R.id.home_dialog_laoyout2, "field 'homeDialogLaoyout2'", LinearLayout.class);
    homeDialogLaoyout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.logisticsName = Utils.findRequiredViewAsType(source, R.id.logistics_name, "field 'logisticsName'", TextView.class);
    target.logisticsNum = Utils.findRequiredViewAsType(source, R.id.logistics_num, "field 'logisticsNum'", TextView.class);
    target.logisticsDetails = Utils.findRequiredViewAsType(source, R.id.logistics_details, "field 'logisticsDetails'", LinearLayout.class);
    target.logisticsNotDetailsName = Utils.findRequiredViewAsType(source, R.id.logistics_not_details_name, "field 'logisticsNotDetailsName'", TextView.class);
    target.logisticsNotDetailsNum = Utils.findRequiredViewAsType(source, R.id.logistics_not_details_num, "field 'logisticsNotDetailsNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.logistics_not_details_button, "field 'logisticsNotDetailsButton' and method 'onClick'");
    target.logisticsNotDetailsButton = Utils.castView(view, R.id.logistics_not_details_button, "field 'logisticsNotDetailsButton'", TextView.class);
    logisticsNotDetailsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.logisticsNotDetails = Utils.findRequiredViewAsType(source, R.id.logistics_not_details, "field 'logisticsNotDetails'", LinearLayout.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logistics_layout, "field 'logisticsLayout'", LinearLayout.class);
    // The divider-style views are bound as plain View with no cast, so their layout type can
    // change without touching this binding.
    target.logisticsXian = Utils.findRequiredView(source, R.id.logistics_xian, "field 'logisticsXian'");
    target.detailsListXian = Utils.findRequiredView(source, R.id.details_list_xian, "field 'detailsListXian'");
    target.kefuXian = Utils.findRequiredView(source, R.id.kefu_xian, "field 'kefuXian'");
    target.detailsDownXian = Utils.findRequiredView(source, R.id.details_down_xian, "field 'detailsDownXian'");
    target.detailsListLayout = Utils.findRequiredViewAsType(source, R.id.details_list_layout, "field 'detailsListLayout'", LinearLayout.class);
    target.detailsScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'detailsScrollView'", ScrollView.class);
    target.schedulePriceLayout = Utils.findRequiredViewAsType(source, R.id.schedule_price_layout, "field 'schedulePriceLayout'", LinearLayout.class);
    // Bound for its click only, so there is no cast and no activity field; the text passed in
    // names just the method for the error message.
    view = Utils.findRequiredView(source, R.id.logistics_not_details_name_layout, "method 'onClick'");
    logisticsNotDetailsNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logistics_not_details_num_saomiao, "method 'onClick'");
    logisticsNotDetailsNumSaomiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases the bindings. Callers must invoke it at most once and on the UI thread, since it
   * changes views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the null check above stops any later call, even though the local
    // copy is still used below.
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone. Reading
    // any of them afterwards returns null.
    target.logisticsList = null;
    target.logisticsButton = null;
    target.detailsList = null;
    target.detailsListButton = null;
    target.scheduleList = null;
    target.scheduleListButton = null;
    target.scheduleLayout = null;
    target.scheduleRecyclerview = null;
    target.scheduleNum = null;
    target.schedulePrice = null;
    target.scheduleType = null;
    target.scheduleTime = null;
    target.scheduleReason = null;
    target.logisticsAdddes = null;
    target.detailsLayout = null;
    target.scheduleShuoming = null;
    target.image1 = null;
    target.text = null;
    target.messageRed = null;
    target.homeDialogLaoyout1 = null;
    target.homeDialogLaoyout2 = null;
    target.logisticsName = null;
    target.logisticsNum = null;
    target.logisticsDetails = null;
    target.logisticsNotDetailsName = null;
    target.logisticsNotDetailsNum = null;
    target.logisticsNotDetailsButton = null;
    target.logisticsNotDetails = null;
    target.logisticsLayout = null;
    target.logisticsXian = null;
    target.detailsListXian = null;
    target.kefuXian = null;
    target.detailsDownXian = null;
    target.detailsListLayout = null;
    target.detailsScrollView = null;
    target.schedulePriceLayout = null;

    // Each anonymous listener captures the activity, so it is detached here; otherwise a view that
    // outlives the binding would keep the activity reachable.
    logisticsButtonView.setOnClickListener(null);
    logisticsButtonView = null;
    detailsListButtonView.setOnClickListener(null);
    detailsListButtonView = null;
    scheduleListButtonView.setOnClickListener(null);
    scheduleListButtonView = null;
    logisticsAdddesView.setOnClickListener(null);
    logisticsAdddesView = null;
    scheduleShuomingView.setOnClickListener(null);
    scheduleShuomingView = null;
    homeDialogLaoyout1View.setOnClickListener(null);
    homeDialogLaoyout1View = null;
    homeDialogLaoyout2View.setOnClickListener(null);
    homeDialogLaoyout2View = null;
    logisticsNotDetailsButtonView.setOnClickListener(null);
    logisticsNotDetailsButtonView = null;
    logisticsNotDetailsNameLayoutView.setOnClickListener(null);
    logisticsNotDetailsNameLayoutView = null;
    logisticsNotDetailsNumSaomiaoView.setOnClickListener(null);
    logisticsNotDetailsNumSaomiaoView = null;
  }
}
