/*
 * Holder for one TBL_NOTES row; NoteDbHelper reads and writes every field.
 */
package com.norririx.ibrahim.mcc.database;

public final class Note {
    public int date;
    public int noteId;
    public String note;
    public String creationTime;
    public String updateTime;
    public int userId;
}
