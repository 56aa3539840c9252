/*
 * On a long press in the moods list, opens a context-menu dialog built from
 * R.layout.my_context_menu and a ContextMenuAdapter. The pressed mood goes to
 * MoodMenuClickListener, which performs the chosen option and cancels the dialog.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.MoodEntry;

final class MoodLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoodsActivity activity;

    MoodLongClickListener(final MoodsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
        // The row position indexes activity.moods directly. That list must therefore keep the same
        // order and length as moodItems, which MoodsAdapter displays.
        final MoodEntry mood = this.activity.moods.get(position);

        // Get the layout inflater
        final LayoutInflater inflater = this.activity.getLayoutInflater();
        // The view is inflated with no parent because the dialog attaches it later through setView
        // with zero padding.
        final View alertDialogView = inflater.inflate(R.layout.my_context_menu, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        final AlertDialog alertDialog = builder.create();
        final ListView lv = (ListView)alertDialogView.findViewById(R.id.lvOptions);
        final ContextMenuAdapter adapter = new ContextMenuAdapter(this.activity, true, true);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new MoodMenuClickListener(this, alertDialog, mood));

        alertDialog.setView(alertDialogView, 0, 0, 0, 0);
        alertDialog.show();

        // Returning false reports the long click to the list view as not consumed.
        return false;
    }
}
