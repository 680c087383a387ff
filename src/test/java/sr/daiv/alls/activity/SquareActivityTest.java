/*
 * Tests the main screen's sentence card and its learned, star and play controls, its dialogs and
 * buttons, the prompts based on launch count, double back to quit, and the paged category grid.
 * Every test starts the screen through Launch.start, which waits for startup work. It then reads
 * views through helpers that run the main looper after each click. Dialogs, toasts and started
 * intents are read back from Robolectric's shadows instead of being shown. The swipe helper is
 * also used by TitleViewFlowActivityTest.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvatra.android.appoffers.RewardOffer;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.ko.R;
import sr.daiv.alls.square.view.SquareScrollLayout;
import sr.daiv.alls.square.view.SquareScrollPoints;
import sr.daiv.alls.util.VolumeDialog;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {

	/**
	 * Set by start; every helper reads it, so start must run first.
	 */
	private SquareActivity activity;

	private SquareActivity start() throws Exception {
		// An empty intent is enough because the activity class is built directly, not resolved
		// from the launcher.
		return activity = Launch.start(new Intent());
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Idles the main looper so work the click posts runs before the next assertion.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the next recorded start request off the queue, so each call uses up one; two opened
	 * screens need two calls, in order.
	 */
	private String started() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns the resource id the image's drawable was created from, which tells the star-on image
	 * from the star-off one.
	 */
	private int imageOf(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsFirstSentenceThenNextOnes() throws Exception {
		start();
		assertEquals("你好", text(R.id.firstLine));
		assertEquals("안녕하세요", text(R.id.secondLine));
		assertEquals(R.drawable.btn_star_off_normal_holo_dark, imageOf(R.id.learnedIcon));
		click(R.id.next);
		assertEquals("谢谢", text(R.id.firstLine));
	}

	@Test
	public void learnedSentenceIsSkippedUntilAllAreLearned() throws Exception {
		start();
		// Marking the first sentence learned is expected to make nextButton unclickable until next
		// moves on.
		click(R.id.nextButton);
		assertFalse(activity.findViewById(R.id.nextButton).isClickable());
		assertEquals(1, activity.store.getLearnedSentences().get(0).getId());
		// Sentences 2 to 28, 27 more, are each shown and marked. With sentence 1 that makes all 28
		// learned, so the following next has nothing left.
		for (int i = 2; i <= 28; i++) {
			click(R.id.next);
			assertTrue(activity.findViewById(R.id.nextButton).isClickable());
			click(R.id.nextButton);
		}
		assertEquals(28, activity.store.getLearnedSentences().size());
		click(R.id.next);
		assertEquals("好牛,句子都学完了!", ShadowToast.getTextOfLatestToast());
		// With no sentence left, learned, play and star do nothing.
		click(R.id.nextButton);
		click(R.id.toggleAdButton);
		click(R.id.learnedIcon);
		// Play did nothing, so its button is still visible; star did nothing, so nothing was
		// collected.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.toggleAdButton).getVisibility());
		assertTrue(activity.store.getCollectedSentences().isEmpty());
	}

	@Test
	public void starCollectsAndUncollects() throws Exception {
		start();
		click(R.id.learnedIcon);
		assertEquals(R.drawable.btn_star_on_normal_holo_dark, imageOf(R.id.learnedIcon));
		assertEquals("你好", activity.store.getCollectedSentences().get(0).getChinese());
		click(R.id.learnedIcon);
		assertEquals(R.drawable.btn_star_off_normal_holo_dark, imageOf(R.id.learnedIcon));
		assertTrue(activity.store.getCollectedSentences().isEmpty());
	}

	@Test
	public void playSwapsButtonUntilTheClipEndsOrTheScreenLeaves() throws Exception {
		// Each clip reports 500 ms, so idling that long plays it to the end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		start();
		View button = activity.findViewById(R.id.toggleAdButton);
		View playing = activity.findViewById(R.id.adPlaceholder);
		click(R.id.toggleAdButton);
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(View.VISIBLE, playing.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, playing.getVisibility());

		click(R.id.toggleAdButton);
		assertEquals(View.VISIBLE, playing.getVisibility());
		// Calling onPause directly mid-clip must restore the play button at once, without waiting
		// for the clip to end.
		activity.onPause();
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, playing.getVisibility());
	}

	@Test
	public void languageChoiceHidesALine() throws Exception {
		start();
		click(R.id.lang);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks item 2 of the language list. It is expected to be saved as langsetting 2 and to
		// hide the first line while the second stays.
		shadowOf(dialog).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(2, activity.preferences.getInt("langsetting", 0));
		assertEquals(View.GONE, activity.findViewById(R.id.firstLine).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.secondLine).getVisibility());
	}

	@Test
	public void volumeAboutAndShareDialogs() throws Exception {
		start();
		click(R.id.volume);
		VolumeDialog volume = (VolumeDialog) ShadowDialog.getLatestDialog();
		SeekBar seekBar = (SeekBar) shadowOf(volume).getView();
		// Moving the bar is expected to set the music stream volume to the same value, 3.
		seekBar.setProgress(3);
		AudioManager audioManager = (AudioManager) activity.getSystemService(AudioManager.class);
		assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		click(R.id.about);
		assertEquals("版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		click(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share button starts a chooser; the share intent itself travels in its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("韩语口语》1.0,"));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		start();
		click(R.id.learned);
		assertEquals(AllStudyActivity.class.getName(), started());
		click(R.id.test);
		assertEquals(TestCenterActivity.class.getName(), started());
		click(R.id.delad);
		assertEquals(RewardOffer.class.getName(), started());
	}

	@Test
	public void launchCountTips() throws Exception {
		// Seeds a launch count of 2 before start so that this launch shows the ad tip. The tip is
		// posted with a delay, hence the 1 s idle.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
				.putInt("startCount", 2).commit();
		start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		AlertDialog adTip = ShadowAlertDialog.getLatestAlertDialog();
		adTip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.preferences.getBoolean("ignoreadtip", false));

		// A count of 9 with ads already removed is expected to bring the prompt whose positive
		// button stores hasMarked and opens the app's market page.
		activity.editor.putInt("startCount", 9).putBoolean("hasRemoved", true).commit();
		// Clears recorded dialogs so the latest dialog belongs to the second launch.
		ShadowDialog.reset();
		// start replaces activity, so the preference and intent reads below use the second
		// instance.
		start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.preferences.getBoolean("hasMarked", false));
		assertEquals("market://details?id=sr.daiv.alls.ko",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backTwiceQuits() throws Exception {
		// exitPending and exitLocked are static, so they are cleared first. A value left by an
		// earlier test in the same run would change what the first back press does.
		SquareActivity.exitPending = false;
		SquareActivity.exitLocked = false;
		start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		// Running exitTask by hand plays the part of the timeout that clears exitPending, so the
		// next back press counts as a first press again.
		activity.exitTask.run();
		assertFalse(SquareActivity.exitPending);

		// A first press again, which arms the exit; the press inside try is the second.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// A real System.exit would end the test JVM, so this security manager turns the exit into
		// a SecurityException that carries the status. checkPermission is left open so every other
		// operation still works.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		// If no exit is called, the catch is skipped and only isFinishing below is checked. The
		// finally removes the manager so it does not affect the rest of the run.
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gridPagesFollowSwipesAndOpenCategories() throws Exception {
		start();
		SquareScrollLayout grid = (SquareScrollLayout) activity.findViewById(R.id.ScrollLayout);
		SquareScrollPoints points = (SquareScrollPoints) activity.findViewById(R.id.pointsLayout);
		// The grid holds 8 entries over 2 pages, 6 on the first and 2 on the second, and shows one
		// dot per page.
		assertEquals(2, grid.getPageCount());
		assertEquals(6 + 2, grid.getPageGrid(0).getCount() + grid.getPageGrid(1).getCount());
		assertEquals("交通", grid.getPageGrid(0).getItemAtPosition(1));
		assertEquals(2, points.getChildCount());

		// Dragging right to left from x 200 to 20 moves to page 1, which selects the second dot
		// and clears the first.
		swipe(grid, 200, 20);
		assertEquals(1, grid.getCurrentPage());
		assertEquals(R.drawable.point_selected, shadowOf(((ImageView) points.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.point_normal, shadowOf(((ImageView) points.getChildAt(0)).getDrawable()).getCreatedFromResId());

		GridView first = grid.getPageGrid(0);
		// Item 1 on page 0 opens the category screen with classify 1. Item 0 on page 1 gives
		// classify 6, so classify is the position counted across pages: 6 + 0.
		first.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TitleViewFlowActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("classify", 0));
		grid.getPageGrid(1).performItemClick(null, 0, 0);
		assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("classify", 0));
		// The last grid item opens the collection instead of a category.
		grid.getPageGrid(1).performItemClick(null, 1, 1);
		assertEquals(CollectionActivity.class.getName(), started());
	}

	/** A horizontal drag from x = from to x = to across the view. */
	static void swipe(View view, float from, float to) {
		// All events share one down time. The move passes through the midpoint, so a drag from 200
		// to 20 goes by x 110, giving the view a drag it can read as a swipe.
		long time = 0;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to, 10, 0));
		// The up comes at the same time and place as the last move, so it adds no further
		// distance.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, to, 10, 0));
	}
}
