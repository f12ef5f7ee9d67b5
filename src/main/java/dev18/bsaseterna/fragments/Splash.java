package dev18.bsaseterna.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * 
 * Clase encargada de mostrar la splash
 * Se ejecuta solo en la carga de la aplicacion.
 *
 */
public class Splash extends Activity {
	
	/** Keeps the pending transition so onDestroy can drop it when the user leaves early. */
	private Handler handler;

	@Override 
	   public void onCreate (Bundle savedInstanceState)
	   {
	     super .onCreate(savedInstanceState);
	     setContentView(R.layout.spl);
	     	
	     //Para cargar la siguiente actividad tras 2s
         handler = new Handler();
         // Waits 2000 ms before SplashTransitionTask runs. The Handler was created on the main
         // thread, so the task runs there.
         handler.postDelayed(new SplashTransitionTask(Splash.this), 2000);
   }
	
	@Override
	protected void onDestroy() {
		// Back before the two seconds must not open the main screen after the user left.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
