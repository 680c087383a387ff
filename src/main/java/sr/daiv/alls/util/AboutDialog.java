/*
 * Builds and shows an alert with the app name as title and the version name from the package
 * manager in the message.
 */
package sr.daiv.alls.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;

import sr.daiv.alls.ko.R;

/**
 * The app's name and version.
 */
public class AboutDialog {
	private final Context context;

	public AboutDialog(Context context) {
		this.context = context;
	}

	public void showAbout(View view) {
		// If the package lookup fails, the trace is printed and the message shows no version
		// number.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(context).setTitle(R.string.app_name)
				.setMessage("版本 " + version).setPositiveButton("确定", null).show();
	}
}
