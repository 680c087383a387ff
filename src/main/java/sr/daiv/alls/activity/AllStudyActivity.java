/*
 * Lists the sentences the inherited store reports as learned and reloads them on every resume, so
 * the list reflects changes made elsewhere. Pausing stops the shared audio player. An empty list
 * shows the empty view instead, and a long-press tip appears on at most three visits, counted in
 * the shared preferences.
 */
package sr.daiv.alls.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import sr.daiv.alls.adapter.StudyListAdapter;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.util.AudioPlayer;

public class AllStudyActivity extends BaseActivity {
	StudyListAdapter adapter;
	ArrayList studies;

	ListView listView;
	TextView emptyView;
	TextView tipView;


	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because window features cannot be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_all_study);

		listView = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.empty);
		tipView = (TextView) findViewById(R.id.textView1);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.getInstance(this).stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		studies = store.getLearnedSentences();
		adapter = new StudyListAdapter(this, studies,
				false);
		listView.setAdapter(adapter);

		listView.setOnItemLongClickListener(new LearnedItemLongClickListener(this));

		if (studies.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}

		// The long-press tip is shown for the first three visits only
		int countshow = preferences.getInt("countshow", 0);
		// Example: stored counts 0, 1 and 2 show the tip and save 1, 2 and 3; from a stored 3 on,
		// the tip stays hidden. Visits with an empty list do not use up a count.
		if (!studies.isEmpty() && countshow < 3) {
			tipView.setVisibility(View.VISIBLE);
			countshow++;
			editor.putInt("countshow", countshow);
			editor.commit();
			new TipCountDownTimer(this, 2000, 1000).start();
		}
		MobclickAgent.onError(this);
	}

}
