/*
 * Loads the stored cycle and period lengths into two number pickers. PeriodCycleSaveListener reads
 * the pickers back when saving. Cancel goes to SettingsCancelListener.
 */
package com.norririx.ibrahim.mcc;

import android.content.SharedPreferences;

import com.norririx.ibrahim.mcc.numpicker.NPCycle;
import com.norririx.ibrahim.mcc.numpicker.NPPeriod;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Edits the cycle and period lengths; saving stores them and hands them back to settings.
 */
public class PeriodCycleActivity
        extends CommonActivity
{
    NPCycle cyclePicker;
    NPPeriod periodPicker;

    @Override
    public final void initViews()
    {
        super.setContentLayout(R.layout.period_cycle, R.string.cycle_and_period);

        this.cyclePicker = (NPCycle)findViewById(R.id.npCycle);
        this.periodPicker = (NPPeriod)findViewById(R.id.npPeriod);

        // Same keys and defaults as the settings row.
        SharedPreferences shared = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
        // With nothing stored the pickers start at 28 and 5; these keys must match the ones
        // PeriodCycleSaveListener writes.
        this.cyclePicker.setValue(shared.getInt("cycle_lenght", 28));
        this.periodPicker.setValue(shared.getInt("period_lenght", 5));

        findViewById(R.id.btnSave).setOnClickListener(new PeriodCycleSaveListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new SettingsCancelListener(this));
    }
}
