/*
 * Builds the doctor report screen. After the shared sync it fills the range spinner from the
 * doctor_ranges array and hands selection to DoctorRangeSelectedListener. That listener sets range
 * and gives symptomsList a new SymptomsAdapter.
 */
package com.norririx.ibrahim.mcc;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Symptom report for the doctor: the symptoms saved over the chosen range, under their dates.
 */
public class GoingToDoctorActivity extends CommonActivity {

	// in the order of the doctor_ranges array
	enum Range {
		/**
		 * Each range is an amount of a Calendar field: THREE_MONTHS is 3 of Calendar.MONTH and
		 * YEAR is 1 of Calendar.YEAR.
		 */
		MONTH(Calendar.MONTH, 1), THREE_MONTHS(Calendar.MONTH, 3), SIX_MONTHS(Calendar.MONTH, 6), YEAR(Calendar.YEAR, 1);

		private final int unit;
		private final int amount;

		Range(int unit, int amount) {
			this.unit = unit;
			this.amount = amount;
		}

		int unit() {
			return this.unit;
		}

		int amount() {
			return this.amount;
		}
	}

	final List<SymptomItem> symptomItems = new ArrayList<SymptomItem>();
	/**
	 * Starts at MONTH, which is spinner position 0, so it agrees with the spinner before the first
	 * selection arrives.
	 */
	Range range = Range.MONTH;
	ListView symptomsList;
	private Spinner rangeSpinner;

	@Override
	public void initViews() {
		super.setContentLayout(R.layout.going_to_doctor, R.string.going_to_doctor);
		this.rangeSpinner = (Spinner) this.findViewById(R.id.sRange);
		this.symptomsList = (ListView) this.findViewById(R.id.lvSymptoms);

		AppUtils.syncAll(this);

		ArrayAdapter<String> rangeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				this.getResources().getStringArray(R.array.doctor_ranges));
		rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.rangeSpinner.setAdapter(rangeAdapter);
		// the first selection, made when the spinner is laid out, fills the report
		this.rangeSpinner.setOnItemSelectedListener(new DoctorRangeSelectedListener(this));
	}
}
