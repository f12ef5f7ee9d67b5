/*
 * Shows the bases layout as a plain activity, with no menu, action bar setup or other logic.
 */
package dev18.bsaseterna.fragments;

import android.app.Activity;
import android.os.Bundle;

/**
 * clase 'Bases y condiciones'
 */
public class BasesCondiciones extends Activity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bases);             
    }
}
