/*
 * Stand-in for the AdChina SDK's full-screen ad, an ad service that is not rebuilt here: offline,
 * a started request reports that no ad was received.
 */
package com.adchina.android.ads.api;

import android.app.Activity;

public class AdFullScreen {
	private AdFsListener listener;

	public AdFullScreen(Activity activity, String adSpaceId) {
	}

	public void setAdFsListener(AdFsListener listener) {
		this.listener = listener;
	}

	public void start() {
		listener.onFailedToReceiveFullScreenAd();
	}

	public void showFs() {
	}

	public void stop() {
	}
}
