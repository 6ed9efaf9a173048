/*
 * Assigns DLHTActivity's seven view fields from views found by id under a root view, and sets them
 * back to null on unbind.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class DLHTActivity_ViewBinding implements Unbinder {
  private DLHTActivity target;

  @UiThread
  public DLHTActivity_ViewBinding(DLHTActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLHTActivity_ViewBinding(DLHTActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has a different type;
    // recycler_caiji alone uses an optional lookup, which gives null instead.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
    target.Image_chaxun = Utils.findRequiredViewAsType(source, R.id.Image_chaxun, "field 'Image_chaxun'", ImageView.class);
    target.Image_guize = Utils.findRequiredViewAsType(source, R.id.Image_guize, "field 'Image_guize'", ImageView.class);
    target.LA_caiji = Utils.findRequiredViewAsType(source, R.id.LA_caiji, "field 'LA_caiji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DLHTActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seven fields that the constructor assigned.
    target.back = null;
    target.recycler_caiji = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
    target.Image_chaxun = null;
    target.Image_guize = null;
    target.LA_caiji = null;
  }
}
