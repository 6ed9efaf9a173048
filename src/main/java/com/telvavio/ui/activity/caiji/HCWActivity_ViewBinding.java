/*
 * Binds the single back view of an HCWActivity from its layout and sets it to null on unbind. A
 * binding can be unbound only once.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class HCWActivity_ViewBinding implements Unbinder {
  private HCWActivity target;

  @UiThread
  public HCWActivity_ViewBinding(HCWActivity target) {
    // Uses the window decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HCWActivity_ViewBinding(HCWActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HCWActivity target = this.target;
    // Clearing target before the field means a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
