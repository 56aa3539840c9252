/*
 * Loads every stored symptom name into an ArrayAdapter once, when the screen is built.
 * AddSymptomClickListener appends to that same adapter after inserting, so list and database stay
 * in step without a reload. The close button uses SettingsCancelListener.
 */
package com.norririx.ibrahim.mcc;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.SymptomEntry;

/**
 * Lists the user's own symptoms and adds new ones. There is no delete: day records store symptoms
 * by their position in the list.
 */
public class CustomSymptomsActivity
        extends CommonActivity
{
    /**
     * Package-private so AddSymptomClickListener can append new names to it.
     */
    ArrayAdapter<String> symptomsAdapter;

    @Override
    public final void initViews()
    {
        super.setContentLayout(R.layout.custom_symptoms, R.string.custom_symptoms);

        this.symptomsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        for (SymptomEntry entry : Database.getSymptomDao(getApplicationContext()).list())
        {
            this.symptomsAdapter.add(entry.name);
        }

        ((ListView)findViewById(R.id.lvCustomSymptoms)).setAdapter(this.symptomsAdapter);

        findViewById(R.id.btnAdd).setOnClickListener(new AddSymptomClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new SettingsCancelListener(this));
    }
}
