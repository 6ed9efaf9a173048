package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

/**
 * Assigns DXQFActivity's four annotated view fields from a root view and sets them back to null on
 * unbind. The one-argument constructor roots the lookup at the window's decor view. A missing id
 * or a view of the wrong type makes findRequiredViewAsType fail. Because target is nulled on the
 * first unbind, a second call throws.
 */
public class DXQFActivity_ViewBinding implements Unbinder {
  private DXQFActivity target;

  @UiThread
  public DXQFActivity_ViewBinding(DXQFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DXQFActivity_ViewBinding(DXQFActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.edit_shoujihao = Utils.findRequiredViewAsType(source, R.id.edit_shoujihao, "field 'edit_shoujihao'", EditText.class);
    target.Text_mb = Utils.findRequiredViewAsType(source, R.id.Text_mb, "field 'Text_mb'", TextView.class);
    target.Text_fasong = Utils.findRequiredViewAsType(source, R.id.Text_fasong, "field 'Text_fasong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DXQFActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit_shoujihao = null;
    target.Text_mb = null;
    target.Text_fasong = null;
  }
}
