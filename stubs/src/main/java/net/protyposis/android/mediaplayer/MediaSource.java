package net.protyposis.android.mediaplayer;

import android.net.Uri;

/**
 * Stand-in for the MediaPlayer-Extended library's MediaSource, written from this app's calls
 * (VideoView.setVideoSource(source)): where a video is read from. See UriSource.
 */
public interface MediaSource {

    Uri getUri();
}
