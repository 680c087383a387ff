/*
 * Searches the inherited store when searchIt is triggered and shows the hits in a list, passing
 * the query on to StudyListAdapter. A blank query, or a search with no hits, hides the list and
 * shows a not-found toast. Pausing stops the shared audio player.
 */
package sr.daiv.alls.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import sr.daiv.alls.adapter.StudyListAdapter;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.util.AudioPlayer;

public class SearchActivity extends BaseActivity {
	private ArrayList results;
	private EditText queryInput;
	private ListView resultList;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		queryInput = (EditText) findViewById(R.id.queryinput);
		resultList = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.getInstance(this).stop();
	}

	public void searchIt(View view) {
		// The query is trimmed first, so input made only of spaces counts as blank.
		String query = queryInput.getText().toString().trim();
		if (TextUtils.isEmpty(query)) {
			showToast("未查询到相关短语或句子");
			resultList.setVisibility(View.GONE);
		} else {
			// If the retry after init also throws, the exception propagates out of searchIt.
			try {
				results = store.search(query);
			} catch (Exception e) {
				// Set the store up again and retry once
				store.init(this);
				results = store.search(query);
			}
			if (results.size() != 0 && !results.isEmpty()) {
				resultList.setVisibility(View.VISIBLE);
				resultList.setAdapter(new StudyListAdapter(this, results,
						true, query));
				// The keyboard is hidden only when the window's soft input mode is unspecified, so
				// the fresh results are not covered by it.
				int mode = getWindow().getAttributes().softInputMode;
				if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				showToast("未查询到相关短语或句子");
				resultList.setVisibility(View.GONE);
			}
		}
	}
}
