/*
 * Shows the screen for creating or editing a timed notification for one day. initViews reads the
 * clicked day and an optional notification id from the intent extras and, when one is found, fills
 * in the subject, the "HH:mm" time and the spinner. It reads the sound and ringtone settings from
 * the app's shared preferences and wires the button listeners, each of which receives this
 * activity. onActivityResult stores the ringtone picked in the system picker. onCreateDialog
 * builds the time picker for dialog id 0, starting from the typed time.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewNotificationActivity extends CommonActivity
{
	NotificationEntry notification;
	
	ClearableEditText subjectInput;
	EditText timeInput;
	Spinner timesAgoSpinner;

	private ImageButton saveButton;
	private Button changeTimeButton;
	private ImageButton cancelButton;
	private ImageButton uploadButton;
	ImageButton soundButton;

	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
	
	/**
	 * The false here is only an initial value, because initViews overwrites it from the
	 * "sound_enabled" preference, which defaults to true.
	 */
	boolean soundEnabled = false;
	/**
	 * Holds a ringtone URI as a string, or null. It is first read from preferences and then
	 * replaced by whatever the ringtone picker returns.
	 */
	String ringtonePath;
	
	/**
	 * Kept as a field because onCreateDialog passes it to the TimePickerDialog, so initViews has
	 * to run before dialog 0 is created.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener;
	
	// Pads a single-digit number with a leading zero
	static String twoDigits(int value)
	{
		String text = String.valueOf(value);
		
		return text.length() == 1 ? "0" + text : text;
	}
	
	@Override
	public final void initViews()
	{
		setContentLayout(R.layout.notications_new, R.string.notifications);

		this.subjectInput = (ClearableEditText)findViewById(R.id.etSubject);
		this.timeInput = (EditText)findViewById(R.id.etTime);
		this.timesAgoSpinner = (Spinner)findViewById(R.id.sTimesAgo);
		this.saveButton = (ImageButton)findViewById(R.id.btnSave);
		this.changeTimeButton = (Button)findViewById(R.id.btnChangeTime);
		this.cancelButton = (ImageButton)findViewById(R.id.btnCancel);
		this.soundButton = (ImageButton)findViewById(R.id.btnSound);
		this.uploadButton = (ImageButton)findViewById(R.id.btnUpload);

		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			calendar.setTimeInMillis(extras.getLong("clicked_day"));
			AppUtils.clearTime(calendar);
			
			// -1, whether given or defaulted, means a new notification, and no database lookup is
			// done.
			int notificationId = extras.getInt("notification_id", -1);

			if(notificationId != -1)
			{
				notification = Database.getNotificationDao(getApplicationContext()).getNotification(calendar.getTimeInMillis(), notificationId);
				
				if(notification != null)
				{
					this.subjectInput.append(this.notification.subject);
					this.timeInput.setText(this.notification.time);
					// The stored timeAgo is the spinner position.
					this.timesAgoSpinner.setSelection(this.notification.timeAgo);
				}
			}
		}
		
		SharedPreferences prefs = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("sound_enabled", true);
		
		// The button's image is changed only when sound is off, so the layout's own image is the
		// one for sound on.
		if(!soundEnabled)
		{
			this.soundButton.setImageResource(R.drawable.sound_no32);
		}
		
		ringtonePath = prefs.getString("ringtone_path", null);

		this.timeSetListener = new NotificationTimeSetListener(this);
		
		this.saveButton.setOnClickListener(new SaveNotificationListener(this));
		this.cancelButton.setOnClickListener(new CancelNotificationListener(this));
		this.changeTimeButton.setOnClickListener(new ChangeTimeListener(this));
		this.uploadButton.setOnClickListener(new UploadListener(this));
		this.soundButton.setOnClickListener(new SoundListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker returns something other than RESULT_OK, which leaves the earlier
		// ringtonePath as it was.
		if(resultCode == Activity.RESULT_OK)
		{
			Uri uri = (Uri)data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

			// The picker returns a null URI for its silent choice, and that clears the stored path
			// to null.
			if(uri != null)
			{
				this.ringtonePath = uri.toString();
			}
			else
			{
				this.ringtonePath = null;
			}
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		
		// Uses the current hour and minute when the time field is empty or cannot be parsed.
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		
		switch(id)
		{
			// Dialog id 0 is the only one handled, so any other id returns null.
			case 0:
				String timeText = timeInput.getText().toString();
				
				if(AppUtils.hasText(timeText))
				{
					try
					{
						// For example, "07:45" gives hour 7 and minute 45. "9" sets hour to 9,
						// then fails on times[1] and keeps the current minute. A non-numeric part
						// throws, the exception is swallowed, and the earlier defaults stay.
						String[] times = timeText.split(":");
						
						hour = Integer.parseInt(times[0]);
						minute = Integer.parseInt(times[1]);
					}
					catch(Exception e){}
				}
				
				// The final true selects the 24-hour picker, which matches the "HH:mm" form of the
				// text.
				dialog = new TimePickerDialog(NewNotificationActivity.this, timeSetListener, hour, minute, true);
				
			break;
		}
		
		return dialog;
	}
}
