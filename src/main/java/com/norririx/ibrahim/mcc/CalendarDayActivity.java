/*
 * Shows one calendar day and lets the user edit each tracked parameter for it. initViews reads the
 * day's timestamp from the "clicked_day" extra and calls changeDay(0) to load and draw that day.
 * It then builds one click listener per row and adds touch and long-click listeners. changeDay
 * moves the shared calendar, reloads the DayRecord and its neighbouring records, decides whether
 * the start-period and end-period rows may be used, resets every row's action icon and rebuilds
 * the day's summary icon strip. onActivityResult passes data from selected child screens on to
 * this screen's caller and then finishes. Fields such as calendar and dayRecord are
 * package-private, so classes in this package, including the listeners built with this activity,
 * can reach them.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

public class CalendarDayActivity extends CommonActivity {
	
	private LinearLayout startPeriodLayout;
	private LinearLayout endPeriodLayout;
	private LinearLayout temperatureLayout;
	private LinearLayout symptomsLayout;
	private LinearLayout pillLayout;
	private LinearLayout weightLayout;
	private LinearLayout moodLayout;
	private LinearLayout loveLayout;
	private LinearLayout noteLayout;
	private LinearLayout cervicalMucusLayout;
	private LinearLayout ovulationLayout;
	private LinearLayout pregnancyLayout;
	private LinearLayout photosLayout;
	private LinearLayout notificationLayout;
	private LinearLayout dayIconsLayout;
	

	private ImageButton removeAllButton;
	private ImageButton backButton;
	private ImageView prevDayButton;
	private ImageView nextDayButton;
	private TextView dayTitle;
	/**
	 * Slid in as a whole when the day changes; its current width sets how far off-screen the slide
	 * starts.
	 */
	TableLayout parametersTable;
	Spinner daysSpinner;
	
	/**
	 * Record for the day on screen, or null when the database has nothing for it; every changeDay
	 * call replaces it.
	 */
	DayRecord dayRecord;
	
	/**
	 * The day on screen. changeDay moves it in place, so it has to be set from the intent before
	 * the first changeDay call.
	 */
	Calendar calendar = Calendar.getInstance();
	
	/**
	 * Only one instance is created, and it is shared by all fourteen parameter rows.
	 */
	private View.OnTouchListener touchListener;
	private View.OnClickListener startPeriodListener;
	private View.OnClickListener endPeriodListener;
	private View.OnClickListener temperatureListener;
	private View.OnClickListener symptomsListener;
	private View.OnClickListener pillListener;
	private View.OnClickListener weightListener;
	private View.OnClickListener moodListener;
	private View.OnClickListener loveListener;
	private View.OnClickListener noteListener;
	private View.OnClickListener cervicalMucusListener;
	private View.OnClickListener ovulationListener;
	private View.OnClickListener pregnancyListener;
	private View.OnClickListener photosListener;
	private View.OnClickListener notificationsListener;
	private View.OnClickListener removeAllListener;
	private View.OnClickListener backListener;
	private View.OnClickListener prevDayListener;
	private View.OnClickListener nextDayListener;
	
	boolean firstLoad = true;
	float touchX;
	boolean moved = false;

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.calendar_day, R.string.app_name);
		parametersTable = (TableLayout) findViewById(R.id.tlParameters);
		prevDayButton = (ImageView) findViewById(R.id.ivPrevDay);
		nextDayButton = (ImageView) findViewById(R.id.ivNextDay);
		startPeriodLayout = (LinearLayout) findViewById(R.id.lyStartPeriod);
		endPeriodLayout = (LinearLayout) findViewById(R.id.lyEndPeriod);
		temperatureLayout = (LinearLayout) findViewById(R.id.lyTemperature);
		symptomsLayout = (LinearLayout) findViewById(R.id.lySymptoms);
		pillLayout = (LinearLayout) findViewById(R.id.lyPill);
		weightLayout = (LinearLayout) findViewById(R.id.lyWeight);
		moodLayout = (LinearLayout) findViewById(R.id.lyMood);
		loveLayout = (LinearLayout) findViewById(R.id.lyLove);
		dayIconsLayout = (LinearLayout) findViewById(R.id.lyDayIcons);
		noteLayout = (LinearLayout) findViewById(R.id.lyNote);
		cervicalMucusLayout = (LinearLayout) findViewById(R.id.lyCervicalMucus);
		ovulationLayout = (LinearLayout) findViewById(R.id.lyOvulation);
		pregnancyLayout = (LinearLayout) findViewById(R.id.lyPregnancy);
		photosLayout = (LinearLayout) findViewById(R.id.lyPhotos);
		notificationLayout = (LinearLayout) findViewById(R.id.lyNotifications);
		dayTitle = (TextView) findViewById(R.id.tvDayOfCalendar);
		removeAllButton = (ImageButton)findViewById(R.id.btnRemoveAll);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		daysSpinner = (Spinner) findViewById(R.id.sDays);
		
		// The launching intent must carry extras: when there are none, bundle is null and the next
		// line throws. When only the "clicked_day" key is absent, getLong returns 0, the epoch.
		Bundle bundle = getIntent().getExtras();
		long selectedDay = bundle.getLong("clicked_day");
		calendar.setTimeInMillis(selectedDay);
		
		// Factor 0 keeps the date, loads and draws the day, and skips the slide animation. It runs
		// after the view lookups because changeDay writes to dayTitle and the row layouts.
		this.changeDay(0);
		
		// Built once here and attached to every parameter row further down.
		this.touchListener = new ParameterTouchListener(this);
		
		//create listeners
		this.dayTitle.setOnClickListener(new DayTitleClickListener(this));

		//daysSpinner
		this.daysSpinner.setOnItemSelectedListener(new DaysSpinnerSelectedListener(this));

		this.prevDayListener = new PrevDayClickListener(this);
		this.nextDayListener = new NextDayClickListener(this);
		this.notificationsListener = new NotificationsClickListener(this);

		this.startPeriodListener = new StartPeriodClickListener(this);

		this.endPeriodListener = new EndPeriodClickListener(this);

		this.temperatureListener = new TemperatureClickListener(this);

		this.symptomsListener = new SymptomsClickListener(this);
		
		this.pillListener = new PillClickListener(this);
		
		this.weightListener = new WeightClickListener(this);

		this.moodListener = new MoodClickListener(this);

		this.loveListener = new LoveClickListener(this);
		
		this.noteListener = new NoteClickListener(this);

		this.cervicalMucusListener = new CervicalMucusClickListener(this);
		
		this.ovulationListener = new OvulationClickListener(this);
		
		this.pregnancyListener = new PregnancyClickListener(this);
		
		this.photosListener = new PhotosClickListener(this);
		
		this.removeAllListener = new RemoveAllClickListener(this);
		
		this.backListener = new BackClickListener(this);
		
		AppUtils.showInterstitialAd(this, 5);
		
		//add clicks
		this.dayIconsLayout.setOnClickListener(new DayIconsClickListener(this));
		this.prevDayButton.setOnClickListener(this.prevDayListener);
		this.nextDayButton.setOnClickListener(this.nextDayListener);
		this.startPeriodLayout.setOnClickListener(startPeriodListener);
		this.endPeriodLayout.setOnClickListener(endPeriodListener);
		this.temperatureLayout.setOnClickListener(temperatureListener);
		this.symptomsLayout.setOnClickListener(symptomsListener);
		this.pillLayout.setOnClickListener(pillListener);
		this.weightLayout.setOnClickListener(weightListener);
		this.moodLayout.setOnClickListener(moodListener);
		this.loveLayout.setOnClickListener(loveListener);
		this.noteLayout.setOnClickListener(noteListener);
		this.cervicalMucusLayout.setOnClickListener(cervicalMucusListener);
		this.ovulationLayout.setOnClickListener(ovulationListener);
		this.pregnancyLayout.setOnClickListener(pregnancyListener);
		this.photosLayout.setOnClickListener(photosListener);
		this.notificationLayout.setOnClickListener(notificationsListener);
		this.removeAllButton.setOnClickListener(removeAllListener);
		this.backButton.setOnClickListener(backListener);
		
		//add touch
		this.startPeriodLayout.setOnTouchListener(touchListener);
		this.endPeriodLayout.setOnTouchListener(touchListener);
		this.temperatureLayout.setOnTouchListener(touchListener);
		this.symptomsLayout.setOnTouchListener(touchListener);
		this.pillLayout.setOnTouchListener(touchListener);
		this.weightLayout.setOnTouchListener(touchListener);
		this.moodLayout.setOnTouchListener(touchListener);
		this.loveLayout.setOnTouchListener(touchListener);
		this.noteLayout.setOnTouchListener(touchListener);
		this.cervicalMucusLayout.setOnTouchListener(touchListener);
		this.ovulationLayout.setOnTouchListener(touchListener);
		this.pregnancyLayout.setOnTouchListener(touchListener);
		this.photosLayout.setOnTouchListener(touchListener);
		this.notificationLayout.setOnTouchListener(touchListener);
		
		//add long clicks
		this.loveLayout.setOnLongClickListener(new LoveLongClickListener(this));
		this.temperatureLayout.setOnLongClickListener(new TemperatureLongClickListener(this));
		this.symptomsLayout.setOnLongClickListener(new SymptomsLongClickListener(this));
		this.weightLayout.setOnLongClickListener(new WeightLongClickListener(this));
		this.moodLayout.setOnLongClickListener(new DayMoodLongClickListener(this));
		this.noteLayout.setOnLongClickListener(new DayNoteLongClickListener(this));
		this.cervicalMucusLayout.setOnLongClickListener(new CervicalMucusLongClickListener(this));
		this.pregnancyLayout.setOnLongClickListener(new PregnancyLongClickListener(this));
		this.photosLayout.setOnLongClickListener(new PhotosLongClickListener(this));
		this.notificationLayout.setOnLongClickListener(new NotificationsLongClickListener(this));
	}
	
	/**
	 * Moves calendar by factor days and redraws everything that depends on the day; a negative
	 * factor goes back. For example, factor -1 from March 1 shows the last day of February,
	 * because Calendar.add carries across month and year boundaries. The order matters: the record
	 * is loaded first, then the block rules use it, then the icons are reset, and only after the
	 * reset are the icons for present values drawn.
	 */
	final void changeDay(int factor) {
		this.calendar.add(Calendar.DAY_OF_MONTH, factor);
		this.dayRecord = Database.getDayDao(getApplicationContext()).getDay(calendar.getTimeInMillis());
		
		this.dayTitle.setText(DateFormats.getDateFormat().format(this.calendar.getTime()));
		
		// A blocked flag disables its row, and each message id stays -1 until a rule picks one.
		// The earlier rules are guarded by !isStartBlocked or !isEndBlocked, so the first failing
		// rule sets the message. The last start rule has no such guard and can overwrite an
		// earlier start message.
		boolean isStartBlocked, isEndBlocked;
		int startErrorMsg = -1, endErrorMsg = -1;
		// A day already marked as a period start cannot also be an end, and a day marked as an end
		// cannot also be a start. With no record for the day, neither row is blocked at this
		// stage.
		if (this.dayRecord != null) {
			
			//start period on this day blocks end period
			if (this.dayRecord.startPeriod) {
				isEndBlocked = true;
				endErrorMsg = R.string.end_period_cannot_be_start_period;
			} else {
				isEndBlocked = false;
			}
			
			//end period on this day blocks start period
			if (this.dayRecord.endPeriod) {
				isStartBlocked = true;
				startErrorMsg = R.string.start_period_cannot_be_end_period;
			} else {
				isStartBlocked = false;
			}	
		} else {
			isEndBlocked = false;
			isStartBlocked = false;
		}
		
		//get 2 more days
		DayRecord prevDay = Database.getDayDao(this.getApplicationContext()).getPreviousRecord(calendar.getTimeInMillis());
		DayRecord nextDay = Database.getDayDao(this.getApplicationContext()).getNextRecord(calendar.getTimeInMillis());

		//check BLOCK end period
		//end can't be on next day to another end
		if (!isEndBlocked && prevDay != null && prevDay.endPeriod) {
			isEndBlocked = true;
			endErrorMsg = R.string.end_period_cannot_come_after_end_period;
		}

		//only for prev day
		if (!isEndBlocked) {
			if (prevDay == null || !prevDay.startPeriod) {
				isEndBlocked = true;
				endErrorMsg = R.string.end_period_must_come_after_start_period;
			}
		}

		// Even after an earlier start, the end is refused when the next record is already an end,
		// because this end would then come right before it.
		if (!isEndBlocked) {
			//end period cannot come right before another end period
			if (nextDay != null) {
				if (nextDay.endPeriod) {
					isEndBlocked = true;
					endErrorMsg = R.string.end_period_cannot_come_before_end_period;
				}
			}
		}
		
		//check BLOCK start period
		int now = AppUtils.parseDateInt(calendar.getTimeInMillis());
		// Applies only when the next record starts a period. With the default length of 5, a
		// daysBetween(nextDay.date, now) result of 3, or of 0, blocks the start; a result of 5 or
		// more leaves it open.
		if (!isStartBlocked && nextDay != null && nextDay.startPeriod) {
			SharedPreferences preferences = this.getSharedPreferences(PrefUtils.getPreferencesName(this.getApplicationContext()), MODE_PRIVATE);
			// Falls back to 5 when nothing is stored under "period_lenght".
			int periodLengthDays = preferences.getInt("period_lenght", 5);
			
			//check to not break period length article
			if (AppUtils.daysBetween(nextDay.date, now) < periodLengthDays) {
				isStartBlocked = true;
				startErrorMsg = R.string.start_period_must_have_difference_days_as_period_length_to_next_start_period;
			}
		}
		
		//check BLOCK start period
		if (!isStartBlocked) {
			
			//start period cannot be inside the previous period
			if (prevDay != null && prevDay.startPeriod) {
				if (nextDay != null && nextDay.endPeriod) {
					if (now >= prevDay.date && now <= nextDay.date) {
						isStartBlocked = true;
						startErrorMsg = R.string.start_period_cannot_be_between_start_period_and_end_period;
					}
				} else {
					int days = AppUtils.daysBetween(now, prevDay.date);
					if (days > 0 && days < prevDay.periodLength) {
						isStartBlocked = true;
						startErrorMsg = R.string.start_period_cannot_be_between_start_period_and_end_period;
					}
				}
			
			}
		}
		
		//check BLOCK start period
		if (this.dayRecord != null && this.dayRecord.startPeriod) {
			if (nextDay != null && nextDay.endPeriod) {
				isStartBlocked = true;
				startErrorMsg = R.string.start_period_cannot_be_between_start_period_and_end_period;
			}
		}
				
		// A message is set only together with its block flag, so a message shows only for a
		// blocked row. If both rows are blocked, the start message is shown first.
		if (startErrorMsg != -1) {
			this.showMessage(startErrorMsg, false);
		}
		
		if (endErrorMsg != -1) {
			this.showMessage(endErrorMsg, false);
		}
		
		// Rows are enabled again when the rule does not block them, so a row blocked on one day
		// becomes usable after moving to a day where the rules pass.
		if (isStartBlocked) {
			this.startPeriodLayout.setEnabled(false);
			this.startPeriodLayout.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
		} else {
			this.startPeriodLayout.setEnabled(true);
			this.startPeriodLayout.setBackgroundResource(R.drawable.tema_ortak);
		}
		
		if (isEndBlocked) {
			this.endPeriodLayout.setEnabled(false);
			this.endPeriodLayout.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
		} else {
			this.endPeriodLayout.setEnabled(true);
			this.endPeriodLayout.setBackgroundResource(R.drawable.tema_ortak);
		}

		//clear all
		ImageView tempIV;
		LinearLayout tempLY;
		tempLY = (LinearLayout)this.startPeriodLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.endPeriodLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.temperatureLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.pillLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.weightLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.moodLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.loveLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.noteLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.ovulationLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.symptomsLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.cervicalMucusLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.pregnancyLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.photosLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		tempLY = (LinearLayout)this.notificationLayout.getChildAt(1);
		tempIV = (ImageView)tempLY.getChildAt(1);
		tempIV.setImageResource(R.drawable.add16_16);

		//set mood default icon
		tempIV = (ImageView)this.moodLayout.getChildAt(0);
		tempIV.setImageResource(R.drawable.face_none32_32);

		
		//show icons for the day's record
		this.dayIconsLayout.removeAllViews();
		if (this.dayRecord != null){
			// For each value present in the record, the row's action icon is switched and a
			// summary icon is added to the strip, in a fixed order. Yes/no flags (start, end,
			// pill, ovulation) switch to the remove icon. Valued entries switch to the edit icon
			// and get the tag "1".
			if (this.dayRecord.startPeriod) {
				tempLY = (LinearLayout)this.startPeriodLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.remove16_16);

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.start_period32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.endPeriod) {
				tempLY = (LinearLayout)this.endPeriodLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.remove16_16);

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.end_period32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			// Temperature, weight and sexIcon count as present only when greater than 0, so a
			// stored 0 looks the same as no entry.
			if (this.dayRecord.temperature > 0) {
				tempLY = (LinearLayout)this.temperatureLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.temperature32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.pill) {
				tempLY = (LinearLayout)this.pillLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.remove16_16);

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.pill32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.weight > 0) {
				tempLY = (LinearLayout)this.weightLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.weight32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.hasMood) {
				tempLY = (LinearLayout)this.moodLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.face_none32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.sexIcon > 0) {
				tempLY = (LinearLayout)this.loveLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.love32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.hasNote) {
				tempLY = (LinearLayout)this.noteLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.note32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			// -1 marks an unset cervical mucus value or pregnancy test result; any other value, 0
			// included, counts as set.
			if (this.dayRecord.cervicalMucus != -1) {
				tempLY = (LinearLayout)this.cervicalMucusLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.cervical_mucus32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.ovulation) {
				tempLY = (LinearLayout)this.ovulationLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.remove16_16);

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.ovulation32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.pregnancyTestResult != -1) {
				tempLY = (LinearLayout)this.pregnancyLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.pregnancy32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			// Photos count as present when AppUtils.hasText accepts photoNumbers.
			if (AppUtils.hasText(this.dayRecord.photoNumbers)) {
				tempLY = (LinearLayout)this.photosLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.photo32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.hasSymptoms) {
				tempLY = (LinearLayout)this.symptomsLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.symptoms32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
			if (this.dayRecord.hasNotification) {
				tempLY = (LinearLayout)this.notificationLayout.getChildAt(1);
				tempIV = (ImageView)tempLY.getChildAt(1);
				tempIV.setImageResource(R.drawable.edit16_16);
				tempIV.setTag("1");

				tempIV = new ImageView(this);
				tempIV.setImageResource(R.drawable.notification32_32);
				tempIV.setPadding(0, 5, 5, 0);
				this.dayIconsLayout.addView(tempIV);
			}
			
		}
		
		// Factor 0, as on the first load from initViews, draws the day without an animation.
		if (factor != 0) {
			//slide in when changing the day
			TranslateAnimation tAnimation = null;
			
			if (factor > 0) {
				// Later days slide in from the right and earlier days from the left, over 200 ms.
				// For example, a table 720 wide starts at x 720 or -720 and moves to 0.
				tAnimation = new TranslateAnimation(parametersTable.getWidth(), 0, 0, 0);
			} else {
				tAnimation = new TranslateAnimation(-parametersTable.getWidth(), 0, 0, 0);
			}
			
			tAnimation.setAnimationListener(new DayChangeAnimationListener(this));
			tAnimation.setDuration(200);
			this.parametersTable.startAnimation(tAnimation);
		}
	}

	/**
	 * For the request codes listed, any data returned by the child becomes this activity's result
	 * with RESULT_OK, whatever resultCode the child gave, and this screen closes. Other request
	 * codes do nothing here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//pass the returned data on to the caller
		switch(requestCode) {
			case 0:
			case 8:
			case 11:
			case 16:
			case 18:
			case 21:
			case 29:
			case 30:
			case 38:
			case 41:
					// With null data, this screen stays open, and the day is not reloaded by this
					// method.
					if (data != null) {
						this.setResult(RESULT_OK, data);
						this.finish();
					}
					break;					
		}
	}
}
