/*
 * Looks up WXAActivity's views by id and stores them in its fields, with one lookup that may leave
 * its field null. unbind clears every field and the binder's own reference to the activity, so it
 * may run only once. The binder must be created after the activity's layout is set, because all
 * other lookups fail when their view is missing.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class WXAActivity_ViewBinding implements Unbinder {
  private WXAActivity target;

  @UiThread
  public WXAActivity_ViewBinding(WXAActivity target) {
    // Searches from the window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXAActivity_ViewBinding(WXAActivity target, View source) {
    this.target = target;

    // Required lookups throw, with the field's name in the message, when the view is absent or has
    // another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.LA_caiji = Utils.findRequiredViewAsType(source, R.id.LA_caiji, "field 'LA_caiji'", LinearLayout.class);
    target.LA_shangchuan = Utils.findRequiredViewAsType(source, R.id.LA_shangchuan, "field 'LA_shangchuan'", LinearLayout.class);
    target.LA_ditu = Utils.findRequiredViewAsType(source, R.id.LA_ditu, "field 'LA_ditu'", LinearLayout.class);
    target.LA_fenlei = Utils.findRequiredViewAsType(source, R.id.LA_fenlei, "field 'LA_fenlei'", LinearLayout.class);
    target.LA_dianhualeixing = Utils.findRequiredViewAsType(source, R.id.LA_dianhualeixing, "field 'LA_dianhualeixing'", LinearLayout.class);
    // Unlike the others, this lookup is optional. When the layout has no recycler_caiji, the field
    // is set to null instead of failing, so code that uses it has to allow for null.
    target.recycler_caiji = Utils.findOptionalViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.button_chongxinjiazai = Utils.findRequiredViewAsType(source, R.id.button_chongxinjiazai, "field 'button_chongxinjiazai'", Button.class);
    target.image_kongbai = Utils.findRequiredViewAsType(source, R.id.image_kongbai, "field 'image_kongbai'", ImageView.class);
    target.text_ditu = Utils.findRequiredViewAsType(source, R.id.text_ditu, "field 'text_ditu'", TextView.class);
    target.text_fenlei = Utils.findRequiredViewAsType(source, R.id.text_fenlei, "field 'text_fenlei'", TextView.class);
    target.text_JiaGe = Utils.findRequiredViewAsType(source, R.id.text_JiaGe, "field 'text_JiaGe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXAActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.LA_caiji = null;
    target.LA_shangchuan = null;
    target.LA_ditu = null;
    target.LA_fenlei = null;
    target.LA_dianhualeixing = null;
    target.recycler_caiji = null;
    target.button_chongxinjiazai = null;
    target.image_kongbai = null;
    target.text_ditu = null;
    target.text_fenlei = null;
    target.text_JiaGe = null;
  }
}
