/*
 * The day counts as having photos when AppUtils.hasText accepts its photoNumbers text; only then
 * is the clear question shown.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.utils.AppUtils;

/**
 * Asks to clear the row's value of the shown day. A row without a value lets the click through.
 */
final class PhotosLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    PhotosLongClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        if (this.activity.dayRecord == null || !AppUtils.hasText(this.activity.dayRecord.photoNumbers)) {
            return false;
        }
        // 30 is the photos screen's request code; returning true consumes the long press.
        DayClearListener.confirm(this.activity, 30);
        return true;
    }
}
