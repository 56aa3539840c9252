package com.norririx.ibrahim.mcc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norririx.ibrahim.mcc.R;

/**
 * A custom EditText that draws an X button at the end of the text while it
 * has focus and contains text. When the button is clicked, the text is cleared.
 * A focus listener set from outside is always notified; a touch listener set
 * from outside receives the touches that do not clear the text.
 */
public class ClearableEditText extends EditText
        implements View.OnFocusChangeListener, View.OnTouchListener, 
		TextChangeCallback  {

	private Drawable clearDrawable;
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
	private ClearCallback clearCallback;


	public ClearableEditText(Context context) {
		super(context);
		setUpClearButton();
	}

	public ClearableEditText(Context context, AttributeSet attr) {
		super(context, attr);
		setUpClearButton();
	}

	public ClearableEditText(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		setUpClearButton();
	}
	
	private void setUpClearButton() {
		// Slot 2 is the end drawable; one given in the layout is reused, otherwise the default
		// icon.
		clearDrawable = getCompoundDrawables()[2];
		
		if(clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.alt_cleartext24);			
		}
		
		// setCompoundDrawables draws nothing unless bounds are set first.
		clearDrawable.setBounds(0, 0, 
				clearDrawable.getIntrinsicWidth(), 
				clearDrawable.getIntrinsicHeight());
		
		setClearIconVisible(false);
		
		// Registering through super makes this view its own listener; the overrides below only
		// store outside listeners, so this registration cannot be replaced.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		
		//text change listener is used for showing and hiding the clear button
		addTextChangedListener(new TextWatcherAdapter(this, this));
	}
	
	//shows or hides the clear button
	private void setClearIconVisible(boolean visible) {
		// Hiding stores null in slot 2, which onTouch uses as the hidden test.
		Drawable x = visible ? clearDrawable : null;		
		setCompoundDrawables(getCompoundDrawables()[0], 
				getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}
	
	@Override
	public final void updateClearVisibility(String text) {
		setClearIconVisible(AppUtils.hasText(text));
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining focus the icon follows the current text; on losing focus it is always hidden.
		if(hasFocus) {
			setClearIconVisible(AppUtils.hasText(getText().toString()));
		} else {
			setClearIconVisible(false);
		}
		
		if(focusListener != null) {
			focusListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		int actionId = event.getAction();
				
		// Clears only on ACTION_UP, only while the icon is shown, and only to the right of width
		// minus right padding minus icon width. For width 400, padding 16 and icon 48, x must
		// exceed 336.
		if(getCompoundDrawables()[2] != null && 
				actionId == MotionEvent.ACTION_UP &&
				event.getX() > getWidth() - getPaddingRight() - 
					clearDrawable.getIntrinsicWidth()) {
					
			// The clearing touch is consumed, so an outside touch listener never receives it.
			setText("");
			consume = true;
			
			if(clearCallback != null) {
				ClearCallback callback = clearCallback;
			}
		} else {
			if(touchListener != null)
				consume = touchListener.onTouch(v, event);	
		}
		
		return consume;
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		this.focusListener = listener;
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		this.touchListener = listener;
	}
	
}
