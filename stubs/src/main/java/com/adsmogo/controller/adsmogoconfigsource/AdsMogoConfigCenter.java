/*
 * Stand-in for the ad-mediation SDK's request config: the ad type asked for (2 banner, 8 video,
 * 128 full screen or interstitial).
 */
package com.adsmogo.controller.adsmogoconfigsource;

public class AdsMogoConfigCenter {
	private final int adType;

	public AdsMogoConfigCenter(int adType) {
		this.adType = adType;
	}

	public int getAdType() {
		return adType;
	}
}
