package driver.cab.com.ui;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import driver.cab.com.R;

/**
 * Base of the YouTube player screens: tells the user when the player cannot start. Subclasses
 * name the view that holds the player and cue the video once it is ready.
 */
public abstract class YouTubeFailureRecoveryActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, getString(R.string.error_occured) + " (" + errorReason + ")", Toast.LENGTH_LONG).show();
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
