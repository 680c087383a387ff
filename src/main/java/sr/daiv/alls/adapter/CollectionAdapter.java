/*
 * Reuses StudyListAdapter's rows and adds a visible star to each, tagged with its Sentence, with
 * this adapter as its click listener.
 */
package sr.daiv.alls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import sr.daiv.alls.activity.listener.EmptyStateListener;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;

/**
 * Collected sentences, each with a star that uncollects it. The context is the BaseActivity whose
 * store holds the flag and the EmptyStateListener told when the last row leaves.
 */
public class CollectionAdapter extends StudyListAdapter {

	public CollectionAdapter(Context context, ArrayList list) {
		super(context, list, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		View star = view.findViewById(R.id.star);
		star.setVisibility(View.VISIBLE);
		star.setTag(list.get(position));
		star.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The play control also routes here, so clicks on anything but the star go to the parent,
		// which plays the clip.
		if (v.getId() != R.id.star) {
			super.onClick(v);
			return;
		}
		// Uncollecting clears the flag in the store, then drops the tagged object from the list;
		// remove uses equals, which Sentence does not override, so it removes this exact instance.
		Sentence sentence = (Sentence) v.getTag();
		((BaseActivity) context).store.setCollected(0, sentence.getId());
		list.remove(sentence);
		notifyDataSetChanged();
		if (list.isEmpty())
			((EmptyStateListener) context).showEmptyTip();
	}
}
