package dev18.bsaseterna.fragments;

import android.util.Log;

import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class ConfigAuthenticator extends Authenticator {
    final DownloadThread downloadThread;

    ConfigAuthenticator(DownloadThread downloadThread)
    {
        super();
        this.downloadThread = downloadThread;
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        try {
            // The password is read from the bundled config resource
            InputStream inputStream = this.downloadThread.owner.getResources()
                    .openRawResource(R.raw.config);
            // The text read is stored in downloadThread.password, so if the read fails the value
            // left there by an earlier call is used.
            this.downloadThread.password = ComicDetalle.readStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            Log.e("Ficheros", "Error");
        }
        // The user name is the owner's adminToken.
        return new PasswordAuthentication(downloadThread.owner.adminToken, this.downloadThread.password.toCharArray());
    }
}
