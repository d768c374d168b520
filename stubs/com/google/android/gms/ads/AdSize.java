// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	// The banner view is empty, so the size is not kept.
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize();
	}
}
