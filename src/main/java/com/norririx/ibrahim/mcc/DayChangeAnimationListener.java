/*
 * All three callbacks are empty, so the animation runs on its own. The listener only holds the
 * CalendarDayActivity it was created with.
 */
package com.norririx.ibrahim.mcc;

import android.view.animation.Animation;

/**
 * Listens to the day's slide-in; nothing waits on it, the table is usable while it slides.
 */
final class DayChangeAnimationListener implements Animation.AnimationListener {
    final CalendarDayActivity activity;

    DayChangeAnimationListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
