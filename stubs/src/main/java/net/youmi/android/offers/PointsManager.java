/*
 * Stand-in for the offer-wall SDK's PointsManager: a balance kept in memory that starts unpaid at
 * 0. Nothing in the app adds points; only a test's own call to awardPoints does.
 */
package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;

public class PointsManager {
	private static PointsManager instance;
	private final ArrayList<PointsChangeNotify> notifies = new ArrayList<PointsChangeNotify>();
	private int points;

	public static synchronized PointsManager getInstance(Context context) {
		if (instance == null)
			instance = new PointsManager();
		return instance;
	}

	public int queryPoints() {
		return points;
	}

	public boolean awardPoints(int amount) {
		return change(amount);
	}

	/** Fails, leaving the balance, when it holds fewer points than asked. */
	public boolean spendPoints(int amount) {
		return amount <= points && change(-amount);
	}

	private boolean change(int amount) {
		points += amount;
		for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(notifies))
			notify.onPointBalanceChange(points);
		return true;
	}

	public void registerNotify(PointsChangeNotify notify) {
		notifies.add(notify);
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		notifies.remove(notify);
	}
}
