/*
 * Builds the mood editor. It fills the spinner from two parallel resource arrays and reads the day
 * and an optional mood id from the intent. For an existing mood it preloads the choice and the
 * time. The time field and the save and cancel buttons get listeners that read the fields kept
 * here.
 */
package com.norririx.ibrahim.mcc;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for choosing a mood and its time on the clicked day, or editing an existing one when a
 * mood id is passed.
 */
public class NewMoodActivity extends CommonActivity
{
	/**
	 * Null means saving inserts a new mood; otherwise SaveMoodListener changes and updates this
	 * loaded entry.
	 */
	MoodEntry mood;
	Spinner moodSpinner;
	EditText timeField;
	/**
	 * Set from the clicked_day extra and cut to the day's start; SaveMoodListener reads it for the
	 * date and the next mood id.
	 */
	Calendar selectedDay = Calendar.getInstance();

	// Pads a single-digit number with a leading zero
	static String padTwoDigits(int value)
	{
		// For example 7 gives "07" and 12 gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.new_mood, R.string.mood_title);

		moodSpinner = (Spinner)findViewById(R.id.sMood);
		timeField = (EditText)findViewById(R.id.etMoodTime);

		// Each spinner row shows a mood of moods_items with its icon.
		String[] names = getResources().getStringArray(R.array.moods_items);
		// Indexed in step with names, so icon i belongs to mood i; a missing entry yields resource
		// id 0.
		TypedArray icons = getResources().obtainTypedArray(R.array.moods_icons);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

		for(int i = 0; i < names.length; i++)
		{
			Map<String, Object> row = new HashMap<String, Object>();

			row.put("name", names[i]);
			row.put("icon", icons.getResourceId(i, 0));
			rows.add(row);
		}

		// A TypedArray must be recycled once read; the ids have already been copied into the rows.
		icons.recycle();

		moodSpinner.setAdapter(new SimpleAdapter(this, rows, R.layout.moods_item,
				new String[] { "name", "icon" }, new int[] { R.id.tvMoodName, R.id.ivMoodIcon }));

		Bundle extras = getIntent().getExtras();

		selectedDay.setTimeInMillis(extras.getLong("clicked_day"));
		// Cleared so the lookup and any new mood use the day itself, not the moment that was
		// clicked.
		AppUtils.clearTime(selectedDay);

		// Without a mood id, or with one that has no row, saving adds a new mood.
		mood = Database.getMoodDao(getApplicationContext()).getMood(selectedDay.getTimeInMillis(), extras.getInt("mood_id", -1));

		if(mood != null)
		{
			moodSpinner.setSelection(mood.moodPos);
			timeField.setText(mood.startTime);
		}

		timeField.setOnClickListener(new MoodTimeClickListener(this));
		findViewById(R.id.btnSave).setOnClickListener(new SaveMoodListener(this));
		findViewById(R.id.btnCancel).setOnClickListener(new CancelMoodListener(this));
	}
}
