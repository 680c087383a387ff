/*
 * Stand-in for the ViewFlow widget of the org.taptwo library, which no registry serves: a
 * horizontal pager that shows the adapter's view at one position; a swipe moves to the next or
 * previous one and tells the FlowIndicator.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	private final int touchSlop;
	private Adapter adapter;
	private FlowIndicator indicator;
	private int position;
	private float downX;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter, int position) {
		this.adapter = adapter;
		setSelection(position);
	}

	public int getSelectedItemPosition() {
		return position;
	}

	/**
	 * Only the current page is ever a child, and it is swapped at once, whereas the library's
	 * ViewFlow keeps neighbouring pages loaded and scrolls between them.
	 */
	public void setSelection(int position) {
		this.position = position;
		removeAllViews();
		if (position < adapter.getCount())
			addView(adapter.getView(position, null, this));
		if (indicator != null)
			indicator.onSwitched(getChildAt(0), position);
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		indicator.onSwitched(getChildAt(0), position);
	}

	/** Builds the shown page again under the new configuration. */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setSelection(position);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int next = position + (ev.getX() < downX ? 1 : -1);
		if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > touchSlop
				&& next >= 0 && next < adapter.getCount())
			setSelection(next);
		return true;
	}
}
