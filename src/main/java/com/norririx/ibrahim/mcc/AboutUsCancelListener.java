/*
 * Closes the About Us screen when its button is clicked, by finishing the activity it was given.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class AboutUsCancelListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsCancelListener(final AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
