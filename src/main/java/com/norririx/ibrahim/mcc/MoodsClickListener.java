/*
 * Answers every click on the moods row with the buy_pro message through the settings screen; no
 * mood editor is ever opened from here.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Custom moods need the pro version.
 */
final class MoodsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    MoodsClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showMessage(R.string.buy_pro, true);
    }
}
