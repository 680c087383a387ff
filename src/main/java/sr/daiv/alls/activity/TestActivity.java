package sr.daiv.alls.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import sr.daiv.alls.db.SentenceStore;
import sr.daiv.alls.ko.R;
import sr.daiv.alls.util.Logger;

/**
 * The static fields are read by TestActivity$TitlesFragment and are reset each time this activity
 * is created.
 */
public class TestActivity extends FragmentActivity {
	public static FragmentManager fragmentManager;
	static int sectionId;
	static SentenceStore repository;
	private static TestActivity$TitlesFragment titlesFragment;

	public static void showFragment(Fragment fragment) {
		replaceFragment(fragment, true);
	}

	/**
	 * The transaction goes on the back stack only when backStack is false. showFragment passes
	 * true, so its replacements are never stacked.
	 */
	private static void replaceFragment(Fragment fragment, boolean backStack) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.details, fragment);
		if (!backStack){
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
	
	protected void openSearch() {
		startActivity(new Intent(this, SearchActivity.class));
	}

	public void backFragment(View view) {
		// Popping only when an entry exists keeps the button harmless on an empty stack.
		if (fragmentManager.getBackStackEntryCount()>0){
			fragmentManager.popBackStack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		// A missing "sid" extra falls back to section 0.
		sectionId = getIntent().getIntExtra("sid", 0);

		fragmentManager = getSupportFragmentManager();
		// Created before the fragment is shown, because the fragment's onResume reads it.
		repository = new SentenceStore(this);
		titlesFragment = new TestActivity$TitlesFragment();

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
		// Reports every menu item as handled, including ids other than search.
		return true;
	}

	public void returnback(View view) {
		finish();
	}
}
