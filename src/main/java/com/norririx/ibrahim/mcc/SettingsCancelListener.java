/*
 * Finishes the given activity on click. No result is set, so a caller waiting in onActivityResult
 * sees RESULT_CANCELED with no data.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.view.View;

/**
 * Closes a screen opened from settings without a result.
 */
final class SettingsCancelListener implements View.OnClickListener {
    final Activity activity;

    SettingsCancelListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
