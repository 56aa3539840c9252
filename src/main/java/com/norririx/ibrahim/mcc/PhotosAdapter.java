/*
 * Feeds the photos gallery. The count, the items and the views all come from the activity's
 * photoNumbers list. Each view loads its picture from the file that dateText and that number
 * select.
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

/**
 * One thumbnail per number in activity.photoNumbers. Each view is tagged with its photo number,
 * which the long-click menu reads.
 */
final class PhotosAdapter extends BaseAdapter {

    /**
     * The list is read on every call, so it must be current whenever the gallery asks for views.
     */
    final PhotosActivity activity;

    private final Context context;

    PhotosAdapter(final Context context, final PhotosActivity activity) {

        this.context = context;

        this.activity = activity;
    }

    @Override
    public final int getCount() {

        return this.activity.photoNumbers.size();
    }

    @Override
    public final Object getItem(final int position) {

        return this.activity.photoNumbers.get(position);
    }

    @Override
    public final long getItemId(final int position) {

        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {

        // The list holds photo numbers, not indices, so position 0 can map to any number, such as
        // 3.
        final int photoNumber = (Integer) this.activity.photoNumbers.get(position);

        // Thumbnails are decoded at a quarter of the saved size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a 2000×1600 file decodes as 500×400.
        options.inSampleSize = 4;

        final ImageView imageView = new ImageView(this.context);
        // BitmapFactory returns null for a missing or unreadable file, and the view is then left
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(BackupScheduler.getPhotoFile(this.activity.dateText, photoNumber).getAbsolutePath(), options));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // 120 dp in pixels: a density of 2.0 gives square 240 px cells.
        final int size = (int) (120 * this.context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));

        // The long-press listener reads this tag to know which number to delete.
        imageView.setTag(photoNumber);

        return imageView;
    }
}
