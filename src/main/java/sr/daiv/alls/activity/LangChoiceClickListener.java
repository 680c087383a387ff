/*
 * Handles a pick in a single-choice language dialog: the index of the chosen entry is stored as
 * the "langsetting" int, committed, and the dialog closed.
 */
package sr.daiv.alls.activity;

import android.content.DialogInterface;

/**
 * Saves the chosen language setting and closes the dialog.
 */
class LangChoiceClickListener implements DialogInterface.OnClickListener {
	private final SquareActivity activity;

	LangChoiceClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.editor.putInt("langsetting", which);
		activity.editor.commit();
		dialog.dismiss();
	}
}
