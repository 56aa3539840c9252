/*
 * Starts a camera capture that writes the full-size photo to the file given by BackupScheduler.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;

/**
 * Opens the camera, which writes the photo to BackupScheduler.getCapturedPhotoFile(). Request 31.
 */
final class TakePhotoClickListener implements View.OnClickListener {

    final PhotosActivity activity;

    TakePhotoClickListener(final PhotosActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Uri.fromFile gives a file: URI. With EXTRA_OUTPUT set, the image is written there rather
        // than returned in the result data for request 31.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(BackupScheduler.getCapturedPhotoFile()));

        this.activity.startActivityForResult(cameraIntent, 31);
    }
}
