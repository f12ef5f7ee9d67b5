/*
 * Shows a static author-information screen. It sets up the action bar with an up arrow and
 * inflates the autor layout, then gives nine text views fonts loaded from assets. Pressing the up
 * arrow reopens MainActivity, and every menu selection is reported as handled.
 */
package dev18.bsaseterna.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * 
 * 
 * Clase 'sobre el autor', para mostrar informacion relativa al creador de la aplicacion
 *
 */
public class Autor extends SherlockFragmentActivity {

	/**
	 * Font file names under the app's assets folder. DROIDSANSFORTAD and DROIDSANSFORTAS name the
	 * same file, so views using either one look alike.
	 */
	private final static String DROIDSERIFBOLD = "DroidSerif-Bold.ttf";
	private final static String DROIDSANSFORTAD = "DroidSans.ttf";
	private final static String DROIDSANSBOLD = "DroidSans-Bold.ttf";
	private final static String DROIDSANSFORTAS = "DroidSans.ttf";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Establecer el actionbar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP  | ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE);
		// Poner titulo
		actionBar.setTitle(getString(R.string.app_name));
		
		// The layout must be set before the findViewById calls below, or they return null and
		// setTypeface fails.
		setContentView(R.layout.autor);
		
		// Establecer las fuentes
		TextView title = (TextView)findViewById(R.id.txtuser);
		// Each createFromAsset call reads the font file again, so a file is loaded once for every
		// view that uses it.
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSERIFBOLD));
		
		title = (TextView)findViewById(R.id.txtbiografia);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSFORTAD));
		
		title = (TextView)findViewById(R.id.txtautor);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSBOLD));
		
		title = (TextView)findViewById(R.id.txtautorS);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSFORTAS));
		
		title = (TextView)findViewById(R.id.txt18devD);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSBOLD));
		
		title = (TextView)findViewById(R.id.txt18dev);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSFORTAS));
		
		title = (TextView)findViewById(R.id.txtemail);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSBOLD));
		
		title = (TextView)findViewById(R.id.txtemailS);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSFORTAS));
		
		title = (TextView)findViewById(R.id.txtcopyright);
		title.setTypeface(Typeface.createFromAsset(getAssets(), DROIDSANSFORTAS));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {		
			case android.R.id.home:
				
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP removes the activities above an existing MainActivity, so this screen
				// is closed rather than left beneath a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
	
		}
		 // True is returned for any item, so no selection reaches the superclass handler.
		 return true;	
	}
}
