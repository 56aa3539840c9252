/*
 * Robolectric tests for the month calendar screen. They cover how the grid is laid out, how month
 * paging works, how a tapped day opens its own screen, and how the bottom menu routes to other
 * screens. Each test logs in a user through TestSupport first, then builds a fresh
 * CalendarActivity, so any saved preferences or day records must exist before that build. The
 * helpers locate a grid cell by week row and day column and read its day-number label.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.User;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Midnight on the 1st of the current month, which is the month the calendar opens on. It is
	 * the reference day for the expected first cell and for the tapped cell.
	 */
	private static Calendar firstOfMonth() {
		Calendar c = Calendar.getInstance();
		AppUtils.clearTime(c);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c;
	}

	/**
	 * The grid's children are week rows, and each row's children are day cells. Both indexes are
	 * zero-based, so (0, 0) is the top-left cell.
	 */
	private static ViewGroup cell(CalendarActivity activity, int week, int day) {
		LinearLayout grid = (LinearLayout) activity.findViewById(R.id.lyCalendarGrid);
		return (ViewGroup) ((ViewGroup) grid.getChildAt(week)).getChildAt(day);
	}

	private static String text(ViewGroup cell) {
		// A cell's first child is the label that holds its day number.
		return ((TextView) cell.getChildAt(0)).getText().toString();
	}

	@Test
	public void gridFollowsWeekStartAndWeekCount() {
		TestSupport.login(context);
		// These preferences are written before the activity is built so that setup lays out the
		// grid from them. The assertions below show that 1 makes weeks start on Sunday and that
		// week_count sets the number of week rows.
		context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE).edit()
				.putInt("week_starting_date", 1).putInt("week_count", 8).commit();
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();

		LinearLayout grid = (LinearLayout) activity.findViewById(R.id.lyCalendarGrid);
		assertEquals(8, grid.getChildCount());
		Calendar first = firstOfMonth();
		// The first cell holds the Sunday on or before the 1st. For example, if the 1st is a
		// Wednesday (DAY_OF_WEEK 4), three days are subtracted, so the cell shows the Sunday three
		// days earlier.
		first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		assertEquals(String.valueOf(first.get(Calendar.DAY_OF_MONTH)), text(cell(activity, 0, 0)));
	}

	@Test
	public void monthArrowsMoveAndIgnoreQuickRepeats() {
		TestSupport.login(context);
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.tvMonthTitle);
		String now = title.getText().toString();

		activity.findViewById(R.id.btnNextMonth).performClick();
		String next = title.getText().toString();
		assertNotEquals(now, next);
		// This click comes right after the previous one, so it is swallowed and the title stays on
		// the next month.
		activity.findViewById(R.id.btnPrevMonth).performClick();
		assertEquals(next, title.getText().toString());

		// Once 1.5 seconds have passed, the repeat guard no longer blocks the back arrow, and the
		// title returns to the current month.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		activity.findViewById(R.id.btnPrevMonth).performClick();
		assertEquals(now, title.getText().toString());
	}

	@Test
	public void dayTapOpensThatDayAndReturnShowsThePeriodStart() {
		User user = TestSupport.login(context);
		ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class).setup();
		CalendarActivity activity = controller.get();
		Calendar first = firstOfMonth();
		// With the default settings, the grid starts its weeks on Monday. If the 1st is a Sunday
		// (1), the offset is (1 - 2 + 7) % 7 = 6, so it sits in row 0, column 6. If the 1st is a
		// Wednesday, the offset is 2.
		int offset = (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
		ViewGroup firstCell = cell(activity, offset / 7, offset % 7);

		firstCell.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CalendarDayActivity.class.getName(), started.getComponent().getClassName());
		// The day is passed as the cell's midnight millis, so it matches firstOfMonth exactly.
		assertEquals(first.getTimeInMillis(), started.getLongExtra("clicked_day", 0));

		DayRecord record = new DayRecord();
		record.date = AppUtils.toDateInt(first);
		record.userId = user.id;
		record.startPeriod = true;
		Database.getDayDao(context).insert(record);
		// Pausing and resuming makes the activity redraw the grid from the database, so the period
		// start inserted above can appear.
		controller.pause().resume();

		// The cell is looked up again after the redraw instead of reusing the earlier reference.
		firstCell = cell(activity, offset / 7, offset % 7);
		assertEquals(R.drawable.start_period32_32, shadowOf(firstCell.getBackground()).getCreatedFromResId());
	}

	@Test
	public void bottomMenuOpensItsScreens() {
		TestSupport.login(context);
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		int[] buttons = { R.id.btnMenuSettings, R.id.btnMenuApps, R.id.btnMenuPro };
		Class<?>[] screens = { SettingsActivity.class, OtherAppsActivity.class, ProCalendarActivity.class };

		for (int i = 0; i < buttons.length; i++) {
			// Each click's started intent is read, which consumes it before the next button is
			// tried, so screens[i] lines up with buttons[i].
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
