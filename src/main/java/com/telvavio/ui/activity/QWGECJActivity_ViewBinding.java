/*
 * Copies the views of a QWGECJActivity layout into the activity's fields and later clears them, in
 * ButterKnife's binder form. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any root it is given. Each lookup fails during construction if the
 * id is absent or the view has another type, and the quoted field name goes into that error
 * message. unbind works once, because it depends on the stored target.
 */
package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class QWGECJActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private QWGECJActivity target;

  @UiThread
  public QWGECJActivity_ViewBinding(QWGECJActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QWGECJActivity_ViewBinding(QWGECJActivity target, View source) {
    this.target = target;

    // All fourteen lookups run in order on the same root, so a failure partway leaves the earlier
    // fields assigned and the later ones untouched.
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.LA_ditu = Utils.findRequiredViewAsType(source, R.id.LA_ditu, "field 'LA_ditu'", LinearLayout.class);
    target.LA_fenlei = Utils.findRequiredViewAsType(source, R.id.LA_fenlei, "field 'LA_fenlei'", LinearLayout.class);
    target.LA_dianhualeixing = Utils.findRequiredViewAsType(source, R.id.LA_dianhualeixing, "field 'LA_dianhualeixing'", LinearLayout.class);
    target.wxcircle = Utils.findRequiredViewAsType(source, R.id.wxcircle, "field 'wxcircle'", LinearLayout.class);
    target.LA_qunfa = Utils.findRequiredViewAsType(source, R.id.LA_qunfa, "field 'LA_qunfa'", LinearLayout.class);
    target.LA_qingkong = Utils.findRequiredViewAsType(source, R.id.LA_qingkong, "field 'LA_qingkong'", LinearLayout.class);
    target.LA_shiyongbanzhu = Utils.findRequiredViewAsType(source, R.id.LA_shiyongbanzhu, "field 'LA_shiyongbanzhu'", LinearLayout.class);
    target.text_ditu = Utils.findRequiredViewAsType(source, R.id.text_ditu, "field 'text_ditu'", TextView.class);
    target.text_JiaGe = Utils.findRequiredViewAsType(source, R.id.text_JiaGe, "field 'text_JiaGe'", TextView.class);
    target.text_fenlei = Utils.findRequiredViewAsType(source, R.id.text_fenlei, "field 'text_fenlei'", TextView.class);
    target.LA_huiyuan = Utils.findRequiredViewAsType(source, R.id.LA_huiyuan, "field 'LA_huiyuan'", LinearLayout.class);
    target.LA_feihuiyuan = Utils.findRequiredViewAsType(source, R.id.LA_feihuiyuan, "field 'LA_feihuiyuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QWGECJActivity target = this.target;
    // A second call finds null here and throws, so double unbinding is reported rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views do not
    // outlive the binding through these fields.
    target.recycler_caiji = null;
    target.back = null;
    target.LA_ditu = null;
    target.LA_fenlei = null;
    target.LA_dianhualeixing = null;
    target.wxcircle = null;
    target.LA_qunfa = null;
    target.LA_qingkong = null;
    target.LA_shiyongbanzhu = null;
    target.text_ditu = null;
    target.text_JiaGe = null;
    target.text_fenlei = null;
    target.LA_huiyuan = null;
    target.LA_feihuiyuan = null;
  }
}
