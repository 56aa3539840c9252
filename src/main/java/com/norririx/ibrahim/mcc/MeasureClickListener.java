/*
 * Opens UnitsActivity from settings for a result, so its answer reaches SettingsActivity's
 * onActivityResult under request code 42.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class MeasureClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    MeasureClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivityForResult(new Intent(activity, UnitsActivity.class), 42);
    }
}
