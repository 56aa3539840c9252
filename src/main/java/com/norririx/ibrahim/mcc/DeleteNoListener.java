/*
 * Dismisses the delete confirmation dialog by cancelling it and leaves the stored day record
 * unchanged.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.View;

final class DeleteNoListener implements View.OnClickListener {
    final DeleteConfirmListener owner;
    private final AlertDialog dialog;

    DeleteNoListener(final DeleteConfirmListener owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
