package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;

/**
 * Stand-in for the MediaPlayer-Extended library's VideoView, written from this app's calls
 * (NativeVideoPlayerActivity): setVideoSource(source), seekTo, setPlaybackSpeed, start, the
 * MediaController.MediaPlayerControl methods, and the listeners setOnPreparedListener,
 * setOnErrorListener, setOnInfoListener, setOnSeekListener, setOnSeekCompleteListener and
 * setOnBufferingUpdateListener taking this package's listener types. Playback is Android's own
 * VideoView; its android.media.MediaPlayer is handed to the listeners wrapped in this package's
 * MediaPlayer.
 */
public class VideoView extends android.widget.VideoView {

    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnSeekListener onSeek;
    private MediaPlayer.OnSeekCompleteListener onSeekComplete;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdate;
    private float playbackSpeed = 1f;
    private int bufferPercentage;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mp -> {
            player = new MediaPlayer(mp);
            mp.setOnSeekCompleteListener(m -> {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete(player);
                }
            });
            mp.setOnBufferingUpdateListener((m, percent) -> {
                bufferPercentage = percent;
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(player, percent);
                }
            });
            applyPlaybackSpeed();
            if (onPrepared != null) {
                onPrepared.onPrepared(player);
            }
        });
        super.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(wrap(mp), what, extra));
        super.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(wrap(mp), what, extra));
    }

    private MediaPlayer wrap(android.media.MediaPlayer mp) {
        return player != null && player.player == mp ? player : new MediaPlayer(mp);
    }

    public void setVideoSource(MediaSource source) {
        if (player != null) {
            player.stopCues();
            player = null;
        }
        setVideoURI(source.getUri());
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnSeekListener(MediaPlayer.OnSeekListener listener) {
        onSeek = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    /**
     * A seek asked for before the video is prepared is made once it is, and only its completion
     * is reported.
     */
    @Override
    public void seekTo(int msec) {
        if (player != null && onSeek != null) {
            onSeek.onSeek(player);
        }
        super.seekTo(msec);
    }

    /** 1 is normal speed; takes effect from Android 6. */
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        applyPlaybackSpeed();
    }

    private void applyPlaybackSpeed() {
        // Setting a speed on a paused player starts it, so normal speed is left as it is.
        if (player != null && playbackSpeed != 1f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = player.player.getPlaybackParams().setSpeed(playbackSpeed);
            player.player.setPlaybackParams(params);
        }
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? bufferPercentage : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (player != null) {
            player.stopCues();
        }
        super.onDetachedFromWindow();
    }
}
