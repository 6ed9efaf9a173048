/*
 * Binds CJSKActivity's view fields to views in its layout by id, and clears them again. The
 * constructor looks up each id under the given root and assigns the cast view to the matching
 * field, failing at once when a view is missing or has another type. unbind() nulls every one of
 * those fields and may run only once per binding.
 */
package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class CJSKActivity_ViewBinding implements Unbinder {
  private CJSKActivity target;

  @UiThread
  public CJSKActivity_ViewBinding(CJSKActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CJSKActivity_ViewBinding(CJSKActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field text names the field in that error. Field and id names differ here:
    // recycler_caiji comes from the id lv.
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.lv, "field 'recycler_caiji'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", CoordinatorLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.LA_hangye = Utils.findRequiredViewAsType(source, R.id.LA_hangye, "field 'LA_hangye'", LinearLayout.class);
    target.Text_hangye = Utils.findRequiredViewAsType(source, R.id.Text_hangye, "field 'Text_hangye'", TextView.class);
    target.LA_hangyediqu = Utils.findRequiredViewAsType(source, R.id.LA_hangyediqu, "field 'LA_hangyediqu'", LinearLayout.class);
    target.Text_hangyediqu = Utils.findRequiredViewAsType(source, R.id.Text_hangyediqu, "field 'Text_hangyediqu'", TextView.class);
    target.Image_sousuo = Utils.findRequiredViewAsType(source, R.id.Image_sousuo, "field 'Image_sousuo'", ImageView.class);
    target.text_duanxinqunfa = Utils.findRequiredViewAsType(source, R.id.text_duanxinqunfa, "field 'text_duanxinqunfa'", TextView.class);
    target.text_tianjia = Utils.findRequiredViewAsType(source, R.id.text_tianjia, "field 'text_tianjia'", TextView.class);
    target.text_JiaGe = Utils.findRequiredViewAsType(source, R.id.text_JiaGe, "field 'text_JiaGe'", TextView.class);
    target.Image_huishangyiceng = Utils.findRequiredViewAsType(source, R.id.Image_huishangyiceng, "field 'Image_huishangyiceng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CJSKActivity target = this.target;
    // A second unbind() fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the binding stops holding the activity.
    this.target = null;

    // The views themselves are not changed; only the activity's references to them are dropped.
    target.recycler_caiji = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.back = null;
    target.main = null;
    target.toolBar = null;
    target.LA_hangye = null;
    target.Text_hangye = null;
    target.LA_hangyediqu = null;
    target.Text_hangyediqu = null;
    target.Image_sousuo = null;
    target.text_duanxinqunfa = null;
    target.text_tianjia = null;
    target.text_JiaGe = null;
    target.Image_huishangyiceng = null;
  }
}
