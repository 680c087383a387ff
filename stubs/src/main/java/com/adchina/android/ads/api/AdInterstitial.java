/*
 * Stand-in for the AdChina SDK's interstitial ad, an ad service that is not rebuilt here: offline,
 * a started request reports that no ad was received.
 */
package com.adchina.android.ads.api;

import android.app.Activity;

public class AdInterstitial {
	private AdInterstitialListener listener;

	public AdInterstitial(Activity activity, String adSpaceId) {
	}

	public void setAdInterstitialListener(AdInterstitialListener listener) {
		this.listener = listener;
	}

	public void start() {
		listener.onFailedToReceiveItstAd();
	}

	public void showItst() {
	}

	public void stop() {
	}
}
