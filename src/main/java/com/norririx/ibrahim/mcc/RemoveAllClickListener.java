/*
 * Passes -1 to DayClearListener.confirm where the row long-clicks pass their request codes, such
 * as 29, 30 or 41.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

/**
 * Asks to clear everything of the shown day.
 */
final class RemoveAllClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    RemoveAllClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        DayClearListener.confirm(this.activity, -1);
    }
}
