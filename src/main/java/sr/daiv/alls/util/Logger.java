/*
 * Writes debug messages to logcat under the "alls" tag.
 */
package sr.daiv.alls.util;

import android.util.Log;

public class Logger {
	public static void log(String message) {
		Log.d("alls", message);
	}
}
