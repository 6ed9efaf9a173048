/*
 * Binds SJYGFActivity's back button, web view and progress bar to its fields. The web view field
 * comes from the XQ_WebView id and the bar from DL_progressbar. A missing id or a mismatched type
 * fails at bind time.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvavio.R;

public class SJYGFActivity_ViewBinding implements Unbinder {
  private SJYGFActivity target;

  @UiThread
  public SJYGFActivity_ViewBinding(SJYGFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SJYGFActivity_ViewBinding(SJYGFActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.XQ_WebView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.DL_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJYGFActivity target = this.target;
    // unbind clears the target first, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.webView = null;
    target.progressBar = null;
  }
}
