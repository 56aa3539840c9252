// A plain stand-in for the ad SDK: only the members the app calls; nothing is ever loaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

/**
 * Extends View here; the SDK's PublisherAdView is a ViewGroup.
 */
public final class PublisherAdView extends View {
    public PublisherAdView(Context context) {
        super(context);
    }

    // No ad is ever loaded, so the banner takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public final void setAdSizes(AdSize... sizes) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void loadAd(PublisherAdRequest request) {
    }
}
