/*
 * Finishes HelpActivity when its close view is clicked, returning to the previous screen.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
