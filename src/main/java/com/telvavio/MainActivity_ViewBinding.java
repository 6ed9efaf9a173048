/*
 * Binds MainActivity's view fields to views found in a layout, and later clears them. The
 * constructor looks up each view by resource id under a root view and assigns it, cast to the
 * field's type, directly into the activity's fields, so those fields must be non-private. The
 * activity-only constructor uses the window's decor view as that root. unbind sets every assigned
 * field back to null and can succeed only once per binding object, so the order is construct, use,
 * then unbind.
 */
package com.telvavio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.utils.TextSwitcher.VerticalTextview;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so every id below is searched across the full layout;
    // the content view has to be set before this call or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.Image_geren = Utils.findRequiredViewAsType(source, R.id.Image_geren, "field 'Image_geren'", ImageView.class);
    target.Banner_image = Utils.findRequiredViewAsType(source, R.id.Banner_image, "field 'Banner_image'", Banner.class);
    target.RecyclerView_shangpin = Utils.findRequiredViewAsType(source, R.id.RecyclerView_shangpin, "field 'RecyclerView_shangpin'", RecyclerView.class);
    target.RecyclerView_caiji = Utils.findRequiredViewAsType(source, R.id.RecyclerView_caiji, "field 'RecyclerView_caiji'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.LA_lianxiwomen = Utils.findRequiredViewAsType(source, R.id.LA_lianxiwomen, "field 'LA_lianxiwomen'", LinearLayout.class);
    target.LA_guanyuwomen = Utils.findRequiredViewAsType(source, R.id.LA_guanyuwomen, "field 'LA_guanyuwomen'", LinearLayout.class);
    target.LA_yijianfankui = Utils.findRequiredViewAsType(source, R.id.LA_yijianfankui, "field 'LA_yijianfankui'", LinearLayout.class);
    target.LA_bangzhuzhongxin = Utils.findRequiredViewAsType(source, R.id.LA_bangzhuzhongxin, "field 'LA_bangzhuzhongxin'", LinearLayout.class);
    target.LA_dangqianbanben = Utils.findRequiredViewAsType(source, R.id.LA_dangqianbanben, "field 'LA_dangqianbanben'", LinearLayout.class);
    target.Image_tuichu = Utils.findRequiredViewAsType(source, R.id.Image_tuichu, "field 'Image_tuichu'", ImageView.class);
    // This is the only optional binding: if the layout has no view with id mTv, textView is left
    // null, so code using it must check for null. The field name and the id differ here.
    target.textView = Utils.findOptionalViewAsType(source, R.id.mTv, "field 'textView'", VerticalTextview.class);
    target.denglua = Utils.findRequiredViewAsType(source, R.id.denglua, "field 'denglua'", LinearLayout.class);
    target.WoDe_touxiang_img = Utils.findRequiredViewAsType(source, R.id.WoDe_touxiang_img, "field 'WoDe_touxiang_img'", ImageView.class);
    target.WoDe_nicheng = Utils.findRequiredViewAsType(source, R.id.WoDe_nicheng, "field 'WoDe_nicheng'", TextView.class);
    target.WoDe_id = Utils.findRequiredViewAsType(source, R.id.WoDe_id, "field 'WoDe_id'", TextView.class);
    target.LA_shouhuofuwu = Utils.findRequiredViewAsType(source, R.id.LA_shouhuofuwu, "field 'LA_shouhuofuwu'", LinearLayout.class);
    target.Image_xiaoxi = Utils.findRequiredViewAsType(source, R.id.Image_xiaoxi, "field 'Image_xiaoxi'", ImageView.class);
    target.daoqishijiantex = Utils.findRequiredViewAsType(source, R.id.daoqishijiantex, "field 'daoqishijiantex'", TextView.class);
    target.LA_lianxi = Utils.findRequiredViewAsType(source, R.id.LA_lianxi, "field 'LA_lianxi'", LinearLayout.class);
    target.Text_banbenhao = Utils.findRequiredViewAsType(source, R.id.Text_banbenhao, "field 'Text_banbenhao'", TextView.class);
    target.v_p = Utils.findRequiredViewAsType(source, R.id.v_p, "field 'v_p'", ImageView.class);
    target.image_vip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'image_vip'", ImageView.class);
    target.RecyclerView_qw = Utils.findRequiredViewAsType(source, R.id.RecyclerView_qw, "field 'RecyclerView_qw'", RecyclerView.class);
    target.LA_shangcheng = Utils.findRequiredViewAsType(source, R.id.LA_shangcheng, "field 'LA_shangcheng'", LinearLayout.class);
    target.Text_yueaa = Utils.findRequiredViewAsType(source, R.id.Text_yueaa, "field 'Text_yueaa'", TextView.class);
    target.LA_fenxiang = Utils.findRequiredViewAsType(source, R.id.LA_fenxiang, "field 'LA_fenxiang'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity too.
    this.target = null;

    // Nulling each field releases the activity's references to the views; after this the fields
    // read null until bound again.
    target.Image_geren = null;
    target.Banner_image = null;
    target.RecyclerView_shangpin = null;
    target.RecyclerView_caiji = null;
    target.drawerLayout = null;
    target.LA_lianxiwomen = null;
    target.LA_guanyuwomen = null;
    target.LA_yijianfankui = null;
    target.LA_bangzhuzhongxin = null;
    target.LA_dangqianbanben = null;
    target.Image_tuichu = null;
    target.textView = null;
    target.denglua = null;
    target.WoDe_touxiang_img = null;
    target.WoDe_nicheng = null;
    target.WoDe_id = null;
    target.LA_shouhuofuwu = null;
    target.Image_xiaoxi = null;
    target.daoqishijiantex = null;
    target.LA_lianxi = null;
    target.Text_banbenhao = null;
    target.v_p = null;
    target.image_vip = null;
    target.RecyclerView_qw = null;
    target.LA_shangcheng = null;
    target.Text_yueaa = null;
    target.LA_fenxiang = null;
  }
}
