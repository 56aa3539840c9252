/*
 * Adds release handling to the picker's image buttons. When a touch ends or is cancelled, the
 * button tells its NPTemperature to stop the repeat that matches the button's own id, then passes
 * the event to ImageButton so click and long-click detection still work.
 */
package com.norririx.ibrahim.mcc.numpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.R;

public class NPTemperatureButton extends ImageButton {

    private NPTemperature picker;

    public NPTemperatureButton(Context context) {
        super(context);
    }

    public NPTemperatureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPTemperatureButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * NPTemperature's constructor sets this; a touch that ends before then finds picker null.
     */
    public final void setPicker(NPTemperature np) {
        picker = np;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            if (R.id.btnIncrement == getId()) {
                picker.stopIncrement();
            } else if (R.id.btnDecrement == getId()) {
                picker.stopDecrement();
            }
        }
        return super.onTouchEvent(event);
    }
}
