/*
 * Binds the twenty-one views of a TCKYActivity layout to the activity's fields and releases them
 * on unbind, in ButterKnife's binder form. The constructors differ only in the search root: the
 * window's decor view, or a caller-supplied view. Every lookup is required, so the layout must
 * contain each id with a matching widget type (RelativeLayout, LinearLayout, TextView,
 * RecyclerView, ImageView or ProgressBar), or construction throws naming the field. unbind is
 * valid exactly once after construction.
 */
package com.telvavio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class TCKYActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means bound; unbind uses null to detect a repeat call.
   */
  private TCKYActivity target;

  @UiThread
  public TCKYActivity_ViewBinding(TCKYActivity target) {
    // Requires setContentView to have run already, since the decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCKYActivity_ViewBinding(TCKYActivity target, View source) {
    // Stored first so that unbind can later reach the activity whose fields were filled.
    this.target = target;

    // Assignment follows this order, so a failure on one lookup leaves the fields before it set
    // and those after it null.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.LA_shuliang = Utils.findRequiredViewAsType(source, R.id.LA_shuliang, "field 'LA_shuliang'", LinearLayout.class);
    target.text_shuliang = Utils.findRequiredViewAsType(source, R.id.text_shuliang, "field 'text_shuliang'", TextView.class);
    target.LA_yunyingshang = Utils.findRequiredViewAsType(source, R.id.LA_yunyingshang, "field 'LA_yunyingshang'", LinearLayout.class);
    target.LA_chengshi = Utils.findRequiredViewAsType(source, R.id.LA_chengshi, "field 'LA_chengshi'", LinearLayout.class);
    target.LA_haoduan = Utils.findRequiredViewAsType(source, R.id.LA_haoduan, "field 'LA_haoduan'", LinearLayout.class);
    target.LA_fangshi = Utils.findRequiredViewAsType(source, R.id.LA_fangshi, "field 'LA_fangshi'", LinearLayout.class);
    target.wxcircle = Utils.findRequiredViewAsType(source, R.id.wxcircle, "field 'wxcircle'", LinearLayout.class);
    target.LA_tongxun = Utils.findRequiredViewAsType(source, R.id.LA_tongxun, "field 'LA_tongxun'", LinearLayout.class);
    target.LA_shiyongbanzhu = Utils.findRequiredViewAsType(source, R.id.LA_shiyongbanzhu, "field 'LA_shiyongbanzhu'", LinearLayout.class);
    // The declared class is checked as well as the id: a plain view under this id would fail even
    // though the id exists.
    target.recycler_caiji = Utils.findRequiredViewAsType(source, R.id.recycler_caiji, "field 'recycler_caiji'", RecyclerView.class);
    target.text_chengshi = Utils.findRequiredViewAsType(source, R.id.text_chengshi, "field 'text_chengshi'", TextView.class);
    target.textview_yunyingshang = Utils.findRequiredViewAsType(source, R.id.textview_yunyingshang, "field 'textview_yunyingshang'", TextView.class);
    target.Text_shengcheng = Utils.findRequiredViewAsType(source, R.id.Text_shengcheng, "field 'Text_shengcheng'", TextView.class);
    target.text_haoduan = Utils.findRequiredViewAsType(source, R.id.text_haoduan, "field 'text_haoduan'", TextView.class);
    target.text_fangshi = Utils.findRequiredViewAsType(source, R.id.text_fangshi, "field 'text_fangshi'", TextView.class);
    target.text_yishengcheng = Utils.findRequiredViewAsType(source, R.id.text_yishengcheng, "field 'text_yishengcheng'", TextView.class);
    target.LA_DX_GF = Utils.findRequiredViewAsType(source, R.id.LA_DX_GF, "field 'LA_DX_GF'", LinearLayout.class);
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", ImageView.class);
    target.shoujihao_text = Utils.findRequiredViewAsType(source, R.id.shoujihao_text, "field 'shoujihao_text'", TextView.class);
    // The last lookup; once it succeeds, every field is non-null.
    target.jindu = Utils.findRequiredViewAsType(source, R.id.jindu, "field 'jindu'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCKYActivity target = this.target;
    // Thrown on any call after the first, because the line below has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty-one fields assigned in the constructor is nulled, so the activity keeps
    // no view reference from this binding.
    target.back = null;
    target.LA_shuliang = null;
    target.text_shuliang = null;
    target.LA_yunyingshang = null;
    target.LA_chengshi = null;
    target.LA_haoduan = null;
    target.LA_fangshi = null;
    target.wxcircle = null;
    target.LA_tongxun = null;
    target.LA_shiyongbanzhu = null;
    target.recycler_caiji = null;
    target.text_chengshi = null;
    target.textview_yunyingshang = null;
    target.Text_shengcheng = null;
    target.text_haoduan = null;
    target.text_fangshi = null;
    target.text_yishengcheng = null;
    target.LA_DX_GF = null;
    target.anniu = null;
    target.shoujihao_text = null;
    target.jindu = null;
  }
}
