/*
 * Shows whichever recovery section of NewUserActivity matches the checked radio and hides the
 * other.
 */
package com.norririx.ibrahim.mcc;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Shows the e-mail section or the security question section, whichever radio is checked.
 */
final class SecurityTypeListener implements RadioGroup.OnCheckedChangeListener {

    final NewUserActivity activity;

    SecurityTypeListener(final NewUserActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {

        // Each layout is compared only with its own radio. A checkedId that matches neither, such
        // as -1 when the group is cleared, hides both sections.
        activity.emailProLayout.setVisibility(checkedId == activity.emailProRadio.getId() ? View.VISIBLE : View.GONE);

        activity.securityQueLayout.setVisibility(checkedId == activity.securityQuestionRadio.getId() ? View.VISIBLE : View.GONE);
    }
}
