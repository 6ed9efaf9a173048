/*
 * Looks up TXActivity's views by id, stores them in its fields, and clears those fields again on
 * unbind. The one-argument constructor searches the whole window, so the activity's layout must
 * already be set. Once construction finishes, every listed field is non-null, and unbind may run
 * only once.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class TXActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  private TXActivity target;

  @UiThread
  public TXActivity_ViewBinding(TXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXActivity_ViewBinding(TXActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout change shows up here when the activity is created.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.text_yue = Utils.findRequiredViewAsType(source, R.id.text_yue, "field 'text_yue'", TextView.class);
    target.edit_zhanghao = Utils.findRequiredViewAsType(source, R.id.edit_zhanghao, "field 'edit_zhanghao'", EditText.class);
    target.edit_xingming = Utils.findRequiredViewAsType(source, R.id.edit_xingming, "field 'edit_xingming'", EditText.class);
    target.Text_tixian = Utils.findRequiredViewAsType(source, R.id.Text_tixian, "field 'Text_tixian'", TextView.class);
    target.Text_jilu = Utils.findRequiredViewAsType(source, R.id.Text_jilu, "field 'Text_jilu'", TextView.class);
    target.Text_mingxi = Utils.findRequiredViewAsType(source, R.id.Text_mingxi, "field 'Text_mingxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text_yue = null;
    target.edit_zhanghao = null;
    target.edit_xingming = null;
    target.Text_tixian = null;
    target.Text_jilu = null;
    target.Text_mingxi = null;
  }
}
