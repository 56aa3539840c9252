/*
 * Shows the screen for writing or editing one note for a single day. initViews reads the clicked
 * day and an optional note id from the intent extras, and when an id is present it loads that note
 * from the note DAO and puts its text in the input. The save and cancel listeners get the activity
 * itself, so they work from the note, noteInput, calendar and noteId fields set here.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.ClearableEditText;

import java.util.Calendar;

public class NewNoteActivity extends CommonActivity
{
	Note note;
	private ImageButton saveButton;
	private ImageButton cancelButton;	
	ClearableEditText noteInput;
	Calendar calendar = Calendar.getInstance();
	/**
	 * Stays -1, marking a new note, when there are no extras or the extras have no "note_id".
	 */
	int noteId = -1;
	
	// Pads a single-digit number with a leading zero
	static String twoDigits(int value)
	{
		String text = String.valueOf(value);
		
		return text.length() == 1 ? "0" + text : text;
	}
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.new_note, R.string.note);
		
		this.noteInput = (ClearableEditText)findViewById(R.id.etNote);
		this.saveButton = (ImageButton)findViewById(R.id.btnSave);
		this.cancelButton = (ImageButton)findViewById(R.id.btnCancel);

		Bundle extras = getIntent().getExtras();
		
		if(extras != null)
		{
			calendar.setTimeInMillis(extras.getLong("clicked_day"));
			// The day is normalised with AppUtils.clearTime before it becomes the DAO lookup key,
			// so the key is the same whatever time of day the timestamp held.
			AppUtils.clearTime(calendar);
			
			this.noteId = extras.getInt("note_id", -1);
			
			if(this.noteId != -1)
			{
				this.note = Database.getNoteDao(getApplicationContext()).getNote(calendar.getTimeInMillis(), this.noteId);
						
				// Nothing is prefilled when the note is not found for that day and id, or when its
				// text is null, so the input starts empty.
				if(note != null && note.note != null)
				{
					noteInput.append(note.note);
				}
			}
		}
		
		this.saveButton.setOnClickListener(new SaveNoteListener(this));
		this.cancelButton.setOnClickListener(new CancelNoteListener(this));
	}
}
