/*
 * Shows one day's photos in a full-screen gallery, opening at the position given in the
 * "photo_sira_no" extra. It loads the day record keyed by the "clicked_day" milliseconds and
 * parses its comma-separated photoNumbers text. Each non-empty token becomes an integer in
 * photoNumbers for the adapter, and a non-numeric token makes parseInt throw.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhotosFullScreenActivity extends Activity {
    List photoNumbers = new ArrayList();
    Calendar calendar = Calendar.getInstance();
    private DayRecord dayRecord;
    private Gallery photoGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_full_screen);
        photoGallery = (Gallery) findViewById(R.id.gFull);
        photoGallery.setOnItemClickListener(new FullScreenPhotoClickListener(this));

        // Extras are used without a null check, so the launching intent must carry them.
        Bundle extras = getIntent().getExtras();
        int position = extras.getInt("photo_sira_no");
        calendar.setTimeInMillis(extras.getLong("clicked_day"));

        dayRecord = Database.getDayDao(getApplicationContext()).getDay(calendar.getTimeInMillis());
        if (dayRecord != null) {
            String photoNumbersRead = dayRecord.photoNumbers;
            String[] photoNumbersArray = null;
            if (photoNumbersRead != null) {
                photoNumbersArray = photoNumbersRead.split(",");
            }
            int p_no;
            if (photoNumbersArray != null) {
                for (int i = 0; i < photoNumbersArray.length; i++) {
                    String pNoStr = photoNumbersArray[i];
                    if ((pNoStr != null) && (!pNoStr.equals(""))) {
                        p_no = Integer.parseInt(pNoStr);
                        photoNumbers.add(p_no);
                    }
                }
            }
        }

        // The adapter is set before setSelection so that the position refers to loaded items.
        photoGallery.setAdapter(new FullScreenPhotosAdapter(PhotosFullScreenActivity.this, PhotosFullScreenActivity.this));
        photoGallery.setSelection(position);
    }
}
