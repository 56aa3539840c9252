/*
 * Opens the listing given by the market: URI below through a view intent. If no activity handles
 * it, it shows a message.
 */
package com.norririx.ibrahim.mcc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenMainAppClickListener implements View.OnClickListener {

    final OtherAppsActivity activity;

    OpenMainAppClickListener(final OtherAppsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Uri uriObject = Uri.parse("market://details?id=com.example.mcc");

        final Intent intentObject = new Intent(Intent.ACTION_VIEW, uriObject);

        try {

            this.activity.startActivity(intentObject);
        }
        catch (final ActivityNotFoundException exception) {

            this.activity.showMessage("Google Play Store not installed", false);
        }
    }
}
