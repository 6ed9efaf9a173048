/*
 * Connects an activity's view fields to views found by id, and clears them again. The one-argument
 * constructor searches the activity's window decor view and passes it to the two-argument
 * constructor, which fills the four fields. unbind sets those fields back to null. Each binding
 * can be unbound only once, because the cleared target marks it as used.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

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

public class WDGXLBActivity_ViewBinding implements Unbinder {
  private WDGXLBActivity target;

  @UiThread
  public WDGXLBActivity_ViewBinding(WDGXLBActivity target) {
    // The decor view is the search root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WDGXLBActivity_ViewBinding(WDGXLBActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the given class. The
    // quoted string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // This is an optional lookup, so a layout without this id leaves recycler_gylb null instead of
    // throwing. The id it reads is recycler_caiji.
    target.recycler_gylb = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_gylb'", RecyclerView.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDGXLBActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_gylb = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
  }
}
