/*
 * Drives NPTemperature's press-and-hold stepping: each run applies one step through setValue and
 * reposts itself, and once both flags are cleared the next run does nothing, which ends the chain.
 */
package com.norririx.ibrahim.mcc.numpicker;

// Keeps stepping the value every 30 ms while a button is held down.
final class TemperatureRepeater implements Runnable {

    final NPTemperature temperature;

    TemperatureRepeater(NPTemperature npTemperature) {
        temperature = npTemperature;
    }

    public final void run() {
        if (temperature.incrementing) {
            temperature.setValue(temperature.value + temperature.step);
            temperature.handler.postDelayed(this, 30);
        } else if (temperature.decrementing) {
            temperature.setValue(temperature.value - temperature.step);
            temperature.handler.postDelayed(this, 30);
        }
    }
}
