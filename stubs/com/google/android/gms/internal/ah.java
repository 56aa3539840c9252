// A plain stand-in for the ad SDK: only the members the app calls; nothing is ever loaded.
package com.google.android.gms.internal;

public final class ah {
}
