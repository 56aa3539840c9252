/*
 * Handles a tap on a photo item by opening PhotosFullScreenActivity for the tapped index and the
 * activity's clicked day. It waits for a result under request code 32.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotosActivity activity;

    PhotoItemClickListener(final PhotosActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long id) {

        final Intent newPhotoFullScreenIntent = new Intent(this.activity.getApplicationContext(), PhotosFullScreenActivity.class);

        // The adapter index is passed as the photo's sequence number, unlike the long-press path,
        // which reads it from the view tag.
        newPhotoFullScreenIntent.putExtra("photo_sira_no", index);

        newPhotoFullScreenIntent.putExtra("clicked_day", this.activity.clickedDay);

        this.activity.startActivityForResult(newPhotoFullScreenIntent, 32);
    }
}
