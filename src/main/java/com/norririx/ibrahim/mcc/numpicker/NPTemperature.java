/*
 * Builds a temperature picker from the np_temperature layout: increment and decrement buttons
 * around a text field. setValue is the one path that changes the value; it clamps the value to
 * 30–45 °C, or to the converted Fahrenheit range, and shows it with two decimals. A long press
 * raises incrementing or decrementing and posts a TemperatureRepeater, which steps every 30 ms
 * until NPTemperatureButton clears the flag on release.
 */
package com.norririx.ibrahim.mcc.numpicker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.R;
import com.norririx.ibrahim.mcc.model.TemperatureUnit;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NPTemperature extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private final double maxCelsius = 45;
    private final double minCelsius = 30;
    /**
     * The Fahrenheit bounds are the Celsius bounds converted once per instance through
     * AppUtils.toFahrenheit, and setValue uses them whenever celsius is false.
     */
    private final double maxFahrenheit = AppUtils.toFahrenheit(maxCelsius);
    private final double minFahrenheit = AppUtils.toFahrenheit(minCelsius);
    /**
     * These fields are package-private because TemperatureRepeater reads and updates them
     * directly; value is held in whichever unit is shown.
     */
    double step = 0.01;
    double value = 36.5;
    final Handler handler;
    boolean incrementing;
    boolean decrementing;
    private final EditText editText;
    private DecimalFormatSymbols decimalSymbols;
    private DecimalFormat decimalFormat;
    private NPTemperatureButton incrementButton;
    private NPTemperatureButton decrementButton;
    private boolean celsius = true;

    private final Runnable repeater;

    public NPTemperature(Context context) {
        this(context, null);
    }

    public NPTemperature(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTemperature(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        decimalSymbols = new DecimalFormatSymbols();
        decimalFormat = new DecimalFormat("0.00");
        repeater = new TemperatureRepeater(this);
        setOrientation(VERTICAL);
        // Reads the int stored under "temperature" in the app preferences; a missing key falls
        // back to the Celsius code, so the picker starts in Celsius unless another unit was saved.
        celsius = context.getSharedPreferences(PrefUtils.getPreferencesName(context.getApplicationContext()), Context.MODE_PRIVATE).getInt("temperature", TemperatureUnit.CELCIUS.getValue()) == TemperatureUnit.CELCIUS.getValue();
        // Fixing the separator to '.' makes formatted output and parsed input use the same symbol
        // whatever the default locale uses.
        decimalSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalSymbols);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.np_temperature, this, true);
        handler = new Handler();
        incrementButton = (NPTemperatureButton) findViewById(R.id.btnIncrement);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setPicker(this);
        decrementButton = (NPTemperatureButton) findViewById(R.id.btnDecrement);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setPicker(this);
        editText = (EditText) findViewById(R.id.etNumberPicker);
        // The 36.5 default is in Celsius, so in Fahrenheit mode it is converted first; this first
        // text uses Double's string form, so it reads "36.5" rather than "36.50".
        if (!celsius)
            value = AppUtils.toFahrenheit(value);
        editText.setText(value + "");
    }

    public final double getValue() {
        double value = 0;
        try {
            // Parses the field's current text rather than the value field, so typed input counts;
            // unparseable text logs the exception and yields 0.
            value = (decimalFormat.parse(editText.getText().toString())).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public final void setValue(double value) {
        // Clamps to the bounds of the current unit: in Celsius, 45.005 becomes 45 and shows
        // "45.00", and 29.99 becomes 30.
        if (celsius) {
            if (value > maxCelsius)
                value = maxCelsius;
            else if (value < minCelsius)
                value = minCelsius;
        } else {
            if (value > maxFahrenheit)
                value = maxFahrenheit;
            else if (value < minFahrenheit)
                value = minFahrenheit;
        }
        this.value = value;
        editText.setText(decimalFormat.format(this.value));
        editText.setSelection(editText.getText().length());
    }

    public final void setCelsius(boolean celsius) {
        // Only changes which bounds setValue applies; value and the shown text stay as they are.
        this.celsius = celsius;
    }

    public final void stopIncrement() {
        incrementing = false;
    }

    public final void setStep(double step) {
        this.step = step;
    }

    public final void stopDecrement() {
        decrementing = false;
    }

    public void onClick(View view) {
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        // A tap steps once: value 36.5 with step 0.01 shows "36.51".
        if (R.id.btnIncrement == view.getId())
            setValue(value + step);
        else if (R.id.btnDecrement == view.getId())
            setValue(value - step);
    }

    /**
     * Returning true consumes the long press, so releasing the button does not also fire onClick;
     * the repeater runs at once and then reposts itself until its flag is cleared.
     */
    public boolean onLongClick(View view) {
        editText.clearFocus();
        if (R.id.btnIncrement == view.getId()) {
            incrementing = true;
            handler.post(repeater);
        } else if (R.id.btnDecrement == view.getId()) {
            decrementing = true;
            handler.post(repeater);
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
