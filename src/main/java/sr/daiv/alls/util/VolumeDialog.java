/*
 * A dialog whose only view is a SeekBar bound to the music stream: the bar's range and start come
 * from AudioManager, and every change is written straight back.
 */
package sr.daiv.alls.util;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * A SeekBar over the music stream, the volume the clips play at.
 */
public class VolumeDialog extends AlertDialog implements OnSeekBarChangeListener {
	private final AudioManager audioManager;

	public VolumeDialog(Context context) {
		super(context);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		SeekBar seekBar = new SeekBar(context);
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Set after setProgress, so the initial value triggers no volume write.
		seekBar.setOnSeekBarChangeListener(this);
		setTitle("音量");
		setView(seekBar);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Flags 0 asks for no system volume UI or sound; programmatic changes land here too, since
		// fromUser is not checked.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
