/*
 * Opens a market details URI for the pro package with an ACTION_VIEW intent started from
 * ProCalendarActivity. If no app can handle the URI, it shows a short message instead.
 */
package com.norririx.ibrahim.mcc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the pro version's store page.
 */
final class BuyProClickListener implements View.OnClickListener {
    final ProCalendarActivity activity;

    BuyProClickListener(final ProCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mcc.pro"));

        // Without an app that handles market URIs, startActivity throws and a message is shown.
        try {
            this.activity.startActivity(intent);
        } catch (final ActivityNotFoundException exception) {
            // The message is a literal rather than a string resource, so the language chosen
            // through setLanguage does not apply to it.
            this.activity.showMessage("Google Play Store not installed", false);
        }
    }
}
