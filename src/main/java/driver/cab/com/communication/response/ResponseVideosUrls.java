package driver.cab.com.communication.response;

import driver.cab.com.communication.models.VideosUrl;

import java.util.List;

/**
 * Reply of getVideoUrls.
 */
public class ResponseVideosUrls {
    private List<VideosUrl> videos;

    public List<VideosUrl> getVideos() {
        return videos;
    }
}
