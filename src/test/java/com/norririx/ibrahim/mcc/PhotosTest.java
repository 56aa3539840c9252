/*
 * Exercises a day's photos screen: picking images, taking one with the camera, deleting, and
 * opening the full-screen viewer. A local content provider is registered under a test authority
 * and the MediaStore authority, so picked Uris resolve to real JPEG files the test writes in the
 * cache dir. Each save is checked three ways: the file at BackupScheduler.getPhotoFile for the
 * day's date string and number, the day's photoNumbers string in the database, and the activity's
 * photoNumbers list. The result sent back on cancel tells the caller whether photos remain.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.utils.BackupScheduler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** Media store stand-in: DATA is the path the Uri carries; a scanned file keeps its file Uri. */
    public static class PickedImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // One value per row, so this fits a projection of a single column.
            c.addRow(new Object[] {uri.getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private long day;

    @Before
    public void setUp() {
        TestSupport.login(context);
        // Storage starts mounted; the unmounted test switches it off only after the screen is
        // open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PickedImages.class, "picked.images");
        // picked.images serves the Uris that pick() returns; the MediaStore authority routes the
        // app's media store calls to the same provider.
        Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
        Calendar calendar = Calendar.getInstance();
        // The calendar date must match the date string photo() passes to getPhotoFile, or the file
        // checks look in the wrong place.
        calendar.set(2024, Calendar.MARCH, 15, 0, 0, 0);
        day = calendar.getTimeInMillis();
    }

    private PhotosActivity open() {
        // as CalendarDayActivity's photos row starts it
        Intent intent = new Intent(context, PhotosActivity.class).putExtra("clicked_day", day);
        return Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
    }

    private static File writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A small 40 by 30 RGB image is enough for the app to decode and store.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private void pick(PhotosActivity activity, String name) throws Exception {
        File image = writeJpeg(new File(context.getCacheDir(), name));
        activity.findViewById(R.id.btnUploadPhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.images" + image)));
    }

    private File photo(int number) {
        return BackupScheduler.getPhotoFile("20240315", number);
    }

    private String stored() {
        return Database.getDayDao(context).getDay(day).photoNumbers;
    }

    private Intent cancel(PhotosActivity activity) {
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(30, result.getIntExtra("day_action", -1));
        assertEquals(day, result.getLongExtra("clicked_day", 0));
        return result;
    }

    private void deleteFirst(PhotosActivity activity) {
        Gallery gallery = activity.findViewById(R.id.gPhotos);
        // A long press on the first gallery item opens the options dialog; deleteFirst then clicks
        // option 0, which deletes.
        gallery.getOnItemLongClickListener().onItemLongClick(gallery, gallery.getAdapter().getView(0, null, gallery), 0, 0);
        ListView options = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvOptions);
        options.performItemClick(null, 0, 0);
    }

    @Test
    public void pickedImagesAreSavedAsNextNumbersAndListed() throws Exception {
        PhotosActivity activity = open();
        pick(activity, "a.jpg");
        pick(activity, "b.jpg");

        // Each pick gets the next number, giving 1 and then 2, stored as the comma list "1,2".
        assertEquals(Arrays.asList(1, 2), activity.photoNumbers);
        assertTrue(photo(1).exists() && photo(2).exists());
        assertEquals("1,2", stored());
        Gallery gallery = activity.findViewById(R.id.gPhotos);
        assertEquals(2, gallery.getAdapter().getCount());
        // Each gallery view is tagged with its photo number, so position 1 carries 2.
        assertEquals(2, gallery.getAdapter().getView(1, null, gallery).getTag());
    }

    @Test
    public void deleteRemovesFileAndNumberAndResultTellsWhetherPhotosRemain() throws Exception {
        PhotosActivity activity = open();
        pick(activity, "a.jpg");
        pick(activity, "b.jpg");
        deleteFirst(activity);
        assertTrue(!photo(1).exists() && photo(2).exists());
        assertEquals("2", stored());
        // had_photos stays true while one number is left.
        assertTrue(cancel(activity).getBooleanExtra("had_photos", false));

        // reopened: the stored "2" is read back, and a new photo gets 3
        activity = open();
        // Reopening reads "2" back; the next pick gets 3, one above the highest, not the freed 1.
        assertEquals(Arrays.asList(2), activity.photoNumbers);
        pick(activity, "c.jpg");
        assertEquals("2,3", stored());
        deleteFirst(activity);
        deleteFirst(activity);
        // Deleting every photo stores an empty string rather than removing the day row, and
        // had_photos turns false.
        assertEquals("", stored());
        assertFalse(cancel(activity).getBooleanExtra("had_photos", true));
    }

    @Test
    public void cameraPhotoIsSavedAndCapturedFileRemoved() throws Exception {
        PhotosActivity activity = open();
        activity.findViewById(R.id.btnTakePhoto).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File captured = BackupScheduler.getCapturedPhotoFile();
        // The camera intent is told to write to the fixed captured-photo file.
        assertEquals(Uri.fromFile(captured), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // No camera runs here, so the test writes the captured file itself before delivering
        // RESULT_OK with no data.
        writeJpeg(captured);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(photo(1).exists());
        // The capture is stored as photo 1 and the captured file is deleted.
        assertFalse(captured.exists());
        assertEquals("1", stored());
    }

    @Test
    public void unmountedStorageSavesNothingAndSaysSo() throws Exception {
        PhotosActivity activity = open();
        // Storage is removed after opening, so the mount check happens when the picked image is
        // saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        pick(activity, "a.jpg");

        assertTrue(activity.photoNumbers.isEmpty());
        // Nothing is saved, not even an empty day row, and the sd_card_should_be_mounted toast
        // explains why.
        assertNull(Database.getDayDao(context).getDay(day));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
        assertEquals(context.getString(R.string.sd_card_should_be_mounted), message.getText().toString());
    }

    @Test
    public void backWithoutChangesReturnsNoResult() {
        PhotosActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back without changes sets no result intent and leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void tappedPhotoOpensFullScreenAtItsPositionAndTapCloses() throws Exception {
        PhotosActivity activity = open();
        pick(activity, "a.jpg");
        pick(activity, "b.jpg");
        Gallery gallery = activity.findViewById(R.id.gPhotos);
        // Tapping the second photo passes its position to the full-screen screen.
        gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
        Intent full = shadowOf(activity).getNextStartedActivityForResult().intent;

        PhotosFullScreenActivity screen = Robolectric.buildActivity(PhotosFullScreenActivity.class, full).setup().get();
        Gallery fullGallery = screen.findViewById(R.id.gFull);
        assertEquals(2, fullGallery.getAdapter().getCount());
        // The full-screen gallery holds all photos and opens at the tapped one; a tap there
        // finishes it.
        assertEquals(1, fullGallery.getSelectedItemPosition());
        fullGallery.performItemClick(null, 1, 1);
        assertTrue(screen.isFinishing());
    }
}
