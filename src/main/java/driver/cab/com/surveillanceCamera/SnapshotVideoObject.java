/*
 * Public-field record for one camera snapshot or video, including its timestamps.
 */
package driver.cab.com.surveillanceCamera;

public class SnapshotVideoObject {
    public String type;
    public String mediaURL;
    public String updatedAt;
    public String _id;
    public String createdAt;
    public String driver;
}
