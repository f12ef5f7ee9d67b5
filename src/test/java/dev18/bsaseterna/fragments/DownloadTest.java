/*
 * Robolectric tests for the chapter download in ComicDetalle, run against a real local HTTP
 * server. Each test opens the detail screen, presses download and confirms. It then waits for the
 * activity's downloadThread to end and idles the main looper, so that queued dialogs and toasts
 * exist before the assertions. The ComicServer instance serves a temporary folder behind Basic
 * authentication, using the password the app reads from R.raw.config. Extra servers cover a wrong
 * password and a server that holds a chosen request, so that a cancel can be timed to a phase.
 */
package dev18.bsaseterna.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ComicServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Filled in serveChapter with (byte) i, which wraps every 256 values. The 5000 bytes therefore
	 * form a repeating pattern, and a dropped, shifted or zeroed block changes the byte
	 * comparison.
	 */
	private final byte[] chapter = new byte[5000];
	private HttpServer server;

	@Before
	public void serveChapter() throws Exception {
		// Clears the cached ConnectivityUtil, so the screen under test checks the network with
		// this test's application and not one left over from an earlier test.
		ScreensTest.setConnectivity(null);
		for (int i = 0; i < chapter.length; i++) {
			chapter[i] = (byte) i;
		}
		Path root = folder.newFolder("comics").toPath();
		Files.createDirectory(root.resolve("es"));
		// The served path es/cap1_mdpi.cbr matches what the app asks for with work es/cap1 at
		// Robolectric's default density, which archiveNameFollowsScreenDensity maps to the _mdpi
		// suffix.
		Files.write(root.resolve("es/cap1_mdpi.cbr"), chapter);
		String password = ComicDetalle.readStream(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.config));
		// Port 0 lets the system pick a free port, which base() reads back. The server accepts
		// only this user with the password the app itself loads from R.raw.config.
		server = ComicServer.start(root, 0, "CHANGE_ME_ADMIN", password);
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server without waiting for open exchanges to finish.
		server.stop(0);
	}

	private static String base(HttpServer server) {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	private static AlertDialog pressDownload(ComicDetalle activity) {
		activity.findViewById(R.id.comic_download).performClick();
		// Idling runs whatever the click queued on the main looper, so the confirmation dialog is
		// shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.alert3), shadowOf(confirm).getTitle().toString());
		return confirm;
	}

	/** Opens the chapter, presses download and confirms; returns the running screen. */
	private static ComicDetalle confirmDownload(String work) {
		ComicDetalle activity = ScreensTest.detalle(work);
		pressDownload(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void finish(ComicDetalle activity) throws InterruptedException {
		// Waits at most 10 seconds; a thread still running does not hang the test, and the later
		// assertions fail instead. The idle then delivers what is queued for the UI, such as the
		// toast the tests read.
		activity.downloadThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ProgressDialog shownProgress(ComicDetalle activity, int title) {
		// Searches every dialog shown so far rather than only the latest. The connecting and
		// downloading progress dialogs appear one after the other, so the first one is no longer
		// the latest.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (activity.getString(title).equals(shadowOf(dialog).getTitle().toString())) {
				return (ProgressDialog) dialog;
			}
		}
		throw new AssertionError("no dialog " + activity.getString(title));
	}

	@Test
	public void downloadsChapterIntoExternalStorage() throws Exception {
		ComicDetalle activity = confirmDownload(base(server) + "es/cap1");
		finish(activity);

		String connecting = shadowOf(shownProgress(activity, R.string.progress_dialog_title_connecting)).getMessage().toString();
		assertEquals(activity.getString(R.string.progress_dialog_message_prefix_connecting) + "http://localhos.", connecting);
		// The downloading dialog counts whole kilobytes, rounded down: 5000 / 1024 gives 4.
		assertEquals(chapter.length / 1024, shownProgress(activity, R.string.progress_dialog_title_downloading).getMax());
		File saved = new File(Environment.getExternalStorageDirectory(), "cap1_mdpi.cbr");
		assertArrayEquals(chapter, Files.readAllBytes(saved.toPath()));
		assertEquals(activity.getString(R.string.user_message_download_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void declinedDownloadClosesScreen() {
		ComicDetalle activity = ScreensTest.detalle(base(server) + "es/cap1");
		AlertDialog confirm = pressDownload(activity);
		assertEquals(activity.getString(R.string.alert3b), confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertNull(activity.downloadThread);
	}

	@Test
	public void downloadErrorsShowTheirMessage() throws Exception {
		// cap9 has no file in the served folder, so the server answers 404 and the app shows the
		// file-not-found message.
		ComicDetalle activity = confirmDownload(base(server) + "es/cap9");
		finish(activity);
		assertEquals(activity.getString(R.string.error_message_file_not_found), ShadowToast.getTextOfLatestToast());

		// With no scheme or host, the address is not a usable URL, and the app shows the bad-URL
		// message.
		activity = confirmDownload("es/cap1");
		finish(activity);
		assertEquals(activity.getString(R.string.error_message_bad_url), ShadowToast.getTextOfLatestToast());

		// The files are the same, but the password differs from the app's, so every request gets
		// 401 and the app falls back to the general error message.
		HttpServer other = ComicServer.start(folder.getRoot().toPath().resolve("comics"), 0, "CHANGE_ME_ADMIN", "otra");
		try {
			activity = confirmDownload(base(other) + "es/cap1");
			finish(activity);
			assertEquals(activity.getString(R.string.error_message_general), ShadowToast.getTextOfLatestToast());
		} finally {
			other.stop(0);
		}
	}

	/** Cancels the dialog titled title while the server holds request number held (1 connects, 2 is the body). */
	private ComicDetalle cancelWhileServerHolds(int held, int title) throws Exception {
		// asked tells the test that the held request has arrived, and release lets its handler go
		// on. requests numbers incoming requests, so only the one numbered held blocks.
		CountDownLatch asked = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		AtomicInteger requests = new AtomicInteger();
		HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		slow.createContext("/", exchange -> {
			if (requests.incrementAndGet() == held) {
				asked.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			// Every request, held or not, gets status 200 and the whole chapter as its body.
			exchange.sendResponseHeaders(200, chapter.length);
			exchange.getResponseBody().write(chapter);
			exchange.close();
		});
		slow.start();
		try {
			ComicDetalle activity = confirmDownload(base(slow) + "es/cap1");
			// The test cancels only once the app is known to be waiting on the held request, so
			// the cancel lands in the chosen phase.
			assertTrue(asked.await(10, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
			shownProgress(activity, title).cancel();
			shadowOf(Looper.getMainLooper()).idle();
			// Releasing after the cancel lets the blocked request complete, so the download thread
			// can end within finish's 10-second wait.
			release.countDown();
			finish(activity);
			assertEquals(activity.getString(R.string.user_message_download_canceled), ShadowToast.getTextOfLatestToast());
			return activity;
		} finally {
			// Counted down again in case an assertion failed first, so the held handler returns
			// before the server stops.
			release.countDown();
			slow.stop(0);
		}
	}

	@Test
	public void cancellingClosesDialogAndDeletesPartialFile() throws Exception {
		// Cancelling while the first request is held must leave ComicDetalle.progressDialog null.
		assertNull(cancelWhileServerHolds(1, R.string.progress_dialog_title_connecting).progressDialog);
		cancelWhileServerHolds(2, R.string.progress_dialog_title_downloading);
		// After cancelling during the body, no cap1_mdpi.cbr may remain in external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "cap1_mdpi.cbr").exists());
	}
}
