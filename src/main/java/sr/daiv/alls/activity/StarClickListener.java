/*
 * Toggles the collected state of one sentence in three places: the Sentence object, its store row,
 * and the star image on the clicked view.
 */
package sr.daiv.alls.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;

/**
 * Collects or uncollects the sentence and flips the star.
 */
class StarClickListener implements OnClickListener {
	private final SquareActivity activity;
	private final Sentence sentence;

	StarClickListener(SquareActivity activity, Sentence sentence) {
		this.activity = activity;
		this.sentence = sentence;
	}

	@Override
	public void onClick(View v) {
		// With no sentence bound, the click is ignored.
		if (sentence == null)
			return;
		boolean collected = !sentence.isCollected();
		sentence.setCollected(collected);
		// The store gets 1 or 0 to match; the clicked view must be an ImageView, or the cast below
		// fails.
		activity.store.setCollected(collected ? 1 : 0, sentence.getId());
		((ImageView) v).setImageResource(collected ? R.drawable.btn_star_on_normal_holo_dark
				: R.drawable.btn_star_off_normal_holo_dark);
	}
}
