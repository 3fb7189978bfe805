package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer, written from this app's calls
 * (PlayerViewActivity): player.cueVideo(id) in OnInitializedListener.onInitializationSuccess, and
 * the Provider type. The YouTube service is a Google service this build cannot reach, so no
 * player is ever made: YouTubePlayerView.initialize reports a failure (see there).
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    /** What a player is asked from: YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
