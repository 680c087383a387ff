/*
 * On click, reads the current point balance from the offers SDK and the stored "hasRemoved" flag,
 * and shows both in one toast through the activity.
 */
package com.velvatra.android.appoffers;

import android.view.View;
import android.view.View.OnClickListener;

import net.youmi.android.offers.PointsManager;

/**
 * Shows the balance and whether the ads are removed.
 */
class LogsClickListener implements OnClickListener {
	private final RewardOffer activity;

	LogsClickListener(RewardOffer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("当前积分:" + PointsManager.getInstance(activity).queryPoints()
				+ (activity.sharedPreferences.getBoolean("hasRemoved", false) ? ",已去除广告" : ",未去除广告"));
	}
}
