/*
 * Looks up CBLActivity's four views by id and stores them in its fields, and clears them again on
 * a single unbind. All four lookups are required, so the layout must be set and must contain every
 * id before the binder is created.
 */
package com.telvavio.ui.activity.caiji.cebianlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class CBLActivity_ViewBinding implements Unbinder {
  private CBLActivity target;

  @UiThread
  public CBLActivity_ViewBinding(CBLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CBLActivity_ViewBinding(CBLActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    // Fails with an exception naming the field when the layout has no view with this id or the
    // view is not a Button.
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBLActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
  }
}
