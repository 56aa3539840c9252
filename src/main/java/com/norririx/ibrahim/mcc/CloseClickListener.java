/*
 * Finishes the OtherAppsActivity it was built with whenever the clicked view fires.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final OtherAppsActivity activity;

    CloseClickListener(final OtherAppsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.finish();
    }
}
