// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it shows no ads.
// An interstitial reports itself loaded on the main thread after loadAd, and closed as soon as it
// is shown, as if the user closed it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// The callback is posted, so a listener set right after loadAd still hears it.
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
