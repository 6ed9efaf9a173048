/*
 * Binds SCGRActivity's annotated fields to views by id when ButterKnife.bind(this) runs in
 * onCreate, and nulls them again in unbind. Each lookup goes through findRequiredViewAsType, which
 * fails if the view is missing or has the wrong type. The one-argument constructor searches from
 * the activity window's decor view.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class SCGRActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks bindings that have already been cleared.
   */
  private SCGRActivity target;

  @UiThread
  public SCGRActivity_ViewBinding(SCGRActivity target) {
    // Searching from the decor view covers the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCGRActivity_ViewBinding(SCGRActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.shoujihao = Utils.findRequiredViewAsType(source, R.id.shoujihao, "field 'shoujihao'", EditText.class);
    target.zhucema = Utils.findRequiredViewAsType(source, R.id.zhucema, "field 'zhucema'", EditText.class);
    target.LA_yunyingshang = Utils.findRequiredViewAsType(source, R.id.LA_yunyingshang, "field 'LA_yunyingshang'", LinearLayout.class);
    target.LA_chengshi = Utils.findRequiredViewAsType(source, R.id.LA_chengshi, "field 'LA_chengshi'", LinearLayout.class);
    target.LA_haoduan = Utils.findRequiredViewAsType(source, R.id.LA_haoduan, "field 'LA_haoduan'", LinearLayout.class);
    target.shang_V = Utils.findRequiredViewAsType(source, R.id.shang_V, "field 'shang_V'", RelativeLayout.class);
    target.ewm_V = Utils.findRequiredViewAsType(source, R.id.ewm_V, "field 'ewm_V'", RelativeLayout.class);
    target.denglu = Utils.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", Button.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.logo_ewm = Utils.findRequiredViewAsType(source, R.id.logo_ewm, "field 'logo_ewm'", ImageView.class);
    target.text_chengshi = Utils.findRequiredViewAsType(source, R.id.text_chengshi, "field 'text_chengshi'", TextView.class);
    target.text_haoduan = Utils.findRequiredViewAsType(source, R.id.text_haoduan, "field 'text_haoduan'", TextView.class);
    target.textview_yunyingshang = Utils.findRequiredViewAsType(source, R.id.textview_yunyingshang, "field 'textview_yunyingshang'", TextView.class);
    target.text_nicheng = Utils.findRequiredViewAsType(source, R.id.text_nicheng, "field 'text_nicheng'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCGRActivity target = this.target;
    // A second unbind is rejected instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once through the check
    // above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind.
    target.back = null;
    target.shoujihao = null;
    target.zhucema = null;
    target.LA_yunyingshang = null;
    target.LA_chengshi = null;
    target.LA_haoduan = null;
    target.shang_V = null;
    target.ewm_V = null;
    target.denglu = null;
    target.logo = null;
    target.logo_ewm = null;
    target.text_chengshi = null;
    target.text_haoduan = null;
    target.textview_yunyingshang = null;
    target.text_nicheng = null;
  }
}
