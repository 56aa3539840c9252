/*
 * Lays out and renders screens at 480 by 800 pixels with native graphics. It checks that the
 * bottom menu takes a bounded height and that chosen text views contrast enough with the pixels
 * behind them. draw() must run before any height or location is read, because it forces the
 * measure and layout that give views their sizes.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens drawn at a phone's size: what gets room and what can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.login(context);
	}

	private Bitmap draw(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Exact specs pin the whole window to 480 by 800, so heights and pixel positions are the
		// same on every run.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static double luminance(int color) {
		double[] weights = { 0.2126, 0.7152, 0.0722 };
		int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };
		double sum = 0;
		for (int i = 0; i < 3; i++) {
			double v = channels[i] / 255.0;
			// sRGB relative luminance: each channel is linearised, then weighted, so white gives
			// 1.0 and black 0.0.
			sum += weights[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
		}
		return sum;
	}

	// The text's colour against the pixel at the right end of its view, where no letter is drawn.
	private static void assertReadable(Bitmap screen, TextView text) {
		int[] at = new int[2];
		text.getLocationInWindow(at);
		// The pixel is 2 px in from the right edge at mid height. Window coordinates match the
		// bitmap because the root is drawn at 0,0.
		int background = screen.getPixel(at[0] + text.getWidth() - 2, at[1] + text.getHeight() / 2);
		double a = luminance(text.getCurrentTextColor()), b = luminance(background);
		// The ratio runs from 1 to 21; white on black is 1.05 / 0.05 = 21, and at least 3 is
		// required.
		double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
		assertTrue(text.getText() + " contrast " + contrast, contrast >= 3);
	}

	@Test
	public void bottomMenuLeavesTheScreenToItsContent() {
		Class<?>[] screens = { CalendarActivity.class, SettingsActivity.class, OtherAppsActivity.class, ProCalendarActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent(context, screen)).setup().get();
			draw(activity);
			int menu = activity.findViewById(R.id.bottom_menu).getHeight();
			// The menu must be laid out yet stay under 200 of the 800 pixels.
			assertTrue(screen.getSimpleName() + " menu " + menu, menu > 0 && menu < 200);
		}
	}

	@Test
	public void dayNumbersAndPeriodLabelsCanBeRead() {
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		Bitmap screen = draw(calendar);
		// Child 2 of the grid is taken as a week row, and its child 3 as a cell whose first child
		// is the day number.
		ViewGroup week = (ViewGroup) ((ViewGroup) calendar.findViewById(R.id.lyCalendarGrid)).getChildAt(2);
		assertReadable(screen, (TextView) ((ViewGroup) week.getChildAt(3)).getChildAt(0));

		// A new day: start period open, end period blocked (the pressed background).
		CalendarDayActivity day = Robolectric.buildActivity(CalendarDayActivity.class, new Intent(context, CalendarDayActivity.class).putExtra("clicked_day", System.currentTimeMillis())).setup().get();
		screen = draw(day);
		for (int row : new int[] { R.id.lyStartPeriod, R.id.lyEndPeriod })
			assertReadable(screen, (TextView) ((ViewGroup) ((ViewGroup) day.findViewById(row)).getChildAt(1)).getChildAt(0));
	}
}
