/*
 * Stand-in for the TitleProvider interface of the org.taptwo library, which no registry serves:
 * the title of each position of a ViewFlow.
 */
package org.taptwo.android.widget;

public interface TitleProvider {
	String getTitle(int position);
}
