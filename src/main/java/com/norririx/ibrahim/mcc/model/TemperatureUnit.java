/*
 * Temperature units, each with the integer it is stored as.
 */
package com.norririx.ibrahim.mcc.model;

public enum TemperatureUnit {
	CELCIUS(0), FAHRENHEIT(1);

	private final int value;

	TemperatureUnit(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
