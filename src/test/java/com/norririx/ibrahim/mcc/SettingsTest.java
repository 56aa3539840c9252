package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.model.DateFormatOption;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.login(context);
    }

    // As the bottom menu opens it.
    private SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, new Intent(context, SettingsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PrefUtils.getPreferencesName(context), 0);
    }

    // Clicks a row and checks the screen and request code it opens; returns the intent.
    private static Intent open(SettingsActivity activity, int row, Class<?> screen, int requestCode) {
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void spinnersStoreTheirChoiceAndTheRowsReadItBack() {
        SettingsActivity activity = settings();
        // The spinners' first automatic calls store nothing.
        assertFalse(prefs().contains("week_starting_date") || prefs().contains("week_count") || prefs().contains("calendar_dateformat"));

        select(activity, R.id.sWeekStartingDate, 0);
        select(activity, R.id.sWeekCount, 2);
        select(activity, R.id.sDateformat, 3);
        assertEquals(1, prefs().getInt("week_starting_date", -1));
        assertEquals(8, prefs().getInt("week_count", -1));
        assertEquals(DateFormatOption.fromIndex(3).getPattern(), DateFormats.getDateFormat().toPattern());

        activity = settings();
        assertEquals("Sunday", text(activity, R.id.tvWeekStartDesc));
        assertEquals("8 weeks", text(activity, R.id.tvWeekCountDesc));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), text(activity, R.id.tvCalendarFormatDesc));
        assertEquals(2, ((Spinner) activity.findViewById(R.id.sWeekCount)).getSelectedItemPosition());
    }

    @Test
    public void themeIsChosenInADialog() {
        settings().findViewById(R.id.lyThemes).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        assertEquals("Blue", text(settings(), R.id.tvThemeDesc));
    }

    @Test
    public void turkishSetsTheLocaleWithItsCountryForLaterScreens() {
        Locale before = Locale.getDefault();
        try {
            SettingsActivity activity = settings();
            assertEquals(before, Locale.getDefault());
            select(activity, R.id.sLanguage, 1);
            assertEquals("TR", Locale.getDefault().getCountry());
            assertTrue(prefs().getBoolean("language_changed", false));
            Activity later = Robolectric.buildActivity(UnitsActivity.class).setup().get();
            assertEquals(new Locale("tr", "TR"), later.getResources().getConfiguration().locale);
            assertEquals("Türkçe", text(settings(), R.id.tvLanguageDesc));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void periodAndCycleAreClampedStoredAndReturned() {
        SettingsActivity activity = settings();
        Intent intent = open(activity, R.id.lyPeriodCycle, PeriodCycleActivity.class, 12);
        PeriodCycleActivity screen = Robolectric.buildActivity(PeriodCycleActivity.class, intent).setup().get();
        EditText cycle = (EditText) screen.findViewById(R.id.npCycle).findViewById(R.id.etNumberPicker);
        cycle.setText("99");
        screen.findViewById(R.id.npPeriod).findViewById(R.id.btnIncrement).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(45, prefs().getInt("cycle_lenght", 0));
        cycle.setText("30");
        screen.findViewById(R.id.btnSave).performClick();

        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("30 & 6 days", text(activity, R.id.tvPeriodCycleDesc));
        assertEquals("30 & 6 days", text(settings(), R.id.tvPeriodCycleDesc));
    }

    @Test
    public void unitsAreStoredAndReturned() {
        SettingsActivity activity = settings();
        Intent intent = open(activity, R.id.lyMeasure, UnitsActivity.class, 42);
        UnitsActivity screen = Robolectric.buildActivity(UnitsActivity.class, intent).setup().get();
        screen.findViewById(R.id.rbFahrenheit).performClick();
        screen.findViewById(R.id.rbPound).performClick();
        screen.findViewById(R.id.btnSave).performClick();

        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Fahrenheit, Pound", text(activity, R.id.tvMeasureDesc));
        assertEquals("Fahrenheit, Pound", text(settings(), R.id.tvMeasureDesc));
        assertTrue(((RadioButton) Robolectric.buildActivity(UnitsActivity.class).setup().get().findViewById(R.id.rbPound)).isChecked());
    }

    @Test
    public void customSymptomShowsInTheDaysSymptoms() {
        SettingsActivity activity = settings();
        activity.findViewById(R.id.lySymptoms).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CustomSymptomsActivity screen = Robolectric.buildActivity(CustomSymptomsActivity.class, intent).setup().get();
        screen.findViewById(R.id.btnAdd).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // A blank name is not saved.
        prompt.findViewById(R.id.btnOk).performClick();
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(R.id.etPromptAnswer)).setText("Migraine");
        prompt.findViewById(R.id.btnOk).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(1, screen.symptomsAdapter.getCount());

        Intent day = new Intent(context, SymptomsActivity.class).putExtra("clicked_day", System.currentTimeMillis());
        SymptomsActivity symptoms = Robolectric.buildActivity(SymptomsActivity.class, day).setup().get();
        assertEquals("Migraine", symptoms.symptomNames[symptoms.symptomNames.length - 1]);
    }

    @Test
    public void userAndPasswordUpdateChangesTheLogin() {
        SettingsActivity activity = settings();
        Intent intent = open(activity, R.id.lyUserPassword, NewUserActivity.class, 15);
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class, intent).setup().get();
        screen.usernameInput.setText("zeynep");
        screen.passwordInput.setText("gizli");
        screen.passwordReInput.setText("gizli");
        screen.securityQueInput.setText("pet?");
        screen.answerInput.setText("cat");
        screen.findViewById(R.id.btnSave).performClick();

        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("zeynep & active", text(activity, R.id.tvUserPasswordDesc));
        assertEquals("gizli", Database.getUserDao(context).getUser(PrefUtils.getUserId(context)).password);
        assertEquals("zeynep", PrefUtils.getUsername(context));
    }

    @Test
    public void otherRowsOpenTheirScreensAndBackGoesToTheCalendar() {
        SettingsActivity activity = settings();
        int[] rows = {R.id.lyUsers, R.id.lyBackup, R.id.lyDoctor, R.id.lyShareFeedback, R.id.lyHelp, R.id.lyAboutUs};
        Class<?>[] screens = {NewUserActivity.class, BackupActivity.class, GoingToDoctorActivity.class, ShareFeedbackActivity.class, HelpActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertFalse(intent.getBooleanExtra("update", false));
        }
        activity.findViewById(R.id.lyMoods).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(context.getString(R.string.buy_pro), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString());

        activity.onBackPressed();
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
