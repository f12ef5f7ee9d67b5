package dev18.bsaseterna.jsonObject;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class ConnectivityUtil extends Activity {


        /**
         * The instance is created once, with the first context passed in, and contexts from later
         * callers are ignored.
         */
        private static ConnectivityUtil instance = null;

        private ConnectivityManager connectivityManager;
        private Context context;


            private ConnectivityUtil(Context context) {
                this.context = context;

            }
/**
 * returns the instance of single ton class.
 *
 * @param context
 * @return instance single ton object
 */
public static ConnectivityUtil getInstance(Context context) {
    initInstance(context);
    return instance;
}

/**
 * This is synchronized so that concurrent first calls create only one instance.
 */
private static synchronized void initInstance(Context context) {
    if (instance == null) {
        instance = new ConnectivityUtil(context);
    }
}
/**
 * checks for the data connectivity of the mobile device.
 */
public final boolean isConnected() {
    connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // If there is no active network, this reports false.
    if (activeNetworkInfo != null) {
        return activeNetworkInfo.isConnected();
    }
    return false;
}

/**

 * @return true if any location provider is allowed, false otherwise.
 */
public final boolean isLocationEnabled() {
    String provider = android.provider.Settings.Secure.getString(
            context.getContentResolver(),
            android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
    // A null or empty setting means no location provider is allowed, and any other value counts as
    // enabled.
    if (TextUtils.isEmpty(provider)) {
        return false;
    }
    return true;
}


}
