/*
 * Handles the add-mood button. If the selected day already has any mood, it only shows the
 * R.string.buy_pro message. Otherwise it opens NewMoodActivity for that day.
 */
package com.norririx.ibrahim.mcc;

import android.content.Intent;
import android.view.View;

final class AddMoodClickListener implements View.OnClickListener {
    final MoodsActivity activity;

    AddMoodClickListener(final MoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (this.activity.moods.size() > 0) {
            this.activity.showMessage(R.string.buy_pro, true); // Inform user Free version warnings
        } else {
            // The day is passed as epoch milliseconds under "clicked_day". Request code 37 is the
            // same one MoodMenuClickListener uses when it reopens the editor.
            final Intent intent = new Intent(this.activity.getApplicationContext(), NewMoodActivity.class);

            intent.putExtra("clicked_day", this.activity.selectedDay.getTimeInMillis());
            this.activity.startActivityForResult(intent, 37);
        }
    }
}
