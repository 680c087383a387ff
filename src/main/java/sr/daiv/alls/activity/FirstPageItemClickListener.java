/*
 * Turns a grid tap into a start of TitleViewFlowActivity with the "classify" extra set to the
 * category number; SecondPageItemClickListener reuses this by passing a shifted position.
 */
package sr.daiv.alls.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Opens the pages of the clicked category; on the first page an item's position is its category.
 */
class FirstPageItemClickListener implements OnItemClickListener {
	/**
	 * Package-visible so SecondPageItemClickListener can start its own activity with it.
	 */
	final SquareActivity activity;

	FirstPageItemClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, TitleViewFlowActivity.class).putExtra(
				"classify", position));
	}
}
