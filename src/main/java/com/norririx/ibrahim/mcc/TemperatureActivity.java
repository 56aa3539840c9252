/*
 * Builds the temperature screen for the day passed as clicked_day. It loads that day's record,
 * presets the picker in the unit chosen in settings and wires one TemperatureButtonListener to
 * save, delete and cancel. That listener reads picker, record, celsius and calendar back when a
 * button is pressed.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.numpicker.NPTemperature;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

/**
 * Lets the user set the temperature of a day, then save or delete it. It is stored in Celsius and
 * shown in the unit of the settings.
 */
public class TemperatureActivity extends CommonActivity {

	NPTemperature picker;
	DayRecord record;
	boolean celsius;
	Calendar calendar = Calendar.getInstance();

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.temperature, R.string.day_temperature);
		this.picker = (NPTemperature) this.findViewById(R.id.npTemperature);
		View deleteButton = this.findViewById(R.id.btnDelete);

		//sync
		AppUtils.syncAll(this);

		// A missing extra yields 0, so the calendar falls back to the epoch.
		this.calendar.setTimeInMillis(this.getIntent().getLongExtra("clicked_day", 0));
		// celsius is true when the temperature preference is unset or equals the Celsius value;
		// any other stored value counts as Fahrenheit.
		this.celsius = this.getSharedPreferences(PrefUtils.getPreferencesName(this.getApplicationContext()), MODE_PRIVATE).getInt("temperature", TemperatureUnit.CELCIUS.getValue()) == TemperatureUnit.CELCIUS.getValue();
		this.record = Database.getDayDao(this.getApplicationContext()).getDay(this.calendar.getTimeInMillis());
		// A temperature of 0 or less counts as none. Such a day keeps the picker's default value,
		// and the delete button keeps the visibility the layout gives it.
		if (this.record != null && this.record.temperature > 0) {
			// The stored value is in Celsius and is converted only for display.
			this.picker.setValue(this.celsius ? this.record.temperature : AppUtils.toFahrenheit(this.record.temperature));
			deleteButton.setVisibility(View.VISIBLE);
		}

		//add listeners
		TemperatureButtonListener listener = new TemperatureButtonListener(this);
		this.findViewById(R.id.btnSave).setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
		this.findViewById(R.id.btnCancel).setOnClickListener(listener);
	}
}
