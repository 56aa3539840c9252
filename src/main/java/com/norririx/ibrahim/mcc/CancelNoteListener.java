/*
 * Finishes NewNoteActivity when cancel is clicked. setResult is never called, so the caller
 * receives RESULT_CANCELED with no data.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Closes the note screen without a result, so the list is not reloaded.
 */
final class CancelNoteListener implements View.OnClickListener {

    final NewNoteActivity activity;

    CancelNoteListener(final NewNoteActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.finish();
    }
}
