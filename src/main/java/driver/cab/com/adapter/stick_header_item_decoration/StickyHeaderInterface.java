/*
 * Contract that a sticky header decoration queries to find, inflate and fill the header for an
 * item position.
 */
package driver.cab.com.adapter.stick_header_item_decoration;

import android.view.View;

public interface StickyHeaderInterface {

    int getHeaderPositionForItem(int itemPosition);

    int getHeaderLayout(int headerPosition);

    void bindHeaderData(View header, int headerPosition);

    boolean isHeader(int itemPosition);

}
