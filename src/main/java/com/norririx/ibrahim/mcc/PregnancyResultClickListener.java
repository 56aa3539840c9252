/*
 * Stores the tapped row index as selectedResult and refreshes the list, so the adapter's
 * selected() mark moves to that row.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

final class PregnancyResultClickListener implements AdapterView.OnItemClickListener {
    final PregnancyActivity activity;

    PregnancyResultClickListener(final PregnancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position is kept as the value PregnancySaveClickListener stores.
        this.activity.selectedResult = position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
