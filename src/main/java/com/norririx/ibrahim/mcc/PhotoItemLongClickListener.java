package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Long-press handler for photo items. It builds an AlertDialog around the my_context_menu layout,
 * listing options from PhotoContextMenuAdapter. It hands the pressed photo's sequence number and
 * the dialog to PhotoMenuClickListener.
 */
final class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PhotosActivity activity;

    PhotoItemLongClickListener(final PhotosActivity activity) {

        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        final LayoutInflater inflater = this.activity.getLayoutInflater();

        final View contextMenuLayout = inflater.inflate(R.layout.my_context_menu, null);

        final AlertDialog alertDialogObject = new AlertDialog.Builder(view.getContext()).create();

        final ListView lvContextMenu = (ListView) contextMenuLayout.findViewById(R.id.lvOptions);

        lvContextMenu.setAdapter(new PhotoContextMenuAdapter(this.activity));

        // the photo sequence number is kept in the item view's tag
        final int photoSeqNo = (Integer) view.getTag();

        lvContextMenu.setOnItemClickListener(new PhotoMenuClickListener(this, alertDialogObject, photoSeqNo));

        alertDialogObject.setView(contextMenuLayout, 0, 0, 0, 0);

        alertDialogObject.show();

        // Returning false reports the long click as not consumed.
        return false;
    }
}
