package util;

import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Pauses a page's playing sound while the page is paused, and plays it on when the page resumes.
 */
public class SoundPauser implements LifecycleEventObserver {

    /** The page's player as it is now: it may be null, or replaced by the next sound. */
    public interface PlayerSource {
        MediaPlayer get();
    }

    private final PlayerSource playerSource;
    private boolean playingAtPause;

    public SoundPauser(PlayerSource playerSource) {
        this.playerSource = playerSource;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        MediaPlayer player = playerSource.get();
        if (event == Lifecycle.Event.ON_PAUSE) {
            playingAtPause = player != null && player.isPlaying();
            if (playingAtPause) {
                player.pause();
            }
        } else if (event == Lifecycle.Event.ON_RESUME && playingAtPause) {
            player.start();
        }
    }
}
