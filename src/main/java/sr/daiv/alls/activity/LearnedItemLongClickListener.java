/*
 * Long-press handler for AllStudyActivity's learned list: it removes the row from the activity's
 * in-memory list, clears the learned flag in the store, and refreshes the adapter.
 */
package sr.daiv.alls.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import sr.daiv.alls.model.Sentence;

/**
 * Takes the long-pressed sentence off the learned list.
 */
class LearnedItemLongClickListener implements OnItemLongClickListener {
	private final AllStudyActivity activity;

	LearnedItemLongClickListener(AllStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Sentence sentence = (Sentence) activity.studies.remove(position);
		activity.store.setLearned(0, sentence.getId());
		activity.adapter.notifyDataSetChanged();
		if (activity.studies.isEmpty())
			activity.emptyView.setVisibility(View.VISIBLE);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
