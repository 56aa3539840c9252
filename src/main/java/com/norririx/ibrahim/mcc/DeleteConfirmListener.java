/*
 * Builds and shows a custom yes/no confirmation dialog from R.layout.my_alert_dialog, with its
 * title and message set from string resources. The yes button goes to DeleteYesListener and the no
 * button to DeleteNoListener, and each receives this listener and the dialog. Nothing is deleted
 * here.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class DeleteConfirmListener implements View.OnClickListener  {
    final LoveActivity activity;

    DeleteConfirmListener(final LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final LayoutInflater inflater = this.activity.getLayoutInflater(); // get the layout inflater
        // The view is inflated with no parent because the dialog attaches it later through
        // setView.
        final View alertDialogView = inflater.inflate(R.layout.my_alert_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        TextView tv = (TextView)alertDialogView.findViewById(R.id.tvTitle);

        tv.setText(R.string.delete);

        tv = (TextView)alertDialogView.findViewById(R.id.tvMessage);

        tv.setText(R.string.are_you_sure_to_delete);

        // The dialog is created before the buttons are wired so both listeners can be handed the
        // instance they cancel. The builder never sees the view; setView with zero padding
        // attaches it afterwards.
        final AlertDialog alertDialog = builder.create();
        final ImageButton yesBtn = (ImageButton)alertDialogView.findViewById(R.id.btnYes);

        yesBtn.setOnClickListener(new DeleteYesListener(this, alertDialog));

        final ImageButton noBtn = (ImageButton)alertDialogView.findViewById(R.id.btnNo);

        noBtn.setOnClickListener(new DeleteNoListener(this, alertDialog));

        alertDialog.setView(alertDialogView, 0, 0, 0, 0);

        alertDialog.show();
    }
}
