/*
 * Stand-in for the AdChina SDK's full-screen callbacks.
 */
package com.adchina.android.ads.api;

public interface AdFsListener {
	void onReceiveFullScreenAd();

	void onFailedToReceiveFullScreenAd();

	void onDisplayFullScreenAd();

	void onClickFullScreenAd();

	void onFinishFullScreenAd();

	void onStartFullScreenLandPage();

	void onEndFullScreenLandpage();
}
