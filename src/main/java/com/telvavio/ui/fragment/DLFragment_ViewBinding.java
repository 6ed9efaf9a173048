/*
 * Wires DLFragment's fields and clicks to views under the given root view. Each id is looked up,
 * cast and stored, and the login, code and agreement views get listeners that forward to
 * onViewClicked. unbind sets the fields to null and removes those three listeners.
 */
package com.telvavio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavio.R;

public class DLFragment_ViewBinding implements Unbinder {
  private DLFragment target;

  /**
   * Kept here so unbind can still reach these views to remove their listeners after the fragment's
   * fields are set to null.
   */
  private View dengluView;

  private View huoquyanzhengView;

  private View laDxGfView;

  @UiThread
  public DLFragment_ViewBinding(final DLFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description, when the id is missing or the view
    // has another type.
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", ImageView.class);
    target.shoujihao = Utils.findRequiredViewAsType(source, R.id.shoujihao, "field 'shoujihao'", EditText.class);
    target.zhucema = Utils.findRequiredViewAsType(source, R.id.zhucema, "field 'zhucema'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // keep the click listener.
    view = Utils.findRequiredView(source, R.id.denglu, "field 'denglu' and method 'onViewClicked'");
    target.denglu = Utils.castView(view, R.id.denglu, "field 'denglu'", Button.class);
    dengluView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive right after one has been handled,
    // which limits double taps on login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The YanZhengMa field is bound to the yanzhengma id, the code entry that isRight reads as
    // pwd.
    target.YanZhengMa = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'YanZhengMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.huoquyanzheng, "field 'HuoQuYanZhengMa' and method 'onViewClicked'");
    target.HuoQuYanZhengMa = Utils.castView(view, R.id.huoquyanzheng, "field 'HuoQuYanZhengMa'", TextView.class);
    huoquyanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.LA_DX_GF, "field 'LA_DX_GF' and method 'onViewClicked'");
    target.LA_DX_GF = Utils.castView(view, R.id.LA_DX_GF, "field 'LA_DX_GF'", LinearLayout.class);
    laDxGfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit_yaoqingma = Utils.findRequiredViewAsType(source, R.id.edit_yaoqingma, "field 'edit_yaoqingma'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DLFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anniu = null;
    target.shoujihao = null;
    target.zhucema = null;
    target.denglu = null;
    target.YanZhengMa = null;
    target.HuoQuYanZhengMa = null;
    target.LA_DX_GF = null;
    target.edit_yaoqingma = null;

    // Listeners are removed through the stored views, because the fragment fields were set to null
    // just above.
    dengluView.setOnClickListener(null);
    dengluView = null;
    huoquyanzhengView.setOnClickListener(null);
    huoquyanzhengView = null;
    laDxGfView.setOnClickListener(null);
    laDxGfView = null;
  }
}
