package com.norririx.ibrahim.mcc.numpicker;

// Keeps stepping the value every 30 ms while a button is held down.
final class CycleRepeater implements Runnable {

    final NPCycle cycle;

    CycleRepeater(NPCycle npCycle) {
        cycle = npCycle;
    }

    /**
     * The chain ends on the first run where neither flag is set. Increment wins if both are set.
     */
    public final void run() {
        if (cycle.incrementing) {
            cycle.setValue(cycle.value + cycle.step);
            cycle.handler.postDelayed(this, 30);
        } else if (cycle.decrementing) {
            cycle.setValue(cycle.value - cycle.step);
            cycle.handler.postDelayed(this, 30);
        }
    }
}
