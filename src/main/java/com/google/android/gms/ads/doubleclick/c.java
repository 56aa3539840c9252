package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ah;

public final class c {
    final ah a;

    public c() {
        this.a = new ah();
    }

    public final b_2 a() {
        // Each call returns a new b_2 built from this builder.
        return new b_2(this, (byte) 0);
    }
}
