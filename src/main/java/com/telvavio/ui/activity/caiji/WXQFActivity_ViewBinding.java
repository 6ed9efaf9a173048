/*
 * Binds WXQFActivity's annotated view fields by id and clears them again. The constructor looks up
 * each view in source, which defaults to the activity's decor view, and assigns it into the
 * matching target field. findRequiredViewAsType throws if a view is absent or has a different
 * type. unbind sets all seven fields to null and works only once per binder.
 */
package com.telvavio.ui.activity.caiji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavio.R;

public class WXQFActivity_ViewBinding implements Unbinder {
    private WXQFActivity target;

    @UiThread
    public WXQFActivity_ViewBinding(WXQFActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXQFActivity_ViewBinding(WXQFActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.title_activity = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'title_activity'", TextView.class);
        target.LA_sousuoweizhi = Utils.findRequiredViewAsType(source, R.id.LA_sousuoweizhi, "field 'LA_sousuoweizhi'", LinearLayout.class);
        target.text_difang = Utils.findRequiredViewAsType(source, R.id.text_difang, "field 'text_difang'", TextView.class);
        target.LA_caiji = Utils.findRequiredViewAsType(source, R.id.LA_caiji, "field 'LA_caiji'", LinearLayout.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.text_acaiji = Utils.findRequiredViewAsType(source, R.id.text_acaiji, "field 'text_acaiji'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WXQFActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title_activity = null;
        target.LA_sousuoweizhi = null;
        target.text_difang = null;
        target.LA_caiji = null;
        target.search_edit = null;
        target.text_acaiji = null;
    }
}
