/*
 * Copies the spinner position and the time text into a mood entry, inserts a new mood or updates
 * the loaded one, then closes the editor.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.database.Database;
import com.norririx.ibrahim.mcc.database.MoodDbHelper;
import com.norririx.ibrahim.mcc.database.MoodEntry;
import com.norririx.ibrahim.mcc.utils.AppUtils;
import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class SaveMoodListener implements View.OnClickListener {
    final NewMoodActivity activity;

    SaveMoodListener(final NewMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final MoodDbHelper moodDao = Database.getMoodDao(this.activity.getApplicationContext());
        final long day = this.activity.selectedDay.getTimeInMillis();
        // The editor left mood null when no stored mood matched, so this decides between insert
        // and update.
        final boolean isNew = null == this.activity.mood;
        final MoodEntry mood = isNew ? new MoodEntry() : this.activity.mood;

        mood.moodPos = this.activity.moodSpinner.getSelectedItemPosition();
        // The text is stored as typed; an empty field saves an empty start time.
        mood.startTime = this.activity.timeField.getText().toString();

        if (isNew) {
            mood.date = AppUtils.parseDateInt(day);
            mood.userId = PrefUtils.getUserId(this.activity.getApplicationContext());
            // The id is asked of getNextMoodId for the same day whose date is set above.
            mood.moodId = moodDao.getNextMoodId(day);
            moodDao.addMood(mood);
        } else {
            // An edited mood keeps its date, user and id; only the position and time change.
            moodDao.updateMood(mood);
        }

        // MoodsActivity reloads its list only on a result that carries data.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
    }
}
