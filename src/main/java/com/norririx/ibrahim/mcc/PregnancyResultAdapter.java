/*
 * Shows the pregnancy_results entries with their icons and marks the row at the activity's
 * selectedResult as chosen.
 */
package com.norririx.ibrahim.mcc;

final class PregnancyResultAdapter extends ChoiceAdapter {
    final PregnancyActivity activity;

    PregnancyResultAdapter(final PregnancyActivity activity) {
        super(activity, R.array.pregnancy_results, PregnancyActivity.testResultIcons);
        this.activity = activity;
    }

    @Override
    final int selected() {
        return this.activity.selectedResult;
    }
}
