/*
 * Stand-in for the offer-wall SDK's OffersManager, an ad service that is not rebuilt here: offline,
 * the wall has no offers, so no points are earned through it.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
	private static OffersManager instance;

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null)
			instance = new OffersManager();
		return instance;
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWall() {
		Log.i("OffersManager", "offline: no offers");
	}
}
