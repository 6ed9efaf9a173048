/*
 * Binds the web view, progress bar and back view of an HYGZActivity from its layout and sets them
 * to null on unbind. All three lookups are required, so a layout missing any of these ids fails at
 * bind time rather than when WebV first touches the view.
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

public class HYGZActivity_ViewBinding implements Unbinder {
  private HYGZActivity target;

  @UiThread
  public HYGZActivity_ViewBinding(HYGZActivity target) {
    // Decor-view lookup needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HYGZActivity_ViewBinding(HYGZActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.XQ_WebView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.DL_progressbar, "field 'progressBar'", ProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HYGZActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so later calls to WebV would
    // fail.
    target.webView = null;
    target.progressBar = null;
    target.back = null;
  }
}
