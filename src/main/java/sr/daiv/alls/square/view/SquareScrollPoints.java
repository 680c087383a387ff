/*
 * A row of dot images acting as the ViewFlow's indicator: initPoints rebuilds one ImageView a
 * page, and onSwitched re-marks every dot, selecting the one at the given position.
 */
package sr.daiv.alls.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.taptwo.android.widget.FlowIndicator;

import sr.daiv.alls.ko.R;

/**
 * A dot a page; the current page's dot is marked.
 */
public class SquareScrollPoints extends LinearLayout implements FlowIndicator {

	public SquareScrollPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initPoints(Context context, int count, int current) {
		removeAllViews();
		for (int i = 0; i < count; i++)
			addView(new ImageView(context));
		// onSwitched reads only the position, so null is passed for the view.
		onSwitched(null, current);
	}

	@Override
	public void onSwitched(View view, int position) {
		for (int i = 0; i < getChildCount(); i++)
			((ImageView) getChildAt(i)).setImageResource(i == position ? R.drawable.point_selected
					: R.drawable.point_normal);
	}
}
