package driver.cab.com.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of a file to local storage; callers run it off the main thread.
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Writes the body at fileUrl into directory (the target file). Redirects are followed; an
     * error status or I/O failure is printed and leaves whatever was written so far. Returns
     * whether the whole body was written.
     */
    public static boolean downloadFile(String fileUrl, File directory) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            if (connection.getResponseCode() >= 400) {
                System.out.println("download failed: " + connection.getResponseCode() + " " + fileUrl);
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(directory)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
