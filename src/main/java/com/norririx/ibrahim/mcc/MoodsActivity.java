/*
 * Shows the moods saved for the day passed as "clicked_day". loadMoods reads them and turns each
 * into a MoodItem, taking its name and icon from parallel resource arrays. With changed set, it
 * also writes the day's hasMood flag and creates the day record if it is missing. initViews loads
 * without writing; a result from request 37 reloads with writing and stores the new mood count.
 * Back is routed to the done button.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists the moods of the clicked day and keeps the day's mood flag in line with that list.
 */
public class MoodsActivity extends CommonActivity
{
	private ListView moodsList;
	private ImageButton doneButton;
	List<MoodEntry> moods;
	List<MoodItem> moodItems;
	Calendar selectedDay = Calendar.getInstance();

	private void loadMoods(boolean changed)
	{
		AppUtils.syncAll(this);

		// Read again on each load; with no extra the day is the epoch.
		selectedDay.setTimeInMillis(getIntent().getLongExtra("clicked_day", 0));
		// Cleared to midnight so the day key matches whatever time of day was passed.
		AppUtils.clearTime(selectedDay);

		moods = Database.getMoodDao(getApplicationContext()).getMoods(selectedDay.getTimeInMillis());

		if(changed)
		{
			DayRecord dayRecord = Database.getDayDao(getApplicationContext()).getDay(selectedDay.getTimeInMillis());
			// A new record gets the current user's id and the date from parseDateInt and is then
			// inserted; an existing one is only updated.
			boolean isNew = dayRecord == null;

			if(isNew)
			{
				dayRecord = new DayRecord();
				dayRecord.userId = PrefUtils.getUserId(getApplicationContext());
				dayRecord.date = AppUtils.parseDateInt(selectedDay.getTimeInMillis());
			}

			// An empty list stores false, and the record itself stays.
			dayRecord.hasMood = moods.size() > 0;

			if(isNew)
			{
				Database.getDayDao(getApplicationContext()).insert(dayRecord);
			}
			else
			{
				Database.getDayDao(getApplicationContext()).update(dayRecord);
			}
		}

		String[] names = getResources().getStringArray(R.array.moods_items);
		TypedArray icons = getResources().obtainTypedArray(R.array.moods_icons);

		moodItems = new ArrayList<MoodItem>();

		for(MoodEntry mood : moods)
		{
			MoodItem item = new MoodItem(this);

			// moodPos indexes both moods_items and moods_icons, so the two arrays must keep the
			// same order; a moodPos outside moods_items throws.
			item.title = names[mood.moodPos];
			item.time = mood.startTime;
			item.icon = icons.getResourceId(mood.moodPos, 0);
			moodItems.add(item);
		}

		// The TypedArray must be recycled after use; the icon ids are already copied into the
		// items.
		icons.recycle();

		moodsList.setAdapter(new MoodsAdapter(this));
	}

	// Reloads the list and sets the day's mood flag from it
	static void refreshMoods(MoodsActivity activity)
	{
		activity.loadMoods(true);
	}

	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.moods, R.string.moods_title);

		moodsList = (ListView)findViewById(R.id.lvMoods);
		moodsList.setEmptyView(findViewById(R.id.tvEmptyList));
		doneButton = (ImageButton)findViewById(R.id.btnDone);

		// false, so opening the screen never writes the day record.
		loadMoods(false);

		moodsList.setOnItemLongClickListener(new MoodLongClickListener(this));

		findViewById(R.id.btnNewMood).setOnClickListener(new AddMoodClickListener(this));
		doneButton.setOnClickListener(new MoodsDoneListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A saved mood comes back with data; the day's flag and icon count follow the list.
		if(requestCode == 37 && data != null)
		{
			refreshMoods(this);

			// Runs after refreshMoods so moods.size() is the new count; commit writes before the
			// method returns.
			getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE).edit()
					.putInt("had_mood_icon", moods.size())
					.putLong("mood_changed_day", selectedDay.getTimeInMillis())
					.commit();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back goes through MoodsDoneListener instead of the default finish, so back and done
		// behave the same.
		doneButton.performClick();
	}
}
