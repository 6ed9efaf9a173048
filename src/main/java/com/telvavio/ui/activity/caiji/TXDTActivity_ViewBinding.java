/*
 * Looks up TXDTActivity's eleven views by id and stores each one in the matching field of the
 * activity. unbind sets all of them back to null and drops the binder's own reference to the
 * activity. Construction must come after the activity's content view is set, because every lookup
 * is required and fails when its view is absent.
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

public class TXDTActivity_ViewBinding implements Unbinder {
  private TXDTActivity target;

  @UiThread
  public TXDTActivity_ViewBinding(TXDTActivity target) {
    // Uses the window's decor view as the search root, so any view of the content layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXDTActivity_ViewBinding(TXDTActivity target, View source) {
    this.target = target;

    target.text_fenlei = Utils.findRequiredViewAsType(source, R.id.text_fenlei, "field 'text_fenlei'", TextView.class);
    target.Text_caiji = Utils.findRequiredViewAsType(source, R.id.Text_caiji, "field 'Text_caiji'", TextView.class);
    target.LA_caiji = Utils.findRequiredViewAsType(source, R.id.LA_caiji, "field 'LA_caiji'", LinearLayout.class);
    target.kaishi_caiji = Utils.findRequiredViewAsType(source, R.id.kaishi_caiji, "field 'kaishi_caiji'", TextView.class);
    target.text_ditu = Utils.findRequiredViewAsType(source, R.id.text_ditu, "field 'text_ditu'", TextView.class);
    target.Re_chengshi = Utils.findRequiredViewAsType(source, R.id.Re_chengshi, "field 'Re_chengshi'", RelativeLayout.class);
    target.Re_quxian = Utils.findRequiredViewAsType(source, R.id.Re_quxian, "field 'Re_quxian'", RelativeLayout.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", AutoCompleteTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.caijitiaozhuan = Utils.findRequiredViewAsType(source, R.id.caijitiaozhuan, "field 'caijitiaozhuan'", LinearLayout.class);
    // The field name differs from the id here: listView_lv is filled from R.id.lv. Renaming only
    // one side breaks the lookup.
    target.listView_lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView_lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXDTActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binder holds no reference to the activity afterwards.
    this.target = null;

    target.text_fenlei = null;
    target.Text_caiji = null;
    target.LA_caiji = null;
    target.kaishi_caiji = null;
    target.text_ditu = null;
    target.Re_chengshi = null;
    target.Re_quxian = null;
    target.search_edit = null;
    target.back = null;
    target.caijitiaozhuan = null;
    target.listView_lv = null;
  }
}
