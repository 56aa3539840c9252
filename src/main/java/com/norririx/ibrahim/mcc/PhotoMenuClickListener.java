/*
 * One listener is made per long press with that dialog and the pressed photo's number. A click
 * closes the dialog, deletes that photo's file, drops its number and rebuilds the gallery.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;

/**
 * Handles the photo context menu: its only row deletes the photo's file and number.
 */
final class PhotoMenuClickListener implements AdapterView.OnItemClickListener {

    private final AlertDialog dialog;

    private final int photoNumber;

    final PhotoItemLongClickListener parent;

    PhotoMenuClickListener(final PhotoItemLongClickListener parent, final AlertDialog dialog, final int photoNumber) {

        this.parent = parent;

        this.dialog = dialog;

        this.photoNumber = photoNumber;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

        // Closed first; position is not checked because the menu has one row.
        this.dialog.cancel();

        final PhotosActivity activity = this.parent.activity;

        // The file is found from the shown day's dateText and this photo number.
        BackupScheduler.getPhotoFile(activity.dateText, this.photoNumber).delete();

        // Removes the number itself, not the element at that index.
        activity.photoNumbers.remove(Integer.valueOf(this.photoNumber));

        // Saved after the removal so the stored list no longer holds the number; a new
        // PhotosAdapter is then set so the gallery drops the thumbnail.
        activity.savePhotoNumbers();

        ((Gallery) activity.findViewById(R.id.gPhotos)).setAdapter(new PhotosAdapter(activity, activity));
    }
}
