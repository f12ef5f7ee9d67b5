package dev18.bsaseterna.fragments;

import android.util.Log;

import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class ConfigAuthenticator extends Authenticator {
    final DownloadThread holder;

    ConfigAuthenticator(DownloadThread pva)
    {
        super();
        this.holder = pva;
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        try {
            // The password is read from the bundled config resource
            InputStream inputStream = this.holder.owner.getResources()
                    .openRawResource(R.raw.config);
            // The text read is stored in holder.path, so if the read fails the value left there by
            // an earlier call is used.
            this.holder.path = ComicDetalle.readStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            Log.e("Ficheros", "Error");
        }
        // The user name is the owner's adminToken.
        return new PasswordAuthentication(holder.owner.adminToken, this.holder.path.toCharArray());
    }
}
