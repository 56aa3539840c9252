/*
 * Stores the auto-backup switch under auto_backup in the app's private preferences, written
 * synchronously with commit, then reschedules the backup. The second argument is the inverse of
 * the new state, so it is true when the switch is turned off.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.widget.CompoundButton;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class AutoBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BackupActivity activity;

	AutoBackupCheckListener(final BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		this.activity.getSharedPreferences(PrefUtils.getPreferencesName(this.activity.getApplicationContext()), Context.MODE_PRIVATE)
				.edit().putBoolean("auto_backup", isChecked).commit();
		// unchecked cancels the daily alarm
		BackupScheduler.schedule(this.activity.getApplicationContext(), !isChecked);
	}
}
