/*
 * Reuses the NPCycle view with limits 1–10, a start of 5 and its own repeater.
 */
package com.norririx.ibrahim.mcc.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Compound picker of the period length in days, limited to 1–10.
 */
public class NPPeriod extends NPCycle {

    public NPPeriod(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 10, 5);
        repeater = new PeriodRepeater(this);
    }
}
