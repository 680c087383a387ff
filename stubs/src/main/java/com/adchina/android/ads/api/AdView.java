/*
 * Stand-in for the AdChina SDK's banner view, an ad service that is not rebuilt here: offline, a
 * started request reports that no ad was received.
 */
package com.adchina.android.ads.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private AdBannerListener listener;

	public AdView(Context context, String adSpaceId, boolean showCloseButton, boolean fullScreen) {
		super(context);
	}

	public void setAdRefreshTime(int seconds) {
	}

	public void setAdBannerListener(AdBannerListener listener) {
		this.listener = listener;
	}

	public void start() {
		listener.onFailedToReceiveAd(this);
	}
}
