package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ag;

public final class b_2 {
    public static final String a;
    private final ag b;

    static {
        a = ag.a;
    }

    private b_2(c builder) {
        // Each instance builds its own ag from the builder's field once; the final field is never
        // reassigned.
        this.b = new ag(builder.a);
    }

    // Package-level entry point; the byte only distinguishes it from the private constructor.
    b_2(c builder, byte marker) {
        this(builder);
    }

    final ag a() {
        return this.b;
    }
}
