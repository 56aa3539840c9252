package com.norririx.ibrahim.mcc.numpicker;

// Keeps stepping the value every 30 ms while a button is held down.
final class WeightRepeater implements Runnable {

    final NPWeight weight;

    WeightRepeater(NPWeight npWeight) {
        weight = npWeight;
    }

    /**
     * The chain ends on the first run where neither flag is set. At the bounds it keeps running,
     * but setValue holds the value there.
     */
    public final void run() {
        if (weight.incrementing) {
            weight.setValue(weight.value + weight.step);
            weight.handler.postDelayed(this, 30);
        } else if (weight.decrementing) {
            weight.setValue(weight.value - weight.step);
            weight.handler.postDelayed(this, 30);
        }
    }
}
