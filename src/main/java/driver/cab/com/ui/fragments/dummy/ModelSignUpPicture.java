package driver.cab.com.ui.fragments.dummy;

/**
 * One document picture of a driver: its title (content), the part name it is uploaded under
 * (key), a placeholder drawable, and the picture itself (imaeg64: a server address or the path
 * of a picture taken on the device). status is true for a picture taken here and not yet sent,
 * which may still be removed.
 */
public class ModelSignUpPicture {

    public String content;
    private final String key;
    private final int drawable;
    private String imaeg64;
    private boolean status;

    public ModelSignUpPicture(String key, String content, int drawable, String imaeg64, boolean status) {
        this.key = key;
        this.content = content;
        this.drawable = drawable;
        this.imaeg64 = imaeg64;
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getImaeg64() {
        return imaeg64 == null ? "" : imaeg64;
    }

    public void setImaeg64(String imaeg64) {
        this.imaeg64 = imaeg64;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
