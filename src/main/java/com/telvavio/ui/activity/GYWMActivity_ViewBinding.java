package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

/**
 * Assigns GYWMActivity's back button and its two text views from a root view, and sets them to
 * null on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup requires the id to exist with the declared type. A second unbind throws because target
 * was already nulled.
 */
public class GYWMActivity_ViewBinding implements Unbinder {
  private GYWMActivity target;

  @UiThread
  public GYWMActivity_ViewBinding(GYWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GYWMActivity_ViewBinding(GYWMActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.text_kefu = Utils.findRequiredViewAsType(source, R.id.text_kefu, "field 'text_kefu'", TextView.class);
    target.text_weixin = Utils.findRequiredViewAsType(source, R.id.text_weixin, "field 'text_weixin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYWMActivity target = this.target;
    // Stops a repeat unbind, since the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text_kefu = null;
    target.text_weixin = null;
  }
}
