/*
 * Handles a click by asking the offers SDK's OffersManager, bound to the given activity, to show
 * its offer wall.
 */
package com.velvatra.android.appoffers;

import android.view.View;
import android.view.View.OnClickListener;

import net.youmi.android.offers.OffersManager;

/**
 * Opens the offer wall, where points are earned.
 */
class GetPointClickListener implements OnClickListener {
	private final RewardOffer activity;

	GetPointClickListener(RewardOffer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OffersManager.getInstance(activity).showOffersWall();
	}
}
