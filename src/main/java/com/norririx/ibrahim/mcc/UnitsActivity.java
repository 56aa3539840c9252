/*
 * Shows the stored temperature and weight units as radio buttons. It wires save to
 * UnitsSaveListener and cancel to SettingsCancelListener, which closes without a result.
 */
package com.norririx.ibrahim.mcc;

import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.model.WeightUnit;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Chooses the temperature and weight units; saving stores them and hands them back to settings.
 */
public class UnitsActivity
        extends CommonActivity
{
    /**
     * Only the Fahrenheit and pound radios are kept. UnitsSaveListener reads their checked state,
     * and unchecked means Celsius or kilogram.
     */
    RadioButton fahrenheitRadio, poundRadio;

    @Override
    public final void initViews()
    {
        super.setContentLayout(R.layout.units, R.string.units_of_measure);

        this.fahrenheitRadio = (RadioButton)findViewById(R.id.rbFahrenheit);
        this.poundRadio = (RadioButton)findViewById(R.id.rbPound);

        // Celsius and kilogram are checked by the layout; as on the settings row, any other stored
        // value means Fahrenheit or pound.
        SharedPreferences shared = getSharedPreferences(PrefUtils.getPreferencesName(getApplicationContext()), MODE_PRIVATE);
        // Unset preferences default to the Celsius and kilogram values, so a user with nothing
        // stored sees those units checked.
        this.fahrenheitRadio.setChecked(shared.getInt("temperature", TemperatureUnit.CELCIUS.getValue()) != TemperatureUnit.CELCIUS.getValue());
        this.poundRadio.setChecked(shared.getInt("weight", WeightUnit.KILOGRAM.getValue()) != WeightUnit.KILOGRAM.getValue());

        findViewById(R.id.btnSave).setOnClickListener(new UnitsSaveListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new SettingsCancelListener(this));
    }
}
