package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

/**
 * Assigns DXNRMBActivity's annotated view fields by looking up each id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails when an id is absent or its view is of another type. unbind
 * works once: it nulls target first, so a second call finds null and throws.
 */
public class DXNRMBActivity_ViewBinding implements Unbinder {
  private DXNRMBActivity target;

  @UiThread
  public DXNRMBActivity_ViewBinding(DXNRMBActivity target) {
    // The decor view is the root of the whole window, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DXNRMBActivity_ViewBinding(DXNRMBActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.edit_qianming = Utils.findRequiredViewAsType(source, R.id.edit_qianming, "field 'edit_qianming'", EditText.class);
    target.edit_neirong = Utils.findRequiredViewAsType(source, R.id.edit_neirong, "field 'edit_neirong'", EditText.class);
    target.Text_tianjia = Utils.findRequiredViewAsType(source, R.id.Text_tianjia, "field 'Text_tianjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DXNRMBActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
    target.edit_qianming = null;
    target.edit_neirong = null;
    target.Text_tianjia = null;
  }
}
