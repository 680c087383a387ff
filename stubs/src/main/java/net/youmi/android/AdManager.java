/*
 * Stand-in for the offer-wall SDK's AdManager, an ad service that is not rebuilt here: it only
 * takes the app's id and secret.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static AdManager instance;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}
