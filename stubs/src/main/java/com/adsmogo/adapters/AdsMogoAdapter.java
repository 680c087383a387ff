/*
 * Stand-in for the base of the ad-mediation SDK's platform adapters; that SDK is not served. It
 * holds what a plug-in reads and reports to: the ration, the config interface and interstitial
 * core references, the core, ready and closed listeners, and a request timer that ends in
 * requestTimeOut.
 */
package com.adsmogo.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.interstitial.AdsMogoInterstitialCore;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;

public abstract class AdsMogoAdapter implements Runnable {
	protected WeakReference<AdsMogoConfigInterface> adsMogoConfigInterfaceReference;
	protected WeakReference<AdsMogoInterstitialCore> adsMogoInterstitialCoreReference =
			new WeakReference<AdsMogoInterstitialCore>(null);
	protected AdsMogoCoreListener adsMogoCoreListener;
	protected AdsMogoReadyCoreListener adsMogoReadyCoreListener;
	protected AdsMogoInterstitialCloseedListener adsMogoInterstitialCloseedListener;
	private final Ration ration;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean readyed;

	public interface AdsMogoCoreListener {
		void requestAdSuccess(ViewGroup viewGroup, int type);

		void requestAdFail(ViewGroup viewGroup);
	}

	public interface AdsMogoReadyCoreListener {
		void onReadyed(String rationName);
	}

	public interface AdsMogoInterstitialCloseedListener {
		void onInterstitialCloseed();
	}

	public AdsMogoAdapter(AdsMogoConfigInterface adsMogoConfigInterface, Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference<AdsMogoConfigInterface>(adsMogoConfigInterface);
		this.ration = ration;
	}

	public abstract void handle();

	public Ration getRation() {
		return ration;
	}

	public void setAdsMogoCoreListener(AdsMogoCoreListener listener) {
		adsMogoCoreListener = listener;
	}

	public void setAdsMogoReadyCoreListener(AdsMogoReadyCoreListener listener) {
		adsMogoReadyCoreListener = listener;
	}

	public void setAdsMogoInterstitialCloseedListener(AdsMogoInterstitialCloseedListener listener) {
		adsMogoInterstitialCloseedListener = listener;
	}

	public void setAdsMogoInterstitialCore(AdsMogoInterstitialCore core) {
		adsMogoInterstitialCoreReference = new WeakReference<AdsMogoInterstitialCore>(core);
	}

	/** A banner request may take 30 s. */
	protected void startTimer() {
		shoutdownTimer();
		handler.postDelayed(this, 30000);
	}

	/** A full-screen or video request may take 60 s. */
	protected void startFullTimer() {
		shoutdownTimer();
		handler.postDelayed(this, 60000);
	}

	protected void shoutdownTimer() {
		handler.removeCallbacks(this);
	}

	/** The timer ran out. */
	@Override
	public void run() {
		requestTimeOut();
	}

	public void requestTimeOut() {
		shoutdownTimer();
	}

	public boolean isReadyed() {
		return readyed;
	}

	public void setReadyed(boolean readyed) {
		this.readyed = readyed;
	}

	public void clearCache() {
		shoutdownTimer();
	}

	public void showInterstitialAd() {
	}

	public void startVideo() {
	}
}
