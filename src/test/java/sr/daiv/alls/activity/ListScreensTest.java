/*
 * Exercises the learned list, the collection and the search screens against SentenceStore under
 * Robolectric. The learned list is driven through pause and resume to count visits for its tip,
 * then emptied by long presses. The collection is emptied through the star on each row. Search
 * runs by typing into the query field and clicking the search button. The store written through a
 * bare activity in the second test is read by the collection screen, so the store's data is not
 * tied to one activity.
 */
package sr.daiv.alls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sr.daiv.alls.db.SentenceStore;
import sr.daiv.alls.ko.R;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Test
	public void learnedListWithTipAndLongPressRemoval() {
		ActivityController<AllStudyActivity> controller = Robolectric.buildActivity(AllStudyActivity.class).setup();
		AllStudyActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
		assertEquals(View.GONE, activity.tipView.getVisibility());

		// Writes two learned sentences, ids 5 and 9, straight to the store the screen uses.
		activity.store.setLearned(1, 5);
		activity.store.setLearned(1, 9);
		for (int visit = 1; visit <= 4; visit++) {
			controller.pause().resume();
			// The tip is expected on the first three resumes only, so the fourth pass, visit = 4,
			// finds it gone.
			assertEquals(visit <= 3 ? View.VISIBLE : View.GONE, activity.tipView.getVisibility());
			// Advancing the main looper 2 s lets the delayed hide run, so the tip is gone before
			// the next resume.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			assertEquals(View.GONE, activity.tipView.getVisibility());
		}
		ListView list = activity.listView;
		assertEquals(2, list.getCount());
		assertEquals(View.GONE, activity.emptyView.getVisibility());

		// The listener is called directly with a null view. The id argument, not the position,
		// picks the sentence: removing id 5 leaves sentence 9, and position stays 0 because the
		// first row is removed each time.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 5);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(9, activity.store.getLearnedSentences().get(0).getId());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 9);
		assertTrue(activity.store.getLearnedSentences().isEmpty());
		assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
	}

	@Test
	public void uncollectingTheLastRowShowsTheEmptyTip() {
		// A bare Activity gives the store a context without opening an app screen, so collected
		// ids 3 and 17 exist before CollectionActivity is created.
		SentenceStore store = new SentenceStore(Robolectric.setupActivity(android.app.Activity.class));
		store.setCollected(1, 3);
		store.setCollected(1, 17);
		CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		View empty = activity.findViewById(R.id.empty);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(2, list.getCount());

		for (int i = 0; i < 2; i++) {
			// Row 0 is fetched afresh on each pass, because clicking its star uncollects that
			// sentence and the next one moves up to position 0.
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(View.VISIBLE, row.findViewById(R.id.star).getVisibility());
			row.findViewById(R.id.star).performClick();
		}
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(store.getCollectedSentences().isEmpty());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	/**
	 * Runs one query as a user would: focus on the input, then the text, then the search button.
	 * It returns the same activity.
	 */
	private SearchActivity search(SearchActivity activity, String query) {
		EditText input = (EditText) activity.findViewById(R.id.queryinput);
		shadowOf(activity).setCurrentFocus(input);
		input.setText(query);
		activity.findViewById(R.id.search).performClick();
		return activity;
	}

	/**
	 * Builds a new row view for position and reads the text of id inside it, so rows are read
	 * without the list being laid out.
	 */
	private String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void searchByKoreanOrChinese() {
		SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		search(activity, "어디예요");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getCount());
		assertEquals("지하철역이 어디예요?", row(list, 0, R.id.korean));
		Spanned korean = (Spanned) ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.korean)).getText();
		ForegroundColorSpan mark = korean.getSpans(0, korean.length(), ForegroundColorSpan.class)[0];
		// The match in the second row is expected to start just after the prefix before the query;
		// the four syllables plus a space make that offset 5.
		assertEquals("화장실이 ".length(), korean.getSpanStart(mark));

		search(activity, "多少钱");
		assertEquals("这个多少钱？", row(list, 0, R.id.chinese));
		assertEquals("门票多少钱？", row(list, 1, R.id.chinese));
		assertEquals(2, list.getCount());
	}

	@Test
	public void emptyOrUnmatchedQueryToasts() {
		SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// A query of only spaces is expected to act like a query with no match: the same toast and
		// a hidden list.
		search(activity, "   ");
		assertEquals("未查询到相关短语或句子", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.getVisibility());
		// Clears recorded toasts so the next check cannot pass on the toast left by the previous
		// query.
		ShadowToast.reset();
		search(activity, "火车");
		assertEquals("未查询到相关短语或句子", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.getVisibility());
	}
}
