/*
 * Clicks on the buttons step the value by one. A long press sets a direction flag and posts the
 * repeater to a Handler, and the flags are cleared when the finger lifts or the touch is
 * cancelled. Every change goes through setValue, which clamps to the limits and rewrites the text,
 * and getValue first reads back whatever was typed. NPPeriod reuses the view through the
 * package-private constructor with its own limits and start value.
 */
package com.norririx.ibrahim.mcc.numpicker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.R;

/**
 * Compound picker of the cycle length in days, a text field between increment and decrement
 * buttons, limited to 20–45. NPPeriod is the same picker with its own limits.
 */
public class NPCycle extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private final int max;
    private final int min;
    int step = 1;
    int value;
    final Handler handler;
    boolean incrementing;
    boolean decrementing;
    private final EditText editText;

    // set by each picker's public constructor
    Runnable repeater;

    public NPCycle(Context context, AttributeSet attrs) {
        this(context, attrs, 20, 45, 28);
        // Assigned after this(...) returns, because the shared constructor leaves repeater unset
        // for each public constructor to fill.
        repeater = new CycleRepeater(this);
    }

    NPCycle(Context context, AttributeSet attrs, int min, int max, int value) {
        super(context, attrs);
        this.min = min;
        this.max = max;
        this.value = value;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.np_cycle, this, true);
        // Bound to the looper of the constructing thread, normally the main thread, so posted
        // repeats run there.
        handler = new Handler();
        for (int id : new int[] { R.id.btnIncrement, R.id.btnDecrement }) {
            View button = findViewById(id);
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
            button.setOnTouchListener(this);
        }
        editText = (EditText) findViewById(R.id.etNumberPicker);
        // Written directly, without clamping; both callers pass a start inside their limits (28 in
        // 20–45, 5 in 1–10).
        editText.setText(value + "");
    }

    /**
     * Typed text is clamped like a step; text that is no number keeps the last value.
     */
    public final int getValue() {
        try {
            setValue(Integer.parseInt(editText.getText().toString().trim()));
        } catch (NumberFormatException e) {
            setValue(value);
        }
        return value;
    }

    public final void setValue(int value) {
        // Clamps into min..max: with limits 20–45, 50 becomes 45 and 10 becomes 20.
        this.value = Math.max(min, Math.min(max, value));
        editText.setText(this.value + "");
        // Keeps the cursor after the last digit.
        editText.setSelection(editText.getText().length());
    }

    public void onClick(View view) {
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        if (R.id.btnIncrement == view.getId())
            setValue(value + step);
        else if (R.id.btnDecrement == view.getId())
            setValue(value - step);
    }

    /**
     * The repeater runs until the button is released (onTouch).
     */
    public boolean onLongClick(View view) {
        editText.clearFocus();
        if (R.id.btnIncrement == view.getId())
            incrementing = true;
        else
            decrementing = true;
        handler.post(repeater);
        return true;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            incrementing = false;
            decrementing = false;
        }
        // Returning false leaves the button's own click and long-press handling in place.
        return false;
    }
}
