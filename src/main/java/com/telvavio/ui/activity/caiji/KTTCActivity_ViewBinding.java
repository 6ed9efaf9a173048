/*
 * Binds the six views of KTTCActivity's layout, including the package RecyclerView, to its fields
 * by id and sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view. Each lookup fails at once if the id is missing or has the wrong type. unbind clears
 * the target before the fields, so it can run only once.
 */
package com.telvavio.ui.activity.caiji;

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

public class KTTCActivity_ViewBinding implements Unbinder {
  private KTTCActivity target;

  @UiThread
  public KTTCActivity_ViewBinding(KTTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KTTCActivity_ViewBinding(KTTCActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.text_taocan = Utils.findRequiredViewAsType(source, R.id.text_taocan, "field 'text_taocan'", TextView.class);
    target.edit_yaoqingma = Utils.findRequiredViewAsType(source, R.id.edit_yaoqingma, "field 'edit_yaoqingma'", EditText.class);
    target.Text_kaitong = Utils.findRequiredViewAsType(source, R.id.Text_kaitong, "field 'Text_kaitong'", TextView.class);
    target.text_dingdan = Utils.findRequiredViewAsType(source, R.id.text_dingdan, "field 'text_dingdan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KTTCActivity target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
    target.text_taocan = null;
    target.edit_yaoqingma = null;
    target.Text_kaitong = null;
    target.text_dingdan = null;
  }
}
