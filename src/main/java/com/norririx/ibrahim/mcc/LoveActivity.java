/*
 * Opens on the day passed as "clicked_day" and preselects its stored love icon in the number
 * picker. It then wires save, delete-with-confirmation and cancel to their listeners.
 */
package com.norririx.ibrahim.mcc;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.numpicker.NPLove;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;

/**
 * Lets the user pick the love icon of a day, then save or delete it.
 */
public class LoveActivity extends CommonActivity {

	NPLove iconPicker;
	Calendar selectedDay = Calendar.getInstance();

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.love, R.string.love_title);
		this.iconPicker = (NPLove) this.findViewById(R.id.npLove);

		//sync
		AppUtils.syncAll(this);

		// A missing extra yields 0, the epoch.
		this.selectedDay.setTimeInMillis(this.getIntent().getLongExtra("clicked_day", 0));
		// Clearing the time makes any time of day passed in look up the same day.
		AppUtils.clearTime(this.selectedDay);

		DayRecord record = Database.getDayDao(this.getApplicationContext()).getDay(this.selectedDay.getTimeInMillis());
		// A stored icon is preselected; 0 marks none.
		if (record != null && record.sexIcon > 0) {
			this.iconPicker.setValue(record.sexIcon);
		}

		//add listeners
		this.findViewById(R.id.btnSave).setOnClickListener(new LoveSaveListener(this));
		this.findViewById(R.id.btnDelete).setOnClickListener(new DeleteConfirmListener(this));
		this.findViewById(R.id.btnCancel).setOnClickListener(new LoveCloseListener(this));
	}
}
