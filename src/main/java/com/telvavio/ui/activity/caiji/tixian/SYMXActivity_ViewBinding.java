/*
 * Fills SYMXActivity's back button, list, empty-state image and reload button with views found by
 * id, and sets them to null on unbind. The list uses an optional lookup, matching its @Nullable
 * field, so a layout without that id leaves it null. The other three lookups are required and
 * throw when the view is missing or of the wrong class. Because the one-argument constructor
 * searches the decor view, setContentView must already have run.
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

public class SYMXActivity_ViewBinding implements Unbinder {
  private SYMXActivity target;

  @UiThread
  public SYMXActivity_ViewBinding(SYMXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SYMXActivity_ViewBinding(SYMXActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.recycler_caiji = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYMXActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_caiji = null;
    target.image_kongbai = null;
    target.button_chongxinjiazai = null;
  }
}
