/*
 * Clicks step the value by one, a long press sets a direction flag and posts the repeater, and
 * lift or cancel clears the flags. setValue is the single path that clamps the value and swaps the
 * shown icon, so the value and the image always agree.
 */
package com.norririx.ibrahim.mcc.numpicker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.R;

/**
 * Compound picker of the love icon, 1 to the number of icons, with increment/decrement buttons
 * that repeat while held down.
 */
public class NPLove extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Value n shows icons[n - 1].
     */
    private static final int[] icons = { R.drawable.love32_32, R.drawable.love2_32_32, R.drawable.love3_32_32 };
    /**
     * Amount each click moves the value.
     */
    int step = 1;
    int value = 1;
    final Handler handler;
    /**
     * Set by onLongClick and cleared by onTouch on lift or cancel.
     */
    boolean incrementing;
    boolean decrementing;
    private final ImageView iconView;
    private final Runnable repeater;

    public NPLove(Context context, AttributeSet attrs) {
        super(context, attrs);
        repeater = new LoveRepeater(this);
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.np_love, this, true);
        // Posts the repeater on the constructing thread's looper.
        handler = new Handler();
        for (int id : new int[] { R.id.btnIncrement, R.id.btnDecrement }) {
            View button = findViewById(id);
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
            button.setOnTouchListener(this);
        }
        iconView = (ImageView) findViewById(R.id.ivLoveIcon);
        // Must come after iconView is found, because setValue draws the icon; the initial value 1
        // shows the first icon.
        setValue(value);
    }

    public final int getSelectedIcon() {
        // One-based, so 1 means the first icon.
        return value;
    }

    /**
     * Clamps to 1..icons.length and shows that icon.
     */
    public final void setValue(int value) {
        // With three icons, 5 becomes 3 and 0 becomes 1, which keeps icons[this.value - 1] in
        // range.
        this.value = Math.max(1, Math.min(icons.length, value));
        iconView.setImageResource(icons[this.value - 1]);
    }

    public void onClick(View view) {
        if (R.id.btnIncrement == view.getId())
            setValue(value + step);
        else if (R.id.btnDecrement == view.getId())
            setValue(value - step);
    }

    /**
     * Returning true consumes the long press, so no click follows on release. The repeater runs
     * until the button is released.
     */
    public boolean onLongClick(View view) {
        if (R.id.btnIncrement == view.getId())
            incrementing = true;
        else
            decrementing = true;
        handler.post(repeater);
        return true;
    }

    /**
     * Lift or cancel ends a held-down repeat; the default handling still runs.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            incrementing = false;
            decrementing = false;
        }
        return false;
    }
}
