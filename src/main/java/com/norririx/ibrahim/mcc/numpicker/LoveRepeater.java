package com.norririx.ibrahim.mcc.numpicker;

// Keeps stepping the value every 30 ms while a button is held down.
final class LoveRepeater implements Runnable {

    final NPLove love;

    LoveRepeater(NPLove npLove) {
        love = npLove;
    }

    /**
     * Reposts itself only while a flag is set. Increment is checked before decrement.
     */
    public final void run() {
        if (love.incrementing) {
            love.setValue(love.value + love.step);
            love.handler.postDelayed(this, 30);
        } else if (love.decrementing) {
            love.setValue(love.value - love.step);
            love.handler.postDelayed(this, 30);
        }
    }
}
