/*
 * Robolectric tests that drive the symptoms, cervical mucus and pregnancy screens for one fixed
 * day and check what each leaves in the Database DAOs. setUp logs a user in and fixes the day, and
 * open launches a screen with that day under "clicked_day". row builds list rows straight from the
 * adapter; slide and pick act on those rows before Save, Delete or Cancel is clicked, and
 * assertResult then checks that the screen finished with RESULT_OK and the right "day_action"
 * code. saveSymptoms, shared by three tests, stores two severities and returns a freshly opened
 * screen that reads them back.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.RecordKey;
import com.norririx.ibrahim.mcc.database.SymptomEntry;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SymptomsTest {
    private Context context;
    private long day;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.login(context);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves MILLISECOND untouched, so day keeps the current millisecond; that
        // does no harm because open and every DAO lookup reuse this one value.
        calendar.set(2024, Calendar.MARCH, 10, 12, 0, 0);
        day = calendar.getTimeInMillis();
    }

    // As CalendarDayActivity's rows start each screen (request codes 16, 21, 29).
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(context, screen).putExtra("clicked_day", day);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(Activity activity, int list, int position) {
        ListView listView = (ListView) activity.findViewById(list);
        // A null convertView makes the adapter build a new row for that position, so rows can be
        // reached without the ListView being laid out; the tests pass only because such a row's
        // widgets still change the screen's data.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static void slide(Activity activity, int position, int severity) {
        ((SeekBar) row(activity, R.id.lvSymptoms, position).findViewById(R.id.sbSymptomSevere)).setProgress(severity);
    }

    private static void pick(Activity activity, int list, int position) {
        ListView listView = (ListView) activity.findViewById(list);
        // The position is passed again as the id, and the list's item click listener receives the
        // freshly built row.
        listView.performItemClick(row(activity, list, position), position, position);
    }

    private static void assertResult(Activity activity, int dayAction) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 is getIntExtra's fallback, so a result without day_action fails for every code used
        // here.
        assertEquals(dayAction, shadowOf(activity).getResultIntent().getIntExtra("day_action", -1));
    }

    private SymptomsActivity saveSymptoms() {
        SymptomEntry custom = new SymptomEntry();
        custom.name = "Dizziness";
        Database.getSymptomDao(context).insert(custom);
        SymptomsActivity activity = open(SymptomsActivity.class);
        // The one inserted entry brings the list to 11 rows, so position 10 is the last.
        assertEquals(11, ((ListView) activity.findViewById(R.id.lvSymptoms)).getAdapter().getCount());
        slide(activity, 1, 2);
        slide(activity, 10, 3);
        activity.findViewById(R.id.btnSave).performClick();
        // 16 is the symptoms screen's day_action.
        assertResult(activity, 16);
        // A second launch makes the screen read back what was just stored instead of keeping the
        // first instance's state.
        return open(SymptomsActivity.class);
    }

    @Test
    public void symptomsAreSavedAndShownAgain() {
        SymptomsActivity reopened = saveSymptoms();
        List<RecordKey> rows = Database.getRecordDao(context).getByDay(day);
        // Only non-zero severities become rows, so positions 1 and 10 give two.
        assertEquals(2, rows.size());
        assertTrue(Database.getDayDao(context).getDay(day).hasSymptoms);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btnDelete).getVisibility());
        SeekBar custom = (SeekBar) row(reopened, R.id.lvSymptoms, 10).findViewById(R.id.sbSymptomSevere);
        assertEquals(3, custom.getProgress());
        // savedValues is indexed by list position and holds the 2 set at position 1.
        assertEquals(2, reopened.savedValues[1]);
    }

    @Test
    public void savingAgainRewritesTheDayRows() {
        SymptomsActivity reopened = saveSymptoms();
        slide(reopened, 1, 0);
        reopened.findViewById(R.id.btnSave).performClick();
        List<RecordKey> rows = Database.getRecordDao(context).getByDay(day);
        assertEquals(1, rows.size());
        // Only position 10 with severity 3 remains, so saving replaces the day's rows instead of
        // adding to them.
        assertEquals(10, rows.get(0).symptomIndex);
        assertEquals(3, rows.get(0).severity);

        SymptomsActivity again = open(SymptomsActivity.class);
        slide(again, 10, 0);
        again.findViewById(R.id.btnSave).performClick();
        assertTrue(Database.getRecordDao(context).getByDay(day).isEmpty());
        // The day row still exists after the last symptom goes; only its flag turns false.
        assertFalse(Database.getDayDao(context).getDay(day).hasSymptoms);
    }

    @Test
    public void deletingSymptomsClearsRowsAndFlag() {
        SymptomsActivity reopened = saveSymptoms();
        reopened.findViewById(R.id.btnDelete).performClick();
        assertResult(reopened, 16);
        assertTrue(Database.getRecordDao(context).getByDay(day).isEmpty());
        assertFalse(Database.getDayDao(context).getDay(day).hasSymptoms);
    }

    @Test
    public void cervicalMucusSaveAndDelete() {
        CervicalMucusActivity activity = open(CervicalMucusActivity.class);
        // Delete is hidden until the day has a stored value.
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());
        pick(activity, R.id.lvCervicalMucus, 2);
        activity.findViewById(R.id.btnSave).performClick();
        assertResult(activity, 21);
        // The picked list position itself, 2, is what gets stored.
        assertEquals(2, Database.getDayDao(context).getDay(day).cervicalMucus);

        CervicalMucusActivity reopened = open(CervicalMucusActivity.class);
        assertTrue(((RadioButton) row(reopened, R.id.lvCervicalMucus, 2).findViewById(R.id.rbChoice)).isChecked());
        reopened.findViewById(R.id.btnDelete).performClick();
        assertResult(reopened, 21);
        assertEquals(-1, Database.getDayDao(context).getDay(day).cervicalMucus);
    }

    @Test
    public void positivePregnancyTestIsAStoredValue() {
        PregnancyActivity activity = open(PregnancyActivity.class);
        pick(activity, R.id.lvPregnancy, 1);
        // Picking 0 after 1 shows that the last pick is the one saved.
        pick(activity, R.id.lvPregnancy, 0);
        activity.findViewById(R.id.btnSave).performClick();
        assertResult(activity, 29);
        assertEquals(0, Database.getDayDao(context).getDay(day).pregnancyTestResult);

        // 0 (positive) counts as a value: only -1 hides the delete button.
        PregnancyActivity reopened = open(PregnancyActivity.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btnDelete).getVisibility());
        reopened.findViewById(R.id.btnDelete).performClick();
        assertResult(reopened, 29);
        assertEquals(-1, Database.getDayDao(context).getDay(day).pregnancyTestResult);
    }

    @Test
    public void cancelStoresNothing() {
        PregnancyActivity activity = open(PregnancyActivity.class);
        pick(activity, R.id.lvPregnancy, 1);
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Neither opening the screen nor Cancel creates a day row, so getDay returns null.
        assertNull(Database.getDayDao(context).getDay(day));
    }
}
