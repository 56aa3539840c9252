/*
 * Names the recovery choices, each with a fixed int read through getValue; LATER is 0.
 */
package com.norririx.ibrahim.mcc.constants;

/**
 * How a user's password can be recovered; LATER means no choice was made.
 */
public enum RegistrationChoice {
	LATER(0);

	private final int value;

	RegistrationChoice(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
