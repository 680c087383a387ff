/*
 * Shows a rating dialog when run and handles both buttons itself; either choice is written to the
 * activity's shared editor and committed once at the end.
 */
package sr.daiv.alls.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers rating the app in the market ("hasMarked"), or never showing this tip again
 * ("ignoremarktip").
 */
class MarkTipRunnable implements Runnable, DialogInterface.OnClickListener {
	private final SquareActivity activity;

	MarkTipRunnable(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setMessage("喜欢就给个好评吧")
				.setPositiveButton("去评分", this).setNegativeButton("不再提示", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.editor.putBoolean("hasMarked", true);
			// The market URI is built from this app's own package name, so the market app opens
			// the page for this package.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ activity.getPackageName())));
		} else {
			activity.editor.putBoolean("ignoremarktip", true);
		}
		activity.editor.commit();
	}
}
