/*
 * Posted by CalendarNextClickListener with a 1.5 s delay. Running it sets clickEnabled back so the
 * next tap counts.
 */
package com.norririx.ibrahim.mcc;

/**
 * Lets the calendar take month taps again.
 */
final class CalendarClickDelayTask implements Runnable {

    final CalendarActivity activity;

    CalendarClickDelayTask(final CalendarActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void run() {

        activity.clickEnabled = true;
    }
}
