/*
 * Shows recorded symptoms for GoingToDoctorActivity as a read-only list. The constructor fills
 * activity.symptomItems from records between activity.range before now and now, putting a date
 * header item before the first record of each date. getView draws a header as a padded label and a
 * symptom as a disabled seek bar set to its severity. Built-in names come from
 * R.array.symptoms_items and custom names from the symptom table.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.SymptomEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SymptomsAdapter extends BaseAdapter {
    final GoingToDoctorActivity activity;
    private LayoutInflater inflater;

    public SymptomsAdapter(final GoingToDoctorActivity activity) {
        this.activity = activity;
        try {
            final String[] symptoms = activity.getResources().getStringArray(R.array.symptoms_items);
            final List<SymptomEntry> customSymptomsList =
                Database.getSymptomDao(activity.getApplicationContext()).list();

            // Clearing first means a newly built adapter replaces the activity's previous list
            // instead of appending to it.
            this.activity.symptomItems.clear();

            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final Calendar currentDate = Calendar.getInstance();
            final Calendar startDate = Calendar.getInstance();

            // startDate moves back by range.amount() in the Calendar field range.unit(). For
            // example, with Calendar.MONTH and 3, records from three months ago up to now are
            // fetched.
            startDate.add(activity.range.unit(), -activity.range.amount());

            final List<RecordKey> recordKeys = Database.getRecordDao(activity.getApplicationContext())
                .getRecords(startDate.getTimeInMillis(), currentDate.getTimeInMillis());
            // Holds the dates already given a header; Set.add returns false for a repeat date,
            // which selects the no-header branch. Records of one date sit under its header only
            // when getRecords returns them grouped by date.
            final Set<Integer> dates = new HashSet<>();

            if (recordKeys.size() > 0) {
                for (final RecordKey recordKey : recordKeys) {
                    // The first record of each day is preceded by a date header row
                    if (dates.add(recordKey.date)) {
                        SymptomItem symptomItem = new SymptomItem(activity);
                        final Date date = AppUtils.toDate(recordKey.date);

                        symptomItem.date = DateFormats.display.format(date);

                        this.activity.symptomItems.add(symptomItem);

                        symptomItem = new SymptomItem(activity);

                        // An index below the built-in array's length names a built-in symptom. A
                        // higher index selects a custom symptom after subtracting that length, so
                        // with 10 built-in names, index 12 reads customSymptomsList.get(2).
                        if (recordKey.symptomIndex < symptoms.length) {
                            symptomItem.label = symptoms[recordKey.symptomIndex];
                        } else {
                            symptomItem.label = customSymptomsList.get(recordKey.symptomIndex - symptoms.length).name;
                        }

                        symptomItem.severity = recordKey.severity; // Symptom's Severity
                        this.activity.symptomItems.add(symptomItem);
                    } else {
                        // Uses the same label and severity lookup as above, without adding a
                        // header.
                        final SymptomItem symptomItem = new SymptomItem(activity);

                        if (recordKey.symptomIndex < symptoms.length) {
                            symptomItem.label = symptoms[recordKey.symptomIndex];
                        } else {
                            symptomItem.label = customSymptomsList.get(recordKey.symptomIndex - symptoms.length).name;
                        }

                        symptomItem.severity = recordKey.severity; // Symptom's Severity
                        this.activity.symptomItems.add(symptomItem);
                    }
                }
            }
        } catch (final Exception e) {
        }
    }

    @Override
    public final int getCount() {
        return this.activity.symptomItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        SymptomViewHolder holder;
        View rowView = view;

        if (null == rowView) {
            holder = new SymptomViewHolder(this.activity);
            rowView = this.inflater.inflate(R.layout.symptom_item, null);
            holder.label = (TextView)rowView.findViewById(R.id.tvSymptom);
            holder.seekBar = (SeekBar)rowView.findViewById(R.id.sbSymptomSevere);

            rowView.setTag(holder);
        } else {
            holder = (SymptomViewHolder) rowView.getTag();
        }

        final SymptomItem item = this.activity.symptomItems.get(position);

        // Header and symptom rows share one layout and are recycled between the two kinds. Each
        // branch therefore sets the seek bar's visibility itself; for example, a header row reused
        // for a symptom needs its bar shown again.
        if (null != item.date) {
            holder.label.setText(item.date);
            holder.label.setPadding(0, 5, 0, 5);
            holder.seekBar.setVisibility(View.GONE);
        } else {
            holder.label.setText(item.label);
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.seekBar.setProgress(item.severity);
            // Disabled, so the bar only displays the severity and cannot be dragged.
            holder.seekBar.setEnabled(false);
        }

        return rowView;
    }
}
