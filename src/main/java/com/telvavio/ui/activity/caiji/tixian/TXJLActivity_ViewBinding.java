/*
 * Connects TXJLActivity's annotated view fields to views. The constructor looks up each id in the
 * source view and assigns it, and unbind sets those fields back to null.
 */
package com.telvavio.ui.activity.caiji.tixian;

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

public class TXJLActivity_ViewBinding implements Unbinder {
  private TXJLActivity target;

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type. recycler_caiji
    // uses the optional lookup instead and may stay null.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXJLActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
  }
}
