/*
 * Weight units, each with the integer it is stored as.
 */
package com.norririx.ibrahim.mcc.model;

public enum WeightUnit {
	KILOGRAM(0), POUND(1);

	private final int value;

	WeightUnit(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
