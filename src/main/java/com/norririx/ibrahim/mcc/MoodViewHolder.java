/*
 * Caches a moods_item row's views in the row tag so recycled rows skip new lookups.
 */
package com.norririx.ibrahim.mcc;

import android.widget.ImageView;
import android.widget.TextView;

final class MoodViewHolder {
    final MoodsActivity activity;
    TextView title;
    TextView time;
    ImageView icon;

    MoodViewHolder(final MoodsActivity activity) {
        this.activity = activity;
    }
}
