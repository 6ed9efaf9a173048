/*
 * Binds ZCActivity's one back view and clears it on unbind, in ButterKnife style. Construction
 * fails if no RelativeLayout with that id exists, and a second unbind throws.
 */
package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class ZCActivity_ViewBinding implements Unbinder {
  private ZCActivity target;

  @UiThread
  public ZCActivity_ViewBinding(ZCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZCActivity_ViewBinding(ZCActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches repeated calls.
    this.target = null;

    target.back = null;
  }
}
