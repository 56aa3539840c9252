/*
 * Turns the two radio states into TemperatureUnit and WeightUnit values. It stores them under
 * temperature and weight and also returns them as extras before closing.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.model.WeightUnit;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class UnitsSaveListener implements View.OnClickListener {
    final UnitsActivity activity;

    UnitsSaveListener(final UnitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // An unchecked Fahrenheit radio means Celsius, and the pound radio decides the weight unit
        // the same way.
        final int temperature = (activity.fahrenheitRadio.isChecked() ? TemperatureUnit.FAHRENHEIT : TemperatureUnit.CELCIUS).getValue();
        final int weight = (activity.poundRadio.isChecked() ? WeightUnit.POUND : WeightUnit.KILOGRAM).getValue();

        // Both keys are written in one commit, so they change together.
        activity.getSharedPreferences(PrefUtils.getPreferencesName(activity.getApplicationContext()), Context.MODE_PRIVATE).edit().putInt("temperature", temperature).putInt("weight", weight).commit();

        // Settings reads the same keys from the result.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("temperature", temperature).putExtra("weight", weight));
        activity.finish();
    }
}
