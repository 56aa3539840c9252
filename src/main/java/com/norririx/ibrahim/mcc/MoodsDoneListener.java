/*
 * Closes the moods screen. If the per-user preferences have no had_mood_icon value, it just
 * finishes. Otherwise it returns RESULT_OK with day_action 38, the selected day and the current
 * mood count.
 */
package com.norririx.ibrahim.mcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.utils.PrefUtils;

final class MoodsDoneListener implements View.OnClickListener  {
    final MoodsActivity activity;

    MoodsDoneListener(final MoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final SharedPreferences settings = this.activity.getSharedPreferences(
                PrefUtils.getPreferencesName(this.activity.getApplicationContext()), Context.MODE_PRIVATE);

        // -1 is only the default for a missing key. MoodMenuClickListener writes this key after a
        // deletion, and a stored count of 0 still takes the result branch.
        final int hadMoodIcon = settings.getInt("had_mood_icon", -1);

        if (hadMoodIcon == -1) {
            this.activity.finish();
        } else {
            final Bundle bundle = new Bundle();

            bundle.putInt("day_action", 38);
            bundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
            // The count sent is the live list size, not the value stored in preferences.
            bundle.putInt("had_mood_icon", this.activity.moods.size()); // mood count

            final Intent intent = new Intent();

            intent.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
