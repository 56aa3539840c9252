/*
 * Holds the title, time text and icon resource of one MoodsAdapter row.
 */
package com.norririx.ibrahim.mcc;

final class MoodItem {
    final MoodsActivity activity;
    String title;
    String time;
    int icon;

    MoodItem(final MoodsActivity activity) {
        this.activity = activity;
    }
}
