/*
 * Stand-in for the ad-mediation SDK's banner layout; that ad service is not rebuilt here, so the
 * banner is a plain, empty view that takes the listener.
 */
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends LinearLayout {
	private AdsMogoListener adsMogoListener;

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdsMogoListener(AdsMogoListener adsMogoListener) {
		this.adsMogoListener = adsMogoListener;
	}

	public void clearThread() {
		adsMogoListener = null;
	}
}
