/*
 * Follows one swipe across several calls using the activity's touchX and moved fields. These
 * fields are shared by every row that uses this listener.
 */
package com.norririx.ibrahim.mcc;

import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal swipe over a row, wider than a quarter of it, moves one day: right to left goes
 * forward. The swipe then ends as a cancel, so the row neither clicks nor long-clicks.
 */
final class ParameterTouchListener implements View.OnTouchListener {
    final CalendarDayActivity activity;

    ParameterTouchListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchX = event.getX();
                this.activity.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The width is divided as an int: on a 400 px row the finger must travel more than
                // 100 px either way.
                if (Math.abs(event.getX() - this.activity.touchX) > v.getWidth() / 4) {
                    this.activity.moved = true;
                    v.cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.activity.moved) {
                    // Down at x 300 and up at x 150 gives 150 < 300, so the day moves by +1.
                    this.activity.changeDay(event.getX() < this.activity.touchX ? 1 : -1);
                    // onTouch returns false, so the view's own handling still gets this event and
                    // sees a cancel instead of an up.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return false;
    }
}
