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
 * Clase encargada de cargar todo lo necesario relaciondo a los comic en ingles
 *
 */
public class EnglishFragment extends SherlockListFragment {

	/**
	 * Text read from raw resource comic_i. Each item's work name is this text plus a chapter
	 * number.
	 */
	public String comicText;
	/**
	 * Funcion que se encarga de leer los archivos de texto en ingles
	 * @param input
	 * @return
	 * @throws IOException
	 */
	private static String readStream(InputStream input) throws IOException {
	    // Copies byte by byte until -1 and decodes with the platform default charset.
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
		
		/**
		 * Array de comics
		 */
		List<ComicItem> comicItems=new ArrayList<ComicItem>();
		
		// Se obtienen los datos para la lista
		try {
			// If reading fails, only a log entry is written and comicText stays null.
			InputStream input = getResources().openRawResource(R.raw.comic_i);
			this.comicText = EnglishFragment.readStream(input);
			input.close();
		}catch(Exception e){
			Log.e("Ficheros", "Error");
		}

		// agregar al array	
		comicItems.add(new ComicItem(getString(R.string.cap1),getString(R.string.cap1p),	 this.comicText.toString()+ "1","cap1"));
		comicItems.add(new ComicItem(getString(R.string.cap2),getString(R.string.cap2p), this.comicText.toString()+ "2","cap2"));	
		// Items keep the order they were added in, so position 0 is chapter 1 and position 1 is
		// chapter 2.
		setListAdapter(new ComicAdapter(getActivity(),comicItems));
	}
	
	/**
	 * Sends the item's fields under the keys ComicDetalle reads. ComicNameC carries the page text,
	 * and ComicObra carries the work name that the archive name is built from.
	 */
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);
	
		// Obtener el comic seleccionado
		ComicItem selectedComic=(ComicItem)getListAdapter().getItem(position);
		
		// Se crean los datos de la actividad que se ejecutara al realizar un click
		Intent intent = new Intent(getActivity(), ComicDetalle.class);
		intent.putExtra("ComicName", selectedComic.getTitle());
		intent.putExtra("ComicNameC", selectedComic.getPages());
		intent.putExtra("ComicObra", selectedComic.getWork());
		intent.putExtra("ComicImagen", selectedComic.getImage());

		
		// Se llama a la siguiente actividad
		startActivity(intent);
	}
	
	/**
	 * Set in onStart because getListView needs the fragment's view, which does not exist yet
	 * during onCreate.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ListView lv = getListView();
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
}
