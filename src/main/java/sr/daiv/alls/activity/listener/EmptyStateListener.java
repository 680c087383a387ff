/*
 * Callbacks a screen implements to show or hide its empty-list tip; CollectionAdapter calls
 * showEmptyTip.
 */
package sr.daiv.alls.activity.listener;

public interface EmptyStateListener {
	void showEmptyTip();

	void hideEmptyTip();
}
