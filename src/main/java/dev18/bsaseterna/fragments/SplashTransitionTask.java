/*
 * Runnable that closes the splash screen, opens MainActivity and plays the splash_in/splash_out
 * animations.
 */
package dev18.bsaseterna.fragments;

import android.content.Intent;

    final class SplashTransitionTask implements Runnable
{
       final Splash splash;

    SplashTransitionTask(Splash splash)
        {
            super();
            this.splash = splash;
        }

        @Override
        public final void run()
        {
            splash.finish();
            Intent intent = new Intent(splash, MainActivity.class);
            splash.startActivity(intent);
            // This must follow startActivity to apply to this launch.
            splash.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        }
}
