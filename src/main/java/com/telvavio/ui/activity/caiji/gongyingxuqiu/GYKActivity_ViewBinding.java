/*
 * Binds the GYKActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor looks the views up in the window's decor view, and the two-argument one
 * looks them up under any root it is given. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, which throws, naming the quoted field, when an id is missing or has
 * another view type. unbind nulls every field and may run only once per binding.
 */
package com.telvavio.ui.activity.caiji.gongyingxuqiu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class GYKActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null here marks the
   * bindings as cleared.
   */
  private GYKActivity target;

  @UiThread
  public GYKActivity_ViewBinding(GYKActivity target) {
    // The decor view is the root of the whole window, so this finds views anywhere in the
    // activity's content; setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GYKActivity_ViewBinding(GYKActivity target, View source) {
    this.target = target;

    // The quoted text is only the description used in the error when the id is absent or not a
    // RelativeLayout; the field is assigned directly, so it must not be private.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title_activity = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'title_activity'", TextView.class);
    target.Text_wode = Utils.findRequiredViewAsType(source, R.id.Text_wode, "field 'Text_wode'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.text_sousuo = Utils.findRequiredViewAsType(source, R.id.text_sousuo, "field 'text_sousuo'", TextView.class);
    target.recycler_fenlei = Utils.findRequiredViewAsType(source, R.id.recycler_fenlei, "field 'recycler_fenlei'", RecyclerView.class);
    target.text_liebiao = Utils.findRequiredViewAsType(source, R.id.text_liebiao, "field 'text_liebiao'", TextView.class);
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.Text_fabu = Utils.findRequiredViewAsType(source, R.id.Text_fabu, "field 'Text_fabu'", TextView.class);
    target.LA_fabu = Utils.findRequiredViewAsType(source, R.id.LA_fabu, "field 'LA_fabu'", LinearLayout.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_fenlei = Utils.findRequiredViewAsType(source, R.id.text_fenlei, "field 'text_fenlei'", TextView.class);
    target.text_tupian = Utils.findRequiredViewAsType(source, R.id.text_tupian, "field 'text_tupian'", TextView.class);
    target.button_fabu = Utils.findRequiredViewAsType(source, R.id.button_fabu, "field 'button_fabu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYKActivity target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked used even if a later step
    // failed.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be collected
    // while the activity object itself is still held.
    target.back = null;
    target.title_activity = null;
    target.Text_wode = null;
    target.search_edit = null;
    target.text_sousuo = null;
    target.recycler_fenlei = null;
    target.text_liebiao = null;
    target.recycler_caiji = null;
    target.Text_fabu = null;
    target.LA_fabu = null;
    target.edit_title = null;
    target.edit_phone = null;
    target.edit_content = null;
    target.text_fenlei = null;
    target.text_tupian = null;
    target.button_fabu = null;
  }
}
