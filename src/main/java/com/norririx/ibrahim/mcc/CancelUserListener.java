/*
 * Finishes NewUserActivity on the cancel button. The form's input goes with the activity, and the
 * caller receives RESULT_CANCELED.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Closes the user form without saving and without a result.
 */
final class CancelUserListener implements View.OnClickListener {

    final NewUserActivity activity;

    CancelUserListener(final NewUserActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        activity.finish();
    }
}
