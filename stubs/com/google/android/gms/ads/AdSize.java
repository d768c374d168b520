// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	final int width, height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// An anchored banner as wide as it is given, in dp, and of the standard banner height.
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width, 50);
	}
}
