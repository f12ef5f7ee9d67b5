package dev18.bsaseterna.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dev18.bsaseterna.fragments.R;
import dev18.bsaseterna.jsonObject.ComicItem;

import java.util.List;

/**
 * Adapter for the comic list rows; each row shows the title, the page text and a cover icon found
 * by name.
 */
public final class ComicAdapter extends ArrayAdapter {
	private final static String DROIDSANSFORTAD = "DroidSans.ttf";
	private final static String DROIDSERIFREGULAR = "DroidSerif-Regular.ttf";
	private List items; // Lista de comic
	private static LayoutInflater inflater=null;
	
	/**
	 * Constructor
	 * @param context
	 * @param items
	 */
	public ComicAdapter(Context context, List items){
		super(context, R.layout.comic_row_item, items);
		// Referencia al Array
		this.items = items;
		// Inflater
		inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}
	
	/**
	 * A recycled convertView may hold another item, so fonts, texts and the icon are set again on
	 * every call; only a null convertView is inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		View view = convertView;
		// Comprobar si es una nueva vista o no
		if(view==null)
		   view = inflater.inflate(R.layout.comic_row_item, null);
		
		// Establecer la fuente del nombre del comic
		TextView title = (TextView)view.findViewById(R.id.comicObra);
		title.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), ComicAdapter.DROIDSERIFREGULAR));

		// Establecer la fuente del contador
		TextView numPages = (TextView)view.findViewById(R.id.comicPages);
		numPages.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), ComicAdapter.DROIDSANSFORTAD));
		
		// Vista del icono
		ImageView imagen = (ImageView) view.findViewById(R.id.ComicTapa);
		
		//Obtenemos los elementos a partir de la ID asignada
		title.setText(((ComicItem)items.get(position)).getTitle());
		numPages.setText(((ComicItem)items.get(position)).getPages());
		
		// The icon name is "icono_" plus the item's image key, e.g. "cap1" gives
		// drawable/icono_cap1.
		String nombre = "drawable/icono_"+((ComicItem)items.get(position)).getImage();
	    // getIdentifier returns 0 when no drawable has that name; the row then shows no icon.
	    int imageResId = this.getContext().getResources().getIdentifier(nombre, null, this.getContext().getPackageName());
	    imagen.setImageDrawable(imageResId == 0 ? null : this.getContext().getResources().getDrawable(imageResId));
	    
		return view;
	}
	
}
