/*
 * Manages the photos attached to one calendar day. loadDayData turns the day record's
 * comma-separated photoNumbers text into an in-memory integer list, and the gallery adapter shows
 * that list. When a picture comes back from the camera (request 31) or the picker (request 43),
 * onActivityResult shrinks and rotates it with loadBitmap. It then stores the picture under the
 * next free number through BackupScheduler and persists the list with savePhotoNumbers.
 * savePhotoNumbers also writes a preference that finishWithResult checks on back press to decide
 * whether the caller gets a result.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.widget.Gallery;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.BackupScheduler;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PhotosActivity extends CommonActivity {
    /**
     * Raw list of Integer photo numbers for the shown day. nextPhotoNumber, hasPhotos and
     * savePhotoNumbers all read it, and nextPhotoNumber sorts it in place.
     */
    List photoNumbers = new ArrayList();
    /**
     * Day in milliseconds from the "clicked_day" extra. It is the database lookup key, the
     * preference value and the result extra.
     */
    Long clickedDay;
    String dateText;
    private ImageButton cancelButton;
    private ImageButton takePhotoButton;
    private ImageButton uploadPhotoButton;
    private Gallery photosGallery;
    /**
     * Database row for the day, or null until savePhotoNumbers inserts one. That null check is
     * what picks update or insert.
     */
    private DayRecord dayRecord;

    /**
     * Returns null if decoding runs out of memory or if the EXIF data can't be read, because
     * resizedBitmap is only assigned after the rotation step.
     */
    private Bitmap loadBitmap(String path) {
        Bitmap resizedBitmap = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight, so a sample size can be chosen
            // before the full image is allocated.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);

            Display currentDisplay = getWindowManager().getDefaultDisplay();
            int displayHeight = currentDisplay.getHeight();
            int displayWidth = currentDisplay.getWidth();

            int scale = 1;
            int imageHeight = o.outHeight;
            int imageWidth = o.outWidth;
            // Image height is compared with display width, and image width with display height.
            // Scale stays 1 when both fit. Example: a 3000x4000 image on a 480x800 display passes
            // the test because 4000 > 480. Width is not greater than height, so scale =
            // round(3000/800) = 4.
            if (imageHeight > displayWidth || imageWidth > displayHeight) {
                if (imageWidth > imageHeight) {
                    scale = Math.round((float) imageHeight / (float) displayWidth);
                } else {
                    scale = Math.round((float) imageWidth / (float) displayHeight);
                }
            }
            // Decode with inSampleSize
            o.inJustDecodeBounds = false;
            // BitmapFactory treats any inSampleSize of 1 or less as 1. A rounded result of 0
            // therefore decodes at full size.
            o.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);

            try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three rotation tags map to angles. Any other orientation value,
                // including the flipped ones, leaves the image unrotated.
                float rotationAmount = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;

                Matrix matrix = new Matrix();
                matrix.preRotate(rotationAmount);
                resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (OutOfMemoryError e) {
        }
        return resizedBitmap;
    }

    /**
     * Always finishes the activity. A result with action code 30, the day and whether photos
     * remain is set only when "photos_changed_date" is not -1, which happens only after
     * savePhotoNumbers has run.
     */
    final void finishWithResult() {
        SharedPreferences sharedPrefs = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), Context.MODE_PRIVATE);

        long photos_changed_date = sharedPrefs.getLong("photos_changed_date", -1);
        if (photos_changed_date == -1) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("day_action", 30);
            bundle.putLong("clicked_day", clickedDay);
            bundle.putBoolean("had_photos", hasPhotos());

            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    /**
     * Returns one more than the largest stored number, or 1 for an empty list. Numbers below the
     * maximum are never reused. Example: [3, 1, 2] sorts to [1, 2, 3] and gives 4.
     */
    private int nextPhotoNumber() {
        int next_photo_number = 1;
        if (photoNumbers.size() > 0) {
            Collections.sort(photoNumbers);
            next_photo_number = (Integer) photoNumbers.get(photoNumbers.size() - 1) + 1;
        }
        return next_photo_number;
    }

    /**
     * Joins the list as "1,2,3" by dropping the trailing comma, so an empty list stores an empty
     * string. It then updates the loaded record, or inserts a new one with the user id and date.
     */
    final void savePhotoNumbers() {
        String photoNumbersText = "";
        for (Object photoNumber : photoNumbers) {
            int p_no = (Integer) photoNumber;
            photoNumbersText += p_no + ",";
        }
        if (photoNumbersText.length() > 0) {
            photoNumbersText = photoNumbersText.substring(0, photoNumbersText.length() - 1);
        }

        if (dayRecord != null) {
            dayRecord.photoNumbers = photoNumbersText;
            Database.getDayDao(getApplicationContext()).update(dayRecord);
        } else {
            dayRecord = new DayRecord();
            dayRecord.userId = PrefUtils.getUserId(getApplicationContext());
            dayRecord.date = AppUtils.parseDateInt(clickedDay);
            dayRecord.photoNumbers = photoNumbersText;
            Database.getDayDao(getApplicationContext()).insert(dayRecord);
        }
        SharedPreferences.Editor sharedPrefsEditor = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), Context.MODE_PRIVATE).edit();
        sharedPrefsEditor.putLong("photos_changed_date", clickedDay);
        sharedPrefsEditor.putBoolean("had_photos", hasPhotos());
        // commit writes synchronously, so the value is stored before finishWithResult reads it.
        sharedPrefsEditor.commit();
    }

    private boolean hasPhotos() {
        return photoNumbers.size() > 0;
    }

    /**
     * If extras are missing, clickedDay and dateText keep their previous values. Any token that
     * isn't a number makes Integer.parseInt throw.
     */
    final void loadDayData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clickedDay = extras.getLong("clicked_day");
            dateText = DateFormats.dayFormat.format(new Date(clickedDay));
        }

        dayRecord = Database.getDayDao(getApplicationContext()).getDay(clickedDay);
        if (dayRecord != null) {
            String photoNumbersRead = dayRecord.photoNumbers;
            String[] photoNumarasArray = null;
            if (photoNumbersRead != null) {
                photoNumarasArray = photoNumbersRead.split(",");
            }
            int p_no;
            if (photoNumarasArray != null) {
                for (int i = 0; i < photoNumarasArray.length; i++) {
                    String pNoStr = photoNumarasArray[i];
                    // Skips empty tokens, such as the single one that split returns for an empty
                    // stored string.
                    if ((pNoStr != null) && (!pNoStr.equals(""))) {
                        p_no = Integer.parseInt(pNoStr);
                        photoNumbers.add(p_no);
                    }
                }
            }
        }

        photosGallery.setAdapter(new PhotosAdapter(PhotosActivity.this, PhotosActivity.this));
    }

    /**
     * The views must be found before loadDayData runs, because it sets the adapter on
     * photosGallery.
     */
    @Override
    public final void initViews() {

        super.setContentLayout(R.layout.photos, R.string.photos);

        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        takePhotoButton = (ImageButton) findViewById(R.id.btnTakePhoto);
        uploadPhotoButton = (ImageButton) findViewById(R.id.btnUploadPhoto);
        photosGallery = (Gallery) findViewById(R.id.gPhotos);

        loadDayData();

        uploadPhotoButton.setOnClickListener(new UploadPhotoClickListener(this));
        photosGallery.setOnItemClickListener(new PhotoItemClickListener(this));
        photosGallery.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
        cancelButton.setOnClickListener(new PhotosCancelClickListener(this));
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches save through the same steps, and any exception in them is swallowed
        // without a message. Request 31 reads BackupScheduler's captured-photo file. Request 43
        // resolves the returned Uri to a file path through the MediaStore DATA column, reading the
        // first row.
        if (resultCode == RESULT_OK) {
            if (requestCode == 31) {
                try {
                    File photo_captured_file = BackupScheduler.getCapturedPhotoFile();
                    Bitmap uploadedBitmap = loadBitmap(photo_captured_file.getAbsolutePath());

                    int nextPhotoNumber = nextPhotoNumber();
                    boolean saved = BackupScheduler.savePhoto(uploadedBitmap, dateText, nextPhotoNumber);
                    if (saved) {
                        photoNumbers.add(nextPhotoNumber);
                        savePhotoNumbers();
                        // A new adapter makes the gallery show the added number. The new number is
                        // the largest and was appended last, so the last position selects it.
                        photosGallery.setAdapter(new PhotosAdapter(PhotosActivity.this, PhotosActivity.this));
                        photosGallery.setSelection(photoNumbers.size() - 1);

                        // The temporary capture file is deleted only after a successful save.
                        photo_captured_file.delete();
                    } else {
                        showToast(R.string.sd_card_should_be_mounted);
                    }
                } catch (Exception e) {
                }
            } else {
                if ((requestCode == 43) && (data != null)) {
                    try {
                        Uri _uri = data.getData();

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(_uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String filePath = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap uploadedBitmap = loadBitmap(filePath);

                        int nextPhotoNumber = nextPhotoNumber();
                        boolean saved = BackupScheduler.savePhoto(uploadedBitmap, dateText, nextPhotoNumber);
                        if (saved) {
                            photoNumbers.add(nextPhotoNumber);
                            savePhotoNumbers();
                            photosGallery.setAdapter(new PhotosAdapter(PhotosActivity.this, PhotosActivity.this));
                            photosGallery.setSelection(photoNumbers.size() - 1);
                        } else {
                            showToast(R.string.sd_card_should_be_mounted);
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Back goes through finishWithResult so that a changed photo list is reported to the caller.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

}
