/*
 * Handles the purchase click: the offers SDK's spendPoints result decides the branch, and only
 * when it returns true is "hasRemoved" written to the activity's preferences.
 */
package com.velvatra.android.appoffers;

import android.view.View;
import android.view.View.OnClickListener;

import net.youmi.android.offers.PointsManager;

/**
 * Spends 100 points to remove the ads for good; without enough points nothing changes.
 */
class ShopClickListener implements OnClickListener {
	private final RewardOffer activity;

	ShopClickListener(RewardOffer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (PointsManager.getInstance(activity).spendPoints(100)) {
			activity.editor.putBoolean("hasRemoved", true);
			// Committed at once so the flag is already stored when the toast appears.
			activity.editor.commit();
			activity.showToast("已永久去除广告");
		} else {
			activity.showToast("积分不足,需要100积分");
		}
	}
}
