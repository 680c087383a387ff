/*
 * Shows a two-button dialog when run and is itself the listener for both buttons, so the choice is
 * handled in onClick through the activity's shared editor.
 */
package sr.daiv.alls.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velvatra.android.appoffers.RewardOffer;

/**
 * Offers removing the ads, or never showing this tip again ("ignoreadtip").
 */
class AdTipRunnable implements Runnable, DialogInterface.OnClickListener {
	private final SquareActivity activity;

	AdTipRunnable(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(activity).setMessage("花费100积分可永久去除广告")
				.setPositiveButton("去广告", this).setNegativeButton("不再提示", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button opens RewardOffer and stores nothing; the negative one stores
		// the flag instead.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(new Intent(activity, RewardOffer.class));
		} else {
			activity.editor.putBoolean("ignoreadtip", true);
			activity.editor.commit();
		}
	}
}
