package com.norririx.ibrahim.mcc.numpicker;

// Keeps stepping the value every 30 ms while a button is held down.
final class PeriodRepeater implements Runnable {

    final NPPeriod period;

    PeriodRepeater(NPPeriod npPeriod) {
        period = npPeriod;
    }

    /**
     * The chain ends on the first run where neither flag is set. Increment wins if both are set.
     */
    public final void run() {
        if (period.incrementing) {
            period.setValue(period.value + period.step);
            period.handler.postDelayed(this, 30);
        } else if (period.decrementing) {
            period.setValue(period.value - period.step);
            period.handler.postDelayed(this, 30);
        }
    }
}
