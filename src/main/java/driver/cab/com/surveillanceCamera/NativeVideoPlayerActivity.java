/*
 * Plays a remote video named by an intent extra in a full-screen activity, with a back button and
 * a spinner shown while loading. onCreate reads the URL and title extras and shows only the
 * framework VideoView, then setupNativePlayer attaches a standard MediaController and starts
 * playback. A second player path, setupCustomPlayer followed by initPlayer, drives the library
 * VideoView inside the container layout. That path resolves the URI into a MediaSource in the
 * background and then applies the stored position, speed and playing flag.
 */
package driver.cab.com.surveillanceCamera;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.Utils;

import net.protyposis.android.mediaplayer.Cue;
import net.protyposis.android.mediaplayer.MediaPlayer;
import net.protyposis.android.mediaplayer.MediaSource;
import net.protyposis.android.mediaplayer.VideoView;

public class NativeVideoPlayerActivity extends CommonActivity{
	ImageView back_btn;
	Uri uri;
    /**
     * Intent extra keys; the grid adapter sends the media URL and title under these keys.
     */
    public static final String URL_LINK="44822";
    public static final String TITLE_TEXT="489522";
    String name;
	android.widget.VideoView videoView;
	private static final String TAG = NativeVideoPlayerActivity.class.getSimpleName();
	VideoView mVideoView;
	RelativeLayout container;
	private android.widget.MediaController mMediaController;
	private MediaController.MediaPlayerControl mMediaPlayerControl;
	private ProgressBar mProgress;
	private MediaSource mMediaSource;
	private Uri mVideoUri;
	private int mVideoPosition;
	private float mVideoPlaybackSpeed;
	private boolean mVideoPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		// Phones are locked to portrait; tablets keep whatever orientation the system allows.
		if (!Utils.isTablet(this))
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		back_btn=(ImageView)findViewById(R.id.back_btn);
		videoView=(android.widget.VideoView)findViewById(R.id.videoView);
		mVideoView = (VideoView)findViewById(R.id.mVideoView);
		container = (RelativeLayout)findViewById(R.id.container);
		mProgress = (ProgressBar)findViewById(R.id.progress);
		// Only the framework VideoView is visible at start; the container that holds the library
		// player stays hidden.
		container.setVisibility(View.GONE);
		videoView.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.GONE);

		back_btn.setOnClickListener(v -> {
			onBackPressed();
		});
		uri=Uri.parse(getIntent().getStringExtra(URL_LINK));
		name=getIntent().getStringExtra(TITLE_TEXT);
		setupNativePlayer();
	}

	public void setupNativePlayer(){
		// The spinner stays visible until the prepared listener below hides it.
		mProgress.setVisibility(View.VISIBLE);
		videoView.setVideoURI(uri);
		MediaController mediaController = new MediaController(this);
		// The controller is anchored to the framework VideoView and uses it as its
		// MediaPlayerControl, so play, pause and seek act on that view.
		mediaController.setAnchorView(videoView);
		mediaController.setMediaPlayer(videoView);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(mp -> {
			mProgress.setVisibility(View.GONE);
		});
		// The framework VideoView records the request to play, and playback begins once
		// preparation completes.
		videoView.start();
	}

	private void setupCustomPlayer() {
		mMediaPlayerControl = mVideoView;
		mMediaController = new android.widget.MediaController(this);
		mMediaController.setAnchorView(container);
		mMediaController.setMediaPlayer(mMediaPlayerControl);
		mMediaController.setEnabled(false); // disable touch/keys until the player is prepared
		mProgress.setVisibility(View.VISIBLE);

		// These four fields are the state that the source-loaded callback in initPlayer applies.
		// Here they mean start at 0 ms at normal speed without playing automatically.
		mVideoUri = uri;
		mVideoPosition = 0;
		mVideoPlaybackSpeed = 1f;
		mVideoPlaying = false;
		initPlayer();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the current one in the application-wide holder each time it
		// comes to the foreground.
		MyApplication.setCurrentActivity(this);
	}

	private void initPlayer() {
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Called when the media file is ready for playback.
				mProgress.setVisibility(View.GONE);
				// The controller becomes usable only now, matching the disable in
				// setupCustomPlayer.
				mMediaController.setEnabled(true);

				mp.addCue(1000, "test cue @ 1000");
				mp.addCue(2000, "test cue @ 2000");
				mp.addCue(3000, "test cue @ 3000");
				mp.addCue(10000, "test cue @ 10000");

				mp.setOnCueListener(new MediaPlayer.OnCueListener() {
					@Override
					public void onCue(MediaPlayer mp, Cue cue) {
						Log.d(TAG, "onCue: " + cue.toString() + " (" + mp.getCurrentPosition() + ")");
					}
				});
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(NativeVideoPlayerActivity.this, "Cannot play the video, see logcat for the detailed exception", Toast.LENGTH_LONG).show();
				mProgress.setVisibility(View.GONE);
				mMediaController.setEnabled(false);
				// Returning true reports the error as handled by this listener.
				return true;
			}
		});
		mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				String whatName = "";
				// Codes other than these four are still logged, but with an empty name.
				switch (what) {
					case android.media.MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
						whatName = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
						break;
					case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
						whatName = "MEDIA_INFO_BUFFERING_START";
						break;
					case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
						whatName = "MEDIA_INFO_BUFFERING_END";
						break;
					case android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
						whatName = "MEDIA_INFO_VIDEO_RENDERING_START";
						break;
				}
				Log.d(TAG, "onInfo " + whatName);
				return false;
			}
		});
		mVideoView.setOnSeekListener(new MediaPlayer.OnSeekListener() {
			@Override
			public void onSeek(MediaPlayer mp) {
				Log.d(TAG, "onSeek");
				// The spinner covers the time from seek start until onSeekComplete hides it again.
				mProgress.setVisibility(View.VISIBLE);
			}
		});
		mVideoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				Log.d(TAG, "onSeekComplete");
				mProgress.setVisibility(View.GONE);
			}
		});
		mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int bufferingPercent) {
				Log.d(TAG, "onBufferingUpdate " + bufferingPercent + "%");
			}
		});

		// The URI is converted to a MediaSource asynchronously; the handler receives the result.
		Utils.MediaSourceAsyncCallbackHandler callbackHandler = new Utils.MediaSourceAsyncCallbackHandler() {
			@Override
			public void onMediaSourceLoaded(MediaSource mediaSource) {
				mMediaSource = mediaSource;
				mVideoView.setVideoSource(mediaSource);
				// The stored state is applied in order: the source first, then the position and
				// speed, then start. With the values from setupCustomPlayer this seeks to 0, sets
				// speed 1 and does not call start.
				mVideoView.seekTo(mVideoPosition);
				mVideoView.setPlaybackSpeed(mVideoPlaybackSpeed);
				if (mVideoPlaying) {
					mVideoView.start();
				}
			}

			@Override
			public void onException(Exception e) {
				Log.e(TAG, "error loading video", e);
			}
		};
		// A MediaSource resolved earlier is reused directly, so the slow URI conversion runs only
		// once for each activity instance.
		if (mMediaSource == null) {
			Utils.uriToMediaSourceAsync(this, mVideoUri, callbackHandler);
		} else {
			callbackHandler.onMediaSourceLoaded(mMediaSource);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
