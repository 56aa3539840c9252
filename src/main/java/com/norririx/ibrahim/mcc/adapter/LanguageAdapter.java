/*
 * Builds the language spinner's adapter from the R.array.languages string array.
 */
package com.norririx.ibrahim.mcc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.norririx.ibrahim.mcc.R;

/**
 * The language spinner's entries: item i is the Language whose index is i.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

    public LanguageAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.languages));
        // The closed spinner uses the simple item layout, and the open list uses the dropdown
        // layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
