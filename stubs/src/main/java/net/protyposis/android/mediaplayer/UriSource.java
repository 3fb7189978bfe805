package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the MediaPlayer-Extended library's UriSource (new UriSource(context, uri), made
 * where the app turns a video Uri into a MediaSource): a video read from a file, content or
 * http(s) Uri, played by Android's own media player (see VideoView).
 */
public class UriSource implements MediaSource {

    private final Uri uri;

    /** @param context accepted; Android's player opens the Uri with the view's own context */
    public UriSource(Context context, Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
