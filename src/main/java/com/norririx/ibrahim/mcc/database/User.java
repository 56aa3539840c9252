/*
 * Carries one user row. Its id stays 0 until UserDbHelper.insert writes back the assigned id, or
 * -1 on failure.
 */
package com.norririx.ibrahim.mcc.database;

/**
 * Mirrors TBL_USERS. prefName names the user's own preferences file.
 */
public final class User {
    public int id;
    public int emailCount;
    public int registrationType;
    public String username;
    public String password;
    public String email;
    public String securityQuestion;
    public String securityAnswer;
    public String prefName;
    public String lastEmailSent;
}
