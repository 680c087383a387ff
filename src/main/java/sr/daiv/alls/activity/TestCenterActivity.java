/*
 * Runs a sentence quiz. The activity first puts a chooser fragment into the R.id.choose_fragment
 * container. Tapping one of the chooser's three buttons swaps in a TitlesFragment for category 0,
 * 1 or 2. That fragment shows a sentence's Korean text with four Chinese options, checks taps
 * against the sentence's Chinese, steps through the list and plays audio through the shared
 * AudioPlayer. The static fields fragmentManager and sentenceStore are set in the activity's
 * onCreate, so the static helpers and the fragments' onCreate depend on that having run first.
 */
package sr.daiv.alls.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

import java.util.ArrayList;

import sr.daiv.alls.activity.listener.PlaybackListener;
import sr.daiv.alls.db.SentenceStore;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;
import sr.daiv.alls.util.AudioPlayer;
import sr.daiv.alls.util.WordHistory;

public class TestCenterActivity extends FragmentActivity implements
		AdsMogoListener {

	/**
	 * The first screen, placed in the container without a back stack entry.
	 */
	private ChooseFragment chooseFragment;
	/**
	 * Static so that the static show helpers can reach it; it stays null until the activity's
	 * onCreate has run.
	 */
	public static FragmentManager fragmentManager;
	/**
	 * Shared with TitlesFragment, which reads sentences, options and status updates through it.
	 */
	static SentenceStore sentenceStore;
	AdsMogoLayout adsLayout;

	/**
	 * Adds to the back stack, so back returns to whatever the container held before.
	 */
	public static void showFragment(Fragment fragment) {

		replaceFragment(fragment, false);

	}

	/**
	 * Replaces whatever is in R.id.choose_fragment. With noBackStack true the old fragment cannot
	 * be restored by popping.
	 */
	private static void replaceFragment(Fragment fragment, boolean noBackStack) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.choose_fragment, fragment);
		if (!noBackStack) {
			transaction.addToBackStack(null);
		}

		transaction.commit();

	}

	public static void showFragmentNoBack(Fragment fragment) {
		replaceFragment(fragment, true);
	}

	protected void openSearch() {
		Intent i = new Intent(this, SearchActivity.class);
		startActivity(i);
	}

	/**
	 * Takes a View, which fits a layout onClick handler. It pops only when an entry exists, so on
	 * the chooser itself it does nothing.
	 */
	public void backFragment(View view) {
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		}

	}

	/* start mogo code section */

	@Override
	protected void onDestroy() {

		if (adsLayout != null) {
			adsLayout.clearThread();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which restores a TitlesFragment whose onCreate reads it.
		sentenceStore = new SentenceStore(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_center);

		fragmentManager = getSupportFragmentManager();

		chooseFragment = new ChooseFragment();
		// Because the chooser has no back stack entry, back from it falls through to the
		// activity's default back handling.
		showFragmentNoBack(chooseFragment);

		adsLayout = (AdsMogoLayout) findViewById(R.id.mogolayout);
		// Routes the ad callbacks to the listener methods of this class.
		adsLayout.setAdsMogoListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		boolean hasRemoved = preferences.getBoolean("hasRemoved", false);
		// The flag only hides the layout. When it is false, the visibility is left as it is.
		if (hasRemoved) {
			adsLayout.setVisibility(View.GONE);
		}
	}

	public static class ChooseFragment extends Fragment implements
			OnClickListener {

		/**
		 * Taken from getFragmentManager in onCreate and used only by onClick.
		 */
		FragmentManager fragmentManager;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			fragmentManager = getFragmentManager();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_testcenter, container, false);

			view.findViewById(R.id.chinese_verb_button).setOnClickListener(this);
			view.findViewById(R.id.english_verb_button).setOnClickListener(this);
			view.findViewById(R.id.other_button).setOnClickListener(this);

			return view;

		}

		@Override
		public void onClick(View v) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// The tapped button's id becomes the category, as in the TitlesFragment(int)
			// constructor.
			TitlesFragment titlesFragment = new TitlesFragment(v.getId());
			// The replacement is added to the back stack, so back returns to this chooser.
			transaction.replace(R.id.choose_fragment, titlesFragment).addToBackStack(null);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
		}

	}

	public static class TitlesFragment extends Fragment implements
			OnClickListener, PlaybackListener {

		/**
		 * Always 0, 1 or 2, mapped from the chooser button ids.
		 */
		int category;
		/**
		 * The position in sentenceList. The forward and backward checks keep it between 0 and size
		 * minus 1.
		 */
		int currentIndex;
		private TextView questionText;
		private ImageButton playButton;
		private ImageButton forwardButton;
		private ImageButton backButton;
		private TextView optionA;
		private TextView optionB;
		private TextView optionC;
		private TextView optionD;
		private TextView answerHint;
		private Button nextButton;
		private ArrayList<Sentence> sentenceList;
		private Sentence currentSentence;
		private RelativeLayout contentLayout;
		Context context;
		private TextView emptyText;
		private ImageView playingIcon;

		/**
		 * Used when the framework rebuilds the fragment. onCreate then takes category from the
		 * arguments.
		 */
		public TitlesFragment() {

		}

		/**
		 * For example, other_button gives category 2, and any unknown id gives 0. The value is
		 * also put in the arguments so that a rebuilt fragment can recover it.
		 */
		public TitlesFragment(int id) {
			switch (id) {
			case R.id.chinese_verb_button:
				category = 0;
				break;
			case R.id.english_verb_button:
				category = 1;
				break;
			case R.id.other_button:
				category = 2;
				break;

			default:
				category = 0;
				break;
			}
			Bundle arguments = new Bundle();
			arguments.putInt("category", category);
			setArguments(arguments);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			// Read from the arguments rather than the field, since a fragment rebuilt through the
			// no-arg constructor has only its arguments.
			category = getArguments().getInt("category");
			// Loaded once here. Only the next button reloads it.
			sentenceList = sentenceStore.getSentences(category);
			context = getActivity();


		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.fragment_test_content,
					container, false);

			questionText = (TextView) view.findViewById(R.id.question_text);
			playButton = (ImageButton) view.findViewById(R.id.play_ibutton);
			forwardButton = (ImageButton) view
					.findViewById(R.id.forward_button);
			backButton = (ImageButton) view.findViewById(R.id.backward_button);
			optionA = (TextView) view.findViewById(R.id.option_a_textview);
			optionB = (TextView) view.findViewById(R.id.option_b_textview);
			optionC = (TextView) view.findViewById(R.id.option_c_textview);
			optionD = (TextView) view.findViewById(R.id.option_d_textview);
			answerHint = (TextView) view.findViewById(R.id.answer_hint_text);
			nextButton = (Button) view.findViewById(R.id.next_button);
			playingIcon = (ImageView) view.findViewById(R.id.play_icon_view);
			playingIcon.setBackgroundResource(R.drawable.playing_icon_anim_list);
			

			nextButton.setOnClickListener(this);
			optionA.setOnClickListener(this);
			optionB.setOnClickListener(this);
			optionC.setOnClickListener(this);
			optionD.setOnClickListener(this);
			playButton.setOnClickListener(this);
			forwardButton.setOnClickListener(this);
			backButton.setOnClickListener(this);

			contentLayout = (RelativeLayout) view
					.findViewById(R.id.test_content_layout);

			// For an empty category, the quiz layout is hidden and the empty text is shown. In
			// that case currentSentence stays null.
			if (sentenceList.isEmpty()) {

				contentLayout.setVisibility(View.GONE);
				emptyText = (TextView) view.findViewById(R.id.empty_text);
				emptyText.setVisibility(View.VISIBLE);

			} else {

				currentSentence = sentenceList.get(0);
				questionText.setText(currentSentence.getKorean());
				showOptions(currentSentence);

			}
			// Reset each time the view is built, so coming back through the back stack starts
			// again at the first sentence.
			currentIndex = 0;

			return view;
		}

		/**
		 * Shows the entry at currentIndex and hides the answer hint that the previous sentence may
		 * have left visible.
		 */
		private void showSentence() {
			currentSentence = sentenceList.get(currentIndex);
			questionText.setText(currentSentence.getKorean());
			showOptions(currentSentence);
			answerHint.setVisibility(View.GONE);
		}

		private void checkAnswer(View view) {

			// The toast says correct when the tapped option's text equals the current sentence's
			// Chinese, and wrong otherwise.
			if (((TextView) view).getText().equals(currentSentence.getChinese())) {
				showToast("回答正确");
			} else {
				showToast("回答错误");
			}
		}

		private void showToast(String string) {
			Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
		}

		/**
		 * Indexes 0 to 3 are read, so getQuestionOptions must return at least four entries. Every returned
		 * answer is added to WordHistory, not just the four shown.
		 */
		public ArrayList showOptions(Sentence currentSentence) {

			// The options are chosen by the sentence's type id and id.
			ArrayList<Sentence> list = sentenceStore.getQuestionOptions(currentSentence.getTypeId(),
					currentSentence.getId());

			for (Sentence word : list) {
				WordHistory.add(word.getChinese());
			}
			optionA.setText(list.get(0).getChinese());
			optionB.setText(list.get(1).getChinese());
			optionC.setText(list.get(2).getChinese());
			optionD.setText(list.get(3).getChinese());

			return list;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.option_a_textview:
			case R.id.option_b_textview:
			case R.id.option_c_textview:
			case R.id.option_d_textview:
				checkAnswer(v);

				break;
			case R.id.next_button:
				// This needs an entry after the current one. The current sentence is marked with
				// status -1, the list is reloaded, and the entry at the unchanged currentIndex of
				// the fresh list is shown. For example, at index 2 of 5, index 2 is shown again
				// from the reloaded list.
				if (currentIndex < sentenceList.size() - 1) {
					sentenceStore.updateStatus(-1, currentSentence.getId());
					sentenceList = sentenceStore.getSentences(category);
					showSentence();
				} else {
					showToast("当前为最后一句");
				}
				break;

			case R.id.play_ibutton:
				playAudio();

				break;
			case R.id.forward_button:
				// Example: with 5 sentences, index 3 moves to 4, while index 4 gives the
				// last-sentence toast.
				if (currentIndex < sentenceList.size() - 1) {
					currentIndex++;
					showSentence();
				} else {
					showToast("当前为最后一句");
				}
				break;
			case R.id.backward_button:
				// At index 0 this gives the first-sentence toast instead of moving.
				if (currentIndex >= 1) {
					currentIndex--;
					showSentence();
				} else {
					showToast("当前为第一句");
				}
				break;

			default:
				break;
			}

		}

		@Override
		public void onPause() {

			super.onPause();
			// Stops shared playback when leaving. It calls onPlaybackStopped directly so the play button
			// returns and the playing icon is hidden.
			AudioPlayer.getInstance(getActivity()).stop();
			// The -1 section id does not matter here, because onPlaybackStopped ignores its
			// argument.
			this.onPlaybackStopped(-1);

		}

		public void playAudio() {
			// The sentence's id selects what is played. This fragment is registered as
			// the listener for start and stop.
			AudioPlayer.getInstance(context).play(currentSentence.getId());
			AudioPlayer.getInstance(context).setPlaybackListener(this);
		}

		@Override
		public void onPlaybackStarted(int sectionId) {

			// While playing, the animated icon takes the play button's place. onPlaybackStopped
			// swaps them back.
			playButton.setVisibility(View.GONE);
			playingIcon.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPlaybackStopped(int sectionId) {

			playButton.setVisibility(View.VISIBLE);
			playingIcon.setVisibility(View.GONE);

		}

	}

	/**
	 * Closes the activity. The View parameter fits a layout onClick handler.
	 */
	public void returnback(View view) {
		this.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.titles, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:

			openSearch();
			break;

		default:
			break;
		}
		// Returns true for every item, including ones that are not handled.
		return true;
	}

}
