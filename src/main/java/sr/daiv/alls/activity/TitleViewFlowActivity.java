/*
 * Shows the pages of one category as a swipeable ViewFlow. The category comes from the "classify"
 * intent extra and defaults to 0. A single CategoryAdapter supplies both the pages and the titles
 * for the TitleFlowIndicator. The activity listens for ad callbacks on the inherited
 * adsMogoLayout, clears the layout's thread on destroy and hides it on resume when the
 * "hasRemoved" preference is set. Shared audio playback is stopped whenever the activity pauses.
 */
package sr.daiv.alls.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import sr.daiv.alls.adapter.CategoryAdapter;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.util.AudioPlayer;

/**
 * Swipeable pages for one category, shown through a ViewFlow with a title indicator. adsMogoLayout
 * comes from BaseActivity.
 */
public class TitleViewFlowActivity extends BaseActivity implements
		AdsMogoListener {

	private ViewFlow viewFlow;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_titles);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// When the extra is missing, category 0 is used.
		int category = getIntent().getIntExtra(
				"classify", 0);

		adsMogoLayout = (AdsMogoLayout) findViewById(R.id.mogolayout);
		adsMogoLayout.setAdsMogoListener(this);
		CategoryAdapter adapter = new CategoryAdapter(this, category);
		// The flow opens at the first page.
		viewFlow.setAdapter(adapter, 0);
		TitleFlowIndicator indicator = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		indicator.setTitleProvider(adapter);
		// The indicator gets titles from the adapter and is attached to the flow so that it tracks
		// the current page.
		viewFlow.setFlowIndicator(indicator);

	}

	/* start mogo code section */

	@Override
	protected void onDestroy() {
		// adsMogoLayout is assigned in onCreate, and the null check covers a destroy that happens
		// before that.
		if (adsMogoLayout != null) {
			adsMogoLayout.clearThread();
		}
		super.onDestroy();
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum adsMogoCustomEventPlatformEnum) {
		return null;
	}

	/**
	 * 请求广告平台
	 */
	@Override
	public void onRequestAd(String name) {

	}

	/**
	 * 广告成功展示
	 */
	@Override
	public void onReceiveAd(ViewGroup adsMogoLayoutContainer, String name) {

	}

	/**
	 * 广告展示失败
	 */
	@Override
	public void onFailedReceiveAd() {
	}

	/**
	 * 广告关闭事件
	 */
	@Override
	public boolean onCloseAd() {
		// A tip toast is shown when the ad is closed, and false is returned.
		showToast("Tip:已隐藏广告,花费100积分可永久去除广告");
		return false;
	}

	/**
	 * 广告被点击
	 */
	@Override
	public void onClickAd(String name) {

	}

	/**
	 * 真实广告被点击
	 */
	@Override
	public void onRealClickAd() {

	}

	/**
	 * mogo关闭按钮事件
	 */
	@Override
	public void onCloseMogoDialog() {

	}

	/* end */

	public void returnback(View view) {
		this.finish();
	}

	public void continueRead(View view) {

	}

	public void showCollection(View view) {

		Intent collectionIntent = new Intent(this, CollectionActivity.class);

		startActivity(collectionIntent);

	}

	@Override
	protected void onPause() {

		super.onPause();
		// The shared AudioPlayer is stopped so that playback does not continue after leaving this
		// screen.
		AudioPlayer.getInstance(this).stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		boolean hasRemoved = preferences.getBoolean("hasRemoved", false);
		// The flag only hides the layout and never makes it visible again.
		if (hasRemoved) {
			adsMogoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		viewFlow.onConfigurationChanged(newConfig);
	}

}
