package driver.cab.com.communication.models;

/**
 * A training video: title and URL.
 */
public class VideosUrl {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
