/*
 * Hosts a multiple-choice quiz for one section. onCreate reads the sid extra, creates a
 * SentenceStore and a TitlesFragment, keeps them in static fields with the fragment manager, and
 * places the fragment in the details container. On every resume the fragment asks the store for a
 * question and its options, renders four choices, and toasts whether a tapped choice matches the
 * question's sentence. A toggle swaps which language is asked and which is offered as answers, and
 * a play button plays the question's audio with the icon swapped while it sounds.
 */
package sr.daiv.alls.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import sr.daiv.alls.activity.listener.PlaybackListener;
import sr.daiv.alls.db.SentenceStore;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;
import sr.daiv.alls.util.AudioPlayer;
import sr.daiv.alls.util.Logger;

/**
 * The static fields are read by TitlesFragment and are reset each time this activity
 * is created.
 */
public class TestActivity extends FragmentActivity {
	/**
	 * Static so that the static showFragment and replaceFragment can reach it; it is valid only
	 * after onCreate has set it.
	 */
	public static FragmentManager fragmentManager;
	static int sectionId;
	static SentenceStore repository;
	private static TitlesFragment titlesFragment;

	public static void showFragment(Fragment fragment) {
		replaceFragment(fragment, true);
	}

	/**
	 * When noBackStack is true, the transaction is not added to the back stack. showFragment
	 * passes true, so its replacements are never stacked.
	 */
	private static void replaceFragment(Fragment fragment, boolean noBackStack) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.details, fragment);
		if (!noBackStack){
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	protected void openSearch() {
		startActivity(new Intent(this, SearchActivity.class));
	}

	public void backFragment(View view) {
		// Pops only when the back stack has entries, so a press with nothing stacked does nothing.
		if (fragmentManager.getBackStackEntryCount()>0){
			fragmentManager.popBackStack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		// A missing sid extra yields section 0.
		sectionId = getIntent().getIntExtra("sid", 0);

		fragmentManager = getSupportFragmentManager();
		// Created before showFragment, so the fragment's onResume can read it from the static
		// field.
		repository = new SentenceStore(this);
		titlesFragment = new TitlesFragment();

		showFragment(titlesFragment);
		Logger.log("sid="+sectionId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tcmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			openSearch();
			break;
		}
		// Returns true for every item, so selections are reported as handled even when no case
		// matches.
		return true;
	}

	public void returnback(View view) {
		finish();
	}

	public static class TitlesFragment extends Fragment implements
			View.OnClickListener, PlaybackListener {

		Context context;
		ArrayList<Sentence> items;

		private TextView questionView;
		private ImageButton playButton;
		private ImageView playIcon;
		private TextView choiceA;
		private TextView choiceB;
		private TextView choiceC;
		private TextView choiceD;
		private Button toggleButton;
		private Sentence currentItem;

		/**
		 * True asks the Korean sentence with Chinese choices; false asks the Chinese sentence with
		 * Korean choices.
		 */
		private boolean forward = true;

		/**
		 * Needs items to hold at least four sentences; with fewer, get throws
		 * IndexOutOfBoundsException.
		 */
		private void refreshViews() {
			if (forward) {
				toggleButton
						.setBackgroundResource(R.drawable.ic_menu_revert_holo_dark);
				questionView.setText(currentItem.getKorean());
				choiceA.setText(items.get(0).getChinese());
				choiceB.setText(items.get(1).getChinese());
				choiceC.setText(items.get(2).getChinese());
				choiceD.setText(items.get(3).getChinese());
			} else {
				toggleButton
						.setBackgroundResource(R.drawable.ic_menu_revert_holo_light);
				questionView.setText(currentItem.getChinese());
				choiceA.setText(items.get(0).getKorean());
				choiceB.setText(items.get(1).getKorean());
				choiceC.setText(items.get(2).getKorean());
				choiceD.setText(items.get(3).getKorean());
			}
		}

		private void checkAnswer(View choiceView){
			TextView t = (TextView) choiceView;
			// A choice counts as correct when its text equals the current sentence in the answer
			// language, so the right option is recognised by its text, not by its position.
			if (forward){
				if (t.getText().equals(currentItem.getChinese())){
					showToast("回答正确");
				}else{
					showToast("回答错误");
				}
			}else{
				if (t.getText().equals(currentItem.getKorean())){
					showToast("回答正确");
				}else{
					showToast("回答错误");
				}
			}
		}

		private void showToast(String text){
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}

		/**
		 * The options for the sentence are stored in items, rendered, and also returned.
		 */
		public ArrayList loadQuestions(Sentence sentence) {
			// The options come from the store, keyed by the sentence's type id and id; the loop
			// below only logs each option's Chinese text.
			items = TestActivity.repository.getQuestionOptions(sentence.getTypeId(), sentence.getId());
			for (Sentence s : items){
			Logger.log(s.getChinese());}
			refreshViews();

			return items;
		}

		@Override
		public void onPlaybackStarted(int sectionId) {
			playButton.setVisibility(View.GONE);
			playIcon.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPlaybackStopped(int sectionId) {
			playButton.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.toggleAdButton:
				playAudio();
				break;
			case R.id.choiceA:
			case R.id.choiceB:
			case R.id.choiceC:
			case R.id.choiceD:
				checkAnswer(v);
				break;
			case R.id.lang_Set:
				// The toggle keeps the same question and options and only renders them in the
				// other direction.
				forward = !forward;
				refreshViews();
				break;

			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The hosting activity is kept as the context for toasts and the audio player.
			context = getActivity();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.item_no_ad, container, false);
			questionView = (TextView) view.findViewById(R.id.question);
			playButton = (ImageButton) view.findViewById(R.id.toggleAdButton);
			choiceA = (TextView) view.findViewById(R.id.choiceA);
			choiceB = (TextView) view.findViewById(R.id.choiceB);
			choiceC = (TextView) view.findViewById(R.id.choiceC);
			choiceD = (TextView) view.findViewById(R.id.choiceD);
			toggleButton = (Button) view.findViewById(R.id.lang_Set);
			playIcon = (ImageView) view.findViewById(R.id.adPlaceholder);
			// The frame animation is set as the playing icon's background, as on the main screen.
			playIcon.setBackgroundResource(R.anim.playeranim);

			toggleButton.setOnClickListener(this);
			choiceA.setOnClickListener(this);
			choiceB.setOnClickListener(this);
			choiceC.setOnClickListener(this);
			choiceD.setOnClickListener(this);
			playButton.setOnClickListener(this);
			return view;
		}

		@Override
		public void onPause() {
			super.onPause();
			AudioPlayer.getInstance(getActivity()).stop();
			// Resets the play button and icon directly after stopping; the handler does not read
			// the section id -1.
			onPlaybackStopped(-1);
		}

		@Override
		public void onResume() {
			super.onResume();
			// Each resume draws a new question for the section, so returning to the screen
			// replaces the one that was shown.
			currentItem = TestActivity.repository.getQuestion(TestActivity.sectionId);
			loadQuestions(currentItem);
		}

		public void playAudio() {
			// Registers this fragment so the playback callbacks swap the play button and the icon.
			AudioPlayer.getInstance(context).play(currentItem.getId());
			AudioPlayer.getInstance(context).setPlaybackListener(this);
		}

	}
}
