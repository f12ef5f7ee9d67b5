package dev18.bsaseterna.fragments;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 
 * Handle encargado de notificar el progreso de la descarga del archivo
 *
 */
final class DownloadHandler extends Handler {
	final ComicDetalle owner;
	
	DownloadHandler(ComicDetalle owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Created in a ComicDetalle field initializer, so it runs on the main thread and may touch
	 * dialogs and toasts. Codes 1000 to 1005 come from DownloadThread and from the dialog cancel
	 * message.
	 */
	@Override
	public final void handleMessage(Message msg) {
		String str;

		switch (msg.what) {

		// Crea los parametros para el dialogo 
		case 1000:
			// For 1000, arg1 is the total size in KB and obj the file name. The message is dropped
			// unless obj is a String.
			if(msg.obj==null||!(msg.obj instanceof String)) {
				break;
			}
			int maxValue = msg.arg1;
			String title = owner.activity.getString(R.string.progress_dialog_title_downloading);
			// Any earlier dialog, such as the connecting spinner, is closed first so only one is
			// open.
			owner.dismissProgress();

			owner.progressDialog = new ProgressDialog(owner.activity);
			owner.progressDialog.setTitle(title);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			owner.progressDialog.setProgress(0);
			owner.progressDialog.setMax(maxValue);
			
			// Establece el mensaje a enviar si el usuario cancela el dialog
			Message cancelMessage = Message.obtain(this, 1003);
			// Cancelling the dialog sends 1003 back to this handler.
			owner.progressDialog.setCancelMessage(cancelMessage);
			owner.progressDialog.setCancelable(true);
			
			// Mostrar el dialog
			owner.progressDialog.show();
			break;

			// Se encarga de indicar al usuario cuando la descarga se completo
		case 1001:
			// Ocultar dialog
			owner.dismissProgress();
			// Mensaje de notificacion SUCCESS
			str = owner.getString(R.string.user_message_download_complete); 
			owner. showToast(str);
			break;
			// Porcion de actualizacion del dialog
		case 1002:
			// Progress that arrives after the dialog is gone is ignored.
			if(owner.progressDialog!=null) {
				int currentValue = msg.arg1;
				owner.progressDialog.setProgress(currentValue);
			}
			break;
			// Cancela la descarga
		case 1003:
			// Interrupt only sets a flag. The thread checks it between reads, so a read in
			// progress still finishes.
			if(owner.downloadThread!=null) {
				owner.downloadThread.interrupt();
			}
			owner.dismissProgress();
			// Mensaje de notificacion CANCELADO
			str = owner.getString(R.string.user_message_download_canceled); 
			owner. showToast(str);
			break;
			// Notificar conexion
		case 1004:
			if(msg.obj==null||!(msg.obj instanceof String)) {
				break;
			}
			String server = (String)msg.obj;

			// Names longer than 16 characters are cut to 15 plus a dot, e.g. 20 characters become
			// 16. A name of exactly 16 is kept whole.
			if(server.length()>16) {
				server = server.substring(0, 15)+".";
			}
			String dialogTitle = owner.getString(R.string.progress_dialog_title_connecting);
			String messagePrefix = owner.getString(R.string.progress_dialog_message_prefix_connecting);

			owner.dismissProgress();
			owner.progressDialog = new ProgressDialog(owner.activity);
			owner.progressDialog.setTitle(dialogTitle);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			owner.progressDialog.setIndeterminate(true);
			owner.progressDialog.setMessage(messagePrefix + server);
			// Establece el mensaje de cancel para cuando el usuario presiona el boton cancelar
			cancelMessage = Message.obtain(this, 1003);
			owner.progressDialog.setCancelMessage(cancelMessage);
			// Muestra el dialog
			owner.progressDialog.show();
			break;
			// Error de captura
		case 1005:
			if(msg.obj==null||!(msg.obj instanceof String)) {
				break;
			}
			str = (String)msg.obj;
			owner.dismissProgress();
			owner.showToast(str);
			break;
		}
	}
}
