/*
 * Declares string title, hanging-count and tag accessors, plus getImage, whose return type the
 * caller chooses.
 */
package driver.cab.com.drawer;

public interface DrawerItem {
    String getTitle() ;

    <T> T getImage();

    String getHangingCount();

    String getTag();
}
