/*
 * Carries one custom symptom row: its id, value and name.
 */
package com.norririx.ibrahim.mcc.database;

/**
 * Mirrors TBL_CUSTOM_SYMPTOMS: a symptom the user added.
 */
public final class SymptomEntry {
    public int id;
    public int value;
    public String name;
}
