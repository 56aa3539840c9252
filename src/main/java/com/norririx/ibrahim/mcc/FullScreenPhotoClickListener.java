/*
 * Closes PhotosFullScreenActivity on a tap on any item of its photo view, whichever photo is
 * shown; the index and id are not read.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the full-screen photo closes it.
 */
final class FullScreenPhotoClickListener implements AdapterView.OnItemClickListener {

    final PhotosFullScreenActivity activity;

    FullScreenPhotoClickListener(final PhotosFullScreenActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long id) {

        this.activity.finish();
    }
}
