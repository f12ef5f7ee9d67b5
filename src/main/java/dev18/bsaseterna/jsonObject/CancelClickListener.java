/*
 * Cancel handler for the no-connection dialog: it dismisses the dialog, then finishes the activity
 * that showed it.
 */
package dev18.bsaseterna.jsonObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
    {
       private final AlertDialog dialog;
        private final Context context;

        CancelClickListener(AlertDialog alertdialog, Context context)
        {
              dialog = alertdialog;
            this.context=context;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i)
        {
            // The context must be an Activity, or the cast below throws ClassCastException.
            dialog.dismiss();
            ((Activity)context).finish();
        }
}
