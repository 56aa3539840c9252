/*
 * Forwards the field's whole current text to a TextChangeCallback on each change; the before and
 * after hooks do nothing.
 */
package com.norririx.ibrahim.mcc.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each new text of the field to the callback.
 */
public final class TextWatcherAdapter implements TextWatcher {

	private final EditText view;
	private final TextChangeCallback callback;

	public TextWatcherAdapter(EditText view, TextChangeCallback callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field rather than s, so the callback always gets the full text as a String.
		callback.updateClearVisibility(view.getText().toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
