/*
 * When the language dialog is dismissed, by a choice or otherwise, tells SquareActivity to refresh
 * its language views.
 */
package sr.daiv.alls.activity;

import android.content.DialogInterface;

class LangDismissListener implements DialogInterface.OnDismissListener {
	private final SquareActivity activity;

	LangDismissListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.updateLanguageViews();
	}
}
