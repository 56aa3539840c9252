/*
 * Opens the app's Facebook page from the share-and-feedback screen with a view intent on a fixed
 * web address; whichever app handles web links shows it.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    final ShareFeedbackActivity activity;

    FacebookClickListener(final ShareFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.mcc")));
    }
}
