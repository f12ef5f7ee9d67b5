/*
 * Downloads one file on a background thread and reports each stage to the owner's downloadHandler
 * by message code. It sends 1004 while connecting, 1000 with the size in KB, 1002 with each
 * running KB count, 1001 on completion and 1005 with an error text. The file is written under
 * external storage, named after the last URL path segment. A cancel from the handler interrupts
 * this thread, which is checked before the progress dialog opens, before every read and after the
 * copy loop.
 */
package dev18.bsaseterna.fragments;

import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 
 * 
 * Clase encargada de realizar la descarga del archivo
 */
public final class DownloadThread extends Thread {
	private ComicDetalle activity;
	/**
	 * Stays empty when the given source is null. The URL constructor then throws, and the error
	 * path reports a bad URL.
	 */
	private String sourceUrl = "";
	public String password;
			
	final ComicDetalle owner;
	public DownloadThread(ComicDetalle owner, ComicDetalle activity, String source) {
		super();
		
		this.owner=owner;
		if(source!=null) {
			sourceUrl = source;
		}
		this.activity = activity;
	}
	@Override
	public final void run() {
		String str;
		// Informa al usuario
		Message connectingMessage = Message.obtain(owner.downloadHandler, 1004, 0, 0, sourceUrl);
		owner.downloadHandler.sendMessage(connectingMessage);
		
		// Installing the default authenticator is process-wide, so it applies to later connections
		// anywhere in the app, not only this one.
		try {
			// Crear URL
			URL url = new URL(this.sourceUrl);
			// Configurar autenticador
			Authenticator.setDefault(new ConfigAuthenticator(this));
			
			// Abrir conexion
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			// Deshabilitar cache
			con.setUseCaches(false);
			// Conectar
			con.connect();
			// Estado de descarga
			
			int totalSize = con.getContentLength();
			
			// Define el nombre de archivo
			String filename = "file.bin";
			// The name is the text after the last slash, so .../dir/w_hdpi.cbr gives w_hdpi.cbr. A
			// URL ending in a slash leaves it empty and falls back to file.bin.
			int lastSlash = url.toString().lastIndexOf('/');
			if(lastSlash>=0) {
				filename = url.toString().substring(lastSlash+1);
			}
			if(filename.equals("")) {
				filename = "file.bin";
			}
			// Integer division to KB: a length of 2,500,000 bytes gives 2441, and an unknown
			// length of -1 gives 0 as the dialog's maximum.
			int totalSizek = totalSize / 1024;
			// A cancel while connecting already closed the dialog, so no progress dialog may open.
			if (Thread.currentThread().isInterrupted()) {
				return;
			}

			Message startMessage = Message.obtain(owner.downloadHandler, 1000, totalSizek, 0, filename);

			owner.downloadHandler.sendMessage(startMessage);

			// Preparar descarga
			BufferedInputStream bin = new BufferedInputStream(url.openStream(), 12000);
			File outputFile = new File(Environment.getExternalStorageDirectory()+ "/" + filename);
			FileOutputStream fos = new FileOutputStream(outputFile);
			BufferedOutputStream bout = new BufferedOutputStream(fos, 8192);
			byte[] buffer = new byte[8192];
			int cSize = 0;
			while(true) {
				// Verifica si descarga ha sido interrumpida
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
				// read() bloqueante
				int rSize = bin.read(buffer, 0, buffer.length);

				if (rSize < 0) {
					break;
				}
				bout.write(buffer, 0, rSize);
				cSize += rSize;
				// Progress is sent after every chunk of up to 8192 bytes, counted in whole KB on
				// the same scale as the maximum.
				int cSizek = cSize / 1024;
				Message progressMessage = Message.obtain(owner.downloadHandler, 1002, cSizek, 0);
				owner.downloadHandler.sendMessage(progressMessage);
			}
			// Cerrar streams
			bout.close();
			fos.close();
			bin.close();
			
			// Manejo de interrupcion de descarga
			if(Thread.currentThread().isInterrupted()) {
				// A cancelled download leaves no partial file and sends no completion message.
				outputFile.delete();
				return;
			}
			
			// Descarga completada
			Message completeMessage = Message.obtain(owner.downloadHandler, 1001);
			owner.downloadHandler.sendMessage(completeMessage);
			
		} catch (MalformedURLException e) {
			str = owner.getString(R.string.error_message_bad_url);
			Message errorMessage = Message.obtain(owner.downloadHandler, 1005, 0, 0, str);
			owner.downloadHandler.sendMessage(errorMessage);
		} catch (FileNotFoundException e) {
			str = owner.getString(R.string.error_message_file_not_found);
			Message errorMessage = Message.obtain(owner.downloadHandler, 1005, 0, 0, str);
			owner.downloadHandler.sendMessage(errorMessage);
		} catch (Exception e) {
			str = owner.getString(R.string.error_message_general);
			Message errorMessage = Message.obtain(owner.downloadHandler, 1005, 0, 0, str);
			owner.downloadHandler.sendMessage(errorMessage);
		}
	}
}
