/*
 * Stand-in for the update SDK, a service that is not rebuilt here: offline, there is never an
 * update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void update(Context context) {
	}
}
