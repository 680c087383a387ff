/*
 * Stand-in for the FlowIndicator interface of the org.taptwo library, which no registry serves:
 * what a ViewFlow tells when it shows another position.
 */
package org.taptwo.android.widget;

import android.view.View;

public interface FlowIndicator {
	void onSwitched(View view, int position);
}
