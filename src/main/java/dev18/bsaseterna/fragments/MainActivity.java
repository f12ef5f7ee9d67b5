/*
 * Builds the app's main screen from a ViewPager, whose pages come from a LanguagePagerAdapter, and
 * two action-bar tabs. A page-change listener and a tab listener are both constructed with this
 * activity. The options menu opens either the Autor screen or the BasesCondiciones screen, each as
 * a new activity on top of this one.
 */
package dev18.bsaseterna.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * 
 * Clase principal
 * Se muestran los comics disponibles, tanto en Español como Ingles
 *
 */

public class MainActivity extends SherlockFragmentActivity {
	
	/**
	 * Vista de paginas
	 */
    ViewPager pager;
    /**
     * Actionbar
     */
    ActionBar actionBar;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.activity_main);	
		//Obteniendo actionbar y selecionando las tabs
		actionBar = getSupportActionBar();
		// Tabs added below are shown only while the action bar is in tab navigation mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				
		pager = (ViewPager) findViewById(R.id.pager);
		
		final FragmentManager fm = getSupportFragmentManager();
		
		PageSelectedListener pageChangeListener = new PageSelectedListener(MainActivity.this);
		
		pager.setOnPageChangeListener(pageChangeListener);
		
		pager.setAdapter(new LanguagePagerAdapter(fm));
		actionBar.setDisplayShowTitleEnabled(true);
		
		TabSelectionListener tabListener = new TabSelectionListener(MainActivity.this);

		// Tabs are indexed in the order they are added, so tab1 is 0 and tab2 is 1. Both share one
		// listener instance.
		ActionBar.Tab tab = actionBar.newTab()
				.setText(R.string.tab1)
				.setTabListener(tabListener);
		
		actionBar.addTab(tab);
		
		
		tab = actionBar.newTab()
				.setText(R.string.tab2)
				.setTabListener(tabListener);
		
		actionBar.addTab(tab);
		
		Drawable background = this.getResources().getDrawable(R.drawable.barra_idioma);
		actionBar.setBackgroundDrawable(background);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Crea el menú de la que hemos añadido al res/menu/main.xml
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.main, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
	    switch (item.getItemId()) {
	        // The miscomics item leads to Autor and baseycondiciones to BasesCondiciones.
	        case R.id.miscomics:
	     		intent = new Intent(this,Autor.class);
			    startActivity(intent);
	            return true;
	        case R.id.baseycondiciones:
	     		intent = new Intent(this,BasesCondiciones.class);
			   startActivity(intent);
			   return true;
	      // Unknown items are also reported as handled, so none reaches the superclass.
	      default:
	            return true;
	    }
	}	
}
