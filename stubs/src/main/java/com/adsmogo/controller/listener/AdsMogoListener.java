/*
 * Stand-in for the ad-mediation SDK's listener interface, which the app's screens implement.
 */
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	void onRequestAd(String name);

	void onReceiveAd(ViewGroup adsMogoLayoutContainer, String name);

	void onFailedReceiveAd();

	boolean onCloseAd();

	void onClickAd(String name);

	void onRealClickAd();

	void onCloseMogoDialog();
}
