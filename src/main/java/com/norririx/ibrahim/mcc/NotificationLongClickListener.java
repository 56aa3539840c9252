/*
 * Long-press handler for the notifications list. It builds an AlertDialog around the
 * my_context_menu layout and fills its list with a ContextMenuAdapter. It then passes the pressed
 * entry and the dialog to NotificationMenuClickListener, which acts on the chosen row.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.NotificationEntry;

final class NotificationLongClickListener implements AdapterView.OnItemLongClickListener {

    final NotificationsActivity activity;

    NotificationLongClickListener(final NotificationsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int index, final long id) {

        // The index reads activity.notifications directly. This matches because
        // NotificationsAdapter builds its rows in the same order.
        final NotificationEntry item = activity.notifications.get(index);

        final LayoutInflater inflater = activity.getLayoutInflater();

        final View contextMenuLayout = inflater.inflate(R.layout.my_context_menu, null);

        final AlertDialog alertDialogObject = new AlertDialog.Builder(view.getContext()).create();

        final ListView lvContextMenu = (ListView) contextMenuLayout.findViewById(R.id.lvOptions);

        lvContextMenu.setAdapter(new ContextMenuAdapter(activity, true, true));

        lvContextMenu.setOnItemClickListener(new NotificationMenuClickListener(this, alertDialogObject, item));

        alertDialogObject.setView(contextMenuLayout, 0, 0, 0, 0);

        alertDialogObject.show();

        // Returning false reports the long click as not consumed.
        return false;
    }
}
