/*
 * Shows the splash layout, then starts a SplashTimer given this activity for both arguments.
 */
package com.norririx.ibrahim.mcc;

import android.os.Bundle;

public class SplashActivity extends CommonActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        new SplashTimer(this, this).start();
    }
}
