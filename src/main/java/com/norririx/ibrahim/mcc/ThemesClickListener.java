/*
 * Serves as both the settings row's click listener and the dialog's choice listener. A row click
 * opens the dialog with the stored theme checked. A choice writes that theme, refreshes the
 * settings labels and closes the dialog.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Offers the themes in a single-choice dialog and stores the chosen position as thema_option.
 */
final class ThemesClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ThemesClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // With no stored theme, the second option is checked, as the row shows it.
        final int option = activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).getInt("thema_option", 1);

        // The checked item and the stored value are positions in R.array.themes_options, so
        // reordering that array changes what stored values mean.
        new AlertDialog.Builder(activity).setTitle(R.string.themes).setSingleChoiceItems(R.array.themes_options, option, this).show();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // commit writes synchronously, so refreshLabels sees the new value.
        activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("thema_option", which).commit();

        SettingsActivity.refreshLabels(activity);

        // Dismissing on each choice lets a single tap both pick a theme and close the dialog.
        dialog.dismiss();
    }
}
