/*
 * Runs store.init on a background thread, since it may create and fill the database;
 * onPostExecute, back on the UI thread, marks the sentence ready and refreshes the screen.
 */
package sr.daiv.alls.activity;

import android.os.AsyncTask;

/**
 * Sets the store up off the UI thread, then lets the main screen show its first sentence.
 */
class StartupTask extends AsyncTask<Void, Void, Void> {
	private final SquareActivity activity;

	StartupTask(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.store.init(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.sentenceReady = true;
		activity.showSentence();
		activity.updateLanguageViews();
	}
}
