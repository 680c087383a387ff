/*
 * The Sdk built here registers itself as every listener and as the interstitial core in its
 * constructor, so one object both supplies the adapter's configuration and records each callback.
 * The test main runs handle for three ad types on one activity and prints the reports.
 */
package com.adsmogo.adapters.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.interstitial.AdsMogoInterstitialCore;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's plug-in example. The ad-mediation SDK that loads AdChinaAdapter is not served, so
 * Sdk plays its part: it hands the adapter an activity, an ad type and a Ration, listens, and
 * keeps what the adapter reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChinaExample {

	static class Sdk implements AdsMogoConfigInterface, AdsMogoInterstitialCore,
			AdsMogoAdapter.AdsMogoCoreListener, AdsMogoAdapter.AdsMogoReadyCoreListener,
			AdsMogoAdapter.AdsMogoInterstitialCloseedListener {
		final Activity activity;
		final int adType;
		/**
		 * Callbacks in arrival order, as short strings the tests compare.
		 */
		final ArrayList<String> reports = new ArrayList<String>();
		final AdChinaAdapter adapter;

		Sdk(Activity activity, int adType, String rationName) {
			this.activity = activity;
			this.adType = adType;
			// The Ration carries the space id and the name; the name is what the click and ready
			// reports show.
			adapter = new AdChinaAdapter(this, new Ration("space", rationName));
			adapter.setAdsMogoCoreListener(this);
			adapter.setAdsMogoReadyCoreListener(this);
			adapter.setAdsMogoInterstitialCloseedListener(this);
			adapter.setAdsMogoInterstitialCore(this);
		}

		public WeakReference<Activity> getActivityReference() {
			// A fresh WeakReference each call, over the activity this object holds strongly.
			return new WeakReference<Activity>(activity);
		}

		public AdsMogoConfigCenter getAdsMogoConfigCenter() {
			// Each call builds a new config center from adType, so the ad type the adapter sees is
			// fixed per Sdk.
			return new AdsMogoConfigCenter(adType);
		}

		public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams layoutParams) {
			reports.add("banner view added");
		}

		public void countClick(Ration ration) {
			reports.add("click " + ration.name);
		}

		public void requestAdSuccess(ViewGroup viewGroup, int type) {
			reports.add("success " + type);
		}

		public void requestAdFail(ViewGroup viewGroup) {
			reports.add("fail");
		}

		public void onReadyed(String rationName) {
			reports.add("ready " + rationName);
		}

		public void onInterstitialCloseed() {
			reports.add("closed");
		}
	}

	@Test
	public void main() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int adType : new int[] { 2, 128, 8 }) {
			Sdk sdk = new Sdk(activity, adType, "AdChina");
			sdk.adapter.handle();
			// Prints the reports rather than asserting them; AdChinaAdapterTest holds the checks.
			System.out.println("ad type " + adType + ": " + sdk.reports);
		}
	}
}
