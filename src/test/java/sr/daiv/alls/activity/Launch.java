/*
 * Starts the main screen from the launcher intent and prints its two text lines; start is also
 * reused by other tests to wait out background startup.
 */
package sr.daiv.alls.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sr.daiv.alls.ko.R;

/**
 * The app's start (README): the launcher's intent builds SquareActivity under Robolectric, the
 * phone here; once StartupTask is done the two lines of the main screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Waits for StartupTask, which sets the store up on a background thread. */
	static SquareActivity start(Intent intent) throws Exception {
		SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
		// Polls up to 500 times at 10 ms each, about 5 s, and drains the main looper each time so
		// work posted back from StartupTask runs. If sentenceReady never turns true, the activity
		// is returned anyway and later checks fail.
		for (int i = 0; i < 500 && !activity.sentenceReady; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void main() throws Exception {
		// Uses the package manager's launch intent, so the activity is started the way the
		// launcher would start it.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("sr.daiv.alls.ko");
		SquareActivity activity = start(launcher);
		System.out.println(((TextView) activity.findViewById(R.id.firstLine)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.secondLine)).getText());
	}
}
