/*
 * Builds each screen with setup and idles the main looper so delayed posts run, following each
 * started intent until none remains. The last screen must be NewUserActivity.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start: launches the manifest's launcher activity as Android would, lets the splash
 * timer run, follows the screens it opens and prints the one that stays, with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void freshInstallShowsTheFirstUserForm() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = null;

		while (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, next).setup().get();
			// Runs main-looper tasks due within 10 seconds, such as a splash delay.
			ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
			// Null when the screen started nothing, which ends the loop with that screen as the
			// one that stays.
			next = shadowOf(screen).getNextStartedActivity();
		}

		StringBuilder shown = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle() + "\n");
		collectTexts(screen.getWindow().getDecorView(), shown);
		System.out.println(shown);

		assertEquals(NewUserActivity.class, screen.getClass());
	}

	private static void collectTexts(View view, StringBuilder shown) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field reports its hint instead, so a blank name box prints its placeholder.
			CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (value != null && value.length() > 0)
				shown.append("  ").append(view.getClass().getSimpleName()).append(": ").append(value).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), shown);
		}
	}
}
