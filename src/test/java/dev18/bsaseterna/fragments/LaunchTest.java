/*
 * Checks the start-up path. The activity the manifest registers for the launcher must be Splash.
 * After two seconds on the main looper, Splash must finish, start MainActivity and set the
 * splash_in and splash_out transitions.
 */
package dev18.bsaseterna.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashStartsMainActivityAfterTwoSeconds() throws Exception {
		// Resolving the launcher intent through the package manager tests the manifest entry
		// itself, rather than starting Splash by name.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);

		Activity splash = Robolectric.buildActivity(launcher).setup().get();
		assertTrue(splash instanceof Splash);

		// Advances the paused main-looper clock by exactly two seconds, so anything Splash posted
		// with a delay of up to two seconds runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.splash_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.splash_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
	}
}
