/*
 * Opens the page flow for category 1 and checks that swipes change both the shown sentence and the
 * position title. It also checks that a configuration change keeps the page, that closing the ad
 * toasts, and that the collection button opens the collection. It reuses the swipe helper from
 * SquareActivityTest.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

import sr.daiv.alls.ko.R;

@RunWith(RobolectricTestRunner.class)
public class TitleViewFlowActivityTest {

	@Test
	public void pagesOfOneCategorySwipeWithTheirTitles() {
		TitleViewFlowActivity activity = Robolectric.buildActivity(TitleViewFlowActivity.class,
				new Intent().putExtra("classify", 1)).setup().get();
		ViewFlow flow = (ViewFlow) activity.findViewById(R.id.viewflow);
		TextView title = (TextView) activity.findViewById(R.id.viewflowindic);
		assertEquals("地铁站在哪里？", ((TextView) flow.findViewById(R.id.chinese)).getText().toString());
		assertEquals("1/4", title.getText().toString());

		SquareActivityTest.swipe(flow, 200, 20);
		assertEquals("请去机场。", ((TextView) flow.findViewById(R.id.chinese)).getText().toString());
		assertEquals("2/4", title.getText().toString());
		// Two swipes back from 2/4 end at 1/4, since the flow does not move before its first page.
		SquareActivityTest.swipe(flow, 20, 200);
		SquareActivityTest.swipe(flow, 20, 200);
		assertEquals("1/4", title.getText().toString());

		// A copy of the current configuration is enough to call the handler; the flow must still
		// show sentence 1 afterwards.
		activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
		assertEquals("地铁站在哪里？", ((TextView) flow.findViewById(R.id.chinese)).getText().toString());

		// onCloseAd is called directly; its toast names the same 100-point price that
		// RewardOfferTest checks.
		activity.onCloseAd();
		assertEquals("Tip:已隐藏广告,花费100积分可永久去除广告", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.collection).performClick();
		assertEquals(CollectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
