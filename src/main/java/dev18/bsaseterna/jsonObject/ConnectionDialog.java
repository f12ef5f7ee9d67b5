/*
 * Shows a non-cancelable alert saying there is no network. "Configurar" is handled by
 * ConfigureClickListener, and "Cancelar" dismisses the dialog and finishes the calling activity.
 */
package dev18.bsaseterna.jsonObject;

import android.app.AlertDialog;
import android.content.Context;

import dev18.bsaseterna.fragments.R;

public final class ConnectionDialog
{

        public static void showNoConnectionDialog(Context context)
        {
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(context)).create();
            alertdialog.setTitle("Sin conexion de red");
            // Without this, the back key could close the dialog without either button being
            // chosen.
            alertdialog.setCancelable(false);
            alertdialog.setMessage("No se puede conectar a Internet. Verifique su configuración y vuelva a intentarlo");
            alertdialog.setButton("Configurar", new ConfigureClickListener(context, alertdialog));
            alertdialog.setButton2("Cancelar", new CancelClickListener( alertdialog,context));
            alertdialog.setIcon(R.drawable.delete);
            alertdialog.show();
        }
}
