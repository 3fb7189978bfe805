package driver.cab.com.utils;

/**
 * File name helpers for upload part names.
 */
public class FilenameUtils {

    /**
     * The last path segment, after the last '/' or '\'. For example "/data/img/photo.jpg" gives
     * "photo.jpg". Null stays null.
     */
    public static String getName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return fileName.substring(index + 1);
    }
}
