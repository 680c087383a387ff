/*
 * Stand-in for the TitleFlowIndicator widget of the org.taptwo library, which no registry serves:
 * shows the title of the ViewFlow's current position.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView implements FlowIndicator {
	private TitleProvider titleProvider;

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleProvider(TitleProvider titleProvider) {
		this.titleProvider = titleProvider;
	}

	@Override
	public void onSwitched(View view, int position) {
		// Shows only the current title, whereas the library's indicator also draws the
		// neighbouring ones.
		setText(titleProvider.getTitle(position));
	}
}
