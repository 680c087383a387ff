/*
 * A process-wide singleton holding at most one MediaPlayer. play stops any current clip, opens the
 * asset and prepares it asynchronously; onPrepared starts it and onCompletion releases it through
 * stop, the only place the stop callback is sent.
 */
package sr.daiv.alls.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;

import java.io.IOException;

import sr.daiv.alls.activity.listener.PlaybackListener;

/**
 * Plays a sentence's clip, assets/audio/&lt;id&gt;.wav. One player serves every screen; play()
 * drops the previous listener, so callers set theirs right after it. The listener hears the start
 * once the clip is prepared, and the stop on completion or stop().
 */
public class AudioPlayer implements OnPreparedListener, OnCompletionListener {
	private static AudioPlayer instance;
	private final Context context;
	private MediaPlayer player;
	private PlaybackListener listener;
	private int playingId;

	private AudioPlayer(Context context) {
		// Holds the application context so the singleton keeps no activity alive.
		this.context = context.getApplicationContext();
	}

	public static synchronized AudioPlayer getInstance(Context context) {
		if (instance == null)
			instance = new AudioPlayer(context);
		return instance;
	}

	public void setPlaybackListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void play(int id) {
		// stop runs before the listener is cleared, so the previous caller still hears its clip
		// stop.
		stop();
		listener = null;
		playingId = id;
		player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd("audio/" + id + ".wav");
			// The clip may sit inside the packed assets, so its offset and length are passed along
			// with the descriptor.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.prepareAsync();
		} catch (IOException e) {
			// With no asset for the id, nothing plays and no callback fires, since player is null
			// again.
			Logger.log("no clip for " + id + ": " + e);
			player.release();
			player = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null)
			listener.onPlaybackStarted(playingId);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
			if (listener != null)
				listener.onPlaybackStopped(playingId);
		}
	}
}
