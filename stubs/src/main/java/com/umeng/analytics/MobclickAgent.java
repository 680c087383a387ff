/*
 * Stand-in for the analytics SDK, a service that is not rebuilt here: events are dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String event, String label) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onError(Context context) {
	}
}
