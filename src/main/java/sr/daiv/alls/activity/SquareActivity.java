/*
 * Drives the main study screen: it shows the store's next sentence on two text lines with a star
 * that marks whether it is collected, plays its audio, and lets the user mark it learned or move
 * on. onCreate wires the views, starts the ad, analytics and update services, fills the two-page
 * category grid and launches StartupTask. onResume restores the learned button and calls
 * showSentence, which loads a sentence only once sentenceReady is true. checkStartCount counts
 * launches to decide whether delayed tips are posted, and the back key needs two presses to exit.
 */
package sr.daiv.alls.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.velvatra.android.appoffers.RewardOffer;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

import sr.daiv.alls.activity.listener.PlaybackListener;
import sr.daiv.alls.ko.BaseActivity;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;
import sr.daiv.alls.square.view.SquareScrollLayout;
import sr.daiv.alls.square.view.SquareScrollPoints;
import sr.daiv.alls.util.AboutDialog;
import sr.daiv.alls.util.AudioPlayer;
import sr.daiv.alls.util.Logger;
import sr.daiv.alls.util.VolumeDialog;

/**
 * Main screen. It shows one sentence at a time, the category grid and the ad banner. The playback
 * callbacks swap the play button for the animated playing icon while audio plays.
 */
public class SquareActivity extends BaseActivity implements
		PlaybackListener, AdsMogoListener {

	private Button learnedButton;
	/**
	 * Null until a sentence loads, and null again when the store has no next sentence;
	 * markItHasLearned and playAudio return early in that case.
	 */
	private Sentence currentSentence;
	private TextView firstLineView;
	private TextView secondLineView;
	private ImageView starIcon;
	private ImageButton playButton;
	/**
	 * Its background is the frame animation set in onCreate, and it is shown in place of
	 * playButton while audio plays.
	 */
	private ImageView playingIcon;
	private String shareUrl;

	/**
	 * onKeyDown schedules exitTask on this timer, 3000 ms after the first back press.
	 */
	Timer exitTimer = new Timer();
	TimerTask exitTask = new ExitResetTask(this);
	/**
	 * Static, so these flags are shared by every instance of this activity in the process.
	 */
	static Boolean exitPending = false;
	static Boolean exitLocked = false;

	/**
	 * Gate read by showSentence; while it is false, onResume leaves the sentence views unchanged.
	 */
	boolean sentenceReady;

	private void checkStartCount() {
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		editor = preferences.edit();
		// Counts launches of this activity; the count is incremented and committed on each
		// onCreate before the thresholds below are checked.
		int startCount = preferences.getInt("startCount", 0);
		startCount++;
		editor.putInt("startCount", startCount);
		editor.commit();
		// Example: on the third launch startCount is 3, so the ad tip is posted after one second
		// unless ads were already removed or the tip was dismissed for good.
		if (startCount >= 3
				&& !preferences.getBoolean("hasRemoved", false)
				&& !preferences.getBoolean("ignoreadtip", false)) {
			new Handler().postDelayed(new AdTipRunnable(this), 1000);
		}
		boolean hasmarked = preferences.getBoolean("hasMarked", false);
		// The rating tip needs ten launches and applies only once ads are removed, while the ad
		// tip needs ads not removed, so both can never qualify on the same launch.
		if (startCount >= 10 && !hasmarked
				&& preferences.getBoolean("hasRemoved", false)
				&& !preferences.getBoolean("ignoremarktip", false)) {
			new Handler().postDelayed(new MarkTipRunnable(this), 1000);
		}
	}

	final void updateLanguageViews() {
		// Values 0, 1 and 2 match the three choices offered in setLang; any other value leaves
		// both lines as they were.
		int setting = preferences.getInt("langsetting", 0);
		Logger.log("voicesettingondismiss=" + setting);
		switch (setting) {
		case 0:
			firstLineView.setVisibility(View.VISIBLE);
			secondLineView.setVisibility(View.VISIBLE);
			break;
		case 1:
			firstLineView.setVisibility(View.VISIBLE);
			secondLineView.setVisibility(View.GONE);
			break;
		case 2:
			firstLineView.setVisibility(View.GONE);
			secondLineView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private String getVersionName() {
		// Returns null if the package lookup fails, and shareIt then concatenates it into the text
		// as null.
		String versionName = null;
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	final void showSentence() {
		// The star listener is reattached after every load so that it acts on the sentence just
		// shown.
		if (sentenceReady) {
			loadSentence();
			starIcon.setOnClickListener(new StarClickListener(this, currentSentence));
		}
	}

	private void loadSentence() {
		currentSentence = store.getNextSentence();

		// On null, the previous texts and star stay on screen and only a toast appears.
		if (currentSentence == null) {
			showToast("好牛,句子都学完了!");
		} else {
			Logger.log(currentSentence.toString());
			firstLineView.setText(currentSentence.getChinese());
			secondLineView.setText(currentSentence.getKorean());
			int res;
			if (currentSentence.isCollected())
				res = R.drawable.btn_star_on_normal_holo_dark;
			else
				res = R.drawable.btn_star_off_normal_holo_dark;

			starIcon.setImageResource(res);

		}

	}

	@Override
	public void onPlaybackStarted(int sectionId) {
		// The section id is not used. Only the play button and the playing icon are swapped.
		playButton.setVisibility(View.GONE);
		playingIcon.setVisibility(View.VISIBLE);
	}

	public void allLearned(View view) {
		startActivity(new Intent(this, AllStudyActivity.class));
	}

	@Override
	public void onPlaybackStopped(int sectionId) {
		playButton.setVisibility(View.VISIBLE);
		playingIcon.setVisibility(View.GONE);
	}

	public void delad(View view) {
		MobclickAgent.onEvent(this, "DeleteAd", "主动进入");
		startActivity(new Intent(this, RewardOffer.class));
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum adsMogoCustomEventPlatformEnum) {
		return null;
	}

	public void markItHasLearned(View view) {
		if (currentSentence == null)
			return;
		// Greys out and disables the pressed view after one press. nextSentence and onResume make
		// learnedButton clickable again.
		view.setClickable(false);
		view.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
		// Only the store changes here; the shown sentence stays until nextSentence loads another
		// one.
		store.setLearned(1, currentSentence.getId());
	}

	public void nextSentence(View v) {
		// Restores the learned button that markItHasLearned may have disabled, then loads a
		// sentence without checking sentenceReady.
		learnedButton.setClickable(true);
		learnedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_radio));
		loadSentence();
		starIcon.setOnClickListener(new StarClickListener(this, currentSentence));
	}

	@Override
	public void onClickAd(String pingbackUrl) {
	}

	@Override
	public boolean onCloseAd() {
		showToast("Tip:"+"已隐藏广告,花费100积分可永久去除广告");
		return false;
	}

	@Override
	public void onCloseMogoDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square);

		learnedButton = (Button) findViewById(R.id.nextButton);
		starIcon = (ImageView) findViewById(R.id.learnedIcon);

		firstLineView = (TextView) findViewById(R.id.firstLine);
		secondLineView = (TextView) findViewById(R.id.secondLine);
		playButton = (ImageButton) findViewById(R.id.toggleAdButton);
		playingIcon = (ImageView) findViewById(R.id.adPlaceholder);
		playingIcon.setBackgroundResource(R.anim.playeranim);

		AdManager.getInstance(this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET", false);
		OffersManager.getInstance(this).onAppLaunch();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this);

		// adsMogoLayout is an inherited field; this activity receives its ad events, and onResume
		// hides it once ads have been removed.
		adsMogoLayout = (AdsMogoLayout) findViewById(R.id.bannerView);
		adsMogoLayout.setAdsMogoListener(this);

		SquareScrollLayout scrollLayout = (SquareScrollLayout) findViewById(R.id.ScrollLayout);
		SquareScrollPoints scrollPoints = (SquareScrollPoints) findViewById(R.id.pointsLayout);

		// icons and labels are parallel arrays in which entry i of each forms one category tile,
		// so both must keep the same length and order.
		final int[] icons = { R.drawable.bg_square_common,
				R.drawable.bg_square_dialog, R.drawable.bg_square_withold,
				R.drawable.bg_square_eat, R.drawable.bg_square_shopping,
				R.drawable.bg_square_travel, R.drawable.bg_square_other,
				R.drawable.bg_square_collect };
		final String[] labels = { "日常礼貌用语", "交通", "住宿", "就餐", "购物", "旅游",
				"其他", "收藏" };

		// LinkedHashMap keeps insertion order, so the tiles appear in the order of labels.
		LinkedHashMap map = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < labels.length; i++)
			map.put(labels[i], icons[i]);
		scrollLayout.setItems(map);
		scrollLayout.setContext(this);
		// The points indicator is built after setItems, so the page count and current page reflect
		// the items.
		scrollPoints.initPoints(this, scrollLayout.getPageCount(), scrollLayout.getCurrentPage());
		scrollLayout.setScrollPoints(scrollPoints);

		// Only pages 0 and 1 get click listeners, each with its own handler for that page's tiles.
		scrollLayout.getPageGrid(0).setOnItemClickListener(
				new FirstPageItemClickListener(this));
		scrollLayout.getPageGrid(1).setOnItemClickListener(
				new SecondPageItemClickListener(this));

		shareUrl = "http://www.wandoujia.com/apps/" + getPackageName();

		new StartupTask(this).execute();

		checkStartCount();

	}

	@Override
	protected void onDestroy() {
		// The ad layout's thread is cleared before super.onDestroy, and the offers manager is told
		// of the exit after it.
		if (adsMogoLayout != null) {
			adsMogoLayout.clearThread();
		}
		super.onDestroy();
		OffersManager.getInstance(this).onAppExit();
	}

	@Override
	public void onFailedReceiveAd() {
	}

	// Back must be pressed twice within the timer window to quit
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press sets exitPending and shows the press-again toast; a press while
			// exitPending is still true finishes and ends the process with System.exit.
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
				if (!exitLocked)
					exitTimer.schedule(exitTask, 3000);
			} else {
				finish();
				System.exit(0);
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioPlayer.getInstance(this).stop();
		// Resets the play button and playing icon directly. The -1 section id is ignored by the
		// handler.
		onPlaybackStopped(-1);
	}

	@Override
	public void onRealClickAd() {
	}

	@Override
	public void onReceiveAd(ViewGroup adsMogoLayoutContainer, String name) {
	}

	@Override
	public void onRequestAd(String name) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores the learned button after markItHasLearned may have greyed it out.
		learnedButton.setClickable(true);
		learnedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_radio));
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		
		// Once hasRemoved is set, the banner is hidden on each resume; nothing here makes it
		// visible again.
		if (prefs.getBoolean("hasRemoved", false))
			adsMogoLayout.setVisibility(View.GONE);

		showSentence();
	}

	public void playAudio(View v) {
		if (currentSentence == null)
			return;
		// Registers this activity with the shared player, so onPlaybackStarted and
		// onPlaybackStopped swap the play button and the playing icon.
		AudioPlayer.getInstance(this).play(currentSentence.getId());
		AudioPlayer.getInstance(this).setPlaybackListener(this);
	}

	public void setLang(View v) {
		String[] languageSettings = new String[] { "显示中韩双语", "只显示中文", "只显示韩语" };
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		// The stored choice preselects the matching item, so the dialog opens on the current
		// setting.
		int setting = preferences.getInt("langsetting", 0);
		ab.setTitle("双语设置");
		ab.setSingleChoiceItems(languageSettings, setting,
				new LangChoiceClickListener(this));
		final AlertDialog dialog = ab.create();
		// The chosen item is handled by LangChoiceClickListener; the dismiss listener is attached
		// before show and runs however the dialog closes.
		dialog.setOnDismissListener(new LangDismissListener(this));
		dialog.show();
	}

	public void shareIt(View v) {
		MobclickAgent.onEvent(this, "Share", "分享");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "好友推荐");
		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				"我正在使用Android《" + getString(R.string.app_name) + "》"
						+ getVersionName() + ",简单实用,爱学习的你不要错过！" + shareUrl);
		// FLAG_ACTIVITY_NEW_TASK is set on the send intent, and a chooser titled with the activity
		// title lets the user pick the target app.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	public void showAbout(View view) {
		new AboutDialog(this).showAbout(view);
	}

	public void totest(View view) {
		startActivity(new Intent(this, TestCenterActivity.class));
	}

	public void volumeset(View view) {
		new VolumeDialog(this).show();
	}

}
