/*
 * Checks the settings screen against stored preferences, the database and the screens its rows
 * start. Spinner selections only take effect after the main looper is idled. Rows that open forms
 * are followed by building the form from the started intent, saving it, and returning its result
 * through returnTo. The shared started field ties returnTo to the latest open call. Reopening
 * SettingsActivity proves each summary is rebuilt from stored values alone. The language test
 * changes the JVM-wide default Locale and restores it when it ends.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.EditText;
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
        // Idling runs the posted callbacks, including the spinners' first selection events, before
        // the test looks at the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Reads the same preferences file the app writes, named by PrefUtils.
        return context.getSharedPreferences(PrefUtils.getPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * Holds the intent from the latest open call so returnTo can deliver the form's result for it;
     * returnTo therefore has to follow open in the same test.
     */
    private static ShadowActivity.IntentForResult started;

    // Clicks a row and checks the screen and request code it starts.
    private static Intent open(SettingsActivity activity, int row, Class<?> screen, int requestCode) {
        activity.findViewById(row).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // Class name and request code are joined so one assertion checks both, for instance the
        // PeriodCycleActivity name followed by 12.
        assertEquals(screen.getName() + requestCode, started.intent.getComponent().getClassName() + started.requestCode);
        return started.intent;
    }

    private static void returnTo(SettingsActivity activity, Activity screen) {
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // The looper is idled so the selection listener has stored the value before anything is
        // checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storedSettingsAreReadBackAfterAReopen() {
        SettingsActivity activity = settings();
        // The spinners' first automatic calls store nothing.
        assertTrue(prefs().getAll().isEmpty());
        select(activity, R.id.sWeekStartingDate, 0);
        select(activity, R.id.sWeekCount, 2);
        select(activity, R.id.sDateformat, 3);
        // The chosen date format takes effect at once in DateFormats, without a restart.
        assertEquals(DateFormatOption.fromIndex(3).getPattern(), DateFormats.getDateFormat().toPattern());

        activity.findViewById(R.id.lyThemes).performClick();
        // Picks the third theme entry, which the reopened screen later shows as Blue.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        PeriodCycleActivity cycle = Robolectric.buildActivity(PeriodCycleActivity.class, open(activity, R.id.lyPeriodCycle, PeriodCycleActivity.class, 12)).setup().get();
        EditText cycleInput = (EditText) cycle.findViewById(R.id.npCycle).findViewById(R.id.etNumberPicker);
        cycleInput.setText("99");
        cycle.findViewById(R.id.btnSave).performClick();
        // A cycle of 99 is stored as 45, so input above the limit is saved at the limit rather
        // than rejected.
        assertEquals(45, prefs().getInt("cycle_lenght", 0));
        cycleInput.setText("30");
        // One press of the period picker's increment is expected to give 6 days.
        cycle.findViewById(R.id.npPeriod).findViewById(R.id.btnIncrement).performClick();
        cycle.findViewById(R.id.btnSave).performClick();
        returnTo(activity, cycle);
        assertEquals("30 & 6 days", text(activity, R.id.tvPeriodCycleDesc));

        UnitsActivity units = Robolectric.buildActivity(UnitsActivity.class, open(activity, R.id.lyMeasure, UnitsActivity.class, 42)).setup().get();
        units.findViewById(R.id.rbFahrenheit).performClick();
        units.findViewById(R.id.rbPound).performClick();
        units.findViewById(R.id.btnSave).performClick();
        returnTo(activity, units);
        assertEquals("Fahrenheit, Pound", text(activity, R.id.tvMeasureDesc));

        activity = settings();
        assertEquals("Sunday", text(activity, R.id.tvWeekStartDesc));
        assertEquals("8 weeks", text(activity, R.id.tvWeekCountDesc));
        // Date format 3 shows today in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity, R.id.tvCalendarFormatDesc));
        assertEquals("Blue", text(activity, R.id.tvThemeDesc));
        assertEquals("30 & 6 days", text(activity, R.id.tvPeriodCycleDesc));
        assertEquals("Fahrenheit, Pound", text(activity, R.id.tvMeasureDesc));
    }

    private static String title(Activity activity, int row) {
        return ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(row)).getChildAt(1)).getChildAt(0)).getText().toString();
    }

    @Test
    public void turkishTurnsTheTextsAndIsKeptAtTheNextStart() {
        // The default Locale is JVM-wide, so it is saved here and restored in finally to keep
        // later tests unaffected.
        Locale before = Locale.getDefault();
        try {
            SettingsActivity activity = settings();
            select(activity, R.id.sLanguage, 1);
            assertEquals("TR", Locale.getDefault().getCountry());
            assertEquals("Diller", title(activity, R.id.lyLanguages));

            // The device is back at English when the app starts again.
            RuntimeEnvironment.setQualifiers("en-rUS");
            Locale.setDefault(Locale.US);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The splash title is already Turkish, so the stored language is applied at launch.
            assertEquals("Adet Döngüsü Takvimi", Robolectric.buildActivity(SplashActivity.class, launch).setup().get().getTitle().toString());
            CalendarDayActivity day = Robolectric.buildActivity(CalendarDayActivity.class, new Intent(context, CalendarDayActivity.class).putExtra("clicked_day", 0L)).setup().get();
            assertEquals("Adet başlangıcı", title(day, R.id.lyStartPeriod));
            assertEquals(new Locale("tr", "TR"), Locale.getDefault());
            activity = settings();
            assertEquals("Türkçe", text(activity, R.id.tvLanguageDesc));

            select(activity, R.id.sLanguage, 0);
            assertEquals("Languages", title(activity, R.id.lyLanguages));
            // English is stored too, so a fresh settings screen reads it back.
            assertEquals("English", text(settings(), R.id.tvLanguageDesc));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void customSymptomShowsInTheDaysSymptoms() {
        // -1 is the code a plain startActivity records, so this screen is not opened for a result.
        CustomSymptomsActivity screen = Robolectric.buildActivity(CustomSymptomsActivity.class, open(settings(), R.id.lySymptoms, CustomSymptomsActivity.class, -1)).setup().get();
        screen.findViewById(R.id.btnAdd).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // A blank name is not saved.
        prompt.findViewById(R.id.btnOk).performClick();
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(R.id.etPromptAnswer)).setText("Migraine");
        prompt.findViewById(R.id.btnOk).performClick();
        assertEquals("Migraine", screen.symptomsAdapter.getItem(0));

        SymptomsActivity symptoms = Robolectric.buildActivity(SymptomsActivity.class, new Intent(context, SymptomsActivity.class).putExtra("clicked_day", 0L)).setup().get();
        // The custom symptom is added after the built-in names in the day's symptom list.
        assertEquals("Migraine", symptoms.symptomNames[symptoms.symptomNames.length - 1]);
    }

    @Test
    public void userAndPasswordUpdateChangesTheLogin() {
        SettingsActivity activity = settings();
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class, open(activity, R.id.lyUserPassword, NewUserActivity.class, 15)).setup().get();
        screen.usernameInput.setText("zeynep");
        screen.passwordInput.setText("gizli");
        screen.passwordReInput.setText("gizli");
        screen.securityQueInput.setText("pet?");
        screen.answerInput.setText("cat");
        screen.findViewById(R.id.btnSave).performClick();

        returnTo(activity, screen);
        assertEquals("zeynep & active", text(activity, R.id.tvUserPasswordDesc));
        // The new password is written to the logged-in user's row.
        assertEquals("gizli", Database.getUserDao(context).getUser(PrefUtils.getUserId(context)).password);
    }

    @Test
    public void otherRowsOpenTheirScreensAndBackGoesToTheCalendar() {
        SettingsActivity activity = settings();
        int[] rows = {R.id.lyUsers, R.id.lyBackup, R.id.lyDoctor, R.id.lyShareFeedback, R.id.lyHelp, R.id.lyAboutUs};
        Class<?>[] screens = {NewUserActivity.class, BackupActivity.class, GoingToDoctorActivity.class, ShareFeedbackActivity.class, HelpActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each of these rows starts its screen with plain startActivity, so the code is -1.
            open(activity, rows[i], screens[i], -1);
        }
        activity.findViewById(R.id.lyMoods).performClick();
        // The moods row is pro-only and shows the buy_pro toast instead of opening a screen.
        assertEquals(context.getString(R.string.buy_pro), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString());

        activity.onBackPressed();
        // Back starts CalendarActivity.
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
