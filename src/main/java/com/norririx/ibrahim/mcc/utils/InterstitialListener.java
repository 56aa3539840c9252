package com.norririx.ibrahim.mcc.utils;

/**
 * Holds the interstitial it was built with; b() runs only when a() returns true.
 */
final class InterstitialListener extends com.google.android.gms.ads.a_2 {
	private final com.google.android.gms.ads.e interstitial;

	InterstitialListener(com.google.android.gms.ads.e interstitial) {
		this.interstitial = interstitial;
	}
	
	@Override
	public final void a() {
		if(interstitial.a()) {
	        // ad is loaded and ready to be displayed
	        interstitial.b();
		}
	}
}
