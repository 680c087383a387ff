/*
 * A timer task that, when it fires, clears SquareActivity's static exitPending flag and sets
 * exitLocked, both shared across instances.
 */
package sr.daiv.alls.activity;

import java.util.TimerTask;

/**
 * Ends the window for the second back press. It locks further scheduling, because a TimerTask can
 * be scheduled only once.
 */
class ExitResetTask extends TimerTask {

	ExitResetTask(SquareActivity activity) {
	}

	@Override
	public void run() {
		SquareActivity.exitPending = false;
		SquareActivity.exitLocked = true;
	}
}
