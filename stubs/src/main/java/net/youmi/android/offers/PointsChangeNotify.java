/*
 * Stand-in for the offer-wall SDK's balance listener.
 */
package net.youmi.android.offers;

public interface PointsChangeNotify {
	void onPointBalanceChange(int pointBalance);
}
