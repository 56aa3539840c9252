/*
 * Starts ACTION_PICK on the external image store, so the result for request 43 carries the content
 * URI of the chosen image.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick an image. Request 43.
 */
final class UploadPhotoClickListener implements View.OnClickListener {

    final PhotosActivity activity;

    UploadPhotoClickListener(final PhotosActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        this.activity.startActivityForResult(galleryIntent, 43);
    }
}
