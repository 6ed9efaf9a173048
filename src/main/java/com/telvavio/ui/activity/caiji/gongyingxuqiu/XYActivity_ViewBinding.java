/*
 * Binds XYActivity's web view, progress bar, back button and title to views found by id, and
 * clears them on unbind. The one-argument constructor searches the activity's decor view. All four
 * lookups are required, so a missing id or a view of the wrong class throws during construction.
 * unbind clears the target first, so a second call throws.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.R;

public class XYActivity_ViewBinding implements Unbinder {
  private XYActivity target;

  @UiThread
  public XYActivity_ViewBinding(XYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XYActivity_ViewBinding(XYActivity target, View source) {
    this.target = target;

    // Assigns directly into XYActivity's package-visible fields, so those fields must stay
    // non-private.
    target.webView = Utils.findRequiredViewAsType(source, R.id.XQ_WebView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.DL_progressbar, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title_activity = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'title_activity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.back = null;
    target.title_activity = null;
  }
}
