/*
 * Robolectric tests of the stored data and of AppUtils helpers. Day records are keyed by date and
 * by the logged-in user. Date ints like yyyymmdd are turned into millis through AppUtils.toMillis.
 * The import path AppUtils.syncAll copies the static import stores into the database and writes an
 * init row into the sync log. Each test starts from a fresh application, so counts such as a
 * single user hold within a test.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norririx.ibrahim.mcc.data.ImportedAttendee;
import com.norririx.ibrahim.mcc.data.ImportedEvent;
import com.norririx.ibrahim.mcc.data.ImportedHoliday;
import com.norririx.ibrahim.mcc.data.ImportedTodo;
import com.norririx.ibrahim.mcc.data.store.AttendeeStore;
import com.norririx.ibrahim.mcc.data.store.EventStore;
import com.norririx.ibrahim.mcc.data.store.HolidayStore;
import com.norririx.ibrahim.mcc.data.store.ReminderStore;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayDbHelper;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static long millis(int dateInt) {
		return AppUtils.toMillis(dateInt);
	}

	/**
	 * Builds a record with a fixed temperature so that reads can be checked against 36.6. Fields
	 * that are not set, such as cervicalMucus, keep the record's defaults.
	 */
	private static DayRecord day(int date, int userId, boolean start) {
		DayRecord r = new DayRecord();
		r.date = date;
		r.userId = userId;
		r.startPeriod = start;
		r.temperature = 36.6;
		return r;
	}

	@Test
	public void dayRecordsBelongToTheirUser() {
		User first = TestSupport.login(context);
		DayDbHelper days = Database.getDayDao(context);
		days.insert(day(20260105, first.id, true));

		DayRecord read = days.getDay(millis(20260105));
		assertEquals(36.6, read.temperature, 0.001);
		assertTrue(read.startPeriod);
		// A mucus value that was never set reads back as -1.
		assertEquals(-1, read.cervicalMucus);

		// After a second login, the same date gives no record, because getDay by millis only
		// returns the current user's rows.
		TestSupport.login(context);
		assertNull(Database.getDayDao(context).getDay(millis(20260105)));
	}

	@Test
	public void neighbourRecordsAreThePeriodOnes() {
		User user = TestSupport.login(context);
		DayDbHelper days = Database.getDayDao(context);
		days.insert(day(20260101, user.id, true));
		// The records in the middle carry neither a start nor an end flag.
		days.insert(day(20260110, user.id, false));
		days.insert(day(20260120, user.id, false));
		DayRecord end = day(20260125, user.id, false);
		end.endPeriod = true;
		days.insert(end);

		// The lookup from the middle of the range skips the plain record on the 10th and returns
		// the period start on the 1st. The next lookup skips the 20th and returns the end on the
		// 25th.
		assertEquals(20260101, days.getPreviousRecord(millis(20260115)).date);
		assertEquals(20260125, days.getNextRecord(millis(20260115)).date);
		// Nothing is returned from the end record itself, so the next lookup only looks at later
		// days.
		assertNull(days.getNextRecord(millis(20260125)));
	}

	@Test
	public void insertedUserGetsAnIdAndReadsBack() {
		User user = new User();
		user.username = "elif";
		user.password = "secret";
		int id = Database.getUserDao(context).insert(user);

		assertTrue(id > 0);
		// Insert returns the new id and also writes it back into the passed User.
		assertEquals(id, user.id);
		assertEquals("secret", Database.getUserDao(context).getUser(id).password);
		assertEquals(1, Database.getUserDao(context).getUsers().size());
	}

	@Test
	public void daysBetweenIsFirstMinusSecondAcrossAMonthEnd() {
		// The result is the first date minus the second. Crossing from the 30th of a 31-day month
		// to the 2nd of the next one gives 30→31→1→2, which is three days.
		assertEquals(3, AppUtils.daysBetween(20260202, 20260130));
		Calendar s = Calendar.getInstance();
		Calendar e = Calendar.getInstance();
		// The two calendars are only 26 hours apart, but they still count as -3. That shows times
		// of day are ignored and whole calendar days are compared.
		s.set(2026, Calendar.JANUARY, 30, 23, 0);
		e.set(2026, Calendar.FEBRUARY, 2, 1, 0);
		assertEquals(-3, AppUtils.daysBetween(s, e));
	}

	@Test
	public void syncAllImportsOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		AppUtils.syncAll(activity);
		// When the stores are empty, syncing writes no init row and creates no user.
		assertEquals(0, Database.syncLog(context).countInitRows());
		assertEquals(0, Database.getUserDao(context).getUsers().size());

		ImportedTodo todo = new ImportedTodo();
		todo.title = "imported";
		todo.dueMillis = -1;
		ReminderStore.getAll().add(todo);
		AppUtils.syncAll(activity);
		ReminderStore.getAll().add(todo);
		AppUtils.syncAll(activity);
		ReminderStore.clear();

		assertEquals(1, Database.syncLog(context).countInitRows());
		assertEquals("imported", Database.getUserDao(context).getUsers().get(0).username);
		assertEquals(-1, PrefUtils.getUserId(context));
	}

	@Test
	public void importWithoutTodosKeepsEventsAndAttendeesOfHolidayOnlyDays() {
		User user = TestSupport.login(context);
		ImportedEvent event = new ImportedEvent();
		event.dateText = "2026-03-01";
		event.ownerId = user.id;
		event.alarm = -1;
		event.temperature = 36.8;
		EventStore.getAll().add(event);
		ImportedHoliday holiday = new ImportedHoliday();
		holiday.dateText = "2026-03-05";
		holiday.ownerId = user.id;
		HolidayStore.getAll().add(holiday);
		ImportedAttendee attendee = new ImportedAttendee();
		attendee.dateText = "2026-03-05";
		attendee.ownerId = user.id;
		attendee.value = 3;
		AttendeeStore.getAll().add(attendee);
		AppUtils.syncAll(Robolectric.buildActivity(Activity.class).create().get());

		// This lookup uses the int-date overload with an explicit user id, not the current-user
		// lookup by millis.
		assertEquals(36.8, Database.getDayDao(context).getDay(20260301, user.id).temperature, 0.001);
		// A day that only had a holiday entry is stored as a day with symptoms. The attendee value
		// on that same day becomes the severity of its record.
		assertTrue(Database.getDayDao(context).getDay(20260305, user.id).hasSymptoms);
		assertEquals(3, Database.getRecordDao(context).getByDay(millis(20260305)).get(0).severity);
		assertEquals(1, Database.syncLog(context).countInitRows());
	}
}
