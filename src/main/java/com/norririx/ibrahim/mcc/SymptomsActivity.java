/*
 * Lets the user set a severity for each symptom on one day. The list holds the built-in symptom
 * strings followed by custom symptoms from the database. savedValues runs parallel to symptomNames
 * and is filled from that day's stored records, so an entry stays 0 when its symptom has no
 * record. The delete button is made visible only when records exist. The adapter and the save,
 * delete and cancel listeners all receive this activity.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.database.SymptomEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SymptomsActivity
        extends CommonActivity
{
    private ListView symptomsList;
    private ImageButton saveButton, deleteButton, cancelButton;
    private SymptomSeverityAdapter symptomsAdapter;
    int[] savedValues;
    String[] symptomNames;
    Calendar calendar = Calendar.getInstance();

    @Override
    public final void initViews()
    {
        super.setContentLayout(R.layout.symptoms, R.string.symptoms);

        this.symptomsList = ((ListView)findViewById(R.id.lvSymptoms));
        this.saveButton = ((ImageButton)findViewById(R.id.btnSave));
        this.deleteButton = ((ImageButton)findViewById(R.id.btnDelete));
        this.cancelButton = ((ImageButton)findViewById(R.id.btnCancel));

        AppUtils.syncAll(this);

        String[] symptomsAsStrings = getResources().getStringArray(R.array.symptoms_items);

        List<SymptomEntry> customSymptons = Database.getSymptomDao(getApplicationContext()).list();

        int len = customSymptons.size();

        // Built-in symptoms come first, custom ones follow
        if (len > 0)
        {
            // Example: 10 built-in strings and 2 custom entries give 12 names, with the custom
            // ones at indexes 10 and 11 in database list order.
            this.symptomNames = new String[symptomsAsStrings.length + len];
            int i;
            for (i = 0; i < symptomsAsStrings.length; i++)
            {
                this.symptomNames[i] = symptomsAsStrings[i];
            }
            for (i = symptomsAsStrings.length; i < symptomsAsStrings.length + len; i++)
            {
                SymptomEntry se = customSymptons.get(i - symptomsAsStrings.length);
                this.symptomNames[i] = se.name;
            }
        }
        else
        {
            // With no custom symptoms, the resource array is used as it is, without copying.
            this.symptomNames = symptomsAsStrings;
        }

        // Java initialises every entry to 0, which stands for any symptom that has no saved
        // record.
        this.savedValues = new int[this.symptomNames.length];

        Bundle bundle = getIntent().getExtras();

        // The starting intent must carry extras. A missing clicked_day key reads as 0.
        long clickedMillis = bundle.getLong("clicked_day");

        this.calendar.setTimeInMillis(clickedMillis);

        // The lookup uses the millisecond value exactly as it was passed in, because setting it on
        // the calendar and reading it back does not change it.
        List<RecordKey> savedRecords = Database.getRecordDao(getApplicationContext()).getByDay(this.calendar.getTimeInMillis());

        Iterator<RecordKey> iterator;

        if (savedRecords.size() > 0)
        {
            for (iterator = savedRecords.iterator(); iterator.hasNext();)
            {
                RecordKey rk = iterator.next();
                // symptomIndex is the symptom's position in symptomNames and severity is its value;
                // positions past the end of the list are skipped.
                if (rk.symptomIndex < this.savedValues.length)
                {
                    this.savedValues[rk.symptomIndex] = rk.severity;
                }
            }
            // Delete is offered only when the day already has at least one record.
            this.deleteButton.setVisibility(View.VISIBLE);
        }

        this.symptomsAdapter = new SymptomSeverityAdapter(this);

        this.symptomsList.setAdapter(this.symptomsAdapter);

        this.deleteButton.setOnClickListener(new SymptomsDeleteClickListener(this));
        this.cancelButton.setOnClickListener(new SymptomsCancelClickListener(this));
        this.saveButton.setOnClickListener(new SymptomsSaveClickListener(this));
    }
}
