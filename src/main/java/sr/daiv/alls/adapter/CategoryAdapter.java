/*
 * Loads a category's sentences from the store of the context, which must be a BaseActivity, and
 * lists them unhighlighted; each title is the one-based place, e.g. position 0 of 12 gives "1/12".
 */
package sr.daiv.alls.adapter;

import android.content.Context;

import org.taptwo.android.widget.TitleProvider;

import sr.daiv.alls.ko.BaseActivity;

/**
 * One page per sentence of a category, titled by its place among them.
 */
public class CategoryAdapter extends StudyListAdapter implements TitleProvider {

	public CategoryAdapter(Context context, int category) {
		super(context, ((BaseActivity) context).store.getSentences(category), false);
	}

	@Override
	public String getTitle(int position) {
		return (position + 1) + "/" + getCount();
	}
}
