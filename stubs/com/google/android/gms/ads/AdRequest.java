// A plain stand-in for the ad SDK: only the members the app calls; nothing is ever loaded.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
