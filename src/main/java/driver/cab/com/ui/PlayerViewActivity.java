/*
 * Plays a single YouTube video whose URL arrives in the URL_LINK extra. onCreate locks phones to
 * portrait and initializes the player view with this activity as its listener. On a fresh start,
 * onInitializationSuccess extracts the video id from the URL and cues it.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerViewActivity extends YouTubeFailureRecoveryActivity {
    /**
     * Intent extra keys; of the two, only URL_LINK is read in this activity.
     */
    public static final String URL_LINK = "44822";
    public static final String TITLE_TEXT = "489522";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_view_demo);
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initializing video player with developer key
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // A restored player already holds its video and position, so cueing again is skipped;
        // cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(getYouTubeId(getIntent().getStringExtra(URL_LINK)));
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the same view that was initialized in onCreate.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    /**
     * Takes the characters after youtu.be/, watch?v=, /videos/ or embed/, up to the first #, & or
     * ?. For example, "watch?v=abc123&t=10" yields "abc123". With no match it returns the literal
     * "error", which is then cued as if it were an id.
     */
    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }

}
