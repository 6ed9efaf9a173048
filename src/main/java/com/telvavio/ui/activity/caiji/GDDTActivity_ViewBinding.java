/*
 * Looks up eleven views in a GDDTActivity's layout and stores each in the matching field of that
 * activity, then clears those fields again on unbind. The constructor does every lookup at once. A
 * binding can be unbound only once, and after that the activity's view fields are null.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class GDDTActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null once unbind has run, which is
   * how a second unbind is detected.
   */
  private GDDTActivity target;

  @UiThread
  public GDDTActivity_ViewBinding(GDDTActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GDDTActivity_ViewBinding(GDDTActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view is of another class, so a layout change fails here rather than later with
    // a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.Re_chengshi = Utils.findRequiredViewAsType(source, R.id.Re_chengshi, "field 'Re_chengshi'", RelativeLayout.class);
    target.Re_quxian = Utils.findRequiredViewAsType(source, R.id.Re_quxian, "field 'Re_quxian'", RelativeLayout.class);
    target.LA_caiji = Utils.findRequiredViewAsType(source, R.id.LA_caiji, "field 'LA_caiji'", LinearLayout.class);
    target.text_ditu = Utils.findRequiredViewAsType(source, R.id.text_ditu, "field 'text_ditu'", TextView.class);
    target.text_fenlei = Utils.findRequiredViewAsType(source, R.id.text_fenlei, "field 'text_fenlei'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", AutoCompleteTextView.class);
    target.Text_caiji = Utils.findRequiredViewAsType(source, R.id.Text_caiji, "field 'Text_caiji'", TextView.class);
    target.kaishi_caiji = Utils.findRequiredViewAsType(source, R.id.kaishi_caiji, "field 'kaishi_caiji'", TextView.class);
    // The field name differs from the id here: listView_lv is filled from R.id.lv.
    target.listView_lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView_lv'", RecyclerView.class);
    target.caijitiaozhuan = Utils.findRequiredViewAsType(source, R.id.caijitiaozhuan, "field 'caijitiaozhuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDDTActivity target = this.target;
    // A repeated unbind throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the views, so code using them
    // after unbind sees null.
    target.back = null;
    target.Re_chengshi = null;
    target.Re_quxian = null;
    target.LA_caiji = null;
    target.text_ditu = null;
    target.text_fenlei = null;
    target.search_edit = null;
    target.Text_caiji = null;
    target.kaishi_caiji = null;
    target.listView_lv = null;
    target.caijitiaozhuan = null;
  }
}
