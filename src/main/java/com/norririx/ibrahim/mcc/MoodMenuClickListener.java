/*
 * Runs the option chosen in a mood's context menu, cancelling the dialog first whatever the
 * position. Position 0 reopens NewMoodActivity for the same day with the mood's id. Position 1
 * deletes the mood, refreshes the list, and stores the new mood count and the changed day in the
 * per-user preferences. Other positions only close the menu.
 */
package com.norririx.ibrahim.mcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class MoodMenuClickListener implements AdapterView.OnItemClickListener {
    final MoodLongClickListener owner;
    private final AlertDialog dialog;
    private final MoodEntry mood;

    MoodMenuClickListener(final MoodLongClickListener owner, final AlertDialog dialog, final MoodEntry mood) {
        this.owner = owner;
        this.dialog = dialog;
        this.mood = mood;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        this.dialog.cancel();

        if (position == 0) { // Edit Mood
            final Intent nmIntent = new Intent(view.getContext(), NewMoodActivity.class);

            nmIntent.putExtra("clicked_day", this.owner.activity.selectedDay.getTimeInMillis());
            nmIntent.putExtra("mood_id", this.mood.moodId);
            // Request code 37 matches AddMoodClickListener, so new and edited moods return through
            // the same request code.
            this.owner.activity.startActivityForResult(nmIntent, 37);
        } else if (position == 1) { // Remove Mood
            // The deletion is keyed by both the day's millisecond time and the mood id.
            Database.getMoodDao(this.owner.activity.getApplicationContext()).deleteMood(
                    this.owner.activity.selectedDay.getTimeInMillis(), this.mood.moodId);
            MoodsActivity.refreshMoods(this.owner.activity);

            final SharedPreferences settings = this.owner.activity.getSharedPreferences(PrefUtils.getPreferencesName(owner.activity.getApplicationContext()),
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor prefEditor = settings.edit();

            // The count is read from activity.moods after refreshMoods, so it reflects the list as
            // that call leaves it.
            prefEditor.putInt("had_mood_icon", this.owner.activity.moods.size());
            prefEditor.putLong("mood_changed_day", this.owner.activity.selectedDay.getTimeInMillis());
            // commit writes synchronously, so MoodsDoneListener finds had_mood_icon already stored
            // when it reads it.
            prefEditor.commit();
        }
    }
}
