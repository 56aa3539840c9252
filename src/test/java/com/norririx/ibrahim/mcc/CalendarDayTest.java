/*
 * Drives the day screen and its value screens under Robolectric for a logged-in user, always
 * opening them on one fixed day passed as the clicked_day extra. Each test clicks views, then
 * checks the stored record through the DAOs, the enabled state of the period rows, the custom
 * toasts, and the started activities and results. The removal test also checks the alarm, the
 * photo file and every related table.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.database.NotificationEntry;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.BackupScheduler;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDayTest {

	/**
	 * Local midnight of one fixed day, in milliseconds.
	 */
	private static final long DAY = new GregorianCalendar(2024, Calendar.JUNE, 10).getTimeInMillis();
	/**
	 * 86,400,000 ms, added to step by whole days.
	 */
	private static final long ONE_DAY = 24L * 60 * 60 * 1000;
	private Context context;
	private int userId;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// login returns the user, whose id is checked against the saved records.
		userId = TestSupport.login(context).id;
	}

	private <T extends Activity> T open(Class<T> screen) {
		// Every screen opens on DAY through the clicked_day extra.
		return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("clicked_day", DAY)).setup().get();
	}

	private DayRecord record(long millis) {
		return Database.getDayDao(context).getDay(millis);
	}

	private void setUnit(String key) {
		// Stores 1 under the key, which is FAHRENHEIT for temperature and POUND for weight.
		context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).edit().putInt(key, 1).commit();
	}

	private boolean toasted(int message) {
		// Checks that a custom toast showed this text in its tvToastMessage view.
		return ShadowToast.showedCustomToast(context.getString(message), R.id.tvToastMessage);
	}

	@Test
	public void endWithoutStartIsBlocked() {
		// The user is fresh, so no period starts before DAY.
		CalendarDayActivity day = open(CalendarDayActivity.class);

		assertFalse(day.findViewById(R.id.lyEndPeriod).isEnabled());
		assertTrue(day.findViewById(R.id.lyStartPeriod).isEnabled());
		assertTrue(toasted(R.string.end_period_must_come_after_start_period));
	}

	@Test
	public void startThenEndDaysLaterIsAllowedButNoStartInsideThePeriod() {
		CalendarDayActivity day = open(CalendarDayActivity.class);
		day.findViewById(R.id.lyStartPeriod).performClick();
		assertTrue(record(DAY).startPeriod);
		assertEquals(5, record(DAY).periodLength);

		// Three steps land on DAY plus 3 days, inside the 5-day period just started.
		for (int i = 0; i < 3; i++) {
			day.findViewById(R.id.ivNextDay).performClick();
		}
		// Inside a period, a second start is refused with a toast, while ending the period is
		// allowed.
		assertFalse(day.findViewById(R.id.lyStartPeriod).isEnabled());
		assertTrue(toasted(R.string.start_period_cannot_be_between_start_period_and_end_period));
		assertTrue(day.findViewById(R.id.lyEndPeriod).isEnabled());

		day.findViewById(R.id.lyEndPeriod).performClick();
		// The end is stored on the day shown, not on DAY, and for the logged-in user.
		assertTrue(record(DAY + 3 * ONE_DAY).endPeriod);
		assertEquals(userId, record(DAY + 3 * ONE_DAY).userId);
	}

	@Test
	public void pillTogglesOnAndOff() {
		CalendarDayActivity day = open(CalendarDayActivity.class);
		// Each click flips the stored pill flag.
		day.findViewById(R.id.lyPill).performClick();
		assertTrue(record(DAY).pill);
		day.findViewById(R.id.lyPill).performClick();
		assertFalse(record(DAY).pill);
	}

	@Test
	public void arrowsMoveTheTitle() {
		CalendarDayActivity day = open(CalendarDayActivity.class);
		TextView title = (TextView) day.findViewById(R.id.tvDayOfCalendar);
		day.findViewById(R.id.ivNextDay).performClick();
		// One step forward shows the next day in the current day-title format.
		assertEquals(DateFormats.getDateFormat().format(DAY + ONE_DAY), title.getText().toString());
		day.findViewById(R.id.ivPrevDay).performClick();
		// Two steps back from DAY plus 1 land on DAY minus 1.
		day.findViewById(R.id.ivPrevDay).performClick();
		assertEquals(DateFormats.getDateFormat().format(DAY - ONE_DAY), title.getText().toString());
	}

	@Test
	public void valueRowOpensItsScreenAndPassesTheResultOn() {
		CalendarDayActivity day = open(CalendarDayActivity.class);
		day.findViewById(R.id.lyTemperature).performClick();
		ShadowActivity.IntentForResult started = shadowOf(day).getNextStartedActivityForResult();
		// 11 is the request code that the temperature row uses.
		assertEquals(11, started.requestCode);
		assertEquals(TemperatureActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(DAY, started.intent.getLongExtra("clicked_day", 0));

		Intent data = new Intent().putExtra("day_action", 11);
		// An OK result carrying day_action makes the day screen finish and pass on the very same
		// Intent, which assertSame checks.
		shadowOf(day).receiveResult(started.intent, Activity.RESULT_OK, data);
		assertTrue(day.isFinishing());
		assertSame(data, shadowOf(day).getResultIntent());
	}

	@Test
	public void temperatureSavedInFahrenheitIsShownBackInFahrenheit() {
		setUnit("temperature");
		TemperatureActivity screen = open(TemperatureActivity.class);
		// 98.6 °F is (98.6 − 32) × 5 / 9 = 37.0 °C, the value stored.
		screen.picker.setValue(98.6);
		screen.findViewById(R.id.btnSave).performClick();
		assertEquals(11, shadowOf(screen).getResultIntent().getIntExtra("day_action", -1));
		assertEquals(37.0, record(DAY).temperature, 0.01);

		// When the screen is reopened, the stored Celsius value is shown back in Fahrenheit.
		assertEquals(98.6, open(TemperatureActivity.class).picker.getValue(), 0.01);
		// Clicking the day icons shows the day's summary as a toast in the chosen unit.
		open(CalendarDayActivity.class).findViewById(R.id.lyDayIcons).performClick();
		assertTrue(ShadowToast.showedCustomToast("Temperature: 98.6 Fahrenheit", R.id.tvToastMessage));
	}

	@Test
	public void weightReadsTheWeightUnitAndLongClickClearsIt() {
		setUnit("weight");
		WeightActivity screen = open(WeightActivity.class);
		// 110.25 pounds is stored as 50 kilograms, within 0.01.
		screen.picker.setValue(110.25);
		screen.findViewById(R.id.btnSave).performClick();
		assertEquals(50.0, record(DAY).weight, 0.01);

		CalendarDayActivity day = open(CalendarDayActivity.class);
		// The long click returns true and opens a confirm dialog, and yes clears the weight to 0.
		assertTrue(day.findViewById(R.id.lyWeight).performLongClick());
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
		assertEquals(0.0, record(DAY).weight, 0);
	}

	@Test
	public void removeAllLeavesTheDayEmpty() throws Exception {
		// The day as an integer date, the key that every table below stores.
		int date = AppUtils.parseDateInt(DAY);
		Note note = new Note();
		note.date = date;
		note.userId = userId;
		note.noteId = 1;
		Database.getNoteDao(context).addNote(note);
		MoodEntry mood = new MoodEntry();
		mood.date = date;
		mood.userId = userId;
		Database.getMoodDao(context).addMood(mood);
		RecordKey symptom = new RecordKey();
		symptom.date = date;
		symptom.userId = userId;
		symptom.severity = 2;
		Database.getRecordDao(context).insert(symptom);
		NotificationEntry reminder = new NotificationEntry();
		reminder.date = date;
		reminder.userId = userId;
		reminder.notUniqueId = 7;
		Database.getNotificationDao(context).addNotification(reminder);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 7 matches the reminder's notUniqueId, so a PendingIntent built the same way
		// can cancel this alarm.
		alarmManager.set(AlarmManager.RTC_WAKEUP, DAY, PendingIntent.getService(context, 7,
				new Intent(context, ReminderServiceMCC.class), PendingIntent.FLAG_UPDATE_CURRENT));
		// Named from the day's yyyyMMdd text and photo 1, which matches photoNumbers "1" below.
		File photo = BackupScheduler.getPhotoFile(DateFormats.dayFormat.format(DAY), 1);
		photo.getParentFile().mkdirs();
		assertTrue(photo.createNewFile());
		DayRecord dayRecord = new DayRecord();
		dayRecord.date = date;
		dayRecord.userId = userId;
		// Flags every kind of data, so remove-all has each table to clear.
		dayRecord.hasNote = dayRecord.hasMood = dayRecord.hasSymptoms = dayRecord.hasNotification = true;
		dayRecord.photoNumbers = "1";
		Database.getDayDao(context).insert(dayRecord);

		CalendarDayActivity day = open(CalendarDayActivity.class);
		day.findViewById(R.id.btnRemoveAll).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();

		// Removal deletes the record itself, not just its fields.
		assertNull(record(DAY));
		assertTrue(Database.getNoteDao(context).getNotes(DAY).isEmpty());
		assertTrue(Database.getMoodDao(context).getMoods(DAY).isEmpty());
		assertTrue(Database.getRecordDao(context).getByDay(DAY).isEmpty());
		assertTrue(Database.getNotificationDao(context).getNotifications(DAY).isEmpty());
		// The reminder's alarm must have been cancelled.
		assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
		assertFalse(photo.exists());
	}
}
