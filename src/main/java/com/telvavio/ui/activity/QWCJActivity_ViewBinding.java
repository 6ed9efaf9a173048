package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

/**
 * Assigns QWCJActivity's back button and recycler from a root view and nulls them on unbind. The
 * one-argument constructor roots the lookup at the window's decor view, and each lookup requires
 * the id to exist with the declared type. unbind can run only once; the second call throws.
 */
public class QWCJActivity_ViewBinding implements Unbinder {
  private QWCJActivity target;

  @UiThread
  public QWCJActivity_ViewBinding(QWCJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QWCJActivity_ViewBinding(QWCJActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QWCJActivity target = this.target;
    // A repeat unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
  }
}
