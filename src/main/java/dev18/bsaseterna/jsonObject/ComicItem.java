/*
 * Immutable value for one row of the comic lists: the constructor stores the four strings as
 * given, with no checks, so null or empty values reach the getters unchanged.
 */
package dev18.bsaseterna.jsonObject;

/**
 * Elemento de la lista de comics: titulo, texto de paginas, nombre de la obra e imagen.
 */
public final class ComicItem {
	private final String title;
	private final String pages;
	private final String work;
	private final String image;

	public ComicItem(String title, String pages, String work, String image) {
		this.title = title;
		this.pages = pages;
		this.work = work;
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public String getPages() {
		return pages;
	}

	public String getWork() {
		return work;
	}

	public String getImage() {
		return image;
	}
}
