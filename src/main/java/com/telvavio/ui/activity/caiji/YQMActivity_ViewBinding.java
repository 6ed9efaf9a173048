/*
 * Looks up YQMActivity's four views by id and stores them in its fields, and clears them again on
 * a single unbind. Every lookup is required, so the layout set before construction must contain
 * all four ids.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class YQMActivity_ViewBinding implements Unbinder {
  private YQMActivity target;

  @UiThread
  public YQMActivity_ViewBinding(YQMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YQMActivity_ViewBinding(YQMActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.text_yaoqingma = Utils.findRequiredViewAsType(source, R.id.text_yaoqingma, "field 'text_yaoqingma'", TextView.class);
    target.Text_fuzhi = Utils.findRequiredViewAsType(source, R.id.Text_fuzhi, "field 'Text_fuzhi'", TextView.class);
    // Required here, so the layout must contain recycler_caiji or binding fails when the activity
    // is created.
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQMActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text_yaoqingma = null;
    target.Text_fuzhi = null;
    target.recycler_caiji = null;
  }
}
