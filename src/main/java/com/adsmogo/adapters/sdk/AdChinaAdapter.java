/*
 * Connects a third-party ad SDK to the mediation framework's adapter contract. handle() resolves
 * the config interface, activity and config center through references, sets up AdManager, then
 * builds a full-screen/interstitial, banner or video object, chosen by the config center's ad
 * type, with this adapter as its listener. SDK callbacks funnel into three private reporters,
 * sendResult, sendReadyed and sendCloseed. Each stops the timer and notifies a listener that is
 * then cleared, so later reports to it are dropped. For full-screen and video, loading only
 * signals readiness; showInterstitialAd or startVideo then displays the ad.
 */
package com.adsmogo.adapters.sdk;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.api.AdBannerListener;
import com.adchina.android.ads.api.AdFsListener;
import com.adchina.android.ads.api.AdFullScreen;
import com.adchina.android.ads.api.AdInterstitial;
import com.adchina.android.ads.api.AdInterstitialListener;
import com.adchina.android.ads.api.AdVideo;
import com.adchina.android.ads.api.AdVideoListener;
import com.adchina.android.ads.api.AdView;
import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.interstitial.AdsMogoInterstitialCore;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.L;

import java.lang.ref.WeakReference;

/**
 * 
 * AdChina广告适配器
 */
