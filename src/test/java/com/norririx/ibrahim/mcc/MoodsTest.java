/*
 * Robolectric tests of the per-day mood list and the love picker. Both are opened for one fixed
 * day, with the clicked_day extra as the calendar's day screen sends it. Moods are added by
 * running NewMoodActivity from the intent MoodsActivity started and feeding its result back. Each
 * screen's finish result carries a day_action code and the new icon state, and the day record's
 * flags are read back through the day DAO. The picker tests check that one press or a held press
 * changes the selected icon.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.numpicker.NPLove;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodsTest {
    private Context context;
    private long day;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.login(context);
        Calendar calendar = Calendar.getInstance();
        // Midnight with zero millis, so the day passed in matches the key that the day and mood
        // lookups use.
        calendar.set(2024, Calendar.MAY, 20, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        day = calendar.getTimeInMillis();
    }

    // As CalendarDayActivity's moods (38) and love (8) rows start them.
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("clicked_day", day)).setup().get();
    }

    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lvMoods);
        // Rows are built straight from the adapter, so the tests do not depend on the ListView
        // having laid out its children.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent result(Activity activity, int dayAction) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // The day_action extra must match the code the calling row used: 38 for moods and 8 for
        // love.
        assertEquals(dayAction, data.getIntExtra("day_action", -1));
        return data;
    }

    private boolean hasMood() {
        return Database.getDayDao(context).getDay(day).hasMood;
    }

    // Runs NewMoodActivity as MoodsActivity started it and hands its result back.
    private void saveMood(MoodsActivity moods, Intent started, int position, int hour, int minute) {
        assertEquals(NewMoodActivity.class.getName(), started.getComponent().getClassName());
        NewMoodActivity newMood = Robolectric.buildActivity(NewMoodActivity.class, started).setup().get();
        ((Spinner) newMood.findViewById(R.id.sMood)).setSelection(position);
        newMood.findViewById(R.id.etMoodTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Setting the picker and pressing its positive button fills etMoodTime before saving.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        newMood.findViewById(R.id.btnSave).performClick();
        assertTrue(newMood.isFinishing());
        shadowOf(moods).receiveResult(started, Activity.RESULT_OK, shadowOf(newMood).getResultIntent());
    }

    private MoodsActivity addMood() {
        MoodsActivity moods = open(MoodsActivity.class);
        moods.findViewById(R.id.btnNewMood).performClick();
        // Spinner position 2 at 08:05. The first test shows that this position is labelled "Sad".
        saveMood(moods, shadowOf(moods).getNextStartedActivity(), 2, 8, 5);
        return moods;
    }

    private void menu(MoodsActivity moods, int option) {
        ListView list = (ListView) moods.findViewById(R.id.lvMoods);
        // A long press on row 0 opens the options dialog. Option 0 edits the mood, and option 1
        // deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, row(moods, 0), 0, 0);
        ListView options = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvOptions);
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    @Test
    public void savedMoodShowsWithItsTimeAndMarksTheDay() {
        MoodsActivity moods = addMood();
        View row = row(moods, 0);
        assertEquals("Sad", ((TextView) row.findViewById(R.id.tvMoodName)).getText().toString());
        // The time is shown zero-padded as HH:mm.
        assertEquals("08:05", ((TextView) row.findViewById(R.id.tvMoodTime)).getText().toString());
        assertTrue(hasMood());
        moods.findViewById(R.id.btnDone).performClick();
        Intent data = result(moods, 38);
        assertEquals(1, data.getIntExtra("had_mood_icon", -1));
        assertEquals(day, data.getLongExtra("clicked_day", 0));
    }

    @Test
    public void secondMoodNeedsPro() {
        MoodsActivity moods = addMood();
        moods.findViewById(R.id.btnNewMood).performClick();
        // A second mood starts no screen and shows the buy-pro toast.
        assertNull(shadowOf(moods).getNextStartedActivity());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
        assertEquals(context.getString(R.string.buy_pro), toast.getText().toString());
    }

    @Test
    public void editingChangesTheMoodInPlace() {
        MoodsActivity moods = addMood();
        menu(moods, 0);
        Intent started = shadowOf(moods).getNextStartedActivity();
        // The edit intent carries the stored mood's id, which is 1 for the first row. Saving again
        // replaces that row instead of adding one.
        assertEquals(1, started.getIntExtra("mood_id", -1));
        saveMood(moods, started, 0, 21, 30);
        List<MoodEntry> stored = Database.getMoodDao(context).getMoods(day);
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).moodPos);
        assertEquals("21:30", stored.get(0).startTime);
    }

    @Test
    public void deletingTheMoodClearsTheMark() {
        MoodsActivity moods = addMood();
        menu(moods, 1);
        assertTrue(Database.getMoodDao(context).getMoods(day).isEmpty());
        assertEquals(0, ((ListView) moods.findViewById(R.id.lvMoods)).getAdapter().getCount());
        assertFalse(hasMood());
        moods.onBackPressed();
        assertEquals(0, result(moods, 38).getIntExtra("had_mood_icon", -1));
    }

    @Test
    public void closingUnchangedMoodsReturnsNoResult() {
        MoodsActivity moods = open(MoodsActivity.class);
        moods.findViewById(R.id.btnDone).performClick();
        assertTrue(moods.isFinishing());
        // Closing without changes sets no result, so the day screen gets no update.
        assertNull(shadowOf(moods).getResultIntent());
    }

    @Test
    public void loveSavedThenDeleted() {
        LoveActivity love = open(LoveActivity.class);
        NPLove picker = (NPLove) love.findViewById(R.id.npLove);
        picker.findViewById(R.id.btnIncrement).performClick();
        // One press on the up button moves the picker to icon 2.
        assertEquals(2, picker.getSelectedIcon());
        love.findViewById(R.id.btnSave).performClick();
        assertEquals(2, result(love, 8).getIntExtra("had_sex_icon_int", -1));
        assertEquals(2, Database.getDayDao(context).getDay(day).sexIcon);

        love = open(LoveActivity.class);
        // Reopening the picker shows the icon that was saved.
        assertEquals(2, ((NPLove) love.findViewById(R.id.npLove)).getSelectedIcon());
        love.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting only happens after the confirm dialog's yes button, and it resets the icon to
        // 0.
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals(0, result(love, 8).getIntExtra("had_sex_icon_int", -1));
        assertEquals(0, Database.getDayDao(context).getDay(day).sexIcon);
    }

    @Test
    public void holdingAButtonRepeatsUntilReleased() {
        NPLove picker = (NPLove) open(LoveActivity.class).findViewById(R.id.npLove);
        View up = picker.findViewById(R.id.btnIncrement);
        up.performLongClick();
        // Holding the button keeps stepping on the looper, and after 200 ms the icon has reached
        // 3.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(3, picker.getSelectedIcon());
        // Releasing the touch stops the repeat. After the single down press and another 200 ms,
        // the icon stays at 2, which shows no more up steps were queued.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        picker.findViewById(R.id.btnDecrement).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, picker.getSelectedIcon());
    }
}
