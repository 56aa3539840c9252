/*
 * Sets up the day-weight screen. It reads the day passed as clicked_day and loads that day's
 * record for the current user. When a weight is stored, it puts that weight in the picker and
 * shows the delete button. WeightButtonListener later reads the picker, record and calendar fields
 * when a button is tapped.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.numpicker.NPWeight;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;

/**
 * Lets the user set the weight of a day, then save or delete it. It is stored in kilograms and
 * shown in the unit of the settings.
 */
public class WeightActivity extends CommonActivity {

	NPWeight picker;
	DayRecord record;
	Calendar calendar = Calendar.getInstance();

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.weight, R.string.day_weight);
		this.picker = (NPWeight) this.findViewById(R.id.npWeight);
		View deleteButton = this.findViewById(R.id.btnDelete);

		//sync
		AppUtils.syncAll(this);

		// A missing clicked_day gives 0, the epoch.
		this.calendar.setTimeInMillis(this.getIntent().getLongExtra("clicked_day", 0));
		this.record = Database.getDayDao(this.getApplicationContext()).getDay(this.calendar.getTimeInMillis());
		// A weight of 0 counts as none, so the delete button stays as the layout sets it.
		if (this.record != null && this.record.weight > 0) {
			// The stored kilograms are converted when the picker is in pounds.
			this.picker.setValue(this.picker.isKilogram() ? this.record.weight : AppUtils.toPounds(this.record.weight));
			deleteButton.setVisibility(View.VISIBLE);
		}

		//add listeners
		WeightButtonListener listener = new WeightButtonListener(this);
		this.findViewById(R.id.btnSave).setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
		this.findViewById(R.id.btnCancel).setOnClickListener(listener);
	}
}
