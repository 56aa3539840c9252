/*
 * Backs the full-screen photo view of PhotosFullScreenActivity. The count and items come straight
 * from the activity's photoNumbers list. Each view loads the photo file that
 * BackupScheduler.getPhotoFile resolves from the day text and the photo number. The day text is
 * fixed when the adapter is made, so a new adapter is needed if the activity's calendar moves.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;
import com.norririx.ibrahim.mcc.utils.DateFormats;

/**
 * The day's photos, one a screen, in the order of activity.photoNumbers.
 */
final class FullScreenPhotosAdapter extends BaseAdapter {

    final PhotosFullScreenActivity activity;

    private final Context context;

    // Photo files are named by the day in DateFormats.dayFormat.
    private final String dateText;

    FullScreenPhotosAdapter(final Context context, final PhotosFullScreenActivity activity) {

        this.context = context;

        this.activity = activity;

        this.dateText = DateFormats.dayFormat.format(activity.calendar.getTime());
    }

    @Override
    public final int getCount() {

        // Read on every call, so changes to photoNumbers show after notifyDataSetChanged or with a
        // new adapter.
        return this.activity.photoNumbers.size();
    }

    @Override
    public final Object getItem(final int position) {

        return this.activity.photoNumbers.get(position);
    }

    @Override
    public final long getItemId(final int position) {

        // The position serves as the id, so ids do not stay with a photo when photoNumbers is
        // reordered.
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {

        // The list must hold boxed Integers; the cast fails on any other element type.
        final int photoNumber = (Integer) this.activity.photoNumbers.get(position);

        final ImageView imageView = new ImageView(this.context);
        // Each call builds a new ImageView and decodes the file at full size; a missing or
        // unreadable file makes decodeFile return null and leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(BackupScheduler.getPhotoFile(this.dateText, photoNumber).getAbsolutePath()));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));

        return imageView;
    }
}
