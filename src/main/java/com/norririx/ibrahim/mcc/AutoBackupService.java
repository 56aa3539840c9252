/*
 * On any received broadcast, calls BackupScheduler.schedule with the given context and false,
 * ignoring the intent's action and extras.
 */
package com.norririx.ibrahim.mcc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norririx.ibrahim.mcc.utils.BackupScheduler;

public class AutoBackupService extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		BackupScheduler.schedule(context, false);
	}
}
