/*
 * Stand-in for the ad-mediation SDK's interstitial core, which counts a plug-in's clicks.
 */
package com.adsmogo.interstitial;

import com.adsmogo.model.obj.Ration;

public interface AdsMogoInterstitialCore {
	void countClick(Ration ration);
}
