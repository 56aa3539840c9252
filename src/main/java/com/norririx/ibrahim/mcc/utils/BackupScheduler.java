package com.norririx.ibrahim.mcc.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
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
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
