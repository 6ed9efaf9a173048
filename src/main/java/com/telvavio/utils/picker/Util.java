/*
 * Builds a loading dialog without showing it: a spinner with the message beside it, optionally
 * cancelable and animated.
 */
package com.telvavio.utils.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Util {

    /** A dialog with a spinner and msg; anim is a window animation style, or 0 for none. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int anim) {
        // LinearLayout defaults to horizontal, so the message sits to the right of the spinner.
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels, so their size on screen varies with density.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        if (anim != 0) {
            dialog.getWindow().setWindowAnimations(anim);
        }
        return dialog;
    }
}
