/*
 * Stand-in for the AdChina SDK's banner callbacks.
 */
package com.adchina.android.ads.api;

public interface AdBannerListener {
	void onReceiveAd(AdView view);

	void onFailedToReceiveAd(AdView view);

	void onClickBanner(AdView view);
}
