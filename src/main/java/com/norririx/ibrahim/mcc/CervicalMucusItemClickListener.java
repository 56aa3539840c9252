/*
 * A tap stores the row position as the activity's selectedValue and tells the adapter to redraw,
 * so ChoiceAdapter checks only that row's radio button. Nothing is written until the save button.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

final class CervicalMucusItemClickListener implements AdapterView.OnItemClickListener {
    final CervicalMucusActivity activity;

    CervicalMucusItemClickListener(final CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.activity.selectedValue = position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
