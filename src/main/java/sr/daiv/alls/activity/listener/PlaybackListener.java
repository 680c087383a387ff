/*
 * Callbacks AudioPlayer makes with the sentence id when a clip starts and when it stops.
 */
package sr.daiv.alls.activity.listener;

public interface PlaybackListener {
	void onPlaybackStarted(int sectionId);

	void onPlaybackStopped(int sectionId);
}
