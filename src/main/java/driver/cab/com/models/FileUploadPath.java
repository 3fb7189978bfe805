package driver.cab.com.models;

/**
 * Reply of a file upload: where the file is stored.
 */
public class FileUploadPath {
    private String location;

    public String getLocation() {
        return location;
    }
}
