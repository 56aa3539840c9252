/*
 * Gives the long-press photo dialog its list; with one element, position 0 is the only row a click
 * can report.
 */
package com.norririx.ibrahim.mcc;

import android.widget.ArrayAdapter;

/**
 * The photo context menu: a single Delete row.
 */
final class PhotoContextMenuAdapter extends ArrayAdapter<String> {

    PhotoContextMenuAdapter(final PhotosActivity activity) {

        super(activity, android.R.layout.simple_list_item_1, new String[] {activity.getString(R.string.delete)});
    }
}
