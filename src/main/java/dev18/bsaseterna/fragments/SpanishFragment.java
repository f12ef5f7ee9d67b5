package dev18.bsaseterna.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import dev18.bsaseterna.adapter.ComicAdapter;
import dev18.bsaseterna.jsonObject.ComicItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase encargada de cargar todo lo necesario relaciondo a los comic en español
 *
 */
public class SpanishFragment extends SherlockListFragment {
		
	/**
	 * Codico del comic.
	 */
	public String comicText;
	

	//lectura de los archivos de texto 
	private static String readStream(InputStream input) throws IOException {
	    // Reads until -1, one byte per call, and decodes with the platform default charset.
	    ByteArrayOutputStream bo = new ByteArrayOutputStream();
	      int i = input.read();
	      while(i != -1) {
	        bo.write(i);
	        i = input.read();
	      }
	      return bo.toString();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// array de comic
		List<ComicItem> comicItems=new ArrayList<ComicItem>();
		
		// obtenemos los datos para la lista
		try {
			// Raw resource comic_e. On failure only a log entry is written and comicText stays
			// null.
			InputStream input = getResources().openRawResource(R.raw.comic_e);
			this.comicText = SpanishFragment.readStream(input);
			input.close();
		}catch(Exception e){
			Log.e("Ficheros", "Error");
		}

		// agregar al array	
		comicItems.add(new ComicItem(getString(R.string.cap1c),getString(R.string.cap1p),	 this.comicText.toString()+ "1","cap1"));
		// Titles come from cap1c and cap2c, while page texts and image keys match the English
		// list.
		comicItems.add(new ComicItem(getString(R.string.cap2c),getString(R.string.cap2p), this.comicText.toString()+ "2","cap2"));	
		setListAdapter(new ComicAdapter(getActivity(),comicItems));
	}
	
	/**
	 * The extra keys must match those ComicDetalle reads in onCreate: ComicName, ComicNameC,
	 * ComicObra, ComicImagen.
	 */
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);
	
		// Obtener el comic seleccionado
		ComicItem selectedComic=(ComicItem)getListAdapter().getItem(position);
		
		// Se crea el intent que va a llamar a la siguiente actividad
		Intent intent = new Intent(getActivity(), ComicDetalle.class);
		intent.putExtra("ComicName", selectedComic.getTitle());
		intent.putExtra("ComicNameC", selectedComic.getPages());
		intent.putExtra("ComicObra", selectedComic.getWork());
		intent.putExtra("ComicImagen", selectedComic.getImage());

		
		// Ejecutar la actividad
		startActivity(intent);
	}
	
	/**
	 * The list view exists only after the fragment's view is created, so the choice mode is set
	 * here.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ListView lv = getListView();
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
}