public class AdChinaAdapter extends AdsMogoAdapter implements
		AdBannerListener, AdFsListener, AdInterstitialListener,
		AdVideoListener {

	private AdInterstitial adInterstitial;
	private AdFullScreen fullScreen;
	private AdVideo adVideo;
	private AdView adView;
	private AdsMogoConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private AdsMogoConfigCenter configCenter;
	/**
	 * Static, so shared by every adapter instance; consulted only when the ad type is 128,
	 * defaulting to full-screen.
	 */
	private static ADChinaAdTYPE adChinaAdTYPE = ADChinaAdTYPE.ADCHINA_FULL;
	private boolean flag = true;

	public enum ADChinaAdTYPE {
		ADCHINA_FULL, ADCHINA_INTERSTITIAL
	}

	/**
	 * Must be set before handle() runs and kept until the ad is shown, because showInterstitialAd
	 * checks the same value again before calling the matching show method.
	 */
	public static void setAdChinaAdTYPE(ADChinaAdTYPE type) {
		adChinaAdTYPE = type;
	}

	public AdChinaAdapter(AdsMogoConfigInterface adsMogoConfigInterface,Ration ration) {
		super(adsMogoConfigInterface,ration);
		L.i("AdsMOGO SDK", "start AdChinaAdapter");
	}

	public Ration click() {
		return getRation();
	}

	/**
	 * Stops only the full-screen, interstitial and video objects; the banner view is released in
	 * clearCache instead.
	 */
	public void finish() {
		if (adInterstitial != null) {
			adInterstitial.stop();
		}
		if (fullScreen != null) {
			fullScreen.stop();
		}
		if (adVideo != null) {
			adVideo.stop();
		}
	}

	public void handle() {
		L.i("AdsMOGO SDK", "adchian handle");
		// Each early return below leaves without reporting anything and before any timer is
		// started.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if(adsMogoConfigInterface == null){
			return;
		}
		WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
		if(activityReference== null){
			return;
		}
		activity = activityReference.get();
		if(activity == null){
			return;
		}
		configCenter = adsMogoConfigInterface.getAdsMogoConfigCenter();
		if(configCenter == null){
			return;
		}
		// An AdManager setup failure is reported as a failed request straight away, with no view.
		try {
			AdManager.setAnimation(true);
			AdManager.setLocationManager((LocationManager) activity
					.getSystemService(Context.LOCATION_SERVICE));
			AdManager.setDebugMode(false);
			AdManager.setLogMode(true);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adhcina err :" + e);
			sendResult(false, null);
			return;
		}
		try {
			// 128: 全屏/插屏, 2: 横幅, 8: 视频
			if (configCenter.getAdType() == 128) {
				// The full-screen timer is preferred; if starting it throws, the ordinary timer is
				// used instead.
				try {
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}
				if (adChinaAdTYPE == ADChinaAdTYPE.ADCHINA_INTERSTITIAL) {
					adInterstitial = new AdInterstitial(activity, getRation().key);
					adInterstitial.setAdInterstitialListener(this);
					adInterstitial.start();
				} else if (adChinaAdTYPE == ADChinaAdTYPE.ADCHINA_FULL) {
					fullScreen = new AdFullScreen(activity , getRation().key);
					fullScreen.setAdFsListener(this);
					fullScreen.start();
				} else {
					L.e("AdsMOGO SDK", "nonsupport type");
					sendResult(false, null);
				}
			} else if (configCenter.getAdType() == 2) {
				startTimer();
				adView = new AdView(activity , getRation().key, true,
						false);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
				// The banner is added to the container, centred, before start(), so the view is
				// already attached when the receive callbacks report it.
				adsMogoConfigInterface.addMogoView(adView, layoutParams);
				flag = true;
				adView.setAdRefreshTime(-1);
				adView.setAdBannerListener(this);
				adView.start();
			} else if (configCenter.getAdType() == 8) {
				try {
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}
				adVideo = new AdVideo(activity, getRation().key);
				adVideo.setAdVideoListener(this);
				adVideo.start();
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendResult(false, null);
			}
		} catch (IllegalArgumentException e) {
			sendResult(false, adView);
			L.e("AdsMOGO SDK", "adchina err :" + e);
		}
	}

	public void onClickBanner(AdView view) {
	}

	/**
	 * Clicks are counted only for ad type 128, and only while the interstitial core reference
	 * still holds an object.
	 */
	public void onClickFullScreenAd() {
		if (configCenter != null
				&& configCenter.getAdType() == 128) {
			AdsMogoInterstitialCore adsMogoInterstitialCore = adsMogoInterstitialCoreReference.get();
			if(adsMogoInterstitialCore != null){
				adsMogoInterstitialCore.countClick(getRation());
			}
		}
	}

	public void onClickItst() {
		if (configCenter != null
				&& configCenter.getAdType() == 128) {
			AdsMogoInterstitialCore adsMogoInterstitialCore = adsMogoInterstitialCoreReference.get();
			if(adsMogoInterstitialCore != null){
				adsMogoInterstitialCore.countClick(getRation());
			}
		}
	}

	/**
	 * A video click first reports success (a no-op if the listener was already used), then counts
	 * the click for ad type 8.
	 */
	public void onClickVideo() {
		L.d("AdsMOGO SDK", "AdChina video onClickVideo");
		if (configCenter != null) {
			sendResult(true, null);
			if (configCenter.getAdType() == 8) {
				AdsMogoInterstitialCore adsMogoInterstitialCore = adsMogoInterstitialCoreReference.get();
				if(adsMogoInterstitialCore != null){
					adsMogoInterstitialCore.countClick(getRation());
				}
			}
		}
	}

	/**
	 * Closing is reported only if this adapter built an interstitial, so a stray callback in
	 * another mode does nothing.
	 */
	public void onCloseItst() {
		L.d("AdsMOGO SDK", "AdChina FullScreenAd onCloseItst");
		if (adInterstitial != null) {
			sendCloseed();
		}
	}

	public void onDisplayFullScreenAd() {
		sendResult(true, null);
	}

	public void onDisplayItst() {
		L.i("AdsMOGO SDK", "adchina onDisplayItst");
		sendResult(true, null);
	}

	public void onEndFullScreenLandpage() {
	}

	public void onFailedToPlayVideoAd() {
		L.d("AdsMOGO SDK", "AdChina onFailedToPlayVideoAd");
		sendResult(false, null);
	}

	/**
	 * Reports failure with the stored banner field, then drops the callback view's drawing cache.
	 */
	public void onFailedToReceiveAd(AdView view) {
		L.d("AdsMOGO SDK", "AdChina onFailedToReceiveAd");
		sendResult(false, adView);
		view.destroyDrawingCache();
	}

	public void onFailedToReceiveFullScreenAd() {
		sendResult(false, null);
	}

	public void onFailedToReceiveItstAd() {
		L.d("AdsMOGO SDK", "AdChina onFailedToReceiveItstAd");
		if (!activity.isFinishing()) {
			sendResult(false, null);
		}
	}

	public void onFailedToReceiveVideoAd() {
		L.d("AdsMOGO SDK", "AdChina onFailedToReceiveVideoAd");
		sendResult(false, null);
	}

	public void onFinishFullScreenAd() {
		if (fullScreen != null) {
			sendCloseed();
		}
	}

	/**
	 * Success is reported before close, so a core listener still waiting sees the video as
	 * delivered.
	 */
	public void onFinishVideo() {
		L.d("AdsMOGO SDK", "AdChina video finished");
		sendResult(true, null);
		sendCloseed();
	}

	public void onPlayVideoAd() {
		L.i("AdsMOGO SDK", "adchina onPlayVideoAd");
	}

	public void onReceiveAd(AdView view) {
		L.d("AdsMOGO SDK", "AdChina BannerAd success");
		if (!activity.isFinishing()) {
			sendResult(true, view);
		}
	}

	/**
	 * Receiving only marks the ad ready; success is reported later by onDisplayFullScreenAd once
	 * it is shown.
	 */
	public void onReceiveFullScreenAd() {
		sendReadyed();
	}

	public void onReceiveVideoAd() {
		L.d("AdsMOGO SDK", "AdChina VideoScreenAd onReceiveVideoAd");
		sendReadyed();
	}

	public void onReceivedItstAd() {
		L.d("AdsMOGO SDK", "AdChina onReceivedItstAd");
		sendReadyed();
	}

	public void onStartFullScreenLandPage() {
	}

	/**
	 * Clearing the core listener makes any later sendResult skip notification even if SDK
	 * callbacks still arrive.
	 */
	public void clearCache() {
		super.clearCache();
		L.d("AdsMOGO SDK", "AdChina Finished");
		if(adView!= null){
			adView.removeAllViews();
			adView = null;
		}
		adsMogoCoreListener = null;
	}

	/**
	 * A timeout reports failure, but sendResult ignores it if the core listener was already
	 * notified and cleared.
	 */
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdChina Time out");
		sendResult(false, adView);
	}

	/**
	 * The timer is restarted so the display callback must arrive in time. The ad is shown only if
	 * the object matching the current static type exists.
	 */
	public void showInterstitialAd() {
		super.showInterstitialAd();
		L.d("AdsMOGO SDK", "AdChina FullScreenAd success");
		try {
			startFullTimer();
		} catch (Exception e) {
			startTimer();
		}
		if (activity != null && !activity.isFinishing()) {
			if (adInterstitial != null && adChinaAdTYPE == ADChinaAdTYPE.ADCHINA_INTERSTITIAL) {
				adInterstitial.showItst();
			}
			if (fullScreen != null && adChinaAdTYPE == ADChinaAdTYPE.ADCHINA_FULL) {
				fullScreen.showFs();
			}
		}
	}

	public void startVideo() {
		super.startVideo();
		L.d("AdsMOGO SDK", "AdChina Video startVideo");
		try {
			startFullTimer();
		} catch (Exception e) {
			startTimer();
		}
		// Requires handle() to have set activity, since it is dereferenced without a null check.
		if (!activity.isFinishing()) {
			if (adVideo != null) {
				adVideo.showVideo();
			}
		}
	}

	/**
	 * The timer is stopped even when the activity is finishing; the listener is cleared only when
	 * the activity is still live.
	 */
	private void sendCloseed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing() ) {
			return;
		}
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialCloseed();
		}
		adsMogoInterstitialCloseedListener = null;
	}

	/**
	 * Marks the adapter ready and passes the ration's name, or a fixed fallback label when the
	 * name is null or empty, then clears the ready listener.
	 */
	private void sendReadyed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing() ) {
			return;
		}
		setReadyed(true);
		if (adsMogoReadyCoreListener != null) {
			String rationName = getRation().name;
			adsMogoReadyCoreListener.onReadyed(TextUtils.isEmpty(rationName) ? "\u8865\u4f59" : rationName);
		}
		adsMogoReadyCoreListener = null;
	}

	/**
	 * Failure calls requestAdFail with the given view. Success calls requestAdSuccess with code 21
	 * for types 128, 2 and 8; any other type notifies nothing but still clears the listener. For
	 * example, a banner (type 2) onReceiveAd calls requestAdSuccess(view, 21), and a later timeout
	 * then finds the listener null and does nothing.
	 */
	private void sendResult(boolean flag, ViewGroup viewGroup) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing() ) {
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!flag) {
				adsMogoCoreListener.requestAdFail(viewGroup);
			} else {
				if (configCenter.getAdType() == 128 || configCenter.getAdType() == 2) {
					adsMogoCoreListener.requestAdSuccess(viewGroup, 21);
				} else if (configCenter.getAdType() == 8) {
					adsMogoCoreListener.requestAdSuccess(viewGroup, 21);
				}
			}
			adsMogoCoreListener = null;
		}
	}
}
