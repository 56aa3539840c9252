/*
 * Lists the notes for one day. loadNotes reads the day from the launching intent, queries the note
 * DAO, and rebuilds the adapter, which is given this activity and so reads the notes field. After
 * a reload triggered from a list action, an empty list clears the day's hasNote flag in the day
 * table. onBackPressed returns the day and the note count to the caller, but only when the
 * "had_note_icon" preference exists.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;
import java.util.List;

public class NotesActivity extends CommonActivity
{
	private ListView notesList;
	private NotesAdapter adapter;
	private ImageButton newNoteButton;
	private ImageButton cancelButton;
	List<Note> notes;
	Calendar calendar = Calendar.getInstance();

	private void loadNotes(boolean fromNew)
	{
		// Runs AppUtils.syncAll with this activity before the notes are queried.
		AppUtils.syncAll(this);
		
		Bundle extras = getIntent().getExtras();
		
		// Requires the launching intent to carry extras with "clicked_day". The day is normalised
		// with clearTime and used as the lookup key.
		calendar.setTimeInMillis(extras.getLong("clicked_day"));
		AppUtils.clearTime(calendar);
		
		notes = Database.getNoteDao(getApplicationContext()).getNotes(calendar.getTimeInMillis());
		
		// Only reloads with fromNew set update the day record, so the first load and returns from
		// the editor never touch it. With no record for the day, a new one is inserted for the
		// current user with hasNote false.
		if(fromNew && notes.size() <= 0)
		{
			DayRecord dayRecord = Database.getDayDao(getApplicationContext()).getDay(calendar.getTimeInMillis());
			
			if(dayRecord != null)
			{
				dayRecord.hasNote = false;
				
				Database.getDayDao(getApplicationContext()).update(dayRecord);
			}
			else
			{
				dayRecord = new DayRecord();
				
				dayRecord.userId = PrefUtils.getUserId(getApplicationContext());
				// The stored date is the int form from AppUtils.parseDateInt, not the millisecond
				// value used for lookups.
				dayRecord.date = AppUtils.parseDateInt(calendar.getTimeInMillis());
				dayRecord.hasNote = false;
				
				Database.getDayDao(getApplicationContext()).insert(dayRecord);
			}
		}
		
		// The new-note button uses one drawable pair when the day has notes and the default pair
		// when it has none.
		if(notes.size() > 0)
		{
			newNoteButton.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
			newNoteButton.setImageResource(R.drawable.tema_ortak_menu_pro);
		}
		else
		{
			newNoteButton.setBackgroundResource(R.drawable.tema_ortak);
			newNoteButton.setImageResource(R.drawable.alt_new28);
		}
		
		adapter = new NotesAdapter(this);
		
		notesList.setAdapter(adapter);
	}
	
	// Reloads the list and clears the day's note flag when no notes are left
	static void reloadNotes(NotesActivity activity)
	{
		activity.loadNotes(true);
	}
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.notes, R.string.notes);

		notesList = (ListView)findViewById(R.id.lvNotes);
		notesList.setEmptyView(findViewById(R.id.tvEmptyList));		
		newNoteButton = (ImageButton)findViewById(R.id.btnNewNote);
		cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		
		loadNotes(false);
		
		notesList.setOnItemLongClickListener(new NoteLongClickListener(this));
		
		newNoteButton.setOnClickListener(new AddNoteClickListener(this));
		cancelButton.setOnClickListener(new NotesDoneClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode)
		{
			// Request code 39 reloads the list, without touching the day record, but only when a
			// result intent came back. The case has no break and simply falls out of the switch.
			case 39:
				if(data != null)
				{
					loadNotes(false);
				}

		}
	}
	
	@Override
	public void onBackPressed()
	{
		SharedPreferences prefs = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		
		int hadNoteIcon = prefs.getInt("had_note_icon", -1);
		
		// A value of -1 means the preference key is absent, and the activity just finishes without
		// setting a result.
		if(hadNoteIcon == -1)
		{
			finish();
		}
		else
		{
			Bundle extras = new Bundle();
			
			// Returns day_action 0, the normalised day, and the current note count, so the caller
			// can update that day's note icon.
			extras.putInt("day_action", 0);
			extras.putLong("clicked_day", this.calendar.getTimeInMillis());
			extras.putInt("had_note_icon", notes.size());
			
			Intent intent = new Intent();
			
			intent.putExtras(extras);
			
			setResult(Activity.RESULT_OK, intent);
			
			finish();
		}
	}
}
