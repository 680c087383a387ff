/*
 * Stand-in for the AdChina SDK's settings, an ad service that is not rebuilt here.
 */
package com.adchina.android.ads;

import android.location.LocationManager;

public class AdManager {
	public static void setAnimation(boolean animation) {
	}

	public static void setLocationManager(LocationManager locationManager) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void setLogMode(boolean logMode) {
	}
}
