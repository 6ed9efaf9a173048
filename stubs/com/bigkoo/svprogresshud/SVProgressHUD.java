// Stand-in for the SVProgressHUD library (not served): a small dialog that shows the status text.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class SVProgressHUD {
    public enum SVProgressHUDMaskType { None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel }

    private final Dialog dialog;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * A plain dialog holding only the status text, with none of the spinner or success and error
     * icons that SVProgressHUD shows.
     */
    public SVProgressHUD(Context context) {
        dialog = new Dialog(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        dialog.setContentView(text);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, maskType);
        handler.removeCallbacks(dismiss);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        showBriefly(status, maskType);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        showBriefly(status, maskType);
    }

    private void showBriefly(String status, SVProgressHUDMaskType maskType) {
        show(status, maskType);
        handler.removeCallbacks(dismiss);
        handler.postDelayed(dismiss, 1000);
    }

    private void show(String status, SVProgressHUDMaskType maskType) {
        text.setText(status);
        dialog.setCancelable(maskType.name().endsWith("Cancel"));
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
