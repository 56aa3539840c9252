/*
 * Robolectric tests for the information screens. They cover the doctor report's symptom list,
 * share and buy-pro intents, ad banner placement, a locale-dependent row, and help text rendering.
 * setUp logs a user in before each test so that symptom rows saved through the record DAO belong
 * to the current user. Screens start from an explicit intent, and the main looper is idled
 * wherever the screen fills its list after setup.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.DateFormats;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.login(context);
    }

    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
    }

    /**
     * Saves a symptom dated the given number of days before today for the logged-in user. It
     * returns the stored date int so that the report's date header can be predicted.
     */
    private int saveSymptom(int daysAgo, int symptomIndex, int severity) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        RecordKey key = new RecordKey();
        key.date = AppUtils.parseDateInt(day.getTimeInMillis());
        key.userId = PrefUtils.getUserId(context);
        key.symptomIndex = symptomIndex;
        key.severity = severity;
        Database.getRecordDao(context).insert(key);
        return key.date;
    }

    @Test
    public void doctorReportListsSymptomsOfTheRangeUnderTheirDates() {
        // Symptom index 2 at severity 3, five days back, falls inside the report's default range.
        // The one 62 days back falls outside it.
        int inside = saveSymptom(5, 2, 3);
        saveSymptom(62, 4, 1);

        GoingToDoctorActivity activity = start(GoingToDoctorActivity.class);
        // Idling lets the report finish filling its list before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        String[] symptoms = activity.getResources().getStringArray(R.array.symptoms_items);
        // Two rows means a date header at position 0 followed by the symptom under it. The header
        // is formatted with DateFormats.display, and the symptom label comes from symptoms_items
        // by index.
        assertEquals(2, activity.symptomsList.getAdapter().getCount());
        assertEquals(DateFormats.display.format(AppUtils.toDate(inside)), activity.symptomItems.get(0).date);
        assertEquals(symptoms[2], activity.symptomItems.get(1).label);
        assertEquals(3, activity.symptomItems.get(1).severity);

        // the year range reaches the older one too
        ((android.widget.Spinner) activity.findViewById(R.id.sRange)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.symptomsList.getAdapter().getCount());
        // With both symptoms included, there are four rows. The row under the first header is the
        // older symptom (index 4), so earlier dates come first.
        assertEquals(symptoms[4], activity.symptomItems.get(1).label);
    }

    @Test
    public void shareSendsTheShareText() {
        ShareFeedbackActivity activity = start(ShareFeedbackActivity.class);
        activity.findViewById(R.id.lyShare).performClick();

        // The share click starts a chooser that wraps the actual ACTION_SEND intent. That inner
        // intent is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buyProOpensTheProStorePage() {
        ProCalendarActivity activity = start(ProCalendarActivity.class);
        activity.findViewById(R.id.btnBuyPro).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The buy button opens a store details page through an ACTION_VIEW intent.
        assertEquals("market://details?id=com.example.mcc.pro", intent.getDataString());
    }

    @Test
    public void bannerGoesIntoTheBottomMenuHolder() {
        OtherAppsActivity activity = start(OtherAppsActivity.class);

        // The second child of the bottom menu is the banner holder, which gets exactly one ad
        // view.
        LinearLayout holder = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.bottom_menu)).getChildAt(1);
        assertEquals(1, holder.getChildCount());
        assertTrue(holder.getChildAt(0) instanceof PublisherAdView);
        // The menu button is not clickable on this screen.
        assertFalse(activity.menuButton.isClickable());
    }

    @Test
    public void turkishRowShowsOnlyForTurkey() {
        // Qualifiers only affect activities created after they are set, so each check starts a new
        // screen.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals(View.GONE, start(OtherAppsActivity.class).findViewById(R.id.lyCepIlacFree).getVisibility());

        RuntimeEnvironment.setQualifiers("tr-rTR");
        assertEquals(View.VISIBLE, start(OtherAppsActivity.class).findViewById(R.id.lyCepIlacFree).getVisibility());
    }

    @Test
    public void helpShowsItsTextWithoutMarkup() {
        HelpActivity activity = start(HelpActivity.class);
        String text = ((TextView) activity.findViewById(R.id.tvHelp)).getText().toString();

        // The help text is rendered from markup: it begins with its heading, and no raw bold tags
        // remain in it.
        assertTrue(text.startsWith("Calendar"));
        assertFalse(text.contains("<b>"));
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
