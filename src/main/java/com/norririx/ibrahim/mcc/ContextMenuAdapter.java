/*
 * Builds the rows from the flags. With edit false, Delete sits at position 0, so callers must map
 * positions using the same flags they passed.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.widget.ArrayAdapter;

/**
 * Rows of a long-click menu: Edit (position 0) and Delete (position 1).
 */
final class ContextMenuAdapter extends ArrayAdapter<String> {

    ContextMenuAdapter(final Activity activity, final boolean edit, final boolean delete) {

        super(activity, android.R.layout.simple_list_item_1);

        if (edit) {

            add(activity.getString(R.string.edit));
        }

        if (delete) {

            add(activity.getString(R.string.delete));
        }
    }
}
