package dev18.bsaseterna.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 
 * 
 * Listener a ser llamado cuando el usuario selecciona CANCEL.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	private final AlertDialog dlg;

	CancelListener(DownloadClickListener parent, AlertDialog dlg) {
		this.parent = parent;
		this.dlg = dlg;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Retorno a la lista
		dlg.dismiss();
		// Finishing the detail activity returns to the list that launched it.
		parent.owner.finish();
	}
}
