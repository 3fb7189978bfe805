package driver.cab.com.communication.response;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the parts of the multipart uploads: a text value, or a file sent with the content type
 * its name suggests (an image type for the photos and signatures the app uploads).
 */
public class MediaTypeUtils {

    private static final MediaType TEXT = MediaType.parse("text/plain");

    public static RequestBody makeMultiFormRequest(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    public static RequestBody makeMultiFormRequest(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
    }
}
