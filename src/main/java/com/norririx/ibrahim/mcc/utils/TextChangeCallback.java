/*
 * Callback interface that TextWatcherAdapter feeds with a field's full text.
 */
package com.norririx.ibrahim.mcc.utils;

/**
 * Told of each new text of the watched field.
 */
public interface TextChangeCallback {
	void updateClearVisibility(String text);
}
