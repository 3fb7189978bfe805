package driver.cab.com.drawer;

/**
 * A plain drawer entry: title, icon resource, tag and count badge.
 */
public class NormalDrawerItem implements DrawerItem {
    private String title;
    private int pic;
    private String tag;
    private String hangingCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHangingCount() {
        return hangingCount;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getImage() {
        return (T) Integer.valueOf(pic);
    }
}
