/*
 * Drives BackupActivity under Robolectric with a logged-in user and mounted external storage.
 * Buttons back up and restore a day's temperature, the restore prompt is answered through the
 * latest AlertDialog, and results are read from the latest custom toast, the started activities
 * and the AlarmManager shadow. The last test calls AutoBackupService.onReceive directly to check
 * that the database copy is written.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Millis of now, used as the day of every saved record.
     */
    private final long today = System.currentTimeMillis();
    private BackupActivity activity;

    @Before
    public void setUp() {
        TestSupport.login(context);
        // Every test starts with storage mounted; backupNeedsMountedStorage changes this
        // afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(BackupActivity.class, new Intent(context, BackupActivity.class)).setup().get();
    }

    private void saveTemperature(double temperature) {
        DayRecord day = Database.getDayDao(context).getDay(today);
        // Inserts today's record on the first save and updates it on later saves, so one record
        // always holds the latest temperature.
        if (day == null) {
            day = new DayRecord();
            day.date = AppUtils.parseDateInt(today);
            day.userId = PrefUtils.getUserId(context);
            day.temperature = temperature;
            Database.getDayDao(context).insert(day);
        } else {
            day.temperature = temperature;
            Database.getDayDao(context).update(day);
        }
    }

    private String toastText() {
        // The toast uses a custom view, so the text is read from its tvToastMessage field.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString();
    }

    private void answerRestore(int button) {
        // Restore asks first, and the dialog's yes or no button is then clicked by its id.
        activity.findViewById(R.id.btnRestoreFromSD).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(button).performClick();
    }

    @Test
    public void restoreBringsBackTheBackedUpDayAndStartsAgainFromLogin() {
        saveTemperature(36.5);
        activity.findViewById(R.id.btnBackupToSD).performClick();
        assertEquals(activity.getString(R.string.backup_done), toastText());
        // Changed after the backup so that a restore has something to undo.
        saveTemperature(37.8);

        answerRestore(R.id.btnYes);

        // 36.5 comes back from the backup and replaces 37.8.
        assertEquals(36.5, Database.getDayDao(context).getDay(today).temperature, 0.001);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The login screen must start with the task cleared.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void answeringNoKeepsTheCurrentData() {
        saveTemperature(36.5);
        activity.findViewById(R.id.btnBackupToSD).performClick();
        saveTemperature(37.8);

        answerRestore(R.id.btnNo);

        // Answering no skips the restore, so the later 37.8 stays and no screen starts.
        assertEquals(37.8, Database.getDayDao(context).getDay(today).temperature, 0.001);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void restoreWithoutBackupSaysSoAndStays() {
        // No backup is made in this test, so restore finds no file.
        answerRestore(R.id.btnYes);

        assertEquals(activity.getString(R.string.restore_failed), toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backupNeedsMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, the backup is refused with the mounted-storage message.
        activity.findViewById(R.id.btnBackupToSD).performClick();

        assertEquals(activity.getString(R.string.sd_card_should_be_mounted), toastText());
    }

    @Test
    public void autoBackupCheckboxArmsAndCancelsTheDailyAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The first click turns auto backup on and arms the alarm.
        activity.findViewById(R.id.cbAutoBackup).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm repeats once a day and fires at AutoBackupService.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AutoBackupService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The second click turns auto backup off and removes the alarm.
        activity.findViewById(R.id.cbAutoBackup).performClick();

        assertNull(alarms.getNextScheduledAlarm());
        // The default of true makes a missing key fail, so false must actually be stored.
        assertFalse(context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).getBoolean("auto_backup", true));
    }

    @Test
    public void alarmBroadcastWritesABackup() {
        // Turns auto backup on in the current user's preferences file, the flag that schedule
        // reads.
        context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).edit().putBoolean("auto_backup", true).commit();
        // The same path that copyFiles writes: MCC/backup followed by the database name.
        File backup = new File(Environment.getExternalStorageDirectory(), "MCC/backup/" + Database.DB_NAME);

        new AutoBackupService().onReceive(context, new Intent());

        assertTrue(backup.isFile());
    }
}
