/*
 * Wraps an ag for ad requests. A Builder creates one ah when it is constructed. build passes the
 * builder to a new PublisherAdRequest, which constructs its own ag from that ah. The ag is handed
 * out through the package-private a().
 */
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ag;
import com.google.android.gms.internal.ah;

public final class PublisherAdRequest {
    public static final String DEVICE_ID_EMULATOR = ag.a;
    private final ag internalRequest;

    private PublisherAdRequest(Builder builder) {
        // Each instance builds its own ag from the builder's field once; the final field is never
        // reassigned.
        this.internalRequest = new ag(builder.internalBuilder);
    }

    final ag a() {
        return this.internalRequest;
    }

    public static final class Builder {
        /**
         * Created once per builder, so every request built from this builder is constructed from
         * this same instance.
         */
        final ah internalBuilder;

        public Builder() {
            this.internalBuilder = new ah();
        }

        public final PublisherAdRequest build() {
            // Each call returns a new PublisherAdRequest built from this builder.
            return new PublisherAdRequest(this);
        }
    }
}
