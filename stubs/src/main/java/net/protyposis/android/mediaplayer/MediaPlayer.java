package net.protyposis.android.mediaplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MediaPlayer-Extended library's MediaPlayer, written from this app's calls
 * (NativeVideoPlayerActivity): the player handed to the VideoView's listeners, with
 * getCurrentPosition(), addCue(time, data) and setOnCueListener(..). It wraps the
 * android.media.MediaPlayer that Android's VideoView plays with; cues are found by checking the
 * position ten times a second while a cue listener is set, and each cue passed during playback is
 * reported once per pass.
 */
public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnSeekListener {
        void onSeek(MediaPlayer mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCueListener {
        void onCue(MediaPlayer mp, Cue cue);
    }

    private static final long CUE_CHECK_MS = 100;

    final android.media.MediaPlayer player;
    private final List<Cue> cues = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable checkCues = this::checkCues;
    private OnCueListener cueListener;
    private int lastPosition;

    MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public Cue addCue(int time, Object data) {
        Cue cue = new Cue(time, data);
        cues.add(cue);
        return cue;
    }

    public void setOnCueListener(OnCueListener listener) {
        cueListener = listener;
        handler.removeCallbacks(checkCues);
        if (listener != null) {
            lastPosition = player.getCurrentPosition();
            handler.postDelayed(checkCues, CUE_CHECK_MS);
        }
    }

    private void checkCues() {
        int position;
        try {
            position = player.getCurrentPosition();
        } catch (IllegalStateException released) {
            return;
        }
        for (Cue cue : new ArrayList<>(cues)) {
            if (cue.time > lastPosition && cue.time <= position && cueListener != null) {
                cueListener.onCue(this, cue);
            }
        }
        lastPosition = position;
        handler.postDelayed(checkCues, CUE_CHECK_MS);
    }

    /** Stops looking for cues (the view showing this player went away). */
    void stopCues() {
        handler.removeCallbacks(checkCues);
    }
}
