/*
 * Shows the sentences the inherited store reports as collected and rebuilds the adapter on each
 * resume. Through EmptyStateListener it exposes showEmptyTip and hideEmptyTip to code that changes
 * the list while the screen is open. Pausing stops the shared audio player.
 */
package sr.daiv.alls.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import sr.daiv.alls.activity.listener.EmptyStateListener;
import sr.daiv.alls.adapter.CollectionAdapter;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.util.AudioPlayer;

public class CollectionActivity extends BaseActivity implements EmptyStateListener {
	private ArrayList collections;
	private ListView listView;
	private TextView emptyView;

	@Override
	public void showEmptyTip() {
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyTip() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		listView = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.empty);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.getInstance(this).stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		collections = store.getCollectedSentences();
		listView.setAdapter(new CollectionAdapter(this, collections));
		// The empty view is set from the freshly loaded list, so it is correct even when items
		// were removed while this screen was away.
		if (collections.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void returnback(View view) {
		finish();
	}
}
