/*
 * Lets the user pick a cervical mucus level for one day from a list. The day comes from an
 * optional "clicked_day" extra and otherwise is the current time. An existing record's
 * non-negative value preselects selectedValue and makes the delete button visible. The adapter and
 * the item, save, delete and cancel listeners are all built with this activity, and selectedValue,
 * record and calendar are package-private, so they can reach that state.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.utils.AppUtils;

import java.util.Calendar;

public class CervicalMucusActivity extends CommonActivity {
	
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * data for record
	 */
	int selectedValue = -1;
	DayRecord record;
	Calendar calendar = Calendar.getInstance();
	
	private CervicalMucusAdapter adapter;
	private ImageButton saveButton;
	private ImageButton deleteButton;
	private ImageButton cancelButton;
	
	/**
	 * icons32 and icons10 have the same order, so one index picks the matching large and small
	 * icon.
	 */
	public static int[] icons32 = {
		R.drawable.cervical_mucus_infertile32_32,
		R.drawable.cervical_mucus_half_fertile32_32,
		R.drawable.cervical_mucus_fertile32_32
	};
	
	public static int[] icons10 = {
		R.drawable.cervical_mucus_infertile10_10,
		R.drawable.cervical_mucus_half_fertile10_10,
		R.drawable.cervical_mucus_fertile10_10
	};
	
	@Override
	public void initViews() {
		super.setContentLayout(R.layout.cervical_mucus, R.string.cervical_mucus);
		this.listView = (ListView) this.findViewById(R.id.lvCervicalMucus);
		this.saveButton = (ImageButton) this.findViewById(R.id.btnSave);
		this.deleteButton = (ImageButton) this.findViewById(R.id.btnDelete);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);

		//sync
		AppUtils.syncAll(this);
		
        Bundle bundle = this.getIntent().getExtras();
    	// Without extras, the calendar keeps the current time from Calendar.getInstance, so the
    	// current day is edited.
    	if (bundle != null) {
    		this.calendar.setTimeInMillis(bundle.getLong("clicked_day"));
    	}
    	this.record = Database.getDayDao(this.getApplicationContext()).getDay(this.calendar.getTimeInMillis());
		if (this.record != null) {
			// Only a non-negative stored value counts as set, which matches the -1 used for
			// "unset".
			if (this.record.cervicalMucus >= 0) {
				this.selectedValue = this.record.cervicalMucus;
				// Delete is made visible only when a stored value exists for it to remove.
				this.deleteButton.setVisibility(View.VISIBLE);
			}
		}
		
		//add listeners
		this.adapter = new CervicalMucusAdapter(this);
		this.listView.setAdapter(this.adapter);

		this.itemClickListener = new CervicalMucusItemClickListener(this);
		this.listView.setOnItemClickListener(this.itemClickListener);
		
		//add listeners for buttons;
		this.saveButton.setOnClickListener(new CervicalMucusSaveListener(this));
		this.deleteButton.setOnClickListener(new CervicalMucusDeleteListener(this));
		this.cancelButton.setOnClickListener(new CervicalMucusCancelListener(this));
	}
}
