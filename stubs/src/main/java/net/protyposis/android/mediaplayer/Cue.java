package net.protyposis.android.mediaplayer;

/**
 * Stand-in for the MediaPlayer-Extended library's Cue, written from this app's calls
 * (mp.addCue(1000, "test cue @ 1000") and cue.toString() in OnCueListener.onCue): a playback
 * position in milliseconds with the data the app attached to it.
 */
public class Cue {

    final int time;
    final Object data;

    Cue(int time, Object data) {
        this.time = time;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Cue{time=" + time + ", data=" + data + "}";
    }
}
