/*
 * A ViewFlow of grid pages. setItems must come before setContext, which splits the labels in
 * insertion order into pages of PAGE_SIZE, builds a three-column GridView for each, and installs
 * them as the flow's adapter. The page accessors read the built list.
 */
package sr.daiv.alls.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import org.taptwo.android.widget.ViewFlow;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Pages of (label, icon) items, PAGE_SIZE a page, in the items' order. A swipe moves one page and
 * the flow tells the scroll points.
 */
public class SquareScrollLayout extends ViewFlow {
	public static final int PAGE_SIZE = 6;
	/**
	 * Label to drawable resource id; the LinkedHashMap keeps insertion order, which fixes each
	 * label's page and position.
	 */
	private LinkedHashMap<String, Integer> items;
	private final ArrayList<GridView> pages = new ArrayList<GridView>();

	public SquareScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItems(LinkedHashMap<String, Integer> items) {
		this.items = items;
	}

	/**
	 * Builds one grid a page from the items set before.
	 */
	public void setContext(Context context) {
		ArrayList<String> labels = new ArrayList<String>(items.keySet());
		// Example: 8 items give two pages, labels 0 to 5 and 6 to 7; the min keeps subList from
		// passing the end of the last page.
		for (int start = 0; start < labels.size(); start += PAGE_SIZE) {
			GridView grid = new GridView(context);
			grid.setNumColumns(3);
			grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
					labels.subList(start, Math.min(start + PAGE_SIZE, labels.size()))) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView view = (TextView) super.getView(position, convertView, parent);
					view.setGravity(Gravity.CENTER);
					// The icon sits above the centred label, looked up by the label text.
					view.setCompoundDrawablesWithIntrinsicBounds(0, items.get(getItem(position)), 0, 0);
					return view;
				}
			});
			pages.add(grid);
		}
		setAdapter(new ArrayAdapter<GridView>(context, 0, pages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each page grid is returned as its own view, ignoring convertView, so every page
				// keeps the grid built for it.
				return getItem(position);
			}
		}, 0);
	}

	public int getPageCount() {
		return pages.size();
	}

	public int getCurrentPage() {
		return getSelectedItemPosition();
	}

	public GridView getPageGrid(int page) {
		return pages.get(page);
	}

	public void setScrollPoints(SquareScrollPoints scrollPoints) {
		setFlowIndicator(scrollPoints);
	}
}
