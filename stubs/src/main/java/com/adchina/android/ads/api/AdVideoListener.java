/*
 * Stand-in for the AdChina SDK's video callbacks.
 */
package com.adchina.android.ads.api;

public interface AdVideoListener {
	void onReceiveVideoAd();

	void onFailedToReceiveVideoAd();

	void onPlayVideoAd();

	void onFailedToPlayVideoAd();

	void onFinishVideo();

	void onClickVideo();
}
