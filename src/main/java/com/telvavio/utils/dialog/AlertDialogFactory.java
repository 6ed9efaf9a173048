/*
 * Builds and shows an AlertDialog with a title, a message and optional positive and negative
 * buttons. The buttons are first added with no listener. After show(), bind replaces each button's
 * click handling with one that dismisses the dialog and then calls the caller's listener with the
 * dialog and the clicked view.
 */
package com.telvavio.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows a message dialog with up to two buttons; a button closes the dialog, then calls its
 * listener.
 */
public class AlertDialogFactory {
    private final Context context;

    private AlertDialogFactory(Context context) {
        this.context = context;
    }

    public static AlertDialogFactory createFactory(Context context) {
        return new AlertDialogFactory(context);
    }

    public AlertDialog getAlertDialog(String title, String message, String positiveText, String negativeText,
                                      final OnClickListener positive, final OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        // The dialog's buttons can only be reached after it is shown, so binding must come after
        // show().
        final AlertDialog dialog = builder.show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, positive);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, negative);
        return dialog;
    }

    private static void bind(final AlertDialog dialog, int which, final OnClickListener listener) {
        View button = dialog.getButton(which);
        // There is nothing to bind for a button the dialog lacks.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first, so the listener gets a dialog that is already dismissed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, view);
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(AlertDialog dialog, View view);
    }
}
