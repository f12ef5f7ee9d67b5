package dev18.bsaseterna.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 
 * 
 * Listener para obtener la confirmacion del usuario a descargar y lanza el Thread de descarga
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	private final AlertDialog dlg;
	
	ConfirmListener(DownloadClickListener parent, AlertDialog dlg) {
		this.parent = parent;
		this.dlg = dlg;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dlg.dismiss();
		// Lanza el thread de descarga
		parent.owner.activity = parent.owner;
		parent.owner.downloadThread = 
			new DownloadThread(parent.owner, parent.owner.activity,parent.owner.archiveName);

		// The thread is kept in the owner so a 1003 cancel can interrupt it.
		parent.owner.downloadThread.start();
	}
}
