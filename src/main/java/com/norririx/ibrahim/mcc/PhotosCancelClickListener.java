/*
 * Sends the cancel button through finishWithResult, not a plain finish, so the day screen gets the
 * same result however the photos screen closes.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Closes the photos screen, returning the result as Back does.
 */
final class PhotosCancelClickListener implements View.OnClickListener {

    final PhotosActivity activity;

    PhotosCancelClickListener(final PhotosActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        this.activity.finishWithResult();
    }
}
