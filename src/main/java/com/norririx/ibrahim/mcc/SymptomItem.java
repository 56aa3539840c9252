/*
 * A SymptomsAdapter row: a date header when date is set, otherwise a symptom label with its
 * severity.
 */
package com.norririx.ibrahim.mcc;

final class SymptomItem {
    final GoingToDoctorActivity activity;
    String label;
    String date;
    int severity;

    SymptomItem(final GoingToDoctorActivity activity) {
        this.activity = activity;
    }
}
