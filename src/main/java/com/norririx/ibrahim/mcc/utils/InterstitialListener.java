package com.norririx.ibrahim.mcc.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial it was built with; show() runs only when isLoaded() returns true.
 */
final class InterstitialListener extends AdListener {
	private final InterstitialAd interstitial;

	InterstitialListener(InterstitialAd interstitial) {
		this.interstitial = interstitial;
	}
	
	@Override
	public final void onAdLoaded() {
		if(interstitial.isLoaded()) {
	        // ad is loaded and ready to be displayed
	        interstitial.show();
		}
	}
}
