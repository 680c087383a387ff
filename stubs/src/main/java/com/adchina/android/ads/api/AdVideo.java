/*
 * Stand-in for the AdChina SDK's video ad, an ad service that is not rebuilt here: offline, a
 * started request reports that no ad was received.
 */
package com.adchina.android.ads.api;

import android.app.Activity;

public class AdVideo {
	private AdVideoListener listener;

	public AdVideo(Activity activity, String adSpaceId) {
	}

	public void setAdVideoListener(AdVideoListener listener) {
		this.listener = listener;
	}

	public void start() {
		listener.onFailedToReceiveVideoAd();
	}

	public void showVideo() {
	}

	public void stop() {
	}
}
