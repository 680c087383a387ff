/*
 * Every screen extending this creates its own SentenceStore and opens the private "MyPrefsFile"
 * preferences in onCreate, keeping one editor for all writes; subclasses must call super.onCreate
 * before using these fields.
 */
package sr.daiv.alls.ko;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.adsmogo.adview.AdsMogoLayout;

import sr.daiv.alls.db.SentenceStore;

/**
 * Base of the app's screens. The helper classes read the store, the "MyPrefsFile" preferences and
 * the banner layout through these public fields.
 */
public class BaseActivity extends Activity {
	public SentenceStore store;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	/**
	 * Not set here; it stays null until a subclass assigns it.
	 */
	public AdsMogoLayout adsMogoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		store = new SentenceStore(this);
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
