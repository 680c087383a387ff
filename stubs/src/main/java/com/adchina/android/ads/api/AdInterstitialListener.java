/*
 * Stand-in for the AdChina SDK's interstitial callbacks.
 */
package com.adchina.android.ads.api;

public interface AdInterstitialListener {
	void onReceivedItstAd();

	void onFailedToReceiveItstAd();

	void onDisplayItst();

	void onClickItst();

	void onCloseItst();
}
