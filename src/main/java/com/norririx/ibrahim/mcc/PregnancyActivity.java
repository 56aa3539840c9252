/*
 * Lets the user record a pregnancy test result for one day. initViews loads the record for the
 * "clicked_day" extra, or for the current time when there are no extras. It copies any stored
 * result other than -1 into selectedResult and shows the delete button only in that case. The list
 * adapter and the item, save, delete and cancel listeners all receive this activity. Its
 * dayRecord, selectedResult and calendar fields are package-visible.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;

public class PregnancyActivity extends CommonActivity {

    private ListView resultList;
    private PregnancyResultAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private ImageButton saveButton;
    private ImageButton deleteButton;
    private ImageButton cancelButton;
    DayRecord dayRecord;

    /**
     * -1 means no result is chosen. It is replaced only by a stored result that is not -1.
     */
    int selectedResult = -1;
    Calendar calendar = Calendar.getInstance();


    /**
     * Icons for the result list, positive first and negative second.
     */
    static int[] testResultIcons = {R.drawable.pregnancy_positive32_32,
            R.drawable.pregnancy_negative32_32};

    @Override
    public final void initViews() {

        super.setContentLayout(R.layout.pregnancy, R.string.pregnancy_test);

        resultList = (ListView) findViewById(R.id.lvPregnancy);
        saveButton = (ImageButton) findViewById(R.id.btnSave);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        AppUtils.syncAll(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            calendar.setTimeInMillis(extras.getLong("clicked_day"));
        }
        dayRecord = Database.getDayDao(getApplicationContext()).getDay(calendar.getTimeInMillis());

        if (dayRecord != null) {
            if (dayRecord.pregnancyTestResult != -1) {
                selectedResult = dayRecord.pregnancyTestResult;
                deleteButton.setVisibility(View.VISIBLE);
            }
        }

        adapter = new PregnancyResultAdapter(this);
        resultList.setAdapter(adapter);

        itemClickListener = new PregnancyResultClickListener(this);
        resultList.setOnItemClickListener(itemClickListener);

        saveButton.setOnClickListener(new PregnancySaveClickListener(this));
        deleteButton.setOnClickListener(new PregnancyDeleteClickListener(this));
        cancelButton.setOnClickListener(new PregnancyCancelClickListener(this));
    }

}
