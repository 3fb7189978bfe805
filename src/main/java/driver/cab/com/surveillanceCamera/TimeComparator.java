/*
 * Orders records by comparing their updatedAt strings lexicographically as plain text, not as
 * parsed times.
 */
package driver.cab.com.surveillanceCamera;

import java.util.Comparator;

class TimeComparator implements Comparator<SnapshotVideoObject> {

    @Override
    public int compare(SnapshotVideoObject p1, SnapshotVideoObject p2) {
        return p1.updatedAt.compareTo(p2.updatedAt);
    }
}
