/*
 * Feeds ChoiceAdapter the cervical_mucus_levels labels with icons32. It reports the activity's
 * selectedValue as the checked row, read fresh on every redraw.
 */
package com.norririx.ibrahim.mcc;

final class CervicalMucusAdapter extends ChoiceAdapter {
    final CervicalMucusActivity activity;

    CervicalMucusAdapter(final CervicalMucusActivity activity) {
        super(activity, R.array.cervical_mucus_levels, CervicalMucusActivity.icons32);
        this.activity = activity;
    }

    @Override
    final int selected() {
        return this.activity.selectedValue;
    }
}
