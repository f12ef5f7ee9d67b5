/*
 * Dialog button handler that dismisses a dialog fixed at construction, then opens the system
 * wireless settings screen through the given context.
 */
package dev18.bsaseterna.jsonObject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class ConfigureClickListener implements DialogInterface.OnClickListener
    {
        private final Context context;
        private final AlertDialog dialog;

        ConfigureClickListener(Context context, AlertDialog alertdialog)
        {
            this.context = context;
            dialog = alertdialog;
        }

        /**
         * The DialogInterface argument and the button index are ignored, so whichever button this
         * listener is attached to, the stored dialog is the one that closes.
         */
        @Override
        public final void onClick(DialogInterface dialogInterface, int i)
        {
            // Closes the dialog and opens the phone's network settings.
            dialog.dismiss();
            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
}
