/*
 * Looks up XiaoXiActivity's four views by id and stores them in its fields, then sets them back to
 * null on a single unbind. Three lookups are required and fail when their view is missing;
 * recycler_caiji is optional.
 */
package com.telvavio.ui.activity.caiji;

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

public class XiaoXiActivity_ViewBinding implements Unbinder {
  private XiaoXiActivity target;

  @UiThread
  public XiaoXiActivity_ViewBinding(XiaoXiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoXiActivity_ViewBinding(XiaoXiActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
    // Optional lookup: when the layout has no view with this id, the field becomes null instead of
    // throwing, so users of the field must allow for null.
    target.recycler_caiji = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXiActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
    target.recycler_caiji = null;
  }
}
