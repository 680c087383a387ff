/*
 * Drives the category quiz in TestCenterActivity and the section quiz in TestActivity. Each test
 * picks a category or section and reads the question and the four option texts. It then clicks the
 * option that matches the known translation, because the test does not fix the option order.
 * Helpers share the activity field, so each test assigns it before calling text or click. The
 * category quiz keeps its store in a static field, which one test nulls to imitate a killed
 * process.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.db.SentenceStore;
import sr.daiv.alls.ko.R;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * The screen under test; chooseCategory or the test itself sets it before any helper reads it.
	 */
	private Activity activity;

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks, runs what the click posted on the main looper, and returns the latest toast text.
	 * That may be an older toast if this click showed none.
	 */
	private String click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Reads the texts in the order the ids are given, so an index in the result matches the same
	 * index in ids.
	 */
	private List<String> options(int... ids) {
		ArrayList<String> options = new ArrayList<String>();
		for (int id : ids)
			options.add(text(id));
		return options;
	}

	/**
	 * Builds a new TestCenterActivity, stores it in activity, clicks the given category button and
	 * returns the screen as its own type.
	 */
	private TestCenterActivity chooseCategory(int button) {
		activity = Robolectric.setupActivity(TestCenterActivity.class);
		click(button);
		return (TestCenterActivity) activity;
	}

	/**
	 * Option views a to d; index 0 to 3 matches the list built by options(OPTIONS).
	 */
	private static final int[] OPTIONS = { R.id.option_a_textview, R.id.option_b_textview,
			R.id.option_c_textview, R.id.option_d_textview };

	@Test
	public void categoryQuizChecksAnswersAndStopsAtTheEnds() {
		chooseCategory(R.id.english_verb_button);
		assertEquals("지하철역이 어디예요?", text(R.id.question_text));
		List<String> options = options(OPTIONS);
		assertTrue(options.containsAll(Arrays.asList("地铁站在哪里？", "请去机场。", "这辆公交车去首尔站吗？", "请在这里停车。")));
		// Finds where the right translation landed. With right = 2, OPTIONS[(2 + 1) % 4] is option
		// d, which is always a different and therefore wrong choice.
		int right = options.indexOf("地铁站在哪里？");
		assertEquals("回答正确", click(OPTIONS[right]));
		assertEquals("回答错误", click(OPTIONS[(right + 1) % 4]));

		// On the first sentence, backward is expected to stay put and toast instead.
		assertEquals("当前为第一句", click(R.id.backward_button));
		// Three forwards from the first sentence reach the fourth and last of this category. One
		// more forward is refused, and one backward lands on the third.
		for (int i = 0; i < 3; i++)
			click(R.id.forward_button);
		assertEquals("여기서 세워 주세요.", text(R.id.question_text));
		assertEquals("当前为最后一句", click(R.id.forward_button));
		click(R.id.backward_button);
		assertEquals("이 버스는 서울역에 가요?", text(R.id.question_text));
	}

	@Test
	public void nextDropsTheSentenceUntilTheCategoryIsEmpty() {
		chooseCategory(R.id.chinese_verb_button);
		// The test expects next to remove the shown sentence, so the store's getSentences(0) holds
		// 3 afterwards.
		click(R.id.next_button);
		assertEquals("감사합니다", text(R.id.question_text));
		assertEquals(3, TestCenterActivity.sentenceStore.getSentences(0).size());

		SentenceStore store = TestCenterActivity.sentenceStore;
		// Calls updateStatus(-1, id) on ids 9 to 12 directly. The test then expects the category
		// behind other_button to show the empty text instead of the quiz, once choose has returned
		// to the chooser.
		for (int id = 9; id <= 12; id++)
			store.updateStatus(-1, id);
		activity.findViewById(R.id.choose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.other_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.test_content_layout).getVisibility());
	}

	@Test
	public void quizComesBackAfterTheProcessIsKilled() {
		ActivityController<TestCenterActivity> controller = Robolectric.buildActivity(TestCenterActivity.class).setup();
		activity = controller.get();
		click(R.id.english_verb_button);
		Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop();
		// Nulling the static store and building a new activity from the saved bundle imitates a
		// process killed while the quiz was open. The restored screen must still label its
		// category buttons.
		TestCenterActivity.sentenceStore = null;
		activity = Robolectric.buildActivity(TestCenterActivity.class).setup(state).get();
		assertEquals("交通", text(R.id.english_verb_button));
	}

	@Test
	public void playMenuSearchAndBackToTheChooser() {
		// Every clip the media player opens reports a 500 ms length, so idling 500 ms reaches its
		// end and the play button returns.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		TestCenterActivity center = chooseCategory(R.id.other_button);
		click(R.id.play_ibutton);
		assertEquals(View.GONE, activity.findViewById(R.id.play_ibutton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_icon_view).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_ibutton).getVisibility());

		// The menu handler is called directly with a fake item. The intent it starts is recorded
		// by the shadow and read back, not launched.
		center.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
		assertEquals(SearchActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		// choose returns to the category chooser, whose other_button is then expected to carry its
		// category name.
		click(R.id.choose);
		assertEquals("住宿", text(R.id.other_button));
	}

	@Test
	public void sectionQuizTogglesLanguageAndPlays() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Opens section 3 through the sid extra. The two lists below hold its Korean sentences and
		// their Chinese forms in matching order, so the question's index in korean picks its
		// answer in chinese.
		activity = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("sid", 3)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> korean = Arrays.asList("메뉴판 좀 주세요.", "고추는 넣지 마세요.", "계산해 주세요.", "맛있어요.");
		List<String> chinese = Arrays.asList("请给我菜单。", "请不要放辣椒。", "买单。", "很好吃。");
		int question = korean.indexOf(text(R.id.question));
		List<String> options = options(R.id.choiceA, R.id.choiceB, R.id.choiceC, R.id.choiceD);
		assertTrue(options.containsAll(chinese));
		int[] choices = { R.id.choiceA, R.id.choiceB, R.id.choiceC, R.id.choiceD };
		assertEquals("回答正确", click(choices[options.indexOf(chinese.get(question))]));

		// lang_Set swaps the languages: the question becomes the Chinese form and the options
		// Korean, and the answer is found the same way.
		click(R.id.lang_Set);
		assertEquals(chinese.get(question), text(R.id.question));
		options = options(choices);
		assertTrue(options.containsAll(korean));
		assertEquals("回答正确", click(choices[options.indexOf(korean.get(question))]));
		// (index + 1) % 4 names a neighbouring option, never the right one.
		assertEquals("回答错误", click(choices[(options.indexOf(korean.get(question)) + 1) % 4]));

		// Here toggleAdButton acts as the play button: while a clip plays it hides and
		// adPlaceholder shows.
		click(R.id.toggleAdButton);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adPlaceholder).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.toggleAdButton).getVisibility());
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
