/*
 * One listener serves three views, told apart by id: the add button, and the prompt's OK and
 * cancel buttons, which the add branch registers on this same listener. The dialog and the name
 * field live in fields between clicks. Only the add branch sets them, so the OK and cancel
 * branches rely on an earlier add click.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.SymptomEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;

/**
 * The add button opens a prompt for the name; the prompt's OK button saves a non-blank name and
 * lists it, its cancel button closes it.
 */
final class AddSymptomClickListener implements View.OnClickListener {
    final CustomSymptomsActivity activity;
    private AlertDialog dialog;
    private EditText nameInput;

    AddSymptomClickListener(final CustomSymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.btnOk) {
            final String name = nameInput.getText().toString().trim();

            // A blank or whitespace-only name saves nothing and leaves the dialog open for another
            // try.
            if (AppUtils.hasText(name)) {
                final SymptomEntry entry = new SymptomEntry();

                entry.name = name;
                Database.getSymptomDao(activity.getApplicationContext()).insert(entry);

                // Appended only after the insert, so the shown list matches the database without a
                // reload.
                activity.symptomsAdapter.add(name);
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.btnCancel) {
            dialog.cancel();
        } else {
            // Any other view, in practice the add button. Each click inflates a new prompt and
            // replaces the stored dialog and field.
            final View prompt = activity.getLayoutInflater().inflate(R.layout.my_alert_prompt, null);

            ((TextView)prompt.findViewById(R.id.tvTitle)).setText(R.string.custom_symptoms);
            ((TextView)prompt.findViewById(R.id.tvMessage)).setText(R.string.settings_symptom_name);
            nameInput = (EditText)prompt.findViewById(R.id.etPromptAnswer);
            prompt.findViewById(R.id.btnOk).setOnClickListener(this);
            prompt.findViewById(R.id.btnCancel).setOnClickListener(this);

            dialog = new AlertDialog.Builder(activity).create();
            dialog.setView(prompt, 0, 0, 0, 0);
            dialog.show();
        }
    }
}
