/*
 * Second-page taps: an item whose label equals the 收藏 string opens CollectionActivity; any other
 * is shifted by PAGE_SIZE so it maps to the category after the first page's.
 */
package sr.daiv.alls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sr.daiv.alls.square.view.SquareScrollLayout;

/**
 * The second page goes on from the first page's categories; its 收藏 item opens the collection.
 */
class SecondPageItemClickListener extends FirstPageItemClickListener {

	SecondPageItemClickListener(SquareActivity activity) {
		super(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("收藏".equals(parent.getItemAtPosition(position)))
			activity.startActivity(new Intent(activity, CollectionActivity.class));
		else
			super.onItemClick(parent, view, SquareScrollLayout.PAGE_SIZE + position, id);
	}
}
