/*
 * Binds the six views of DLCXActivity's layout to its fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup fails at
 * once if the id is missing or the view has another type, so a layout change shows up at bind
 * time. unbind may run only once: it drops the target first, and a second call throws.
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

public class DLCXActivity_ViewBinding implements Unbinder {
  private DLCXActivity target;

  @UiThread
  public DLCXActivity_ViewBinding(DLCXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLCXActivity_ViewBinding(DLCXActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.Text_chaxun = Utils.findRequiredViewAsType(source, R.id.Text_chaxun, "field 'Text_chaxun'", TextView.class);
    target.text_xinxi = Utils.findRequiredViewAsType(source, R.id.text_xinxi, "field 'text_xinxi'", TextView.class);
    target.edit_yueshu = Utils.findRequiredViewAsType(source, R.id.edit_yueshu, "field 'edit_yueshu'", EditText.class);
    target.Text_kaitong = Utils.findRequiredViewAsType(source, R.id.Text_kaitong, "field 'Text_kaitong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DLCXActivity target = this.target;
    // A second unbind finds the target already set to null by the first one and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit_phone = null;
    target.Text_chaxun = null;
    target.text_xinxi = null;
    target.edit_yueshu = null;
    target.Text_kaitong = null;
  }
}
