/*
 * Opens NewUserActivity with the update extra set to true and waits for its result under request
 * code 15. UsersClickListener opens the same screen without the extra and without a result.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class UserPasswordClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    UserPasswordClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivityForResult(new Intent(activity, NewUserActivity.class).putExtra("update", true), 15);
    }
}
