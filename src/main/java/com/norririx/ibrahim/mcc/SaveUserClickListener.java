/*
 * Save button of NewUserActivity. After the activity's validate passes, it copies the form fields
 * into activity.user, creating a new User when not in update mode. It then inserts or updates that
 * user through the user DAO and finishes with an OK result carrying the username, password and
 * update flag. In update mode, the stored preferences for the selected user are also refreshed
 * before the database update.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.constants.RegistrationChoice;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class SaveUserClickListener implements View.OnClickListener {

    final NewUserActivity activity;

    SaveUserClickListener(final NewUserActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        // When validation fails, nothing is saved and the activity stays open.
        if (NewUserActivity.validate(activity) == true) {

            // Only a new user gets a fresh object, the LATER registration type and a generated
            // preference name. In update mode, the existing activity.user must already be set, and
            // its id and prefName are kept.
            if (activity.update == false) {

                activity.user = new User();

                activity.user.registrationType = RegistrationChoice.LATER.getValue();

                activity.user.prefName = AppUtils.generatePrefName();
            }

            activity.user.username = activity.usernameInput.getText().toString();

            // The checked radio button picks which security fields are written. If neither radio
            // button is checked, neither email nor question and answer are set.
            if (activity.emailProRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId()) {

                activity.user.email = activity.emailProInput.getText().toString();
            }
            else if (activity.securityQuestionRadio.getId() == activity.securityTypeGroup.getCheckedRadioButtonId()) {

                activity.user.securityQuestion = activity.securityQueInput.getText().toString();

                // using the screen language as locale
                activity.user.securityAnswer = activity.answerInput.getText().toString().toLowerCase(activity.getResources().getConfiguration().locale);
            }

            activity.user.password = activity.passwordInput.getText().toString();

            if (activity.update == true) {

                // updating shared prefs with the changed credentials
                PrefUtils.saveSelectedUser(activity.getApplicationContext(), activity.user.username, activity.user.id, activity.user.prefName, activity.user.password);

                Database.getUserDao(activity.getApplicationContext()).update(activity.user);
            }
            else {

                Database.getUserDao(activity.getApplicationContext()).insert(activity.user);
            }

            final Intent returnIntent = new Intent();

            final Bundle extras = new Bundle();

            extras.putString("username", activity.user.username);

            extras.putString("password", activity.user.password);

            // Tells the caller whether this was an edit or a new registration.
            extras.putBoolean("update", activity.update);

            returnIntent.putExtras(extras);

            activity.setResult(Activity.RESULT_OK, returnIntent);

            activity.finish();
        }
    }
}
