/*
 * Shows one comic's detail screen and drives its download. onCreate reads the title, work and
 * image key from the launching intent, shows the title and a cover, picks an archive name for the
 * screen density, and checks connectivity. The download button leads through a confirm dialog to a
 * DownloadThread. That thread reports back by messages to downloadHandler, which builds and
 * updates progressDialog and shows toasts through the helper methods here. The activity field must
 * be set before those messages arrive, because the handler and showToast use it.
 */
package dev18.bsaseterna.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import dev18.bsaseterna.jsonObject.ConnectivityUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * clase 'Detalles del comic'
 * en esta clase podremos descargar el comic
 *
 */

public class ComicDetalle extends SherlockFragmentActivity {

	public String adminToken = "CHANGE_ME_ADMIN";
	
	public String comicName;
	public String comicSubtitle;
	public String contactEmail;
	public String workName;
	private ProgressDialog pendingDialog;

	public String archiveName;
	public String displayName;
	
	//Variables para los thread
	ProgressDialog progressDialog;
	
	/**
	 * Null until the download is confirmed. It is then set to this same instance just before the
	 * thread starts, and the handler's dialogs and showToast rely on it.
	 */
	ComicDetalle activity;
	
	Thread downloadThread;
	
	public String imageKey;

	/**
	 * Handler para facilitar la comunicacion con el hilo de descargas 
	 */
	public Handler downloadHandler = new DownloadHandler(ComicDetalle.this);

	// Lectura completa de un flujo de texto
	static String readStream(InputStream input) throws IOException {
	    // Copies the stream one byte at a time until read returns -1, then decodes all the bytes
	    // with the platform default charset. An empty stream gives an empty string.
	    ByteArrayOutputStream bo = new ByteArrayOutputStream();
	      int i = input.read();
	      while(i != -1) {
	        bo.write(i);
	        i = input.read();
	      }
	      return bo.toString();
	}

	public final void dismissProgress(){
		// Nulling the field lets the handler's progress case skip updates once the dialog is gone,
		// and makes repeated calls harmless.
		if(progressDialog!=null) {
			progressDialog.hide();
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	public final void showToast(String msg){
		// A null message shows nothing. The toast's context is the activity field, not this.
		if(msg==null){
			return;
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Establecer el actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP  | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE);
		// Poner titulo
		actionBar.setTitle(getString(R.string.app_name));
		
		// Set layout
		setContentView(R.layout.single_list_item);
		
		// Se capturan los datos enviados al evento click
		final Intent intent = getIntent();
		this.comicName = intent.getStringExtra("ComicName");
		this.comicSubtitle = intent.getStringExtra("ComicNameC");
		this.contactEmail = intent.getStringExtra("contacto@correo.example");		
		this.workName = intent.getStringExtra("ComicObra");
		this.imageKey = intent.getStringExtra("ComicImagen");
		
		// Nombre del comic
		TextView title = (TextView)findViewById(R.id.comicName);
		title.setText(comicName);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "DroidSans.ttf"));

	
		// Boton de descarga
		Button downloadButton = (Button) findViewById(R.id.comic_download);
		// imagen del comic
		ImageView imagen = (ImageView) findViewById(R.id.comicImage);
		
		// An image key of cap1, for example, looks up drawable/cap1_big.
		String nombre = "drawable/"+imageKey+"_big";
	    
		int imageResId = getResources().getIdentifier(nombre, null, getPackageName());
	    // No image extra, or no such drawable, gives id 0: the screen then shows no cover.
	    imagen.setImageDrawable(imageResId == 0 ? null : getResources().getDrawable(imageResId));
	    
	    displayName = comicName;        

	    // Optengo densidad de resolucion
	    DisplayMetrics metrics = getResources().getDisplayMetrics();

	    // Seleccionoamos el archivo a descargar en funcion a la densidad de resolucion
	    switch (metrics.densityDpi) {
	    	
	    	// Low, medium and high densities get their own archive suffixes. Extra-high and any
	    	// other density, including higher ones, fall to the _Tablet archive, so a work name w
	    	// on an xhdpi screen gives w_Tablet.cbr.
	    	case DisplayMetrics.DENSITY_LOW:
			    archiveName = this.workName+"_ldpi.cbr";																		
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
			    archiveName = this.workName+"_mdpi.cbr";							
				break;			
			case DisplayMetrics.DENSITY_HIGH:
			    archiveName = this.workName+"_hdpi.cbr";					
				break;			
			case DisplayMetrics.DENSITY_XHIGH:
			    archiveName = this.workName+"_Tablet.cbr";
		    	break;			
			default:
			    archiveName = this.workName+"_Tablet.cbr";
		    	break;
	    }
	    try{

	    	// Comprobamos si el dispositivo tiene coneccion a internet
			if(ConnectivityUtil.getInstance(this).isConnected()){	
				// When connected, only the location check runs; with no connection a dialog is
				// shown. The download button is still wired below in both cases.
				ConnectivityUtil.getInstance(this).isLocationEnabled();
			}else{
				dev18.bsaseterna.jsonObject.ConnectionDialog.showNoConnectionDialog(this);
			}
			
	    }catch(Exception e){
	    	// Any exception from the checks shows an alert whose OK button finishes this activity.
	    	AlertDialog alert = new AlertDialog.Builder(this).create();
		    alert.setTitle(this.getString(R.string.alert2a));
		    alert.setMessage(this.getString(R.string.alert2b));
		    alert.setButton("OK", new FinishListener(this));
		    alert.setIcon(R.drawable.delete);
		    alert.show();  
	    }
	    
		// Boton activado para aceptar la descarga		
		downloadButton.setOnClickListener(new DownloadClickListener( ComicDetalle.this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {		
		
			case android.R.id.home:
				
				Intent intent = new Intent(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
		 // Every item counts as handled, whether or not it matched home.
		 return true;	
	}
	

	/**
	 * Creador de los dialogos de aviso 
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {

		// Id 0 builds a horizontal, non-cancelable dialog with a 0 to 100 range, keeps it in
		// pendingDialog and shows it before returning. Any other id returns null.
		case 0:

			this.pendingDialog = 
				new ProgressDialog( this );

			this.pendingDialog.setMessage( getString(R.string.download1) );
			this.pendingDialog.setIndeterminate( false );
			this.pendingDialog.setMax( 100 );
			this.pendingDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
			this.pendingDialog.setCancelable( false );
			this.pendingDialog.show();

			dialog = this.pendingDialog;   

			break;

		}
		return dialog;
	}

	
	
}
