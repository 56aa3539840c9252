/*
 * Finishes NewNotificationActivity on cancel. With no setResult call, the caller sees
 * RESULT_CANCELED and a null data intent, and anything entered is dropped.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Closes the notification screen without a result, so the list is not reloaded.
 */
final class CancelNotificationListener implements View.OnClickListener {

    final NewNotificationActivity activity;

    CancelNotificationListener(final NewNotificationActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.finish();
    }
}
