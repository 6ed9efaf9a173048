/*
 * Assigns the ten SJYTActivity views found by id to the activity's fields and nulls them again on
 * unbind, in ButterKnife's binder form. Construction must happen after the layout is set, because
 * each required lookup fails if the id is missing or the view is of another type. unbind may be
 * called only once.
 */
package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class SJYTActivity_ViewBinding implements Unbinder {
  private SJYTActivity target;

  @UiThread
  public SJYTActivity_ViewBinding(SJYTActivity target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SJYTActivity_ViewBinding(SJYTActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id stops binding there and leaves the later fields null.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.edit_xinxiyuan = Utils.findRequiredViewAsType(source, R.id.edit_xinxiyuan, "field 'edit_xinxiyuan'", EditText.class);
    target.edit_leibie = Utils.findRequiredViewAsType(source, R.id.edit_leibie, "field 'edit_leibie'", EditText.class);
    target.edit_mingcheng = Utils.findRequiredViewAsType(source, R.id.edit_mingcheng, "field 'edit_mingcheng'", EditText.class);
    target.edit_yongtu = Utils.findRequiredViewAsType(source, R.id.edit_yongtu, "field 'edit_yongtu'", EditText.class);
    target.edit_lianxiren = Utils.findRequiredViewAsType(source, R.id.edit_lianxiren, "field 'edit_lianxiren'", EditText.class);
    target.edit_lianxidianhua = Utils.findRequiredViewAsType(source, R.id.edit_lianxidianhua, "field 'edit_lianxidianhua'", EditText.class);
    target.LA_tijiao = Utils.findRequiredViewAsType(source, R.id.LA_tijiao, "field 'LA_tijiao'", LinearLayout.class);
    target.LA_DX_GF = Utils.findRequiredViewAsType(source, R.id.LA_DX_GF, "field 'LA_DX_GF'", LinearLayout.class);
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJYTActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of working
    // on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit_xinxiyuan = null;
    target.edit_leibie = null;
    target.edit_mingcheng = null;
    target.edit_yongtu = null;
    target.edit_lianxiren = null;
    target.edit_lianxidianhua = null;
    target.LA_tijiao = null;
    target.LA_DX_GF = null;
    target.anniu = null;
  }
}
