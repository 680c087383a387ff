/*
 * Checks under Robolectric that the reward screen refuses ad removal below 100 points and grants
 * it at exactly 100. A new points total of 0 is clicked through the shop and log buttons. Then 100
 * points are awarded, and the shop spends them and sets the hasRemoved preference. Each banner
 * check builds a new screen, so it reflects the state stored at the moment it is built.
 */
package com.velvatra.android.appoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.activity.SquareActivity;
import sr.daiv.alls.activity.TestCenterActivity;
import sr.daiv.alls.activity.TitleViewFlowActivity;
import sr.daiv.alls.ko.R;

@RunWith(RobolectricTestRunner.class)
public class RewardOfferTest {

	/**
	 * Builds and fully sets up a new instance of screen and does not keep it, so the result shows
	 * what was stored before the call rather than a live view.
	 */
	private static int bannerVisibility(Class<? extends Activity> screen, int banner) {
		return Robolectric.setupActivity(screen).findViewById(banner).getVisibility();
	}

	@Test
	public void hundredPointsRemoveTheAdsAndNothingLess() {
		RewardOffer activity = Robolectric.setupActivity(RewardOffer.class);
		TextView points = (TextView) activity.findViewById(R.id.point);
		assertEquals("0", points.getText().toString());
		activity.findViewById(R.id.shop).performClick();
		assertEquals("积分不足,需要100积分", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.sharedPreferences.getBoolean("hasRemoved", false));
		activity.findViewById(R.id.logs).performClick();
		assertEquals("当前积分:0,未去除广告", ShadowToast.getTextOfLatestToast());
		// Before any purchase the main screen's banner must still show.
		assertEquals(View.VISIBLE, bannerVisibility(SquareActivity.class, R.id.bannerView));

		// Exactly 100 is the boundary. The label is expected to update without another click, and
		// the shop click is expected to spend all 100, leaving 0.
		PointsManager.getInstance(activity).awardPoints(100);
		assertEquals("100", points.getText().toString());
		activity.findViewById(R.id.shop).performClick();
		assertEquals("已永久去除广告", ShadowToast.getTextOfLatestToast());
		assertEquals("0", points.getText().toString());
		assertTrue(activity.sharedPreferences.getBoolean("hasRemoved", false));

		assertEquals(View.GONE, bannerVisibility(SquareActivity.class, R.id.bannerView));
		assertEquals(View.GONE, bannerVisibility(TitleViewFlowActivity.class, R.id.mogolayout));
		assertEquals(View.GONE, bannerVisibility(TestCenterActivity.class, R.id.mogolayout));
	}
}
