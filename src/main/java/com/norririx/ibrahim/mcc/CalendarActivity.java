/*
 * Rebuilds the month grid from scratch on every resume and every month change. It sets the title
 * and weekday header from the locale, then draws week_count rows of seven cells. The rows start on
 * the last week_starting_date day on or before the 1st. Each cell shows that day's DayRecord and
 * carries a CalendarDayClickListener with the day's millis. The next-month listener uses
 * clickEnabled and handler to drop taps for 1.5 s.
 */
package com.norririx.ibrahim.mcc;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayDbHelper;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The month calendar: week_count weeks starting on the week_starting_date day, each day marked
 * with its period start or end and cervical mucus level. A day opens CalendarDayActivity.
 */
public class CalendarActivity extends CommonActivity {

	// false for 1.5 s after a month change, so repeated taps are dropped
	boolean clickEnabled = true;

	// the grid fills the screen, without the bottom menu
	boolean calendarExpanded = false;

	/**
	 * Created with the activity on the main thread, so the delayed CalendarClickDelayTask runs
	 * there.
	 */
	final Handler handler = new Handler();

	// the first day of the shown month
	private final Calendar calendar = Calendar.getInstance();

	private TextView monthTitle;

	private LinearLayout weekDays, grid;

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.calendar, R.string.app_name);
		this.monthTitle = (TextView) findViewById(R.id.tvMonthTitle);
		this.weekDays = (LinearLayout) findViewById(R.id.lyWeekDays);
		this.grid = (LinearLayout) findViewById(R.id.lyCalendarGrid);

		AppUtils.syncAll(this);

		// Clearing the time and setting day 1 makes the anchor midnight of the 1st. Every cell's
		// millis, and so every database lookup, derives from that midnight.
		AppUtils.clearTime(calendar);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		findViewById(R.id.btnPrevMonth).setOnClickListener(new CalendarToggleClickListener(this));
		findViewById(R.id.btnNextMonth).setOnClickListener(new CalendarNextClickListener(this));
		this.monthTitle.setOnClickListener(new MonthTitleClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on every resume, so edits made on the day screen show when it returns.
		drawMonth();
	}

	void changeMonth(int months) {
		// Calendar.add rolls the year: adding 1 to December gives January of the next year. The
		// day stays 1, so no month-length clamping occurs.
		calendar.add(Calendar.MONTH, months);
		drawMonth();
	}

	//the expanded grid stays expanded in the new month
	void changeExpandedMonth(int months) {
		changeMonth(months);
	}

	/**
	 * Only flips the flag and shows or hides the bottom menu; GONE frees its space. The grid is
	 * not redrawn.
	 */
	void toggleExpanded() {
		calendarExpanded = !calendarExpanded;
		findViewById(R.id.bottom_menu).setVisibility(calendarExpanded ? View.GONE : View.VISIBLE);
	}

	private void drawMonth() {
		SharedPreferences prefs = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
		// Six rows fit any month: a 31-day month starting in the last column takes 1 + 4 × 7 + 2
		// days, which is six rows.
		int weekCount = prefs.getInt("week_count", 6);
		// Calendar.SUNDAY (1) or Calendar.MONDAY (2)
		int firstDay = prefs.getInt("week_starting_date", Calendar.MONDAY);

		monthTitle.setText(new SimpleDateFormat("MMMM yyyy", getResources().getConfiguration().locale).format(calendar.getTime()));

		String[] names = new DateFormatSymbols(getResources().getConfiguration().locale).getShortWeekdays();
		// Cleared first because drawMonth runs again on every resume and month change.
		weekDays.removeAllViews();
		for (int i = 0; i < 7; i++) {
			TextView name = new TextView(this);
			// getShortWeekdays is indexed 1 (SUNDAY) to 7 (SATURDAY), so this walks seven days
			// from firstDay. For example, with MONDAY (2) and i = 6, (1 + 6) % 7 + 1 = 1 gives
			// Sunday.
			name.setText(names[(firstDay - 1 + i) % 7 + 1]);
			weekDays.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}

		// A clone, so the shown month's anchor stays on the 1st while day walks across the grid.
		Calendar day = (Calendar) calendar.clone();
		// Steps back to the first grid day. If the 1st is a Wednesday (4) and firstDay is MONDAY
		// (2), it moves back (4 - 2 + 7) % 7 = 2 days. The + 7 keeps the result non-negative: a
		// Sunday (1) 1st gives 6.
		day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
		DayDbHelper days = Database.getDayDao(this);

		grid.removeAllViews();
		for (int w = 0; w < weekCount; w++) {
			LinearLayout week = new LinearLayout(this);
			for (int d = 0; d < 7; d++) {
				// One database lookup per cell, 42 with the default six weeks.
				week.addView(dayCell(day, days.getDay(day.getTimeInMillis())), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				// Adding one day crosses into the next month as needed, so trailing cells show the
				// following month's days.
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			grid.addView(week, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	private View dayCell(Calendar day, DayRecord record) {
		LinearLayout cell = new LinearLayout(this);
		cell.setOrientation(LinearLayout.VERTICAL);

		TextView number = new TextView(this);
		number.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		// Days of the neighbouring months are grey. A period mark below overrides this with white.
		number.setTextColor(day.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) ? Color.BLACK : Color.GRAY);
		cell.addView(number);

		// Null for a day with nothing stored; such a cell shows only its number.
		if (record != null) {
			if (record.startPeriod || record.endPeriod) {
				// A day marked as both start and end shows the start background.
				cell.setBackgroundResource(record.startPeriod ? R.drawable.start_period32_32 : R.drawable.end_period32_32);
				number.setTextColor(Color.WHITE);
			}

			// -1 means no value. Any other value indexes icons10, so it must stay within that
			// array.
			if (record.cervicalMucus >= 0) {
				ImageView mucus = new ImageView(this);
				mucus.setImageResource(CervicalMucusActivity.icons10[record.cervicalMucus]);
				cell.addView(mucus);
			}
		}

		// The millis are read here as a long because day is one object that the caller advances
		// after each cell.
		cell.setOnClickListener(new CalendarDayClickListener(this, day.getTimeInMillis()));
		return cell;
	}
}
