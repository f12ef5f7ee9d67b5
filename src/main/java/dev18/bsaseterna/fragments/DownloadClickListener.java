package dev18.bsaseterna.fragments;

import android.app.AlertDialog;
import android.view.View;

/**
 * 
 * 
 * Listener para solicitar al usuario si realmente quiere descargar y se muestra CANCELAR para salir
 *
 */
final class DownloadClickListener implements View.OnClickListener {
	final ComicDetalle owner;
	
	DownloadClickListener(ComicDetalle owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// The alert cannot be cancelled, so the user must pick OK to download or the second
		// button, which closes ComicDetalle.
		AlertDialog alert = new AlertDialog.Builder(owner).create();
	    alert.setTitle(owner.getString(R.string.alert3));
	    alert.setCancelable(false);
	    alert.setMessage(owner.getString(R.string.alert3a));
	    // Si acepta, descargar el archivo
	    alert.setButton("OK", new ConfirmListener(this,alert));
	    // Permite el retorno a la lista de archivos
	    alert.setButton2(owner.getString(R.string.alert3b), new CancelListener(this,alert));
	    // Mostrar alerta
	    alert.setIcon(R.drawable.delete);
	    alert.show();
	}
	
	
}
