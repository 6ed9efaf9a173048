/*
 * Binds the seven views of SCQEWMActivity's form, among them the three text fields, the tappable
 * image area and the upload button, to its fields by id. The one-argument constructor searches the
 * activity's decor view. A missing id or a view of another type makes binding fail at once. unbind
 * sets every field back to null and may run only once.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class SCQEWMActivity_ViewBinding implements Unbinder {
  private SCQEWMActivity target;

  @UiThread
  public SCQEWMActivity_ViewBinding(SCQEWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCQEWMActivity_ViewBinding(SCQEWMActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.edit_qunhao = Utils.findRequiredViewAsType(source, R.id.edit_qunhao, "field 'edit_qunhao'", EditText.class);
    target.edit_qunming = Utils.findRequiredViewAsType(source, R.id.edit_qunming, "field 'edit_qunming'", EditText.class);
    target.edit_dengji = Utils.findRequiredViewAsType(source, R.id.edit_dengji, "field 'edit_dengji'", EditText.class);
    target.ewm_V = Utils.findRequiredViewAsType(source, R.id.ewm_V, "field 'ewm_V'", RelativeLayout.class);
    target.logo_ewm = Utils.findRequiredViewAsType(source, R.id.logo_ewm, "field 'logo_ewm'", ImageView.class);
    target.denglu = Utils.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCQEWMActivity target = this.target;
    // The first unbind set the target to null, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edit_qunhao = null;
    target.edit_qunming = null;
    target.edit_dengji = null;
    target.ewm_V = null;
    target.logo_ewm = null;
    target.denglu = null;
  }
}
