package dev18.bsaseterna.fragments;

import android.content.DialogInterface;

/**
 * 
 * 
 * Listener a ser llamado cuando el usuario presione OK 
 */
final class FinishListener implements DialogInterface.OnClickListener {
	final ComicDetalle activity;
	
	FinishListener(ComicDetalle activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Used by the connection error alert: OK closes the detail screen.
		activity.finish();
	}
}
