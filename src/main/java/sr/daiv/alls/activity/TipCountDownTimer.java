/*
 * A CountDownTimer whose ticks do nothing; only onFinish acts, hiding AllStudyActivity's tipView
 * after the duration the caller passes in.
 */
package sr.daiv.alls.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the long-press tip when the time is up.
 */
class TipCountDownTimer extends CountDownTimer {
	private final AllStudyActivity activity;

	TipCountDownTimer(AllStudyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.tipView.setVisibility(View.GONE);
	}
}
