/*
 * Finds the code field and submit button in an ExchangeCardActivity's view tree, assigns them to
 * its fields, and nulls them again on unbind.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ExchangeCardActivity_ViewBinding implements Unbinder {
  private ExchangeCardActivity target;

  @UiThread
  public ExchangeCardActivity_ViewBinding(ExchangeCardActivity target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCardActivity_ViewBinding(ExchangeCardActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field name in the message.
    target.cardExchangeCode = Utils.findRequiredViewAsType(source, R.id.card_exchange_code, "field 'cardExchangeCode'", EditText.class);
    target.cardExchangeButton = Utils.findRequiredViewAsType(source, R.id.card_exchange_button, "field 'cardExchangeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCardActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardExchangeCode = null;
    target.cardExchangeButton = null;
  }
}
