// A plain stand-in for the ad SDK: only the members the app calls; nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {
    public e(Context context) {
    }

    public final void a(String adUnitId) {
    }

    public final void a(b request) {
    }

    public final void a(a_2 listener) {
    }

    public final boolean a() {
        return false;
    }

    public final void b() {
    }
}
