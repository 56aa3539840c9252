/*
 * Drives a day's notes and reminders screens end to end under Robolectric. Each test opens a list
 * screen for one fixed day and clicks its add or long-press menu. It then builds the form activity
 * from the exact intent the list started, fills and saves that form, and feeds the form's result
 * back into the list. Afterwards the DAOs, the alarm shadow and the notification manager shadow
 * show what each save, edit or delete left behind. The day value is shared by the list, the form,
 * the DAO lookups and the expected alarm time, so all of them key on the same midnight.
 */
package com.norririx.ibrahim.mcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.Note;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

import java.util.Calendar;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private Context context;
    /**
     * Midnight of one fixed day in milliseconds. It is passed as clicked_day, used as the DAO key,
     * and is the base of the expected alarm time.
     */
    private long day;
    /**
     * Shadow of the app's AlarmManager, read after saves and deletes to see which alarms the
     * reminder code scheduled or cancelled.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestSupport.login(context);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2030, Calendar.MARCH, 10, 0, 0, 0);
        // Clearing milliseconds makes day an exact midnight, so the expected trigger time is a
        // whole number of minutes after it.
        calendar.set(Calendar.MILLISECOND, 0);
        day = calendar.getTimeInMillis();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    // As CalendarDayActivity's notes (0) and notifications (41) rows start them.
    private <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume, so the list has already loaded its rows from the
        // database when the test gets it.
        return Robolectric.buildActivity(screen, new Intent(context, screen).putExtra("clicked_day", day)).setup().get();
    }

    // Runs the started form, saves, returns its result to the list.
    private void runStarted(Activity list, Class<? extends Activity> screen, int requestCode, Consumer<Activity> fill) {
        // The intent the list just fired must name the expected form and carry the expected
        // request code, otherwise the wrong button or row was wired.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // Building the form from that exact intent lets the extras the list passed, such as the
        // day or the item being edited, reach it.
        Activity form = Robolectric.buildActivity(screen, next.intent).setup().get();
        fill.accept(form);
        form.findViewById(R.id.btnSave).performClick();
        // A form that rejected its input would stay open, so this proves the save was accepted
        // before the result is delivered.
        assertTrue(form.isFinishing());
        // Delivers the form's result code and intent to the list's onActivityResult, which is how
        // the list learns to add or update its rows.
        shadowOf(list).receiveResult(next.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    // Long-clicks row 0 and picks the menu row (0 edit, 1 delete).
    private static void menu(Activity list, int listId, int option) {
        ListView rows = (ListView) list.findViewById(listId);
        // Calls the long-click listener directly for position 0 with a row view made by the
        // adapter, as a real long press would.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        ListView options = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lvOptions);
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    @Test
    public void noteAddEditDeleteRoundTrip() {
        NotesActivity notes = open(NotesActivity.class);
        notes.findViewById(R.id.btnNewNote).performClick();
        runStarted(notes, NewNoteActivity.class, 39, f -> ((EditText) f.findViewById(R.id.etNote)).setText("Cramps"));
        // One saved note now shows in the list, and its day has been flagged as having a note.
        assertEquals(1, notes.notes.size());
        assertTrue(Database.getDayDao(context).getDay(day).hasNote);
        String created = notes.notes.get(0).creationTime;
        // A new note has a creation time but no update time until it is edited.
        assertNull(notes.notes.get(0).updateTime);

        menu(notes, R.id.lvNotes, 0);
        runStarted(notes, NewNoteActivity.class, 39, f -> {
            EditText input = (EditText) f.findViewById(R.id.etNote);
            assertEquals("Cramps", input.getText().toString());
            input.setText("Mild cramps");
        });
        assertEquals("Mild cramps", notes.notes.get(0).note);
        // The edit replaces the text and sets an update time but keeps the creation time read
        // before it.
        assertEquals(created, notes.notes.get(0).creationTime);
        assertNotNull(notes.notes.get(0).updateTime);

        menu(notes, R.id.lvNotes, 1);
        assertTrue(notes.notes.isEmpty());
        // Deleting the only note empties the list and clears the day's note flag.
        assertFalse(Database.getDayDao(context).getDay(day).hasNote);

        // Back sends the outcome to the caller; with no note left, the test expects day_action 0
        // and had_note_icon 0.
        notes.onBackPressed();
        Intent result = shadowOf(notes).getResultIntent();
        assertEquals(0, result.getIntExtra("day_action", -1));
        assertEquals(0, result.getIntExtra("had_note_icon", -1));
    }

    @Test
    public void secondNoteNeedsPro() {
        // The first note is written straight to the database for the same date and user, so the
        // list loads it on open.
        Note note = new Note();
        note.date = AppUtils.parseDateInt(day);
        note.userId = PrefUtils.getUserId(context);
        note.noteId = 1;
        note.note = "First";
        Database.getNoteDao(context).addNote(note);
        NotesActivity notes = open(NotesActivity.class);
        notes.findViewById(R.id.btnNewNote).performClick();
        // With one note present, the add button starts nothing and shows the buy_pro toast
        // instead.
        assertNull(shadowOf(notes).getNextStartedActivity());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
        assertEquals(context.getString(R.string.buy_pro), toast.getText().toString());
    }

    /**
     * Saves a reminder with a subject, 08:30, sound off and lead-time choice 2, and returns the
     * list so callers can edit or delete it.
     */
    private NotificationsActivity saveReminder() {
        NotificationsActivity list = open(NotificationsActivity.class);
        list.findViewById(R.id.btnNewNot).performClick();
        runStarted(list, NewNotificationActivity.class, 40, f -> {
            ((EditText) f.findViewById(R.id.etSubject)).setText("Take the pill");
            f.findViewById(R.id.btnChangeTime).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
            picker.updateTime(8, 30);
            // The picker's positive button writes the time set by updateTime back into the form.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            f.findViewById(R.id.btnSound).performClick(); // sound off
            ((Spinner) f.findViewById(R.id.sTimesAgo)).setSelection(2); // 15 minutes before
        });
        return list;
    }

    @Test
    public void savedReminderFiresAtLeadTimeAndPostsSubject() throws Exception {
        saveReminder();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm fires lead time before the chosen time: 8 h 30 min is 510 minutes, minus 15
        // gives 495, so it is 29,700,000 ms after midnight.
        assertEquals(day + (8 * 60 + 30 - 15) * 60000L, alarm.triggerAtTime);
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Take the pill", extras.getStringExtra("subject"));
        assertFalse(extras.getBooleanExtra("sound_enabled", true));
        assertTrue(Database.getDayDao(context).getDay(day).hasNotification);

        // The service is built and its handler called directly with the alarm's saved intent, as
        // the alarm would deliver it.
        ReminderServiceMCC service = Robolectric.buildIntentService(ReminderServiceMCC.class, extras).create().get();
        service.onHandleIntent(extras);
        // The posted notification is looked up under the notuniqueid extra, so the service must
        // post under that id.
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(extras.getIntExtra("notuniqueid", -1));
        assertEquals("Take the pill", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void editKeepsLeadAndDeleteCancelsAlarm() {
        NotificationsActivity list = saveReminder();
        menu(list, R.id.lvNots, 0);
        runStarted(list, NewNotificationActivity.class, 40, f -> {
            // The edit form reloads the saved time as 08:30 and the lead-time spinner at position
            // 2.
            assertEquals("08:30", ((EditText) f.findViewById(R.id.etTime)).getText().toString());
            assertEquals(2, ((Spinner) f.findViewById(R.id.sTimesAgo)).getSelectedItemPosition());
        });
        // Saving the edit still leaves exactly one scheduled alarm, not a second one next to the
        // first.
        assertEquals(1, alarms.getScheduledAlarms().size());

        menu(list, R.id.lvNots, 1);
        assertTrue(list.notifications.isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(Database.getDayDao(context).getDay(day).hasNotification);
        list.findViewById(R.id.btnCancel).performClick();
        // Cancel reports day_action 41 back to the caller.
        assertEquals(41, shadowOf(list).getResultIntent().getIntExtra("day_action", -1));
    }

    @Test
    public void reminderWithoutTimeIsNotSaved() {
        NewNotificationActivity form = open(NewNotificationActivity.class);
        form.findViewById(R.id.btnSave).performClick();
        // Without a chosen time, the save is refused: the form stays open and nothing is stored or
        // scheduled.
        assertFalse(form.isFinishing());
        assertTrue(Database.getNotificationDao(context).getNotifications(day).isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
