/*
 * Builds a short text of the shown day's temperature and weight from activity.dayRecord and hands
 * it to the activity's showMessage. Each value is converted to the unit chosen in the current
 * user's preferences. The two parts are independent, so a day shows one line or two.
 */
package com.norririx.ibrahim.mcc;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norririx.ibrahim.mcc.database.DayRecord;
import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.model.WeightUnit;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

/**
 * Shows the day's temperature and weight, which the icon strip only marks, in the units of the
 * settings. They are stored in Celsius and kilograms.
 */
final class DayIconsClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    DayIconsClickListener(final CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final DayRecord record = this.activity.dayRecord;

        // A value of zero or below counts as not recorded, so a day with neither value, or with no
        // record at all, shows nothing.
        if (record == null || (record.temperature <= 0 && record.weight <= 0)) {
            return;
        }
        // The preference file name comes from PrefUtils, so the units read are those of the
        // current user.
        final SharedPreferences prefs = this.activity.getSharedPreferences(PrefUtils.getPreferencesName(this.activity.getApplicationContext()), Context.MODE_PRIVATE);
        final StringBuilder text = new StringBuilder();

        if (record.temperature > 0) {
            // A missing key defaults to Celsius; any stored value other than Celsius's is taken as
            // Fahrenheit.
            final boolean celsius = prefs.getInt("temperature", TemperatureUnit.CELCIUS.getValue()) == TemperatureUnit.CELCIUS.getValue();

            text.append(this.activity.getString(R.string.day_temperature)).append(": ")
                    .append(AppUtils.formatDecimal(celsius ? record.temperature : AppUtils.toFahrenheit(record.temperature)))
                    .append(' ').append(this.activity.getString(celsius ? R.string.celsius : R.string.fahrenheit)).append('\n');
        }
        if (record.weight > 0) {
            // As with temperature, a missing key means kilograms and any other value means pounds.
            final boolean kilogram = prefs.getInt("weight", WeightUnit.KILOGRAM.getValue()) == WeightUnit.KILOGRAM.getValue();

            text.append(this.activity.getString(R.string.day_weight)).append(": ")
                    .append(AppUtils.formatDecimal(kilogram ? record.weight : AppUtils.toPounds(record.weight)))
                    .append(' ').append(this.activity.getString(kilogram ? R.string.kilogram : R.string.pound));
        }
        // trim drops the newline left after the temperature line when no weight line follows.
        this.activity.showMessage(text.toString().trim(), true);
    }
}
