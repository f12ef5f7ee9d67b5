/*
 * Robolectric tests for MainActivity. Its action-bar tabs and ViewPager must stay in step, and
 * each of the two pager pages lists two chapter rows from a language-specific raw text. A row
 * click opens ComicDetalle with four extras, and the menu opens the author and terms screens.
 * Pages are reached through the tag the pager gives its fragments, and rows are checked as the
 * list adapter builds them.
 */
package dev18.bsaseterna.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import dev18.bsaseterna.adapter.ComicAdapter;
import dev18.bsaseterna.jsonObject.ComicItem;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs anything the activity queued on the main looper during setup, before the
		// tests look at its views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListView list(MainActivity activity, int page) {
		// Relies on the tag format android:switcher:<pager id>:<position> that the support
		// FragmentPagerAdapter gives page fragments. Under another adapter, the lookup returns
		// null.
		return ((ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)).getListView();
	}

	private static String raw(MainActivity activity, int id) throws IOException {
		return ComicDetalle.readStream(activity.getResources().openRawResource(id));
	}

	@Test
	public void tabsAndPagerFollowEachOther() {
		MainActivity activity = start();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(activity.getString(R.string.tab1), bar.getTabAt(0).getText());
		assertEquals(activity.getString(R.string.tab2), bar.getTabAt(1).getText());

		// Both directions are checked: selecting a tab must move the pager, and moving the pager
		// must select the tab.
		bar.selectTab(bar.getTabAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.pager.getCurrentItem());

		activity.pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, bar.getSelectedNavigationIndex());
	}

	@Test
	public void listsShowTheirLanguageRows() throws IOException {
		MainActivity activity = start();
		// Titles differ by page, with page 0 using the strings ending in c and page 1 the plain
		// ones. Page-count texts and icons are shared by both pages and indexed by row only.
		int[][] titles = {{R.string.cap1c, R.string.cap2c}, {R.string.cap1, R.string.cap2}};
		int[] pages = {R.string.cap1p, R.string.cap2p};
		int[] icons = {R.drawable.icono_cap1, R.drawable.icono_cap2};
		for (int page = 0; page < 2; page++) {
			ListView list = list(activity, page);
			assertEquals(2, list.getCount());
			for (int row = 0; row < 2; row++) {
				// A null convertView makes the adapter inflate a fresh row, so the row is checked
				// as the adapter builds it.
				View view = list.getAdapter().getView(row, null, list);
				assertEquals(activity.getString(titles[page][row]), ((TextView) view.findViewById(R.id.comicObra)).getText().toString());
				assertEquals(activity.getString(pages[row]), ((TextView) view.findViewById(R.id.comicPages)).getText().toString());
				assertEquals("DroidSerif-Regular.ttf", ScreensTest.font(view, R.id.comicObra));
				assertEquals("DroidSans.ttf", ScreensTest.font(view, R.id.comicPages));
				ImageView icon = (ImageView) view.findViewById(R.id.ComicTapa);
				assertEquals(icons[row], shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
		// The two raw texts differ, so the per-page workName check in
		// rowClickOpensChapterWithItsExtras cannot pass with one shared source.
		assertNotEquals(raw(activity, R.raw.comic_e), raw(activity, R.raw.comic_i));
		// An image key with no matching drawable leaves the row's icon empty instead of failing.
		ComicAdapter unknownIcon = new ComicAdapter(activity, Arrays.asList(new ComicItem("t", "p", "w", "cap9")));
		assertNull(((ImageView) unknownIcon.getView(0, null, null).findViewById(R.id.ComicTapa)).getDrawable());
	}

	@Test
	public void rowClickOpensChapterWithItsExtras() throws IOException {
		MainActivity activity = start();
		int[] rawTexts = {R.raw.comic_e, R.raw.comic_i};
		int[] titles = {R.string.cap2c, R.string.cap2};
		for (int page = 0; page < 2; page++) {
			ListView list = list(activity, page);
			// Clicks the second row (position 1, id 1), which is chapter 2 on both pages.
			list.performItemClick(list.getChildAt(1), 1, 1);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(ComicDetalle.class.getName(), intent.getComponent().getClassName());
			// The extras must be exactly these four keys, no more and no fewer.
			assertEquals(new HashSet<>(Arrays.asList("ComicName", "ComicNameC", "ComicObra", "ComicImagen")),
					intent.getExtras().keySet());

			ComicDetalle detalle = Robolectric.buildActivity(ComicDetalle.class, intent).setup().get();
			assertEquals(activity.getString(titles[page]), detalle.comicName);
			assertEquals(activity.getString(R.string.cap2p), detalle.comicSubtitle);
			// workName is the page's raw text with the chapter number appended; for this row, that
			// is the text followed by 2.
			assertEquals(raw(activity, rawTexts[page]) + "2", detalle.workName);
			assertEquals("cap2", detalle.imageKey);
		}
	}

	@Test
	public void menuOpensAuthorAndTerms() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.miscomics);
		assertEquals(Autor.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.baseycondiciones);
		assertEquals(BasesCondiciones.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
