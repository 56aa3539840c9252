/*
 * Works with two folders on external storage: MCC/photos holds day photos named by date and
 * number, and MCC/backup holds copies of the database file and every preference file. backup and
 * restore share copyFiles, which only swaps the copy direction, and copy streams one file at a
 * time after making the parent folders. schedule reads the auto_backup flag from the current
 * user's preferences file named by PrefUtils, backs up at once and then repeats daily through a
 * broadcast to AutoBackupService.
 */
package com.norririx.ibrahim.mcc.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norririx.ibrahim.mcc.AutoBackupService;
import com.norririx.ibrahim.mcc.database.Database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the app's files on external storage: photos, backups and the daily auto backup.
 */
public final class BackupScheduler {

    private static final String PHOTOS_FOLDER = "MCC/photos";

    /**
     * The file the camera writes to; the folder is made so the camera can write it.
     */
    public static File getCapturedPhotoFile() {
        File folder = new File(Environment.getExternalStorageDirectory(), PHOTOS_FOLDER);
        folder.mkdirs();
        return new File(folder, "captured.jpg");
    }

    /**
     * A day's photo, e.g. "MCC/photos/20240131_2.jpg" for photo 2 of that day.
     */
    public static File getPhotoFile(String dateText, int photoNumber) {
        // Only builds the path; savePhoto or the caller makes the folder.
        return new File(Environment.getExternalStorageDirectory(), PHOTOS_FOLDER + "/" + dateText + "_" + photoNumber + ".jpg");
    }

    /**
     * Writes the photo as a JPEG; false when external storage isn't mounted or the write fails.
     */
    public static boolean savePhoto(Bitmap photo, String dateText, int photoNumber) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File file = getPhotoFile(dateText, photoNumber);
        // getPhotoFile does not make the folder, so it is made here before writing.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90 on the 0–100 scale.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static final String BACKUP_FOLDER = "MCC/backup";

    /**
     * Copies the database and the preference files to the backup folder on external storage;
     * false when external storage isn't mounted or a copy fails.
     */
    public static boolean backup(Context context) {
        return copyFiles(context, false);
    }

    /**
     * Copies the backup back over the database and the preference files; false when external
     * storage isn't mounted, there is no backup or a copy fails.
     */
    public static boolean restore(Context context) {
        return copyFiles(context, true);
    }

    private static boolean copyFiles(Context context, boolean restore) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File backupFolder = new File(Environment.getExternalStorageDirectory(), BACKUP_FOLDER);
        File database = context.getDatabasePath(Database.DB_NAME);
        // The app's preference files sit in shared_prefs under its data directory.
        File prefsFolder = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File backupPrefsFolder = new File(backupFolder, "shared_prefs");
        try {
            if (restore) {
                // The database goes first. With no backup, this open throws FileNotFoundException,
                // which is an IOException, so restore returns false before the missing prefs
                // folder is listed.
                copy(new File(backupFolder, Database.DB_NAME), database);
                for (File file : backupPrefsFolder.listFiles()) {
                    copy(file, new File(prefsFolder, file.getName()));
                    // MODE_MULTI_PROCESS reloads preferences whose file changed on disk
                    context.getSharedPreferences(file.getName().replace(".xml", ""), Context.MODE_MULTI_PROCESS);
                }
            } else {
                // Every file in shared_prefs is copied, so each user's settings file and the
                // global file are backed up together.
                copy(database, new File(backupFolder, Database.DB_NAME));
                for (File file : prefsFolder.listFiles()) {
                    copy(file, new File(backupPrefsFolder, file.getName()));
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(File from, File to) throws IOException {
        // Makes the target folder first, for example MCC/backup/shared_prefs on the first backup.
        to.getParentFile().mkdirs();
        FileInputStream in = new FileInputStream(from);
        FileOutputStream out = new FileOutputStream(to);
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 at the end of the file; a 20000-byte file copies as 8192, 8192 and 3616
        // bytes.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    /**
     * The auto backup: while "auto_backup" is on, backs up now and arms the daily alarm whose
     * broadcast reaches AutoBackupService; cancel removes the alarm.
     */
    public static void schedule(Context context, boolean cancel) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses request code 0 and the same component intent every time, so the PendingIntent built
        // to cancel matches the one set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AutoBackupService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (cancel) {
            alarmManager.cancel(pendingIntent);
        } else if (context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).getBoolean("auto_backup", false)) {
            backup(context);
            // The first run is one day from now, then it repeats every day; RTC_WAKEUP wakes the
            // device when the alarm fires.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
