/*
 * Stand-in for what the ad-mediation SDK hands a plug-in: the host activity, the request's
 * config and the place for a banner.
 */
package com.adsmogo.interstitial;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;

import java.lang.ref.WeakReference;

public interface AdsMogoConfigInterface {
	WeakReference<Activity> getActivityReference();

	AdsMogoConfigCenter getAdsMogoConfigCenter();

	void addMogoView(ViewGroup view, RelativeLayout.LayoutParams layoutParams);
}
