/*
 * Robolectric tests for the author, terms and chapter detail screens and for ComicDetalle's
 * start-up network checks. It also holds helpers that DownloadTest reuses. setConnectivity resets
 * or replaces the ConnectivityUtil singleton by reflection. detalle opens a chapter screen with
 * the four extras a list row sends. font reads the typeface family of a TextView. Network failures
 * are produced either by nulling Robolectric's active network or by planting a ConnectivityUtil
 * built with a null context.
 */
package dev18.bsaseterna.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dev18.bsaseterna.jsonObject.ConnectivityUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** ConnectivityUtil keeps the first context it is given; each test starts a new app. */
	static void setConnectivity(ConnectivityUtil util) throws Exception {
		// The private field is written by reflection; a null target works because the field is
		// static, and a null value clears the cached instance.
		Field instance = ConnectivityUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, util);
	}

	@Before
	public void resetConnectivity() throws Exception {
		// Runs before every test, so no ConnectivityUtil made under an earlier test's application
		// is reused.
		setConnectivity(null);
	}

	static ComicDetalle detalle() {
		return detalle("http://localhost/es/cap1");
	}

	static ComicDetalle detalle(String work) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicDetalle.class)
				.putExtra("ComicName", "Capítulo 1").putExtra("ComicNameC", "páginas")
				.putExtra("ComicObra", work).putExtra("ComicImagen", "cap1");
		// setup runs the whole create-to-resume sequence, so a no-network or failure dialog raised
		// at start is already shown when this returns, as the network tests need.
		ComicDetalle activity = Robolectric.buildActivity(ComicDetalle.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String font(Activity activity, int id) {
		return font(activity.getWindow().getDecorView(), id);
	}

	static String font(View view, int id) {
		// Reads the family Robolectric's shadow typeface records; the assertions expect it to be
		// the asset file name, such as DroidSans.ttf.
		return shadowOf(((TextView) view.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
	}

	private static void assertUpGoesToMain(Activity activity) {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
		// Besides the target, the Up intent must carry FLAG_ACTIVITY_CLEAR_TOP, so going back
		// reuses a MainActivity already in the task instead of stacking a new one.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void authorScreenSetsFontsAndGoesUp() {
		Autor autor = Robolectric.buildActivity(Autor.class).setup().get();
		int[] ids = {R.id.txtuser, R.id.txtbiografia, R.id.txtautor, R.id.txtautorS, R.id.txt18devD,
				R.id.txt18dev, R.id.txtemail, R.id.txtemailS, R.id.txtcopyright};
		// fonts[i] is the family expected for ids[i], so the two arrays must keep the same length
		// and order.
		String[] fonts = {"DroidSerif-Bold.ttf", "DroidSans.ttf", "DroidSans-Bold.ttf", "DroidSans.ttf",
				"DroidSans-Bold.ttf", "DroidSans.ttf", "DroidSans-Bold.ttf", "DroidSans.ttf", "DroidSans.ttf"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(fonts[i], font(autor, ids[i]));
		}
		assertUpGoesToMain(autor);
	}

	@Test
	public void termsScreenShowsTerms() {
		BasesCondiciones bases = Robolectric.buildActivity(BasesCondiciones.class).setup().get();
		ViewGroup content = (ViewGroup) bases.findViewById(android.R.id.content);
		// The terms text view must be the first direct child of the content frame.
		assertEquals(bases.getString(R.string.bases_texto), ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void chapterDetailShowsNameCoverAndGoesUp() {
		ComicDetalle activity = detalle();
		assertEquals("Capítulo 1", ((TextView) activity.findViewById(R.id.comicName)).getText().toString());
		assertEquals("DroidSans.ttf", font(activity, R.id.comicName));
		ImageView cover = (ImageView) activity.findViewById(R.id.comicImage);
		assertEquals(R.drawable.cap1_big, shadowOf(cover.getDrawable()).getCreatedFromResId());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertUpGoesToMain(activity);

		// Without ComicImagen the screen still opens, just with no cover drawable.
		Intent noImage = new Intent(RuntimeEnvironment.getApplication(), ComicDetalle.class).putExtra("ComicObra", "cap1");
		cover = (ImageView) Robolectric.buildActivity(ComicDetalle.class, noImage).setup().get().findViewById(R.id.comicImage);
		assertNull(cover.getDrawable());
	}

	@Test
	public void archiveNameFollowsScreenDensity() {
		// Each pair is a density qualifier and the suffix expected in the archive name; every
		// density from xhdpi up shares _Tablet.
		String[][] cases = {{"ldpi", "_ldpi"}, {"mdpi", "_mdpi"}, {"hdpi", "_hdpi"}, {"xhdpi", "_Tablet"},
				{"xxhdpi", "_Tablet"}};
		for (String[] c : cases) {
			// Setting the qualifiers before each detalle() makes the next activity see that
			// density.
			RuntimeEnvironment.setQualifiers(c[0]);
			assertEquals("http://localhost/es/cap1" + c[1] + ".cbr", detalle().archiveName);
		}
	}

	@Test
	public void noNetworkDialogConfiguresOrCancels() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, the screen shows a dialog: its positive button opens wireless
		// settings and its negative button finishes the activity.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		ComicDetalle activity = detalle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sin conexion de red", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		// A fresh screen raises the dialog again, this time for the negative-button branch.
		activity = detalle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedNetworkCheckShowsAlertWhoseOkFinishes() throws Exception {
		// A ConnectivityUtil with no context fails inside the check.
		Constructor<ConnectivityUtil> create = ConnectivityUtil.class.getDeclaredConstructor(Context.class);
		create.setAccessible(true);
		// The cast selects the Context constructor; the planted instance stays cached until the
		// next @Before reset.
		setConnectivity(create.newInstance((Context) null));

		ComicDetalle activity = detalle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.alert2a), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.alert2b), shadowOf(dialog).getMessage().toString());
		// Pressing OK on this alert finishes the screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
