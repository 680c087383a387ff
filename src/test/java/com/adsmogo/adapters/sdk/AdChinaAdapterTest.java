/*
 * Robolectric tests that drive AdChinaAdapter through AdChinaExample's Sdk, which records every
 * callback as a string in reports; each test checks those strings in order.
 */
package com.adsmogo.adapters.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adchina.android.ads.api.AdView;
import com.adsmogo.adapters.sdk.AdChinaExample.Sdk;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdChinaAdapterTest {

	/**
	 * A fully created activity, so the SDK setup that needs system services succeeds.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A request the offline SDK has answered; the mediation SDK then listens again. */
	private Sdk handled(int adType, String rationName) {
		Sdk sdk = new Sdk(activity, adType, rationName);
		sdk.adapter.handle();
		sdk.adapter.setAdsMogoCoreListener(sdk);
		return sdk;
	}

	@Test
	public void offlineRequestsFailAndUnknownTypesAreRefused() {
		// Ad type 2 is the banner: the adapter adds its view first, then reports fail; types 128
		// and 8 report only fail, and 4 is a type the adapter refuses.
		assertEquals(Arrays.asList("banner view added", "fail"), handled(2, "AdChina").reports);
		assertEquals(Arrays.asList("fail"), handled(128, "AdChina").reports);
		assertEquals(Arrays.asList("fail"), handled(8, "AdChina").reports);
		assertEquals(Arrays.asList("fail"), handled(4, "AdChina").reports);
		// An activity not yet created has no location service, so the SDK setup fails.
		Sdk setupFails = new Sdk(new Activity(), 2, "AdChina");
		setupFails.adapter.handle();
		assertEquals(Arrays.asList("fail"), setupFails.reports);
	}

	@Test
	public void bannerReportsOnlyItsFirstResult() {
		Sdk sdk = handled(2, "AdChina");
		sdk.reports.clear();
		// A receive followed by a failure yields the single report "success 21", so the second
		// result is dropped.
		sdk.adapter.onReceiveAd(new AdView(activity, "space", true, false));
		sdk.adapter.onFailedToReceiveAd(new AdView(activity, "space", true, false));
		assertEquals(Arrays.asList("success 21"), sdk.reports);
	}

	@Test
	public void fullScreenReadyClickCloseAndTimeout() {
		Sdk sdk = handled(128, "");
		sdk.reports.clear();
		sdk.adapter.onReceiveFullScreenAd();
		assertTrue(sdk.adapter.isReadyed());
		sdk.adapter.onClickFullScreenAd();
		sdk.adapter.onFinishFullScreenAd();
		// The second finish adds nothing, so the close is reported once.
		sdk.adapter.onFinishFullScreenAd();
		assertEquals(Arrays.asList("ready \u8865\u4f59", "click ", "closed"), sdk.reports);

		sdk.adapter.showInterstitialAd();
		// Idling the main looper for 60 seconds lets the adapter's pending timeout run, which adds
		// fail as the fourth report.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("fail", sdk.reports.get(3));
	}

	@Test
	public void videoClickCountsAndFinishCloses() {
		Sdk sdk = handled(8, "AdChina");
		sdk.reports.clear();
		sdk.adapter.onReceiveVideoAd();
		sdk.adapter.onClickVideo();
		sdk.adapter.onFinishVideo();
		// Receiving a video reports both ready and success, and the click is counted under the
		// ration name.
		assertEquals(Arrays.asList("ready AdChina", "success 21", "click AdChina", "closed"), sdk.reports);
	}

	@Test
	public void clearedAdapterReportsNothing() {
		Sdk sdk = handled(2, "AdChina");
		sdk.reports.clear();
		// After clearCache, neither a received ad nor a timeout reaches the Sdk.
		sdk.adapter.clearCache();
		sdk.adapter.onReceiveAd(new AdView(activity, "space", true, false));
		sdk.adapter.requestTimeOut();
		assertTrue(sdk.reports.isEmpty());
	}
}
